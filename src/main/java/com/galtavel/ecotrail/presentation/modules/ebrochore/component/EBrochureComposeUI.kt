/*
 * Builds the e-brochure section: a heading, then up to three blocks chosen from the view model's
 * state. While loading it shows a two-column grid of placeholder tiles, a non-empty brochure list
 * fills a two-column grid, and a non-empty error string shows a message. The three checks are
 * independent, so more than one block can appear at once.
 */
package com.galtavel.ecotrail.presentation.modules.ebrochore.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavController
import com.galtavel.ecotrail.presentation.modules.ebrochore.viewModel.EbrochureViewModel
import com.galtavel.ecotrail.presentation.modules.eco_at_glance.component.EcoTrailGlance
import com.galtavel.ecotrail.presentation.modules.eco_at_glance.component.SubHeading

/**
 * The navigation controller and view model have defaults, so callers may pass their own, for
 * example to share navigation with an outer host.
 */
@Composable
fun EBrochureComposeUI(
    modifier: Modifier = Modifier,
    navController: NavController = rememberNavController(),
    ebrochureViewModel: EbrochureViewModel = hiltViewModel()
) {
    val state = ebrochureViewModel.state
    Column(
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SubHeading("E-Brochure")
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The placeholder count is fixed at ten 200dp tiles and does not depend on how many
            // brochures will arrive.
            if (state.value.isLoading) {
                // The three-value PaddingValues sets start, top and end to 8dp and leaves bottom
                // at zero.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    contentPadding = PaddingValues(8.dp, 8.dp, 8.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(24.dp)
                ){
                    items(10) {
                        EcoTrailGlance(modifier = Modifier.size(200.dp))
                    }
                }

            }
            // This is not an else branch, so if loading is still true while the list is non-empty,
            // both grids stack one above the other.
            if(state.value.ebrochure.isNotEmpty()) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    contentPadding = PaddingValues(8.dp, 8.dp, 8.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(24.dp)
                ){
                    // Each tile gets the same navController, which lets a brochure item navigate
                    // elsewhere.
                    items(state.value.ebrochure){item-> EBrochureItem(item, navController = navController) }
                }

            }
            if(state.value.error.isNotEmpty()) {
                Box(modifier = Modifier.fillMaxWidth().fillMaxHeight(), contentAlignment = Alignment.TopStart) {
                    // Aligning the text to Center overrides the Box's TopStart alignment, so the
                    // message sits in the middle of the full-size box.
                    Text(state.value.error, modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}
