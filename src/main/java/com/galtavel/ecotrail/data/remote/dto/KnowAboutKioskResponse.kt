/*
 * Wraps a list of kiosk DTOs with a message and status flag.
 */
package com.galtavel.ecotrail.data.remote.dto

data class KnowAboutKioskResponse(
    val knowAboutKiosk: List<KnowAboutKioskDTO>,
    val message: String,
    val status: Boolean
)
