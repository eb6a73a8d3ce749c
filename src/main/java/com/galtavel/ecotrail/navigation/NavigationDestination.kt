/*
 * Lists the menu entries, each pairing a display label and a drawable resource id with a route
 * string, some routes literal and the others read from EcoNavGraph objects.
 */
package com.galtavel.ecotrail.navigation

import androidx.annotation.DrawableRes
import com.galtavel.ecotrail.R
import com.galtavel.ecotrail.presentation.EcoNavGraph

/**
 * route is the route the entry navigates to, so values must stay distinct; Logout's is
 * EcoNavGraph.Logout.route.
 */
enum class NavigationDestination (val label: String, @DrawableRes val icon: Int, val route: String) {
    EcoGlance("Eco-trail at a glance", R.drawable.mountain_climb, "ecoTrailActivity"),
    MainAttraction("Main Attraction", R.drawable.flower, "mainAttractionActivity"),
    /**
     * This entry reads its route from EcoNavGraph, so renaming that object's route changes it here
     * too, while the literal routes above must be kept matching by hand.
     */
    GuideMap("Guide Map", R.drawable.double_location, EcoNavGraph.GuideMapCompose.route),
    ActivityToDO("Activities to do", R.drawable.five_hands, EcoNavGraph.ActivityTodo.route),
    EBrochure("E-brochure", R.drawable.e_broucher, "eBrochureActivity"),
    About("About", R.drawable.info_galtavel, "aboutUsActivity"),
    /**
     * Declaration order sets each entry's ordinal and its place in entries.
     */
    Logout("Logout", R.drawable.baseline_exit_to_app_24, EcoNavGraph.Logout.route)
}
