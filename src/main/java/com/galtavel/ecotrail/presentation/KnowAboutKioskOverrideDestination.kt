package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.component.KnowAboutKioskComposeUI

/**
 * Destination showing the know-about-kiosk screen with the shared controller; the back stack
 * entry's arguments are not read. It is registered after [KnowAboutKioskDestination] for the same
 * route, so it is the one the graph keeps.
 */
class KnowAboutKioskOverrideDestination(
    private val modifier: Modifier,
    private val navController: NavHostController,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        KnowAboutKioskComposeUI(
            modifier = modifier,
            navController = navController
        )
    }
}
