/*
 * Callback that takes a finished b0_2 task and returns a result that may be null, or throws.
 */
package com.facebook.bolts;

import annotation.Nullable2;

import org.jetbrains.annotations.NotNull;

public interface Continuation<TTaskResult, TContinuationResult> {
    @Nullable2
    TContinuationResult then(@NotNull b0_2<TTaskResult> task) throws Exception;
}
