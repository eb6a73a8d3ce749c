/*
 * Opens the attraction gallery for a title taken from the back stack entry; the title is
 * URL-decoded before it reaches the screen along with the shared controller.
 */
package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.galtavel.ecotrail.presentation.modules.main_attraction.component.AttractionGalleryComposeUI

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class AttractionGalleryDestination(
    private val modifier: Modifier,
    private val navController: NavHostController,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        // An absent title falls back to an empty string, which decodes to an empty string.
        val title = navBackStackEntry.arguments?.getString("title") ?: ""
        // For example, "Fern%20Walk" becomes "Fern Walk".
        val decodedTitle =
            URLDecoder.decode(title, StandardCharsets.UTF_8.toString())
        AttractionGalleryComposeUI(
            modifier = modifier,
            title = decodedTitle,
            navController = navController
        )
    }
}
