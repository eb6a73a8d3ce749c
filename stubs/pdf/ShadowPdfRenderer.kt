/*
 * Stand-in for the host's PDF library. Robolectric's android.graphics.pdf.PdfRenderer cannot open a
 * file (its native side is missing), so under the host these shadows read the PDF with PDFBox and draw
 * its pages. Only the members that the app calls: opening, page count, pages, their size and render.
 * They are registered for every run in src/test/resources/robolectric.properties.
 */
package pdf

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.PDFRenderer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.FileInputStream

@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject
    private lateinit var realRenderer: PdfRenderer
    private lateinit var input: ParcelFileDescriptor
    lateinit var document: PDDocument

    /** Reads the whole file behind [input]; the renderer owns the descriptor and closes it. */
    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        this.input = input
        document = Loader.loadPDF(FileInputStream(input.fileDescriptor).readBytes())
    }

    @Implementation
    protected fun getPageCount() = document.numberOfPages

    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page = Shadow.newInstance(
        PdfRenderer.Page::class.java,
        arrayOf(PdfRenderer::class.java, Int::class.javaPrimitiveType),
        arrayOf(realRenderer, index),
    )

    @Implementation
    protected fun close() {
        document.close()
        input.close()
    }
}

@Implements(PdfRenderer.Page::class)
class ShadowPdfRendererPage {
    private lateinit var document: PDDocument
    private var index = 0

    @Implementation
    protected fun __constructor__(renderer: PdfRenderer, index: Int) {
        document = Shadow.extract<ShadowPdfRenderer>(renderer).document
        this.index = index
    }

    /** The page's media box, in points. */
    @Implementation
    protected fun getWidth() = document.getPage(index).mediaBox.width.toInt()

    @Implementation
    protected fun getHeight() = document.getPage(index).mediaBox.height.toInt()

    /** Draws the page on white paper, scaled to the whole bitmap (clip and transform are not used). */
    @Implementation
    protected fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
        val box = document.getPage(index).mediaBox
        val (width, height) = destination.width to destination.height
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.background = Color.WHITE
        graphics.clearRect(0, 0, width, height)
        PDFRenderer(document).renderPageToGraphics(index, graphics, width / box.width, height / box.height)
        graphics.dispose()
        destination.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height)
    }

    @Implementation
    protected fun close() = Unit
}
