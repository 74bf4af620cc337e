/*
 * Holds the result code and status as immutable strings.
 */
package com.qualetra.ssfpush.model

data class RecptnAgrResponse (
        val code : String, // 결과 코드
        val status : String
)
