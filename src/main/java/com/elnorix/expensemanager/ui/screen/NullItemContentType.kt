package com.elnorix.expensemanager.ui.screen

/**
 * A content type function that returns null for every item it receives.
 */
internal object NullItemContentType : (Any?) -> Nothing? {
            override fun invoke(it: Any?): Nothing? = null
        }
