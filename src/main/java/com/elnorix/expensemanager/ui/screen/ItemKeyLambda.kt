package com.elnorix.expensemanager.ui.screen

import kotlin.jvm.internal.Lambda

internal class ItemKeyLambda(
            private val key: (Any?) -> Any,
            private val items: List<*>
        ) : Lambda<Any>(1), (Int) -> Any {
            /**
             * The index must be within items, otherwise the list lookup throws.
             */
            override fun invoke(index: Int): Any {
                return key(items[index])
            }
        }
