/*
 * Keeps one private SharedPreferences file behind a singleton, and initialize must run first
 * because it is the only place the lateinit preferences field is set. Writes go through the
 * putValue extension, which picks the typed editor call from the runtime type of the value. Reads
 * go through getValue, which picks the getter from the reified type argument. migrate checks a
 * stored version number against 3 and, when it is lower, wipes the preferences and the database
 * before storing the new version.
 */
package biz.eltara.maquillador.core.platform

import android.content.Context
import android.content.SharedPreferences
import biz.eltara.maquillador.MaquilladorApp
import biz.eltara.maquillador.core.functional.DatabaseManager

object AppPreferences {
    lateinit var preferences: SharedPreferences
        private set

    fun initialize(context: Context) {
        val key = "biz.eltara.maquillador.prefs"
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)
    }

    fun migrate(context: Context?) {
        if (context == null) return
        // A missing key reads as 1, so a fresh install also passes through the clear step once.
        val prefVersion = preferences.getInt("pref_version", 1)
        // Preferences stored with an older version are cleared once
        if (3 > prefVersion) {
            clearPreferences(context!!)
            // This is written after clearing, so the next migrate call reads 3 and skips the
            // clear.
            preferences.putValue("pref_version", 3)
        }
    }

    private fun clearPreferences(context: Context) {
        preferences.edit().clear().apply()

        // The box store is rebuilt only when removeAll reports true.
        if (DatabaseManager.removeAll()) MaquilladorApp.initBoxStore(
                context
        )

    }

    @JvmName("currentPreferences")
    fun getPreferences(): SharedPreferences = preferences

    @JvmName("putValueIn")
    fun putValue(preferences: SharedPreferences, key: String, value: Any?) = preferences.putValue(key, value)

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Any> getValue(preferences: SharedPreferences, key: String, defaultValue: T): T {
        return when (T::class) {
            String::class -> preferences.getString(key, defaultValue as String) as T
            Int::class -> preferences.getInt(key, defaultValue as Int) as T
            Boolean::class -> preferences.getBoolean(key, defaultValue as Boolean) as T
            Float::class -> preferences.getFloat(key, defaultValue as Float) as T
            Long::class -> preferences.getLong(key, defaultValue as Long) as T
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    fun SharedPreferences.putValue(key: String, value: Any?) {

        // A null value takes this String path and is passed to putString.
        if (value == null || value is String) {
            val editor = this.edit()
            editor.putString(key, value as String?)
            editor.apply()
            return
        }

        if (value is Int) {
            val editor = this.edit()
            editor.putInt(key, value)
            editor.apply()
            return
        }

        if (value is Boolean) {
            val editor = this.edit()
            editor.putBoolean(key, value)
            editor.apply()
            return
        }

        if (value is Float) {
            val editor = this.edit()
            editor.putFloat(key, value)
            editor.apply()
            return
        }

        if (value is Long) {
            val editor = this.edit()
            editor.putLong(key, value)
            editor.apply()
            return
        }

        throw  UnsupportedOperationException("Not yet implemented")



    }
}
