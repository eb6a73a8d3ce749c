/*
 * Holds home video state, defaulting to not loading, no videos and a blank error.
 */
package com.galtavel.ecotrail.presentation.modules.home

import com.galtavel.ecotrail.data.domain.model.HomeVideos

data class HomeVideoState(
    val isLoading: Boolean = false,
    val homeVideos: List<HomeVideos> = emptyList(),
    val error: String = ""
)
