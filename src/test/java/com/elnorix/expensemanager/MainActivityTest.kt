/*
 * Runs end-to-end Robolectric tests that drive MainActivity through its semantics trees. Every
 * Compose root view, dialogs included, is captured as it is created; helpers search the attached
 * ones by visible text and content descriptions, wait for Room's background work by idling the
 * main looper, and tap or type through touches or the SetText action. Each test seeds data through
 * the activity's own view model or the UI, then waits for the text it expects.
 */
package com.elnorix.expensemanager

import android.os.*
import android.view.*
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.elnorix.expensemanager.data.entity.Expense
import com.elnorix.expensemanager.ui.viewmodel.ExpenseViewModel
import com.github.mikephil.charting.charts.PieChart
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drives the real MainActivity as a user: finds Compose nodes by their words, taps them and types. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val roots = mutableListOf<ViewRootForTest>()
    private lateinit var activity: MainActivity
    private val now = System.currentTimeMillis()
    private val coffee = Expense(amount = 4.5, description = "Coffee", category = "Food", date = now)
    private val taxi = Expense(amount = 12.0, description = "Taxi", category = "Transport", date = now - 10 * 86_400_000L)

    @Before fun start() {
        // Set before the activity is built so its first root is captured too; dialogs add roots
        // later.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        // The factory that creates view models keeps the first test's Application, and so its database.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After fun unhook() { ViewRootForTest.onViewCreatedCallback = null }

    private fun seed(vararg expenses: Expense) {
        // ViewModelProvider on the activity returns the instance the activity already holds, so
        // seeded rows reach its database.
        expenses.forEach { ViewModelProvider(activity)[ExpenseViewModel::class.java].addExpense(it) }
        expenses.forEach { waitFor(it.description) }
    }

    /**
     * Closed dialogs leave detached roots in the list; skipping them keeps stale nodes out of
     * finds.
     */
    private fun nodes() = roots.filter { it.view.isAttachedToWindow }
        .flatMap { r -> r.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).map { r to it } }

    private fun label(n: SemanticsNode) = with(n.config) {
        (getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(getOrNull(SemanticsProperties.EditableText)))
            .map { it.text } + getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }.joinToString(" ")

    /** The node whose label is [text], else the first that contains it. */
    private fun find(text: String) = nodes().sortedBy { label(it.second) != text }.firstOrNull { text in label(it.second) }

    /** Room answers on its own threads: idle the main looper until [done], for 10 s at most. */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out on ${nodes().map { label(it.second) }}" }
            // The real sleep gives Room's threads time to run; idling then delivers their results
            // on the main thread.
            Thread.sleep(20); idle()
        }
    }

    /**
     * Ten 100 ms idles advance the main looper a simulated second, letting pending main-thread
     * work, recompositions and animations included, run.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun waitFor(text: String) = waitUntil { find(text) != null }
    private fun waitGone(text: String) = waitUntil { find(text) == null }

    private fun tap(text: String) {
        waitFor(text)
        val (root, n) = find(text)!!
        // The press and the release 50 ms later go to the root view at the node's centre in root
        // coordinates.
        val c = n.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.x, c.y, 0))
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, c.x, c.y, 0))
        idle()
    }

    private fun type(field: String, text: String) {
        waitFor(field)
        // Only nodes with SetText qualify, which skips plain texts holding the same word; SetText
        // replaces the whole value, so typing 6 over 4.5 leaves 6.
        nodes().first { field in label(it.second) && SemanticsActions.SetText in it.second.config }
            .second.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /**
     * Flattens the view tree depth first so the PieChart view can be found among the window's
     * views.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test fun startReachesAnalyticsAndSettingsAndBack() {
        tap("Analytics"); waitGone("Expenses")
        tap("Back"); waitFor("Expenses")
        tap("Settings"); waitFor("New category")
        tap("Back"); waitFor("Expenses")
    }

    @Test fun homeListsExpensesWithTotal() {
        waitFor("No expenses")
        // Seeding waits for both rows, so the total is checked on the full list: 12.00 + 4.50 =
        // 16.50.
        seed(taxi, coffee); waitFor("Total: 16.50")
    }

    @Test fun deleteIconRemovesThatExpense() {
        seed(taxi, coffee)
        tap("Delete Coffee"); waitGone("Coffee"); waitFor("Total: 12.00")
    }

    @Test fun categoryFilterShowsOneCategoryThenAll() {
        seed(taxi, coffee)
        // Only Coffee is left under Food, so the total drops to 4.50.
        tap("Filter by category"); tap("Food"); waitGone("Taxi"); waitFor("Total: 4.50")
        tap("Filter by category"); tap("All Categories"); waitFor("Taxi")
    }

    @Test fun dateRangeCoversWholeEndDayAndClears() {
        seed(taxi, coffee)
        tap("Select start date"); tap("Today"); tap("OK")
        tap("Select end date"); tap("Today"); tap("OK")
        // The end bound reaches today's last millisecond, keeping Coffee (now) while Taxi, ten
        // days back, drops out.
        waitGone("Taxi"); waitFor("Total: 4.50")
        tap("Select start date"); tap("Clear"); waitFor("Taxi")
    }

    @Test fun addSavesNewExpenseFromHome() {
        tap("Add expense"); waitFor("Add Expense")
        type("Amount", "4.50"); type("Description", "Coffee"); tap("Food"); tap("Save")
        waitFor("Coffee"); waitFor("Total: 4.50")
    }

    @Test fun editUpdatesTheSameExpense() {
        seed(coffee)
        tap("Coffee"); waitFor("Edit Expense")
        // 6.00, not 10.50, shows the edit replaced the 4.50 row instead of adding one.
        type("Amount", "6"); tap("Save"); waitFor("Total: 6.00")
    }

    @Test fun saveRefusesBadInput() {
        // The messages follow the order of Save's checks, each fixed field uncovering the next.
        tap("Add expense"); tap("Save"); waitFor("Enter an amount above zero")
        type("Amount", "-2"); tap("Save"); waitFor("Enter an amount above zero")
        type("Amount", "2"); tap("Save"); waitFor("Enter a description")
        type("Description", "Tea"); tap("Save"); waitFor("Choose a category")
    }

    @Test fun backSavesNothingAndNextAddStartsEmpty() {
        tap("Add expense"); type("Description", "Tea"); tap("Back"); waitFor("No expenses")
        tap("Add expense"); waitFor("Add Expense"); assertNull(find("Tea"))
    }

    @Test fun searchFindsByDescriptionOrCategoryAndOpensIt() {
        seed(taxi, coffee)
        tap("Search"); type("Search", "zzz"); waitFor("No matching expenses")
        // Upper-case FOOD still matches category Food, since LIKE ignores case for ASCII letters.
        type("Search", "FOOD"); waitFor("Coffee"); waitGone("Taxi")
        tap("Coffee"); waitFor("Edit Expense")
    }

    @Test fun analyticsShowsTotalsPerCategoryAndChartSlices() {
        seed(taxi, coffee, coffee.copy(amount = 2.0, description = "Tea"))
        tap("Analytics"); waitFor("Total: 18.50"); waitFor("Transport: 12.00"); waitFor("Food: 6.50")
        val chart = views(activity.window.decorView).filterIsInstance<PieChart>().single()
        // Slices follow the DAO's largest-first order: 12 for Transport, then 4.5 + 2 = 6.5 for
        // Food.
        assertEquals(listOf("Transport" to 12f, "Food" to 6.5f), chart.data!!.dataSet.entries.map { it.label to it.value })
    }

    @Test fun settingsAddsAndDeletesCategories() {
        tap("Settings"); tap("Add"); waitFor("Enter a category name")
        type("New category", "Gifts"); tap("Add"); waitFor("Gifts")
        tap("Delete Gifts"); waitGone("Gifts")
    }
}
