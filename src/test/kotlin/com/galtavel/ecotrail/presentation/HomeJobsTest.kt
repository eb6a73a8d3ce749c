/*
 * Robolectric tests that launch the app and drive the Home screen through Compose semantics:
 * opening and zooming a banner, liking as a guest and after a failed request, sharing a banner,
 * browsing a popular place's galleries, playing a video inline and opening a post's images. Each
 * test calls app.launch() after the @Before hook starts the server. Waits go through until, which
 * retries a condition for up to 20 s and counts a thrown exception as false, so a query for a node
 * not yet composed just keeps waiting. assertZooms is shared by four tests.
 */
package com.galtavel.ecotrail.presentation

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.core.content.FileProvider
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import com.galtavel.ecotrail.common.SERVER_URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths

/** The jobs of the Home screen, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone's screen.
@Config(qualifiers = "w360dp-h800dp")
class HomeJobsTest {
    /**
     * One StartTest per test instance; the rule field and both hooks use it, so each test runs
     * between its own server start and stop.
     */
    private val app = StartTest()

    @get:Rule
    val compose = app.compose

    @Before
    fun start() = app.startServerAndHost()

    @After
    fun stop() = app.stopServer()

    private fun until(condition: () -> Boolean) =
        compose.waitUntil(20_000) { runCatching(condition).getOrDefault(false) }

    // The like and share icons of a banner both read "Home" (R.string.menu_home): the first banner's
    // heart is the first, its share icon the second.
    private fun bannerIcon(index: Int) = compose.onAllNodesWithContentDescription("Home")[index]

    // A tile of the place screen: its picture, just above its label, takes the tap.
    private fun tile(label: String) =
        compose.onNodeWithText(label).performTouchInput { click(Offset(centerX, -30f)) }

    /** The image loads from the stand-in (held at zero size until then) and zooms on a double tap. */
    private fun assertZooms(image: SemanticsNodeInteraction) {
        until { image.fetchSemanticsNode().size.width > 0 }
        // Zoom is detected by movement: the node's position is recorded, and after the double tap
        // the wait ends only once it differs, failing after 20 s if it never does.
        val before = image.fetchSemanticsNode().positionInRoot
        image.performTouchInput { doubleClick() }
        until { image.fetchSemanticsNode().positionInRoot != before }
    }

    @Test
    fun bannerOpensZoomableWithItsText() {
        app.launch()
        // The banner is found by its caption used as content description; tapping it opens a
        // screen showing the same caption, whose image node is then checked.
        compose.onNodeWithContentDescription("Sunrise over the tea gardens on the eastern slopes").performClick()
        app.waitFor("Sunrise over the tea gardens on the eastern slopes")
        assertZooms(compose.onNodeWithContentDescription("Image"))
    }

    @Test
    fun guestsLikeTapOpensLogin() {
        app.launch()
        // No one is logged in here, so the heart leads to Sign In with a toast instead of liking.
        bannerIcon(0).performClick()
        app.waitFor("Sign In")
        assertEquals("Please login to continue..", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedLikeIsToldOnce() {
        app.launch()
        // Logs in through the form; the wait on Profile passes once that node exists, since
        // fetchSemanticsNode throws until then and until turns that into false.
        compose.onNodeWithContentDescription("Login").performClick()
        compose.onNodeWithText("Enter Email Id").performTextInput("asha@mail.example")
        compose.onNodeWithText("Enter Password").performTextInput("trail123")
        compose.onNodeWithText("Sign In").performClick()
        until { compose.onNodeWithContentDescription("Profile").fetchSemanticsNode() != null }
        // Both waits come before counting, so the login toast is already in the count and the like
        // state has loaded.
        app.waitFor("1 Like")
        until { compose.waitForIdle(); ShadowToast.getTextOfLatestToast() == "Login successful" }
        val toasts = ShadowToast.shownToastCount()
        // With the server stopped, the like request made by the next tap fails.
        app.server.stop(0)
        bannerIcon(0).performClick()
        until { compose.waitForIdle(); ShadowToast.getTextOfLatestToast() == "Please check your internet connection" }
        // The heart's scale eases back over half a second, recomposing the bar on each frame.
        compose.waitForIdle()
        // Exactly one toast more: the failure is reported once, and not again during the
        // recomposition waited out above.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun shareSendsTheCachedBannerThroughTheFileProvider() {
        val main = app.launch()
        bannerIcon(1).performClick()
        var chooser: Intent? = null
        // Sharing does not start the chooser at once, so the next started activity is polled until
        // one appears.
        until { main.onActivity { chooser = shadowOf(it).nextStartedActivity }; chooser != null }
        // The chooser wraps an ACTION_SEND carrying the banner's caption as text, the place name
        // as subject and a content URI under the app's provider for the cached image.
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Sunrise over the tea gardens on the eastern slopes", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Green Valley", send.getStringExtra(Intent.EXTRA_SUBJECT))
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content://com.galtavel.ecotrail.provider/shared_images/banner1.png", uri.toString())
        // The host's part: the system would create the manifest's provider that the receiver reads.
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // GET_META_DATA makes the resolved ProviderInfo carry the manifest's meta-data, from which
        // FileProvider reads its paths when attached.
        Robolectric.buildContentProvider(FileProvider::class.java).create(
            context.packageManager.resolveContentProvider(uri.authority!!, PackageManager.GET_META_DATA)!!)
        // The cached copy must match the server's file byte for byte; the path is relative to the
        // test's working directory.
        val served = Files.readAllBytes(Paths.get("stubs/server/data/uploads/banner1.png"))
        assertArrayEquals(served, File(context.cacheDir, "banner1.png").readBytes())
        // The provider maps the URI onto that file (name and size).
        context.contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("banner1.png", it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)))
            assertEquals(served.size.toLong(), it.getLong(it.getColumnIndex(OpenableColumns.SIZE)))
        }
    }

    @Test
    fun popularPlaceOpensItsAttractionGalleriesAndItems() {
        // A trail name holding "/" must stay one segment of the gallery routes.
        app.serveEditedData { data ->
            val trails = data.resolve("trails.tsv")
            // Replaces every occurrence of the trail's name in the served data file, before the
            // launch.
            Files.writeString(trails, Files.readString(trails).replace("Rhododendron Ridge Trail", "Rhododendron Ridge Trail / North"))
        }
        app.launch()
        // Matched as a substring, so the node's text need only contain the name.
        compose.onNodeWithText("Rhododendron Ridge Trail / North", substring = true).performClick()
        listOf("Natural Attraction", "Cultural Attraction", "Map", "Google Map").forEach(app::waitFor)
        // The place image's description joins the trail name and its place, Green Valley.
        assertZooms(compose.onNodeWithContentDescription("Rhododendron Ridge Trail / North in Green Valley"))
        tile("Natural Attraction")
        app.waitFor("Mountain stream")
        // The trail's name still shows, so the slash did not split the route, and the natural
        // gallery holds no cultural item such as Prayer flags.
        compose.onNodeWithText("Rhododendron Ridge Trail / North").assertExists()
        assertEquals(0, compose.onAllNodesWithText("Prayer flags").fetchSemanticsNodes().size)
        // The item image is tapped only once loaded, as before that it has zero width.
        until { compose.onNodeWithContentDescription("Rhododendron bloom").fetchSemanticsNode().size.width > 0 }
        compose.onNodeWithContentDescription("Rhododendron bloom").performClick()
        app.waitFor("The ridge turns red in April.")
        assertZooms(compose.onNodeWithContentDescription("Image Rhododendron Ridge Trail / North"))
        // Two backs leave the item and the gallery, returning to the place's tiles.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithContentDescription("Back").performClick()
        tile("Cultural Attraction")
        app.waitFor("Prayer flags")
        // The cultural gallery in turn leaves out the natural item.
        assertEquals(0, compose.onAllNodesWithText("Mountain stream").fetchSemanticsNodes().size)
    }

    @Test
    fun playIconStartsTheVideoInlineWithItsControls() {
        val main = app.launch()
        // Several play icons may be present; the first is scrolled into view before the tap.
        compose.onAllNodesWithContentDescription("Play button").onFirst().performScrollTo().performClick()
        var playerView: PlayerView? = null
        // The player is a View inside the Compose tree, so the window's view hierarchy is searched
        // depth first for the first PlayerView.
        fun find(view: View): PlayerView? = view as? PlayerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // Until the view is found, playerView!! throws and counts as false; the wait ends once the
        // player is playing.
        until { main.onActivity { playerView = find(it.window.decorView) }; playerView!!.player!!.isPlaying }
        val player = playerView!!.player!!
        // The media URI is built from SERVER_URL, so it follows the ecotrail.server property.
        assertEquals("${SERVER_URL}uploads/forest.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(playerView!!.isControllerFullyVisible)
        assertTrue(playerView!!.findViewById<View>(androidx.media3.ui.R.id.exo_play_pause)!!.isShown)
        assertEquals(0, compose.onAllNodesWithText("Forest canopy walk").fetchSemanticsNodes().size)
    }

    @Test
    fun postOpensItsImagesAndASheetForOne() {
        app.launch()
        // Swipes up the scrollable that holds the Popular Places heading, bringing the posts into
        // view.
        compose.onAllNodes(hasScrollAction()).filter(hasAnyChild(hasText("Popular Places"))).onFirst()
            .performTouchInput { swipeUp() }
        compose.onNodeWithText("Asha Rao", substring = true).performClick()
        // Both images of the post, each held at zero size under a shimmer until it has loaded.
        until { compose.onAllNodesWithContentDescription("Image").fetchSemanticsNodes().count { it.size.width > 0 } == 2 }
        compose.onNodeWithText("Morning walk along the ridge, the mist lifted by nine.").assertExists()
        // Tapping the second image opens a sheet; its image is told apart from the post's by its
        // drag-handle sibling.
        compose.onAllNodesWithContentDescription("Image")[1].performClick()
        assertZooms(compose.onNode(hasContentDescription("Image") and hasAnySibling(hasContentDescription("Drag handle"))))
    }
}
