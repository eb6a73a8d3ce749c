/*
 * Builds the attraction screen from a back stack entry, reading the attraction id and title
 * arguments and URL-decoding only the title.
 */
package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.galtavel.ecotrail.presentation.modules.main_attraction.component.AttractionComposeUI

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class AttractionDestination(
    private val modifier: Modifier,
    private val navController: NavHostController,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        // A missing argument becomes an empty string rather than null, so the screen always gets a
        // value.
        val attractionId = navBackStackEntry.arguments?.getString("attractionId") ?: ""
        val title = navBackStackEntry.arguments?.getString("title") ?: ""
        // UTF-8 decoding turns "Old%20Mill" or "Old+Mill" into "Old Mill"; the id above is passed
        // undecoded.
        val decodedTitle = URLDecoder.decode(title, StandardCharsets.UTF_8.toString())
        AttractionComposeUI(
            modifier = modifier,
            navController = navController,
            title = decodedTitle,
            attractionId = attractionId,
        )
    }
}
