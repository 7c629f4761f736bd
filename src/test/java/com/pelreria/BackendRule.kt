/*
 * before starts the backend and publishes its url under the Backend setting. after stops it and
 * clears that property, so the setting does not outlive the rule.
 */
package com.pelreria

import backend.Backend
import org.junit.rules.ExternalResource

/** The local backend and CDN (stubs/backend) for one test class; the setting points the app at it. */
class BackendRule : ExternalResource() {
    lateinit var backend: Backend

    override fun before() {
        backend = Backend.start()
        System.setProperty(Backend.SETTING, backend.url)
    }

    override fun after() {
        backend.stop()
        System.clearProperty(Backend.SETTING)
    }
}
