/*
 * Holds one trail as the server sends it, with every field as a String, and maps it to the
 * HomeTrails model.
 */
package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.HomeTrails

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

/**
 * Copies seven fields and renames the snake_case ones to camelCase; rdate and status are dropped,
 * and latitude and longitude stay Strings.
 */
fun TrailDTO.toHomeTrails(): HomeTrails {
    return HomeTrails(
        id = id,
        trailName = trail_name,
        trailImage = trail_image,
        trailMapImage = trail_map_image,
        placeName = place_name,
        latitude = latitude,
        longitude = longitude
    )
}
