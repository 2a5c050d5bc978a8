package com.elnorix.expensemanager

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elnorix.expensemanager.data.entity.Expense
import com.elnorix.expensemanager.ui.screen.AddEditExpenseScreen
import com.elnorix.expensemanager.ui.viewmodel.ExpenseViewModel

/**
 * Content of the add/edit expense destination; same pattern as [HomeRouteContent].
 * The `onBack` lambda also clears [expenseToEdit].
 * [AnimatedContentScope] and [NavBackStackEntry] are unused here but are part of the
 * destination content signature.
 */
class AddEditExpenseRouteContent(
    private val navController: NavHostController,
    private val viewModel: ExpenseViewModel,
    private val expenseToEdit: MutableState<Expense?>
) {
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Read during composition, so this content recomposes when expenseToEdit changes; null
        // here means a new expense is being added.
        val expense = expenseToEdit.value
        // Clears the shared state before popping, so it no longer holds this expense after
        // leaving.
        val onBack: () -> Unit = remember(navController) {
            { expenseToEdit.value = null; navController.popBackStack() }
        }
        AddEditExpenseScreen(
            expenseToEdit = expense,
            onBack = onBack,
            viewModel = viewModel
        )
    }
}
