/*
 * ARGB colours for the theme, written as 0xAARRGGBB, so the leading FF makes each one fully
 * opaque. Theme.kt puts the thirteen Light values into its light scheme and the thirteen Dark
 * values into its dark scheme, one per Material role. seed and the three ethono_botanic colours
 * belong to neither scheme.
 */
package com.galtavel.ecotrail.presentation.ui.theme

import androidx.compose.ui.graphics.Color

val seed = Color(0xFF4C8C2B)

val primaryLight = Color(0xFF3B6939)
val onPrimaryLight = Color(0xFFFFFFFF)
val primaryContainerLight = Color(0xFFBCF0B4)
val onPrimaryContainerLight = Color(0xFF002204)
val secondaryLight = Color(0xFF52634F)
val onTertiaryLight = Color(0xFFFFFFFF)
val tertiaryContainerLight = Color(0xFFBCEBEE)
val onTertiaryContainerLight = Color(0xFF002022)
val errorLight = Color(0xFFBA1A1A)
val backgroundLight = Color(0xFFF7FBF1)
val surfaceLight = Color(0xFFF7FBF1)
val surfaceVariantLight = Color(0xFFDEE5D8)
/**
 * inversePrimaryLight equals primaryDark, and inversePrimaryDark equals primaryLight, so each
 * scheme's inverse primary is the other scheme's primary.
 */
val inversePrimaryLight = Color(0xFFA1D39A)

val primaryDark = Color(0xFFA1D39A)
val onPrimaryDark = Color(0xFF0A390F)
val primaryContainerDark = Color(0xFF235024)
val onPrimaryContainerDark = Color(0xFFBCF0B4)
val secondaryDark = Color(0xFFB9CCB4)
val onTertiaryDark = Color(0xFF00373A)
val tertiaryContainerDark = Color(0xFF1E4E51)
val onTertiaryContainerDark = Color(0xFFBCEBEE)
val errorDark = Color(0xFFFFB4AB)
val backgroundDark = Color(0xFF10140F)
val surfaceDark = Color(0xFF10140F)
val surfaceVariantDark = Color(0xFF424940)
val inversePrimaryDark = Color(0xFF3B6939)

val ethono_botanic_about_card = Color(0xFFE3F2E1)
val ethono_botanic_sky_blue = Color(0xFF9FD3F0)
val ethono_botanic_dark_blue = Color(0xFF0D3B66)
