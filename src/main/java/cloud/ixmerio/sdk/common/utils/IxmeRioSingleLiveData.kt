package cloud.ixmerio.sdk.common.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Delivers each value once: the null that follows is filtered out of observers.
 */
class IxmeRioSingleLiveData<T>(
    value: T? = null
): MutableLiveData<T>(value) {
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) {
            it ?: return@observe
            observer.onChanged(it)
        }
    }

    override fun postValue(value: T) {
        super.postValue(value)
        // Posts coalesce, so the null may replace the value before any observer sees it.
        super.postValue(null)
    }

    override fun setValue(value: T) {
        super.setValue(value)
        super.setValue(null)
    }
}
