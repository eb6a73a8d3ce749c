/*
 * Runs the guide-map, activities and e-brochure screens from the app's start and checks their
 * layout, their navigation and the PDF viewer. Helpers find targets by screen geometry, because
 * image cards carry no text: the clickable node nearest a label is tapped through its semantics
 * action. PDF tests watch two signals, the number of progress indicators and the cached guide.pdf,
 * and some control the server directly, holding a download behind a latch or stopping the server.
 * The top-level assertPdfPagesDrawn checks the viewer's page count and that a zoomed page has real
 * pixels.
 */
package com.galtavel.ecotrail.presentation

import android.app.Application
import android.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CountDownLatch

/**
 * The guide-map and PDF jobs, from the app's start against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class GuideMapPdfJobsTest {
    protected val app = StartTest()

    @get:Rule
    val compose = app.compose

    @Before
    fun start() = app.startServerAndHost()

    @After
    fun stop() = app.stopServer()

    private fun texts() = app.texts()

    /**
     * The entry is polled until displayed, not just present, since a closed drawer's entries are
     * composed off screen; onNodeWithText then needs exactly one node with that text.
     */
    private fun openDrawerEntry(entry: String) {
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.waitUntil(20_000) { runCatching { compose.onNodeWithText(entry).assertIsDisplayed() }.isSuccess }
        compose.onNodeWithText(entry).performClick()
    }

    /** Clicks the clickable node nearest to [text], below it or above it (image cards carry no text). */
    private fun clickImageNear(text: String, below: Boolean) {
        // Keeps clickable nodes of non-zero height that overlap the label horizontally and lie on
        // the asked side, with one pixel of slack, and picks the smallest gap. Label bottom 300,
        // nodes starting at 310 and 500: gaps 10 and 200, so the first wins. Returns null while
        // the label is absent.
        fun target(): SemanticsNode? {
            val label = compose.onAllNodesWithText(text).fetchSemanticsNodes().firstOrNull()?.boundsInRoot ?: return null
            return compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it to it.boundsInRoot }
                .filter { (_, r) -> r.height > 0 && r.left < label.right && r.right > label.left }
                .filter { (_, r) -> if (below) r.top >= label.bottom - 1 else r.bottom <= label.top + 1 }
                .minByOrNull { (_, r) -> if (below) r.top - label.bottom else label.top - r.bottom }?.first
        }
        compose.waitUntil(20_000) { target() != null }
        // The target is computed afresh here, so it reflects the layout at the moment of the
        // click.
        compose.runOnUiThread { target()!!.config[SemanticsActions.OnClick].action!!.invoke() }
    }

    /**
     * The drawer counts as open only when its first entry is displayed; the failed assertion is
     * swallowed into false.
     */
    private fun drawerOpen() = runCatching { compose.onNodeWithText("Eco-trail at a glance").assertIsDisplayed() }.isSuccess

    /** Opens a guide map and one of its trails' maps: Guide Map, the named map, then the first trail. */
    private fun openTrailMaps() {
        openDrawerEntry("Guide Map")
        app.waitFor("Green Valley circuit")
        clickImageNear("Misty Hills / Waterfall circuit", below = true)
        app.waitFor("Waterfall Loop")
        clickImageNear("Rhododendron Ridge Trail", below = false)
        app.waitFor("Map(s)")
    }

    private fun swipeFromLeftEdge() {
        // Starting two pixels from the left edge makes this an edge swipe; waitForIdle lets the
        // drawer settle before drawerOpen is checked.
        compose.onRoot().performTouchInput { swipe(Offset(2f, 120f), Offset(300f, 120f), 300) }
        compose.waitForIdle()
    }

    /**
     * Every PDF test checks this one cache path, so it must match the name the app writes the
     * download under.
     */
    private fun cached() = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "guide.pdf")

    /**
     * Progress indicators expose ProgressBarRangeInfo, so this counts the loading rings on screen.
     */
    private fun progressRings() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
        .fetchSemanticsNodes().size

    @Test
    fun guideMapsListTheirNamesOverImagesAndOpenTheirTrails() {
        app.launch()
        openDrawerEntry("Guide Map")
        app.waitFor("Green Valley circuit")
        val names = texts()
        // The guide maps must be listed in this order.
        assert(names.indexOf("Green Valley circuit") < names.indexOf("Misty Hills / Waterfall circuit"))
        // A name holding "/" stays one route segment.
        clickImageNear("Misty Hills / Waterfall circuit", below = true)
        app.waitFor("Waterfall Loop")
        assertEquals("Misty Hills / Waterfall circuit", texts()[1])
    }

    @Test
    fun trailsAreGroupedByPlaceAndOpenTheTrailsMaps() {
        app.launch()
        openDrawerEntry("Guide Map")
        app.waitFor("Green Valley circuit")
        clickImageNear("Misty Hills / Waterfall circuit", below = true)
        app.waitFor("Waterfall Loop")
        val trails = texts()
        // The filter keeps screen order, so each place must come right before its trail.
        assertEquals(listOf("Green Valley", "Misty Hills", "Rhododendron Ridge Trail", "Waterfall Loop"),
            trails.filter { it in listOf("Green Valley", "Misty Hills", "Rhododendron Ridge Trail", "Waterfall Loop") })
        clickImageNear("Rhododendron Ridge Trail", below = false)
        app.waitFor("Map(s)")
    }

    @Test
    fun trailMapsOpenTheZoomableImageWithDrawerSwipesOffOnlyOnTheMapsScreen() {
        app.launch()
        openTrailMaps()
        // map1a.png;map1b.png: two map images.
        compose.waitUntil(20_000) { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().count { it.boundsInRoot.top > 100 } == 2 }
        // On the maps screen an edge swipe must not open the drawer.
        swipeFromLeftEdge()
        assertFalse(drawerOpen())
        clickImageNear("Map(s)", below = true)
        app.waitFor("Green Valley")
        assertEquals(listOf("Rhododendron Ridge Trail", "Green Valley"), texts().take(2))
        // Once the image screen is open the same swipe opens the drawer again.
        swipeFromLeftEdge()
        assert(drawerOpen())
    }

    @Test
    fun aTrailMapOpensWhateverItsNamesHold() {
        // The data is edited before launch: the place name gains a "/" and the image file a "+",
        // and the upload is renamed to match, so the image loads only if the edited name is what
        // gets requested.
        app.serveEditedData { data ->
            val trails = data.resolve("trails.tsv")
            Files.writeString(trails, Files.readString(trails).replace("Green Valley", "Green Valley / East").replace("map1a.png", "map1+a.png"))
            Files.move(data.resolve("uploads/map1a.png"), data.resolve("uploads/map1+a.png"))
        }
        app.launch()
        openTrailMaps()
        clickImageNear("Map(s)", below = true)
        app.waitFor("Green Valley / East")
        assertEquals(listOf("Rhododendron Ridge Trail", "Green Valley / East"), texts().take(2))
        // The image screen logs under this tag when its image has loaded, which is the proof that
        // the renamed file was fetched.
        compose.waitUntil(20_000) { ShadowLog.getLogsForTag("GuideMapSingleUI").any { it.msg.endsWith("image loaded") } }
    }

    @Test
    fun activitiesShowInThreeColumnsAndOpenThePdfViewer() {
        app.launch()
        openDrawerEntry("Activities to do")
        app.waitFor("Night sky watch")
        val first = compose.onNodeWithText("Guided bird walk").fetchSemanticsNode().boundsInRoot
        val second = compose.onNodeWithText("Night sky watch").fetchSemanticsNode().boundsInRoot
        // An equal top means both cards sit on one row.
        assertEquals(first.top, second.top)
        // Each card is narrower than a third of the screen: on a 360-wide root, under 120.
        assert(first.width * 3 < compose.onRoot().fetchSemanticsNode().boundsInRoot.width)
        clickImageNear("Guided bird walk", below = false)
        // Both conditions are needed: no ring left and the file saved.
        compose.waitUntil(20_000) { progressRings() == 0 && cached().exists() }
        assertEquals("Guided bird walk", texts()[0])
        compose.assertPdfPagesDrawn(2)
    }

    @Test
    fun pdfViewerShowsProgressWhileDownloadingThenUsesTheCachedFile() {
        app.launch()
        val gate = CountDownLatch(1)
        // The handler blocks on the latch on the server's thread, keeping the download in progress
        // until the test releases it.
        app.server.createContext("/uploads/guide.pdf") { exchange ->
            gate.await()
            val pdf = File("stubs/server/data/uploads/guide.pdf").readBytes()
            exchange.sendResponseHeaders(200, pdf.size.toLong())
            exchange.responseBody.use { it.write(pdf) }
        }
        openDrawerEntry("Activities to do")
        app.waitFor("Night sky watch")
        clickImageNear("Night sky watch", below = false)
        // While the response is held, exactly one ring is shown.
        compose.waitUntil(20_000) { progressRings() == 1 }
        assertEquals("Night sky watch", texts()[0])
        gate.countDown()
        compose.waitUntil(20_000) { progressRings() == 0 && cached().exists() }
        // The cached copy must match the served file byte for byte in length.
        assertEquals(File("stubs/server/data/uploads/guide.pdf").length(), cached().length())
        // With the server gone, a second opening still finds the file.
        app.server.stop(0)
        compose.onNodeWithContentDescription("Back").performClick()
        app.waitFor("Guided bird walk")
        clickImageNear("Guided bird walk", below = false)
        // The title is waited on, then idle, so a download attempt would have shown a ring or an
        // error by now.
        app.waitFor("Guided bird walk")
        compose.waitForIdle()
        assertEquals(0, progressRings())
        assertEquals(0, compose.onAllNodesWithText("Failed to download file").fetchSemanticsNodes().size)
    }

    @Test
    fun aFailedDownloadSaysSo() {
        app.launch()
        openDrawerEntry("E-brochure")
        app.waitFor("Birding calendar")
        // With the server stopped before the tap, the download can only fail.
        app.server.stop(0)
        clickImageNear("Trail guide", below = false)
        app.waitFor("Failed to download file")
        // A failed download leaves no cached file behind.
        assertFalse(cached().exists())
    }

    @Test
    fun eBrochureShowsInTwoColumnsAndOpensThePdfViewer() {
        app.launch()
        openDrawerEntry("E-brochure")
        app.waitFor("Birding calendar")
        val first = compose.onNodeWithText("Trail guide").fetchSemanticsNode().boundsInRoot
        val second = compose.onNodeWithText("Birding calendar").fetchSemanticsNode().boundsInRoot
        assertEquals(first.top, second.top)
        // Two per row: each card is narrower than half the screen, and the second ends within
        // three card widths of the first's left edge, so it sits in the next column. Width 170 and
        // a span of 350 pass, since 350 is under 510.
        assert(first.width * 2 < compose.onRoot().fetchSemanticsNode().boundsInRoot.width && first.width * 3 > second.right - first.left)
        clickImageNear("Birding calendar", below = false)
        compose.waitUntil(20_000) { progressRings() == 0 && cached().exists() }
        assertEquals("Birding calendar", texts()[0])
        compose.assertPdfPagesDrawn(2)
    }
}

