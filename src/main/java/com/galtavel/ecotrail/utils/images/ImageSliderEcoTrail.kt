/*
 * Shows a horizontal strip of home-screen banners from HomeBannerViewModel: error text, a row of
 * shimmer placeholders while loading, and the banner cards once the list is non-empty. Each card
 * shows a remote picture taken from SERVER_URL plus "uploads/", and tapping it sends a URL-encoded
 * JSON UserPost to the zoom gallery route. Below each picture, FavoriteIcon loads likes from a
 * HomeLikeViewModel kept for that banner and changes them through toggleLike, which needs a user
 * JSON in the "eco_pref" preferences and otherwise opens login. Sharing runs in two steps: the
 * view model downloads the image, and when its file state reports a file name, share sends that
 * cached file through a FileProvider chooser and the name is cleared.
 */
package com.galtavel.ecotrail.utils.images

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.compose.SubcomposeAsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.gson.Gson
import com.galtavel.ecotrail.R
import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.model.HomeBanner
import com.galtavel.ecotrail.data.domain.model.User
import com.galtavel.ecotrail.data.domain.model.UserPost
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.modules.home.viewModel.HomeBannerViewModel
import com.galtavel.ecotrail.presentation.modules.home.viewModel.HomeLikeViewModel
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.shimmerEffect
import java.io.File
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * The error, loading and banner checks are separate ifs, not an if-else chain, so a state that
 * sets more than one shows their contents stacked in the same box.
 */
@Composable
fun ShowEcoTrailBanner(modifier: Modifier,
                       navController: NavController = rememberNavController(),
                       viewModel: HomeBannerViewModel = hiltViewModel()) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val state = viewModel.state.value
        if (state.error.isNotBlank()) {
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
        if (state.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp)
            ) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Display shimmer effect for each item
                    items(10) {
                        // Ten placeholders are always drawn. Each one gets the caller's modifier
                        // as it is, and the placeholder then adds its fixed 300.dp width on top.
                        ShowEcoTrailBannerPlaceholder(modifier)
                    }
                }
            }


        }
        // An empty list with no error and no loading flag leaves the box blank.
        if (state.banners.isNotEmpty()) {
            ImageSlider(state.banners, navController)
        }
    }
}

/**
 * Width and height are plain ints read as dp, so (120, 80) gives a 120.dp by 80.dp picture,
 * cropped to fill it. Nothing is drawn while loading or on failure.
 */
@Composable
fun NetworkImage(url: String, contentDescription: String?, width: Int, height: Int) {
    val painter = rememberAsyncImagePainter(
        model = url,
    )

    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = Modifier
            .width(width.dp)
            .height(height.dp),
        contentScale = ContentScale.Crop
    )
}

/**
 * Fills all the space the parent offers and applies the caller's content scale. It has no loading
 * or error content.
 */
@Composable
fun NetworkImage(
    url: String,
    contentDescription: String?,
    contentScale: ContentScale,
) {
    val painter = rememberAsyncImagePainter(
        model = url,
    )

    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = Modifier
            .fillMaxWidth(1f)
            .fillMaxHeight(1f),
        contentScale = contentScale
    )
}

/**
 * Takes a Uri instead of a String. The caller's modifier is used unchanged, so the caller alone
 * decides the size.
 */
@Composable
fun NetworkImage(
    modifier: Modifier,
    url: Uri,
    contentDescription: String?,
    contentScale: ContentScale,
) {
    val painter = rememberAsyncImagePainter(
        model = url,
    )

    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale
    )
}

/**
 * HomeBannerUI reaches this overload because it passes a String url together with a modifier. The
 * caller's modifier comes before fillMaxWidth and fillMaxHeight, so a height set earlier, such as
 * the banner's 200.dp, still limits the result.
 */
@Composable
fun NetworkImage(
    modifier: Modifier=Modifier,
    url: String,
    contentDescription: String?,
    contentScale: ContentScale=ContentScale.Crop,
) {
    val context = LocalContext.current
    // Crossfade fades the decoded picture in over the shimmer instead of swapping it in at once.
    val imageRequest = ImageRequest.Builder(context)
        .data(
            data = url
        )
        .crossfade(true)
        .build()

    // The loading slot reuses the same modifier chain with a shimmer added, so the placeholder
    // takes the picture's space. On failure only the red text is shown.
    SubcomposeAsyncImage(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        model = imageRequest,
        loading = {
            Box(modifier = modifier.fillMaxWidth().fillMaxHeight().shimmerEffect())
        },
        contentDescription = contentDescription,
        error = {
            Text(text = "something went wrong",
                style = MaterialTheme.typography.bodyMedium,
                color = Color.Red
            )
        },
        contentScale = contentScale
    )
}

