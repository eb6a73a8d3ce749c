/*
 * Renders one kiosk item into the caller's column: the name as a heading, then the trimmed
 * description, then a right-aligned Read More button. The class only holds the item and the
 * NavController. Content must be called inside a Column, because ColumnScope supplies the button's
 * End alignment. Pressing the button runs an EthnoBotanicPdfClickAction, which opens the item's
 * PDF in the viewer route.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.galtavel.ecotrail.data.domain.model.KnowAboutKioskItem
import com.galtavel.ecotrail.presentation.ui.theme.displayFontFamily

internal class EthnoBotanicDescriptionContent(
    private val knowAboutItem: KnowAboutKioskItem,
    private val navController: NavController,
) {
    @Composable
    fun ColumnScope.Content() {
        Text(
            text = knowAboutItem.name,
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp),
            fontSize = 12.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = displayFontFamily,
        )
        Text(
            text = knowAboutItem.description.trim(),
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp, top = 0.dp, bottom = 0.dp),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = displayFontFamily,
            textAlign = TextAlign.Start,
        )
        // The key is both constructor values, so one action instance is reused across
        // recompositions and is rebuilt only when the item or controller changes.
        val onReadMoreClick = remember(knowAboutItem, navController) {
            EthnoBotanicPdfClickAction(
                knowAboutItem,
                navController
            )
        }
        Button(
            onClick = onReadMoreClick,
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 0.dp, end = 12.dp, bottom = 8.dp),
        ) {
            Text(
                text = "Read More",
                fontSize = 11.sp,
                fontFamily = displayFontFamily,
            )
        }
    }
}
