/*
 * Shows a single image in OpenZoomAbleSingleImage, using the "image", "title" and "subTitle"
 * strings read from the back-stack entry.
 */
package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.galtavel.ecotrail.presentation.modules.guide_map.component.OpenZoomAbleSingleImage

class ZoomableImageDestination(private val modifier: Modifier) {

    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) = run {
        // Each missing argument falls back to an empty string, and these values are passed on
        // without URL decoding, unlike the trail and PDF arguments.
        val image = backStackEntry.arguments?.getString("image") ?: ""
        val title = backStackEntry.arguments?.getString("title") ?: ""
        val subTitle = backStackEntry.arguments?.getString("subTitle") ?: ""
        OpenZoomAbleSingleImage(modifier,image, title, subTitle)
    }
}
