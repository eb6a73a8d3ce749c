/*
 * Renders the user registration screen as a destination, handing it the stored modifier and shared
 * controller so the screen itself can navigate.
 */
package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.galtavel.ecotrail.presentation.modules.register.component.RegisterUserComposeUI

class RegisterUserDestination(
    private val modifier: Modifier,
    private val navController: NavHostController,
) {

    /**
     * The back stack entry is ignored, so nothing from the route's arguments reaches the screen.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        RegisterUserComposeUI(
            modifier = modifier,
            navController = navController
        )
    }
}
