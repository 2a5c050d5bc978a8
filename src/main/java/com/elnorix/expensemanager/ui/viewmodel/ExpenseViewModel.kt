/*
 * Bridges the screens and the Room DAO: four mutable filter values become live query flows, and
 * every result is exposed as a StateFlow the screens collect. Each StateFlow starts eagerly in the
 * view model's scope, so queries run from creation and hold their last value; writes launch in the
 * same scope and Room's flows re-emit afterwards. The view model builds its own database and
 * closes it in onCleared.
 */
package com.elnorix.expensemanager.ui.viewmodel

import android.app.Application
import androidx.lifecycle.*
import com.elnorix.expensemanager.data.ExpenseDatabase
import com.elnorix.expensemanager.data.entity.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

/**
 * Holds the filters and exposes the database's expenses, categories and totals to the screens.
 * It owns its database and closes it when cleared.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ExpenseViewModel(application: Application) : AndroidViewModel(application) {
    private val database = ExpenseDatabase.create(application)
    private val dao = database.expenseDao()

    private val _selectedCategory = MutableStateFlow<String?>(null)
    val selectedCategory: StateFlow<String?> = _selectedCategory
    private val _startDate = MutableStateFlow<Long?>(null)
    val startDate: StateFlow<Long?> = _startDate
    private val _endDate = MutableStateFlow<Long?>(null)
    val endDate: StateFlow<Long?> = _endDate
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery

    /** The expenses that pass the filters; the end date covers its whole day. */
    val expenses: StateFlow<List<Expense>> =
        combine(_selectedCategory, _startDate, _endDate) { category, start, end ->
            dao.getExpenses(category, start, end?.plus(DAY_MILLIS - 1))
        }.flatMapLatest { it }.state(emptyList())

    val categories: StateFlow<List<Category>> = dao.getCategories().state(emptyList())

    /** A blank query finds nothing. */
    val searchResults: StateFlow<List<Expense>> = _searchQuery.flatMapLatest { query ->
        if (query.isBlank()) flowOf(emptyList()) else dao.searchExpenses(query.trim())
    }.state(emptyList())

    val categoryTotals = dao.getCategoryTotals().state(emptyList())
    // Summed from the per-category totals, so it covers all expenses and ignores the filters; 12.0
    // and 6.5 give 18.5.
    val totalExpense: StateFlow<Double> = categoryTotals.map { totals -> totals.sumOf { it.total } }.state(0.0)

    // Eager sharing keeps every flow collected for the view model's whole life, even while no
    // screen shows it.
    private fun <T> Flow<T>.state(initial: T) = stateIn(viewModelScope, SharingStarted.Eagerly, initial)

    fun setSelectedCategory(category: String?) { _selectedCategory.value = category }
    fun setStartDate(millis: Long?) { _startDate.value = millis }
    fun setEndDate(millis: Long?) { _endDate.value = millis }
    fun setSearchQuery(query: String) { _searchQuery.value = query }

    fun addExpense(expense: Expense) = viewModelScope.launch { dao.insertExpense(expense) }
    fun updateExpense(expense: Expense) = viewModelScope.launch { dao.updateExpense(expense) }
    fun deleteExpense(expense: Expense) = viewModelScope.launch { dao.deleteExpense(expense) }
    fun addCategory(name: String) = viewModelScope.launch { dao.insertCategory(Category(name = name)) }
    fun deleteCategory(category: Category) = viewModelScope.launch { dao.deleteCategory(category) }

    // Ties the database's lifetime to this view model's.
    override fun onCleared() = database.close()

    companion object {
        // Equals 86_400_000; expenses adds DAY_MILLIS - 1 to the end date, so a picked midnight of
        // 86_400_000 becomes 172_799_999 and that whole day counts.
        const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
