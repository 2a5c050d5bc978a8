// Stand-in for the MPAndroidChart library, which no reachable registry serves.
package com.github.mikephil.charting.components

class Legend {
    enum class LegendOrientation { VERTICAL }
    enum class LegendVerticalAlignment { BOTTOM }
    enum class LegendHorizontalAlignment { LEFT }

    var isEnabled = true
    var textColor = 0
    var textSize = 0f
    var orientation = LegendOrientation.VERTICAL
    var verticalAlignment = LegendVerticalAlignment.BOTTOM
    var horizontalAlignment = LegendHorizontalAlignment.LEFT
    var xEntrySpace = 0f
    var yEntrySpace = 0f
    var yOffset = 0f

    /**
     * Ignored here; MPAndroidChart uses it to draw the legend inside the chart.
     */
    fun setDrawInside(enabled: Boolean) = Unit
}

class Description { var isEnabled = true }
