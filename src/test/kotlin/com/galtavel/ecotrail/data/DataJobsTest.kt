/*
 * Runs each data operation end to end: a use case calls the EcoTrailRepository that AppModule
 * builds, against a local HttpServer that StandInServer fills from stubs/server/data. setUp starts
 * the server, puts its address in the ecotrail.server system property and initialises Firebase,
 * and only then builds the repository. tearDown stops the server and clears the property, so each
 * test gets its own server. Each use case used here returns a Flow of Resource; result() keeps
 * only the final emission, so each assertion sees the Success or Error outcome.
 */
package com.galtavel.ecotrail.data

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.data.di.AppModule
import com.galtavel.ecotrail.data.domain.model.User
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import com.galtavel.ecotrail.data.domain.use_case.activities_todo.GetActivitiesTodoUseCase
import com.galtavel.ecotrail.data.domain.use_case.banner_like.GetLikeBannerUseCase
import com.galtavel.ecotrail.data.domain.use_case.banner_like.LikeBannerUseCase
import com.galtavel.ecotrail.data.domain.use_case.create_post.CreatePostUseCase
import com.galtavel.ecotrail.data.domain.use_case.download_files.DownloadFilesUseCase
import com.galtavel.ecotrail.data.domain.use_case.ebrochure.GetEBrochureUseCase
import com.galtavel.ecotrail.data.domain.use_case.guide_map.GetGuideMapUseCase
import com.galtavel.ecotrail.data.domain.use_case.home_banner.GetHomeBannerUseCase
import com.galtavel.ecotrail.data.domain.use_case.home_trails.GetHomeTrailsUseCase
import com.galtavel.ecotrail.data.domain.use_case.home_videos.GetHomeVideosUseCase
import com.galtavel.ecotrail.data.domain.use_case.kiosk.GetKnowAboutKioskItemsUseCase
import com.galtavel.ecotrail.data.domain.use_case.kiosk.GetKnowAboutKioskUseCase
import com.galtavel.ecotrail.data.domain.use_case.main_attraction.GetKnowAboutTrailsUseCase
import com.galtavel.ecotrail.data.domain.use_case.main_attraction.GetMainAttractionUserCase
import com.galtavel.ecotrail.data.domain.use_case.register_user.RegisterUserUseCase
import com.galtavel.ecotrail.data.domain.use_case.user_posts.GetKioskUseCase
import com.galtavel.ecotrail.data.domain.use_case.user_posts.GetUserPostsUseCase
import com.galtavel.ecotrail.data.domain.use_case.validate_user.ValidateUserUseCase
import com.galtavel.ecotrail.data.remote.EcoTrailAPI
import com.galtavel.ecotrail.data.remote.dto.ValidateUser
import com.galtavel.ecotrail.data.remote.extractFileNameAndExtensionFromUrl
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer
import java.io.File
import java.nio.file.Paths

