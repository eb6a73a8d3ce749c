/*
 * Adapts the main attraction screen into a navigation destination whose invoke renders
 * MainAttractionComposeUI with the stored modifier and controller.
 */
package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.MainAttractionComposeUI

/**
 * Both values are fixed at construction and reused on every invoke.
 */
class MainAttractionDestination(private val modifier: Modifier,private val navController: NavHostController) {

    @Composable
    fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        MainAttractionComposeUI(modifier,navController)
    }
}
