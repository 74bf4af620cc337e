/*
 * Unchecked exception with an optional message and no other state.
 */
package com.google.android.gms.internal.stats;

import nullness.MaybeNull;

public final class zzi extends RuntimeException {
    public zzi() {
    }

    public zzi(@MaybeNull String message) {
        super(message);
    }
}
