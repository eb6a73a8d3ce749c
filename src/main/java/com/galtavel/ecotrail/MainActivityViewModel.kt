package com.galtavel.ecotrail

import androidx.lifecycle.ViewModel
import com.galtavel.ecotrail.data.domain.repository.EcoTrailRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * View model of MainActivity2. The repository is injected lazily, so it is only built when first
 * used.
 */
@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val repository: dagger.Lazy<EcoTrailRepository>
) : ViewModel()
