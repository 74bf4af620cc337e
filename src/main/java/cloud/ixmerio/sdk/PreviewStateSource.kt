/*
 * Gives the adapter the swipe preview's state through the PreviewStateHolder interface, with each
 * getter reading the preview's field at access time instead of keeping a copy. Each
 * MutableLiveData is typed as LiveData here, and the container is exposed as a plain View.
 */
package cloud.ixmerio.sdk

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import core.PreviewStateHolder
import java.util.concurrent.atomic.AtomicReference

/**
 * Exposes the view's LiveData read-only to the adapter, so only IxmeRioSwipePreview writes the
 * values.
 */
internal class PreviewStateSource(private val preview: IxmeRioSwipePreview): PreviewStateHolder {
    override val parent: View
        get() = preview
    override val useCloseButtonLiveData: LiveData<Boolean> get() = preview.useCloseButtonLiveData
    override val startLiveData: LiveData<Triple<String?, String?, String?>> get() = preview.startLiveData
    override val lifecycleOwnerLiveData: LiveData<LifecycleOwner> get() = preview.lifecycleOwnerLiveData
    override val onCloseListenerLiveData: LiveData<IxmeRioPreview.OnCloseListener> get() = preview.onCloseListenerLiveData
    /**
     * The pager is typed as a plain View, so no ViewPager2 methods are available through this
     * interface.
     */
    override val pager: View get() = preview.pager
    /**
     * Shares the same AtomicReference, so a value set through the holder is what getPreview
     * returns.
     */
    override val _preview: AtomicReference<IxmeRioPreview>
        get() = preview._preview
    override val releaseLiveData: LiveData<Boolean>
        get() = preview.releaseLiveData
    override val onClickListenerLiveData: LiveData<View.OnClickListener>
        get() = preview.onClickListenerLiveData
}
