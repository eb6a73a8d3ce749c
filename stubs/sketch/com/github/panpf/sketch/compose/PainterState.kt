// Stand-in for the Sketch image library (io.github.panpf), which is not served to this build: only
// the members the app calls, handing on to Coil.
package com.github.panpf.sketch.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/** The load states the app's image callbacks receive. */
sealed interface PainterState {
    data object Loading : PainterState
    data object Success : PainterState
    data object Error : PainterState
}

/** A painter that loads [uri] through Coil. */
@Composable
fun rememberAsyncImagePainter(uri: String?): Painter = coil.compose.rememberAsyncImagePainter(model = uri)
