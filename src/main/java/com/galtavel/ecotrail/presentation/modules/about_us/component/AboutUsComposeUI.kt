/*
 * Draws a static About section: a sub-heading, then the app name and its tagline, stacked from the
 * top-left.
 */
package com.galtavel.ecotrail.presentation.modules.about_us.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galtavel.ecotrail.presentation.modules.eco_at_glance.component.SubHeading

@Composable
fun AboutUsComposeUI(modifier: Modifier = Modifier) {
    // Only horizontal padding is added to the caller's modifier. The children below start from a
    // fresh Modifier, so the caller's settings apply to the column alone.
    Column(
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SubHeading("About")
        Text(text = "Eco-Trail", modifier = Modifier.padding(top = 16.dp))
        Text(
            text = "Alex Stands with Mother Nature",
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
