/*
 * Shows a calendar icon button whose only effect is to set the caller-owned flag to true. Whatever
 * observes that flag decides when the end date picker appears, and it is responsible for setting
 * the flag back to false.
 */
package com.elnorix.expensemanager.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EndDatePickerButton(
    showEndDatePicker: MutableState<Boolean>
) {
    IconButton(
        onClick = { 
            showEndDatePicker.value = true
        }
    ) {
        Icon(imageVector = Icons.Default.CalendarMonth, contentDescription = "Select end date")
    }
}
