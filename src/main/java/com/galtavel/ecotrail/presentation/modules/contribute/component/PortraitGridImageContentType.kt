package com.galtavel.ecotrail.presentation.modules.contribute.component

import android.net.Uri

class PortraitGridImageContentType(private val items: List<Uri>) : (Int) -> Any? {
    // No content type; the item is still looked up so a bad index fails here
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
