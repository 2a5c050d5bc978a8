/*
 * Shows the search destination by giving SearchScreen the shared view model and two navigation
 * callbacks. Editing goes through the shared expenseToEdit state, which the add/edit destination
 * reads and clears on back.
 */
package com.elnorix.expensemanager

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elnorix.expensemanager.data.entity.Expense
import com.elnorix.expensemanager.ui.screen.SearchScreen
import com.elnorix.expensemanager.ui.viewmodel.ExpenseViewModel

/**
 * Content of the search destination; same pattern as [HomeRouteContent].
 * [AnimatedContentScope] and [NavBackStackEntry] are unused here but are part of the
 * destination content signature.
 */
class SearchRouteContent(
    private val navController: NavHostController,
    private val viewModel: ExpenseViewModel,
    private val expenseToEdit: MutableState<Expense?>
) {
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keyed on navController, so the same lambda survives recompositions and is rebuilt only
        // for a new controller.
        val onBack: () -> Unit = remember(navController) {
            { navController.popBackStack() }
        }
        // The expense is stored before navigating; the add/edit destination reads
        // expenseToEdit.value when it composes.
        val onEditExpense: (Expense) -> Unit = remember(navController) {
            { expense -> expenseToEdit.value = expense; navController.navigate("add_edit_expense") }
        }
        SearchScreen(
            onBack = onBack,
            onEditExpense = onEditExpense,
            viewModel = viewModel
        )
    }
}