/**
 * The PDF viewer's pages as a user meets them: the list holds [pages] page images, and a double tap on
 * the first page zooms it (ZoomableAsyncImageForPdf) to a drawn page, dark text on white.
 */
fun ComposeTestRule.assertPdfPagesDrawn(pages: Int) {
    // The PDF list is the only node offering scroll-to-index.
    val list = onNode(hasScrollToIndexAction())
    waitUntil(20_000) { runCatching { list.performScrollToIndex(pages - 1) }.isSuccess }
    // Index pages must fail, so the list holds exactly pages items: with 2, index 1 scrolls and
    // index 2 does not.
    assert(runCatching { list.performScrollToIndex(pages) }.isFailure)
    list.performScrollToIndex(0)
    // The double tap lands 60 px down the first page, inside it, to trigger the zoom.
    list.performTouchInput { doubleClick(Offset(centerX, 60f)) }
    waitUntil(20_000) { onAllNodesWithContentDescription("Zoomable image").fetchSemanticsNodes().isNotEmpty() }
    // The zoomed image's bitmap, from the painter that draws it.
    val painter = onNodeWithContentDescription("Zoomable image").fetchSemanticsNode().layoutInfo.getModifierInfo()
        .map { it.modifier }.first { it.javaClass.simpleName == "PainterElement" }
        .let { element -> element.javaClass.getDeclaredMethod("getPainter").apply { isAccessible = true }.invoke(element) }
    // BitmapPainter keeps its bitmap in a private field, read here by reflection.
    val page = (BitmapPainter::class.java.getDeclaredField("image").apply { isAccessible = true }.get(painter) as ImageBitmap)
        .asAndroidBitmap()
    val pixels = IntArray(page.width * page.height).also { page.getPixels(it, 0, page.width, 0, 0, page.width, page.height) }
    // Some pixel with a red channel under 128 stands for dark text, and more than half of the
    // pixels exactly white stands for the page.
    assert(pixels.any { Color.red(it) < 128 } && pixels.count { it == Color.WHITE } > pixels.size / 2)
}
