/**
 * Marks this package with CheckReturnValue and PackageDefaults so their defaults cover its code.
 */
@CheckReturnValue
@nullness.PackageDefaults
package com.google.common.util.concurrent;

import com.google.errorprone.annotations.CheckReturnValue;
