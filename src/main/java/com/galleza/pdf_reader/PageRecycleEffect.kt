/*
 * Recycles the page object at the given index in pageLists when Compose disposes the owning
 * effect.
 */
package com.galleza.pdf_reader

import androidx.compose.runtime.DisposableEffectResult

class PageRecycleEffect(private val pdf: CustomPdfRender, private val page: Int) : DisposableEffectResult {

    override fun dispose() {
        pdf.pageLists[page].recycle()
    }
}
