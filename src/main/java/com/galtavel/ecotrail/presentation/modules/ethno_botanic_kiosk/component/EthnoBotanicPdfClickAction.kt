/*
 * Opens the PDF viewer route for a kiosk item with two segments. The first is the item's image,
 * PDF address and name as encoded JSON; the second is the PDF address alone, encoded separately.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.component

import androidx.navigation.NavController

import com.google.gson.Gson
import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.model.ActivitiesTodo
import com.galtavel.ecotrail.data.domain.model.KnowAboutKioskItem
import com.galtavel.ecotrail.presentation.EcoNavGraph

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class EthnoBotanicPdfClickAction(
    private val knowAboutItem: KnowAboutKioskItem,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        val activitiesTodo = ActivitiesTodo(
            knowAboutItem.image,
            "${SERVER_URL}uploads/" + knowAboutItem.pdfFile,
            knowAboutItem.name
        )
        val jsonActivitiesData = Gson().toJson(activitiesTodo)
        // This is the same address stored in the JSON. It needs encoding because it contains
        // slashes: a pdfFile of docs/a.pdf becomes docs%2Fa.pdf instead of adding extra route
        // segments.
        val encodedPdfUrl = URLEncoder.encode(
            "${SERVER_URL}uploads/" + knowAboutItem.pdfFile,
            StandardCharsets.UTF_8.toString()
        )

        navController.navigate(
            EcoNavGraph.PdfViewerEcoTrail.route +
                    "/" +
                    URLEncoder.encode(jsonActivitiesData, StandardCharsets.UTF_8.toString()) +
                    "/" +
                    encodedPdfUrl
        )
    }
}
