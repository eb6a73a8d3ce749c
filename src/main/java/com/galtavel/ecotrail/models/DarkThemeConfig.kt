/*
 * Three dark-theme choices: follow the system, always light, or always dark.
 */
package com.galtavel.ecotrail.models

enum class DarkThemeConfig {
    FOLLOW_SYSTEM, LIGHT, DARK
}
