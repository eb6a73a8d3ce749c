@file:JvmName("KnowAboutTrailDTOKt")

package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.KnowAboutTrail

/**
 * Drops every id: attraction_id, trail_id and id never reach KnowAboutTrail.
 */
fun KnowAboutTrailDTO.toKnowAboutTrail(): KnowAboutTrail {
    return KnowAboutTrail(
        attractionName = attraction_name,
        description = description,
        image= image,
        title = title
    )
}
