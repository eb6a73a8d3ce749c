/*
 * Renders an attraction section: a heading, then, based on the view model's state, an error
 * message, a loading placeholder grid or a two-column staggered grid of trail images.
 * AttractionGalleryComposeUI reads the state and hands the loaded KnowAboutTrail list to
 * ImageGallery. ImageGallery converts each item to ImageData and draws it with ImageCard. Tapping
 * a card turns the item into URL-encoded JSON and navigates to the single-item route with the
 * section title. While loading, ImageGalleryShimmer draws ImageCardShimmer boxes sized from the
 * sample list that loadShimmerData returns.
 */
package com.galtavel.ecotrail.presentation.modules.main_attraction.component

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.gson.Gson
import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.model.KnowAboutTrail
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.getCurrentRoute
import com.galtavel.ecotrail.presentation.modules.eco_at_glance.component.SubHeading
import com.galtavel.ecotrail.presentation.modules.main_attraction.viewModel.KnowAboutTrailsViewModel
import com.galtavel.ecotrail.presentation.ui.theme.EcoTrailTheme
import com.galtavel.ecotrail.presentation.ui.theme.displayFontFamily
import com.galtavel.ecotrail.utils.images.NetworkImage
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * The error, loading and list checks are three separate ifs rather than an if/else chain, so more
 * than one of them can show at once if the state sets them together. The view model defaults to
 * the instance supplied by hiltViewModel(), and the title is passed on to the detail route.
 */
@Composable
fun AttractionGalleryComposeUI(
    modifier: Modifier,
    title: String = "Natural Attraction",
    navController: NavController,
    viewModel: KnowAboutTrailsViewModel = hiltViewModel()
) {

    val state = viewModel.state.value

    Column(modifier = modifier.padding(start = 16.dp, end = 16.dp)) {
        SubHeading(title)
        // An error string made only of whitespace counts as no error.
        if (state.error.isNotBlank()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // The align modifier overrides the Box's TopStart content alignment for this
                // child, so the message is centred.
                Text(
                    text = state.error,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .align(alignment = Alignment.Center),
                    textAlign = TextAlign.Center,
                )
            }
        }
        if (state.isLoading) {
            // The placeholder has the same "Know About" banner as the loaded list, so the layout
            // does not jump when the data arrives.
            Column(modifier = Modifier.fillMaxHeight().padding(bottom = 16.dp)) {
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(1f)
                        .background(color = MaterialTheme.colorScheme.tertiaryContainer),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Know About",
                        modifier = Modifier.padding(4.dp),
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.sp,
                        fontFamily = displayFontFamily,
                    )
                }
                ImageGalleryShimmer()
            }
        }

        // An empty list draws nothing below the heading; there is no empty-state message.
        if (state.knowAboutTrails.isNotEmpty()) {
            Column(modifier = Modifier.padding(bottom = 16.dp)) {
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(1f)
                        .background(color = MaterialTheme.colorScheme.tertiaryContainer),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Know About",
                        modifier = Modifier.padding(4.dp),
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.sp,
                        fontFamily = displayFontFamily,
                    )
                }
                // The title is forwarded so each card can put it in the detail route.
                ImageGallery(
                    images = state.knowAboutTrails,
                    title = title,
                    navController = navController,
                )
            }
        }
    }
}

/**
 * Returns ten sample entries: the first list when the title is exactly "Natural Attraction", and
 * the second for any other title. Only aspectRatio is read by ImageCardShimmer, so these numbers
 * set the placeholder heights, which equal width divided by ratio. For example, on a 150dp column,
 * 0.6 gives a 250dp tile and 1.5 gives a 100dp tile.
 */
fun loadShimmerData(title: String): List<ImageData> {
    val shimmerData = if (title == "Natural Attraction") {
        listOf(
            ImageData("${SERVER_URL}assets/images/eco/water1.png", "Stream", "Stream description", 1.2f),
            ImageData("${SERVER_URL}assets/images/eco/water3.png", "Waterfall", "WATERFALL 2 desc", 0.8f),
            ImageData("${SERVER_URL}assets/images/eco/water2.png", "Lake", "Image 3 desc", 1f),
            ImageData("${SERVER_URL}assets/images/eco/flower1.png", "Medicinal Plants", "Image 4 desc", 0.7f),
            ImageData("${SERVER_URL}assets/images/eco/twin_birds.png", "Flora & Fauna", "Image 5 desc", 1f),
            ImageData("${SERVER_URL}assets/images/eco/1.png", "Image 6", "Image 6 desc", 0.6f),
            ImageData("${SERVER_URL}assets/images/eco/1.png", "Image 7", "Image 7 desc", 1.1f),
            ImageData("${SERVER_URL}assets/images/eco/1.png", "Image 8", "Image 8 desc", 1.1f),
            ImageData("${SERVER_URL}assets/images/eco/1.png", "Image 9", "Image 9 desc", 0.8f),
            ImageData("${SERVER_URL}assets/images/eco/1.png", "Image 10", "Image 10 desc", 1.5f)

        )
    } else {
        listOf(
            ImageData("${SERVER_URL}assets/images/eco/buddhist2.png", "Monastery", "Stream description", 1.2f),
            ImageData("${SERVER_URL}assets/images/eco/buddhist4.png", "Monument", "Monument details", 0.8f),
            ImageData("${SERVER_URL}assets/images/eco/bell.png", "Temple", "Image 3 desc", 1f),
            ImageData("${SERVER_URL}assets/images/eco/buddhist3.png", "Crafts", "Image 4 desc", 0.7f),
            ImageData("${SERVER_URL}assets/images/eco/flying kites.png", "Artisans", "Image 5 desc", 1f),
            ImageData("${SERVER_URL}assets/images/eco/1.png", "Image 6", "Image 6 desc", 0.6f),
            ImageData("${SERVER_URL}assets/images/eco/1.png", "Image 7", "Image 7 desc", 1.1f),
            ImageData("${SERVER_URL}assets/images/eco/1.png", "Image 8", "Image 8 desc", 1.1f),
            ImageData("${SERVER_URL}assets/images/eco/1.png", "Image 9", "Image 9 desc", 0.8f),
            ImageData("${SERVER_URL}assets/images/eco/1.png", "Image 10", "Image 10 desc", 1.5f)

        )
    }
    return shimmerData
}

