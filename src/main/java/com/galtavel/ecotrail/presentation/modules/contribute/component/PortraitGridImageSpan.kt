/*
 * Adapts a span lambda that also takes the Uri to the grid's span signature, which passes only the
 * scope and the index.
 */
package com.galtavel.ecotrail.presentation.modules.contribute.component

import android.net.Uri
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class PortraitGridImageSpan(private val span: LazyGridItemSpanScope.(index: Int, item: Uri) -> GridItemSpan, private val items: List<Uri>) :
    Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * The scope becomes the lambda's receiver. The item is read from the list by index.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, index, items[index])

}
