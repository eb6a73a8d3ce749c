/*
 * Wraps a list of home videos with the response's message and boolean status.
 */
package com.galtavel.ecotrail.data.remote.dto

data class HomeVideosResponse(
    val homeVideos: List<HomeVideoDTO>,
    val message: String,
    val status: Boolean
)
