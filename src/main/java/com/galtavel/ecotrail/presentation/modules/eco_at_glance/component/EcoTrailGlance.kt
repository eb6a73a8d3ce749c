/*
 * Builds the "Eco Trail at a glance" section as a padded column with a highlighted banner above a
 * lazy list that holds one tappable card. The NavController passed into EcoTrailActivity is handed
 * down to ActivityCard, which uses it to move to the kiosk screen. The two SubHeading overloads
 * draw the same full-width banner, and the second draws it only when its flag is true.
 * EcoTrailGlance stands apart as a rounded shimmer placeholder sized by its caller.
 */
package com.galtavel.ecotrail.presentation.modules.eco_at_glance.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.shimmerEffect
import com.galtavel.ecotrail.presentation.ui.theme.displayFontFamily
import com.galtavel.ecotrail.utils.images.NetworkImage

/**
 * Pads the whole section 16dp on the left and right, so the banner and the card share the same
 * inset and neither reaches the screen edges.
 */
@Composable
fun EcoTrailActivity(
    modifier: Modifier = Modifier,
    navController: NavController,
) {
    Column(
        modifier = modifier.padding(
            start = 16.dp,
            end = 16.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Sub-Heading
        SubHeading("Eco Trail at a glance")

        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // The list has exactly one item, so it currently scrolls at most that single card.
            LazyColumn {
                    item {
                        ActivityCard(navController)
                    }
            }
        }
    }
}

/**
 * Draws a banner that fills the full available width in the theme's primaryContainer colour, with
 * bold 16sp display-font text centred horizontally inside 8dp of padding.
 */
@Composable
fun SubHeading(
    subHeading: String = "Sub-Heading"
){
    Row (modifier = Modifier
        .fillMaxWidth(1f)
        .background(MaterialTheme.colorScheme.primaryContainer),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top

    ) {
        Text(
            text = subHeading,
            modifier = Modifier.padding(8.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily
        )
    }
}

/**
 * Draws the same banner as the overload above, but emits nothing at all when isNewActivity is
 * false, so a caller can hide the heading by flipping one argument.
 */
@Composable
fun SubHeading(
    subHeading: String = "Sub-Heading",
    isNewActivity: Boolean = true
) {
    if (isNewActivity) {
        Row(
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp
                )
                .fillMaxWidth(1f)
                .background(MaterialTheme.colorScheme.primaryContainer),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = subHeading,
                modifier = Modifier.padding(8.dp),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = displayFontFamily
            )
        }
    }
}

/**
 * The eco trail at a glance: a picture of the trail with the app's name under it. A tap opens
 * the ethno-botanic kiosks.
 */
@Composable
fun ActivityCard(navController: NavController) {
    // Tapping anywhere on the card navigates to the kiosk route, pushing it onto the same
    // NavController back stack.
    Card(onClick = { navController.navigate(EcoNavGraph.KioskComposeUI.route) }, modifier = Modifier.padding(top = 16.dp).fillMaxWidth()) {
        // The image URL is built by appending the asset path directly to SERVER_URL with no
        // separator, so SERVER_URL must end in a slash for the path to be valid.
        NetworkImage(
            modifier = Modifier.height(200.dp),
            url = "${SERVER_URL}assets/images/eco/1.png",
            contentDescription = "Eco-Trail"
        )
        Text(
            text = "Eco-Trail",
            modifier = Modifier.padding(8.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily
        )
    }
}

/**
 * Shimmering placeholder tile, shown while a grid loads.
 */
@Composable
fun EcoTrailGlance(modifier: Modifier) {
    // The clip comes before shimmerEffect so that anything the shimmer draws stays inside the 16dp
    // rounded corners.
    Box(modifier = modifier.clip(RoundedCornerShape(16.dp)).shimmerEffect())
}
