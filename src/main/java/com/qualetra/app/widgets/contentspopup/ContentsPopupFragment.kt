/*
 * Shows a list of popup items as an auto-scrolling, swipeable pager inside a full-height bottom
 * sheet dialog. setupDialog drops hot-deal items whose end time has passed, then inflates the
 * layout, attaches the pager adapter and wires the close buttons; if no items remain, it returns
 * before any view is set up. Auto-scroll is a loop: a coroutine waits three seconds and animates
 * one page forward, and the pager's return to idle starts the next wait. A user drag or onPause
 * cancels the wait, and onResume starts it again. Item clicks, "hide for today" and dismissal are
 * reported through the bound listener, if one was bound.
 */
package com.qualetra.app.widgets.contentspopup

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Outline
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qualetra.app.R
import com.qualetra.app.network.data.popup.DspPopupList
import com.qualetra.app.utils.DebugLog
import com.qualetra.app.widgets.bottompopup.TitleParallaxTransformer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * currentPosition holds the pager's current adapter position; it is moved forward by the
 * auto-scroll job and overwritten in onPageSelected.
 */
class ContentsPopupFragment : BottomSheetDialogFragment() {
    /**
     * 콘텐츠 팝업 스크롤
     */
    private var currentPosition = 0

    /**
     * Pads to two digits only for 0 through 9, so 7 gives "07", 12 gives "12" and -3 stays "-3".
     */
    fun padNumber(number: Int): String {
        return if (number in 0..9) "0$number" else "$number"
    }

    /**
     * Replaced on every call to scrollJobCreate. onPause cancels it without an initialization
     * check, so it relies on onResume having run first.
     */
    lateinit var job: Job

    fun scrollJobCreate() {
        DebugLog.debug("++ scrollJobCreate()")
        // launchWhenResumed suspends the block while the fragment is below RESUMED, so the
        // three-second wait and the page move only happen while the popup is in front.
        job = lifecycleScope.launchWhenResumed {
            delay(3000)

            // viewPager2 stays uninitialized when setupDialog returned early for a null or empty
            // list, so the job only logs in that case.
            if (::viewPager2.isInitialized) {
                // Advances one page and stores the target before the animation ends;
                // onPageSelected later sets the same value from the pager.
                currentPosition++
                viewPager2.setCurrentItemWithDuration(currentPosition, 350)
            } else {
                DebugLog.debug(">> BottomPopupFragment viewPager is not init")
                FirebaseCrashlytics.getInstance()
                    .log("BottomPopupFragment viewPager is not init")
            }
        }
    }

    /**
     * Must be assigned before the dialog is set up, because setupDialog reads it once. Expired
     * hot-deal entries are removed from this same list.
     */
    var dspPopupList: ArrayList<DspPopupList>? = null

    /**
     * Callbacks to the host; every call site first checks that a listener was bound, so binding
     * one is optional.
     */
    interface BottomPopupListener {
        fun onHideForToday(position: Int)
        fun onPageChanged(position: Int) // 아직 필요 없음
        fun onItemSelected(position: Int)
        fun onPopupDismissed()
    }

    /**
     * Set through bindBottomPopupListener; it may never be set, hence the isInitialized checks at
     * each use.
     */
    lateinit var bottomPopupListener: BottomPopupListener

    fun bindBottomPopupListener(bottomPopupListener: BottomPopupListener) {
        this.bottomPopupListener = bottomPopupListener
    }

    // Views
    lateinit var viewPager2: ViewPager2
    /**
     * These views are only assigned in setupDialog after the list passes its checks.
     */
    lateinit var bottom_tv_index: TextView
    lateinit var bottom_tv_close: TextView
    lateinit var bottom_tv_today_close: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLog.debug("++ onCreate()")

        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let { bs ->
                val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bs)
                // Sheet behavior is configured after the first layout pass, and the listener
                // removes itself so this runs once. With peek height 0 and skipCollapsed, the
                // sheet opens expanded and a swipe down goes straight to hidden.
                bs.viewTreeObserver?.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        bs.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        behavior.state = BottomSheetBehavior.STATE_EXPANDED

                        behavior.isHideable = true
                        behavior.peekHeight = 0 // Setting height to 0 while parentHeight is your bottom sheet fixed height. peekHeight can be any value less than parentHeight

