package com.galtavel.ecotrail.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A logged-in user's like, from the app's start. The heart's colour is read from a drawing of the
 * window, after which no later launch in the process gets idle (see StartTest): so this class holds
 * this one test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone's screen.
@Config(qualifiers = "w360dp-h800dp")
class HomeLikeTest {
    private val app = StartTest()

    @get:Rule
    val compose = app.compose

    @Before
    fun start() = app.startServerAndHost()

    @After
    fun stop() = app.stopServer()

    private fun until(condition: () -> Boolean) =
        compose.waitUntil(20_000) { runCatching(condition).getOrDefault(false) }

    // The first banner's heart (its share icon also reads "Home", R.string.menu_home).
    private fun heart() = compose.onAllNodesWithContentDescription("Home")[0]

    private fun likeCountShown() = compose.onAllNodesWithText("1 Like").fetchSemanticsNodes().isNotEmpty()

    /** Whether the heart is drawn red. */
    private fun heartIsRed(main: ActivityScenario<MainActivity2>): Boolean {
        val bounds = heart().fetchSemanticsNode().boundsInWindow
        var red = false
        main.onActivity { activity ->
            val view = activity.window.decorView
            val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(shot))
            red = (bounds.left.toInt() until bounds.right.toInt()).any { x ->
                (bounds.top.toInt() until bounds.bottom.toInt()).any { y -> shot.getPixel(x, y) == Color.RED }
            }
        }
        return red
    }

    @Test
    fun loggedInTapTogglesTheLikeAndBack() {
        val main = app.launch()
        compose.onNodeWithContentDescription("Login").performClick()
        compose.onNodeWithText("Enter Email Id").performTextInput("asha@mail.example")
        compose.onNodeWithText("Enter Password").performTextInput("trail123")
        compose.onNodeWithText("Sign In").performClick()
        until { compose.onNodeWithContentDescription("Profile").fetchSemanticsNode() != null }
        // Asha likes the first banner in the stand-in's seed.
        until { likeCountShown() && heartIsRed(main) }
        heart().performClick()
        until { !likeCountShown() && !heartIsRed(main) }
        heart().performClick()
        until { likeCountShown() && heartIsRed(main) }
    }
}
