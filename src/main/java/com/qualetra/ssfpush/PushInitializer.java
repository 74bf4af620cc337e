/*
 * Offers a static initialize method whose body is empty, so calling it has no effect.
 */
package com.qualetra.ssfpush;

public final class PushInitializer {

    public static void initialize() {
    }
}
