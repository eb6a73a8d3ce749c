/*
 * Rebuilds an ActivitiesTodo item from the back-stack entry's URL-encoded "gson" argument and
 * shows it in PdfViewerEcoTrail. invoke decodes the string as UTF-8, parses it with Gson, and
 * passes the object on with the stored modifier.
 */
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
 * Holds only a modifier, so no navigation controller reaches the viewer.
 */
class PdfViewerDestination(private val modifier: Modifier) {

    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) = run {

        val gson = backStackEntry.arguments?.getString("gson") ?: ""
        val decoded = URLDecoder.decode(gson, StandardCharsets.UTF_8.toString())
        val fromJson: ActivitiesTodo = Gson().fromJson(decoded, ActivitiesTodo::class.java)
        PdfViewerEcoTrail(modifier, fromJson)
    }
}
