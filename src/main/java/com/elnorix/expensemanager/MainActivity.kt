/*
 * Hosts the whole app in one Compose tree: a Material theme, a Scaffold whose bottom bar switches
 * among three routes, and a NavHost that maps five route strings to route content objects. One
 * activity-scoped view model and one shared expense-to-edit state are built here and handed to
 * those objects, so every screen reads and writes the same data. The current back stack entry
 * decides which bar item shows as selected.
 */
package com.elnorix.expensemanager

import android.os.Bundle
import androidx.activity.*
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.navigation.compose.*
import com.elnorix.expensemanager.data.entity.Expense
import com.elnorix.expensemanager.ui.viewmodel.ExpenseViewModel

/**
 * The app's only activity: a NavHost over the route content classes, with a bottom bar that
 * reaches Home, Analytics and Settings.
 */
class MainActivity : ComponentActivity() {
    /**
     * Scoped to this activity, so one instance survives configuration changes and is the one every
     * route content object receives.
     */
    private val viewModel: ExpenseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                val navController = rememberNavController()
                // Kept above the NavHost so it outlives any single destination; home, add/edit and
                // search all receive this same state object.
                val expenseToEdit = remember { mutableStateOf<Expense?>(null) }
                // Each route content object is remembered, so recomposition reuses one instance of
                // each for the life of this composition.
                val home = remember { HomeRouteContent(navController, viewModel, expenseToEdit) }
                val addEdit = remember { AddEditExpenseRouteContent(navController, viewModel, expenseToEdit) }
                val search = remember { SearchRouteContent(navController, viewModel, expenseToEdit) }
                val analytics = remember { AnalyticsRouteContent(navController, viewModel) }
                val settings = remember { SettingsRouteContent(navController, viewModel) }
                // Null until the NavHost has a destination; reading it as state recomposes the bar
                // after every navigation.
                val route = navController.currentBackStackEntryAsState().value?.destination?.route
                Scaffold(
                    bottomBar = {
                        NavigationBar {
                            listOf(
                                Triple("home", "Home", Icons.Default.Home),
                                Triple("analytics", "Analytics", Icons.Default.PieChart),
                                Triple("settings", "Settings", Icons.Default.Settings)
                            ).forEach { (destination, label, icon) ->
                                NavigationBarItem(
                                    selected = route == destination,
                                    onClick = {
                                        // Pops back to a destination on the stack (Home always is), else opens it over Home.
                                        if (!navController.popBackStack(destination, inclusive = false)) {
                                            // Example: on Settings (stack home, settings), tapping
                                            // Analytics finds no analytics entry, so settings is
                                            // popped and analytics goes on home, leaving home,
                                            // analytics.
                                            navController.navigate(destination) { popUpTo("home") }
                                        }
                                    },
                                    icon = { Icon(icon, contentDescription = null) },
                                    label = { Text(label) }
                                )
                            }
                        }
                    }
                ) { padding ->
                    NavHost(navController, startDestination = "home", modifier = Modifier.padding(padding)) {
                        composable("home") { entry -> home(this, entry) }
                        composable("add_edit_expense") { entry -> addEdit(this, entry) }
                        composable("search") { entry -> search(this, entry) }
                        composable("analytics") { entry -> analytics(this, entry) }
                        composable("settings") { entry -> settings(this, entry) }
                    }
                }
            }
        }
    }
}
