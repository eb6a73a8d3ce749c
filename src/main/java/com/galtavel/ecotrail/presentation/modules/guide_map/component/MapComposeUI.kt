/*
 * Shows the guide map screen from the state of HomeTrailsViewModel: an error text, a shimmering
 * placeholder list while loading, and, once trails exist, a vertical list grouped by place. Each
 * place adds a header item and then a horizontal row of trail cards. Tapping a card turns the
 * trail into JSON and navigates to the single-trail map route, passing requestFrom along.
 * requestFrom is both the heading text and the value handed to the next screen.
 */
package com.galtavel.ecotrail.presentation.modules.guide_map.component

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.model.HomeTrails
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.modules.eco_at_glance.component.SubHeading
import com.galtavel.ecotrail.presentation.modules.home.viewModel.HomeTrailsViewModel
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.AttractionComposeShimmer
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.PlaceNameHeader
import com.galtavel.ecotrail.presentation.ui.theme.displayFontFamily
import com.galtavel.ecotrail.utils.images.NetworkImage
import com.google.gson.Gson
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Entry composable for the screen; requestFrom defaults to "Maps", and the navController and view
 * model default to local and Hilt-provided instances when none are passed in.
 */
@Composable
fun MapComposeUI(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    requestFrom: String = "Maps",
    viewModel: HomeTrailsViewModel = hiltViewModel()
) {
    Box(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
    ) {
        // State is read once per composition; the three checks below are separate ifs, so if the
        // state sets several flags, their blocks stack inside the same Box.
        val state = viewModel.state.value
        // isNotBlank means an error that is empty or only whitespace shows nothing.
        if (state.error.isNotBlank()) {
            Box(
            ) {
                Text(
                    text = state.error,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .align(Alignment.Center),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center
                )
            }
        }
        if (state.isLoading) {
            LazyColumn(
                modifier = Modifier.fillMaxHeight().fillMaxWidth()
            ) {
                item {
                    loadingHeader(requestFrom)
                }
                // Always exactly two shimmer rows, whatever the number of trails that will arrive.
                items(2) {
                    placeholderItem()
                }
            }
        }

        if (state.homeTrails.isNotEmpty()) {
            // One section per place name, keeping the original order of first appearance
            val trailsByPlace = state.homeTrails.groupBy { it.placeName }
            // Logs the whole grouped map on each recomposition where trails exist.
            Log.i("MainAttraction", "AttractionComposeUI: $trailsByPlace")

            LazyColumn(
                modifier = Modifier.fillMaxHeight()
            ) {
                item {
                    trailsHeader(requestFrom)
                }
                // Each place adds two items in first-seen order; trails at places A, B, A yield
                // the heading, A's name, a row of two cards, B's name, then a row of one card.
                trailsByPlace.forEach { (placeName, trails) ->
                    println("Place: $placeName")
                    item {
                        placeNameItem(placeName)
                    }
                    item {
                        // The whole row is a single item of the column, and the LazyRow inside
                        // composes its cards lazily.
                        trailsItems(trails, navController, requestFrom)
                    }
                }
            }
        }
    }
}

/**
 * Card with a tappable image and a caption beneath it; T only lets onClick return any value, which
 * is discarded. The image area stays between 200 and 250 dp high and is cropped to fill it.
 */
@Composable
private fun <T> MapUiCard(modifier: Modifier, title: String, image: String, onClick: () -> T) {
    Column(
        modifier = modifier
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the image card is clickable, not the caption below it.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 200.dp, max = 250.dp)
                .clickable(onClick = { onClick.invoke() })
        ) {
            NetworkImage(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                url = image,
                contentDescription = "",
                contentScale = ContentScale.Crop,
            )
        }
        Text(
            text = title,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = displayFontFamily
        )
    }
}

/** The screen's heading while the trails load. */
@Composable
private fun loadingHeader(requestFrom: String) {
    SubHeading(requestFrom)
}

/** A place band and a row of cards, shimmering. */
@Composable
private fun placeholderItem() {
    AttractionComposeShimmer()
}

/** The screen's heading over the trails. */
@Composable
private fun trailsHeader(requestFrom: String) {
    SubHeading(requestFrom)
}

/**
 * Band naming the place above its row of trails.
 */
@Composable
private fun placeNameItem(placeName: String) {
    PlaceNameHeader(placeName)
}

/**
 * One card per trail of a place. A tap opens the trail's maps, with the trail passed as URL-encoded
 * JSON and requestFrom handed on, URL-encoded too.
 */
@Composable
private fun trailsItems(trails: List<HomeTrails>, navController: NavHostController, requestFrom: String) {
    LazyRow(modifier = Modifier.padding(top = 8.dp)) {
        // The image URL is SERVER_URL followed by "uploads/" and the file name, so a trailImage of
        // "x.jpg" becomes SERVER_URL + "uploads/x.jpg". SERVER_URL must therefore end with a
        // slash. The route takes the form route/trailJson/requestFrom; the default "Maps" needs no
        // encoding and passes through unchanged.
        items(trails) { trail ->
            MapUiCard(
                modifier = Modifier.width(180.dp),
                title = trail.trailName,
                image = "${SERVER_URL}uploads/${trail.trailImage}",
                onClick = {
                    // Navigation decodes the segment before the trail screen URL-decodes it, so a
                    // "+" in a name needs both encodings.
                    val trailJson = Uri.encode(URLEncoder.encode(Gson().toJson(trail), StandardCharsets.UTF_8.toString()))
                    navController.navigate(EcoNavGraph.GuideMapSingleComposeUI.route + "/" + trailJson + "/" + URLEncoder.encode(requestFrom, StandardCharsets.UTF_8.toString()))
                })
        }
    }
}
