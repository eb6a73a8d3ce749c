/*
 * Shows a trail either as a point on a Google Map or as a list of its map images, plus a
 * full-screen zoomable view of one image. GuideMapSingleComposeUI picks the mode from requestFrom.
 * The two map strings give a map with a marker and a button that hands the coordinates to the
 * Google Maps app; any other value lists the trail's images. Tapping an image card navigates to
 * the zoomable route, passing the image name, title and place name as path segments.
 * OpenZoomAbleSingleImage decodes the name and rebuilds the server URL from it. Drawer gestures
 * are off while the main screen is in composition and are restored when it leaves.
 */
package com.galtavel.ecotrail.presentation.modules.guide_map.component

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.github.panpf.zoomimage.SketchZoomAsyncImage
import com.github.panpf.zoomimage.rememberSketchZoomState
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.model.HomeTrails
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.modules.eco_at_glance.component.SubHeading
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.shimmerEffect
import com.galtavel.ecotrail.presentation.ui.theme.displayFontFamily
import com.galtavel.ecotrail.utils.images.NetworkImage
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Blocks the navigation drawer's gestures for as long as it is composed, then renders either the
 * map view or the image list for homeTrail.
 */
@Composable
fun GuideMapSingleComposeUI(
    modifier: Modifier = Modifier,
    homeTrail: HomeTrails = HomeTrails(
        "",
        "Trail1",
        "",
        "",
        "",
        "",
        ""
    ),
    requestFrom: String = "Track Your Location",
    navController: NavHostController,
    setDrawerGesturesEnabled: (enabled: Boolean) -> Unit,
) {
    // Keyed on Unit, so this runs once when the screen enters composition. Gestures stay off until
    // the DisposableEffect below turns them back on.
    LaunchedEffect(Unit) {
        setDrawerGesturesEnabled(false)
    }

    // onDispose runs when the screen leaves composition, for example on navigating away, so the
    // drawer works again on the next screen.
    DisposableEffect(Unit) {
        onDispose {
            setDrawerGesturesEnabled(true)
        }
    }

    // This runs on every recomposition, not just once.
    Log.i("ECOTRAIL", "GuideMapSingleComposeUI: $requestFrom")

    // Matching is on exact strings. Any other value, including a different letter case, falls
    // through to the image list.
    when (requestFrom) {
        "Track Your Location", "Google Map" -> {
            val trailPosition = LatLng(homeTrail.latitude.toDouble(), homeTrail.longitude.toDouble())
            // The initializer runs only when the state is first created, so the starting zoom of
            // 10 is not reapplied on recomposition and the user's panning is kept.
            val cameraPositionState = rememberCameraPositionState {
                position = CameraPosition.fromLatLngZoom(trailPosition, 10f)
            }

            // The marker state is created on first composition and reused afterwards.
            val markerState = remember {
                MarkerState(position = trailPosition)
            }

            Column(modifier = modifier) {
                // weight(1f) gives the map all the column height left over after the button below
                // is measured.
                GoogleMap(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .weight(1f),
                    cameraPositionState = cameraPositionState,
                    uiSettings = MapUiSettings(
                        rotationGesturesEnabled = true,
                        scrollGesturesEnabled = true,
                        tiltGesturesEnabled = true,
                        zoomGesturesEnabled = true
                    )
                ) {

                    // Tapping the marker shows title and snippet in its info window.
                    Marker(
                        state = markerState,
                        title = homeTrail.trailName,
                        snippet = homeTrail.placeName
                    )
                }

                // The context is captured during composition because the click lambda below runs
                // outside it and needs it to start an activity.
                val context = LocalContext.current
                val latitude = homeTrail.latitude
                val longitude = homeTrail.longitude

                // The raw strings are used here, not the parsed doubles: "27.7" and "85.3" give
                // "geo:27.7,85.3?q=27.7,85.3". The q part repeats the point so the app marks it.
                // setPackage limits the intent to the Google Maps app. When no activity matches,
                // resolveActivity returns null and a toast is shown instead of calling
                // startActivity.
                ElevatedButton(
                    onClick = {
                        val uri = "geo:$latitude,$longitude?q=$latitude,$longitude"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        intent.setPackage("com.google.android.apps.maps")

                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        } else {
                            Toast.makeText(
                                context,
                                "Google Maps is not installed",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    colors = ButtonDefaults.elevatedButtonColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer,
                        contentColor = MaterialTheme.colorScheme.primary
                    ),
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 24.dp)
                        .fillMaxWidth(fraction = 0.8f)
                        .align(Alignment.CenterHorizontally),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // contentPadding is zero, so this wrapper alone supplies the button's vertical
                    // padding.
                    Column(
                        modifier = Modifier.padding(top = 4.dp, bottom = 4.dp)
                    ) {
                        Text(
                            text = "Open this trail",
                            fontSize = 16.sp,
                            fontFamily = displayFontFamily,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }

        else -> {
            Column(
                modifier = modifier
                    .padding(start = 16.dp, end = 16.dp)
            ) {
                SubHeading("Map(s)")

                // "a.png;b.png" yields two cards. An empty string still yields one empty name, and
                // a trailing semicolon adds one more empty item.
                val imagesList = homeTrail.trailMapImage.split(";")
                LazyColumn(modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)) {
                    // Each image name becomes its own card, in the order the names appear in the
                    // string.
                    items(imagesList) { image ->
                        SingleMapViewUI(
                            modifier = Modifier,
                            image = image,
                            title = homeTrail.trailName,
                            subTitle = homeTrail.placeName,
                            navController = navController
                        )
                    }
                }
            }
        }
    }
}

/**
 * Turns one stored image name into a clickable card. A tap navigates to the zoomable screen for
 * that image.
 */
@Composable
private fun SingleMapViewUI(
    modifier: Modifier,
    image: String,
    title: String,
    subTitle: String,
    navController: NavHostController,
) {
    // No separator is inserted before "uploads/", so SERVER_URL itself has to end with one.
    val imageUrl =
        "${SERVER_URL}uploads/" + image
    SingleMapCard(
        modifier.padding(top = 0.dp)
            .fillMaxWidth(1.0f), imageUrl
    ) {
        // Each value is one route segment, which Navigation decodes; the image is URL-encoded first,
        // since the zoomable screen URL-decodes it once more.
        val imageSegment = Uri.encode(URLEncoder.encode(image, StandardCharsets.UTF_8.toString()))
        // Title and subtitle are encoded only once, because the zoom screen uses them as
        // Navigation delivers them. For the image, "a b.png" becomes "a+b.png" and then
        // "a%2Bb.png". Navigation hands back "a+b.png", and URLDecoder restores "a b.png".
        navController.navigate("${EcoNavGraph.OpenZoomAbleSingleImage.route}/$imageSegment/${Uri.encode(title)}/${Uri.encode(subTitle)}")
    }
}

/**
 * Whatever onClick returns is discarded. T only lets lambdas with any result type be passed in.
 */
@Composable
fun <T> SingleMapCard(modifier: Modifier, image: String, onClick: () -> T) {
    Card(
        modifier = modifier
            .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 16.dp)
    ) {
        // The whole image is the click target. Crop scales it to fill the card, trimming any
        // overflow.
        NetworkImage(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .fillMaxHeight(1.0f)
                .clickable { onClick() }, url = image, "", contentScale = ContentScale.Crop
        )
    }
}

/**
 * image arrives still URL-encoded once, and it is decoded before the URL is built. title heads the
 * screen and is also passed to the image as its content description.
 */
@Composable
fun OpenZoomAbleSingleImage(
    modifier: Modifier = Modifier,
    image: String = "Image",
    title: String = "Title",
    subHeading: String = "Sub-Heading"
) {
    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
    ) {

        SubHeading(title)

        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(1.0f)
                .background(
                    MaterialTheme.colorScheme.tertiaryContainer
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = subHeading,
                modifier = Modifier.padding(2.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = displayFontFamily
            )
        }

        Log.i("GuideMapSingleUI", "GuideMapSingleUI: $image")

        // The flag starts true, so the shimmer appears before the loader reports anything.
        // remember keeps the flag across recompositions.
        val isLoading = remember { mutableStateOf(true) }
        val zoomState = rememberSketchZoomState()

        // The placeholder is drawn only while isLoading is true. The image callbacks below are
        // what change it.
        if (isLoading.value) {
            Column {
                Box(
                    modifier = shimmerEffect(
                        modifier = Modifier
                            .padding(top = 16.dp, bottom = 8.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .fillMaxWidth()
                            .fillMaxHeight()
                    )
                )
            }
        }

        // This decoding reverses the URLEncoder step in SingleMapViewUI, so "a+b.png" becomes "a
        // b.png" before it is appended.
        val imageUrl =
            "${SERVER_URL}uploads/" + URLDecoder.decode(
                image,
                StandardCharsets.UTF_8.toString()
            )

        // onError also clears isLoading, so the shimmer stops after a failed load as well.
        // zoomState is remembered, so zoom and pan are kept across recompositions.
        SketchZoomAsyncImage(
            imageUrl,
            title,
            modifier = Modifier
                .padding(top = 16.dp, bottom = 8.dp)
                .fillMaxWidth()
                .fillMaxHeight(),
            onLoading = {
                isLoading.value = true
            },
            onSuccess = {
                isLoading.value = false
                Log.i("GuideMapSingleUI", "GuideMapSingleUI: image loaded")
            },
            onError = {
                isLoading.value = false
            },
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            state = zoomState
        )
    }
}
