/*
 * Holds a b0_2 task until a() clears the field. If the field is still set when the notifier is
 * finalized, the handler from b0_2.Companion.w() receives the task and an e0_2 wrapping the task's
 * r() value, provided that handler is non-null.
 */
package com.facebook.bolts;

import androidx.annotation.VisibleForTesting;

import annotation.Nullable2;

public final class UnobservedErrorNotifier {

    @Nullable2
    private b0_2<?> task;

    public UnobservedErrorNotifier(@Nullable2 b0_2<?> task) {
        this.task = task;
    }

    public final void a() {
        task = null;
    }

    @Override
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public final void finalize() {
        b0_2<?> unobservedTask = task;
        if (unobservedTask != null) {
            b0_2.c_2 eh = b0_2.Companion.w();
            if (eh != null) {
                eh.a(unobservedTask, new e0_2(unobservedTask.r()));
            }
        }
    }
}
