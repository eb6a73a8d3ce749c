@file:JvmName("TrailDTOKt")

package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.HomeTrails

/**
 * Coordinates pass through unparsed as Strings, while rdate and status are dropped.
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
