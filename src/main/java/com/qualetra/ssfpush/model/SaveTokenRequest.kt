/*
 * Immutable value grouping the target app code, device ID and type, OS and app versions, and push
 * token.
 */
package com.qualetra.ssfpush.model

data class SaveTokenRequest(
    val targetApp :String,
    val deviceId :String,
    val deviceType :String,
    val osVer :String,
    val appVer :String,
    val pushToken :String
)
