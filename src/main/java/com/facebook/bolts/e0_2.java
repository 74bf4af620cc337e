/*
 * Unchecked exception that carries only a cause, which may be null.
 */
package com.facebook.bolts;

import annotation.Nullable2;

public final class e0_2 extends RuntimeException {
    public e0_2(@Nullable2 Throwable cause) {
        super(cause);
    }
}
