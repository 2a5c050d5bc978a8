// Stand-in for the MPAndroidChart library, which no reachable registry serves.
package com.github.mikephil.charting.animation

enum class Easing { EaseInOutQuad }
