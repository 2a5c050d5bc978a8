package com.elnorix.expensemanager.ui.screen

import kotlin.jvm.internal.Lambda

/**
 * Every item gets the same null content type, whatever its argument.
 */
internal object NullItemContentType : Lambda<Nothing?>(1), (Any?) -> Nothing? {
            override fun invoke(it: Any?): Nothing? = null
        }
