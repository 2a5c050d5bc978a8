/*
 * Shows the search screen: the text field writes straight to the view model's query, and the
 * results flow back into the shared ExpenseList, so rows here can be edited and deleted as on
 * Home.
 */
package com.elnorix.expensemanager.ui.screen

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elnorix.expensemanager.data.entity.Expense
import com.elnorix.expensemanager.ui.viewmodel.ExpenseViewModel

/**
 * Lists the expenses whose description or category contains the query; a tap opens one for
 * editing.
 */
@Composable
fun SearchScreen(
    onBack: () -> Unit,
    onEditExpense: (Expense) -> Unit,
    viewModel: ExpenseViewModel
) {
    val query by viewModel.searchQuery.collectAsState()
    val results by viewModel.searchResults.collectAsState()
    BackScreen("Search", onBack) {
        OutlinedTextField(query, viewModel::setSearchQuery, Modifier.fillMaxWidth(), label = { Text("Search") })
        // A blank query always yields an empty list, so the notice waits for real input.
        if (query.isNotBlank() && results.isEmpty()) Text("No matching expenses", Modifier.padding(vertical = 16.dp))
        ExpenseList(results, onEditExpense, viewModel)
    }
}
