// Stand-in for the MPAndroidChart library, which no reachable registry serves: it draws nothing.
package com.github.mikephil.charting.charts

import android.content.Context
import android.view.View
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.*
import com.github.mikephil.charting.data.PieData

class PieChart(context: Context) : View(context) {
    val description = Description()
    val legend = Legend()
    var isDrawHoleEnabled = false
    var holeRadius = 0f
    var transparentCircleRadius = 0f
    var isRotationEnabled = false
    var isHighlightPerTapEnabled = false
    var centerText: CharSequence = ""
    var data: PieData? = null

    // Drawing settings, not kept.
    fun setHoleColor(color: Int) = Unit
    fun setDrawCenterText(enabled: Boolean) = Unit
    fun setUsePercentValues(enabled: Boolean) = Unit
    fun setCenterTextColor(color: Int) = Unit
    fun setCenterTextSize(size: Float) = Unit
    /**
     * Only redraws here; MPAndroidChart's animateY animates the slices over the given duration
     * with the easing.
     */
    fun animateY(durationMillis: Int, easing: Easing) = invalidate()
    fun clear() { data = null }
}
