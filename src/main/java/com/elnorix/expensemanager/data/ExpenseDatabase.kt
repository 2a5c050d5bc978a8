/*
 * Declares the Room database over the expenses and categories tables and builds the app's instance
 * from a file named expenses.db. A creation callback fills the categories table with five names
 * when that file is first made.
 */
package com.elnorix.expensemanager.data

import android.content.Context
import androidx.room.*
import androidx.sqlite.db.SupportSQLiteDatabase
import com.elnorix.expensemanager.data.dao.ExpenseDao
import com.elnorix.expensemanager.data.entity.*

@Database(entities = [Expense::class, Category::class], version = 1, exportSchema = false)
abstract class ExpenseDatabase : RoomDatabase() {
    abstract fun expenseDao(): ExpenseDao

    companion object {
        /**
         * Opens the app's database; a new one starts with a few default categories.
         */
        fun create(context: Context): ExpenseDatabase =
            Room.databaseBuilder(context, ExpenseDatabase::class.java, "expenses.db")
                .addCallback(object : Callback() {
                    // Room calls this only when the database is first created, not on later opens,
                    // so a deleted default stays deleted.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        listOf("Food", "Transport", "Shopping", "Bills", "Other").forEach { name ->
                            db.execSQL("INSERT INTO categories (name) VALUES (?)", arrayOf(name))
                        }
                    }
                })
                .build()
    }
}
