/*
 * Wraps the list of brochure records together with the server's message and boolean status.
 */
package com.galtavel.ecotrail.data.remote.dto

data class EbrochureResponse(
    val ebrochure: List<EbrochureDTO>,
    val message: String,
    val status: Boolean
)
