// Stand-in for the MPAndroidChart library, which no reachable registry serves.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.charts.PieChart

class PercentFormatter(val chart: PieChart)
