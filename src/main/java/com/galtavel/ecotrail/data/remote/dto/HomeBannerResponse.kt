/*
 * Wraps a list of home banners with the response's message and boolean status.
 */
package com.galtavel.ecotrail.data.remote.dto

data class HomeBannerResponse(
    val homeBanners: List<HomeBannerDTO>,
    val message: String,
    val status: Boolean
)
