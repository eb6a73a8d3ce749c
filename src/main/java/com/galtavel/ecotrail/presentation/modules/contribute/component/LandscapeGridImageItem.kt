/*
 * Draws one cell of the image grid. It reads the entry at the given index as a Uri and passes it
 * to ContributeImageSelectionUI, together with a remove action bound to that index.
 */
package com.galtavel.ecotrail.presentation.modules.contribute.component

import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class LandscapeGridImageItem(private val items: List<Any?>, private val selectedImages: MutableState<List<Uri>>) :
    @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The cast throws if the entry is null or not a Uri.
        val imageData = items[index] as Uri

        // Keying remember on the state and the index keeps one action across recompositions until
        // either of them changes.
        ContributeImageSelectionUI(index, imageData, modifier = Modifier, onRemove = remember(selectedImages, index) {
            LandscapeGridRemoveImageAction(selectedImages, index)
        })

    }
}
