/*
 * Runs the kiosk items request for one id as a cold Flow, so each collection asks the repository
 * again. A status-true reply becomes domain KnowAboutKioskItem items through
 * toKnowAboutKioskItem(), and a status-false reply becomes an Error with the server's message.
 */
package com.galtavel.ecotrail.data.domain.use_case.kiosk

import com.galtavel.ecotrail.common.Resource
import com.galtavel.ecotrail.data.domain.model.KnowAboutKioskItem
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import com.galtavel.ecotrail.data.remote.dto.toKnowAboutKioskItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetKnowAboutKioskItemsUseCase @Inject constructor(
    private val repository: EcoTrailRepository
) {
    /**
     * Emits Loading first, then exactly one Success or Error. Only the two caught exception types
     * become Error; any other exception reaches the collector.
     */
    operator fun invoke(id: String): Flow<Resource<List<KnowAboutKioskItem>>> = flow {
        try {
            emit(Resource.Loading())
            // The id goes to the repository unchanged; nothing here checks it, so an empty id is
            // sent as is.
            val response = repository.getKnowAboutKioskItems(id)
            if (response.status) {
                emit(Resource.Success(response.knowAboutKioskitems.map { it.toKnowAboutKioskItem() }))
            } else {
                emit(Resource.Error(response.message))
            }
        } catch (e: HttpException) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occurred"))
        } catch (e: IOException) {
            // Any IOException, for example a refused connection or a timeout, is reported with
            // this fixed text regardless of its cause.
            emit(Resource.Error("Please check your internet connection"))
        }
    }
}
