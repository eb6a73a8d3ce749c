package com.galtavel.ecotrail.data.remote.dto

import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.model.UserPost

data class UserPostDTO(
    val description: String,
    val id: String,
    // comma separated list of images names
    // ex: "1.jpg,2.jpg,3.jpg"
    val images: String,
    val name: String,
    val userid: String
)

/**
 * Splits images on commas and prefixes each name with the post upload URL, e.g. "1.jpg,2.jpg"
 * becomes two URLs ending in /post/1.jpg and /post/2.jpg. Spaces are not trimmed, and an empty
 * images string gives no URL.
 */
fun UserPostDTO.toUserPost(): UserPost {
    return UserPost(
        description = description,
        id = id,
        images = images
            .split(",")
            .filter { it.isNotEmpty() }
            .map { "${SERVER_URL}uploads/post/$it" }
        ,
        name = name,
        userid = userid
    )
}
