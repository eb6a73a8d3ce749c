package com.galtavel.ecotrail.data.remote.dto

/**
 * Only attraction_name, description, image and title survive toKnowAboutTrail.
 */
data class KnowAboutTrailDTO(
    val attraction_id: String,
    val attraction_name: String,
    val trail_id: String,
    val description: String,
    val id: String,
    val image: String,
    val title: String
)
