/*
 * Renders category expense totals as a donut chart, embedding an MPAndroidChart view in Compose
 * through AndroidView. The factory builds and styles the view once, picking legend and center text
 * colors from the current theme. The update block runs afterwards and either replaces the chart
 * data with one slice per category or clears it and shows a placeholder. Slice labels show each
 * category's share of the summed slice values as a percentage.
 */
package com.elnorix.expensemanager.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.elnorix.expensemanager.data.dao.CategoryTotal

@Composable
fun ExpensePieChart(
    categoryTotals: List<CategoryTotal>,
    totalExpense: Double,
    modifier: Modifier = Modifier
) {
    // Any surface color other than pure white counts as dark, so a light theme with an off-white
    // surface also gets white text.
    val isDarkTheme = MaterialTheme.colorScheme.surface != Color.White

    // The factory runs only when the view is first created; update runs after it and again on
    // later recompositions.
    AndroidView(
        factory = { ctx ->
            PieChart(ctx).apply {
                description.isEnabled = false
                isDrawHoleEnabled = true
                setHoleColor(android.graphics.Color.TRANSPARENT)
                // Both radii are percentages of the chart radius, so the translucent ring spans
                // from 58% to 61%.
                holeRadius = 58f
                transparentCircleRadius = 61f
                setDrawCenterText(true)
                setUsePercentValues(true)
                isRotationEnabled = true
                isHighlightPerTapEnabled = true
                // The intro animation starts in the factory, so it plays when the view is created,
                // not on later data updates.
                animateY(1400, Easing.EaseInOutQuad)

                // Set text colors based on theme
                val textColor = if (isDarkTheme) android.graphics.Color.WHITE else android.graphics.Color.BLACK
                legend.textColor = textColor
                setCenterTextColor(textColor)

                // Configure legend positioning
                legend.isEnabled = true
                legend.textSize = 12f
                legend.orientation = Legend.LegendOrientation.VERTICAL
                legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
                legend.setDrawInside(false)
                legend.xEntrySpace = 7f
                legend.yEntrySpace = 0f
                legend.yOffset = 0f
            }
        },
        modifier = modifier.height(300.dp),
        update = { pieChart ->
            if (categoryTotals.isNotEmpty() && totalExpense > 0) {
                // Each list item becomes one slice, in list order, with its total narrowed to
                // Float.
                val entries = categoryTotals.map { categoryTotal ->
                    PieEntry(categoryTotal.total.toFloat(), categoryTotal.category)
                }

                val dataSet = PieDataSet(entries, "Expenses by Category").apply {
                    sliceSpace = 3f
                    selectionShift = 5f
                    // Slices take these twelve colors by index and wrap around, so a thirteenth
                    // category reuses the first color.
                    colors = listOf(
                        android.graphics.Color.parseColor("#FF6B6B"),
                        android.graphics.Color.parseColor("#4ECDC4"),
                        android.graphics.Color.parseColor("#45B7D1"),
                        android.graphics.Color.parseColor("#96CEB4"),
                        android.graphics.Color.parseColor("#FECA57"),
                        android.graphics.Color.parseColor("#FF9FF3"),
                        android.graphics.Color.parseColor("#54A0FF"),
                        android.graphics.Color.parseColor("#5F27CD"),
                        android.graphics.Color.parseColor("#00D2D3"),
                        android.graphics.Color.parseColor("#FF9F43"),
                        android.graphics.Color.parseColor("#10AC84"),
                        android.graphics.Color.parseColor("#EE5A24")
                    )
                    valueTextSize = 11f
                    valueTextColor = android.graphics.Color.WHITE
                    // Works with setUsePercentValues(true) from the factory, which makes the
                    // values passed to this formatter percentages.
                    valueFormatter = PercentFormatter(pieChart)
                }

                val pieData = PieData(dataSet)
                pieChart.data = pieData
                pieChart.centerText = "Expense\nBreakdown"
                pieChart.setCenterTextSize(16f)
                pieChart.invalidate()
            } else {
                // clear() drops the previous data, so old slices are not drawn once the list is
                // empty or the total is zero or negative.
                pieChart.clear()
                pieChart.centerText = "No Data\nAvailable"
                pieChart.setCenterTextSize(16f)
                pieChart.invalidate()
            }
        }
    )
}