/**
 * Items are not keyed, so Compose tracks each banner card by its position in the list.
 */
@Composable
fun ImageSlider(
    homeBanners: List<HomeBanner> = emptyList<HomeBanner>(),
    navController: NavController= rememberNavController()
) {

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ){
        items(homeBanners) { homeBanner ->
            HomeBannerUI(homeBanner = homeBanner, navController = navController)
        }
    }

}

/**
 * The card rounds only its top corners, and FavoriteIcon below it rounds only its bottom corners,
 * so the two read as one card. The same modifier goes to both the picture and the bar.
 */
@Composable
fun HomeBannerUI(
    modifier: Modifier = Modifier,
    homeBanner: HomeBanner,
    navController: NavController,
) {
    Column(
        modifier
            .fillMaxWidth(1f)
    ) {
        Card(

            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),

            shape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            ),

            ) {
            // On tap the banner becomes a UserPost holding a single image URL (the same one shown
            // here) and an empty userid. The JSON is URL-encoded so its slashes and braces stay
            // inside one route segment. URLEncoder uses form encoding, so a space in "a b.jpg"
            // becomes '+' and not "%20".
            NetworkImage(
                modifier = modifier
                    .height(200.dp)
                    .clickable(
                        onClick = {
                            val userPost = UserPost(
                                description = homeBanner.description,
                                id = homeBanner.id,
                                images = listOf("${SERVER_URL}uploads/"+homeBanner.image),
                                name = homeBanner.placeName,
                                userid = ""
                            )
                            // Encode the UserPost object to JSON
                            var encodedPosts = Gson().toJson(userPost)
                            encodedPosts =
                                URLEncoder.encode(
                                    encodedPosts,
                                    StandardCharsets.UTF_8.toString()
                                )
                            Log.i("ShowTravel", "ImageSliderTravelGallery: ${encodedPosts}")
                            navController.navigate("${EcoNavGraph.SingleZoomGalleryUI.route}/$encodedPosts")
                        },
                    ),
                url = "${SERVER_URL}uploads/${homeBanner.image}",
                contentDescription = homeBanner.description,
            )
        }

        // Gets the same modifier as the picture, so any outer width or padding applies to both
        // parts of the card.
        FavoriteIcon(
            modifier = modifier,
            homeBanner = homeBanner,
            navController = navController
        )

    }

}

