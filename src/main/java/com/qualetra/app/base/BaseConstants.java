/*
 * Declares a final class with no fields or methods.
 */
package com.qualetra.app.base;

public final class BaseConstants {
}
