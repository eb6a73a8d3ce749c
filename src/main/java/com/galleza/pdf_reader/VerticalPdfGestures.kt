package com.galleza.pdf_reader

import android.util.Log
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Detects the gestures of the vertical reader in a Pointer Input scope.
 *
 * Pinch zoom and horizontal panning are detected via the TransformGestureDetector,
 * double taps toggle the zoom via the TapGestureDetector.
 */
suspend fun PointerInputScope.detectVerticalPdfGestures(
    coroutineScopePointer: CoroutineScope,
    state: VerticalPdfReaderState,
    boxScope: BoxWithConstraintsScope,
    lazyState: LazyListState
) {
    suspend fun PointerInputScope.detectTransformAndTapInParallel() = awaitPointerEventScope {
        // Transform and tap detectors run in separate coroutines so both see the same pointer
        // events in parallel.
        coroutineScopePointer.launch {
            while (true) {
                Log.i("PDF_READER", "detectTransformGestures: ")

                detectTransformGestures(panZoomLock = false) { centroid, pan, zoom, rotation ->
                    if (state.mIsZoomEnable) {
                        // Zoom stays within 1x to 3x, e.g. 2.5 * 1.6 = 4 is clamped to 3.
                        val newScale = (state.scale * zoom).coerceAtLeast(1f).coerceAtMost(3f)
                        val newOffset = if (newScale > 1) {
                            // In case we are zoomed in, we translate the page horizontally by the gesture,
                            // bounding the offset so the page, at its new scale, can't be dragged out of the screen.
                            val maxX= (boxScope.constraints.maxWidth * newScale - boxScope.constraints.maxWidth)
                            // Horizontal pan is bounded by half the overflow, e.g. width 1000 at
                            // scale 2 gives maxX 1000, so x stays within ±500.
                            val x = (state.offset.x + pan.x).coerceIn(-maxX/2,maxX/2)
                            Offset(x, 0f)
                        } else {
                            // We don't want to translate the image in this case, make sure it's reset
                            Offset(0f, 0f)
                        }

                        // The difference and scroll offset must be read before mScale is updated,
                        // or both would use the new scale.
                        val zoomDiff = newScale - state.scale// it is diff of scale
                        val scrollOffset: Float = lazyState.firstVisibleItemScrollOffset / state.scale
                        state.mScale = newScale
                        state.offset = newOffset


                        // scrollBy suspends, so it is launched instead of being awaited inside the
                        // gesture callback.
                        coroutineScopePointer.launch {
                            // For example, centroid y 400, scrollOffset 100 and zoomDiff 0.5
                            // scroll by (400 + 50) * 0.5 = 225.
                            val y = centroid.y + scrollOffset / 2
                            lazyState.scrollBy(y * zoomDiff)
                        }

                    }
                }
            }
        }

        coroutineScopePointer.launch {
            while (true) {
                Log.i("PDF_READER", "detectTapGestures: ")
                detectTapGestures(onDoubleTap = { offset ->
                   Log.i("PDF_READER", "DisplayPdf: offset"+offset)
                    if (state.scale==1f){
                        state.mScale=2f
                        state.offset=Offset(0f,0f)
                    }else{
                        state.mScale=1f
                        state.offset=Offset(0f,0f)
                    }
                },

                    onTap = { offset ->

                        Log.i("PDF_READER", "onTap: offset"+offset)
                    }

                )
            }
        }
    }
    detectTransformAndTapInParallel()
}
