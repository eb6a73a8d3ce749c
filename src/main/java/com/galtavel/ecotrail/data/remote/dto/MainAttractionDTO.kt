package com.galtavel.ecotrail.data.remote.dto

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
