/*
 * Switches the app language in place by setting the process default locale and pushing a new
 * configuration into the application context's resources.
 */
package com.prinonex.core.device.manager

import android.content.Context
import android.content.res.Configuration
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

/**
 * класс для изменения языка локализации приложения
 *
 * @property context
 */
class LocalisationManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    fun changeLanguage(locale: Locale): Context {
        var context: Context = context
        val resources = context.resources
        // Starts from an empty Configuration rather than a copy of the current one, so it carries
        // only the locale and its layout direction.
        val configuration = Configuration()
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        val displayMetrics = resources?.displayMetrics

        configuration.setLayoutDirection(locale)

        resources!!.updateConfiguration(configuration, displayMetrics)

        return context
    }
}
