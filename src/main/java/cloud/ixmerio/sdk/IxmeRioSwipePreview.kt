/*
 * A ConstraintLayout that inflates a three-page ViewPager2, keeps the middle page selected and
 * springs back to it unless a drag goes far enough toward a side page. The public methods only
 * write MutableLiveData fields. The adapter reads those fields through PreviewStateSource and
 * reacts to them. useCloseButton defers its setting to CloseButtonLayoutListener, which applies it
 * only once the view is laid out at least 60dp tall.
 */
package cloud.ixmerio.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import core.SwipePreviewAdapter
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.launch

@Keep
class IxmeRioSwipePreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as root attaches the layout and returns this view; the init block
     * touches pager, so inflation happens during construction.
     */
    private val view by lazy { inflate(context, R.layout.view_preview_swipe_ixmerio, this) }
    internal val pager by lazy { view.findViewById<ViewPager2>(R.id.viewPreviewSwipePreviewPager) }

    internal val lifecycleOwnerLiveData = MutableLiveData<LifecycleOwner>()
    internal val startLiveData = MutableLiveData<Triple<String?, String?, String?>>()
    internal val releaseLiveData = MutableLiveData<Boolean>()
    internal val onCloseListenerLiveData = MutableLiveData<IxmeRioPreview.OnCloseListener>()
    internal val onClickListenerLiveData = MutableLiveData<OnClickListener>()
    internal val _preview = AtomicReference<IxmeRioPreview>()
    /**
     * Starts false and is switched only after a layout pass checks the height.
     */
    internal val useCloseButtonLiveData = MutableLiveData(false)

    private val adapter by lazy {
        SwipePreviewAdapter(PreviewStateSource(this))
    }

    init {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The callback only reacts to positions 0 and 1, which cover drags from the middle
            // toward either side page.
            private val edgeThreshold = 0.5f // Reaction sensitivity (0~1)
            private var snapBackEnabled = true

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                when (position) {
                    0 -> {
                        // Scrolling between pages 0 and 1, an offset above 0.5 means the middle
                        // page is still closer. For example, an offset of 0.3 turns snap-back off,
                        // so page 0 stays selected.
                        snapBackEnabled = positionOffset > (1 - edgeThreshold)
                    }
                    1 -> {
                        // Between pages 1 and 2, an offset below 0.5 keeps the middle page closer
                        // and snap-back on.
                        snapBackEnabled = positionOffset < edgeThreshold
                    }
                }
            }
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The flag holds whatever the last scroll event set, so a selection after a short
                // drag is undone.
                if (snapBackEnabled) {
                    pager.setCurrentItem(1, true)  // Return to page 1
                }
            }
        })

        pager.setPageTransformer { view, position ->
            val pageWidth = view.width
            val pageHeight = view.height
            when {
                // Position is the page's offset from the centre in page widths.
                position < -1 || position > 1 -> {
                    // Hide pages that are far away
                    view.alpha = 0f
                }
                else -> {
                    val scaleFactorMin = 0.8f  // Minimum size retention ratio
                    // The scale shrinks linearly with distance but never below 0.8. For example,
                    // position 0.1 gives 0.9, and any position of 0.2 or more gives 0.8.
                    val scaleFactor = scaleFactorMin.coerceAtLeast(1 - abs(position))
                    val vertMargin = pageHeight * (1 - scaleFactor) / 2
                    val horzMargin = pageWidth * (1 - scaleFactor) / 2
                    view.translationX = if (position < 0) {
                        // The page is pushed toward the centre by its shrunk width margin, plus or
                        // minus half the height margin. For example, a 1000x500 page at scale 0.9
                        // gives 50 and 25, so the translation is 62.5 on the right side.
                        horzMargin - vertMargin / 2
                    } else {
                        horzMargin + vertMargin / 2
                    }

                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor

                    val alphaMin = 0.95f  // Minimum opacity retention ratio
                    // Maps scale 0.8..1 onto opacity 0.95..1. For example, scale 0.9 gives 0.975.
                    view.alpha = (alphaMin + (((scaleFactor - scaleFactorMin) / (1 - scaleFactorMin)) * (1 - alphaMin)))
                }
            }
        }

        pager.adapter = adapter
        // The three items carry no data; the commit callback selects the middle page without
        // animation once the list is in place.
        adapter.submitList(List(3) {}) {
            pager.setCurrentItem(1, false)
        }

    }

    /**
     * Start a IxmeRio broadcast
     * @param accessKey access key
     * @param action ixmerio action
     * @param customParams custom parameters
     */
    @JvmOverloads
    fun start(accessKey: String?, action: String?, customParams: String? = null) {
        // Reset to the middle page so a side page left over from an earlier session is not shown.
        pager.setCurrentItem(1, false)
        visibility = View.VISIBLE
        // Cleared before startLiveData is written, so active observers see the release flag off
        // before the new start values arrive.
        releaseLiveData.value = false
        startLiveData.value = Triple(accessKey, action, customParams)
    }

    /**
     * Get preview instance
     */
    fun getPreview(): IxmeRioPreview? {
        return _preview.get()
    }

    /**
     * Stop a IxmeRio broadcast
     */
    fun release() {
        releaseLiveData.value = true
        // Writing nulls replaces the last start values.
        startLiveData.value = Triple(null, null, null)
        visibility = View.GONE
    }

    /**
     * Set lifecycle observer
     * @param owner lifecycle owner
     */
    fun setLifecycleObserver(owner: LifecycleOwner) {
        lifecycleOwnerLiveData.value = owner
    }

    /**
     * Set close listener
     * @param listener close listener
     */
    fun setOnCloseListener(listener: IxmeRioPreview.OnCloseListener) {
        onCloseListenerLiveData.value = listener
    }

    /**
     * Set preview click listener
     * @param listener preview click listener
     */
    fun setOnPreviewClickListener(listener: OnClickListener) {
        onClickListenerLiveData.value = listener
    }

    /**
     * Configure SDK display of the close button
     * @param canUse Whether to display close button
     */
    fun useCloseButton(canUse: Boolean) {
        // Without a LifecycleOwner context the call does nothing.
        val lifecycleOwner = context as? LifecycleOwner ?: return
        lifecycleOwner.lifecycleScope.launch {
            viewTreeObserver.addOnGlobalLayoutListener(CloseButtonLayoutListener(this@IxmeRioSwipePreview, canUse))
        }
    }

}
