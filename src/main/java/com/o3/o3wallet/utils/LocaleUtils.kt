package com.o3.o3wallet.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** The app language chosen in the settings (stored by AppPreferences) applied to contexts. */
object LocaleUtils {
    /** "en", "zh", "ko" or "ja", as sent to the API. */
    fun getLanguageCode(): String = AppPreferences.getLocale().language

    /** For attachBaseContext: the context with the chosen language. */
    fun applyCurrentLocale(context: Context): Context {
        val config = Configuration(context.resources.configuration)
        config.setLocale(AppPreferences.getLocale())
        return context.createConfigurationContext(config)
    }

    /** Stores the language and applies it to the application's resources. */
    fun applyLocale(context: Context, locale: Locale) {
        AppPreferences.setLanguage(locale)
        val resources = context.applicationContext.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
