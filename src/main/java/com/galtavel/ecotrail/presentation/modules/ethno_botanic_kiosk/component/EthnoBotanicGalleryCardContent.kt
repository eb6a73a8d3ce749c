/*
 * Shows a kiosk item's image filling the column and cropped to fit, and opens the gallery
 * single-item screen when the image is tapped. NetworkImage loads the image from the server's
 * uploads path. The tap is handled by an EthnoBotanicGalleryClickAction that carries the same
 * item, controller and title.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.navigation.NavController

import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.model.KnowAboutKioskItem
import com.galtavel.ecotrail.utils.images.NetworkImage

internal class EthnoBotanicGalleryCardContent(
    private val knowAboutItem: KnowAboutKioskItem,
    private val navController: NavController,
    private val title: String,
) {
    @Composable
    fun ColumnScope.Content() {
        val imageModifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
        // The lambda is remembered on all three inputs, so it stays the same object until one of
        // them changes.
        val onImageClick = remember(knowAboutItem, navController, title) {
            EthnoBotanicGalleryClickAction(
                knowAboutItem,
                navController,
                title
            )
        }
        NetworkImage(
            imageModifier.clickable(onClick = onImageClick),
            "${SERVER_URL}uploads/" + knowAboutItem.image,
            "",
            ContentScale.Crop
        )
    }
}
