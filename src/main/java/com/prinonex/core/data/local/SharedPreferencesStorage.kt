/*
 * Keeps the app's settings in one private SharedPreferences file, one value per key. Each setter
 * writes through apply, which updates the in-memory copy at once and saves to disk later, so a get
 * right after a set sees the new value. Parcelables and maps are turned into JSON by one shared
 * Gson and stored as strings, so they share keys with setString. A missing or unreadable value
 * reads as null or an empty map.
 */
package com.prinonex.core.data.local

import android.content.Context
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Storage over the app's "d-keys" SharedPreferences file; parcelables and maps are kept as JSON.
 */
@Singleton
class SharedPreferencesStorage @Inject constructor(
    @ApplicationContext context: Context
) : Storage {

    private val prefs = context.getSharedPreferences("d-keys", Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun setString(key: String, value: String) = prefs.edit().putString(key, value).apply()
    override fun getString(key: String): String = prefs.getString(key, "") ?: ""
    override fun setBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    override fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)
    override fun setInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    override fun getInt(key: String): Int = prefs.getInt(key, 0)
    override fun setLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    override fun getLong(key: String): Long = prefs.getLong(key, 0)

    override fun setParcelable(key: String, value: Parcelable) = setString(key, gson.toJson(value))
    /**
     * A missing key gives "", which Gson parses to null. Malformed JSON throws, and runCatching
     * turns that into null, so both cases return null.
     */
    override fun <T : Parcelable> getParcelable(key: String, type: Class<T>): T? =
        runCatching { gson.fromJson(getString(key), type) }.getOrNull()

    override fun setMap(key: String, value: Map<String, Set<String>>) = setString(key, gson.toJson(value))
    override fun getMap(key: String): Map<String, Set<String>> = readJson(key, object : TypeToken<Map<String, Set<String>>>() {})
    override fun setMapOfBoolean(key: String, value: Map<String, Boolean>) = setString(key, gson.toJson(value))
    override fun getMapOfBoolean(key: String): Map<String, Boolean> = readJson(key, object : TypeToken<Map<String, Boolean>>() {})
    override fun setStringMap(key: String, value: Map<String, String?>) = setString(key, gson.toJson(value))
    override fun getStringMap(key: String): Map<String, String?> = readJson(key, object : TypeToken<Map<String, String?>>() {})

    /**
     * Used by the three map getters. The null that Gson returns for an empty string and any parse
     * failure both become an empty map, so callers never receive null.
     */
    private fun <T> readJson(key: String, type: TypeToken<Map<String, T>>): Map<String, T> =
        runCatching { gson.fromJson(getString(key), type) }.getOrNull() ?: emptyMap()
}
