package com.qualetra.ssfpush.model

/**
 * Consent update request; unlike the login request, recptnAgrYn is required.
 */
data class RecptnAgrRequest(
        val  targetApp : String,
        val  uuid : String,
        val  recptnAgrYn : String   // 푸시 수신 동의 value
)
