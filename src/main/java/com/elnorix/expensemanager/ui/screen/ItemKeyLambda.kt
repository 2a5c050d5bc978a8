/*
 * Maps an index to a key by applying the key function to that list item.
 */
package com.elnorix.expensemanager.ui.screen

internal class ItemKeyLambda(
            private val key: (Any?) -> Any,
            private val items: List<*>
        ) : (Int) -> Any {
            override fun invoke(index: Int): Any {
                return key(items[index])
            }
        }
