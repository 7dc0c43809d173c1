/*
 * Saves a chosen locale string in default shared preferences and applies it to a Context. The
 * string is read as language_country, for example "pt_BR". A value with no underscore resolves to
 * language "es" and an empty country. Every apply path goes through setLocale, which rewrites the
 * saved value and also changes the JVM default Locale.
 */
package biz.eltara.maquillador.core.functional

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Resources
import android.preference.PreferenceManager
import java.util.Locale

object LocaleHelper {

    /**
     * With nothing saved, the device language is used, for example "en". Having no underscore, it
     * resolves to Spanish, and "en" is written back to preferences.
     */
    fun applySavedLocale(context: Context): Context {
        val locale = Locale.getDefault()
        return setLocale(context, loadSavedLanguage(context, locale.language))
    }

    fun getSelectedLanguage(context: Context): String {
        val locale = Locale.getDefault()
        return loadSavedLanguage(context, locale.language)
    }

    @Suppress("DEPRECATION")
    fun setLocale(context: Context, locale: String): Context {
        // Saves first and then reads back, so the value applied is the one just written.
        val selectedLocale = locale.run {
            saveLanguage(context, this)
            getSelectedLanguage(context)
        }
        val localeCode = getLanguageCode(selectedLocale)
        val countryCode = getCountryCode(selectedLocale)

        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            applyLocaleApi24(context, localeCode, countryCode)
        else applyLocaleLegacy(context, localeCode, countryCode)
    }

    private fun getLanguageCode(selectedLocale: String): String {
        // "pt_BR" gives "pt"; "fr" gives the fixed fallback "es".
        val codeParameters = selectedLocale.split("_")
        return if (codeParameters.size > 1) codeParameters[0] else "es"
    }

    private fun getCountryCode(selectedLocale: String): String {
        val codeParameters = selectedLocale.split("_")
        return if (codeParameters.size > 1) codeParameters[1] else ""
    }

    /**
     * Returns the given default when the key is absent.
     */
    private fun loadSavedLanguage(context: Context, default: String): String =
            PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_LANGUAGE_PREFERENCE_KEY, default)!!

    private fun saveLanguage(context: Context, language: String) =
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .apply { putString(SELECTED_LANGUAGE_PREFERENCE_KEY, language) }
                    .apply()

    @TargetApi(android.os.Build.VERSION_CODES.N)
    private fun applyLocaleApi24(context: Context, languageCode: String,
                                 countryCode: String): Context {
        val locale = Locale(languageCode, countryCode)
        Locale.setDefault(locale)
        // Changes the context's current configuration object, then builds a new Context from it.
        // Callers must use the returned Context to see the locale.
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    @Suppress("DEPRECATION")
    private fun applyLocaleLegacy(context: Context, languageCode: String,
                                  countryCode: String): Context {
        val locale = Locale(languageCode, countryCode)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        // Older path: updates the resources in place and returns the same context.
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }

    fun getLocalizedResources(context: Context): Resources =
            applySavedLocale(context).resources

    private const val SELECTED_LANGUAGE_PREFERENCE_KEY = "Locale.Helper.Selected.Language"
}
