/*
 * Starts the application: Hilt supplies the worker factory that WorkManager uses, and each launch
 * sets up Firebase Cloud Messaging and asks for the push token. The cloud service, OS type and
 * token are stored in the private "d-keys" preferences. The token callback writes the service
 * entry first, and it keeps the token only when the task succeeded and no non-empty token is
 * stored yet.
 */
package com.prinonex.ip_smd.application

import android.app.Application
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

@HiltAndroidApp(Application::class)
class MainApplication : Hilt_MainApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * WorkManager reads this when it initialises, so workerFactory must already be injected; Hilt
     * does that inside super.onCreate.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.DEBUG)
            .build()

    override fun onCreate() {
        super.onCreate()
        //Включаем логирование
        if (DEBUG) {
            Timber.plant(Timber.DebugTree())
        }
        FirebaseApp.initializeApp(applicationContext)
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        // Once a non-empty token is stored it is never replaced; a null result stores "", so
        // isTokenSaved stays false and the next launch tries again.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            setCloudService("FCM")
            if (!task.isSuccessful) return@addOnCompleteListener
            if (!isTokenSaved()) {
                saveToken(task.result ?: "")
            }
        }
    }

    private fun setCloudService(service: String) {
        val editor = getSharedPreferences("d-keys", MODE_PRIVATE).edit()
        if (service == "FCM") {
            editor.putString("cloud_service", "FCM")
            editor.putString("os_type", "Android")
            editor.apply()
        } else if (service == "HCM") {
            editor.putString("cloud_service", "HCM")
            editor.putString("os_type", "Android")
            editor.apply()
        }
    }

    private fun saveToken(token: String) {
        val editor = getSharedPreferences("d-keys", MODE_PRIVATE).edit()
        Timber.d("Push TOKEN saved")
        editor.putString("push_token", token)
        editor.apply()
    }

    //Проверка на наличие ключа в sharedPreferences
    private fun isTokenSaved(): Boolean {
        return getSharedPreferences("d-keys", MODE_PRIVATE).getString("push_token", "") != ""
    }

    companion object {
        const val DEBUG = true
    }
}
