package com.galtavel.ecotrail.data.remote.dto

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
