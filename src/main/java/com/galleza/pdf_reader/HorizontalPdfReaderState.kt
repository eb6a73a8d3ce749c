package com.galleza.pdf_reader

/** The horizontal reader's state: the render of its PDF, closed with the reader. */
class HorizontalPdfReaderState(private val pdfRender: CustomPdfRender) {

    fun close() {
        pdfRender.close()
    }
}
