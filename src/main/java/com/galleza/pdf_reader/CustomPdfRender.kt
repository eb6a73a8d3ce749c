package com.galleza.pdf_reader

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * The pages of a PDF file, one entry per page in pageLists. A page's bitmap is drawn with Android's
 * PdfRenderer at the page's own size on white (as utils.PDFBitmapConverter does) when it is first
 * read, and freed by recycle(); read again, it is drawn again.
 */
class CustomPdfRender(file: File) {
    private val renderer = PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))

    val pageLists = List(renderer.pageCount) { Page(it) }

    /** Frees every page's bitmap and closes the PDF file (the renderer closes its descriptor). */
    fun close() {
        pageLists.forEach { it.recycle() }
        renderer.close()
    }

    inner class Page(private val index: Int) {
        private var drawn: Bitmap? = null

        val bitmap: Bitmap
            get() = drawn ?: renderer.openPage(index).use { page ->
                val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                // Pages are transparent where nothing is drawn; white keeps text readable.
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmap
            }.also { drawn = it }

        fun recycle() {
            drawn?.recycle()
            drawn = null
        }
    }
}
