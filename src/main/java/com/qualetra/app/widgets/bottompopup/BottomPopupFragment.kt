/*
 * Shows a list of popups as a horizontally paged, auto-advancing carousel inside a bottom sheet
 * dialog. dspPopups must be assigned before setupDialog runs, because setupDialog builds the
 * content, adapter, page callback and buttons only when it is non-null. scrollJob is shared by the
 * lifecycle methods and the page callback: onResume and an idle scroll state start it, while
 * onPause and a user drag cancel it. Clicks and dismissal are reported through
 * bottomPopupListener, which setListener must set beforehand.
 */
package com.qualetra.app.widgets.bottompopup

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
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qualetra.app.R
import com.qualetra.app.network.data.popup.DspPopupList
import com.qualetra.app.utils.DebugLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class BottomPopupFragment : BottomSheetDialogFragment() {

    lateinit var viewPager: ViewPager2
    lateinit var indexText: TextView
    lateinit var closeText: TextView
    lateinit var todayCloseText: TextView
    /**
     * Selected pager position. setupDialog sets its start value, auto scroll pre-increments it as
     * the target, and onPageSelected overwrites it with the real position.
     */
    private var currentPage: Int = 0

    /**
     * When this is still null at setupDialog, no content view is inflated and only a debug line is
     * logged.
     */
    var dspPopups: ArrayList<DspPopupList>? = null

    lateinit var scrollJob: Job
    lateinit var bottomPopupListener: BottomPopupListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLog.debug("++ onCreate()")
        // The bottom sheet dialog is built from getTheme below, which returns a different style
        // than the one set here.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DebugLog.debug("++ onDismiss")
        try {
            // The isInitialized check keeps a missing setListener call from throwing, and the
            // catch also logs anything the listener itself throws.
            if (bottomPopupListener != null && this::bottomPopupListener.isInitialized) {
                bottomPopupListener.onPopupDismissed()
            } else {
                FirebaseCrashlytics.getInstance().log("bottomPopupListener is not init")
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("bottomPopupListener is not init, catch Exception")
        }
    }

    override fun onPause() {
        super.onPause()
        DebugLog.debug("++ onPause()")

        // This relies on onResume having assigned scrollJob first, because reading an unset
        // lateinit throws.
        scrollJob.cancel()
    }

    override fun onResume() {
        super.onResume()
        DebugLog.debug("++ onResume()")

        startAutoScroll()
    }

    fun startAutoScroll() {
        DebugLog.debug("++ scrollJobCreate()")
        // Each job is one shot: it waits five seconds while resumed, advances one page and ends.
        // The next job is started by the idle scroll state in onPageScrollStateChanged, and that
        // is what keeps the carousel cycling.
        scrollJob = lifecycleScope.launchWhenResumed {
            delay(5000L)
            if (this@BottomPopupFragment::viewPager.isInitialized) {
                // Pre-increment makes the target the next page. onPageSelected later corrects
                // currentPage to where the pager actually settled.
                viewPager.setCurrentItemWithDuration(++currentPage, 350L)
            } else {
                DebugLog.debug(">> BottomPopupFragment viewPager is not init")
                FirebaseCrashlytics.getInstance().log("BottomPopupFragment viewPager is not init")
            }
        }
    }

    /**
     * Scrolls with a fake drag rather than setCurrentItem so the duration and interpolator can be
     * chosen. The distance is pageWidth times the page difference. For example, a width of 1080
     * and one page ahead animates from 0 to 1080 px.
     */
    fun ViewPager2.setCurrentItemWithDuration(
        page: Int,
        duration: Long,
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        pageWidth: Int = this.width
    ) {
        val pages = page - currentItem
        val pxToDrag: Int = pageWidth * pages
        var previousValue = 0

        ValueAnimator.ofInt(0, pxToDrag).apply {
            addUpdateListener {
                val currentValue = it.animatedValue as Int
                val currentPxToDrag = (currentValue - previousValue).toFloat()
                // Each frame drags only the change since the last frame, so the drags add up to
                // pxToDrag. The sign is negative because dragging left moves forward.
                fakeDragBy(-currentPxToDrag)
                previousValue = currentValue
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The fake drag must be begun before any fakeDragBy call and ended when the
                    // animation finishes, so the pager settles on a page.
                    beginFakeDrag()
                }

                override fun onAnimationEnd(animation: Animator) {
                    endFakeDrag()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            setInterpolator(interpolator)
            setDuration(duration)
            start()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, R.style.AppTheme)
        DebugLog.debug("++ setupDialog()")

        // Everything below needs dspPopups, which is why the whole setup is skipped when it is
        // null.
        dspPopups?.let {
            val contentView = View.inflate(context, R.layout.fragment_bottom_popup, null)
            dialog.setContentView(contentView)

            viewPager = contentView.findViewById(R.id.bottom_vp_popup)
            indexText = contentView.findViewById(R.id.bottom_tv_index)
            closeText = contentView.findViewById(R.id.bottom_tv_close)
            todayCloseText = contentView.findViewById(R.id.bottom_tv_today_close)

            viewPager.clipToOutline = true
            viewPager.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    view?.run {
                        val width = this.width
                        val height = this.height
                        val radius = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 15F, this@BottomPopupFragment.resources.displayMetrics
                        ).toInt()
                        // The outline reaches one radius below the view, so only the top corners
                        // look rounded. At 15dp and a density of 3, the rect is 45 px taller than
                        // the view.
                        outline?.setRoundRect(0, 0, width, height + radius, radius.toFloat())
                    }
                }
            }
            viewPager.clipToOutline = true

            viewPager.adapter = BottomPopupAdapter(it, object : BottomPopupAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    DebugLog.debug("++ onItemClick() position = ${position}")
                    if (this@BottomPopupFragment::bottomPopupListener.isInitialized && bottomPopupListener != null) {
                        bottomPopupListener.onItemClicked(position)
                    }
                    // Item clicks are reported before the dialog closes, and any click closes it.
                    dismiss()
                }
            })

            viewPager.setPageTransformer(TitleParallaxTransformer())
            // Finds the pager's inner RecyclerView and turns off its nested scrolling, so its
            // scrolls are not passed up to the enclosing sheet as nested scrolls.
            val recyclerView = viewPager.children.find { it is RecyclerView }
            recyclerView?.isNestedScrollingEnabled = false

            // With a single popup the index is hidden and currentPage stays 0.
            if (dspPopups!!.size == 1) {
                indexText.visibility = View.GONE
            } else {
                indexText.visibility = View.VISIBLE
                // Starts at a multiple of the list size near the middle of the Int range, so
                // position modulo size is 0 and the label reads 1/size. For example, with size 4,
                // 1073741823 minus 3 gives 1073741820.
                currentPage = (Int.MAX_VALUE / 2) - (Int.MAX_VALUE / 2).rem(dspPopups!!.size)
                viewPager.setCurrentItem(currentPage, false)
                indexText.text = "1/${dspPopups!!.size}"
            }

            viewPager.setOnClickListener { DebugLog.debug("++ onClick()") }
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    DebugLog.debug("++ onPageScrollStateChanged() state = ${state}")
                    // Idle restarts auto scroll only if no job is running. Dragging cancels it so
                    // a user swipe is not overridden mid-gesture.
                    when (state) {
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            // 스크롤이 완료 됐을때
                            if (!scrollJob.isActive) startAutoScroll()
                        }
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            //드래그중일때
                            scrollJob.cancel()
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

                    DebugLog.debug("++ onPageSelected() position = ${position}")

                    currentPage = position
                    // Maps the large position back into the list. For example, with size 4,
                    // position 1073741821 modulo 4 is 1, which shows "2/4".
                    indexText.text = "${(currentPage % (dspPopups!!.size)) + 1}/${dspPopups!!.size}"
                }
            })

            todayCloseText.setOnClickListener {
                DebugLog.debug("++ onClick() bottom_tv_today_close")
                if (this@BottomPopupFragment::bottomPopupListener.isInitialized && bottomPopupListener != null) {
                    // Always passes 0, whichever page is showing.
                    bottomPopupListener.onTodayClosed(0)
                }
                dismiss()
            }

            closeText.setOnClickListener {
                DebugLog.debug("++ onClick() bottom_tv_close")
                dismiss()
            }
        }
        if (dspPopups == null) {
            DebugLog.debug("-- dspPopupList is null !!!! ##########################")
        }
    }

    fun setListener(bottomPopupListener: BottomPopupListener) {
        this.bottomPopupListener = bottomPopupListener
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    /**
     * onItemClicked receives the pager position and onTodayClosed receives 0. onPopupDismissed
     * fires on any dismissal, including the one after a click.
     */
    interface BottomPopupListener {
        fun onPopupShown(index: Int)
        fun onTodayClosed(index: Int)
        fun onItemClicked(index: Int)
        fun onPopupDismissed()
    }
}
