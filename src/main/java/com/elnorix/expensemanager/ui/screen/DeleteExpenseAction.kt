/*
 * Wraps the view model's delete as a function value that takes an expense and passes each call
 * straight through.
 */
package com.elnorix.expensemanager.ui.screen

import com.elnorix.expensemanager.data.entity.Expense
import com.elnorix.expensemanager.ui.viewmodel.ExpenseViewModel

internal class DeleteExpenseAction(private val viewModel: ExpenseViewModel) : (Expense) -> Unit {
        override fun invoke(expense: Expense) {
            viewModel.deleteExpense(expense)
        }
    }
