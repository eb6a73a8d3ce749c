/*
 * Shows a main-attraction section: a heading, then an error message, loading placeholders and a
 * list of image cards, all driven by the state of a Hilt-provided view model. Each attraction
 * becomes a card whose title and destination are picked from its type. Tapping a card sends the
 * NavController to one of the two routes held by the sealed Screen class. A private generic card
 * draws a dimmed network image under a centred bold title. A separate loading wrapper stacks an
 * overlay box on its content only while its flag is true.
 */
package com.galtavel.ecotrail.presentation.modules.main_attraction.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.composed
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.modules.eco_at_glance.component.SubHeading
import com.galtavel.ecotrail.presentation.modules.main_attraction.MainAttractionState
import com.galtavel.ecotrail.presentation.modules.main_attraction.viewModel.MainAttractionViewModel
import com.galtavel.ecotrail.presentation.ui.theme.displayCosmicFont
import com.galtavel.ecotrail.utils.images.NetworkImage

/**
 * The defaults create a new NavController and a Hilt view model, so callers should pass the app's
 * own controller for the card routes to resolve against its navigation graph.
 */
@Composable
fun MainAttractionComposeUI(
    modifier: Modifier = Modifier,
    navController: NavController = rememberNavController(),
    viewModel: MainAttractionViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // The by delegate needs viewModel.state to be a Compose State, and reading it here makes the
    // column recompose whenever the view model replaces the state.
    val state: MainAttractionState by viewModel.state

    Column(
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SubHeading("Main Attraction")

        // A blank or whitespace-only error shows nothing; the error, loading and list blocks are
        // independent checks, so more than one can appear at once.
        if (state.error.isNotBlank()) {
            Text(
                text = state.error,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
            )

        }
        // While loading, exactly three fixed 200 by 320 dp boxes with 30 dp rounded corners stand
        // in for cards.
        if (state.isLoading) {
            LazyColumn(
                content = {
                    items(3) {
                        Box(modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .width(200.dp)
                            .height(320.dp)
                            .clip(shape = RoundedCornerShape(size = 30.dp))
                            .shimmerEffect()
                        )
                    }
                }

            )
        }

        if (state.mainAttraction.isNotEmpty()) {
            LazyColumn(
                content = {
                    itemsIndexed(state.mainAttraction) { index, item ->
                        if (item.type == "Protected areas") {
                            // Only an exact, case-sensitive type of "Protected areas" picks this
                            // card; any other type, including "Protected Areas" with a capital A
                            // or an empty string, falls to the Park National card below.
                            MainAttractionCard(
                                modifier = Modifier
                                    .padding(top = 16.dp, bottom = 8.dp)
                                    .fillMaxWidth()
                                    .fillMaxHeight(),
                                title = "Protected Areas",
                                image = item.image,
                                onClick = {
                                    navController.navigate(route = Screen.ProtectedAreasScreen.route)
                                })
                        } else {
                            MainAttractionCard(
                                modifier = Modifier
                                    .padding(top = 16.dp, bottom = 8.dp)
                                    .fillMaxWidth()
                                    .fillMaxHeight(),
                                title = "Park National",
                                image = item.image,
                                onClick = {
                                    navController.navigate(route = Screen.ParkNationalScreen.route)
                                })
                        }
                    }
                }
            )
        }
    }
}

/**
 * The generic T lets onClick return any value, such as the Unit from navigate, and the result is
 * ignored.
 */
@Composable
private fun <T> MainAttractionCard(
    modifier: Modifier,
    title: String,
    image: String,
    onClick: () -> T
) {
    Card(
        modifier = modifier
            .padding(top = 16.dp, bottom = 8.dp)
            .fillMaxWidth()
            .fillMaxHeight(),
        shape = RoundedCornerShape(size = 36.dp)
    ) {
        // The clickable sits on the inner Box, so taps register over the area that the Box's
        // content fills inside the card.
        Box(
            modifier = Modifier.clickable { onClick() },
            contentAlignment = Alignment.TopStart
        ) {
            // The image is drawn at 60 percent opacity and cropped to fill the card, and its
            // contentDescription is an empty string.
            NetworkImage(
                modifier = Modifier
                    .alpha(alpha = 0.6f)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                url = image,
                contentDescription = "",
                contentScale = ContentScale.Crop
            )
            // Box draws children in order, so this title sits on top of the image, and
            // align(Center) overrides the Box's TopStart default for this child only.
            Text(
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.Center),
                text = title,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                fontFamily = displayCosmicFont
            )
        }
    }
}

fun Modifier.shimmerEffect(): Modifier = composed {
    this
}

/**
 * The same shimmer for callers that pass the modifier in.
 */
@JvmName("shimmerEffectOf")
fun shimmerEffect(modifier: Modifier): Modifier = modifier.shimmerEffect()

/**
 * Shows the content with a shimmer over it while loading, and the content alone afterwards.
 */
@Composable
fun ShimmerLoadingEffect(
    isLoading: Boolean,
    contentAfterLoading: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // The content is drawn first, so the overlay added after it is drawn on top of it.
    Box(modifier = modifier) {
        contentAfterLoading()
        if (isLoading) {
            // matchParentSize gives the overlay the size of the content without taking part in
            // measuring the Box, so the Box keeps the content's size.
            Box(modifier = Modifier.matchParentSize().shimmerEffect())
        }
    }
}

/**
 * Holds the routes of the two kinds of main attraction: each opens the trails screen under its
 * own title.
 */
sealed class Screen(val route: String) {
    /**
     * Each route is the attraction route followed by "/4/" and a title, so ProtectedAreasScreen
     * yields that route plus "/4/Protected Areas", with the space left as is.
     */
    data object ProtectedAreasScreen : Screen(EcoNavGraph.AttractionComposeUI.route + "/4/Protected Areas")
    data object ParkNationalScreen : Screen(EcoNavGraph.AttractionComposeUI.route + "/4/Park National")
}
