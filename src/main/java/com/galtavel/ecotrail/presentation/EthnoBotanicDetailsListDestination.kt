/*
 * Shows the ethno-botanic details list, feeding the raw title argument from the back stack entry
 * into the screen's subtitle together with the shared controller.
 */
package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.component.EthnoBotanicDetailsListComposeUI

class EthnoBotanicDetailsListDestination(
    private val modifier: Modifier,
    private val navController: NavHostController,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        // The title is not URL-decoded here, so "Herb%20Bed" reaches the subtitle unchanged; a
        // missing title becomes an empty string.
        val title = navBackStackEntry.arguments?.getString("title") ?: ""
        EthnoBotanicDetailsListComposeUI(
            modifier = modifier,
            navController = navController,
            subTitle = title,
        )
    }
}
