/*
 * Composables for showing a PDF as page bitmaps, for a loading spinner and for a preview screen
 * that wraps PdfViewerEcoTrail under a top bar. ZoomableAsyncImageForPdf switches between a
 * scrolling list of pages and a single zoomed page. A double tap records the page, its index and
 * the tap point, then enters zoom mode. Leaving zoom mode, either because the scale settles back
 * at 1.0 or because back is pressed, returns to the list and scrolls it back to the page that was
 * zoomed.
 */
package com.galtavel.ecotrail.presentation.modules.activites_todo.activity

import android.app.Activity
import android.graphics.Bitmap
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.galtavel.ecotrail.R
import com.galtavel.ecotrail.data.domain.model.ActivitiesTodo
import com.galtavel.ecotrail.presentation.getCurrentRoute
import com.galtavel.ecotrail.presentation.modules.pdf.component.PdfViewerEcoTrail
import com.galtavel.ecotrail.presentation.ui.theme.EcoTrailTheme
import kotlinx.coroutines.delay
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.toggleScale
import net.engawapg.lib.zoomable.zoomable

/**
 * Log tag used by LoadingScreen.
 */
const val TAG = "ActivitiesTodo"

/**
 * Renders the list when itemClicked is false and the zoomed view when it is true; the four
 * remembered values below carry the double-tap data from the list to the zoom view.
 */
@Composable
fun ZoomableAsyncImageForPdf(renderedPages: List<Bitmap>, modifier: Modifier = Modifier) {
    var itemClicked by remember { mutableStateOf(false) }
    // Kept across both modes so the effect at the end can scroll the list back to the page that
    // was zoomed.
    var currentPageIndex by remember { mutableIntStateOf(0) }
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }
    // Stays null until the first double tap; while it is null the zoom box is skipped, though the
    // BackHandler is still composed.
    var offset by remember { mutableStateOf<Offset?>(null) }

    // Remembered at the top level rather than inside the LazyColumn, so it persists while the list
    // is out of composition in zoom mode.
    val lazyListState = rememberLazyListState()

    if (itemClicked) {
        offset?.let {
            Box(
                modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Created inside the zoom box, so each entry into zoom mode starts from a fresh
                // state at scale 1.0.
                val zoomState = rememberZoomState(contentSize = Size.Zero)
                // Restarts on every scale change, so it only acts once the scale has stayed
                // unchanged for 100 ms. The delay gives the zoom below time to move the scale off
                // 1.0, which restarts this effect before the first run can close the view.
                LaunchedEffect(zoomState.scale) {
                    delay(100L)
                    if (zoomState.scale == 1.0f) {
                        itemClicked = false
                    }
                }
                // The constant key runs this once per entry into zoom mode, zooming 2.5× around
                // the tap point. That point was measured on the list image and is reused on the
                // zoomed image.
                LaunchedEffect(key1 = "Zoom") {
                    zoomState.toggleScale(2.5f, it)
                }
                bitmap?.let { zoomedPage ->
                    Image(
                        bitmap = zoomedPage.asImageBitmap(),
                        contentDescription = "Zoomable image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .zoomable(zoomState),
                        alignment = Alignment.TopCenter,
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
        }
        // Back is intercepted only while zoom mode is composed; in list mode back falls through to
        // the default handling.
        BackHandler(enabled = true) {
            itemClicked = false
        }
    } else {
        LazyColumn(
            modifier = Modifier.padding(top = 16.dp),
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each item's tap handler captures that item's own page bitmap and index.
            itemsIndexed(renderedPages) { index, page ->
                Image(
                    bitmap = page.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .pointerInput(Unit) {
                            // Single taps are ignored; only a double tap switches to zoom mode,
                            // and it sets all four values before flipping itemClicked.
                            detectTapGestures(onDoubleTap = { tapOffset ->
                                offset = tapOffset
                                bitmap = page
                                currentPageIndex = index
                                itemClicked = true
                            })
                        },
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }

    // Runs on first composition and on every mode change, but only scrolls when returning to the
    // list. The 100 ms delay lets the LazyColumn re-enter composition first. For example, zooming
    // page index 3 and then pressing back calls scrollToItem(3); on first show the index is still
    // 0, so the list starts at the top.
    LaunchedEffect(key1 = itemClicked) {
        if (!itemClicked) {
            delay(100L)
            lazyListState.scrollToItem(currentPageIndex)
        }
    }
}

/**
 * Shows a determinate spinner for progress above 0 and an indeterminate one otherwise; for
 * example, 0.0 spins endlessly, while 0.4 draws 40% of the ring.
 */
@Composable
fun LoadingScreen(progress: Float) {
    Box(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Sits inside the Box content, so it logs on every recomposition of that content, not once
        // per call.
        Log.i(TAG, "LoadingScreen: $progress")
        if (progress > 0.0f)
            CircularProgressIndicator(
                progress = { progress },
                modifier = Modifier.size(64.dp),
                color = MaterialTheme.colorScheme.secondary,
                strokeWidth = ProgressIndicatorDefaults.CircularStrokeWidth,
                trackColor = MaterialTheme.colorScheme.surfaceVariant,
            )
        else
            CircularProgressIndicator(
                modifier = Modifier.size(64.dp),
                color = MaterialTheme.colorScheme.secondary,
                strokeWidth = ProgressIndicatorDefaults.CircularStrokeWidth,
                trackColor = MaterialTheme.colorScheme.surfaceVariant,
            )
    }
}

@Preview
@Composable
fun DefaultPreview(activitiesData: ActivitiesTodo = ActivitiesTodo("", "PDF", "")) {
    EcoTrailTheme {
        Column(modifier = Modifier.background(Color.White), content = {
            val navController = rememberNavController()
            val context = LocalContext.current

            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(id = R.string.menu_home),
                    modifier = Modifier.align(Alignment.CenterVertically).size(24.dp).clip(
                        CircleShape
                    ).clickable {
                        // With no back-stack entry, or on the "mapComposeUI/{title}" route, the
                        // hosting Activity is finished; on any other route the icon navigates up.
                        // If the context is not an Activity, the finish branches do nothing.
                        navController.currentBackStackEntry?.let {
                            Log.i(
                                "TAG",
                                "DefaultPreview: ${navController.getCurrentRoute()})"
                            )

                            if (navController.getCurrentRoute() == "mapComposeUI/{title}")
                                (context as? Activity)?.finish()
                            else
                                navController.navigateUp()
                        } ?: (context as? Activity)?.finish()
                    }
                )

                // Weight 1f makes the title fill the width left after the 24 dp icon, so it is
                // centred in that remaining space rather than across the whole row.
                Text(
                    text = "Eco-Trail",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleSmall,
                    textAlign = TextAlign.Center
                )
            }

            PdfViewerEcoTrail(modifier = Modifier, activitiesData = activitiesData)
        })
    }
}
