package com.galtavel.ecotrail.presentation

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The guide-map, map and PDF jobs, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class GuideMapPdfJobsTest {
    private val app = StartTest()

    @get:Rule
    val compose = app.compose

    @Before
    fun start() = app.startServerAndHost()

    @After
    fun stop() = app.stopServer()

    private fun texts(): List<String> = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
        generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }
            .flatten().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }.toList()
    }

    private fun openDrawerEntry(entry: String) {
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.waitUntil(20_000) { runCatching { compose.onNodeWithText(entry).assertIsDisplayed() }.isSuccess }
        compose.onNodeWithText(entry).performClick()
    }

    /** Clicks the clickable node nearest to [text], below it or above it (image cards carry no text). */
    private fun clickImageNear(text: String, below: Boolean) {
        fun target(): SemanticsNode? {
            val label = compose.onAllNodesWithText(text).fetchSemanticsNodes().firstOrNull()?.boundsInRoot ?: return null
            return compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it to it.boundsInRoot }
                .filter { (_, r) -> r.height > 0 && r.left < label.right && r.right > label.left }
                .filter { (_, r) -> if (below) r.top >= label.bottom - 1 else r.bottom <= label.top + 1 }
                .minByOrNull { (_, r) -> if (below) r.top - label.bottom else label.top - r.bottom }?.first
        }
        compose.waitUntil(20_000) { target() != null }
        compose.runOnUiThread { target()!!.config[SemanticsActions.OnClick].action!!.invoke() }
    }

    private fun drawerOpen() = runCatching { compose.onNodeWithText("Eco-trail at a glance").assertIsDisplayed() }.isSuccess

    private fun server(): HttpServer = StartTest::class.java.getDeclaredField("server").let {
        it.isAccessible = true
        it.get(app) as HttpServer
    }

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
        compose.onRoot().performTouchInput { swipe(Offset(2f, 120f), Offset(300f, 120f), 300) }
        compose.waitForIdle()
    }

    @Test
    fun explore() {
        app.launch()
        openTrailMaps()
        println("SINGLE " + texts())
        swipeFromLeftEdge()
        println("DRAWER after swipe on single: " + drawerOpen())
        clickImageNear("Map(s)", below = true)
        app.waitFor("Green Valley")
        println("ZOOM " + texts())
        swipeFromLeftEdge()
        println("DRAWER after swipe on zoom: " + drawerOpen())
    }

    @Test
    fun explorePdf() {
        app.launch()
        openDrawerEntry("Activities to do")
        app.waitFor("Night sky watch")
        println("ACTIVITIES " + texts() + " " + compose.onNodeWithContentDescription("Guided bird walk").fetchSemanticsNode().boundsInRoot
            + compose.onNodeWithContentDescription("Night sky watch").fetchSemanticsNode().boundsInRoot)
        compose.onNodeWithContentDescription("Guided bird walk").performClick()
        Thread.sleep(5000)
        compose.waitForIdle()
        println("PDF " + texts() + " files " + ApplicationProvider.getApplicationContext<Application>().cacheDir.list()!!.toList())
    }

    @Test
    fun exploreGoogleMap() {
        app.launch()
        compose.onNode(hasText("Rhododendron Ridge Trail") and hasClickAction()).performClick()
        app.waitFor("Google Map")
        println("PLACE " + texts())
        clickImageNear("Google Map", below = false)
        Thread.sleep(3000)
        println("GMAP " + texts())
        app.waitFor("Open this trail")
        compose.onNodeWithText("Open this trail").performClick()
        println("TOAST " + ShadowToast.getTextOfLatestToast())
    }
}
