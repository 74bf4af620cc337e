/*
 * Pairs a deviceId with a certToken as one immutable value.
 */
package com.qualetra.ssfpush.model

data class Data(
    val deviceId: String,
    val certToken: String
)
