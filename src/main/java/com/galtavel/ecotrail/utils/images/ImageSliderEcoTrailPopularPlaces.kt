/*
 * Shows a horizontal row of popular trail cards, driven by the state held in HomeTrailsViewModel.
 * ShowPopularPlaces reads that state and checks an error message, a loading flag and the trail
 * list separately, so more than one of these can be drawn at once. ImageSliderPopularPlaces builds
 * display stats from each card's position and passes the whole list with an index to TrailCardUI,
 * which looks up its own trail. A tap on a card serializes that trail to JSON and appends it,
 * URL-encoded, to the navigation route.
 */
package com.galtavel.ecotrail.utils.images

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.model.HomeTrails
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.shimmerEffect
import com.galtavel.ecotrail.presentation.modules.home.viewModel.HomeTrailsViewModel
import com.google.gson.Gson
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@Composable
fun ShowPopularPlaces(modifier: Modifier, navController: NavController, viewModel: HomeTrailsViewModel=hiltViewModel()) {
    // The state is read once per composition, and the three checks below are plain ifs, not
    // else-ifs.
    val state = viewModel.state.value

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // An empty or whitespace-only message counts as no error.
        if (state.error.isNotBlank()) {
            Text(
                text = state.error,
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .align(Alignment.Center),
                textAlign = TextAlign.Center
            )
        }

        if (state.isLoading) {
            // Placeholder cards while the trails are loading
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),) {
                // Always five placeholders, whatever number of trails later arrives.
                items(5) {
                // A LazyRow gives its items unbounded width, so fillMaxWidth does nothing here and
                // the 280.dp width that Shimmer adds sets the size.
                Shimmer(modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .clip(RoundedCornerShape(8.dp)))
            }
            }
        }
            // Checked whether or not loading is still set, so cards and placeholders both show if
            // the list is non-empty while isLoading is true.
            if (state.homeTrails.isNotEmpty()) {
                Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    ImageSliderPopularPlaces(
                        state.homeTrails, navController
                    )
                }
            }

        }
    }

/**
 * With no arguments it shows one sample trail whose other fields are empty, and uses a new
 * NavController.
 */
@Composable
fun ImageSliderPopularPlaces(
    homeTrails: List<HomeTrails> = listOf(
        HomeTrails(
            "",
            "Trail 2 natural attraction",
            "",
            "",
            "Leh",
            "",
            ""
        )
    ),
    navController: NavController = rememberNavController()
) {
        LazyRow(
    modifier = Modifier
    .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp), ) {
    // The item itself is ignored: the card fetches its trail from the list by index.
    itemsIndexed(homeTrails) { index, _ ->
        // Values derive only from the index and repeat every 4, 8 or 5 items, so rating stays
        // within 4.5 to 4.8 and rateBa within 4.2 to 4.8. For index 10 they are 4.7 and 4.2, and
        // verified is true because 10 % 8 is 2.
        val trailStats = remember {
            // remember has no keys, so the stats are built on first composition of this item and
            // reused on recomposition.
            TrailStats(
                rating = 4.5f + (index % 4) * 0.1f,
                verified = listOf(2, 3, 7).contains(index % 8),
                rateBa = 4.2f + (index % 5) * 0.15f
            )
        }
        // The full list is passed along, so index must stay within homeTrails.
        TrailCardUI(homeTrails, navController, index, trailStats)
    }
}
    }

/**
 * A popular-place card's rating figures and its verified flag.
 */
data class TrailStats(
    val rating: Float,
    val verified: Boolean,
    val rateBa: Float
)

/**
 * Shimmering placeholder with the width of a trail card.
 */
@Composable
fun Shimmer(modifier: Modifier) {
    /**
     * 280.dp matches the card width, so placeholders take the same space as the cards.
     */
    Box(modifier = modifier.width(280.dp).shimmerEffect())
}

/**
 * The card of the trail at [index]: its picture, name, place, rating and verified mark. A tap opens
 * the trail's page, with the trail passed as URL-encoded JSON.
 */
@Composable
fun TrailCardUI(homeTrails: List<HomeTrails>, navController: NavController, index: Int, trailStats: TrailStats) {
    // An index outside the list throws IndexOutOfBoundsException.
    val trail = homeTrails[index]
    Card(
        modifier = Modifier
            .width(280.dp)
            .clickable {
                // Encoding keeps the JSON inside one route segment. Braces, quotes and slashes
                // become percent escapes, and spaces become "+", so "Trail 2" is sent as
                // "Trail+2".
                val trailJson = URLEncoder.encode(Gson().toJson(trail), StandardCharsets.UTF_8.toString())
                // The route is the fixed route, then a slash, then the encoded trail.
                navController.navigate(EcoNavGraph.PopularPlacesSingleUI.route + "/" + trailJson)
            },
        shape = RoundedCornerShape(8.dp)
    ) {
        // No separator is added before "uploads/", so SERVER_URL has to supply its own trailing
        // slash.
        NetworkImage(
            modifier = Modifier.height(180.dp),
            url = "${SERVER_URL}uploads/${trail.trailImage}",
            contentDescription = trail.trailName
        )
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all width left over after the icons, which keeps
            // the icons at the end and lets long names be cut with an ellipsis.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = trail.trailName,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(text = trail.placeName, fontSize = 12.sp)
            }
            // Shown only for positions whose verified flag is true, such as indices 2, 3 and 7.
            if (trailStats.verified) {
                Icon(
                    imageVector = Icons.Filled.Verified,
                    contentDescription = "Verified",
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
            // The star is always drawn, whatever the verified flag.
            Icon(
                imageVector = Icons.Filled.Star,
                contentDescription = "Rating",
                modifier = Modifier.size(18.dp),
                tint = Color(0xFFFFA000)
            )
            // One decimal in the default locale, so 4.5f + 3 * 0.1f prints as "4.8" and the
            // separator follows device settings.
            Text(text = "%.1f".format(trailStats.rating), fontSize = 12.sp)
        }
    }
}
