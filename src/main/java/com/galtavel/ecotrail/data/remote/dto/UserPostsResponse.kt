/*
 * Holds the posts-list reply: a status flag, a message and UserPostDTO entries.
 */
package com.galtavel.ecotrail.data.remote.dto

data class UserPostsResponse(
    val message: String,
    val status: Boolean,
    val userPosts: List<UserPostDTO>
)
