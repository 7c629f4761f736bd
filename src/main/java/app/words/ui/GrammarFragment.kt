/*
 * Sends the user's text for grammar analysis and routes the reply, or an error message, to the
 * attached AnalysisView.
 */
package app.words.ui

import app.analysis.AnalysisView
import app.congrats.BasePresenter
import com.pelreria.data.entity.AnalysisEntity
import com.pelreria.data.entity.StringResponse
import com.pelreria.data.manager.UserManager
import com.pelreria.util.DateHelper
import com.pelreria.util.LanguageUtils
import logging.Logger

class GrammarFragment : BasePresenter() {

    /**
     * The counter is incremented before checking for a view, so a reply still counts when no view
     * is attached; the view is cast to AnalysisView.
     */
    private val onGrammarResponse: (StringResponse) -> Unit = { res ->
        DateHelper.incrementCounter("grammar_current")
        view?.let { (it as AnalysisView).showAnalysis(res.response) }
    }

    private val onGrammarError: (Throwable) -> Unit = {
        view?.let { (it as AnalysisView).showGrammarAnalysisError("Error") }

        Logger.instance.error(it)
    }


    fun analyze(search: String) {
        // The request carries the search text, the current user's id and the current language.
        val entity = AnalysisEntity(search, UserManager.getUserId())
        val language = LanguageUtils.currentLanguage()
        Logger.instance.debug("fetchGrammarAnalysis $entity")
        executeSingle(
            service.postAnalysis(
                language,
                entity
            )
            , onSuccess = onGrammarResponse, onError = onGrammarError
        )
    }


}
