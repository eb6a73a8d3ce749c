package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.GuideMap

/**
 * Raw guide map item; the mapper keeps id, image and name only.
 */
data class GuideMapDTO(
    val id: String,
    val image: String,
    val name: String,
    val rdate: String,
    val status: String
)

fun GuideMapDTO.toGuideMap():GuideMap{
    // Unlike the other mappers, image is passed through with no base added.
    return GuideMap(id = this.id, image = image,name = name)
}
