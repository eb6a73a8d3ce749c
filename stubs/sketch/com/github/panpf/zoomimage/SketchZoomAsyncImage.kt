// Stand-in for the ZoomImage library's Sketch component (io.github.panpf), which is not served to
// this build: only the members the app calls, taking the arguments as the app passes them, handing
// on to Coil (loading) and net.engawapg.lib.zoomable (pinch, pan and double-tap zoom).
package com.github.panpf.zoomimage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import com.github.panpf.sketch.compose.PainterState
import net.engawapg.lib.zoomable.ZoomState
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

/** The zoom state of one [SketchZoomAsyncImage]. */
class SketchZoomState(val zoomState: ZoomState)

@Composable
fun rememberSketchZoomState(): SketchZoomState {
    val zoomState = rememberZoomState()
    return remember(zoomState) { SketchZoomState(zoomState) }
}

/**
 * A zoomable image loaded from [uri]. The app passes its zoom state as [state] or as [zoomState],
 * and hears of the load through onLoading/onSuccess/onError or through onLoadStart/onLoadSuccess.
 */
@Composable
fun SketchZoomAsyncImage(
    uri: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    state: SketchZoomState = rememberSketchZoomState(),
    zoomState: SketchZoomState = state,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    onLoading: ((PainterState.Loading) -> Unit)? = null,
    onSuccess: ((PainterState.Success) -> Unit)? = null,
    onError: ((PainterState.Error) -> Unit)? = null,
    onLoadStart: (() -> Unit)? = null,
    onLoadSuccess: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    // The original size does not wait for a layout size, so the image loads even while a caller
    // holds it at zero size under a placeholder until onSuccess.
    val request = remember(uri) { ImageRequest.Builder(context).data(uri).size(Size.ORIGINAL).build() }
    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier.zoomable(zoomState.zoomState),
        alignment = alignment,
        contentScale = contentScale,
        onLoading = {
            onLoading?.invoke(PainterState.Loading)
            onLoadStart?.invoke()
        },
        onSuccess = {
            onSuccess?.invoke(PainterState.Success)
            onLoadSuccess?.invoke()
        },
        onError = { onError?.invoke(PainterState.Error) },
    )
}
