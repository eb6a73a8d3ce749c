package com.galtavel.ecotrail.presentation

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galtavel.ecotrail.presentation.modules.splash.activity.SplashScreenActivity
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration

/**
 * Starts the app as a user does, from its launcher, against the stand-in server. It is also the app's
 * start (`mvn -B test -Dtest=StartTest`): it prints the texts of the first screen and saves a
 * screenshot to target/start.png. After a screenshot no later launch in the same process gets idle,
 * so the screenshot is this class's only test, and each test class runs in its own process.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone's screen.
@Config(qualifiers = "w360dp-h800dp")
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    lateinit var server: HttpServer
    // Closed after each test: a main screen left running keeps later tests' Compose from getting idle.
    private var launched: ActivityScenario<MainActivity2>? = null

    @Before
    fun startServerAndHost() {
        server = StandInServer.start(0, Paths.get("stubs/server/data"))
        System.setProperty("ecotrail.server", "http://localhost:${server.address.port}/")
        // The host's part of starting the process, which Robolectric leaves out.
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun stopServer() {
        launched?.close()
        server.stop(0)
        System.clearProperty("ecotrail.server")
    }

    /** Serves a copy of the seed data, changed by [edit], in place of the seed itself. */
    fun serveEditedData(edit: (Path) -> Unit) {
        val seed = Paths.get("stubs/server/data")
        val data = Files.createTempDirectory("data")
        Files.walk(seed).forEach {
            val to = data.resolve(seed.relativize(it).toString())
            if (Files.isDirectory(it)) Files.createDirectories(to) else Files.copy(it, to)
        }
        edit(data)
        server.stop(0)
        server = StandInServer.start(0, data)
        System.setProperty("ecotrail.server", "http://localhost:${server.address.port}/")
    }

    /** The texts on screen, in order. */
    fun texts(): List<String> = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
        generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }
            .flatten().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }.toList()
    }

    /** Splash, then MainActivity2 showing Home with the server's data. */
    fun launch(): ActivityScenario<MainActivity2> {
        ActivityScenario.launch(SplashScreenActivity::class.java).onActivity { splash ->
            shadowOf(splash.mainLooper).idleFor(Duration.ofSeconds(2))
            val next = shadowOf(splash).nextStartedActivity
            assertEquals(MainActivity2::class.java.name, next.component!!.className)
        }
        val main = ActivityScenario.launch<MainActivity2>(
            android.content.Intent(ApplicationProvider.getApplicationContext(), MainActivity2::class.java))
        launched = main
        listOf("Green Valley", "Rhododendron Ridge Trail", "Forest canopy walk").forEach(::waitFor)
        return main
    }

    fun waitFor(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun homeShowsTheServersBannersPlacesAndVideos() {
        launch().onActivity { main ->
            println(texts().joinToString("\n"))
            val view = main.window.decorView
            val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(shot))
            File("target/start.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
