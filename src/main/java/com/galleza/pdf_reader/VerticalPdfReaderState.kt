package com.galleza.pdf_reader

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset

/**
 * The zoom and horizontal pan of the vertical reader, as Compose state; mIsZoomEnable says whether
 * pinch zoom acts.
 */
class VerticalPdfReaderState(val mIsZoomEnable: Boolean) {
    var mScale by mutableFloatStateOf(1f)
    var offset by mutableStateOf(Offset(0f, 0f))

    val scale: Float
        get() = mScale
}
