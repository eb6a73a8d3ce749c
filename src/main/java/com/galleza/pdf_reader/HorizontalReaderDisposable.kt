/*
 * Closes the horizontal reader state when Compose disposes the effect that returned this object.
 */
package com.galleza.pdf_reader

import androidx.compose.runtime.DisposableEffectResult

class HorizontalReaderDisposable(
    private val readerState: HorizontalPdfReaderState,
) : DisposableEffectResult {

    override fun dispose() {
        readerState.close()
    }
}
