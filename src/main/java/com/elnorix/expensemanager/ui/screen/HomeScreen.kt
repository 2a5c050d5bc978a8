/*
 * Renders the Home screen and holds the list and date helpers the other screens reuse. Home reads
 * the filtered expenses, the categories and the three filter values from the view model; its
 * category dialog and two date dialogs write back through view model setters, which re-run the
 * filtered query. ExpenseList draws any expense list with edit on tap and delete, DateDialog wraps
 * the Material date picker, and formatDate prints the epoch millis that picker produces.
 */
package com.elnorix.expensemanager.ui.screen

import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.unit.dp
import com.elnorix.expensemanager.data.entity.Expense
import com.elnorix.expensemanager.ui.viewmodel.ExpenseViewModel
import java.time.*

/**
 * The expenses that pass the category and date filters, with their total.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    onAddExpense: () -> Unit,
    onEditExpense: (Expense) -> Unit,
    onSearch: () -> Unit,
    viewModel: ExpenseViewModel
) {
    val expenses by viewModel.expenses.collectAsState()
    val categories by viewModel.categories.collectAsState()
    // Kept as a State object rather than delegated, since it is passed on whole and each dialog
    // row reads its current value.
    val selectedCategory = viewModel.selectedCategory.collectAsState()
    val startDate by viewModel.startDate.collectAsState()
    val endDate by viewModel.endDate.collectAsState()
    // Flags for the filter dialog and the two date dialogs, which are drawn after the Scaffold and
    // so over it.
    val showCategoryFilter = remember { mutableStateOf(false) }
    val showStartDatePicker = remember { mutableStateOf(false) }
    val showEndDatePicker = remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Expenses") },
                actions = {
                    IconButton(onClick = onSearch) { Icon(Icons.Default.Search, contentDescription = "Search") }
                    IconButton(onClick = { showCategoryFilter.value = true }) {
                        Icon(Icons.Default.FilterList, contentDescription = "Filter by category")
                    }
                }
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onAddExpense) { Icon(Icons.Default.Add, contentDescription = "Add expense") }
        }
    ) { padding ->
        Column(Modifier.padding(padding).padding(horizontal = 16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("From: ${startDate?.let(::formatDate) ?: "any"}")
                StartDatePickerButton(showStartDatePicker)
                Text("To: ${endDate?.let(::formatDate) ?: "any"}")
                EndDatePickerButton(showEndDatePicker)
            }
            // Sums only the listed, filtered expenses; 12.00 and 4.50 give 16.50.
            Text("Total: %.2f".format(expenses.sumOf { it.amount }), style = MaterialTheme.typography.titleMedium)
            if (expenses.isEmpty()) Text("No expenses", Modifier.padding(vertical = 16.dp))
            ExpenseList(expenses, onEditExpense, viewModel)
        }
    }
    if (showCategoryFilter.value) {
        AlertDialog(
            onDismissRequest = { showCategoryFilter.value = false },
            confirmButton = { TextButton(onClick = { showCategoryFilter.value = false }) { Text("Close") } },
            title = { Text("Filter by category") },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    AllCategoriesItem(viewModel, selectedCategory, showCategoryFilter)
                    categories.forEach { category ->
                        val select = SelectCategory(viewModel, category, showCategoryFilter)
                        // Rows compare by name, so two categories sharing a name are both marked
                        // when that name is chosen.
                        val selected = selectedCategory.value == category.name
                        // The whole row and its radio button run the same action, so a tap
                        // anywhere on the row selects.
                        Row(
                            Modifier.fillMaxWidth().selectable(selected = selected, onClick = select).padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(selected = selected, onClick = select)
                            Text(category.name, Modifier.padding(start = 8.dp))
                        }
                    }
                }
            }
        )
    }
    // Clear in these dialogs passes null, which removes that bound from the filter.
    DateDialog(showStartDatePicker, startDate, viewModel::setStartDate)
    DateDialog(showEndDatePicker, endDate, viewModel::setEndDate)
}

/**
 * Expense rows keyed by id; tapping a row calls [onClick], its icon deletes the expense.
 */
@Composable
internal fun ExpenseList(expenses: List<Expense>, onClick: (Expense) -> Unit, viewModel: ExpenseViewModel) {
    // Built once per view model, so every row shares one delete action across recompositions.
    val onDelete = remember(viewModel) { DeleteExpenseAction(viewModel) }
    LazyColumn(Modifier.fillMaxSize()) {
        // Keys come from the expense id, the table's primary key, so they are unique and a row
        // keeps its state when others are inserted or removed above it.
        items(
            count = expenses.size,
            key = ItemKeyLambda({ (it as Expense).id }, expenses),
            contentType = ItemContentTypeLambda(NullItemContentType, expenses)
        ) { index ->
            val expense = expenses[index]
            ListItem(
                headlineContent = { Text(expense.description) },
                supportingContent = { Text("${expense.category} · ${formatDate(expense.date)}") },
                trailingContent = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("%.2f".format(expense.amount))
                        IconButton(onClick = { onDelete(expense) }) {
                            Icon(Icons.Default.Delete, contentDescription = "Delete ${expense.description}")
                        }
                    }
                },
                modifier = Modifier.clickable { onClick(expense) }
            )
        }
    }
}

/**
 * While [show] is set, a date picker dialog that starts at [initial]: OK hands the picked date (UTC
 * midnight) to [onPick] and Clear hands it null; both reset [show].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DateDialog(show: MutableState<Boolean>, initial: Long?, onPick: (Long?) -> Unit) {
    // Returning early drops the picker state from composition, so each opening starts again at
    // initial rather than at the last pick.
    if (!show.value) return
    val state = rememberDatePickerState(initialSelectedDateMillis = initial)
    DatePickerDialog(
        onDismissRequest = { show.value = false },
        confirmButton = {
            TextButton(onClick = { state.selectedDateMillis?.let(onPick); show.value = false }) { Text("OK") }
        },
        dismissButton = { TextButton(onClick = { onPick(null); show.value = false }) { Text("Clear") } }
    ) {
        DatePicker(state)
    }
}

/** Dates are shown in UTC, as the date picker picks them. */
internal fun formatDate(millis: Long): String = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate().toString()
