/*
 * Holds the home banner screen's state in immutable fields: a loading flag, the banner list and
 * the error text.
 */
package com.galtavel.ecotrail.presentation.modules.home

import com.galtavel.ecotrail.data.domain.model.HomeBanner

data class HomeBannerState(
    val isLoading: Boolean = false,
    val banners: List<HomeBanner> = emptyList(),
    val error: String = ""
)
