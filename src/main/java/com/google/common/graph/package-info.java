/**
 * Marks this package with CheckReturnValue and PackageDefaults so their defaults cover its code.
 */
@CheckReturnValue
@PackageDefaults
package com.google.common.graph;

import com.google.errorprone.annotations.CheckReturnValue;

import nullness.PackageDefaults;
