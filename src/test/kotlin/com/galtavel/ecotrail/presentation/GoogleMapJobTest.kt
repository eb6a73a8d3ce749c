/*
 * Starts the app, opens a trail's place screen and taps its Google Map tile, then taps "Open this
 * trail" twice around a change to Robolectric's package manager. The first tap runs with no
 * activity able to take a geo VIEW intent and must end in a toast. The second runs after a Maps
 * activity with a matching filter is registered, and must start a VIEW intent aimed at that
 * package. The app field supplies the compose rule and the server, which is started before each
 * test and stopped after it.
 */
package com.galtavel.ecotrail.presentation

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The Google map of a trail, from the place screen. In its own class (and process): after the map
 * screen no later launch in the same process gets idle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class GoogleMapJobTest {
    private val app = StartTest()

    @get:Rule
    val compose = app.compose

    @Before
    fun start() = app.startServerAndHost()

    @After
    fun stop() = app.stopServer()

    @Test
    fun googleMapOpensTheTrailInTheMapsAppOrSaysItIsNotInstalled() {
        app.launch()
        compose.onNode(hasText("Rhododendron Ridge Trail") and hasClickAction()).performClick()
        app.waitFor("Google Map")
        // The tile's image, just above its label.
        val label = compose.onAllNodesWithText("Google Map").fetchSemanticsNodes().first().boundsInRoot
        // The tile is found by geometry: of the clickable nodes ending at most one pixel below the
        // label's top and overlapping it horizontally, the lowest is the one right above it. With
        // the label's top at 400, a node ending at 400.5 passes and one ending at 402 does not.
        val tile = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.bottom <= label.top + 1 && it.boundsInRoot.left < label.right && it.boundsInRoot.right > label.left }
            .maxBy { it.boundsInRoot.bottom }
        // The node was found by its bounds, not by a matcher, so its OnClick action is run
        // straight from its semantics, on the UI thread.
        compose.runOnUiThread { tile.config[SemanticsActions.OnClick].action!!.invoke() }
        app.waitFor("Open this trail")
        compose.onNodeWithText("Open this trail").performClick()
        // Nothing on the device can take the geo intent yet, so the tap must end in this toast
        // rather than a started activity.
        assertEquals("Google Maps is not installed", ShadowToast.getTextOfLatestToast())

        val application = ApplicationProvider.getApplicationContext<Application>()
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        // The DEFAULT category is needed for an implicit intent started through startActivity to
        // resolve to this activity.
        shadowOf(application.packageManager).apply {
            addActivityIfNotPresent(maps)
            addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("geo"); addCategory(Intent.CATEGORY_DEFAULT) })
        }
        compose.onNodeWithText("Open this trail").performClick()
        val sent = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("com.google.android.apps.maps", sent.`package`)
        // The geo URI carries the trail's latitude,longitude both as its path and as the q query.
        assertEquals("geo:27.332104,88.612846?q=27.332104,88.612846", sent.dataString)
    }
}
