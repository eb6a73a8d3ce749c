/*
 * Shows one attraction gallery entry: a section heading, a tinted banner with the image title, and
 * a card with a zoomable network image above its description. A shimmer placeholder stands in
 * until the image loads, driven by one remembered loading flag that the image's load callbacks
 * set. The preview wraps the entry in the app theme with sample data.
 */
package com.galtavel.ecotrail.presentation.modules.main_attraction.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.galtavel.ecotrail.common.SERVER_URL
import com.github.panpf.zoomimage.SketchZoomAsyncImage
import com.github.panpf.zoomimage.rememberSketchZoomState
import com.galtavel.ecotrail.presentation.modules.eco_at_glance.component.SubHeading
import com.galtavel.ecotrail.presentation.ui.theme.EcoTrailTheme
import com.galtavel.ecotrail.presentation.ui.theme.displayFontFamily

/**
 * title labels the whole section and also feeds the image's accessibility text, while imageData
 * supplies the banner text, the image file name and the description; navController has no default,
 * so callers must pass one.
 */
@Composable
fun AttractionGallerySingleItemComposeUI(
    modifier: Modifier = Modifier,
    imageData: ImageData = ImageData("", "Title ", "Description here", 1.2f),
    title: String = "Natural Attraction",
    navController: NavController
) {
    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading shows the section title, whereas the banner below shows imageData.title, so
        // the two can differ.
        SubHeading(title)
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.tertiaryContainer),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        )
        {

            Text(
                modifier = Modifier.padding(4.dp),
                text = imageData.title,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = displayFontFamily,
            )
        }
        Card(
            modifier = Modifier.padding(top = 16.dp),
        ) {

            // Create zoom state
            val zoomState = rememberSketchZoomState()

            // Starts true so the placeholder appears on first composition; remember has no key, so
            // the flag survives recomposition with new imageData, and onLoadStart sets it back to
            // true for each new request.
            var isLoading by remember { mutableStateOf(true) }
            // For an image named "fern.jpg" this yields SERVER_URL directly followed by
            // "uploads/fern.jpg", with no slash added between them.
            val imageUrl = "${SERVER_URL}uploads/${imageData.image}"
            // With the default title this becomes "Image Natural Attraction".
            val contentDescription = "Image $title"

            // The placeholder is drawn alongside the image, not in place of it: the image must
            // stay composed so its request starts and onLoadSuccess can clear the flag, otherwise
            // the shimmer would never go away.
            if (isLoading) {
                // Uses the loaded image's width, 250 dp height and 16 dp corners, so the card
                // keeps its size when the image replaces the shimmer.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .height(250.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .shimmerEffect()
                )
            }

            // The image is collapsed to zero size while the shimmer placeholder is shown
            SketchZoomAsyncImage(
                uri = imageUrl,
                contentDescription = contentDescription,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .then(
                        if (isLoading) Modifier.fillMaxWidth(0f).fillMaxHeight(0f)
                        else Modifier.fillMaxWidth().height(250.dp).clip(RoundedCornerShape(16.dp))
                    ),
                onLoadStart = { isLoading = true },
                onLoadSuccess = { isLoading = false },
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.FillBounds,
                zoomState = zoomState
            )

            Text(
                text = imageData.description,
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = displayFontFamily,
                textAlign = TextAlign.Justify
            )


        }


    }
}

@Preview
@Composable
fun DefaultPreviewAttractionSingleItem() {
    EcoTrailTheme {
        // The preview creates its own controller with rememberNavController and passes the same
        // sample ImageData as the parameter's default.
        AttractionGallerySingleItemComposeUI(
            imageData = ImageData(
                "", "Title ", "Description here", 1.2f
            ),
            navController = rememberNavController()
        )
    }
}
