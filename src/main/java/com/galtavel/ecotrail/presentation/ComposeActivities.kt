/*
 * Defines Compose UI for the presentation layer: a helper that picks a start inset from
 * orientation, a scrollable landscape home column, a scrollable help column and four screens that
 * each show a single line of text. The screens keep no shared state, and each Column-based screen
 * holds its own scroll state, so no call order between them is required.
 */
package com.galtavel.ecotrail.presentation

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

// Builds a fresh padding modifier; landscape layouts get a 75dp start inset.
@Composable
fun Modifier.navHostPadding(isPortrait: Boolean): Modifier {
    // The check compares the running SDK with Android S, and within each branch orientation picks
    // the inset.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        if (isPortrait) {
            // Portrait keeps zero padding on all four sides.
            Modifier
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
        } else {
            Modifier
                .padding(start = 75.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
        }
    } else {
        if (isPortrait) {
            Modifier
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
        } else {
            Modifier
                .padding(start = 75.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
        }
    }
}

@Composable
fun HomeScreenLandscape(modifier: Modifier) {
    // The column scrolls vertically so the stacked lines stay reachable when landscape height is
    // short; rememberScrollState keeps the position across recompositions.
    Column(
        modifier = Modifier
            .padding(start = 0.dp, top = 8.dp)
            .verticalScroll(
                rememberScrollState()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the heading receives the caller's modifier, while the column keeps its own 8dp top
        // padding.
        Text(text = "Journey into the wild!", modifier = modifier)
        Text(text = "hello")
        Text(text = "hello")
        Text(text = "hello")
        Text(text = "hello")
    }
}

@Composable
fun HelpActivity(modifier: Modifier, scope: CoroutineScope, drawerState: DrawerState, navController: NavHostController) {
    // Uses the same scrolling column setup as the landscape home screen, but with 16dp padding on
    // every side.
    Column(
        modifier = Modifier
            .padding(all = 16.dp)
            .verticalScroll(
                state = rememberScrollState()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = "This is Help"
        )
    }
}

/**
 * Shows one fixed line of text with no scrolling or layout wrapper, as do the three screens below.
 */
@Composable
fun UserProfileActivity(modifier: Modifier = Modifier) {
    Text(
        text = "This is UserProfileActivity"
    )
}

@Composable
fun GuideMapActivity(modifier: Modifier = Modifier) {
    Text(
        text = "This is GuideMapActivity"
    )
}

@Composable
fun ActivityToDOActivity(modifier: Modifier = Modifier) {
    Text(
        text = "This is ActivityToDO"
    )
}

@Composable
fun EBrochureActivity(modifier: Modifier = Modifier) {
    Text(
        text = "This is EBrochure"
    )
}
