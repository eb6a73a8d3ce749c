/*
 * Wraps a key lambda that takes the index and the Uri into one that needs only the index.
 */
package com.galtavel.ecotrail.presentation.modules.contribute.component

import android.net.Uri

class PortraitGridImageKey(private val key: (index: Int, item: Uri) -> Any, private val items: List<Uri>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])

}
