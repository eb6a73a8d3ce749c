/*
 * Renders the screen from the view model's state in three independent blocks: an error message, a
 * two-card shimmer placeholder while loading, and the list of item cards. Each card hands its
 * image area and its text area to separate content holders, and both get the navigation
 * controller.
 */
package com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.galtavel.ecotrail.presentation.modules.ethno_botanic_kiosk.viewModel.KnowAboutKioskItemsViewModel
import com.galtavel.ecotrail.presentation.modules.main_attraction.component.shimmerEffect
import com.galtavel.ecotrail.presentation.ui.theme.displayFontFamily

/**
 * The ethno-botanic items of one "Know about" entry (the view model reads its "id" argument),
 * under a band titled subTitle. Each item is a card: its image (tap opens the single image view)
 * over its name, description and "Read More" (opens the PDF viewer).
 */
@Composable
fun EthnoBotanicDetailsListComposeUI(
    modifier: Modifier = Modifier,
    navController: NavController = rememberNavController(),
    subTitle: String = "",
    viewModel: KnowAboutKioskItemsViewModel = hiltViewModel()
) {
    // The state is read once per composition, and each branch below checks this same snapshot.
    val itemsState = viewModel.state.value
    Column(
        modifier = modifier.padding(start = 16.dp, end = 16.dp)
    ) {
        // The title band spans the full width in the tertiary container colour. An empty subTitle,
        // the default, still leaves the coloured band in place.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(1f)
                .background(color = MaterialTheme.colorScheme.tertiaryContainer),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Bold 14sp in the display font. The text is shown as given, with no decoding here.
            Text(
                text = subTitle,
                modifier = Modifier.padding(4.dp),
                fontWeight = FontWeight.Bold,
                fontSize = (14).sp,
                fontFamily = displayFontFamily
            )
        }

        // These three checks are not exclusive: an error, the loading placeholders and a non-empty
        // list can all appear together if the state carries them at once.
        if (itemsState.error.isNotBlank()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // align(Center) overrides the Box's TopStart alignment for this text, so the
                // message sits centred in the box.
                Text(
                    text = itemsState.error,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .align(Alignment.Center),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Placeholders show only while isLoading is true. A state that is not loading, has no
        // error and has no items shows just the title band.
        if (itemsState.isLoading) {
            LazyColumn(
                contentPadding = PaddingValues(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Two fixed 280dp shimmer boxes stand in for cards, whatever the eventual item
                // count.
                items(2) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(280.dp)
                            .shimmerEffect()
                    )
                }
            }
        }

        if (itemsState.knowAboutKioskItems.isNotEmpty()) {
            LazyColumn(
                contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // No key is given, so items are tracked by their position in the list.
                items(itemsState.knowAboutKioskItems) { knowAboutItem ->
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        // The gallery area has a fixed 180dp height, and only it receives
                        // subTitle.
                        Column(modifier = Modifier.height(180.dp)) {
                            with(EthnoBotanicGalleryCardContent(knowAboutItem, navController, subTitle)) {
                                Content()
                            }
                        }
                        // The description content sits below, 8dp down, and gets the controller
                        // but not the subtitle.
                        Column(modifier = Modifier.padding(top = 8.dp)) {
                            with(EthnoBotanicDescriptionContent(knowAboutItem, navController)) {
                                Content()
                            }
                        }
                    }
                }
            }
        }
    }
}
