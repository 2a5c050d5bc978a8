package com.elnorix.expensemanager.ui.screen

import kotlin.jvm.internal.Lambda

internal class ItemContentTypeLambda(
            private val contentType: (Any?) -> Any?,
            private val items: List<*>
        ) : Lambda<Any?>(1), (Int) -> Any? {
            /**
             * Maps an index to its item's content type. The index must be within items.
             */
            override fun invoke(index: Int): Any? {
                return contentType(items[index])
            }
        }
