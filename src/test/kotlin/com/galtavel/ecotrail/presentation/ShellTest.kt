/*
 * Two Robolectric Compose tests of the app's navigation, each launched after the @Before hook. One
 * opens the drawer, waits until each of its six entries is displayed and opens E-brochure; the
 * other taps Help, Contribute and Home in the bottom bar, waiting each time for text that the
 * target screen shows.
 */
package com.galtavel.ecotrail.presentation

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shell around every screen: the drawer and the bottom bar, from the app's start. */
@RunWith(RobolectricTestRunner::class)
// A phone's screen, tall enough for the whole drawer (which does not scroll in portrait).
@Config(qualifiers = "w360dp-h800dp")
class ShellTest {
    private val app = StartTest()

    @get:Rule
    val compose = app.compose

    @Before
    fun start() = app.startServerAndHost()

    @After
    fun stop() = app.stopServer()

    @Test
    fun drawerListsItsEntriesAndOpensThem() {
        app.launch()
        compose.onNodeWithContentDescription("Menu").performClick()
        for (entry in listOf("Eco-trail at a glance", "Main Attraction", "Guide Map", "Activities to do", "E-brochure", "About")) {
            // The drawer's entries may be composed before they are on screen, so each is retried
            // for up to 20 s until assertIsDisplayed passes.
            compose.waitUntil(20_000) { runCatching { compose.onNodeWithText(entry).assertIsDisplayed() }.isSuccess }
        }
        compose.onNodeWithText("E-brochure").performClick()
        // The screen's title is spelled E-Brochure, unlike the entry, so waiting for it tells the
        // new screen apart from the drawer.
        app.waitFor("E-Brochure")
    }

    @Test
    fun bottomBarMovesBetweenHomeHelpAndContribute() {
        app.launch()
        compose.onNodeWithText("Help").performClick()
        app.waitFor("Healthcare Center")
        compose.onNodeWithText("Contribute").performClick()
        app.waitFor("Upload")
        compose.onNodeWithText("Home").performClick()
        app.waitFor("Green Valley")
    }
}
