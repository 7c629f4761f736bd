/*
 * Declares the two results the grammar screen can show: the analysis text, or an error text.
 */
package app.analysis

import app.congrats.BaseWordListener

/** The grammar analysis screen as its presenter (app.words.ui.GrammarFragment) sees it. */
interface AnalysisView : BaseWordListener {
    fun showAnalysis(analysis: String)

    fun showGrammarAnalysisError(text: String)
}
