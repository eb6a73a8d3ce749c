package com.galtavel.ecotrail.data.remote.dto

/**
 * Raw banner record. Its rdate is kept here but is dropped by toHomeBanner.
 */
data class HomeBannerDTO(
    val description: String,
    val id: String,
    val image: String,
    val place_name: String,
    val rdate: String,
    val status: String
)
