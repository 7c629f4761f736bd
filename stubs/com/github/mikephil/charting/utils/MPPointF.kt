// Stand-in for MPAndroidChart's point class (the library is not served).
package com.github.mikephil.charting.utils

class MPPointF(var x: Float, var y: Float)
