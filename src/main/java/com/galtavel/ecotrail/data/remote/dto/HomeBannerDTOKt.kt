@file:JvmName("HomeBannerDTOKt")

package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.HomeBanner

/**
 * Copies fields by name. rdate has no counterpart in HomeBanner, so it is lost.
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