@Composable
fun FavoriteIcon(
    modifier: Modifier,
    homeBanner: HomeBanner,
    navController: NavController
) {
    // One ViewModel per banner, keyed by the banner id
    val viewModelLike: HomeLikeViewModel = hiltViewModel(key = homeBanner.id)
    // Reading state.value here makes the bar recompose whenever this banner's view model publishes
    // a new like state.
    val likeResponse = viewModelLike.state.value


    val context = LocalContext.current
    // Keyed on Unit, this runs once each time the bar enters composition. A login or logout while
    // it stays on screen is not seen until it leaves and comes back.
    LaunchedEffect(Unit) {
        // Load data when the Composable is first composed
        val sharedPreferences = context.getSharedPreferences("eco_pref", Context.MODE_PRIVATE)
        val userJson = sharedPreferences.getString("user_model", null)

        if (userJson != null) {
            val user = Gson().fromJson(userJson, User::class.java)
            // Gson.fromJson throws on malformed JSON, and nothing here catches it.
            viewModelLike.getBannerLike(user.id, homeBanner.id)
        }else{
            // Without a stored user, the id "0" is sent, so guests still get the like count for
            // the banner.
            viewModelLike.getBannerLike("0", homeBanner.id)
        }

    }

    // Square top corners and rounded bottom corners fit under the card's picture, which has the
    // opposite rounding.
    Row(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = 16.dp,
                bottomStart = 16.dp
            ))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .padding(8.dp)
    ) {
        Text(
            text = homeBanner.placeName,
            modifier = Modifier
                .padding(end = 8.dp)
                .align(Alignment.CenterVertically),
            style = MaterialTheme.typography.bodyMedium
        )

        // The weighted spacer takes all free width, which pushes the like, progress and share
        // controls to the end of the row.
        Spacer(modifier = Modifier.weight(1f))

        // UI state
        var isLiked by remember { mutableStateOf(false) }
        // The value is overwritten on every recomposition, so the heart tint always follows the
        // latest isLikedByMe and not any local toggle.
        isLiked = likeResponse.likeResponse.isLikedByMe
        // Kept with rememberSaveable, so it survives configuration changes. It is written only in
        // the status-true branch and read again in the else branch, so the last count text stays
        // shown. For example, a response with status true and count 3 sets "3 Likes", and a later
        // response with status false still shows "3 Likes".
        var likeText by rememberSaveable {
            mutableStateOf("")
        }

        // The heart grows to 1.5 times its size while a like request is loading and eases back to
        // 1 over 500 ms when it ends.
        val animatedScale by animateFloatAsState(
            targetValue = if (likeResponse.isLoading) 1.5f else 1f,
            animationSpec = tween(durationMillis = 500, easing = LinearOutSlowInEasing),
            label = ""
        )

        // Shown once for each new error, not on every recomposition while it stays set.
        LaunchedEffect(likeResponse.error) {
            // An empty string means no error. Clearing the error back to "" restarts the effect
            // but shows no toast.
            if (likeResponse.error.isNotEmpty()) {
                Toast.makeText(context, likeResponse.error, Toast.LENGTH_SHORT).show()
            }
        }

        // Both branches draw the same clickable heart. They differ only in where the count text
        // comes from: a fresh count here, and the cached likeText otherwise.
        if (likeResponse.likeResponse.status) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Display icon
                Icon(
                    imageVector = Icons.Filled.Favorite,
                    contentDescription = stringResource(R.string.menu_home),
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable {
                            // Handle the like toggle
                            toggleLike(context, viewModelLike, homeBanner, navController)
                        }
                        .align(Alignment.CenterVertically)
                        .padding(4.dp)
                        .graphicsLayer(scaleX = animatedScale, scaleY = animatedScale),
                    tint = if (isLiked) Color.Red else MaterialTheme.colorScheme.primary
                )
                // A count of 1 gives "1 Like" and 2 gives "2 Likes". A count of zero or less hides
                // the text here but leaves any earlier likeText stored for the other branch.
                if (likeResponse.likeResponse.likeCount.toInt() > 0) {
                    val likeCount = likeResponse.likeResponse.likeCount.toInt()
                    val likesText = if (likeCount == 1) "Like" else "Likes"

                    likeText = "$likeCount $likesText"

                    Text(
                        text = likeText,
                        modifier = Modifier.padding(end = 8.dp),
                        fontSize = 12.sp,
                        fontStyle = FontStyle.Italic,
                        fontWeight = FontWeight.Light,
                        fontFamily = FontFamily.Serif
                    )
                }
            }

        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Display icon
                Icon(
                    imageVector = Icons.Filled.Favorite,
                    contentDescription = stringResource(R.string.menu_home),
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable {
                            // Handle the like toggle
                            toggleLike(context, viewModelLike, homeBanner, navController)
                        }
                        .align(Alignment.CenterVertically)
                        .padding(4.dp)
                        .graphicsLayer(scaleX = animatedScale, scaleY = animatedScale),
                    tint = if (isLiked) Color.Red else MaterialTheme.colorScheme.primary
                )
                // Shows whatever count text was last built while the status was true, or nothing
                // if no count was ever built.
                if (likeText.isNotEmpty()) {

                    Text(
                        text = likeText,
                        modifier = Modifier.padding(end = 8.dp),
                        fontSize = 12.sp,
                        fontStyle = FontStyle.Italic,
                        fontWeight = FontWeight.Light,
                        fontFamily = FontFamily.Serif
                    )
                }

            }

        }

        // Download progress is kept apart from the like state. Tapping share only starts
        // downloadImage, and the actual sharing happens in a later recomposition.
        val checkFileState = viewModelLike.stateFile.value
        if (checkFileState.isLoading) {
            // A progress above 0 draws a determinate ring filled to that fraction. At exactly 0 an
            // indeterminate spinner is shown.
            if (checkFileState.progress > 0f) {
                CircularProgressIndicator(
                    progress = { checkFileState.progress },
                    modifier = Modifier.size(30.dp),
                    trackColor = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
                )
            }else{
                CircularProgressIndicator(
                    modifier = Modifier.size(30.dp),
                    trackColor = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
                )
            }
        }

        // Display share icon
        Icon(
            imageVector = Icons.Outlined.Share,
            contentDescription = stringResource(R.string.menu_home),
            modifier = Modifier
                .clip(CircleShape)
                .align(Alignment.CenterVertically)
                .clickable {
                    // Handle share action
                    viewModelLike.downloadImage("${SERVER_URL}uploads/${homeBanner.image}")
                }
        )
        // When the download reports a file name, the share chooser is opened from inside
        // composition. Calling clearFileName straight after is what stops the chooser from opening
        // again on every recomposition while the name stays set.
        if (checkFileState.fileNameAfterDownload.isNotEmpty()) {

            Log.i("FavoriteIcon", "FavoriteIcon: isNotEmpty" )
            val fileName=checkFileState.fileNameAfterDownload
            Log.i("FavoriteIcon", "FavoriteIcon: file downloaded $fileName" )
            share(context,fileName,homeBanner.description,homeBanner.placeName)

            viewModelLike.clearFileName()
        }




    }
}

