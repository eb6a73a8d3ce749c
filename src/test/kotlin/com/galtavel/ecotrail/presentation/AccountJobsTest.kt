/*
 * Drives the whole app from launch through StartTest, which owns the compose rule, the local
 * server and the launched MainActivity2. Each account and contribution flow is checked by what
 * appears on screen, the toasts shown, the user JSON stored in the eco_pref preferences and the
 * posts the server holds. Photo picking is simulated in two parts. image() writes a small PNG and
 * registers a content URI for it under the PICKER authority, whose PickedImages provider reports
 * the file name. pick() answers the activity-for-result the app started. launch() must come before
 * pick(), since pick reads that request from main.
 */
package com.galtavel.ecotrail.presentation

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.galtavel.ecotrail.data.domain.model.User
import com.galtavel.ecotrail.presentation.modules.splash.activity.SplashScreenActivity
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** The account and contribute jobs from the app's start: log in, register, profile, log out, post. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class AccountJobsTest {
    /**
     * Created with the test object, so its compose rule exists when the rule getter below reads
     * it.
     */
    private val app = StartTest()
    /**
     * The authority that image() builds its URIs under and that start() registers PickedImages
     * for.
     */
    private val PICKER = "com.galtavel.ecotrail.test.picker"

    @get:Rule
    val compose = app.compose

    private val context: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Set by launch() from the scenario; pick() needs it to find the picker request.
     */
    private lateinit var main: MainActivity2
    /**
     * The default zone is captured at construction and restored in stop(), because a test changes
     * it and the default is shared by the whole JVM.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun start() {
        app.startServerAndHost()
        // Registers PickedImages, so display-name queries on picked URIs reach it.
        Robolectric.setupContentProvider(PickedImages::class.java, PICKER)
    }

    @After
    fun stop() {
        app.stopServer()
        TimeZone.setDefault(zone)
    }

    private fun launch() = app.launch().also { launched -> launched.onActivity { main = it } }

    /**
     * The user is kept as Gson JSON under user_model. The result is null when nothing is stored,
     * as after logout.
     */
    private fun storedUser(): User? = context.getSharedPreferences("eco_pref", Context.MODE_PRIVATE)
        .getString("user_model", null)?.let { Gson().fromJson(it, User::class.java) }

    /**
     * Matches a text field by the text it shows, such as its label. hasSetTextAction keeps plain
     * text elsewhere on screen from matching.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /**
     * Polls for up to 20 seconds. after is the toast count taken before the action, so an
     * identical message shown earlier does not count. Example: with one "Post created" already
     * shown, after = 1 waits for a second toast.
     */
    private fun waitForToast(text: String, after: Int = 0) =
        compose.waitUntil(20_000) { compose.waitForIdle(); ShadowToast.shownToastCount() > after && ShadowToast.getTextOfLatestToast() == text }

    /** The posts the server has, as its JSON reply. */
    private fun serverPosts() = URL(System.getProperty("ecotrail.server") + "home/userPosts").readText()

    private fun logIn(email: String, password: String) {
        compose.onNodeWithContentDescription("Login").performClick()
        // The Sign Up link shows the login screen is up before the fields are filled.
        app.waitFor("Sign Up")
        field("Enter Email Id").performTextInput(email)
        field("Enter Password").performTextInput(password)
        compose.onNodeWithText("Sign In").performClick()
    }

    /**
     * After a tap that sends the form: holds the clock once the reply's toast is up, so the screen
     * is on its way out, and types into its [field] meanwhile, which recomposes it.
     */
    private fun typeWhileLeaving(field: SemanticsNodeInteraction) {
        // The baseline count; only a toast beyond it marks the reply.
        val toasts = ShadowToast.shownToastCount()
        compose.mainClock.autoAdvance = false
        // With auto-advance off, each poll moves the clock one frame, so the wait stops within a
        // frame of the toast appearing.
        compose.waitUntil(20_000) { compose.waitForIdle(); compose.mainClock.advanceTimeByFrame(); ShadowToast.shownToastCount() > toasts }
        repeat(3) { compose.mainClock.advanceTimeByFrame() }
        field.performTextInput("x")
        // Back on auto-advance, waitForIdle lets the navigation finish before the caller's checks.
        compose.mainClock.autoAdvance = true
        compose.waitForIdle()
    }

    private fun logInAsAsha() {
        logIn("asha@mail.example", "trail123")
        waitForToast("Login successful")
        // Waits for Green Valley, text from the home content, after the login toast.
        app.waitFor("Green Valley")
    }

    /**
     * A small PNG, as the photo picker hands it out: a content URI, named by its provider and read
     * through the content resolver (its stream handed to the resolver directly: closing a real
     * file descriptor under Robolectric needs java.io opened to it).
     */
    private fun image(name: String): Uri {
        val file = File(context.cacheDir, "picked/$name").apply { parentFile!!.mkdirs() }
        // A 4 x 4 bitmap compressed to PNG gives a real, decodable image file.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The path is the file's own path, so the URI's last segment is the file name, such as
        // ravi.png, and PickedImages reports that as the display name.
        return Uri.Builder().scheme("content").authority(PICKER).path(file.path).build()
            .also { shadowOf(context.contentResolver).registerInputStreamSupplier(it) { file.inputStream() } }
    }

    /** Stands in for the system photo picker's provider, which names the picked files. */
    class PickedImages : ContentProvider() {
        /**
         * Returning true reports the provider as loaded.
         */
        override fun onCreate() = true
        /**
         * One row with the URI's last path segment as DISPLAY_NAME, whatever columns were asked
         * for.
         */
        override fun query(uri: Uri, columns: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        override fun getType(uri: Uri) = "image/png"
        /**
         * Writes are not supported: insert returns null, and delete and update report 0 rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Hands the photo picker's result back as the system does; no URIs is a cancelled pick. */
    private fun pick(vararg uris: Uri) {
        // The picker launch the app made after the last tap; its intent is echoed back with the
        // result.
        val request = shadowOf(main).nextStartedActivityForResult
        val data = Intent().apply {
            if (uris.isNotEmpty()) {
                // The first URI is also the intent's data. clipData holds them all, the first from
                // newRawUri and the rest appended in order, as a multi-pick returns.
                data = uris[0]
                clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
            }
        }
        // No URIs answers RESULT_CANCELED with an empty intent.
        shadowOf(main).receiveResult(request.intent, if (uris.isEmpty()) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
        // Lets the app recompose with the picked images before the next step.
        compose.waitForIdle()
    }

    @Test
    fun logInStoresTheUserAndTheHeaderShowsTheProfile() {
        launch()
        logInAsAsha()
        assertEquals("Asha Rao", storedUser()!!.name)
        // Once logged in, the header shows a Profile icon in place of Login.
        compose.onNodeWithContentDescription("Profile").assertExists()
        compose.onNodeWithContentDescription("Login").assertDoesNotExist()
    }

    @Test
    fun logInRefusesABadEmailOrBlankPasswordUnsentAndShowsTheServersRefusal() {
        launch()
        // Sent or not: a request shows its progress ring at once, then the server's reply.
        val unsent = { listOf(compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)),
            compose.onNodeWithText("Invalid email or password")).forEach { it.assertDoesNotExist() } }
        // asha@mail has no dot in its host, so the email check fails on the device with the prompt
        // below and nothing is sent.
        logIn("asha@mail", "wrong-pass")
        app.waitFor("Please enter email id")
        unsent()
        // Appending .example makes the email valid, and the cleared password now blocks sending
        // instead.
        field("Enter Email Id").performTextInput(".example")
        field("Enter Password").performTextClearance()
        compose.onNodeWithText("Sign In").performClick()
        unsent()
        // Both fields are valid now, so the request goes out and the server's refusal is shown.
        field("Enter Password").performTextInput("wrong-pass")
        compose.onNodeWithText("Sign In").performClick()
        app.waitFor("Invalid email or password")
        assertNull(storedUser())
    }

    @Test
    fun registerSendsTheFormAndStoresTheReturnedUser() {
        // West of UTC, where the picker's days, UTC midnights, are the evening before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        launch()
        compose.onNodeWithContentDescription("Login").performClick()
        compose.onNodeWithText("Sign Up").performClick()
        app.waitFor("Confirm Password")
        compose.onNodeWithContentDescription("Select image").performClick()
        pick(image("ravi.png"))
        field("Full Name").performTextInput("Ravi Verma")
        // The date picker's own sheet: a day of the month it opens on, then a tap outside, which
        // keeps nothing; then the day again and Save.
        val day = Calendar.getInstance().apply { add(Calendar.YEAR, -15); set(Calendar.DAY_OF_MONTH, 5) }
        // The day is formatted in US English and matched as a substring of the picker's node for
        // that day.
        val dayText = SimpleDateFormat("MMMM d, yyyy", Locale.US).format(day.time)
        field("Date of Birth").performClick()
        compose.onNodeWithText(dayText, substring = true).performClick()
        compose.onNodeWithContentDescription("Close sheet").performClick()
        compose.waitForIdle()
        // The outside tap must leave the field empty, keeping nothing from the first choice.
        field("Date of Birth").assert(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("")))
        field("Date of Birth").performClick()
        compose.onNodeWithText(dayText, substring = true).performClick()
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        field("Email Id").performTextInput("ravi@mail.example")
        field("Address").performTextInput("12/4 Lake Road")
        // Typing Ker offers Kerala as a suggestion, which is then chosen.
        field("State").performTextInput("Ker")
        compose.onNodeWithText("Kerala").performClick()
        field("Password").performScrollTo().performTextInput("Fern-7755")
        field("Confirm Password").performScrollTo().performTextInput("Fern-7755")
        compose.onNodeWithText("Register").performScrollTo().performClick()
        waitForToast("Registration successful")
        app.waitFor("Sign In")
        val user = storedUser()!!
        // The picker gives day 5 as UTC midnight, which in New York is the evening of day 4; the
        // stored dob must still read day 5 in dd-MM-yyyy.
        assertEquals(listOf("Ravi Verma", SimpleDateFormat("dd-MM-yyyy", Locale.US).format(day.time), "ravi@mail.example", "12/4 Lake Road", "Kerala"),
            listOf(user.name, user.dob, user.emailId, user.address, user.state))
        // The stored image must not be avatar.png, which shows the picked photo's upload was
        // recorded.
        assertNotEquals("avatar.png", user.image)
        // The profile route carries the stored user, slash in the address and all.
        compose.onNodeWithContentDescription("Profile").performClick()
        app.waitFor("12/4 Lake Road")
    }

    @Test
    fun registerAndLogInGoBackOneScreenEachWhenRecomposedOnTheWayOut() {
        launch()
        // About, then Login over it, then the registration form.
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNode(hasText("About") and hasClickAction()).performClick()
        app.waitFor("Alex Stands with Mother Nature")
        compose.onNodeWithContentDescription("Login").performClick()
        compose.onNodeWithText("Sign Up").performClick()
        app.waitFor("Confirm Password")
        field("Full Name").performTextInput("Ravi Verma")
        field("Email Id").performTextInput("ravi@mail.example")
        field("Password").performScrollTo().performTextInput("Fern-7755")
        field("Confirm Password").performScrollTo().performTextInput("Fern-7755")
        compose.onNodeWithText("Register").performScrollTo().performClick()
        // Typing into Address while the form leaves must not cause a second back step: only the
        // registration form is popped, leaving the login screen with its Sign Up link.
        typeWhileLeaving(field("Address"))
        compose.onNodeWithText("Sign Up").assertExists()
        field("Enter Email Id").performTextInput("ravi@mail.example")
        field("Enter Password").performTextInput("Fern-7755")
        compose.onNodeWithText("Sign In").performClick()
        // The same for login: one step back, which lands on About.
        typeWhileLeaving(field("Enter Email Id"))
        // About, with its Back button; Home would show the menu instead.
        compose.onNodeWithContentDescription("Back").assertExists()
    }

    @Test
    fun registerRefusesPasswordsThatDifferOrBreakTheStatedRule() {
        launch()
        compose.onNodeWithContentDescription("Login").performClick()
        compose.onNodeWithText("Sign Up").performClick()
        app.waitFor("Confirm Password")
        field("Full Name").performTextInput("Ravi Verma")
        field("Email Id").performTextInput("ravi@mail.example")
        field("Password").performScrollTo().performTextInput("fern-7755")
        field("Confirm Password").performScrollTo().performTextInput("fern-7756")
        // The mismatch message appears while typing, before Register is tapped.
        app.waitFor("Passwords do not match")
        compose.onNodeWithText("Register").performScrollTo().performClick()
        compose.waitForIdle()
        // Register with mismatched passwords stores nothing and stays on the form.
        assertNull(storedUser())
        compose.onNodeWithText("Register").assertExists()
        // The pair matches, but has no capital letter.
        field("Confirm Password").performTextClearance()
        field("Confirm Password").performTextInput("fern-7755")
        compose.onNodeWithText("Register").performScrollTo().performClick()
        app.waitFor("Please Check password")
        assertNull(storedUser())
    }

    @Test
    fun profileShowsTheUserAndANewPhotoIsStored() {
        launch()
        logInAsAsha()
        compose.onNodeWithContentDescription("Profile").performClick()
        // Name and address come from the user stored by the login above.
        app.waitFor("Asha Rao")
        app.waitFor("12 Lake Road, Munnar")
        compose.onNodeWithContentDescription("Select image").performClick()
        pick(image("leaf.png"))
        waitForToast("Profile image updated")
        // The uploaded image gets a name of the form u<digits>_<digits>.png, and the stored user
        // is updated with it.
        assertTrue(storedUser()!!.image.matches(Regex("u\\d+_\\d+\\.png")))
    }

    @Test
    fun logoutAsksThenClearsTheUserAndStartsOver() {
        val scenario = launch()
        compose.onNodeWithText("Logout").assertDoesNotExist()
        logInAsAsha()
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Logout").performClick()
        app.waitFor("Do you want to log out?")
        // NO closes the dialog and keeps the stored user.
        compose.onNodeWithText("NO").performClick()
        compose.onNodeWithText("Do you want to log out?").assertDoesNotExist()
        assertNotNull(storedUser())
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Logout").performClick()
        compose.onNodeWithText("YES").performClick()
        // YES clears the stored user, starts SplashScreenActivity and finishes MainActivity2.
        assertNull(storedUser())
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
        scenario.close()
        // A fresh launch after closing the scenario shows Login, so the logout outlasts the
        // activity.
        launch()
        compose.onNodeWithContentDescription("Login").assertExists()
    }

    @Test
    fun postUploadsTheImagesClearsTheFormAndShowsInHomesGallery() {
        launch()
        logInAsAsha()
        compose.onNodeWithText("Contribute").performClick()
        app.waitFor("Upload")
        val text = compose.onNode(hasSetTextAction())
        text.performTextInput("Otters at the lake")
        compose.onNodeWithText("Images").performClick()
        // Two URIs come back as one multi-pick result.
        pick(image("otter1.png"), image("otter2.png"))
        compose.onNodeWithText("Post").performClick()
        waitForToast("Post created")
        // A successful post clears the text field.
        text.assert(hasText("Otters at the lake").not())
        // A second post can be typed and picked while the first one's message is still set.
        val toasts = ShadowToast.shownToastCount()
        text.performTextInput("Heron on the bank")
        compose.onNodeWithText("Images").performClick()
        pick(image("heron.png"))
        compose.onNodeWithText("Post").performClick()
        waitForToast("Post created", toasts)
        assertTrue(serverPosts().contains(Regex("\"userid\":\"1\",\"description\":\"Heron on the bank\",\"images\":\"u\\d+_\\d+\\.png\"")))
        // The server keeps a post's images as one comma-joined string of names; the first post has
        // two, one per picked image.
        assertTrue(serverPosts().contains(Regex("\"description\":\"Otters at the lake\",\"images\":\"u\\d+_\\d+\\.png,u\\d+_\\d+\\.png\"")))
        // Home's gallery shows the descriptions of both posts.
        compose.onNodeWithText("Home").performClick()
        app.waitFor("Heron on the bank")
        app.waitFor("Otters at the lake")
    }

    @Test
    fun postNeedsAnImageAndAUserAndSendsNothingWithout() {
        launch()
        compose.onNodeWithText("Contribute").performClick()
        app.waitFor("Upload")
        compose.onNode(hasSetTextAction()).performTextInput("Otters at the lake")
        compose.onNodeWithText("Post").performClick()
        // With no image, the post is refused before the login check.
        app.waitFor("Please select image to contribute")
        compose.onNodeWithText("Images").performClick()
        // Nine picked images fill nine of the ten slots.
        pick(*Array(9) { image("otter$it.png") })
        // With one slot left the single picker opens; cancelling it adds nothing, so the tenth
        // slot stays free and Images stays enabled.
        compose.onNodeWithText("Images").performClick()
        pick()
        compose.onNodeWithText("Images").assertIsEnabled()
        // Images are present now, so the missing login is what stops the post.
        compose.onNodeWithText("Post").performClick()
        app.waitFor("Please login to contribute")
        // The server's reply still contains "1 posts", so nothing new was stored.
        assertTrue(serverPosts().contains("\"1 posts\""))
    }

    @Test
    @Config(qualifiers = "w900dp-h500dp-land")
    fun landscapePostShowsItsResultAndClearsTheForm() {
        launch()
        logInAsAsha()
        // In this wide landscape layout, Contribute is found by content description on a clickable
        // node.
        compose.onNode(hasContentDescription("Contribute") and hasClickAction()).performClick()
        app.waitFor("Upload")
        val text = compose.onNode(hasSetTextAction())
        text.performTextInput("Otters at the lake")
        compose.onNodeWithText("Images").performClick()
        pick(image("otter1.png"))
        compose.onNodeWithText("Post").performClick()
        waitForToast("Post created")
        text.assert(hasText("Otters at the lake").not())
        // Posting clears the picked images as well as the text, so no Remove image button is left.
        compose.onNodeWithContentDescription("Remove image").assertDoesNotExist()
    }
}
