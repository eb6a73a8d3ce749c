package com.galtavel.ecotrail.data.remote.dto

/**
 * Six non-null String fields, each copied unchanged by toKnowAboutKiosk.
 */
data class KnowAboutKioskDTO(
    val id: String,
    val image: String,
    val kiosk_id: String,
    val kiosk_name: String,
    val know_about_name: String,
    val place: String
)
