/*
 * Adapts the e-brochure screen into a navigation destination whose invoke renders
 * EBrochureComposeUI.
 */
package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galtavel.ecotrail.presentation.modules.ebrochore.component.EBrochureComposeUI

/**
 * Both constructor values are kept unchanged and forwarded on each invoke, and no route arguments
 * are read for this screen.
 */
class EBrochureDestination(private val modifier: Modifier,private val navController: NavHostController) {

    @Composable
    fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        EBrochureComposeUI(modifier,navController)
    }
}
