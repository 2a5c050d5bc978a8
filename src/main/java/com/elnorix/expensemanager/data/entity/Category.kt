package com.elnorix.expensemanager.data.entity

import androidx.room.*

/**
 * A category row; expenses refer to it by [name], so two categories may share a name.
 */
@Entity(tableName = "categories")
data class Category(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String
)
