/*
 * Shows the help section as a column with a "Help" subheading above a lazily composed list, with
 * 16dp padding on the start and end edges.
 */
package com.galtavel.ecotrail.presentation.modules.help_line.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galtavel.ecotrail.presentation.modules.eco_at_glance.component.SubHeading

@Composable
fun HelpLineComposeUI(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        SubHeading("Help")
        LazyColumn(
            modifier = modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
        ){
            // Adds a single list entry whose content is the helpLineItemContent lambda.
            item(content = helpLineItemContent)
        }
    }
}
