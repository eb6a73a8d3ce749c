/*
 * Renders the kiosk screen with the stored modifier and shared controller so the screen can
 * navigate onward.
 */
package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.component.KioskComposeUI

class KioskDestination(
    private val modifier: Modifier,
    private val navController: NavHostController,
) {

    /**
     * The back stack entry is taken only to fit the navigation content lambda and is never read.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        KioskComposeUI(
            modifier = modifier,
            navController = navController,
        )
    }
}
