/*
 * Shows the "Know about" screen of the ethno-botanic kiosk module, built from the state held by
 * KnowAboutKioskViewModel. The main composable takes one snapshot of that state. It then checks
 * the error, loading and list parts separately, so more than one section can appear at once. The
 * loading and loaded sections draw the same header and two-column grid, filled with tiles from the
 * private EthnoBotanicSingleKiosk helper: ten shimmering placeholders while loading, and one real
 * tile per entry once loaded. Tapping a real tile navigates to the details list screen, using a
 * route built from the entry's id and encoded name.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.component

import android.net.Uri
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.navigation.compose.rememberNavController
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.viewModel.KnowAboutKioskViewModel
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.shimmerEffect
import com.galtavel.ecotrail.presentation.ui.theme.displayFontFamily
import com.galtavel.ecotrail.utils.images.NetworkImage

/**
 * Taps only reach the app's destinations when the caller passes its own NavController. The default
 * creates a new controller inside this composable.
 */
@Composable
fun KnowAboutKioskComposeUI(
    modifier: Modifier = Modifier,
    navController: NavController = rememberNavController(),
    viewModel: KnowAboutKioskViewModel = hiltViewModel()
) {
    // The value is read once here, and the error, loading and list checks below all use this same
    // snapshot.
    val kioskState = viewModel.state.value
    Column(
        modifier = modifier.padding(start = 16.dp, end = 16.dp)
    ) {
        // Only a non-blank message counts as an error, so an empty or whitespace-only string shows
        // nothing.
        if (kioskState.error.isNotBlank()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // The align modifier overrides the Box's TopStart alignment for this child, so the
                // message is centred in the Box.
                Text(
                    text = kioskState.error,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .align(Alignment.Center),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center
                )
            }
        }

        // This check does not depend on the error check, so placeholders can appear below an error
        // message.
        if (kioskState.isLoading) {
            Column(
                modifier = Modifier.fillMaxHeight(),
            ) {
                Row(modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(1f)
                    .background(color = MaterialTheme.colorScheme.tertiaryContainer),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                    content = {
                        Text(
                            text = "Know about",
                            modifier = Modifier.padding(4.dp),
                            fontWeight = FontWeight.Bold,
                            fontSize = (14).sp,
                            fontFamily = displayFontFamily
                        )
                    })
                // Two fixed columns, with 30dp between them and 16dp between rows. The 16dp top
                // padding separates the first row from the header.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    contentPadding = PaddingValues(top = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(30.dp),
                ) {
                    // Ten placeholder tiles with an empty title, an empty image URL and a click
                    // that does nothing. The shimmer modifier covers the whole tile, both image
                    // and title.
                    items(
                        count = 10,
                        itemContent = {
                            EthnoBotanicSingleKiosk(
                                modifier = Modifier.shimmerEffect(),
                                title = "",
                                image = "",
                                onClick = {}
                            )
                        },
                    )
                }
            }
        }

        // An empty list draws nothing here, not even the header, and no empty-state message is
        // shown.
        if (kioskState.knowAboutKiosk.isNotEmpty()) {
            Column(
                modifier = Modifier.fillMaxHeight()
            ) {
                Row(modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(1f)
                    .background(color = MaterialTheme.colorScheme.tertiaryContainer),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                    content = {
                        Text(
                            text = "Know about",
                            modifier = Modifier.padding(4.dp),
                            fontWeight = FontWeight.Bold,
                            fontSize = (14).sp,
                            fontFamily = displayFontFamily
                        )
                    })
                // Worked route for a tap on an entry with id 7 and name "Tea & Herbs": the route
                // is the details route followed by "/7/Tea%20%26%20Herbs". Uri.encode escapes the
                // space and the ampersand, so the name arrives as one path segment.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    contentPadding = PaddingValues(top = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(30.dp),
                ) {
                    // Each kiosk gets one tile. No key is given, so the grid tracks tiles by
                    // position. A tap opens the item list of that entry, titled with its name.
                    items(
                        items = kioskState.knowAboutKiosk,
                        itemContent = { kiosk ->
                            EthnoBotanicSingleKiosk(
                                modifier = Modifier,
                                title = kiosk.knowAboutName,
                                image = kiosk.image,
                                onClick = {
                                    Log.d("KnowAboutKioskComposeUI", "KnowAboutKioskComposeUI: $kiosk")
                                    navController.navigate(
                                        EcoNavGraph.EthnoBotanicDetailsListComposeUI.route + "/" + kiosk.id + "/" + Uri.encode(kiosk.knowAboutName)
                                    )
                                }
                            )
                        }
                    )
                }
            }
        }
    }
}




/**
 * Because of the type parameter T, any lambda can be passed as onClick. Its return value is
 * ignored.
 */
@Composable
private fun <T> EthnoBotanicSingleKiosk(
    modifier: Modifier,
    title: String,
    image: String,
    onClick: () -> T
) {
    // column with a card holding a 140dp image, followed by the title
    Column(
        modifier = modifier
    ) {
        // The card's corners are rounded to 8dp. Only the image inside it handles clicks, so
        // tapping the title below does nothing.
        Card(
            shape = RoundedCornerShape(8.dp),
            content = {
                NetworkImage(
                    modifier = Modifier
                        .height(140.dp)
                        .fillMaxWidth()
                        .clickable { onClick() },
                    url = image,
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                )
            }
        )

        // The title is centred at 13sp, with 8dp of space above and below and no side padding.
        Text(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
            text = title,
            fontWeight = FontWeight.Normal,
            fontSize = (13).sp,
            textAlign = TextAlign.Center,
            fontFamily = displayFontFamily
        )
    }
}
