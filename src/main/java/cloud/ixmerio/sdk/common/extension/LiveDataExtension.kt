/*
 * Lets callers observe with a plain lambda that never receives null; null values are dropped
 * before the observer.
 */
package cloud.ixmerio.sdk.common.extension

import androidx.lifecycle.LifecycleOwner
import cloud.ixmerio.sdk.common.utils.IxmeRioStaticLiveData

/**
 * Observes a one-shot event: each non-null value is handed over once and then cleared.
 */
fun <T> IxmeRioStaticLiveData<T>.observeForStatic(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { value ->
        value?.let(observer)
    }
}
