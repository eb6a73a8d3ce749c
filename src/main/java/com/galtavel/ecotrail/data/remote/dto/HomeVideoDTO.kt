/*
 * Holds one home video in its remote field names and maps it into the domain HomeVideos model.
 */
package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.HomeVideos

data class HomeVideoDTO(
    val id: String,
    val rdate: String,
    val status: String,
    val thumbnail: String,
    val video_name: String,
    val video_url: String
)

/**
 * rdate is dropped, and video_name and video_url become videoName and videoURL.
 */
fun HomeVideoDTO.toHomeVideos(): HomeVideos {
    return HomeVideos(
        id = id,
        videoName = video_name,
        videoURL = video_url,
        thumbnail = thumbnail,
        status = status
    )
}
