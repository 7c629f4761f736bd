// Stand-in for MPAndroidChart's chart components (the library is not served): the settings a chart
// reads when it draws.
package com.github.mikephil.charting.components

open class ComponentBase {
    var isEnabled = true
    var textColor = 0xFF000000.toInt()
    var textSize = 10f
}

class Description : ComponentBase()

class Legend : ComponentBase()
