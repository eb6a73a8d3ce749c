package com.galtavel.ecotrail.presentation.modules.ebrochore.component

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.google.gson.Gson
import com.galtavel.ecotrail.data.domain.model.Ebrochure
import com.galtavel.ecotrail.presentation.EcoNavGraph
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * One brochure tile. A tap opens the PDF viewer the same way the activities grid does: the
 * route is "<route>/<encoded JSON>/<encoded pdfFile>". The JSON has the same three fields as
 * ActivitiesTodo, which is what the viewer reads it back as.
 */
@Composable
fun EBrochureItem(item: Ebrochure, navController: NavController) {
    BrochureCard(brochure = item) {
        val jsonBrochure = Gson().toJson(item)
        val encodedPdfUrl = URLEncoder.encode(item.pdfFile, StandardCharsets.UTF_8.toString())
        navController.navigate(
            EcoNavGraph.PdfViewerEcoTrail.route + "/" +
                    URLEncoder.encode(jsonBrochure, StandardCharsets.UTF_8.toString()) + "/" +
                    encodedPdfUrl
        )
    }
}