@Composable
fun ImageGalleryShimmer(modifier: Modifier = Modifier) {
    // The title is fixed, so the placeholder always uses the first sample list whatever the
    // section's title is.
    val title = "Natural Attraction"
    val images = loadShimmerData(title)
    // The staggered grid places each tile in whichever of the two columns is currently shorter, so
    // tiles of different heights interleave instead of lining up in rows.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        contentPadding = PaddingValues(),
        verticalItemSpacing = 8.dp,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items(
            items = images
        ) { imageData ->
            ImageCardShimmer(
                imageData = imageData,
                modifier = modifier
            )
        }
    }
}

/**
 * Every item gets the fixed ratio 0.6. ImageCard does not size anything by it; the value only
 * reaches the log line and the JSON sent to the detail route.
 */
@Composable
fun ImageGallery(
    modifier: Modifier = Modifier,
    images: List<KnowAboutTrail>,
    title: String,
    navController: NavController,
    ) {
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        contentPadding = PaddingValues(),
        verticalItemSpacing = 8.dp,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // No key is given, so tiles are identified by their position in the list.
        items(
            items = images
        ) { image ->
            ImageCard(
                imageData = image.toImageData(0.6f),
                modifier = modifier,
                navController = navController,
                title = title
            )
        }
    }
}


/**
 * Shows a network image with a centred caption under it. Tapping the image opens the single-item
 * screen, but only when that screen is not already the current route, which stops a second tap
 * from stacking a duplicate destination. The caller's modifier is applied to the column, the image
 * and the caption alike, so any size it sets affects all three.
 */
@Composable
fun ImageCard(
    imageData: ImageData,
    modifier: Modifier = Modifier,
    title: String,
    navController: NavController
) {
    // Runs on every recomposition of each card, not only on first display.
    Log.i("ImageCard", "ImageCard: float name=${imageData.title} value=${imageData.aspectRatio}")
    Box {
        Column(modifier = modifier) {
            Card {
                NetworkImage(
                    modifier = modifier.clickable {
                        // Open the detail screen with the item passed as URL-encoded JSON, unless it is already shown
                        if(getCurrentRoute(navController) != EcoNavGraph.AttractionGallerySingleItemComposeUI.route) {
                            // Gson builds the JSON by reflection from ImageData's fields, so
                            // renaming a field changes the payload that the detail screen has to
                            // parse.
                            val json = Gson().toJson(imageData)
                            // Encoding stops slashes and other reserved characters in the JSON
                            // from splitting the route into extra segments. URLEncoder uses form
                            // encoding, so a title such as "Natural Attraction" travels as
                            // "Natural+Attraction", and the receiving side must decode it to
                            // match.
                            val encodeJson = URLEncoder.encode(json, StandardCharsets.UTF_8.toString())
                            val encodeTitle = URLEncoder.encode(title, StandardCharsets.UTF_8.toString())
                            // The route is built as base/json/title; this order has to match the
                            // argument pattern registered for the destination.
                            navController.navigate(EcoNavGraph.AttractionGallerySingleItemComposeUI.route + "/"+ encodeJson + "/" + encodeTitle)
                        }
                    },
                    url ="${SERVER_URL}uploads/"+  imageData.image,
                    contentDescription = imageData.title,
                    contentScale = ContentScale.Crop,
                )
            }
            // Uses the same title that is given to the image as its content description.
            Text(
                text = imageData.title,
                modifier = modifier
                    .padding(top = 0.dp, bottom = 4.dp)
                    .fillMaxWidth(1f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )

        }
    }
}

/**
 * Stands in for ImageCard while data loads: a shimmering box whose height follows the sample
 * aspect ratio, then a fixed 24dp bar in place of the caption. For example, a 160dp column with
 * ratio 0.8 gives a 200dp box, and with the bar and its 12dp of padding the tile is 236dp tall.
 */
@Composable
fun ImageCardShimmer(
    imageData: ImageData,
    modifier: Modifier = Modifier,
) {
    Box {
        Column(modifier = modifier) {
            Box(
                modifier = modifier
                    .aspectRatio(imageData.aspectRatio)
                    .fillMaxWidth()
                    .shimmerEffect()
            )
            // The 8dp top and 4dp bottom padding around the 24dp bar mirror the space a caption
            // takes under a loaded card.
            Box(
                modifier = modifier
                    .padding(top = 8.dp, bottom = 4.dp)
                    .height(24.dp)
                    .fillMaxWidth(1f)
                    .shimmerEffect()
            )
        }
    }
}

/**
 * Copies image, title and description unchanged and takes the ratio from the caller. The image
 * stays a path, which ImageCard prefixes with SERVER_URL and "uploads/".
 */
fun KnowAboutTrail.toImageData(aspectRatio: Float): ImageData {
    return ImageData(
        image = this.image,
        title = this.title,
        description = this.description,
        aspectRatio = aspectRatio
    )
}



/**
 * Renders whatever content AttractionGalleryPreview provides inside the app theme, for the IDE
 * preview only.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreviewAttractionSingle() {
    EcoTrailTheme(content = AttractionGalleryPreview.content)
}
