package com.galtavel.ecotrail.common

/**
 * The one server behind the app: the API and every file under uploads/. It defaults to this
 * machine, where the stand-in server listens; the system property ecotrail.server points it
 * elsewhere.
 */
val SERVER_URL: String
    get() = System.getProperty("ecotrail.server") ?: "http://localhost:8089/"
