/*
 * Immutable UI snapshot holding a loading flag, the loaded posts and an error message.
 */
package com.galtavel.ecotrail.presentation.modules.travel_gallery

import com.galtavel.ecotrail.data.domain.model.UserPost

data class UserPostsState(
    val isLoading: Boolean = false,
    val userPosts: List<UserPost> = emptyList(),
    val error: String = ""
)
