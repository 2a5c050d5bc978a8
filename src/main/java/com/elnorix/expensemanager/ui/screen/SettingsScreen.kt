/*
 * Shows the category settings screen, reading the live category list from the view model and
 * sending adds and deletes back to it.
 */
package com.elnorix.expensemanager.ui.screen

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.unit.dp
import com.elnorix.expensemanager.ui.viewmodel.ExpenseViewModel

/**
 * Lists the categories, adds one by name (a blank name is refused) and deletes one.
 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    viewModel: ExpenseViewModel
) {
    val categories by viewModel.categories.collectAsState()
    var name by remember { mutableStateOf("") }
    // Set on each Add press from whether the name is blank, so the message clears on the next
    // valid add.
    var error by remember { mutableStateOf(false) }
    BackScreen("Settings", onBack) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(name, { name = it }, Modifier.weight(1f), label = { Text("New category") })
            // The name is trimmed before saving and the field emptied; a name that already exists
            // is added again as another row.
            Button(onClick = { error = name.isBlank(); if (!error) { viewModel.addCategory(name.trim()); name = "" } }) {
                Text("Add")
            }
        }
        if (error) Text("Enter a category name", color = MaterialTheme.colorScheme.error)
        LazyColumn {
            items(categories, key = { it.id }) { category ->
                ListItem(
                    headlineContent = { Text(category.name) },
                    trailingContent = {
                        IconButton(onClick = { viewModel.deleteCategory(category) }) {
                            Icon(Icons.Default.Delete, contentDescription = "Delete ${category.name}")
                        }
                    }
                )
            }
        }
    }
}
