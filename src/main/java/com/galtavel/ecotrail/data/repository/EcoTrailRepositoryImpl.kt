/*
 * Implements EcoTrailRepository as a thin pass-through to the injected EcoTrailAPI. Each suspend
 * method forwards its arguments unchanged to the matching API call and returns that result as is.
 * There is no caching, mapping or error handling, so any exception thrown by the API call reaches
 * the caller. The Application is used only once, at construction, to log the app name, and every
 * method must be called from a coroutine.
 */
package com.galtavel.ecotrail.data.repository

import android.app.Application
import android.util.Log

import com.galtavel.ecotrail.R
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import com.galtavel.ecotrail.data.remote.EcoTrailAPI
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

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

class EcoTrailRepositoryImpl @Inject constructor(
    private val api: EcoTrailAPI,
    private val appContext: Application
) : EcoTrailRepository {

    /**
     * Runs once when the instance is built and only writes an info log under the class tag; it
     * does not affect any returned data.
     */
    init {
        val appName = appContext.getString(R.string.app_name)
        Log.i("EcoTrailRepositoryImpl", ": app name from impl $appName")
    }

    override suspend fun getHomeBanner(): HomeBannerResponse {
        return api.getHomeBanner()
    }

    /**
     * The repository name is singular, but it delegates to the plural getHomeVideos on the API.
     */
    override suspend fun getHomeVideo(): HomeVideosResponse {
        return api.getHomeVideos()
    }

    override suspend fun getHomeTrails(): HomeTrailsResponse {
        return api.getHomeTrails()
    }

    override suspend fun getUserPosts(): UserPostsResponse {
        return api.getUserPosts()
    }

    override suspend fun getMainAttraction(): MainAttractionResponse {
        return api.getMainAttraction()
    }

    override suspend fun getKiosks(): KioskResponse {
        return api.getKiosks()
    }

    /**
     * The id is not checked here, so an empty or unknown id is sent exactly as given.
     */
    override suspend fun getKnowAboutKiosk(id: String): KnowAboutKioskResponse {
        return api.getKnowAboutKiosk(id)
    }

    override suspend fun getKnowAboutKioskItems(id: String): KnowAboutKioskitemsResponse {
        return api.getKnowAboutKioskItems(id)
    }

    /**
     * The arguments go out attraction first, then trail, and that order must match the API's
     * parameters.
     */
    override suspend fun getKnowAboutTrails(
        attractionId: String,
        trailId: String,
    ): KnowAboutTrailsResponse {
        return api.getKnowAboutTrails(attractionId, trailId)
    }

    override suspend fun getGuideMap(): GuideMapResponse {
        return api.getGuideMap()
    }
    override suspend fun getActivitiesTodo(): ActivitiesTodoResponse {
        return api.getActivitiesTodo()
    }

    /**
     * Returns the raw Retrofit Response, not a parsed body, so the caller has to check
     * isSuccessful and then read and close the ResponseBody.
     */
    override suspend fun downloadPdfFile(fileUrl: String): Response<ResponseBody> {
        return api.downloadFile(fileUrl)
    }
    override suspend fun getBrochures(): EbrochureResponse {
        return api.getBrochures()
    }
    /**
     * The ValidateUser body is sent unchanged. registerUser and updateProfileUser return the same
     * ValidateUserResponse shape.
     */
    override suspend fun validateUser(validateUser: ValidateUser): ValidateUserResponse {
        return api.validateUser(validateUser)
    }
    /**
     * Both like calls take the user id first and the banner id second, and both return a
     * LikeResponse.
     */
    override suspend fun createBannerLike(
        userId: String,
        bannerId: String,
    ): LikeResponse {
        return api.createBannerLike(userId, bannerId)
    }

    override suspend fun getBannerLike(
        userid: String,
        bannerId: String,
    ): LikeResponse {
        return api.getBannerLike(userid, bannerId)
    }

    /**
     * Each text field arrives as a RequestBody that the caller has already built, so no encoding
     * happens here.
     */
    override suspend fun registerUser(
        name: RequestBody,
        dob: RequestBody,
        address: RequestBody,
        state: RequestBody,
        email: RequestBody,
        password: RequestBody,
        userType: RequestBody,
        image: MultipartBody.Part?
    ): ValidateUserResponse {
        // The image part is optional; a null image is passed on and Retrofit leaves the part out.
        return api.registerUser(name, dob, address, state, email, password, userType, image)
    }


    /**
     * Only the email part and an optional image are forwarded, so this method cannot change other
     * profile fields.
     */
    override suspend fun updateProfileUser(
        email: RequestBody,
        image: MultipartBody.Part?,
    ): ValidateUserResponse {
        return api.updateProfileUser(email, image)
    }

    /**
     * Each list entry is sent as one image part in the same request, and an empty list is
     * forwarded unchanged.
     */
    override suspend fun createPost(
        userid: RequestBody,
        description: RequestBody,
        images: List<MultipartBody.Part>,
    ): CreatePostResponse {
        return api.createPost(userid, description, images)
    }


}
