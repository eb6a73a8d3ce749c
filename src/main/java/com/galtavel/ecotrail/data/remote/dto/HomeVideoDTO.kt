package com.galtavel.ecotrail.data.remote.dto

/**
 * Raw video record. toHomeVideos keeps every field except rdate.
 */
data class HomeVideoDTO(
    val id: String,
    val rdate: String,
    val status: String,
    val thumbnail: String,
    val video_name: String,
    val video_url: String
)
