/*
 * Provides the add/edit expense form and the top-bar scaffold the secondary screens share. The
 * form keeps its fields in local Compose state seeded from the expense being edited, checks them
 * on Save, then hands a built Expense to the view model as an insert or an update and calls
 * onBack. The category chips follow the view model's live category flow.
 */
package com.elnorix.expensemanager.ui.screen

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.unit.dp
import com.elnorix.expensemanager.data.entity.Expense
import com.elnorix.expensemanager.ui.viewmodel.ExpenseViewModel

/**
 * Adds an expense when [expenseToEdit] is null, otherwise edits that expense in place.
 * Save refuses a missing or non-positive amount, an empty description and no category.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun AddEditExpenseScreen(
    expenseToEdit: Expense?,
    onBack: () -> Unit,
    viewModel: ExpenseViewModel
) {
    val categories by viewModel.categories.collectAsState()
    // Keyed on expenseToEdit, so a different expense reseeds every field; an amount of 4.5 starts
    // as the text "4.5", and a new expense starts blank.
    var amount by remember(expenseToEdit) { mutableStateOf(expenseToEdit?.amount?.toString().orEmpty()) }
    var description by remember(expenseToEdit) { mutableStateOf(expenseToEdit?.description.orEmpty()) }
    var category by remember(expenseToEdit) { mutableStateOf(expenseToEdit?.category) }
    // A new expense defaults to the current moment; a picked date replaces it with the picker's
    // UTC midnight.
    var date by remember(expenseToEdit) { mutableStateOf(expenseToEdit?.date ?: System.currentTimeMillis()) }
    var error by remember(expenseToEdit) { mutableStateOf<String?>(null) }
    val showDatePicker = remember { mutableStateOf(false) }
    // Checks run in order and only the first failure shows, so "abc", "0" and "-2" all give the
    // amount message before the description is looked at.
    val save = {
        val value = amount.toDoubleOrNull()
        error = when {
            value == null || value <= 0 -> "Enter an amount above zero"
            description.isBlank() -> "Enter a description"
            category == null -> "Choose a category"
            else -> null
        }
        if (error == null) {
            // error is null only after value passed the positive check and category was set, so
            // both are non-null here; reusing the edited id makes Room's update hit the same row,
            // while 0 lets Room generate a new id.
            val expense = Expense(expenseToEdit?.id ?: 0, value!!, description.trim(), category!!, date)
            if (expenseToEdit == null) viewModel.addExpense(expense) else viewModel.updateExpense(expense)
            // The write runs in the view model's scope, so leaving does not wait for it; the lists
            // change when Room's flows emit.
            onBack()
        }
    }
    val title = if (expenseToEdit == null) "Add Expense" else "Edit Expense"
    BackScreen(title, onBack, { IconButton(onClick = save) { Icon(Icons.Default.Check, contentDescription = "Save") } }) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            OutlinedTextField(amount, { amount = it }, Modifier.fillMaxWidth(), label = { Text("Amount") })
            OutlinedTextField(description, { description = it }, Modifier.fillMaxWidth(), label = { Text("Description") })
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Date: ${formatDate(date)}")
                TextButton(onClick = { showDatePicker.value = true }) { Text("Change date") }
            }
            FlowRow {
                categories.forEach { option ->
                    FilterChip(
                        selected = category == option.name,
                        onClick = { category = option.name },
                        label = { Text(option.name) },
                        modifier = Modifier.padding(end = 8.dp)
                    )
                }
            }
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        }
    }
    // Clear goes back to today.
    DateDialog(showDatePicker, date) { date = it ?: System.currentTimeMillis() }
}

/**
 * A screen titled [title] whose back arrow calls [onBack], with [content] in a padded column.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BackScreen(
    title: String,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
                },
                actions = actions
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding).padding(horizontal = 16.dp), content = content)
    }
}
