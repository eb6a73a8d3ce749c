/*
 * Navigates to the single gallery item screen. The item's image, name and description go as
 * URL-encoded JSON in one route segment, and the title goes in the next.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.component

import androidx.navigation.NavController

import com.google.gson.Gson
import com.galtavel.ecotrail.data.domain.model.KnowAboutKioskItem
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.ImageData

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class EthnoBotanicGalleryClickAction(
    private val knowAboutItem: KnowAboutKioskItem,
    private val navController: NavController,
    private val title: String,
) : () -> Unit {
    override fun invoke() {
        val imgData =
            ImageData(knowAboutItem.image, knowAboutItem.name, knowAboutItem.description, 1f)
        var imageDataJson = Gson().toJson(imgData)
        // Encoding stops slashes in the JSON from splitting the route. For example, a description
        // containing a/b travels as a%2Fb, and spaces become plus signs.
        imageDataJson = URLEncoder.encode(imageDataJson, StandardCharsets.UTF_8.toString())
        navController.navigate(EcoNavGraph.AttractionGallerySingleItemComposeUI.route + "/" + imageDataJson + "/" + title)
    }
}
