package com.elnorix.expensemanager.data.dao

import androidx.room.*
import com.elnorix.expensemanager.data.entity.*
import kotlinx.coroutines.flow.Flow

/**
 * The amount spent in one category.
 */
data class CategoryTotal(
    val category: String,
    val total: Double
)

@Dao
interface ExpenseDao {
    /**
     * Expenses newest first; a null category or bound means no filter, and both bounds are
     * inclusive.
     */
    @Query(
        "SELECT * FROM expenses WHERE (:category IS NULL OR category = :category) " +
            "AND (:start IS NULL OR date >= :start) AND (:end IS NULL OR date <= :end) " +
            "ORDER BY date DESC"
    )
    fun getExpenses(category: String?, start: Long?, end: Long?): Flow<List<Expense>>

    /**
     * Expenses whose description or category contains [query], in any case.
     */
    @Query(
        "SELECT * FROM expenses WHERE description LIKE '%' || :query || '%' " +
            "OR category LIKE '%' || :query || '%' ORDER BY date DESC"
    )
    fun searchExpenses(query: String): Flow<List<Expense>>

    @Query("SELECT category, SUM(amount) AS total FROM expenses GROUP BY category ORDER BY total DESC")
    fun getCategoryTotals(): Flow<List<CategoryTotal>>

    @Insert suspend fun insertExpense(expense: Expense)

    @Update suspend fun updateExpense(expense: Expense)

    @Delete suspend fun deleteExpense(expense: Expense)

    @Query("SELECT * FROM categories ORDER BY name")
    fun getCategories(): Flow<List<Category>>

    @Insert suspend fun insertCategory(category: Category)

    @Delete suspend fun deleteCategory(category: Category)
}
