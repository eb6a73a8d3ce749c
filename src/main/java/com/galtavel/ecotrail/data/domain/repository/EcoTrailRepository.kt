/*
 * Declares the suspend operations the use cases call to read app content (home banners, videos,
 * trails, kiosks, attractions, activities, brochures, guide map and user posts), to validate,
 * register and update users, to read and create banner likes, to create posts and to download PDF
 * files. Callers must run them inside a coroutine, as the use cases do from flow builders. Each
 * returns a parsed response object except downloadPdfFile, which hands back the raw Retrofit
 * Response.
 */
package com.galtavel.ecotrail.data.domain.repository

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
import retrofit2.http.Part

interface EcoTrailRepository {

    suspend fun getHomeBanner(): HomeBannerResponse
    suspend fun getHomeVideo(): HomeVideosResponse
    suspend fun getHomeTrails(): HomeTrailsResponse
    suspend fun getKiosks(): KioskResponse
    suspend fun getKnowAboutKiosk(id: String): KnowAboutKioskResponse
    suspend fun getMainAttraction(): MainAttractionResponse
    /**
     * The attraction id comes before the trail id; both are plain strings, so passing them swapped
     * still compiles.
     */
    suspend fun getKnowAboutTrails(attractionId: String, trailId: String): KnowAboutTrailsResponse
    suspend fun getKnowAboutKioskItems(id: String): KnowAboutKioskitemsResponse
    suspend fun getActivitiesTodo(): ActivitiesTodoResponse
    suspend fun validateUser(@Body validateUser: ValidateUser): ValidateUserResponse
    /**
     * Multipart fields keyed by the server's part names; each text value travels as its own
     * RequestBody; the image part is optional, and a null one is left out of the request.
     */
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

    /**
     * Sends just the email_id text part and an optional image part, under the same part names
     * registerUser uses for those two fields.
     */
    suspend fun updateProfileUser(
        @Part("email_id") email: RequestBody,
        @Part image: MultipartBody.Part?
    ): ValidateUserResponse
    suspend fun getBrochures(): EbrochureResponse
    suspend fun getGuideMap(): GuideMapResponse
    suspend fun getUserPosts(): UserPostsResponse
    /**
     * Both like calls take plain String ids rather than RequestBody parts and return the same
     * LikeResponse shape, so callers read its status and message the same way.
     */
    suspend fun createBannerLike(
        userId: String,
        bannerId: String
    ): LikeResponse

    suspend fun getBannerLike(
        userid: String,
        bannerId: String
    ): LikeResponse
    /**
     * Each entry in images becomes its own part, so an empty list sends only the userid and
     * description fields.
     */
    suspend fun createPost(
        @Part("userid") userid: RequestBody,
        @Part("description") description: RequestBody,
        @Part images: List<MultipartBody.Part>
    ): CreatePostResponse

    /**
     * Returns the Retrofit Response wrapper instead of a parsed object, so an error status comes
     * back as a value rather than an exception, and the caller must check it and consume the body
     * itself.
     */
    suspend fun downloadPdfFile(fileUrl: String): Response<ResponseBody>
}
