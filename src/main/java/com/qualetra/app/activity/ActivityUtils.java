/*
 * Declares an empty, final class that holds no members.
 */
package com.qualetra.app.activity;

public final class ActivityUtils {
}
