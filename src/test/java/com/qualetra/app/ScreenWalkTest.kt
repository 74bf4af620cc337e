/*
 * Walks the app by touch from its launcher screen and, on every screen or layer it reaches, checks
 * that the controls the user faces have a size, lie on the display and take a touch at their
 * centre. follow opens a way from a screen, look checks what it opened, and the path then backs
 * out or destroys the new activity before the next way is tried. look and tap both pick the
 * visible layer of a window with layer(), and they find touch targets with touch(). Every problem
 * goes into faults, and the test fails once at the end listing them all.
 */
package com.qualetra.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qualetra.app.AppStartRun.Companion.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * Walks the app by touch from its start on a phone of 360 x 740 dp: on each screen reached, every shown
 * control or text with an id has a size, lies inside the screen and, if it takes taps, takes a touch at
 * its centre. `-Dwalk.dir=target/walk` also saves each screen's picture and each view's place.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    /**
     * Collects one line per problem over the whole walk, so that one bad screen does not hide the
     * faults of later ones.
     */
    private val faults = mutableListOf<String>()
    /**
     * Null unless the walk.dir property is set; the folder is created when the test instance is
     * built.
     */
    private val dir = System.getProperty("walk.dir")?.let { File(it).apply { mkdirs() } }

    @Test
    fun everyControlFromTheStartHasASizeLiesOnTheScreenAndTakesATouch() {
        val main = AppStartRun.startMain(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        // A Robolectric WebView loads nothing, so onPageFinished is fired by hand for each web
        // view that was given a URL, letting the code that waits on it go on.
        LauncherStart.webViewsOf(main).filter { shadowOf(it).lastLoadedUrl != null }
            .forEach { shadowOf(it).webViewClient.onPageFinished(it, shadowOf(it).lastLoadedUrl) }
        look("start")
        tap(id = R.id.push_tv_ok); look("push agreed")
        tap(id = R.id.push_message_bv_confirm); look("main")
        ImageJobs.grantCamera()
        // the menu switches the screen to the native drawer at its first tap (an empty drawer link)
        follow(main, "lnb category", then = { list ->
            follow(list, "category sort", R.id.viewStickySortListLayer) { tap(text = "New arrivals") }
            follow(list, "category filter") { tap(text = "Filter") }
        }) { tap(id = R.id.viewFnbMenu1); look("lnb"); tap(text = "카테고리"); tap(text = "Men"); tap(text = "Men Knit") }
        follow(main, "lnb brand") { tap(text = "브랜드"); tap(text = "North Line") }
        main.onBackPressed(); idle(1000)
        follow(main, "image search", then = { search -> follow(search, "gallery") { tap(id = R.id.search_ib_gallery) } }) { tap(id = R.id.btnSearchCamera) }
        for (way in listOf(R.id.gnb_searchview, R.id.btnSearchBarCode, R.id.menu_cart, R.id.gnb_home,
                R.id.viewFnbMenu2, R.id.imgFnbCenterButton, R.id.viewFnbMenu3, R.id.viewFnbMenu4,
                R.id.btnFloatingTalk, R.id.btnFloatingGoTop, R.id.imgTopBanner)) {
            // The resource entry name of each id labels the screen in faults and in saved file
            // names.
            follow(main, main.resources.getResourceEntryName(way)) { tap(id = way) }
        }
        follow(main, "tab Men") { tap(text = "Men") }
        follow(main, "search keyword") { tap(id = R.id.gnb_searchview); tap(text = "knit") }
        tap(id = R.id.btnBannerClose); look("banner closed")
        // Comparing with an empty list makes a failure print every collected fault at once.
        assertEquals(emptyList<String>(), faults)
    }

    /** Takes the way [go] from the screen [from]: the screen it opens is looked at, walked on by [then], then left. */
    private fun follow(from: Activity, way: String, layer: Int = View.NO_ID, then: (Activity) -> Unit = {}, go: () -> Unit) {
        // Drains the intents already started from this screen, so the one read after go() can only
        // come from go().
        while (shadowOf(from).nextStartedActivity != null) continue
        go()
        val next = shadowOf(from).nextStartedActivity
        // No started activity, or an implicit intent with no component, means the way changed the
        // same screen (a dialog or a layer). That state is checked with its layer and then closed
        // with back.
        if (next?.component == null) {
            look(way, layer)
            from.onBackPressed(); idle(1000)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
        idle(2000)
        look(way + " -> " + next.component!!.shortClassName)
        then(screen.get())
        // Destroying the built screen returns to from, so no back press is needed on this path.
        screen.pause().stop().destroy()
        idle(500)
    }

    /** Every window shown now, top last. */
    private fun windows(): List<View> =
        ReflectionHelpers.getField<List<View>>(android.view.WindowManagerGlobal.getInstance(), "mViews").filter { it.isShown }

    /** Checks the controls the user faces: those of the top window, or of its [layer] that the code opened over a part of it. */
    private fun look(screen: String, layer: Int = View.NO_ID) {
        idle(500)
        val windows = windows()
        val display = windows.first().resources.displayMetrics
        val dump = StringBuilder("== $screen\n")
        for (root in windows) {
            // Only the top window's views are checked; lower windows get an empty set and only go
            // into the dump. findViewById(View.NO_ID) gives null, so without a layer id the faced
            // views come from layer(root).
            val faced = if (root != windows.last()) emptySet() else AppStartRun.views(root.findViewById(layer) ?: layer(root)).toSet()
            for (v in AppStartRun.views(root)) {
                if (!v.isShown) continue
                val at = IntArray(2).also { v.getLocationOnScreen(it) }
                // Ids of zero or less give an empty name. An id whose name cannot be looked up is
                // shown as #id.
                val name = if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "#" + v.id } else ""
                val text = (v as? TextView)?.text?.toString().orEmpty()
                dump.append("  ".repeat(depth(v, root))).append(v.javaClass.simpleName).append(' ').append(name)
                    .append(" [${at[0]},${at[1]} ${v.width}x${v.height}]").append(if (text.isNotBlank()) " \"$text\"" else "")
                    .append(if (v.isClickable) " click" else "").append('\n')
                // Only named views that are tappable or show text, and that belong to the faced
                // layer, are checked.
                if (name.isEmpty() || !(v.isClickable || text.isNotBlank()) || v !in faced) continue
                val seen = Rect()
                val scrolled = scrolling(v)
                when {
                    // A zero-size view is a fault only if it would show something; an empty frame
                    // awaiting content is let through.
                    v.width == 0 || v.height == 0 -> if (shows(v)) faults.add("$screen: $name is ${v.width}x${v.height} px")
                    // A view not seen inside a scrolling parent may simply be scrolled away, so it
                    // is excused.
                    !v.getGlobalVisibleRect(seen) -> if (!scrolled) faults.add("$screen: $name is not seen (at ${at[0]},${at[1]})")
                    // Bounds are in pixels: a view at x 1000 with width 120 on a display 1080 px
                    // wide ends at 1120, so it is reported.
                    !scrolled && (at[0] < 0 || at[1] < 0 || at[0] + v.width > display.widthPixels || at[1] + v.height > display.heightPixels) ->
                        faults.add("$screen: $name lies off the screen [${at[0]},${at[1]} ${v.width}x${v.height}]")
                    // Disabled controls are not touched, as they are not expected to take the
                    // touch.
                    v.isClickable && v.isEnabled && !reached(v, seen) ->
                        faults.add("$screen: $name takes no touch at its centre")
                }
            }
            // Runs of other characters become one underscore, so the second window of "push
            // agreed" is saved as push_agreed_1.png.
            dir?.let { save(root, File(it, screen.replace(Regex("[^A-Za-z0-9]+"), "_") + "_" + windows.indexOf(root) + ".png")) }
        }
        // The dump is appended and never cleared, so views.txt grows over repeated runs.
        if (dir != null) File(dir, "views.txt").appendText(dump.toString())
    }

    /** What the user faces in the window [root]: the top layer the code opened over the screen (a search layer, a drawer), else all of it. */
    private fun layer(root: View): View = AppStartRun.views(root).lastOrNull { it.isShown && it.width == root.width && it.height == root.height
        && (it.parent as? ViewGroup)?.let { p -> p.height == root.height && (0 until p.childCount).count { i -> p.getChildAt(i).isShown } > 1 } == true
        && AppStartRun.views(it).any { c -> c.isShown && c.isClickable } } ?: root

    /** Whether [v] has a word, a picture or a shape of its own to show (an empty frame the code fills later has none). */
    private fun shows(v: View): Boolean = when {
        // A text view counts only if its text is not blank.
        v is TextView && v.text.isNotBlank() -> true
        v is android.widget.ImageView && v.drawable != null -> true
        // Only fully VISIBLE children count, so an INVISIBLE child that takes space but draws
        // nothing does not make its parent show.
        v is ViewGroup -> (0 until v.childCount).any { v.getChildAt(it).visibility == View.VISIBLE && shows(v.getChildAt(it)) }
        else -> v.background != null
    }

    /**
     * The count of parents between v and root, used to indent the dump by two spaces per level.
     */
    private fun depth(v: View, root: View): Int = if (v === root || v.parent !is View) 0 else 1 + depth(v.parent as View, root)

    private fun scrolling(v: View): Boolean {
        var p = v.parent
        while (p is View) {
            // Scroll containers count even when they cannot scroll now, such as a RecyclerView
            // whose items all fit.
            if (p.canScrollVertically(1) || p.canScrollVertically(-1) || p.canScrollHorizontally(1) || p.canScrollHorizontally(-1)
                || p is androidx.recyclerview.widget.RecyclerView || p is androidx.viewpager.widget.ViewPager || p is android.widget.ScrollView
                || p is androidx.core.widget.NestedScrollView || p is android.widget.HorizontalScrollView) return true
            p = p.parent
        }
        return false
    }

    /** A touch put down at the centre of what is seen of [v] is taken by [v] or a view inside it; it is then called off. */
    private fun reached(v: View, seen: Rect): Boolean = touch(v, seen, MotionEvent.ACTION_CANCEL) { root ->
        // the views the touch went down through, from the window to the one that took it
        v in generateSequence(root) { g ->
            (g as? ViewGroup)?.let { ReflectionHelpers.getField<Any?>(it, "mFirstTouchTarget") }?.let { ReflectionHelpers.getField<View>(it, "child") }
        }
    }

    /** Puts a touch down at the centre of [seen] in [v]'s window, reads [held] while it is down, then ends it with [end]. */
    private fun <T> touch(v: View, seen: Rect, end: Int, held: (View) -> T): T {
        val root = v.rootView
        val at = IntArray(2).also { root.getLocationOnScreen(it) }
        // The centre of seen, less the window's offset on the screen: seen 100,200 to 300,260 in a
        // window at 0,0 gives x 200 and y 230.
        val x = seen.exactCenterX() - at[0]
        val y = seen.exactCenterY() - at[1]
        val t = SystemClock.uptimeMillis()
        // Both events share down time t; the end is stamped 50 ms later, which keeps an ACTION_UP
        // a short tap rather than a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        val result = held(root)
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, end, x, y, 0))
        return result
    }

    /** Taps the shown view [id], or the one showing [text], of the top window that holds it, or notes that none is there. */
    private fun tap(id: Int = View.NO_ID, text: String? = null) {
        // Windows are searched from the top down, and each only within its faced layer, so a view
        // hidden under a drawer or search layer is not picked.
        fun find() = windows().reversed().firstNotNullOfOrNull { w ->
            AppStartRun.views(layer(w)).firstOrNull { it.isShown && it.getGlobalVisibleRect(Rect()) && (if (text == null) it.id == id else (it as? TextView)?.text?.toString() == text) }
        }
        // Gives the view the time it needs to appear before the final lookup.
        LauncherStart.until(5) { find() != null }
        val v = find()
        if (v == null) { faults.add("nothing shown to tap: " + (text ?: windows().first().resources.getResourceEntryName(id))); return }
        // A view found only in a lower window is still tapped, but the fact that a window lies
        // over it is noted.
        if (v.rootView != windows().last()) faults.add("${text ?: v.resources.getResourceEntryName(id)} lies under another window")
        val seen = Rect()
        v.getGlobalVisibleRect(seen)
        touch(v, seen, MotionEvent.ACTION_UP) {}
        idle(1500)
        // the window is drawn, as the device does each frame: a pager moves to the page it was sent to while it draws
        drawn(v.rootView)
        idle(500)
    }

    private fun drawn(root: View): Bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }

    private fun save(root: View, file: File) {
        // Bitmap.createBitmap throws for a zero width or height, so a window not laid out yet is
        // not saved.
        if (root.width == 0 || root.height == 0) return
        file.outputStream().use { drawn(root).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
