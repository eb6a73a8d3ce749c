/*
 * Renders a scrollable list of kiosks from the view model's state, along with an error message and
 * loading placeholders. The top-level composable reads the state and checks error, loading and a
 * non-empty list one after another. Each kiosk appears as a place banner above an image card with
 * a centered title. Tapping the image opens the kiosk detail route with the kiosk id appended.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.component

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.domain.model.Kiosk
import com.galtavel.ecotrail.presentation.EcoNavGraph
import com.galtavel.ecotrail.presentation.getCurrentRoute
import com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.viewModel.KioskViewModel
import com.galtavel.ecotrail.presentation.ui.theme.displayFontFamily
import com.galtavel.ecotrail.utils.images.NetworkImage

@Composable
fun KioskComposeUI(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    viewModel: KioskViewModel = hiltViewModel()
) {
    // The three checks below are separate ifs, not else-branches, so an error, the placeholders
    // and the list can all be shown in the same pass.
    val state = viewModel.state.value
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
    ) {
        // A blank error string means no error, and a whitespace-only message counts as blank too.
        if (!state.error.isBlank()) {
            Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
                Text(
                    text = state.error, modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .align(Alignment.Center),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center
                )
            }
        }
        if (state.isLoading) {
            LazyColumn {
                val placeholderModifier = Modifier.padding(vertical = 16.dp)
                // Exactly two placeholder rows are shown while loading, whatever number of kiosks
                // later arrives.
                items(2) {
                    KioskLoadingItem(
                        modifier = placeholderModifier
                    )
                }
            }
        }
        if (state.kiosks.isNotEmpty()) {
            LazyColumn(modifier = Modifier.padding(top = 0.dp, bottom = 0.dp)) {
                // The index is ignored and no key is given, so list items are identified only by
                // their position.
                itemsIndexed(state.kiosks) { _, item ->
                    val customModifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp)
                    KioskUI(navController, customModifier, item)
                }
            }
        }
    }
}

@Composable
private fun KioskUI(navController: NavHostController, modifier: Modifier, kiosk: Kiosk) {
    // This banner ignores the passed modifier and always adds its own 16 dp top padding, so it is
    // spaced apart from the card below it.
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.tertiaryContainer),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = kiosk.place,
            modifier = Modifier.padding(2.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily
        )
    }
    // The URL is built as SERVER_URL followed by "uploads/" and the image name, so image "a.jpg"
    // becomes SERVER_URL + "uploads/a.jpg" and SERVER_URL must already end with a slash. The click
    // handler compares the current route with the bare detail route and navigates only when they
    // differ.
    KioskCard(
        modifier = modifier.fillMaxWidth(),
        title = kiosk.kioskName,
        image = "${SERVER_URL}uploads/" + kiosk.image,
        onClick = {
            Log.i("Ethno", "EthnoBotanicComposeUI: clicked on ethno" + getCurrentRoute(navController))
            if (getCurrentRoute(navController) != EcoNavGraph.KnowAboutKioskComposeUI.route)
                navController.navigate(EcoNavGraph.KnowAboutKioskComposeUI.route + "/" + kiosk.id)
        })
}

/**
 * The type parameter only lets callers pass lambdas returning any value, and that result is
 * discarded. The title Text sits outside the Column, so it is emitted into the caller's layout
 * rather than inside the card.
 */
@Composable
private fun <T> KioskCard(modifier: Modifier, title: String, image: String, onClick: () -> T) {
    Column(
        modifier = modifier.padding(vertical = 8.dp)
    ) {
        // The caller's modifier is applied to both the Column and this image, so its settings take
        // effect twice. Only the image is clickable.
        NetworkImage(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .clickable(
                    onClick = { onClick() }
                ),
            url = image,
            contentDescription = "",
            contentScale = ContentScale.Crop
        )
    }
    Text(
        text = title,
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = displayFontFamily,
        textAlign = TextAlign.Center,
    )
}
