/*
 * Holds the action names and the keys whose names serve both as per-widget preference keys and as
 * intent extra names.
 */
package com.prinonex.widget.utils

import androidx.datastore.preferences.core.stringPreferencesKey

const val TRANSITION_TO_MAIN_ACTIVITY = "com.prinonex.ip_smd.activity.MainActivity"

val KEY_TITLE = stringPreferencesKey("title")

val KEY_COLOR = stringPreferencesKey("color")

val KEY_CODE_KEY = stringPreferencesKey("codeKey")

const val OPEN_DOOR = "openDoor"

const val UPDATE_WIDGET = "android.appwidget.action.APPWIDGET_UPDATE"
