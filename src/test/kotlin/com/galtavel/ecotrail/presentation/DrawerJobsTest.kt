package com.galtavel.ecotrail.presentation

import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The drawer's entries and the info screens (eco-trail at a glance and the kiosks, main attraction,
 * about, help) and the landscape layout, from the app's start against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
// A phone's screen, tall enough for the whole drawer (which does not scroll in portrait).
@Config(qualifiers = "w360dp-h800dp")
class DrawerJobsTest {
    private val app = StartTest()

    @get:Rule
    val compose = app.compose

    @Before
    fun start() = app.startServerAndHost()

    @After
    fun stop() = app.stopServer()

    /** A node with [text] is on screen, not only composed (the closed drawer's entries are composed off screen). */
    private fun onScreen(text: String): Boolean = compose.onAllNodesWithText(text).let { nodes ->
        nodes.fetchSemanticsNodes().indices.any { runCatching { nodes[it].assertIsDisplayed() }.isSuccess }
    }

    private fun shown(text: String) = compose.waitUntil(20_000) { onScreen(text) }

    private fun gone(text: String) = compose.waitUntil(20_000) { !onScreen(text) }

    /** Taps the drawer's [entry]; the drawer is open. */
    private fun tapEntry(entry: String) {
        shown(entry)
        compose.onNode(hasText(entry) and hasClickAction()).performClick()
    }

    /** From Home: the menu button, then the drawer's [entry]. */
    private fun openFromMenu(entry: String) {
        compose.onNodeWithContentDescription("Menu").performClick()
        tapEntry(entry)
    }

    /** Taps the picture just above [caption], as a user taps a card's image over its title. */
    private fun tapPictureAbove(caption: String) {
        val box = compose.onAllNodesWithText(caption)[0].fetchSemanticsNode().boundsInRoot
        compose.onRoot().performTouchInput { click(Offset(box.center.x, box.top - 40.dp.toPx())) }
    }

    @Test
    fun drawerEntriesOpenTheirScreensAndCloseTheDrawer() {
        app.launch()
        compose.onNodeWithContentDescription("Menu").performClick()
        for ((entry, screen) in listOf(
            "Eco-trail at a glance" to "Eco Trail at a glance", "Main Attraction" to "Protected Areas",
            "Guide Map" to "Green Valley circuit", "Activities to do" to "Guided bird walk",
            "About" to "Alex Stands with Mother Nature")) {
            tapEntry(entry)
            gone("E-brochure")
            shown(screen)
            // Screens other than Home show a back button instead of the menu: the drawer opens by a swipe.
            compose.onRoot().performTouchInput { swipeRight() }
        }
        // The entry of the screen shown: the drawer closes, and About is on the back stack once.
        tapEntry("About")
        gone("E-brochure")
        shown("Alex Stands with Mother Nature")
        compose.onNodeWithContentDescription("Back").performClick()
        shown("Guided bird walk")
    }

    @Test
    fun ecoTrailCardLeadsThroughTheKiosksToTheItemsPdf() {
        app.launch()
        openFromMenu("Eco-trail at a glance")
        shown("Eco Trail at a glance")
        compose.onNode(hasText("Eco-Trail") and hasClickAction()).performClick()
        listOf("Green Valley", "Valley entrance kiosk", "Misty Hills", "Lakeside kiosk").forEach(::shown)
        tapPictureAbove("Valley entrance kiosk")
        listOf("Know about", "Medicinal plants", "Birds of the valley").forEach(::shown)
        tapPictureAbove("Medicinal plants")
        listOf("Tulsi", "Holy basil, grown near homes and temples.", "Brahmi").forEach(::shown)
        tapPictureAbove("Tulsi")
        // The single item: its name over the zoomable image of the section.
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Image Medicinal plants").fetchSemanticsNodes().isNotEmpty() }
        gone("Brahmi")
        shown("Tulsi")
        compose.onNodeWithContentDescription("Back").performClick()
        shown("Brahmi")
        compose.onAllNodesWithText("Read More")[0].performClick()
        // The PDF viewer, under the item's name.
        gone("Read More")
        shown("Tulsi")
        compose.assertPdfPagesDrawn(2)
    }

    @Test
    fun mainAttractionCardsOpenTrailsByPlaceAndATrailsGallery() {
        app.launch()
        openFromMenu("Main Attraction")
        shown("Protected Areas")
        shown("Park National")
        // The card's picture and its tap fill the whole card.
        val card = compose.onNode(hasText("Protected Areas") and hasClickAction()).fetchSemanticsNode()
        assertEquals(card.parent!!.boundsInRoot, card.boundsInRoot)
        compose.onNode(hasText("Protected Areas") and hasClickAction()).performClick()
        listOf("Green Valley", "Rhododendron Ridge Trail", "Misty Hills").forEach(::shown)
        compose.onRoot().performTouchInput { swipeUp() }
        shown("Waterfall Loop")
        gone("Park National")
        tapPictureAbove("Rhododendron Ridge Trail")
        listOf("Protected Areas", "Know About", "Rhododendron bloom", "Mountain stream").forEach(::shown)
    }

    @Test
    fun aboutShowsTheAppAndItsLine() {
        app.launch()
        openFromMenu("About")
        gone("E-brochure")
        listOf("About", "Alex Stands with Mother Nature").forEach(::shown)
    }

    @Test
    fun helpNumbersAndCallIconsOpenTheDialer() {
        val main = app.launch()
        compose.onNodeWithText("Help").performClick()
        listOf("Healthcare Center", "Ambulance", "Rescue Team").forEach(::shown)
        assertEquals(3, compose.onAllNodesWithText("5550100199").fetchSemanticsNodes().size)
        fun dialled(): String? {
            var data: String? = null
            main.onActivity { shadowOf(it).nextStartedActivity.let { dial -> assertEquals(Intent.ACTION_DIAL, dial.action); data = dial.dataString } }
            return data
        }
        compose.onAllNodesWithText("5550100199")[1].performClick()
        assertEquals("tel:5550100199", dialled())
        // The call icon beside the Rescue Team's number.
        compose.onAllNodes(hasContentDescription("") and hasClickAction())[2].performClick()
        assertEquals("tel:5550100199", dialled())
    }

    @Test
    @Config(qualifiers = "w900dp-h500dp-land")
    fun landscapeShowsTheRailAndMovesBetweenHomeHelpAndContribute() {
        app.launch()
        // The rail: its Contribute item is an icon without a label, unlike the portrait bottom bar's.
        assertEquals(0, compose.onAllNodesWithText("Contribute").fetchSemanticsNodes().size)
        compose.onNode(hasText("Help") and hasClickAction()).performClick()
        shown("Healthcare Center")
        compose.onNode(hasContentDescription("Contribute") and hasClickAction()).performClick()
        shown("Upload")
        compose.onNode(hasText("Home") and hasClickAction()).performClick()
        shown("Green Valley")
    }
}
