/*
 * Removes the image at the bound index from the selected list each time it is invoked.
 */
package com.galtavel.ecotrail.presentation.modules.contribute.component

import android.net.Uri
import androidx.compose.runtime.MutableState

internal class LandscapeGridRemoveImageAction(
    private val selectedImages: MutableState<List<Uri>>,
    private val index: Int
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        // The argument is ignored. For example, [a, b, c] with index 1 becomes [a, c]. An index
        // out of range throws.
        selectedImages.value = selectedImages.value.toMutableList().apply { removeAt(index) }
    }

}
