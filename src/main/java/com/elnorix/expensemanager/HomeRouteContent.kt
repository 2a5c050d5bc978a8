package com.elnorix.expensemanager

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elnorix.expensemanager.data.entity.Expense
import com.elnorix.expensemanager.ui.screen.HomeScreen
import com.elnorix.expensemanager.ui.viewmodel.ExpenseViewModel

/**
 * Content of the home destination. The navigation callbacks for [HomeScreen] are remembered
 * and recreated only when [navController] changes.
 * [AnimatedContentScope] and [NavBackStackEntry] are unused here but are part of the
 * destination content signature.
 */
class HomeRouteContent(
    private val navController: NavHostController,
    private val viewModel: ExpenseViewModel,
    private val expenseToEdit: MutableState<Expense?>
) {
    /**
     * Each callback is remembered with navController as the only key; expenseToEdit is fixed for
     * this object, so it needs no key.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Clears any expense left from an earlier edit, so the add/edit destination reads null and
        // opens in add mode.
        val onAddExpense: () -> Unit = remember(navController) {
            { expenseToEdit.value = null; navController.navigate("add_edit_expense") }
        }
        // Stores the expense before navigating so the add/edit destination finds it in
        // expenseToEdit.
        val onEditExpense: (Expense) -> Unit = remember(navController) {
            { expense -> expenseToEdit.value = expense; navController.navigate("add_edit_expense") }
        }
        val onSearch: () -> Unit = remember(navController) {
            { navController.navigate("search") }
        }
        HomeScreen(
            onAddExpense = onAddExpense,
            onEditExpense = onEditExpense,
            onSearch = onSearch,
            viewModel = viewModel
        )
    }
}
