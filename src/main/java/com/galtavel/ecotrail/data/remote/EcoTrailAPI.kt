/*
 * Declares the HTTP calls the app makes to its server as a Retrofit service; RetrofitInstance
 * builds the implementation against SERVER_URL. The suspend functions that return a DTO directly
 * throw on a non-2xx status, while downloadFile returns the raw Response so its caller can check
 * the status itself. The companion holds input checks that make no network call.
 */
package com.galtavel.ecotrail.data.remote

import com.galtavel.ecotrail.data.remote.dto.ActivitiesTodoResponse
import com.galtavel.ecotrail.data.remote.dto.CreatePostResponse
import com.galtavel.ecotrail.data.remote.dto.EbrochureResponse
import com.galtavel.ecotrail.data.remote.dto.GuideMapResponse
import com.galtavel.ecotrail.data.remote.dto.HomeBannerResponse
import com.galtavel.ecotrail.data.remote.dto.HomeTrailsResponse
import com.galtavel.ecotrail.data.remote.dto.HomeVideosResponse
import com.galtavel.ecotrail.data.remote.dto.KioskResponse
import com.galtavel.ecotrail.data.remote.dto.KnowAboutKioskResponse
import com.galtavel.ecotrail.data.remote.dto.KnowAboutKioskitemsResponse
import com.galtavel.ecotrail.data.remote.dto.KnowAboutTrailsResponse
import com.galtavel.ecotrail.data.remote.dto.LikeResponse
import com.galtavel.ecotrail.data.remote.dto.MainAttractionResponse
import com.galtavel.ecotrail.data.remote.dto.UserPostsResponse
import com.galtavel.ecotrail.data.remote.dto.ValidateUser
import com.galtavel.ecotrail.data.remote.dto.ValidateUserResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Url

interface EcoTrailAPI {
    @GET("/home/homeBanner")
    suspend fun getHomeBanner(): HomeBannerResponse

    @POST("/home/validateUser")
    suspend fun validateUser(
        @Body validateUser: ValidateUser
    ): ValidateUserResponse

    /**
     * Each RequestBody becomes a form part under the quoted name, and a null image leaves that
     * part out of the request.
     */
    @Multipart
    @POST("/home/registerUser")
    suspend fun registerUser(
        @Part("name") name: RequestBody,
        @Part("dob") dob: RequestBody,
        @Part("address") address: RequestBody,
        @Part("state") state: RequestBody,
        @Part("email_id") email: RequestBody,
        @Part("password") password: RequestBody,
        @Part("usertype") userType: RequestBody,
        @Part image: MultipartBody.Part?
    ): ValidateUserResponse

    @Multipart
    @POST("/home/updateProfileImg")
    suspend fun updateProfileUser(
        @Part("email_id") email: RequestBody,
        @Part image: MultipartBody.Part?
    ): ValidateUserResponse

    @GET("/home/userPosts")
    suspend fun getUserPosts(
    ): UserPostsResponse

    @GET("/home/trails")
    suspend fun getHomeTrails(): HomeTrailsResponse

    @GET("/home/homeVideos")
    suspend fun getHomeVideos(): HomeVideosResponse

    @GET("/home/ebrochure")
    suspend fun getBrochures(): EbrochureResponse

    @GET("/home/guideMap")
    suspend fun getGuideMap(): GuideMapResponse

    @GET("/home/mainAttraction")
    suspend fun getMainAttraction(): MainAttractionResponse

    @GET("/home/kiosk")
    suspend fun getKiosks(): KioskResponse

    @GET("/home/knowAboutKiosk/{id}")
    suspend fun getKnowAboutKiosk(@Path("id") id: String): KnowAboutKioskResponse

    @GET("/home/knowAboutKioskItems/{id}")
    suspend fun getKnowAboutKioskItems(@Path("id") id: String): KnowAboutKioskitemsResponse

    /**
     * The attraction id fills the first path segment and the trail id the second, so swapping the
     * arguments requests a different resource.
     */
    @GET("/home/knowAboutTrails/{attraction_id}/{trail_id}")
    suspend fun getKnowAboutTrails(@Path("attraction_id") attractionId: String,
                                   @Path("trail_id") trailId: String): KnowAboutTrailsResponse

    @GET("/home/activitytodo")
    suspend fun getActivitiesTodo(): ActivitiesTodoResponse

    /**
     * Unlike the other paths this one has no leading slash, so it resolves under the base URL's
     * own path instead of from the host root.
     */
    @Multipart
    @POST("home/createPost")
    suspend fun createPost(
        @Part("userid") userid: RequestBody,
        @Part("description") description: RequestBody,
        @Part images: List<MultipartBody.Part>
    ): CreatePostResponse

    @GET("/home/getBannerLike/{userid}/{banner_id}")
    suspend fun getBannerLike(
        @Path("userid") userid: String,
        @Path("banner_id") bannerId: String
    ): LikeResponse

    /**
     * Reading and creating a like are both GETs and differ only in path; both identify the user
     * and banner through path segments.
     */
    @GET("/home/createBannerLike/{userid}/{banner_id}")
    suspend fun createBannerLike(
        @Path("userid") userid: String,
        @Path("banner_id") bannerId: String
    ): LikeResponse

    @GET
    suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>


    companion object {
        fun isValidEmail(value: String): Boolean {
            val emailRegex = Regex("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$")
            return emailRegex.matches(value.trim())
        }

        fun isValidPassword(value: String): Boolean {
            // The rule the forms state: eight or more characters after trimming, among them a
            // lowercase letter, an uppercase letter, a digit and one that is none of these. "." does
            // not match line breaks, so a value containing one fails.
            val passwordRegex = Regex("(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[^a-zA-Z0-9]).{8,}")
            // Trimming happens first, so surrounding spaces never count toward the eight:
            // "Abcdef1!" passes, "abcdef1!" fails for lack of an uppercase letter.
            return passwordRegex.matches(value.trim())
        }

        // Compares exactly, with case and spaces counting: "abba" is true, "Abba" false, and an
        // empty string true.
        fun String.isPalindrome(): Boolean {
            return this == this.reversed().toString()
        }
    }
}