/** Each data job through AppModule's real client, the repository and its use case, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataJobsTest {
    private lateinit var server: HttpServer
    private lateinit var app: Application
    private lateinit var repository: EcoTrailRepository

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which the next line reads back from
        // server.address.
        server = StandInServer.start(0, Paths.get("stubs/server/data"))
        // Set before the repository is built at the end of setUp. tearDown clears it, so no later
        // test sees a stopped server's port.
        System.setProperty("ecotrail.server", "http://localhost:${server.address.port}/")
        app = ApplicationProvider.getApplicationContext()
        // The host's part of starting the process: Firebase, which RegisterUserUseCase logs to.
        FirebaseApp.initializeApp(app)
        // Built by calling AppModule's providers directly, with no dependency-injection component
        // involved.
        repository = AppModule.provideMyRepository(AppModule.providesEcoTrailApi(), app)
    }

    @After
    fun tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0)
        System.clearProperty("ecotrail.server")
    }

    /**
     * last() collects the whole flow and returns its final value, skipping any earlier emissions;
     * runBlocking makes each call synchronous.
     */
    private fun <T> Flow<Resource<T>>.result(): Resource<T> = runBlocking { last() }

    private fun login(email: String, password: String) =
        ValidateUserUseCase(repository)(ValidateUser(email = email, password = password)).result()

    @Test
    fun loginChecksThePassword() {
        val ok = login("asha@mail.example", "trail123")
        assertTrue(ok is Resource.Success)
        // The Success carries the server's user record, whose email_id echoes the address used to
        // log in.
        assertEquals("asha@mail.example", ok.data!!.userDto!!.email_id)

        val wrong = login("asha@mail.example", "nope")
        assertTrue(wrong is Resource.Error)
        // A wrong password gives an Error with a non-empty message.
        assertTrue(wrong.message!!.isNotEmpty())
    }

    @Test
    fun registeredUserCanLogIn() {
        // A three-byte file is enough, because only the image name returned for it is checked.
        val photo = File(app.cacheDir, "me.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val user = User("1 Hill Road", "01-01-1990", "ravi@mail.example", "", "", "Ravi", "Kerala", "", "user")
        val registered = RegisterUserUseCase(repository)(user, "secret1", photo).result()
        assertTrue(registered is Resource.Success)
        assertTrue(registered.data!!.userDto!!.image.isNotEmpty())

        // The new account works at once: logging in with the registered password returns the name
        // sent at registration.
        assertEquals("Ravi", login("ravi@mail.example", "secret1").data!!.userDto!!.name)
        // The same email a second time: the server refuses, and its message is the Error.
        assertTrue(RegisterUserUseCase(repository)(user, "secret1", null).result() is Resource.Error)
    }

    @Test
    fun bannerLikeTogglesAndCounts() {
        // likeCount is text and is compared through toInt(). The +1 check holds when the pair
        // starts unliked. Example: 5 and unliked, one like gives 6 and liked, a second like gives
        // 5 and unliked again.
        val before = GetLikeBannerUseCase(repository)("1", "2").result().data!!
        val liked = LikeBannerUseCase(repository)("1", "2").result().data!!
        assertEquals(!before.isLikedByMe, liked.isLikedByMe)
        assertEquals(before.likeCount.toInt() + 1, liked.likeCount.toInt())
        val unliked = LikeBannerUseCase(repository)("1", "2").result().data!!
        assertEquals(before.likeCount, unliked.likeCount)
        // A fresh read confirms that the server kept the restored count, not only that the like
        // call replied with it.
        assertEquals(before.likeCount, GetLikeBannerUseCase(repository)("1", "2").result().data!!.likeCount)
    }

    @Test
    fun createdPostIsListed() {
        val picture = File(app.filesDir, "view.png").apply { writeBytes(byteArrayOf(9, 8, 7)) }
        val created = CreatePostUseCase(repository)("1", "Misty morning", listOf(Uri.fromFile(picture)), app).result()
        assertTrue(created is Resource.Success)

        // single() fails when no post, or more than one, has this description, so the created post
        // must be listed exactly once.
        val post = GetUserPostsUseCase(repository)().result().data!!.single { it.description == "Misty morning" }
        assertEquals("1", post.userid)
        // The one picked URI comes back as one full URL under SERVER_URL's uploads/post/ folder.
        assertTrue(post.images.single().startsWith("${SERVER_URL}uploads/post/"))
    }

    @Test
    fun everyListIsMappedToItsDomainModel() {
        // Trails are fetched first because the first trail's id is an argument of
        // GetKnowAboutTrailsUseCase below.
        val trails = GetHomeTrailsUseCase(repository)().result().data!!
        val lists = mapOf(
            "banners" to GetHomeBannerUseCase(repository)().result().data!!,
            "trails" to trails,
            "videos" to GetHomeVideosUseCase(repository)().result().data!!,
            "brochures" to GetEBrochureUseCase(repository)().result().data!!,
            "guide maps" to GetGuideMapUseCase(repository)().result().data!!,
            "attractions" to GetMainAttractionUserCase(repository)().result().data!!,
            "kiosks" to GetKioskUseCase(repository)().result().data!!,
            "know about kiosk" to GetKnowAboutKioskUseCase(repository)("1").result().data!!,
            "kiosk items" to GetKnowAboutKioskItemsUseCase(repository)("1").result().data!!,
            "know about trails" to GetKnowAboutTrailsUseCase(repository)("4", trails[0].id).result().data!!,
            "activities" to GetActivitiesTodoUseCase(repository)().result().data!!,
        )
        // The map key is the assertion message, naming the list that came back empty.
        lists.forEach { (name, list) -> assertTrue(name, list.isNotEmpty()) }
        // latitude is text, and it must parse as a number other than 0.0.
        assertTrue(trails[0].trailName.isNotEmpty() && trails[0].latitude.toDouble() != 0.0)
        val brochure = GetEBrochureUseCase(repository)().result().data!![0]
        assertTrue(brochure.pdfFile.startsWith("${SERVER_URL}uploads/"))
        // Asked for kiosk "1", every returned entry must carry that kioskId.
        assertTrue(GetKnowAboutKioskUseCase(repository)("1").result().data!!.all { it.kioskId == "1" })
    }

    @Test
    fun fileIsDownloadedToTheCache() {
        val url = GetActivitiesTodoUseCase(repository)().result().data!![0].pdfFile
        val done = DownloadFilesUseCase(repository)(app, url, "guide.pdf").result()
        assertEquals("guide.pdf", done.data!!.fileNameAfterDownload)
        val file = File(app.cacheDir, "guide.pdf")
        // %PDF is the header a PDF file starts with, so the cached file holds the document itself.
        assertTrue(file.readText().startsWith("%PDF"))
    }

    @Test
    fun downloadEndsInSuccessOrAnErrorAndKeepsNoPartFile() {
        val pdf = File("stubs/server/data/uploads/guide.pdf").readBytes()
        // Sent with no length, then cut short of the length it states.
        server.createContext("/uploads/unsized.pdf") { ex -> ex.sendResponseHeaders(200, 0); ex.responseBody.use { it.write(pdf) } }
        server.createContext("/uploads/cut.pdf") { ex -> ex.sendResponseHeaders(200, pdf.size.toLong()); ex.responseBody.write(pdf, 0, 100); ex.close() }
        val download = { name: String -> DownloadFilesUseCase(repository)(app, "${SERVER_URL}uploads/$name", name).result() }
        // The unsized download still arrives whole: the cached file has exactly the guide's byte
        // count.
        assertEquals("unsized.pdf", download("unsized.pdf").data!!.fileNameAfterDownload)
        assertEquals(pdf.size.toLong(), File(app.cacheDir, "unsized.pdf").length())
        // missing.pdf names a file the server does not have.
        assertTrue(download("missing.pdf") is Resource.Error)
        assertTrue(download("cut.pdf") is Resource.Error)
        // The short download must fail and leave no cut.pdf in the cache.
        assertFalse(File(app.cacheDir, "cut.pdf").exists())
    }

    @Test
    fun unreachableServerGivesTheConnectionError() {
        // Stopping first leaves the port closed, so every request fails to connect.
        server.stop(0)
        // A repository built while nothing listens, used in place of the one from setUp.
        val offline = AppModule.provideMyRepository(AppModule.providesEcoTrailApi(), app)
        val user = User("a", "01-01-1990", "x@mail.example", "", "", "Xavier", "Goa", "", "user")
        for (result in listOf(
            RegisterUserUseCase(offline)(user, "secret1", null).result(),
            GetHomeBannerUseCase(offline)().result(),
        )) {
            // Both a registration with a form and a plain list read map the connection failure to
            // the same fixed message.
            assertTrue(result is Resource.Error)
            assertEquals("Please check your internet connection", result.message)
        }
    }

    @Test
    fun loginRulesAndCachedFileNames() {
        // Spaces around an email are accepted, while a host with no dot is rejected.
        assertTrue(EcoTrailAPI.isValidEmail(" asha@mail.example "))
        assertFalse(EcoTrailAPI.isValidEmail("asha@mail"))
        assertTrue(EcoTrailAPI.isValidPassword("Trail-01"))
        assertFalse(EcoTrailAPI.isValidPassword("  abcde  "))
        // A download is cached under the last path segment of its URL.
        assertEquals("guide" to "pdf", extractFileNameAndExtensionFromUrl("${SERVER_URL}uploads/guide.pdf"))
        // With no extension in the last segment, the helper returns null.
        assertNull(extractFileNameAndExtensionFromUrl("${SERVER_URL}uploads/guide"))
    }
}
