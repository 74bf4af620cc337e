/*
 * Immutable value holding a numeric code, a status string and a Data payload.
 */
package com.qualetra.ssfpush.model

data class SaveTokenResponse(
    val code: Int,
    val status: String,
    val data: Data
)
