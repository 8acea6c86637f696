/*
 * ViewModel over UserManager that reads the user's auth flag, marks the user as resubscribed, and
 * picks the consent document link from the locale language of the given context.
 */
package com.prinonex.login.ui.consentProcessing

import android.content.Context

import androidx.lifecycle.ViewModel

import com.prinonex.core.device.manager.UserManager

import javax.inject.Inject

class ConsentProcessingViewModel @Inject constructor(private val userManager: UserManager) :
    ViewModel() {

    /**
     * A custom getter with no backing field, so each read queries userManager again.
     */
    val authUser: Boolean
        get() = userManager.userAuth

    /**
     * Only ever sets the flag to true; nothing here clears it.
     */
    fun setResubscribed() {
        userManager.resubscribed = true
    }

    // Consent document link for the device's primary locale language.
    fun getLinkLanguage(context: Context): String {
        // Only the language part is matched, so "ru-RU" and "ru-KZ" both give the "ru" link; any
        // unlisted language falls back to the same link as "en".
        return when (context.resources.configuration.locales[0].language) {
            "en" -> "https://vendor.example/art/000020"
            "ru" -> "https://vendor.example/art/000019"
            "mn" -> "https://vendor.example/art/000021"
            "bg" -> "https://vendor.example/art/000022"
            "hy" -> "https://vendor.example/art/000023"
            "ka" -> "https://vendor.example/art/000024"
            "kk" -> "https://vendor.example/art/000025"
            "ro" -> "https://vendor.example/art/000026"
            "uz" -> "https://vendor.example/art/000027"
            else -> "https://vendor.example/art/000020"
        }
    }
}
