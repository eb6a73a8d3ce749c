package com.galtavel.ecotrail.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

import com.google.gson.Gson
import com.galtavel.ecotrail.data.domain.model.ActivitiesTodo
import com.galtavel.ecotrail.presentation.modules.pdf.component.PdfViewerEcoTrail

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * Shows an activity's PDF. It is registered after [PdfViewerDestination] for the same route, so it
 * is the one the graph keeps.
 */
class ActivityPdfViewerDestination(
    private val modifier: Modifier,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        // The activity is passed as URL-encoded JSON in the "gson" argument
        val json = navBackStackEntry.arguments?.getString("gson") ?: ""
        // Reverses the route's URL encoding, e.g. "%7B%22a%22%3A1%7D" becomes {"a":1}; a malformed
        // % escape throws IllegalArgumentException.
        val decodedJson =
            URLDecoder.decode(json, StandardCharsets.UTF_8.toString())
        // For an empty string, as when "gson" is absent, Gson returns null; malformed JSON throws
        // JsonSyntaxException.
        val events =
            Gson().fromJson(
                decodedJson,
                ActivitiesTodo::class.java
            )
        PdfViewerEcoTrail(
            modifier = modifier,
            activitiesData = events,
        )
    }
}
