/*
 * Supplies a bold, centered "Navigate to Location" label as a RowScope lambda, so it can fill a
 * Row-based content slot such as a Material Button's.
 */
package com.galtavel.ecotrail.presentation.modules.guide_map.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal object NavigateToLocationLabel {

    /**
     * fillMaxWidth lets TextAlign.Center center the text across the whole row rather than only its
     * own measured width.
     */
    val content: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "Navigate to Location",
            modifier = Modifier
                .padding(4.dp)
                .fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
