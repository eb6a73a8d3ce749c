/*
 * Shows the guide map section of a screen from the state held by the injected view model:
 * placeholder rows while loading, one titled picture card per guide map once any exist, and the
 * error text when one is set. GuideMapComposeUI picks what to draw and hands each map to
 * GuideMapUI. GuideMapUI builds the name band and the image address, then passes both to
 * GuideMapCard, whose click navigates to the map screen for that map's name.
 */
package com.galtavel.ecotrail.presentation.modules.guide_map.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import com.galtavel.ecotrail.data.domain.model.GuideMap
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.modules.eco_at_glance.component.SubHeading
import com.galtavel.ecotrail.presentation.modules.guide_map.viewModel.GuideMapViewModel
import com.galtavel.ecotrail.presentation.ui.theme.displayFontFamily
import com.galtavel.ecotrail.utils.images.NetworkImage
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@Composable
fun GuideMapComposeUI(modifier: Modifier = Modifier,
                      navController: NavHostController = rememberNavController(),
                      viewModel : GuideMapViewModel = hiltViewModel()
){
    // The state is read once per composition, and all three branches below test this same
    // snapshot.
    val state = viewModel.state.value
    // The three checks are independent rather than else-if, so a state that is both loading and
    // holding maps, or holding an error, renders more than one block.
    if (state.isLoading){
        Column(modifier = modifier
            .padding(start = 16.dp, end = 16.dp)){
            SubHeading("Guide Map")
            // Placeholder rows while loading
            LazyColumn(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp))
            {
                // Two placeholder items, each a shimmering name band over a shimmering picture.
                items(2, itemContent = GuideMapPlaceholder.loadingItem)
            }
        }
    }

    // An empty list draws nothing here, not even the heading.
    if (state.guideMaps.isNotEmpty()) {
        Column(modifier = modifier.padding(start = 16.dp, end = 16.dp)) {
            SubHeading("Guide Map")

            LazyColumn(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp))
            {
                items(state.guideMaps) { item ->
                    GuideMapUI(modifier = Modifier, guideMap = item, navController)
                }
            }
        }
    }

    // A blank error string, such as whitespace only, counts as no error.
    if (state.error.isNotBlank()) {
        Box(
            modifier = modifier
                .padding(start = 16.dp, end = 16.dp),
            contentAlignment = Alignment.TopStart
        )
        {
            Text(
                text = state.error,
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .align(Alignment.Center)

            )
        }
    }
}

/**
 * Draws the map's name in a bold band on the tertiary container colour, with the map's picture
 * card below it.
 */
@Composable
private fun GuideMapUI(modifier: Modifier, guideMap: GuideMap, navController: NavHostController){
    Row(modifier = Modifier
        .fillMaxWidth(1F)
        .background(color = MaterialTheme.colorScheme.tertiaryContainer),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top ) {
        Text(text = guideMap.name,
            modifier = Modifier.padding(4.dp),fontSize = 14.sp,
            fontWeight = FontWeight.Bold, fontFamily = displayFontFamily)
    }

    // The picture address is the server root, then "uploads/", then the stored file name. For
    // example, an image value of "lake.png" yields SERVER_URL followed by "uploads/lake.png".
    val baseUrl = "${SERVER_URL}uploads/"
    val imageUrl = baseUrl + guideMap.image
    // The name is URL-encoded before it becomes a route segment, so spaces become "+" and a "/" in
    // a name cannot split the route.
    GuideMapCard(modifier = modifier
        .padding(top = 8.dp)
        .fillMaxWidth(1F),
        image =  imageUrl,
        onClick =  {
            navController.navigate(EcoNavGraph.MapComposeUI.route + "/" + URLEncoder.encode(guideMap.name, StandardCharsets.UTF_8.toString()))
        })
}

/**
 * T lets onClick be a lambda of any return type, such as the result of navigate. The returned
 * value is ignored.
 */
@Composable
private fun <T>GuideMapCard(modifier: Modifier,
                        image: String,
                        onClick : () -> T){
    Card(modifier = modifier.padding(start = 0.dp ,top = 8.dp, end = 0.dp, bottom = 16.dp)
    ) {
        // The image fills the card and is stretched to it without keeping its aspect ratio. Only
        // the image, not the card's padding, reacts to clicks.
        NetworkImage(modifier = Modifier
            .fillMaxWidth(1F)
            .fillMaxHeight(1F)
            .clickable(onClick = { onClick() }), url = image, contentDescription ="", contentScale = ContentScale.FillBounds  )
    }
}
