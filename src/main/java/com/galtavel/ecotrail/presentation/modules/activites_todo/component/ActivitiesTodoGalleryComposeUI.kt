/*
 * Shows the activities as a three-column grid of image cards, where tapping a card opens a PDF
 * viewer screen. ActivitiesTodoGalleryComposeUI reads the view model's state and checks three
 * separate conditions: loading, a non-empty list and a non-empty error. Because these are
 * independent ifs rather than a when, the placeholder grid, the real grid and the error text can
 * appear together. ImageCard draws one item. On click it serialises the item to JSON with Gson,
 * URL-encodes both the JSON and the PDF link, and navigates to the PdfViewerEcoTrail route with
 * them as two path segments.
 */
package com.galtavel.ecotrail.presentation.modules.activites_todo.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import com.galtavel.ecotrail.data.domain.model.ActivitiesTodo
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.getCurrentRoute
import com.galtavel.ecotrail.presentation.modules.activites_todo.viewModel.ActivitiesTodoViewModel
import com.galtavel.ecotrail.presentation.modules.eco_at_glance.component.SubHeading
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.ShimmerLoadingEffect
import com.galtavel.ecotrail.presentation.ui.theme.displayFontFamily
import com.galtavel.ecotrail.utils.images.NetworkImage
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@Composable
fun ActivitiesTodoGalleryComposeUI(
    modifier: Modifier = Modifier,
    navController: NavController = rememberNavController(),
    activitiesTodoViewModel: ActivitiesTodoViewModel = hiltViewModel()
) {
    val state = activitiesTodoViewModel.state

    Column(
        modifier = modifier.padding(
            start = 16.dp,
            top = 0.dp,
            end = 16.dp,
            bottom = 0.dp
        )
    ) {
        SubHeading("Activities To do")
        Column {
            // While loading, a fixed 10 placeholder cells are shown, no matter how many activities
            // eventually arrive.
            if (state.value.isLoading) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    contentPadding = PaddingValues(
                        start = 0.dp,
                        top = 16.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ) ,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    items(10){
                        // Each placeholder wraps an ImageCard built from an ActivitiesTodo with
                        // empty image, title and pdfFile, so the shimmer has a real card layout to
                        // size itself against. The card gets its own fresh NavController, so these
                        // cells never reach the screen's navigation.
                        ShimmerLoadingEffect(
                            isLoading =  true,
                            contentAfterLoading = {
                                ImageCard(
                                    activitiesData = ActivitiesTodo(
                                        image ="",
                                        title ="",
                                        pdfFile ="",
                                    ),
                                    modifier = Modifier,
                                    navController = rememberNavController()
                                )
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                        )
                    }
                }

            }
            // The real grid is drawn only when the list has at least one entry, so an empty,
            // finished load shows neither cards nor placeholders.
            if (state.value.activitiesTodo.isNotEmpty()) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    contentPadding = PaddingValues(
                        start = 0.dp,
                        top = 16.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ) ,
                    verticalArrangement = Arrangement.spacedBy(8.dp) ,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Each entry gets a card that shares the screen's navController, so a tap
                    // navigates within the caller's navigation graph.
                    items(state.value.activitiesTodo) {
                        ImageCard(
                            activitiesData = it,
                            navController = navController
                        )
                    }
                }
            }
            // Errors are carried as a string, and any non-empty value is treated as a failure to
            // display.
            if (state.value.error.isNotEmpty()) {
                // Filling both width and height lets the centred text sit in the middle of the
                // remaining area rather than at the top.
                Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
                    // Text in the middle
                    Text(
                        text = state.value.error,
                        modifier = Modifier.align(Alignment.Center) // Align text to the center
                    )
                }
            }
        }
    }
}
@Composable
fun ImageCard(
    activitiesData: ActivitiesTodo,
    modifier: Modifier = Modifier,
    navController: NavController
) {
    val context = LocalContext.current

    Box {
        Column(
            modifier = modifier
        ) {

            Card {
                NetworkImage(
                    modifier = modifier
                        .fillMaxWidth()
                        .height(120.dp)
                        .clickable(onClick = {
                            val currentRoute = navController.getCurrentRoute()
                            currentRoute.let {
                                // Taps are ignored while the current route is
                                // "attractionGallerySingleItemComposeUI". A null route compares
                                // unequal to that string, so the tap still navigates.
                                if (it != "attractionGallerySingleItemComposeUI") {
                                    // The whole item, including image, title and pdfFile, is sent
                                    // to the viewer as JSON.
                                    val jsonActivitiesData = Gson().toJson(activitiesData)
                                    val encodedPdfUrl = URLEncoder.encode(
                                        activitiesData.pdfFile,
                                        StandardCharsets.UTF_8.toString()
                                    )
                                    // The resulting route has the shape PdfViewerEcoTrail.route +
                                    // "/" + encodedJson + "/" + encodedPdfUrl. The pdf link
                                    // therefore travels twice: once inside the JSON and once as
                                    // its own segment.
                                    navController.navigate(EcoNavGraph.PdfViewerEcoTrail.route + "/" + URLEncoder.encode(jsonActivitiesData, StandardCharsets.UTF_8.toString()) + "/" + encodedPdfUrl)
                                }
                            }
                        }),
                    url = activitiesData.image,
                    contentDescription = activitiesData.title,
                    contentScale = ContentScale.Crop,
                )

            }

            // The title is drawn beneath the image, centred and bold at 11sp. It is not clickable;
            // only the image triggers navigation.
            Text(
                text = activitiesData.title ,
                modifier = modifier
                    .padding(top = 4.dp, bottom = 4.dp)
                    .fillMaxWidth(),
                fontSize = 11.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold,
                fontFamily = displayFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
            )
        }
    }
}
