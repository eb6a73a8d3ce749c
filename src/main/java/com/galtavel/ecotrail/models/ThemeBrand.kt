package com.galtavel.ecotrail.models

/**
 * Type for the selected theme brand.
 */
enum class ThemeBrand {
    /**
     * Adding a constant breaks exhaustive `when` expressions over this type until the new case is
     * handled.
     */
    DEFAULT, ANDROID
}
