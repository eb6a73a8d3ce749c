/*
 * Shows one post's images and its description in Compose. A post with exactly one image shows that
 * image inline with zoom. Any other count puts the images in a lazy list, where tapping a loaded
 * image stores its URI and opens a modal bottom sheet with a zoomable copy. Each image shows a
 * shimmer placeholder until the loader reports success and clears that image's loading flag.
 * ShowSingleTravelGallery keeps two pieces of shared state, the chosen URI and whether the sheet
 * is showing, and the sheet reads the URI whenever it is shown. FullScreenImageViewer shows only
 * the first image, as a thumbnail that opens the same kind of sheet.
 */
package com.galtavel.ecotrail.presentation.modules.travel_gallery.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.github.panpf.sketch.compose.rememberAsyncImagePainter
import com.github.panpf.zoomimage.SketchZoomAsyncImage
import com.github.panpf.zoomimage.rememberSketchZoomState
import com.galtavel.ecotrail.data.domain.model.UserPost
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.shimmerEffect

/**
 * The default userPost has three empty image URIs, so calling with no arguments takes the list
 * branch and draws three items.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowSingleTravelGallery(
    modifier: Modifier = Modifier,
    userPost: UserPost = UserPost(
        id = "Hello",
        userid = "",
        images = listOf(
            "",
            "",
            "",
        ),
        name = "Riley",
        description = ""
    )
) {
    // A list item's click sets this to true, and dismissing the sheet sets it back to false.
    val showSheet = remember { mutableStateOf(false) }
    // Empty until the first tap. The sheet cannot open before a tap, because the same click that
    // sets this also sets showSheet.
    val zoomableImage = remember { mutableStateOf("") }

    Box(
        modifier = modifier
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Only a count of exactly 1 takes this branch. With zero images the list branch runs
            // with no items, so only the description shows.
            if (userPost.images.size == 1) {
                // Remembered inside the branch, so this zoom state is dropped if the image count
                // later changes and the branch switches.
                val zoomState = rememberSketchZoomState()
                // Starts as true so the shimmer appears before the loader's first callback.
                val isLoading = remember { mutableStateOf<Boolean>(true) }
                if (isLoading.value) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth(1f)
                            .fillMaxHeight(0.90f)
                            .clip(RoundedCornerShape(16.dp))
                            .shimmerEffect(),
                    )
                }
                // While loading, the image gets zero-fraction width and height. It takes no
                // visible space but stays in composition, so its callbacks can still clear the
                // flag and swap out the shimmer.
                SketchZoomAsyncImage(
                    uri = userPost.images[0],
                    contentDescription = "Image",
                    contentScale = ContentScale.Fit,
                    modifier = if (isLoading.value) Modifier.fillMaxWidth(0f).fillMaxHeight(0f) else Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(1f)
                        .fillMaxHeight(0.9f)
                        .clip(RoundedCornerShape(16.dp)),
                    alignment = Alignment.Center,
                    state = zoomState,
                    onLoading = {
                        isLoading.value = true
                    },
                    onSuccess = {
                        isLoading.value = false
                    },
                )
            } else {
                // Each item is laid out only when the list composes it, so images load as they
                // scroll into view.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .fillMaxSize(0.9f),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The index is ignored. Each item remembers its own loading flag, so one image
                    // finishing does not hide another's shimmer.
                    itemsIndexed(userPost.images) { _, image ->
                        val isLoading = remember { mutableStateOf<Boolean>(true) }
                        if (isLoading.value) {
                            // fillParentMaxHeight(0.9f) sizes the placeholder to 90% of the list's
                            // viewport height, so the shimmer fills most of the visible list area.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .fillMaxWidth(1f)
                                    .fillParentMaxHeight(0.9f)
                                    .clip(RoundedCornerShape(16.dp))
                                    .shimmerEffect(),
                            )
                        }
                        // Tapping an image opens it in the zoomable bottom sheet
                        SketchZoomAsyncImage(
                            uri = image,
                            contentDescription = "Image",
                            contentScale = ContentScale.Fit,
                            modifier = if (isLoading.value) Modifier.fillMaxWidth(0f).fillMaxHeight(0f) else Modifier
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth(1f)
                                .clip(RoundedCornerShape(16.dp))
                                .clickable {
                                    // The URI is set before the sheet is shown, so the sheet has
                                    // the tapped image when it first composes.
                                    zoomableImage.value = image
                                    showSheet.value = true
                                },
                            alignment = Alignment.Center,
                            onLoading = {
                                isLoading.value = true
                            },
                            onSuccess = {
                                isLoading.value = false
                            },
                        )
                    }
                }
            }
            // Sits under whichever branch ran, 16dp below the images.
            Text(
                text = userPost.description,
                modifier = Modifier.padding(
                    start = 0.dp,
                    end = 0.dp,
                    top = 16.dp,
                    bottom = 0.dp
                )
            )
        }

        // skipPartiallyExpanded = true makes the sheet open straight to its full height, with no
        // half-open stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Remembered outside the showSheet check, so the same zoom state object is reused each
        // time the sheet opens.
        val zoomState = rememberSketchZoomState()
        if (showSheet.value) {
            val isLoading = remember { mutableStateOf<Boolean>(true) }
            // Dismissing sets showSheet to false, which removes the sheet from composition on the
            // next recomposition.
            ModalBottomSheet(
                onDismissRequest = { showSheet.value = false },
                sheetState = sheetState,
            ) {
                SketchZoomAsyncImage(
                    uri = zoomableImage.value,
                    contentDescription = "Image",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.9f)
                        .clip(RoundedCornerShape(16.dp)),
                    alignment = Alignment.Center,
                    state = zoomState,
                    onLoading = {
                        isLoading.value = true
                    },
                    onSuccess = {
                        isLoading.value = false
                    },
                )
            }
        }
    }
}

/**
 * Reads images[0] with no size check, so the post must contain at least one image or indexing
 * throws.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FullScreenImageViewer(userPost: UserPost) {
    val isLoading = remember { mutableStateOf<Boolean>(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showSheet = remember { mutableStateOf(false) }
    // Remembered at the top level, so the zoom state lasts across repeated openings of the sheet.
    val zoomState = rememberSketchZoomState()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Main Image Layout

        val painter = rememberAsyncImagePainter(uri = userPost.images[0])
        // A 120dp thumbnail with rounded corners. Tapping it is the only way to open the sheet.
        Image(
            painter = painter,
            contentDescription = "Thumbnail",
            modifier = Modifier
                .size(120.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable { showSheet.value = true }
        )


        // Modal Bottom Sheet for Full Screen View
        if (showSheet.value) {
            // Shows the same first image as the thumbnail, full width and 90% of the height, with
            // zoom.
            ModalBottomSheet(
                onDismissRequest = { showSheet.value = false },
                sheetState = sheetState
            ) {
                SketchZoomAsyncImage(
                    uri = userPost.images[0],
                    contentDescription = "Image",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.9f)
                        .clip(RoundedCornerShape(16.dp)),
                    alignment = Alignment.Center,
                    state = zoomState,
                    onLoading = {
                        isLoading.value = true
                    },
                    onSuccess = {
                        isLoading.value = false
                    },
                )
            }
        }
    }
}
