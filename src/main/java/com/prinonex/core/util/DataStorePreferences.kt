/*
 * Persists values in a Preferences DataStore attached to every Context under one fixed file name.
 * Two suspend helpers each run a single edit transaction that writes the value or, when it is
 * null, removes the key. Any exception is logged with Timber and not rethrown. Parcelables are
 * stored as Gson JSON strings, and the top-level string keys below name the stored entries.
 */
package com.prinonex.core.util

import android.content.Context
import android.os.Parcelable
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import timber.log.Timber

private const val PREFERENCES_NAME = "DKeysWidget"
/**
 * The delegate returns the same DataStore instance on every access, so all callers share one file.
 */
val Context.dataStore:DataStore<Preferences> by preferencesDataStore(
    name = PREFERENCES_NAME
)

suspend fun <T> DataStore<Preferences>.storeValue(key:Preferences.Key<T>,value:T?){
    try {
        edit { prefs->
            if (value!= null)
                prefs[key] = value
            else
                prefs.remove(key)
        }
    }
    catch (e:Exception){
        // Callers therefore cannot tell whether the write succeeded.
        Timber.e(e)
    }
}

// Stores the parcelable serialized as JSON; a null value removes the key.
suspend fun <T> DataStore<Preferences>.storeParcelizeExtra(key:Preferences.Key<T>,value:Parcelable?){
    try {
        edit { prefs ->
            if (value!= null){
                val jsonString = Gson().toJson(value)
                prefs[key as Preferences.Key<String>] = jsonString
            }

            else
                prefs.remove(key)
        }
    }
    catch (e:Exception){
        Timber.e(e)
    }
}



val keyCode = stringPreferencesKey("keyCode")
val codeMp = stringPreferencesKey("codeMP")
val icon = stringPreferencesKey("icon")
val key = stringPreferencesKey("key")

val imgOpenDoorType = stringPreferencesKey("openDoorType")
val imgMaster = stringPreferencesKey("masterKey")
val  imgQr = stringPreferencesKey("qrImage")
val imgPhotoCall = stringPreferencesKey("photoCallImg")
val imgPhotoArchive = stringPreferencesKey("photoArchive")
val imgRedirect = stringPreferencesKey("imgRedirect")
val imgBroadcast = stringPreferencesKey("imgBroadcast")
