/*
 * Rebuilds one trail from the back-stack arguments and shows it in GuideMapSingleComposeUI. invoke
 * decodes the "gson" and "requestFrom" strings as UTF-8, turns the trail JSON into HomeTrails with
 * Gson, and passes the result on with the controller. The screen reports a Boolean through its
 * trailing lambda, and that value is written into the isDrawerGesturesEnabled state supplied by
 * the caller.
 */
package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.galtavel.ecotrail.data.domain.model.HomeTrails
import com.galtavel.ecotrail.presentation.modules.guide_map.component.GuideMapSingleComposeUI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class GuideMapSingleDestination(private val modifier: Modifier, private val navController: NavHostController, private val isDrawerGesturesEnabled: MutableState<Boolean>) {

    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) = run {
        // A missing "gson" or "requestFrom" argument becomes an empty string rather than null
        // before decoding.
        val gson = backStackEntry.arguments?.getString("gson") ?: ""
        val requestFrom = URLDecoder.decode(backStackEntry.arguments?.getString("requestFrom") ?: "", StandardCharsets.UTF_8.toString())
        // The trail and requestFrom arrive URL-encoded; URLDecoder also turns '+' back into a space before
        // parsing.
        val decoded = URLDecoder.decode(gson, StandardCharsets.UTF_8.toString())
        val fromJson: HomeTrails = Gson().fromJson(decoded, HomeTrails::class.java)
        GuideMapSingleComposeUI(modifier,fromJson,requestFrom, navController){
            // Each callback value overwrites the shared state, so the last value the screen
            // reports decides whether drawer gestures are enabled.
            isDrawerGesturesEnabled.value = it
        }
    }

}
