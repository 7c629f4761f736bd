// Stand-in for MPAndroidChart's highlight (the library is not served): which value of which data
// set is highlighted; in a pie chart x is the slice's index.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val dataSetIndex: Int)
