/*
 * Saves the chosen app language in shared preferences and applies it by changing the default
 * Locale and the context's resource configuration. updateLocale stores the language first and then
 * applies it. getPersistedData falls back to the first locale of the current configuration when
 * nothing useful is stored.
 */
package com.prinonex.key.ui.language

import android.content.Context
import android.content.res.Configuration
import com.prinonex.core.data.local.SharedPreferencesStorage
import java.util.Locale

object LocalHelper {

    private const val SELECTED_LANGUAGE = "language_setting"

    fun getPersistedData(context: Context): String {
        return  if (SharedPreferencesStorage(context).getString(SELECTED_LANGUAGE) != ""){
            SharedPreferencesStorage(context).getString(SELECTED_LANGUAGE)
        } else {
            context.resources.configuration.locales[0].language
        }
    }

    fun updateLocale(newLocale: Locale, context: Context) {
        SharedPreferencesStorage(context).setString(SELECTED_LANGUAGE, newLocale.language)
        updateResources(context, newLocale.language)

    }

    fun updateResources(context: Context, language: String) {
        val locale = Locale(language)
        // Setting the default as well means Locale-dependent formatting follows the same language
        // as the resources.
        Locale.setDefault(locale)

        val configuration = Configuration()
        configuration.setLocale(locale)

        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}
