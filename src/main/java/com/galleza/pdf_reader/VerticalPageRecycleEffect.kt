/*
 * When Compose disposes the owning effect, the page object at pageIndex in pageLists is recycled.
 */
package com.galleza.pdf_reader

import androidx.compose.runtime.DisposableEffectResult

class VerticalPageRecycleEffect(private val pdf: CustomPdfRender, private val pageIndex: Int) : DisposableEffectResult {

    override fun dispose() {
        pdf.pageLists[pageIndex].recycle()
    }
}
