/*
 * Wraps a key lambda that takes the index and the item into one that takes only the index.
 */
package com.galtavel.ecotrail.presentation.modules.contribute.component

class LandscapeGridImageKey(private val key: (index: Int, item: Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])

}
