/*
 * Empty final class with no members.
 */
package com.qualetra.app.manager;

public final class ReservedManager {
}
