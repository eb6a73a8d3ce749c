/*
 * Renders one brochure as a stacked-looking card: a black card tilted by -7.2 degrees sits behind
 * the network image, and the title is centred below. The caller supplies the brochure and the
 * click handler, and only the image area responds to taps.
 */
package com.galtavel.ecotrail.presentation.modules.ebrochore.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtavel.ecotrail.data.domain.model.Ebrochure
import com.galtavel.ecotrail.utils.images.NetworkImage

/**
 * Holds no state of its own. brochure.title serves as both the image's content description and the
 * visible label.
 */
@Composable
fun BrochureCard(brochure: Ebrochure, onClick: (() -> Unit)) {
    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Height is bounded to 180–240dp, and both children use fillMaxHeight, so the tilted card
        // and the image end up the same size. TopStart alignment stacks them, and the later child
        // draws on top. graphicsLayer rotation is applied only when drawing, so the tilted corners
        // can spill past the Box bounds without changing the layout.
        Box(
            modifier = Modifier
                .heightIn(min = 180.dp, max = 240.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Tilted dark card drawn behind the image
            Card(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .graphicsLayer(rotationZ = -7.2f)
                    .clip(RoundedCornerShape(16.dp)),
                colors = CardColors(
                    containerColor = Color.Black,
                    contentColor = Color.Black,
                    disabledContainerColor = Color.Black,
                    disabledContentColor = Color.Black
                ),
                elevation = CardDefaults.elevatedCardElevation(defaultElevation = 8.dp)
            ) { }

            // Declared after the Card so it paints over it. Clipping before clickable keeps the
            // ripple inside the rounded corners.
            NetworkImage(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .clickable {
                        onClick()
                    },
                url = brochure.image,
                contentDescription = brochure.title,
                contentScale = ContentScale.Crop
            )
        }

        // Full width is needed for TextAlign.Center to centre the title under the image rather
        // than within its own wrapped width.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = brochure.title,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
