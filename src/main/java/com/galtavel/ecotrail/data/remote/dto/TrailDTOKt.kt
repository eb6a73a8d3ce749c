@file:JvmName("TrailDTOKt")

package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.HomeTrails

/**
 * Coordinates pass through unparsed as Strings, while rdate and status are dropped.
 */
fun TrailDTO.toHomeTrails(): HomeTrails {
    return HomeTrails(
        id = id,
        trail_name = trail_name,
        trail_image = trail_image,
        trail_map_image = trail_map_image,
        place_name = place_name,
        latitude = latitude,
        longitude = longitude
    )
}
