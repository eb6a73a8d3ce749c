/*
 * Bundles an image string with its title, description and display aspect ratio.
 */
package com.galtavel.ecotrail.presentation.modules.main_attraction.component

data class ImageData(
    val image: String,
    val title: String,
    val description: String,
    val aspectRatio: Float
)
