/*
 * Adapts the activities-to-do gallery screen into a navigation destination whose invoke renders
 * ActivitiesTodoGalleryComposeUI.
 */
package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galtavel.ecotrail.presentation.modules.activites_todo.component.ActivitiesTodoGalleryComposeUI

/**
 * The modifier and controller are fixed at construction, so every call of invoke passes the same
 * two instances to the screen.
 */
class ActivitiesTodoGalleryDestination(private val modifier: Modifier, private val navController: NavHostController) {

    @Composable
    fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        ActivitiesTodoGalleryComposeUI(modifier,navController)
    }
}
