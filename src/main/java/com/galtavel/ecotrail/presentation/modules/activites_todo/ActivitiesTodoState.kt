package com.galtavel.ecotrail.presentation.modules.activites_todo

import com.galtavel.ecotrail.data.domain.model.ActivitiesTodo

/**
 * Defaults describe an idle screen: not loading, with no activities.
 */
data class ActivitiesTodoState(
    val isLoading: Boolean = false,
    val activitiesTodo: List<ActivitiesTodo> = emptyList(),
    val error: String = ""
)
