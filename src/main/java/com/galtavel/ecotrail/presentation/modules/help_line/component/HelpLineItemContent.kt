/*
 * Renders a fixed list of help-line contacts as content for one item of a lazy list. There are
 * three sections, and each has a bold heading above a row holding a call icon and a number.
 * Tapping the icon or the number calls the private dial helper with that number. The helper builds
 * a tel: URI and starts an ACTION_DIAL intent, which fills in the dialer but leaves placing the
 * call to the user. The helper uses the context read once at the top of the lambda.
 */
package com.galtavel.ecotrail.presentation.modules.help_line.component

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Call
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtavel.ecotrail.presentation.ui.theme.displayFontFamily

/**
 * The lambda extends LazyItemScope, so it can be passed directly as the content of a LazyColumn
 * item. LocalContext can only be read during composition, so the context is captured here for the
 * click handlers to use later.
 */
internal val helpLineItemContent: @Composable LazyItemScope.() -> Unit = {
    val context = LocalContext.current
    Column {
        // The 16 dp top padding also applies to this first heading, which keeps the list away from
        // its top edge.
        Text(
            text = "Healthcare Center",
            modifier = Modifier.padding(top = 16.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily
        )
        // This row's 8 dp padding, plus the text's own 8 dp padding, sets the gap between the icon
        // and the number.
        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The clip comes before clickable, so the ripple is drawn inside the circle. Reversing
            // the two would give a rectangular ripple.
            Icon(
                imageVector = Icons.Outlined.Call,
                contentDescription = "",
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { dial(context, "5550100199") }
            )
            // The number is also clickable, which widens the tap target. Padding is applied before
            // the clip, so the circular ripple covers only the text and not its padding.
            Text(
                text = "5550100199",
                modifier = Modifier
                    .padding(8.dp)
                    .clip(CircleShape)
                    .clickable { dial(context, "5550100199") },
                textAlign = TextAlign.Start
            )
        }

        // Second section, built with the same heading-then-row layout as the first.
        Text(
            text = "Ambulance",
            modifier = Modifier.padding(top = 16.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily
        )
        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Outlined.Call,
                contentDescription = "",
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { dial(context, "5550100199") }
            )
            Text(
                text = "5550100199",
                modifier = Modifier
                    .padding(8.dp)
                    .clip(CircleShape)
                    .clickable { dial(context, "5550100199") },
                textAlign = TextAlign.Start
            )
        }

        // Third section, repeating the same layout and click handling.
        Text(
            text = "Rescue Team",
            modifier = Modifier.padding(top = 16.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = displayFontFamily
        )
        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon dials the same string that the text beside it shows.
            Icon(
                imageVector = Icons.Outlined.Call,
                contentDescription = "",
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { dial(context, "5550100199") }
            )
            Text(
                text = "5550100199",
                modifier = Modifier
                    .padding(8.dp)
                    .clip(CircleShape)
                    .clickable { dial(context, "5550100199") },
                textAlign = TextAlign.Start
            )
        }


    }

}

/** Opens the dialer with [number] filled in. */
private fun dial(context: Context, number: String) =
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
