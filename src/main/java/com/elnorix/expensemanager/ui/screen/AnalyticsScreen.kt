/*
 * Shows the Analytics screen from the view model's category totals and grand total, which cover
 * every expense whatever the Home filters are.
 */
package com.elnorix.expensemanager.ui.screen

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elnorix.expensemanager.ui.components.ExpensePieChart
import com.elnorix.expensemanager.ui.viewmodel.ExpenseViewModel

/**
 * The total of all expenses, the pie chart of the category totals and each category's total.
 */
@Composable
fun AnalyticsScreen(
    onBack: () -> Unit,
    viewModel: ExpenseViewModel
) {
    val categoryTotals by viewModel.categoryTotals.collectAsState()
    val totalExpense by viewModel.totalExpense.collectAsState()
    BackScreen("Analytics", onBack) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            Text("Total: %.2f".format(totalExpense), style = MaterialTheme.typography.titleMedium)
            // The chart gets both the per-category list and the grand total; the list arrives
            // largest total first, as the query sorts it.
            ExpensePieChart(categoryTotals, totalExpense, Modifier.fillMaxWidth())
            categoryTotals.forEach { Text("${it.category}: %.2f".format(it.total)) }
        }
    }
}
