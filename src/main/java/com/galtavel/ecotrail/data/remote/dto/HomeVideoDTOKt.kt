@file:JvmName("HomeVideoDTOKt")

package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.data.domain.model.HomeVideos

/**
 * Argument order differs from the DTO, but named arguments keep each field matched.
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
