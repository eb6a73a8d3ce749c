/*
 * Adapts the home screen into a navigation destination whose invoke renders the HomeActivity
 * composable with the stored modifier and controller.
 */
package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galtavel.ecotrail.presentation.modules.home.component.HomeActivity

/**
 * Reads no route arguments, so the screen receives only these two values.
 */
class HomeDestination(private val modifier: Modifier,private val navController: NavHostController) {

    @Composable
    fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        HomeActivity(modifier,navController)
    }
}
