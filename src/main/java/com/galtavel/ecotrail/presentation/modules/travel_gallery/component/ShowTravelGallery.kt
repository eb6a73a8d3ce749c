/*
 * Shows the posts from UserPostsViewModel as a horizontal strip of cards. An error line and
 * shimmer placeholders are driven by the same state. ShowTravelGallery takes one snapshot of that
 * state and decides what to draw. ImageSliderTravelGallery draws the real cards and turns a tap
 * into a navigation route that carries the whole post, serialised to JSON and URL-encoded.
 */
package com.galtavel.ecotrail.presentation.modules.travel_gallery.component

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.gson.Gson
import com.galtavel.ecotrail.data.domain.model.UserPost
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.shimmerEffect
import com.galtavel.ecotrail.presentation.modules.travel_gallery.viewModel.UserPostsViewModel
import com.galtavel.ecotrail.utils.images.NetworkImage
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * The travellers' posts in a row, with an error message or placeholders while they load.
 */
@Composable
fun ShowTravelGallery(
    modifier: Modifier,
    navController: NavController,
    viewModel: UserPostsViewModel = hiltViewModel()
) {
    // The value is read once, and this one snapshot is used for all three checks below.
    val state = viewModel.state.value

    // The three branches are independent and all draw into the same Box. If the state sets more
    // than one of them, the error, the placeholders and the cards overlap.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The check is isNotBlank, so an error made only of spaces shows nothing.
        if (state.error.isNotBlank()) {
            // align(Center) places this text in the middle of the Box, overriding the Box's
            // TopStart content alignment.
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
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // There are always five shimmer tiles, whatever the number of posts. Each is 160dp
                // square, the same size as a real card's image.
                items(5) {
                    Box(
                        modifier = Modifier
                            .size(160.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .shimmerEffect()
                    )
                }
            }
        }
        // An empty list draws no row. With no error and no loading as well, the Box stays empty.
        if (state.userPosts.isNotEmpty()) {
            ImageSliderTravelGallery(state.userPosts, navController)
        }
    }
}

/**
 * One card per post: its first picture, the poster's name and the description. A tap opens the
 * whole post, passed as URL-encoded JSON.
 */
@Composable
fun ImageSliderTravelGallery(userPosts: List<UserPost>, navController: NavController) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // No key is given, so items are identified by their position in the list.
        items(userPosts) { userPost ->
            Column(
                modifier = Modifier
                    .width(160.dp)
                    .clickable {
                        // A new Gson is built on each tap. The JSON is URL-encoded so that a "/"
                        // inside it cannot split the route. For example, a description "a/b"
                        // becomes "a%2Fb".
                        val encodedPost = URLEncoder.encode(Gson().toJson(userPost), StandardCharsets.UTF_8.toString())
                        // The full encoded post is logged on every tap.
                        Log.i("ShowTravel", "ImageSliderTravelGallery: $encodedPost")
                        // The encoded JSON becomes a single path segment after the
                        // SingleZoomGalleryUI route.
                        navController.navigate("${EcoNavGraph.SingleZoomGalleryUI.route}/$encodedPost")
                    }
            ) {
                // firstOrNull gives an empty url for a post with no images, instead of throwing as
                // first() would.
                NetworkImage(
                    modifier = Modifier
                        .size(160.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    url = userPost.images.firstOrNull() ?: "",
                    contentDescription = userPost.description
                )
                // The name is cut to one line, so the description always starts one line below it.
                Text(
                    text = userPost.name,
                    modifier = Modifier.padding(top = 4.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The description is capped at two lines, and longer text ends with an ellipsis.
                Text(
                    text = userPost.description,
                    fontSize = 12.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
