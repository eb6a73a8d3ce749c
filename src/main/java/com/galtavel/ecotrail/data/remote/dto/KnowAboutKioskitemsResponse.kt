/*
 * Wraps a list of kiosk item DTOs with a message and status flag.
 */
package com.galtavel.ecotrail.data.remote.dto

data class KnowAboutKioskitemsResponse(
    val knowAboutKioskitems: List<KnowAboutKioskItemDTO>,
    val message: String,
    val status: Boolean
)
