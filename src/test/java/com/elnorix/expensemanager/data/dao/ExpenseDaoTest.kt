/*
 * Checks the DAO's filter bounds, ordering, search and totals directly on an in-memory database
 * built without create()'s callback, so no default categories exist.
 */
package com.elnorix.expensemanager.data.dao

import androidx.room.Room
import com.elnorix.expensemanager.data.ExpenseDatabase
import com.elnorix.expensemanager.data.entity.Expense
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

/** The query rules under the screens, on an in-memory database. */
@RunWith(RobolectricTestRunner::class)
class ExpenseDaoTest {
    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ExpenseDatabase::class.java).build().expenseDao()

    @Test fun filtersOnInclusiveBoundsSearchesAndTotals() = runBlocking {
        // Fixed ids and dates from 1_000 to 3_000 make every expected order exact.
        val coffee = Expense(1, 4.5, "Coffee", "Food", 1_000)
        listOf(coffee, Expense(2, 12.0, "Taxi", "Transport", 2_000), Expense(3, 9.0, "Lunch", "Food", 3_000)).forEach { dao.insertExpense(it) }
        assertEquals(listOf(3L, 2L, 1L), dao.getExpenses(null, null, null).first().map { it.id })
        assertEquals(listOf(3L, 1L), dao.getExpenses("Food", 1_000, 3_000).first().map { it.id })
        // A range of 2_000 to 2_000 still returns id 2, so both bounds are inclusive.
        assertEquals(listOf(2L), dao.getExpenses(null, 2_000, 2_000).first().map { it.id })
        assertEquals(listOf(2L), dao.searchExpenses("tAX").first().map { it.id })
        dao.updateExpense(coffee.copy(category = "Transport"))
        dao.deleteExpense(Expense(3, 9.0, "Lunch", "Food", 3_000))
        // Coffee moved to Transport gives 12.0 + 4.5 = 16.5, and with Lunch deleted, Food has no
        // rows and so no group.
        assertEquals(listOf(CategoryTotal("Transport", 16.5)), dao.getCategoryTotals().first())
    }
}
