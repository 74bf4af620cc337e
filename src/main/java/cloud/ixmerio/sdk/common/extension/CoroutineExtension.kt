/*
 * Two rate limiters for callbacks, each keeping its Job in the closure of the lambda it returns.
 * throttleFirst keeps the first call of a window and debounce keeps the last. The target runs
 * inside a coroutine on the given scope, so it stops if the scope is cancelled. Create one wrapper
 * and reuse it, since a new wrapper starts with no history.
 */
package cloud.ixmerio.sdk.common.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Returns a wrapper that runs the first call right away and drops later calls until the previous
 * launch has finished.
 */
fun <T> throttleFirst(
    skipMs: Long = 300L,
    coroutineScope: CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    // Null until the first call, which therefore always runs.
    var throttleJob: Job? = null

    // The job reference is shared by every call to this wrapper, so all of them are throttled
    // together.
    return { param: T ->
        if (throttleJob?.isCompleted != false) {
            // With skipMs 300 and a fast target, calls at 0, 100 and 350 ms run the first, drop
            // the second and run the third.
            throttleJob = coroutineScope.launch {
                destinationFunction(param)
                // Keeping the job alive for skipMs after the call is what stretches the window in
                // which further calls are dropped.
                delay(skipMs)
            }
        }
    }
}

/**
 * Returns a wrapper that runs only the last of a burst of calls, waitMs after it was made.
 */
fun <T> debounce(
    waitMs: Long = 300L,
    coroutineScope: CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    var debounceJob: Job? = null
    // Calls at 0, 100 and 200 ms with waitMs 300 run only the last one, at about 500 ms.
    return { param: T ->
        debounceJob?.cancel()
        debounceJob = coroutineScope.launch {
            // Cancelling during this delay is what drops the earlier call; once the target has
            // started, cancel no longer prevents it.
            delay(waitMs)
            destinationFunction(param)
        }
    }
}
