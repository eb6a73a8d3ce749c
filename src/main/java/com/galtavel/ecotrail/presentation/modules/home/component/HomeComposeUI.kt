/*
 * Builds the home screen as one vertically scrolling column: an italic tagline, then a banner,
 * popular places, a video player and a travel gallery, with a bold heading above each of the last
 * three. One NavController is handed to the banner, popular places and gallery sections, so
 * navigation from any of them goes through the same controller; the video player gets none.
 */
package com.galtavel.ecotrail.presentation.modules.home.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.galtavel.ecotrail.presentation.modules.travel_gallery.component.ShowTravelGallery
import com.galtavel.ecotrail.presentation.ui.theme.displayFontFamily
import com.galtavel.ecotrail.utils.images.ShowEcoTrailBanner
import com.galtavel.ecotrail.utils.images.ShowPopularPlaces
import com.galtavel.ecotrail.utils.video.EcoVideoPlayer

/**
 * When no controller is passed, rememberNavController supplies one kept across recompositions of
 * this call, so callers should pass the app's own controller for navigation to reach its graph.
 */
@Composable
internal fun HomeActivity(
    modifier: Modifier = Modifier,
    navController: NavController = rememberNavController()
){
    // Padding comes before verticalScroll, so the 16dp side insets stay fixed while the content
    // scrolls.
    Column(modifier = modifier.padding(start = 16.dp, end = 16.dp).verticalScroll(rememberScrollState())) {
        // The run of spaces after the newline pushes the tagline's second line to the right.
        Text(
            text = "Take only memories,\n                  Leave only footprints...",
            modifier = Modifier.padding(top = 0.dp).clickable{},
            fontSize = 17.sp,
            fontStyle = FontStyle.Italic,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily,
            letterSpacing = TextUnit.Unspecified,
        )
        ShowEcoTrailBanner(modifier = Modifier.padding(top = 8.dp), navController = navController)
        Text("Popular Places",modifier = Modifier.padding(start = 0.dp, top = 16.dp), fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = displayFontFamily)
        ShowPopularPlaces(modifier = Modifier.padding(top = 8.dp),navController = navController)
        Text(
            text = "Videos",modifier = Modifier.padding(start = 0.dp, top = 16.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily
        )
        // This call passes no modifier, so the player gets no top padding, unlike the other
        // sections, and sits directly under its heading.
        EcoVideoPlayer()
        Text(
            text = "Our Travel Gallery",modifier = Modifier.padding(top = 16.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily
        )
        // The bottom padding leaves 16dp of space below the last section when scrolled to the end.
        ShowTravelGallery(modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),navController = navController)
    }
}
