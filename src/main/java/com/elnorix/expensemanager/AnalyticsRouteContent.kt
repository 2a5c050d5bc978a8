package com.elnorix.expensemanager

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elnorix.expensemanager.ui.screen.AnalyticsScreen
import com.elnorix.expensemanager.ui.viewmodel.ExpenseViewModel

/**
 * Content of the analytics destination; same pattern as [HomeRouteContent].
 * [AnimatedContentScope] and [NavBackStackEntry] are unused here but are part of the
 * destination content signature.
 */
class AnalyticsRouteContent(
    private val navController: NavHostController,
    private val viewModel: ExpenseViewModel
) {
    /**
     * Keyed on navController, so AnalyticsScreen gets the same onBack instance across
     * recompositions.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The Boolean from popBackStack is dropped to fit the () -> Unit type; the caller is never
        // told whether anything was popped.
        val onBack: () -> Unit = remember(navController) {
            { navController.popBackStack() }
        }
        AnalyticsScreen(
            onBack = onBack,
            viewModel = viewModel
        )
    }
}
