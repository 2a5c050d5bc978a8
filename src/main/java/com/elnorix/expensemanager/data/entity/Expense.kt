package com.elnorix.expensemanager.data.entity

import androidx.room.*

/**
 * One expense. [category] holds the category's name and [date] is in epoch millis.
 */
@Entity(tableName = "expenses")
data class Expense(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val amount: Double,
    val description: String,
    val category: String,
    val date: Long
)
