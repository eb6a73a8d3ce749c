package com.galtavel.ecotrail.presentation

import androidx.navigation.NavController

/** The route of the destination [navController] currently shows (see [currentRoute]). */
fun getCurrentRoute(navController: NavController): String? = navController.currentRoute

@JvmName("getCurrentRouteOf")
fun NavController.getCurrentRoute(): String? = currentRoute
