/*
 * Draws a shimmering loading skeleton for a guide-map list: a thin header bar above a tall rounded
 * block. The lambda is typed as LazyItemScope content taking an Int, so it can be passed directly
 * as the item content of a lazy list.
 */
package com.galtavel.ecotrail.presentation.modules.guide_map.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.galtavel.ecotrail.presentation.modules.main_attraction.component.shimmerEffect

internal object GuideMapPlaceholder {

    /**
     * The Int item index is ignored, so every loading row looks identical.
     */
    val loadingItem: @Composable (LazyItemScope.(Int) -> Unit) = {

        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.tertiaryContainer),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // With 4dp padding around this 20dp bar, the tinted header row comes out 28dp
                // tall.
                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .fillMaxWidth()
                        .height(20.dp)
                        .shimmerEffect()
                )
            }

            // fillParentMaxHeight needs LazyItemScope and makes the block 42% of the list's max
            // height (420px of 1000px); padding comes first, so the 24dp of margin sits outside
            // that, and clip precedes shimmer so the shimmer gets rounded corners.
            Box(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .fillParentMaxHeight(0.42f)
                    .fillMaxWidth()
                    .shimmerEffect()
            ) {}
        }
    }
}
