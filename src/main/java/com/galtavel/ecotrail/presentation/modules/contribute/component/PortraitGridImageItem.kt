/*
 * Draws one grid cell for the Uri at the given index through ContributeImageSelectionUI. It also
 * passes in a remove action bound to that index, which edits the shared selection state.
 */
package com.galtavel.ecotrail.presentation.modules.contribute.component

import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class PortraitGridImageItem(private val items: List<Uri>, private val selectedImages: MutableState<List<Uri>>) :
    @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The list is already typed as Uri, so no cast is needed here.
        val imageData = items[index]

        // Because remember is keyed on the state and the index, the same action instance is reused
        // until either of them changes.
        ContributeImageSelectionUI(index, imageData, modifier = Modifier, onRemove = remember(selectedImages, index) {
            PortraitGridRemoveImageAction(selectedImages, index)
        })

    }
}
