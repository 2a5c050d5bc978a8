/*
 * Turns an item-based content type function into an index-based one by reading that list item.
 */
package com.elnorix.expensemanager.ui.screen

internal class ItemContentTypeLambda(
            private val contentType: (Any?) -> Any?,
            private val items: List<*>
        ) : (Int) -> Any? {
            override fun invoke(index: Int): Any? {
                // An index outside the list throws.
                return contentType(items[index])
            }
        }
