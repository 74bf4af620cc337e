/*
 * Wraps one b0_2 task that callers get through getTask and settle from the producing side. Each
 * try method forwards to one method of the task and returns that method's boolean. The methods b,
 * setError and setResult call the matching try method and throw IllegalStateException when it
 * returns false.
 */
package com.facebook.bolts;

import annotation.Nullable2;

import org.jetbrains.annotations.NotNull;

public class TaskCompletionSource<TResult> {
    /**
     * The field is final and built once, so getTask returns the same instance on every call.
     */
    @NotNull
    private final b0_2<TResult> task = new b0_2<TResult>();

    @NotNull
    public final b0_2<TResult> getTask() {
        return task;
    }

    public final void b() {
        if (!trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    public final void setError(@Nullable2 Exception e) {
        if (!trySetError(e)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }

    public final void setResult(@Nullable2 TResult result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public final boolean trySetCancelled() {
        return task.G();
    }

    public final boolean trySetError(@Nullable2 Exception e) {
        return task.H(e);
    }

    public final boolean trySetResult(@Nullable2 TResult result) {
        return task.I(result);
    }
}
