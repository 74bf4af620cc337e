/*
 * Holds a value only until it has been delivered. Sets and posts are dropped while no observer is
 * active. After each non-null delivery the value is reset to null, either at once or after
 * delayMillis, so a later observer does not replay it.
 */
package cloud.ixmerio.sdk.common.utils

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IxmeRioStaticLiveData<T> : MutableLiveData<T?>(null) {
    fun observe(owner: LifecycleOwner, delayMillis: Long, observer: Observer<in T>) {
        super.observe(owner) {
            it ?: return@observe
            observer.onChanged(it)
            CoroutineScope(Dispatchers.Main).launch {
                delay(delayMillis)
                reset()
            }
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        super.observe(owner) {
            it ?: return@observe
            observer.onChanged(it)
            // This assignment goes through the overridden setValue, so it is also skipped when no
            // observer is active.
            value = null
        }
    }
    
    override fun postValue(value: T?) {
        if (hasActiveObservers() == false) {
            return
        }
        super.postValue(value)
    }
    
    override fun setValue(value: T?) {
        if (hasActiveObservers() == false) {
            return
        }
        super.setValue(value)
    }

    fun reset() {
        // setValue may only run on the main thread, so calls from other threads post the null
        // instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(null)
        }
        else {
            super.postValue(null)
        }
    }
}
