/*
 * Adapts the guide map screen into a navigation destination whose invoke renders GuideMapComposeUI
 * with the stored modifier and controller.
 */
package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galtavel.ecotrail.presentation.modules.guide_map.component.GuideMapComposeUI

/**
 * Built once with the modifier and controller it forwards, and it reads no values from the
 * back-stack entry.
 */
class GuideMapDestination(private val modifier: Modifier, private val navController: NavHostController) {

    @Composable
    fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        GuideMapComposeUI(modifier,navController)
    }
}
