package com.galtavel.ecotrail.data.domain.model

/**
 * Holds text fields and a list of image strings; equality compares that list element by element.
 */
data class UserPost(
    val description: String,
    val id: String,
    val images: List<String>,
    val name: String,
    val userid: String
)
