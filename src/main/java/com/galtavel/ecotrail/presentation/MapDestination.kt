package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galtavel.ecotrail.presentation.modules.guide_map.component.MapComposeUI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class MapDestination(private val modifier: Modifier, private val navController: NavHostController) {


    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) = run {
        // A missing "title" argument becomes an empty string, so MapComposeUI always receives a
        // non-null requestFrom value. The guide map's name arrives URL-encoded.
        val requestFrom = URLDecoder.decode(backStackEntry.arguments?.getString("title") ?: "", StandardCharsets.UTF_8.toString())
        MapComposeUI(modifier, navController, requestFrom)
    }

}
