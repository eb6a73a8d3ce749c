package com.galtavel.ecotrail.data.remote.dto

/**
 * Raw kiosk record. toKiosk keeps only id, image, kiosk_name and place.
 */
data class KioskDTO(
    val id: String,
    val image: String,
    val kiosk_name: String,
    val place: String,
    val rdate: String,
    val status: String
)
