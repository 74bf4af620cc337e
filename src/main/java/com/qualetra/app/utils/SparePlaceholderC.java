/*
 * An empty final class with only a public no-argument constructor.
 */
package com.qualetra.app.utils;

public final class SparePlaceholderC {
    public SparePlaceholderC() {
    }
}
