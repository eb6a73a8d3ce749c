/*
 * Holds one home banner in its remote field names and maps it into the domain HomeBanner model.
 */
package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.HomeBanner

data class HomeBannerDTO(
    val description: String,
    val id: String,
    val image: String,
    val place_name: String,
    val rdate: String,
    val status: String
)

/**
 * rdate is not carried over, and place_name becomes placeName.
 */
fun HomeBannerDTO.toHomeBanner(): HomeBanner {
    return HomeBanner(
        description = description,
        id = id,
        image = image,
        placeName = place_name,
        status = status
    )
}
