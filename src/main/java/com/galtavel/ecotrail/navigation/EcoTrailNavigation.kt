/*
 * Draws two Material 3 navigation widgets, a bottom bar and a side rail, each offering the Home,
 * Help and Contribute routes from EcoNavGraph, plus a dark-mode preview of the rail. Each widget
 * keeps its own saveable selected route, starting at the home route. Each also registers a
 * destination-changed listener on the passed NavHostController, so back presses or navigation
 * started elsewhere move the highlight too. A tap first compares getCurrentRoute with the target
 * and only then calls navigateSingleTopTo and sets the selection, so tapping the current
 * destination does nothing.
 */
package com.galtavel.ecotrail.navigation

import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.galtavel.ecotrail.R
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.getCurrentRoute
import com.galtavel.ecotrail.presentation.navigateSingleTopTo

/**
 * The caller owns the controller; this composable only reads its destination and asks it to
 * navigate.
 */
@Composable
fun EcoTrailBottomNavigation(navController: NavHostController) {

    // rememberSaveable keeps the highlight across configuration changes such as rotation. The home
    // default shows until the listener first reports a destination.
    val selectedRoute = rememberSaveable {
        mutableStateOf(EcoNavGraph.HomeComposeUI.route) // Default route
    }

    // Listen for navigation changes to sync the selected state
    DisposableEffect(navController) {
        // A destination can have a null route; falling back to the home route keeps exactly one
        // item comparable as selected instead of none.
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            selectedRoute.value = destination.route ?: EcoNavGraph.HomeComposeUI.route
        }
        // The listener is keyed to this controller through DisposableEffect, so passing a
        // different controller unregisters the old listener and registers a new one.
        navController.addOnDestinationChangedListener(listener)
        // Removing the listener on dispose stops the controller from holding this composition's
        // state and writing to it after the bar leaves the screen.
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }
    NavigationBar(
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        NavigationBarItem(
            selected = selectedRoute.value == EcoNavGraph.HomeComposeUI.route,
            onClick = {
                // Handle navigation click
                if (getCurrentRoute(navController) != EcoNavGraph.HomeComposeUI.route){
                    // The guard above skips navigation when the target is already current. For
                    // example, with Help shown, tapping Home navigates and highlights Home, and a
                    // second Home tap finds the routes equal and is ignored.
                    navController.navigateSingleTopTo(EcoNavGraph.HomeComposeUI.route)
                    // Setting the selection here highlights the item at once rather than waiting
                    // for the listener, which then writes the same value again.
                    selectedRoute.value = EcoNavGraph.HomeComposeUI.route
                }
            },
            icon = { Icon(Icons.Filled.Home, contentDescription = stringResource(id = R.string.menu_home)) },
            label = { Text(stringResource(R.string.menu_home)) }
        )

        // Follows the same guard, navigate and select order as the Home item, with the Help route.
        NavigationBarItem(
            selected = selectedRoute.value == EcoNavGraph.HelpComposeUI.route,
            onClick = {
                if (getCurrentRoute(navController) != EcoNavGraph.HelpComposeUI.route){
                    navController.navigateSingleTopTo(EcoNavGraph.HelpComposeUI.route)
                    selectedRoute.value = EcoNavGraph.HelpComposeUI.route
                }
            },
            icon = { Icon(Icons.Filled.Favorite, contentDescription = stringResource(R.string.help)) },
            label = { Text(stringResource(R.string.help)) }
        )

        // The Contribute item repeats the same pattern, so adding a destination means copying both
        // the selected comparison and the guarded onClick.
        NavigationBarItem(
            selected = selectedRoute.value == EcoNavGraph.ContributeComposeUI.route,
            onClick = {
                if (getCurrentRoute(navController) != EcoNavGraph.ContributeComposeUI.route){
                    navController.navigateSingleTopTo(EcoNavGraph.ContributeComposeUI.route)
                    selectedRoute.value = EcoNavGraph.ContributeComposeUI.route
                }
            },
            icon = { Icon(Icons.Filled.Edit, contentDescription = stringResource(R.string.bottom_navigation_contribute)) },
            label = { Text(stringResource(R.string.bottom_navigation_contribute)) }
        )
    }
}

/**
 * Uses the same selection state and listener lifecycle as the bottom bar. Each instance holds
 * separate state, so the bar and the rail do not share a selection.
 */
@Composable
fun EcoTrailNavigationRail(navController: NavHostController){
    val selectedRoute = rememberSaveable {
        mutableStateOf(EcoNavGraph.HomeComposeUI.route) // Default route
    }

    // Listen for navigation changes to sync the selected state
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            selectedRoute.value = destination.route ?: EcoNavGraph.HomeComposeUI.route
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }
    // The 8 dp padding and background colour set the rail apart from the bottom bar, which uses
    // the surface colour without padding.
    NavigationRail(
        modifier = Modifier.padding(8.dp),
        containerColor = MaterialTheme.colorScheme.background
    ) {
        // The column fills the rail's height and centres its items vertically, so the three
        // entries sit in the middle of the screen edge.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NavigationRailItem(
                selected = selectedRoute.value == EcoNavGraph.HomeComposeUI.route,
                onClick = {
                    if (getCurrentRoute(navController) != EcoNavGraph.HomeComposeUI.route) {
                        navController.navigateSingleTopTo(EcoNavGraph.HomeComposeUI.route)
                        selectedRoute.value = EcoNavGraph.HomeComposeUI.route
                    }
                },
                icon = { Icon(Icons.Filled.Home, contentDescription = stringResource(id = R.string.menu_home)) },
                label = { Text(stringResource(R.string.menu_home)) }
            )
            NavigationRailItem(
                selected = selectedRoute.value == EcoNavGraph.HelpComposeUI.route,
                onClick = {
                    if (getCurrentRoute(navController) != EcoNavGraph.HelpComposeUI.route) {
                        navController.navigateSingleTopTo(EcoNavGraph.HelpComposeUI.route)
                        selectedRoute.value = EcoNavGraph.HelpComposeUI.route
                    }
                },
                icon = { Icon(Icons.Filled.Favorite, contentDescription = stringResource(R.string.help)) },
                label = { Text(stringResource(R.string.help)) }
            )
            // This item sets no label, so only the icon and its content description identify
            // Contribute on the rail.
            NavigationRailItem(
                selected = selectedRoute.value == EcoNavGraph.ContributeComposeUI.route,
                onClick = {
                    if (getCurrentRoute(navController) != EcoNavGraph.ContributeComposeUI.route) {
                        navController.navigateSingleTopTo(EcoNavGraph.ContributeComposeUI.route)
                        selectedRoute.value = EcoNavGraph.ContributeComposeUI.route
                    }
                },
                icon = { Icon(Icons.Filled.Edit, contentDescription = stringResource(R.string.bottom_navigation_contribute)) }
            )
        }
    }
}

/**
 * The night-mode flag is combined with the normal UI type by a bitwise or, giving a single uiMode
 * value for the dark preview.
 */
@Preview(uiMode = UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL)
@Composable
fun PreviewEcoTrailNavigationRail() {
    // No graph is attached to this controller, so no destination change reaches the listener and
    // Home stays highlighted.
    val navController = rememberNavController()
    EcoTrailNavigationRail(navController = navController)
}
