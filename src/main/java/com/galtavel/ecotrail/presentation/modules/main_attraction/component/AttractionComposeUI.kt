/*
 * Shows one attraction section built from the trails view model's state: an optional error line,
 * shimmer placeholders while loading, and, once trails exist, a header band and a horizontal card
 * row for each place. The error, loading and data checks are separate ifs, so more than one block
 * can appear at once. AttractionComposeUI groups the trails and hands each group to
 * PlaceNameHeader and TrailsRow. EthnoBotanicCard is shared by the real rows and the shimmer.
 * Tapping a card navigates to the gallery route built from the attraction id, the trail id and the
 * section title.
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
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
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.model.HomeTrails
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.modules.eco_at_glance.component.SubHeading
import com.galtavel.ecotrail.presentation.modules.home.viewModel.HomeTrailsViewModel
import com.galtavel.ecotrail.presentation.ui.theme.displayFontFamily
import com.galtavel.ecotrail.utils.images.NetworkImage

/**
 * Without a passed controller, rememberNavController creates a new one for this composition, and
 * card taps navigate on that. attractionId defaults to empty, which leaves an empty segment in the
 * gallery route.
 */
@Composable
fun AttractionComposeUI(
    modifier: Modifier = Modifier,
    navController: NavHostController= rememberNavController(),
    title:String="Natural Attraction",
    attractionId: String="",
    viewModel: HomeTrailsViewModel = hiltViewModel(),
) {
    // The state is read once per composition, and each block below tests a different field of this
    // one snapshot.
    val state = viewModel.state.value
    Column(
        modifier = modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Heading
        SubHeading(title)
        // isNotBlank means an error that is empty or only whitespace shows nothing.
        if (state.error.isNotBlank()) {
            Box(contentAlignment = Alignment.TopStart) {
                Text(
                    text = state.error,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .align(Alignment.Center),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center
                )
            }
        }
        // A fixed two placeholder groups stand in for data of unknown size.
        if (state.isLoading) {
           LazyColumn(modifier= Modifier
               .fillMaxHeight()
               .fillMaxWidth()) {
               items(2){
                   AttractionComposeShimmer()
               }
           }
        }
        if (state.homeTrails.isNotEmpty()) {
            // groupBy keeps the order in which each place first appears and the order of trails
            // within a place; for example, trails A@X, B@Y, C@X give X to [A, C] and Y to [B].
            val trailsGroup = state.homeTrails.groupBy { it.placeName }
            //Card row
            Log.i("MainAttraction", "AttractionComposeUI: $trailsGroup")
            LazyColumn(modifier = Modifier.fillMaxHeight()){
                // Each place adds exactly two lazy items, its header and its row, so the column
                // holds twice as many items as there are distinct places. No keys are given, so
                // items are tracked by position.
                trailsGroup.entries.forEach { (placeName, trails) ->
                    println("Place: $placeName")
                   item {
                       PlaceNameHeader(placeName = placeName) // Show the header
                   }
                    item{
                        TrailsRow(trails = trails,navController=navController, attractionId=attractionId,title=title)
                    }
                }
            }
        }
    }
}

/**
 * Copies the layout of one loaded group: a header-sized bar and a row of two card-sized boxes,
 * each drawn with shimmerEffect.
 */
@Composable
fun AttractionComposeShimmer( ) {
    Column(
       modifier=Modifier,
    ){
        Column(
            modifier = Modifier
        ) {
            //Heading shimmer
            Row(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 16.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.tertiaryContainer),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .fillMaxWidth()
                        .height(24.dp)
                        .shimmerEffect()
                )
            }
            //Card shimmers
            LazyRow(
                modifier = Modifier   ,
                contentPadding = PaddingValues(start = 0.dp,top=16.dp,end=0.dp,bottom=0.dp),
                horizontalArrangement=Arrangement.spacedBy(16.dp)
            ) {
                // The placeholder card has a blank title and image. Its onClick only returns 0,
                // which makes T an Int, and the result is never used.
                items(2) {
                    EthnoBotanicCard(
                        modifier = Modifier
                            .shimmerEffect()
                            .width(180.dp)
                            .height(200.dp)
                            .padding(end = 8.dp), title = "", image = "", onClick = { 0})
                }
            }
        }

    }

}

/**
 * The generic T only lets callers pass a lambda with any return value; the card calls onClick and
 * discards what it returns.
 */
@Composable
fun <T> EthnoBotanicCard(
    modifier: Modifier,
    title:String,
    image:String,
    onClick: () -> T
) {
    Column(
       modifier=modifier,
        verticalArrangement=Arrangement.Top,
        horizontalAlignment= Alignment.Start
    ) {
        // Only the card is clickable, not the caption below it. Its height is clamped to between
        // 200 and 250 dp, and the image fills it and is cropped to fit.
        Card(modifier= Modifier
            .heightIn(min = 200.dp, max = 250.dp)
            .clickable { onClick() }){
            // An empty content description is passed, so the image carries no spoken label.
            NetworkImage(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                image, "", contentScale = ContentScale.Crop
            )
        }
        Text(
            text =  title,
            modifier = Modifier.padding(start=8.dp,top=10.dp,end=8.dp,bottom=8.dp).align(Alignment.CenterHorizontally),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily= displayFontFamily
        )
    }
}

/**
 * Full-width band with the place name centred in it.
 */
@Composable
fun PlaceNameHeader(placeName: String) {
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.tertiaryContainer),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = placeName,
            modifier = Modifier.padding(4.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily
        )
    }
}

/**
 * One card per trail of a place. A tap opens the trail's gallery for this attraction and title.
 */
@Composable
fun TrailsRow(trails: List<HomeTrails>, navController: NavController, attractionId: String, title: String) {
    // Cards are 180 dp wide and 16 dp apart, matching the sizes the shimmer placeholder uses.
    LazyRow(
        contentPadding = PaddingValues(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(trails) { trail ->
            EthnoBotanicCard(
                modifier = Modifier.width(180.dp),
                title = trail.trailName,
                image = "${SERVER_URL}uploads/${trail.trailImage}",
                onClick = {
                    navController.navigate(EcoNavGraph.AttractionGalleryComposeUI.route + "/" + attractionId + "/" + trail.id + "/" + title)
                })
        }
    }
}
