package cloud.ixmerio.sdk.common.utils

import android.os.Handler
import android.os.Looper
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
        // postValue would coalesce the value and its null, so each is set in order on the main thread.
        Handler(Looper.getMainLooper()).post { setValue(value) }
    }

    override fun setValue(value: T) {
        super.setValue(value)
        super.setValue(null)
    }
}
