/*
 * Draws a full-width row with a radio button and the label "All Categories", which removes any
 * category filter when tapped. A tap on the row or on the button runs the same handler. It passes
 * null to the view model's selected category and then sets the caller's flag to false. The button
 * shows as checked only while the observed category value is null.
 */
package com.elnorix.expensemanager.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elnorix.expensemanager.ui.viewmodel.ExpenseViewModel

@Composable
internal fun AllCategoriesItem(
    viewModel: ExpenseViewModel,
    selectedCategory: State<String?>,
    showCategoryFilter: MutableState<Boolean>
) {
    // The row and the button share this one handler, so both targets clear the filter and close
    // the list in the same way.
    val clickHandler = {
        viewModel.setSelectedCategory(null)
        showCategoryFilter.value = false
    }

    Row(
        Modifier
            .fillMaxWidth()
            .selectable(
                selected = (selectedCategory.value == null),
                onClick = clickHandler
            )
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        RadioButton(
            selected = (selectedCategory.value == null),
            onClick = clickHandler
        )
        Text(
            text = "All Categories",
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}
