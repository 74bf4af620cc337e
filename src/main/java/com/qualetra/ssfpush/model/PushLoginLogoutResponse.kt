/*
 * Holds a message, status and result code as immutable strings.
 */
package com.qualetra.ssfpush.model

data class PushLoginLogoutResponse (
        val message : String,
        val status : String,
        val code : String // 결과 코드
)
