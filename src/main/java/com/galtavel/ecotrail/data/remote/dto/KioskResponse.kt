/*
 * Wraps a list of kiosks with the response's message and boolean status.
 */
package com.galtavel.ecotrail.data.remote.dto

data class KioskResponse(
    val kiosk: List<KioskDTO>,
    val message: String,
    val status: Boolean
)
