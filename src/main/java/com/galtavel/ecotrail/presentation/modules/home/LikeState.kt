/*
 * Holds like-request state; until a response arrives, likeResponse is a placeholder built from
 * fixed constructor arguments.
 */
package com.galtavel.ecotrail.presentation.modules.home

import com.galtavel.ecotrail.data.remote.dto.LikeResponse

data class LikeState(
    val isLoading: Boolean = false,
    val likeResponse: LikeResponse = LikeResponse(false, "0", "", false),
    val error: String = ""
)
