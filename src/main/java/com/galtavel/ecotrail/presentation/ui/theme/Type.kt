/*
 * Declares three font families, each loaded from one font resource, and AppTypography, which is
 * Material 3's default Typography and uses none of them.
 */
package com.galtavel.ecotrail.presentation.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.galtavel.ecotrail.R

val displayFontFamily = FontFamily(Font(R.font.montserrat_regular))

val displayAppHeader = FontFamily(Font(R.font.pacifico_regular))

val displayCosmicFont = FontFamily(Font(R.font.brightwall))

val AppTypography = Typography()