                        behavior.skipCollapsed = true// To stop collapse, and directly go from expanded to hidden state

                    }
                })
            }
        }

        return dialog
    }

    /**
     * Each step has its own try, so a failure while detaching the adapter still lets the listener
     * hear about the dismissal. Both failures are reported to Crashlytics rather than thrown.
     */
    override fun onDismiss(dialog: DialogInterface) {
        DebugLog.debug("++ onDismiss")
        try {
            if (::viewPager2.isInitialized && viewPager2.adapter != null) {
                viewPager2.adapter = null
            }
        } catch(e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        try {
            if (::bottomPopupListener.isInitialized) {
                bottomPopupListener.onPopupDismissed()
            }
        } catch(e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        DebugLog.debug("++ onPause()")

        // Stops any pending auto-scroll so no page move fires while paused.
        job.cancel()

        if (::viewPager2.isInitialized && viewPager2.adapter != null) {
            (viewPager2.adapter as ContentsPopupViewPagerAdapter).pause()
        }
    }

    override fun onResume() {
        super.onResume()
        DebugLog.debug("++ onResume()")

        // Each resume starts a fresh three-second wait before the next auto-advance.
        scrollJobCreate()

        if (::viewPager2.isInitialized && viewPager2.adapter != null) {
            (viewPager2.adapter as ContentsPopupViewPagerAdapter).resume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomSheetDialog: BottomSheetDialog? = dialog as BottomSheetDialog?
        bottomSheetDialog?.findViewById<View?>(R.id.design_bottom_sheet)?.let {
            val behavior = BottomSheetBehavior.from(it)
            // Applies the same one-time sheet setup as the show listener in onCreateDialog, here
            // once the fragment's view exists.
            it.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    behavior.state = BottomSheetBehavior.STATE_EXPANDED

                    behavior.isHideable = true
                    behavior.peekHeight = 0 // Setting height to 0 while parentHeight is your bottom sheet fixed height. peekHeight can be any value less than parentHeight

                    behavior.skipCollapsed = true// To stop collapse, and directly go from expanded to hidden state
                }
            })
        }
    }

    /**
     * Animates a page change by faking a drag, so the duration and interpolator can be chosen,
     * unlike setCurrentItem.
     */
    fun ViewPager2.setCurrentItemWithDuration(
        position: Int, duration: Long,
        timeInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        pagePxWidth: Int = width // Default value taken from getWidth() from ViewPager2 view
    ) {
        // Total pixels to travel. For example, a 1080 px wide pager moving one page forward gives
        // 1080 * 1 = 1080.
        val pxToDrag: Int = pagePxWidth * (position - currentItem)
        val animator = ValueAnimator.ofInt(0, pxToDrag)
        var previousValue = 0

        // Each update drags only by the change since the last frame. The sign is negated because
        // dragging content left moves the pager forward.
        animator.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            val currentPxToDrag = (currentValue - previousValue).toFloat()
            fakeDragBy(-currentPxToDrag)
            previousValue = currentValue
        }
        // The fake drag must begin before the first fakeDragBy and end after the last, so it is
        // tied to the animator's start and end.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                endFakeDrag()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.interpolator = timeInterpolator
        animator.duration = duration
        animator.start()
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Ignores the passed style and always uses AppTheme.
        super.setupDialog(dialog, R.style.AppTheme)

        DebugLog.debug("++ setupDialog()")

        // dspPopupList 가 null 인 됬을 때 보여줄 화면 - 만들어 놓아야 함
        dspPopupList
            ?: kotlin.run {
                DebugLog.debug("-- dspPopupList is null !!!! ##########################")
                return
            }
        if (dspPopupList!!.size == 0) {
            DebugLog.debug("-- dspPopupList size is 0 !!!! ##########################")
            return
        }

        // remove expired HotDeals
        val iterator = dspPopupList!!.iterator()
        // Only items whose image type is "hotdeal", in any letter case, are checked for expiry;
        // all other items are kept.
        while (iterator.hasNext()) {
            val p = iterator.next()
            if (p.dspPopupImg.imgTpCd.lowercase() == "hotdeal") {
                try {
                    var imgEndDt = p.dspPopupImg.dspImgEndDt
                    if (imgEndDt.isEmpty()) imgEndDt = ""

                    imgEndDt = imgEndDt.trim()
                    DebugLog.debug("HotDeal", ">> dspImgEndDt = ($imgEndDt)")

                    val formatToParse =
                        SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss",
                            Locale.getDefault()
                        )

                    // A date that doesn't match the pattern throws; the catch below swallows it,
                    // and that item stays in the list.
                    val dateOne: Date = formatToParse.parse(imgEndDt) as Date

                    val dateTwo = Calendar.getInstance().time

                    val diffMilli = dateOne.time - dateTwo.time
                    DebugLog.debug("HotDeal", "diffMilli : $diffMilli")

                    // An end time equal to or earlier than the current time removes the item from
                    // dspPopupList itself.
                    if (diffMilli <= 0) {
                        DebugLog.error("HotDeal", "${p.dspPopupImg.imgTtlCont} 기간 만료 삭제")
                        iterator.remove()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // All items may have been expired hot deals. In that case, this returns before any layout
        // is created and records the event to Crashlytics.
        if (dspPopupList!!.size == 0) {
            DebugLog.debug("-- dspPopupList size is 0 !!!! ##########################")

            FirebaseCrashlytics.getInstance().recordException(Throwable("HotDeal size 0!!"))

            return
        }

        // ====================================================================================
        // Layout Setting
        // ====================================================================================
        val contentView = View.inflate(context, R.layout.fragment_contents_popup, null)
        dialog.setContentView(contentView)

        viewPager2 = contentView.findViewById(R.id.bottom_vp_popup)
        bottom_tv_index = contentView.findViewById(R.id.bottom_tv_index)
        bottom_tv_close = contentView.findViewById(R.id.bottom_tv_close)
        bottom_tv_today_close = contentView.findViewById(R.id.bottom_tv_today_close)

        viewPager2.clipToOutline = true
        viewPager2.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                view?.let {
                    val w = it.width
                    val h = it.height
                    // 15 dp is converted to pixels for the corner radius.
                    val roundedBottom: Int = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        15f,
                        resources.displayMetrics
                    ).toInt()
                    // The rounded rectangle extends roundedBottom pixels below the view, so its
                    // lower corners fall outside the view. Only the top corners appear rounded.
                    outline?.setRoundRect(0, 0, w, h + roundedBottom, roundedBottom.toFloat())
                }
            }
        }

        viewPager2.clipToOutline = true

        viewPager2.adapter = ContentsPopupViewPagerAdapter(
            dspPopupList!!,
            object : ContentsPopupViewPagerAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    DebugLog.debug("++ onItemClick() position = $position")
                    // The adapter's position is passed on unchanged, and the popup closes after
                    // every item click.
                    if (::bottomPopupListener.isInitialized) bottomPopupListener.onItemSelected(
                        position
                    )
                    dismiss()
                }
            }
        )

        viewPager2.setPageTransformer(TitleParallaxTransformer())

        // The pager's internal RecyclerView is its child. Turning off nested scrolling keeps its
        // swipes from being passed to the enclosing bottom sheet as nested scrolls.
        viewPager2.children.find { it is RecyclerView }?.let {
            (it as RecyclerView).isNestedScrollingEnabled = false
        }

        if (dspPopupList!!.size == 1) {
            bottom_tv_index.visibility = View.GONE
        } else {
            bottom_tv_index.visibility = View.VISIBLE

            // Starts far from position 0 at a multiple of the list size, so position % size begins
            // at item 0. For size 4, 1073741823 % 4 = 3, giving 1073741820, and 1073741820 % 4 =
            // 0.
            currentPosition = 1073741823 - 1073741823 % dspPopupList!!.size
            viewPager2.setCurrentItem(currentPosition, false)

            // The counter starts at the first item, so three items show "01/03".
            bottom_tv_index.text = "01/" + padNumber(dspPopupList!!.size)
        }

        viewPager2.setOnClickListener {
            DebugLog.debug("++ onClick()")
        }

        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                DebugLog.debug("++ onPageScrollStateChanged() state = $state")

                // Idle restarts the three-second wait only if none is running, which closes the
                // auto-scroll loop. Dragging cancels the wait so the user's swipe isn't
                // overridden.
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // 멈춰있음
                        if (!job.isActive) {
                            scrollJobCreate()
                        }
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        // 드래그
                        job.cancel()
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                DebugLog.debug("++ onPageSelected() position = $position")

                // Keeps the auto-scroll starting point in step with user swipes.
                currentPosition = position

                // Maps the adapter position back to a list item. At position 1073741821 with 4
                // items, 1073741821 % 4 + 1 = 2, which shows "02/04".
                bottom_tv_index.text =
                    "${padNumber(position % dspPopupList!!.size + 1)}/${padNumber(dspPopupList!!.size)}"
            }
        })

        bottom_tv_today_close.setOnClickListener {
            DebugLog.debug("++ onClick() bottom_tv_today_close")
            // Always reports position 0, whatever page is showing.
            if (::bottomPopupListener.isInitialized) bottomPopupListener.onHideForToday(0)
            dismiss()
        }

        bottom_tv_close.setOnClickListener {
            DebugLog.debug("++ onClick() bottom_tv_close")
            dismiss()
        }
    }

    /**
     * telling Material to display a custom background for bottom-sheet
     */
    override fun getTheme(): Int {
        // This theme supplies the bottom sheet's background styling.
        return R.style.AppContentsBottomSheetDialogTheme
    }
}
