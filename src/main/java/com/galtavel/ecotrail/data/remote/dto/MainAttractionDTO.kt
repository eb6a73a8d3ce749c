package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.MainAttraction

/**
 * Every field is a String, including id; rdate and status never reach the domain model.
 */
data class MainAttractionDTO(
    val attraction_image: String,
    val attraction_name: String,
    val id: String,
    val rdate: String,
    val status: String,
    val type: String
)

/**
 * Copies only name, image, id and type, so rdate and status are lost here.
 */
fun MainAttractionDTO.toMainAttraction(): MainAttraction {
    return MainAttraction(
        name = attraction_name,
        image = attraction_image,
        id = id,
        type = type
    )
}
