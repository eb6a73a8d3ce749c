package com.galtavel.ecotrail.utils

import dagger.hilt.android.HiltAndroidApp

/**
 * The app's Application; Hilt builds the singleton component for it.
 */
@HiltAndroidApp
class MyApplication : Hilt_MyApplication()
