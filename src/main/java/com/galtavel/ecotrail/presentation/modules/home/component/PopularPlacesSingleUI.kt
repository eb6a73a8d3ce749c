/*
 * Shows one trail as a Compose card: a large zoomable trail image with a shimmer while it loads,
 * the trail and place names, and four image tiles that open other screens. The image loader's
 * callbacks set a remembered isLoading flag, and that flag decides whether the shimmer Box is
 * drawn. The two gallery tiles navigate to the attraction gallery route with a fixed category
 * segment, the trail id and the encoded trail name. The two map tiles turn the whole HomeTrails
 * into JSON with Gson, encode it twice and pass it to the single guide map route, followed by a
 * mode segment. All navigation goes through the navController passed in.
 */
package com.galtavel.ecotrail.presentation.modules.home.component

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.github.panpf.sketch.compose.PainterState
import com.github.panpf.zoomimage.SketchZoomAsyncImage
import com.github.panpf.zoomimage.rememberSketchZoomState
import com.google.gson.Gson
import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.model.HomeTrails
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.shimmerEffect
import com.galtavel.ecotrail.utils.images.NetworkImage
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * homeTrails supplies trailImage, trailName, placeName and id for the card and gallery routes, and
 * is serialized whole for the map routes, so every field it holds ends up in those map routes.
 */
