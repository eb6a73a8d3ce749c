/*
 * Renders the know-about-kiosk screen with the stored modifier and the shared controller, which
 * the screen needs for any onward navigation.
 */
package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.component.KnowAboutKioskComposeUI

class KnowAboutKioskDestination(
    private val modifier: Modifier,
    private val navController: NavHostController,
) {

    /**
     * No arguments are read; the entry parameter only fits the navigation content lambda.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        KnowAboutKioskComposeUI(
            modifier = modifier,
            navController = navController
        )
    }
}
