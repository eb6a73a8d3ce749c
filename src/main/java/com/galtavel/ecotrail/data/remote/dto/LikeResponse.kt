/*
 * Holds the like state for the current user, the like count as a String, a message and a status
 * flag.
 */
package com.galtavel.ecotrail.data.remote.dto

data class LikeResponse(
    val isLikedByMe: Boolean,
    val likeCount: String,
    val message: String,
    val status: Boolean
)
