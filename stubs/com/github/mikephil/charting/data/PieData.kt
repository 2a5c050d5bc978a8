// Stand-in for the MPAndroidChart library, which no reachable registry serves.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.formatter.PercentFormatter

class PieEntry(val value: Float, val label: String)

class PieDataSet(val entries: List<PieEntry>, val label: String) {
    var sliceSpace = 0f
    var selectionShift = 0f
    var colors: List<Int> = emptyList()
    var valueTextSize = 0f
    var valueTextColor = 0
    var valueFormatter: PercentFormatter? = null
}

class PieData(val dataSet: PieDataSet)
