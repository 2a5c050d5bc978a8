/*
 * A private click action with the same effect as SelectCategory: it sets the held category's name
 * as the selection and then sets the filter flag to false. Because it is private, only code in
 * this file can use it.
 */
package com.elnorix.expensemanager.ui.screen

import androidx.compose.runtime.MutableState
import com.elnorix.expensemanager.data.entity.Category
import com.elnorix.expensemanager.ui.viewmodel.ExpenseViewModel

private class SelectCategoryOption(
        private val viewModel: ExpenseViewModel,
        private val category: Category,
        private val showCategoryFilter: MutableState<Boolean>
    ) : () -> Unit {
        override fun invoke() {
            viewModel.setSelectedCategory(category.name)
            showCategoryFilter.value = false
        }
    }
