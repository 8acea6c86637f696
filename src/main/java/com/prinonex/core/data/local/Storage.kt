/*
 * Declares typed get and set pairs over string keys, one pair per kind of value. Every getter
 * except getParcelable returns a non-null default for a missing key; getParcelable takes the class
 * to rebuild and can return null.
 */
package com.prinonex.core.data.local

import android.os.Parcelable

/**
 * The app's key-value settings. A missing value reads as "", false, 0, null or an empty map.
 */
interface Storage {
    fun setString(key: String, value: String)
    fun getString(key: String): String
    fun setBoolean(key: String, value: Boolean)
    fun getBoolean(key: String): Boolean
    fun setInt(key: String, value: Int)
    fun getInt(key: String): Int
    fun setLong(key: String, value: Long)
    fun getLong(key: String): Long
    fun setParcelable(key: String, value: Parcelable)
    fun <T : Parcelable> getParcelable(key: String, type: Class<T>): T?
    fun setMap(key: String, value: Map<String, Set<String>>)
    fun getMap(key: String): Map<String, Set<String>>
    fun setMapOfBoolean(key: String, value: Map<String, Boolean>)
    fun getMapOfBoolean(key: String): Map<String, Boolean>
    fun setStringMap(key: String, value: Map<String, String?>)
    fun getStringMap(key: String): Map<String, String?>
}