@Composable
fun PopularPlacesSingleUI(
    modifier: Modifier = Modifier,
    navController: NavController = rememberNavController(),
    homeTrails: HomeTrails = HomeTrails(
        "Hello",
        "Trail name",
        "",
        "Jordan",
        "",
        "",
        ""
    )

) {
    // Used as the Log tag for each loading, success, error and map message below.
    val tag = "PopularPlacesSingleUI"
    Column(modifier = modifier.padding(16.dp)) {//main div to show place wise details


        Column(modifier = Modifier.fillMaxWidth(1f).fillMaxHeight(.5f)) {//main image for place
            val sketchZoomState = rememberSketchZoomState()
            // Starts true so the shimmer shows before any loader callback runs. It is remembered
            // without keys, so if a different trail is shown in the same place, the old value
            // stays until the next callback.
            var isLoading by remember {
                mutableStateOf(
                    true
                )
            }
            // The shimmer Box is composed only while isLoading holds, and it uses the same rounded
            // 16dp clip as the image.
            if (isLoading) {
                Box(
                    modifier = shimmerEffect(
                        modifier = Modifier
                            .align(alignment = Alignment.CenterHorizontally)
                            .fillMaxHeight(1f)
                            .fillMaxWidth(1f)
                            .clip(RoundedCornerShape(16.dp))
                    )
                )
            }

            // No separator is added between SERVER_URL and "uploads/", so SERVER_URL must end with
            // one. For example, a trailImage of "a.jpg" gives SERVER_URL + "uploads/a.jpg".
            val imageURI = "${SERVER_URL}uploads/${homeTrails.trailImage}"
            // For example, trailName "Ridge" and placeName "Valley" give the description "Ridge in
            // Valley".
            val imageDesc = homeTrails.trailName + " in " + homeTrails.placeName
            // Each callback is wrapped in remember without keys, so the same lambda instances are
            // passed on every recomposition. They write to the isLoading state holder, which makes
            // this block recompose.
            SketchZoomAsyncImage(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .fillMaxHeight(1f)
                    .fillMaxWidth(1f)
                    .clip(RoundedCornerShape(16.dp)),
                uri = imageURI,
                contentScale = ContentScale.Crop,
                contentDescription = imageDesc,
                alignment = Alignment.TopCenter,
                zoomState = sketchZoomState,
                onLoading = remember {
                    { _: PainterState.Loading ->
                        Log.i(tag, "PopularPlacesSingleUI: onLoading")

                        isLoading = true
                    }
                },
                onSuccess = remember {
                    { _: PainterState.Success ->
                        Log.i(tag, "PopularPlacesSingleUI: onSuccess")

                        // A successful load is the only path that sets the flag to false and
                        // removes the shimmer.
                        isLoading = false
                    }
                },
                onError = remember {
                    { _: PainterState.Error ->
                        // keep the shimmer visible when the image fails
                        isLoading = true
                        Log.i(tag, "PopularPlacesSingleUI: error")
                    }
                },
            )
        }

        // In this row the trail name takes the leftover width through weight(1f), and the place
        // name keeps its natural width at the right end.
        Row(
            //description and name of the place
            modifier = Modifier
                .padding(start = 0.dp, top = 16.dp)
                .fillMaxWidth()
        ) {//trail name and place name
            Text(
                text = homeTrails.trailName,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                modifier = Modifier.weight(1f)
            )


            Text(
                text = homeTrails.placeName,
                fontWeight = FontWeight.Bold,
                fontSize = 22.sp,
                modifier = Modifier.padding(end = 0.dp)
            )
        }


        Row(
            modifier = Modifier.padding(top = 8.dp),
        ) {//attraction galleries
            // Keyed on navController and homeTrails, so the lambda is rebuilt when either changes
            // and the route always uses the current id and name. For example, id "7" and trailName
            // "Wadi Trail" give route + "/4/7/Wadi+Trail", because URLEncoder turns the space into
            // "+".
            val onNatural = remember(navController, homeTrails) {
                {
                    // The route is the gallery route, a fixed segment, the id and the URL-encoded
                    // trailName, joined by "/". The only difference from onCulture is the fixed
                    // segment, 4 here and 5 there.
                    navController.navigate(EcoNavGraph.AttractionGalleryComposeUI.route + "/4/" + homeTrails.id + "/" + URLEncoder.encode(homeTrails.trailName, StandardCharsets.UTF_8.toString()))
                }
            }

            val onCulture = remember(navController, homeTrails) {
                {
                    navController.navigate(EcoNavGraph.AttractionGalleryComposeUI.route + "/5/" + homeTrails.id + "/" + URLEncoder.encode(homeTrails.trailName, StandardCharsets.UTF_8.toString()))
                }
            }

            // Both gallery tiles use weight(1f), so they split the row width equally at a fixed
            // 150dp height. The image's own weight(1f) gives it the height left after the caption.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(150.dp)
                    .padding(end = 8.dp)
            ) {
                // clip comes before clickable, so the touch indication is drawn inside the rounded
                // 8dp corners.
                NetworkImage(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = onNatural),
                    url = "${SERVER_URL}uploads/mountain_road2.png",
                    contentDescription = "",
                    contentScale = ContentScale.Crop
                )
                Text(text = "Natural Attraction", modifier = Modifier.padding(top = 4.dp))
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(150.dp)
                    .padding(start = 8.dp)
            ) {
                NetworkImage(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = onCulture),
                    url = "${SERVER_URL}uploads/buddhist.png",
                    contentDescription = "",
                    contentScale = ContentScale.Crop
                )
                Text(text = "Cultural Attraction", modifier = Modifier.padding(top = 4.dp))
            }
        }
        //map section
        Row(modifier = Modifier.padding(top = 8.dp)) {
            // Keyed like the gallery lambdas, so the JSON is built from the trail shown at click
            // time.
            val onMaps = remember(homeTrails, navController) {
                {
                    // A new Gson instance is made on each click; the JSON covers every field
                    // HomeTrails holds.
                    val gson = Gson()
                    var trailsString = gson.toJson(homeTrails)
                    // The JSON is URL-encoded so that its slashes, quotes and braces cannot split
                    // or break the route's path segments. For example, {"id":"1"} becomes
                    // %7B%22id%22%3A%221%22%7D. URLEncoder turns spaces into "+" rather than %20.
                    // Navigation decodes the segment before the trail screen URL-decodes it, so a
                    // "+" in a name needs both encodings.
                    trailsString =
                        Uri.encode(URLEncoder.encode(trailsString, StandardCharsets.UTF_8.toString()))
                    Log.i(tag, "PopularPlacesSingleUI: from Maps ")
                    // The route is the guide map route, then "/", the encoded JSON, then "/Maps".
                    // Uri.encode turns each "%" from URLEncoder into "%25", so {"id":"1"} becomes
                    // %257B%2522id%2522%253A%25221%2522%257D, and "Wadi Trail" becomes
                    // Wadi%2BTrail.
                    navController.navigate(EcoNavGraph.GuideMapSingleComposeUI.route + "/$trailsString" + "/Maps")
                }
            }

            // Builds the JSON segment exactly as onMaps does. Only the last segment differs:
            // "Google Map", which includes a space that is passed to navigate without encoding.
            val onGoogleMap = remember(homeTrails, navController) {
                {
                    val gson = Gson()
                    var trailsString = gson.toJson(homeTrails)
                    trailsString =
                        Uri.encode(URLEncoder.encode(trailsString, StandardCharsets.UTF_8.toString()))
                    Log.i(tag, "PopularPlacesSingleUI: from Maps ")
                    navController.navigate(EcoNavGraph.GuideMapSingleComposeUI.route + "/$trailsString" + "/Google Map")
                }
            }

            // This tile uses the same layout as the gallery tiles, with equal weight and 150dp
            // height. Tapping the image runs onMaps.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(150.dp)
                    .padding(end = 8.dp)
            ) {
                NetworkImage(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = onMaps),
                    url = "${SERVER_URL}uploads/Map.jpg",
                    contentDescription = "",
                    contentScale = ContentScale.Crop
                )
                Text(text = "Map", modifier = Modifier.padding(top = 4.dp))
            }

            // This tile mirrors the Map tile but runs onGoogleMap, so the two routes differ only
            // in their final mode segment.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(150.dp)
                    .padding(start = 8.dp)
            ) {
                NetworkImage(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = onGoogleMap),
                    url = "${SERVER_URL}uploads/Google_map.jpg",
                    contentDescription = "",
                    contentScale = ContentScale.Crop
                )
                // The captions are fixed text and do not depend on homeTrails; only the click
                // lambdas carry trail data.
                Text(text = "Google Map", modifier = Modifier.padding(top = 4.dp))
            }

        }
    }
}
