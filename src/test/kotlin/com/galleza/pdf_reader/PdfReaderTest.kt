/*
 * Robolectric tests for PdfPageList, which shows each page bitmap of a CustomPdfRender full-width
 * in a LazyColumn and scales and shifts the whole list from a VerticalPdfReaderState. The first
 * test reads scale and offset back after synthetic pinches, swipes and double taps. The other two
 * check that bitmaps are recycled after a page scrolls out and after the list is removed. All
 * three tests use the pdf field, opened from guide.pdf relative to the working directory.
 */
package com.galleza.pdf_reader

import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The example: PdfPageList shows a PDF's pages in a vertical list with the reader's gestures on it,
 * frees a page's bitmap when the page leaves the list and closes the PDF when the list goes. The
 * tests below drive it, one per job.
 */
@Composable
fun PdfPageList(pdf: CustomPdfRender, state: VerticalPdfReaderState) {
    val scope = rememberCoroutineScope()
    val lazyState = rememberLazyListState()
    // Keyed on pdf: its disposer runs when PdfPageList leaves the composition or receives another
    // pdf. takingTheListAwayClosesThePdf expects the page bitmaps to be recycled by then.
    DisposableEffect(pdf) { HorizontalReaderDisposable(HorizontalPdfReaderState(pdf)) }
    BoxWithConstraints(Modifier.fillMaxSize()) {
        LazyColumn(
            Modifier
                .fillMaxSize()
                .pointerInput(state) { detectVerticalPdfGestures(scope, state, this@BoxWithConstraints, lazyState) }
                .graphicsLayer { scaleX = state.scale; scaleY = state.scale; translationX = state.offset.x },
            lazyState,
        ) {
            // One item per page. Each item's DisposableEffect is disposed when the lazy list drops
            // that item, and aPageLeavingTheListIsFreed expects that to recycle the page's bitmap.
            items(pdf.pageLists.size) { index ->
                Image(pdf.pageLists[index].bitmap.asImageBitmap(), "Page ${index + 1}", Modifier.fillMaxWidth())
                DisposableEffect(index) { VerticalPageRecycleEffect(pdf, index) }
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class PdfReaderTest {
    /** The compose rule's activity is not in the app's manifest: it is registered first. */
    @get:Rule(order = 0)
    val registerActivity = TestRule { base, _ ->
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        // Registration happens when the rule is applied, before any test statement runs, so it
        // precedes the compose rule's activity launch; base is returned unchanged.
        base
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /** The stand-in server's two-page guide. */
    private val pdf = CustomPdfRender(File("stubs/server/data/uploads/guide.pdf"))

    @Test
    fun pinchZoomsWithinOneToThreeAndPansBoundedOnlyWhenEnabledAndDoubleTapToggles() {
        // Snapshot state, so assigning a new object below recomposes the PdfPageList passed to
        // setContent with it.
        var state by mutableStateOf(VerticalPdfReaderState(mIsZoomEnable = false))
        compose.setContent { PdfPageList(pdf, state) }
        val page = compose.onRoot()
        // Two fingers from `from` to `to` apart, in one move: zoom to/from.
        fun pinch(from: Float, to: Float) = page.performTouchInput {
            down(0, center - Offset(from / 2, 0f))
            down(1, center + Offset(from / 2, 0f))
            updatePointerTo(0, center - Offset(to / 2, 0f))
            updatePointerTo(1, center + Offset(to / 2, 0f))
            move()
            up(0)
            up(1)
        }
        // runOnIdle waits for gesture handling and recomposition to settle before the state is
        // read.
        fun assertZoom(scale: Float, x: Float) = compose.runOnIdle {
            println("scale ${state.scale}, offset ${state.offset}")
            assertEquals(scale, state.scale)
            assertEquals(Offset(x, 0f), state.offset)
        }
        // 40 to 260 asks for 260 / 40 = 6.5x, but zoom is disabled here, so scale must stay 1 and
        // offset 0.
        pinch(40f, 260f)
        assertZoom(1f, 0f)

        state = VerticalPdfReaderState(mIsZoomEnable = true)
        // The same 6.5x pinch is now clamped to the upper limit 3.
        pinch(40f, 260f)
        assertZoom(3f, 0f)
        // The screen is 320 wide: at 3x the page may move 320 either way, at 1.5x 80.
        page.performTouchInput { swipe(center, center + Offset(1000f, 0f)) }
        // The 1000 px swipe is clamped to (3 - 1) * 320 / 2 = 320.
        assertZoom(3f, 320f)
        // 260 to 130 is a 0.5x pinch: 3 becomes 1.5, and offset 320 is pulled in to the new bound
        // (1.5 - 1) * 320 / 2 = 80.
        pinch(260f, 130f)
        assertZoom(1.5f, 80f)
        // A further 0.5x would give 0.75, which is raised to the lower limit 1, where no pan is
        // left.
        pinch(260f, 130f)
        assertZoom(1f, 0f)
        // Double tap toggles between 1 and 2, with the offset expected at 0 both ways.
        page.performTouchInput { doubleClick() }
        assertZoom(2f, 0f)
        page.performTouchInput { doubleClick() }
        assertZoom(1f, 0f)
    }

    @Test
    // A screen shorter than a page, so that the first page can leave the list.
    @Config(qualifiers = "w320dp-h300dp")
    fun aPageLeavingTheListIsFreed() {
        // Pages fill the 320 dp width, so a 612 x 792 page is about 320 * 792 / 612 = 414 tall,
        // more than the 300 dp screen; scrolling to index 1 therefore pushes page 0 out of the
        // list.
        compose.setContent { PdfPageList(pdf, VerticalPdfReaderState(mIsZoomEnable = true)) }
        val first = compose.runOnIdle { pdf.pageLists[0].bitmap }
        // Drawn at the page's size (612 x 792 points), text dark on white.
        assertEquals(612 to 792, first.width to first.height)
        // The background is white, red 255, so any of the 484704 pixels with red below 128 shows
        // that dark text was rendered.
        assertTrue(IntArray(612 * 792).also { first.getPixels(it, 0, 612, 0, 0, 612, 792) }.any { Color.red(it) < 128 })
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(1)
        val last = compose.runOnIdle { assertTrue(first.isRecycled); pdf.pageLists[1].bitmap }
        // Disposing a PageRecycleEffect for page 1 by hand is expected to recycle that page's
        // bitmap too.
        PageRecycleEffect(pdf, 1).dispose()
        assertTrue(last.isRecycled)
    }

    @Test
    fun takingTheListAwayClosesThePdf() {
        var shown by mutableStateOf(true)
        compose.setContent { if (shown) PdfPageList(pdf, VerticalPdfReaderState(mIsZoomEnable = true)) }
        val page = compose.runOnIdle { pdf.pageLists[0].bitmap }
        // Checked while the list is still shown, so the recycling that follows can only come from
        // removing it.
        compose.runOnIdle { assertFalse(page.isRecycled) }
        shown = false
        compose.runOnIdle { assertTrue(page.isRecycled) }
    }
}
