/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.qualetra.ssfpush;

public final class PushError {}
