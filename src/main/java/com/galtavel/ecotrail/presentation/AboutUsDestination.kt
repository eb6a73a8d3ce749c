/*
 * Renders the about-us screen for a navigation destination with the stored modifier, ignoring the
 * back stack entry.
 */
package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

import com.galtavel.ecotrail.presentation.modules.about_us.component.AboutUsComposeUI

class AboutUsDestination(
    private val modifier: Modifier,
) {

    /**
     * Matches the shape of a navigation content lambda, so a graph can call it directly.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        AboutUsComposeUI(
            modifier = modifier,
        )
    }
}