/**
 * Looks up the user the same way the initial like load does. A stored user sends createLike, and
 * the view model's new state then repaints the heart. Without one, likes cannot be changed: the
 * app navigates to login and shows a toast.
 */
fun toggleLike(
    context: Context,
    viewModelLike: HomeLikeViewModel,
    homeBanner: HomeBanner,
    navController: NavController
) {
    val sharedPreferences = context.getSharedPreferences("eco_pref", Context.MODE_PRIVATE)
    val userJson = sharedPreferences.getString("user_model", null)

    if (userJson != null) {
        val user = Gson().fromJson(userJson, User::class.java)

        viewModelLike.createLike(user.id, homeBanner.id)
    } else {
        // If user data is not found, navigate to login screen
        navController.navigate(EcoNavGraph.LoginCompose.route)
        Toast.makeText(context, "Please login to continue..", Toast.LENGTH_SHORT).show()
    }
}

private fun share(context: Context, fileName: String, description: String,title: String) {
    val file = File(context.cacheDir, fileName)  // Use the passed fileName
    // The authority must match a FileProvider declared by the app with the package name plus
    // ".provider", and the file must be in a path that provider exposes. Otherwise getUriForFile
    // throws IllegalArgumentException.
    val imageUri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)

    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        // The wildcard image type lets any app that accepts images show up in the chooser,
        // whatever format was downloaded.
        type = "image/*"
        putExtra(Intent.EXTRA_STREAM, imageUri)
        putExtra(Intent.EXTRA_TEXT, description)  // Use the passed description
        putExtra(Intent.EXTRA_SUBJECT, title)     // Use the passed title for the subject
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // requires FLAG_ACTIVITY_NEW_TASK.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(Intent.createChooser(shareIntent, "Share Image"))
}

/**
 * Copies the layout of the FavoriteIcon bar, with an inversePrimary background and bottom-only
 * rounding. A shimmer bar stands in for the place name, and the heart and share icons are static
 * with no click handlers.
 */
@Composable
fun FavoriteIconShimmer(modifier: Modifier) {
    Row(
        modifier = modifier
            .padding(top = 0.dp)
            .clip(
            RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = 16.dp,
                bottomStart = 16.dp
            ))
            .background(MaterialTheme.colorScheme.inversePrimary)
            .padding(8.dp)
    ) {
        // The bar takes 80% of the row's width. Padding comes after the size, so the 8.dp end gap
        // is taken from inside that width.
        Box(modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth(0.8f)
            .height(30.dp)
            .padding(end = 8.dp)
            .shimmerEffect())

        Spacer(modifier = Modifier.weight(1f))
        Icon(
            imageVector = Icons.Filled.Favorite,
            contentDescription = stringResource(R.string.menu_home),
            modifier = Modifier
                .clip(CircleShape)
                .align(Alignment.CenterVertically)
                .padding(4.dp),
            tint = Color.Red
        )
        Icon(
            imageVector = Icons.Outlined.Share,
            contentDescription = stringResource(R.string.menu_home),
            modifier = Modifier
                .clip(CircleShape)
                .align(Alignment.CenterVertically)
                .padding(4.dp)
        )

    }

}

/**
 * Placeholder in the shape of one banner: a shimmering picture over the like-bar placeholder.
 */
@Composable
fun ShowEcoTrailBannerPlaceholder(modifier: Modifier) {
    // The fixed 300.dp width lets several placeholder cards sit side by side in the row, unlike
    // the real banner cards, which fill the width.
    Column(modifier = modifier.width(300.dp)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .shimmerEffect()
        )
        FavoriteIconShimmer(modifier = Modifier.fillMaxWidth())
    }
}
