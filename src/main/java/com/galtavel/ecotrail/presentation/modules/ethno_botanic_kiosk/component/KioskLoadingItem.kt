/*
 * Draws a loading placeholder for one kiosk row from three shimmering blocks stacked in a Column.
 * Each block gets its shimmer from shimmerEffect in the main_attraction component package, and
 * each block's height is fixed here.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.shimmerEffect

/**
 * Placeholder shaped like one kiosk row (place band, image card, title line) while kiosks load.
 */
@Composable
fun KioskLoadingItem(modifier: Modifier = Modifier) {
    // The caller's modifier is applied only to the outer Column. The inner blocks start from a
    // fresh Modifier, so any width or spacing the caller sets applies to the placeholder as a
    // whole.
    Column(modifier = modifier) {
        // Place band
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.tertiaryContainer),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Padding comes before the size and the shimmer, so a 2dp strip of the
            // tertiaryContainer band stays visible around the 20dp shimmer bar.
            Box(
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth()
                    .height(20.dp)
                    .shimmerEffect()
            )
        }
        // Image card
        Box(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .height(200.dp)
                .shimmerEffect()
        )
        // Title line
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(16.dp)
                .shimmerEffect()
        )
    }
}
