package app.home

/** The overlay under a home popover: the screen behind it is dimmed by [dimAmount]. */
class WordSource(val dimAmount: Float = 0.4f)
