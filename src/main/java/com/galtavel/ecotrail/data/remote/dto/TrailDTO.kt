package com.galtavel.ecotrail.data.remote.dto

/**
 * latitude and longitude are Strings, so parse them before any numeric use.
 */
data class TrailDTO(
    val id: String,
    val latitude: String,
    val longitude: String,
    val place_name: String,
    val rdate: String,
    val status: String,
    val trail_image: String,
    val trail_map_image: String,
    val trail_name: String
)
