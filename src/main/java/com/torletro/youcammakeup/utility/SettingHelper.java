/*
 * Keeps the content locale and country codes in one preferences store and adds them to request
 * URLs. Setting either code to a new value also raises the reset-required flag, and only
 * setResetRequired(false) lowers it again. refresh records the current locale code, and
 * isLanguageChanged compares the current code against that record, so refresh has to run after the
 * content is reloaded before the change stops being reported. reset wipes every key at once: both
 * codes then read as empty, and addSettingOrDefault falls back to the device locale.
 */
package com.torletro.youcammakeup.utility;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pf.common.utility.DatabaseSharedPreferences;
import com.pf.common.utility.UrlBuilder;

import java.util.Locale;

/**
 * Locale and country code given to MakeupLib, sent with content requests as "lang" and
 * "country". The locale code in use at the last content refresh is kept to tell when the content
 * language changed.
 */
public final class SettingHelper {

    private static final String KEY_LOCALE_CODE = "LOCALE_CODE";
    private static final String KEY_COUNTRY_CODE = "COUNTRY_CODE";
    private static final String KEY_REFRESHED_LOCALE_CODE = "REFRESHED_LOCALE_CODE";
    private static final String KEY_RESET_REQUIRED = "RESET_REQUIRED";

    private SettingHelper() {
    }

    /**
     * Looked up again on every call rather than kept in a field; all four keys live in this one
     * store.
     */
    private static SharedPreferences preferences() {
        return DatabaseSharedPreferences.getInstance("SettingHelper");
    }

    public static String getLocaleCode() {
        return preferences().getString(KEY_LOCALE_CODE, "");
    }

    /**
     * A different code than before marks the downloaded content lists for a reset.
     */
    public static void setLocaleCode(String localeCode) {
        // Comparing with the stored value means setting the same code again leaves the reset flag
        // alone; localeCode must not be null, because equals is called on it.
        if (!localeCode.equals(getLocaleCode())) {
            // The new code and the raised flag go into one editor, so they are written together.
            preferences().edit().putString(KEY_LOCALE_CODE, localeCode).putBoolean(KEY_RESET_REQUIRED, true).apply();
        }
    }

    public static String getCountryCode() {
        return preferences().getString(KEY_COUNTRY_CODE, "");
    }

    public static void setCountryCode(String countryCode) {
        // Same rule as setLocaleCode: only a real change raises the reset flag, and countryCode
        // must not be null.
        if (!countryCode.equals(getCountryCode())) {
            preferences().edit().putString(KEY_COUNTRY_CODE, countryCode).putBoolean(KEY_RESET_REQUIRED, true).apply();
        }
    }

    public static boolean isResetRequired() {
        return preferences().getBoolean(KEY_RESET_REQUIRED, false);
    }

    /**
     * The only way in this class to lower the flag, because both setters only ever raise it.
     */
    public static void setResetRequired(boolean resetRequired) {
        preferences().edit().putBoolean(KEY_RESET_REQUIRED, resetRequired).apply();
    }

    /**
     * True when the locale code differs from the one of the last refresh.
     */
    public static boolean isLanguageChanged() {
        // Before any refresh the recorded code reads as empty, so a stored locale code such as
        // "en_US" answers true; with both codes empty it answers false.
        return !getLocaleCode().equals(preferences().getString(KEY_REFRESHED_LOCALE_CODE, ""));
    }

    /**
     * Records the current locale code as the one the content was refreshed with.
     */
    public static void refresh() {
        preferences().edit().putString(KEY_REFRESHED_LOCALE_CODE, getLocaleCode()).apply();
    }

    public static void reset() {
        // Drops both codes, the reset flag and the refreshed code, so isResetRequired and
        // isLanguageChanged both answer false until a code is set again.
        preferences().edit().clear().apply();
    }

    /**
     * Adds "country" or "lang" when that code is set.
     */
    public static void addSetting(UrlBuilder url, String key) {
        // valueOf throws IllegalArgumentException for any key other than "country" or "lang"; the
        // key is also the parameter name.
        final String value = valueOf(key);
        // An empty stored code adds no parameter at all, so the server gets no value rather than
        // an empty one.
        if (!TextUtils.isEmpty(value)) {
            url.addParam(key, value);
        }
    }

    /**
     * Like addSetting, but an unset code is replaced by the device's.
     */
    public static void addSettingOrDefault(UrlBuilder url, String key) {
        final String value = valueOf(key);
        // Example: with no stored codes and a device locale of French in Canada, "country" gets
        // "CA" and "lang" gets "fr_CA".
        url.addParam(key, !TextUtils.isEmpty(value) ? value : defaultValueOf(key));
    }

    private static String valueOf(String key) {
        // A null key makes the switch throw NullPointerException before any case is tried.
        switch (key) {
            case "country":
                return getCountryCode();
            case "lang":
                return getLocaleCode();
            default:
                throw new IllegalArgumentException("Unknown setting=" + key);
        }
    }

    private static String defaultValueOf(String key) {
        final Locale locale = Locale.getDefault();
        // Any key other than "country" gets language and country joined by an underscore, in the
        // same form the locale code uses.
        return "country".equals(key) ? locale.getCountry() : locale.getLanguage() + "_" + locale.getCountry();
    }
}
