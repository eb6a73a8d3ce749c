/*
 * Holds one trail attraction record and maps it into the KnowAboutTrail domain model.
 */
package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.KnowAboutTrail

data class KnowAboutTrailDTO(
    val attraction_id: String,
    val attraction_name: String,
    val trail_id: String,
    val description: String,
    val id: String,
    val image: String,
    val title: String
)

/**
 * Keeps four fields; id, trail_id and attraction_id are dropped.
 */
fun KnowAboutTrailDTO.toKnowAboutTrail(): KnowAboutTrail {
    return KnowAboutTrail(
        attractionName = attraction_name,
        description = description,
        image= image,
        title = title
    )
}
