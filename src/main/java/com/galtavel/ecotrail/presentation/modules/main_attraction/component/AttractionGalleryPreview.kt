/*
 * Holds one composable preview screen: a white column stacking a padded app header, a full-width
 * title band in the `seed` colour, then `AttractionGalleryComposeUI`. The layout is kept as a
 * lambda on an object, so callers invoke `content()` inside their own composition. The gallery's
 * `NavController` is built from the composition's Android context at that point.
 */
package com.galtavel.ecotrail.presentation.modules.main_attraction.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.galtavel.ecotrail.presentation.ui.theme.displayFontFamily
import com.galtavel.ecotrail.presentation.ui.theme.seed

internal object AttractionGalleryPreview {
  // App header, section title and the attraction gallery with a navigation controller built from the local context
  internal val content: @Composable () -> Unit = @Composable {
      Column(
          modifier = Modifier.background(Color.White),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
      ) {
          Row(
              modifier = Modifier.padding(8.dp, 24.dp, 8.dp, 8.dp),
              horizontalArrangement = Arrangement.Start,
              verticalAlignment = Alignment.Top
          ) {
              Text(
                  text = "Eco-Trail",
                  modifier = Modifier.weight(1f),
                  style = MaterialTheme.typography.titleSmall,
                  textAlign = TextAlign.Center
              )
          }
          Row(
              modifier = Modifier
                  .fillMaxWidth(1f)
                  .background(seed),
              horizontalArrangement = Arrangement.Center,
              verticalAlignment = Alignment.Top
          ) {
              Text(
                  text = "Natural Attraction",
                  modifier = Modifier.padding(8.dp),
                  fontSize = 16.sp,
                  fontWeight = FontWeight.Bold,
                  fontFamily = displayFontFamily
              )
          }
          // `LocalContext.current` can only be read inside a composable scope, so the context is
          // taken here in the lambda rather than stored on the object.
          val context = LocalContext.current
          AttractionGalleryComposeUI(
              modifier = Modifier,
              navController = NavController(context)
          )
      }
  }
}
