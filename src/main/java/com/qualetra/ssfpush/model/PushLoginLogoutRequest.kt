package com.qualetra.ssfpush.model

/**
 * recptnAgrYn is nullable here, so a login or logout call may omit the consent value.
 */
data class PushLoginLogoutRequest(
        val  targetApp : String,
        val  deviceId : String,
        val  authToken : String,    // 인증 token
        val  recptnAgrYn : String?  // 푸시 수신 동의 value
)
