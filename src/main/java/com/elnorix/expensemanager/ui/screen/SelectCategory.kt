/*
 * A click action that selects the held category by its name in the view model and then hides the
 * category filter by setting the caller's flag to false.
 */
package com.elnorix.expensemanager.ui.screen

import androidx.compose.runtime.MutableState
import com.elnorix.expensemanager.data.entity.Category
import com.elnorix.expensemanager.ui.viewmodel.ExpenseViewModel

internal class SelectCategory(
    private val viewModel: ExpenseViewModel,
    private val category: Category,
    private val showCategoryFilter: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.setSelectedCategory(category.name)
        showCategoryFilter.value = false
    }
}
