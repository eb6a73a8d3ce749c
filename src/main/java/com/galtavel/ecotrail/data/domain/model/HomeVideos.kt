/*
 * Video record with id, name, URL, thumbnail and status, all held as strings.
 */
package com.galtavel.ecotrail.data.domain.model

data class HomeVideos(
    val id: String,
    val videoName: String,
    val videoURL: String,
    val thumbnail: String,
    val status: String
)
