/*
 * Picks at most one startup prompt by testing prioritized conditions in list order and returning
 * the type of the first that passes, or null. Most checks compare a cached session count against
 * modulo schedules, combined with remote config values and stored flags. The count is read once
 * when the object initializes and is refreshed only inside shouldShowNews. FORCE_UPDATE is tested
 * before that refresh, so it sees the value from initialization or from the previous call.
 */
package com.pelreria.util

import com.pelreria.PelreriaApplication
import com.pelreria.data.manager.PreferencesManager
import com.pelreria.data.manager.UserManager
import logging.Logger

object PopupSelector {

    /* ------------------------------------------------------------
     * Cache leve del contador de sesiones
     * ------------------------------------------------------------ */
    private var sessionCount: Int =
        PreferencesManager.getInt("sessions")

    /* ------------------------------------------------------------
     * Lista con prioridades (orden de evaluación)
     * ------------------------------------------------------------ */
    private val conditions: List<PopupCondition> = listOf(
        PopupCondition(PromptType.FORCE_UPDATE, ::needsForceUpdate),
        PopupCondition(PromptType.NEWS, ::shouldShowNews),
        PopupCondition(PromptType.SURVEY, ::shouldShowSurvey),
        PopupCondition(PromptType.RATING, ::shouldShowRating),
        PopupCondition(PromptType.DISCOUNT, ::shouldShowDiscount), // descuento
        PopupCondition(PromptType.CREATE_ACCOUNT, ::shouldShowCreateAccount)  // última prioridad
    )

    /* ------------------------------------------------------------
     * Funciones de condición
     * ------------------------------------------------------------ */

    private fun needsForceUpdate(): Boolean {
        if (!RemoteConfigHelper.isAutoUpdate()) return false

        // Caso 1: versión concreta con actualización forzada
        if (RemoteConfigHelper.isCriticalUpdate("3.0.18")) {
            return true
        }

        // Caso 2: según el contador de sesiones
        if (sessionCount % 5 == 0) {
            return true
        }

        return false
    }


    private fun shouldShowCreateAccount(): Boolean {
        if (UserManager.isLogged()) return false

        // Users who are not logged in get the account prompt at sessions 8, 20, 32 and so on,
        // unless an earlier condition already matched.
        return (sessionCount % 12) == 8
    }

    private fun shouldShowDiscount(): Boolean {
        return false
    }


    private fun shouldShowNews(): Boolean {
        sessionCount = PreferencesManager.getInt("sessions")

        val hasWhatsNew = RemoteConfigHelper.hasWhatsNew()
        val isOnlineAvailable = NetworkUtil.isNetworkAvailable(PelreriaApplication.initSlow())
        val versionCode: Int = AppVersion.INSTANCE.getVersionCode()
        val shown = PreferencesManager.getBoolean("version_" + versionCode, false)

        val writer = Logger.writer
        writer.info("SHOW NEWS $shown version version_$versionCode")
        writer.info("SHOW NEWS currentSession $sessionCount")

        if (shown) {
            return false
        }

        if (hasWhatsNew && isOnlineAvailable && sessionCount > 1) {
            return true
        }

        // Reached when this version's news has not been shown but remote news, a network
        // connection or a session count above 1 is missing; the version is then passed to
        // markVersionNewsShown.
        AppVersion.INSTANCE.markVersionNewsShown()

        return false
    }

    private fun shouldShowRating(): Boolean {

        if (PreferencesManager.getBoolean("display_rating_done", false)) {
            return false

        }

        return (sessionCount % 12) == 5
    }

    private fun shouldShowSurvey(): Boolean {

        if (LanguageUtils.currentLanguage() != "en") {
            return false
        }

        if (!RemoteConfigHelper.hasActiveSurvey) {
            return false
        }

        val surveyLink = RemoteConfigHelper.surveyLink
        if (surveyLink.isEmpty()) {
            Logger.writer.info("SHOW SURVEY3")
            return false
        }

        // The flag is a boolean stored under the survey link string itself, so each distinct link
        // has its own flag.
        if (PreferencesManager.getBoolean(surveyLink, false)) {
            Logger.writer.info("SHOW SURVEY4")
            return false
        }

        // From session 10 onward, the survey becomes eligible at sessions 11, 16, 21 and so on.
        if (sessionCount < 10) return false
        return (sessionCount % 5) == 1
    }


    /* ------------------------------------------------------------
     * Función principal
     * ------------------------------------------------------------ */
    fun getActivePopup(): PromptType? {
        for (item in conditions) {
            if (item.condition()) {
                return item.type
            }
        }
        return null
    }
}
