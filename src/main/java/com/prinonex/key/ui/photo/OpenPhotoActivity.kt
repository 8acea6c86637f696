/*
 * Shows a photo screen over the lock screen, hosting a navigation graph whose top destination is
 * PhotoFragment. onCreate sets the window flags and wires the toolbar to the nav controller. It
 * then copies the launching intent's extras into static fields on PhotoFragment rather than into
 * fragment arguments, so each launch overwrites them. Finally it cancels all of the app's
 * WorkManager work and clears notifications.
 */
package com.prinonex.key.ui.photo

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.work.WorkManager
import com.prinonex.key.R
import com.prinonex.key.databinding.ActivityOpenPhotoBinding
import com.prinonex.key.ui.photo.fragment.PhotoFragment
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class OpenPhotoActivity : com.prinonex.key.ui.photo.Hilt_OpenPhotoActivity() {

    private lateinit var binding: ActivityOpenPhotoBinding
    private lateinit var navHostFragment: NavHostFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate")
        // These flags are added before super.onCreate, so the window can appear over the keyguard,
        // wake the screen and dismiss a non-secure lock.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        val topLevelDestinationIds = setOf(
            R.id.photoFragment
        )
        // With photoFragment as the only top-level destination, the toolbar shows no up arrow
        // there. The fallback listener returns false, so up navigation past the graph's start is
        // not handled.
        val appBarConfiguration =
            AppBarConfiguration.Builder(topLevelDestinationIds).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }.build()
        super.onCreate(savedInstanceState)
        binding = ActivityOpenPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.photoActionBar)
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        binding.photoActionBar.setupWithNavController(navController, appBarConfiguration)
        PhotoFragment.FULL_DATE = intent.getStringExtra("dateTime")
        // The dateTime extra is split on a space: "A B" gives DATE "A" and TIME "B". A missing
        // extra leaves both null, and the value must contain a space because index 1 is read.
        PhotoFragment.DATE = PhotoFragment.FULL_DATE?.split(" ")?.get(0)
        PhotoFragment.TIME = PhotoFragment.FULL_DATE?.split(" ")?.get(1)
        PhotoFragment.PUSH_ID = intent.getStringExtra("pushID")
        PhotoFragment.ID_ROWS = intent.getStringExtra("idRows")
        PhotoFragment.KEY_ID = intent.getStringExtra("codeMP")
        PhotoFragment.CALL_ID = intent.getStringExtra("callId")
        PhotoFragment.SIZE_FILE = intent.getStringExtra("sizeFile")
        PhotoFragment.CODE = intent.getStringExtra("Notification_ID")
        PhotoFragment.TITLE = intent.getStringExtra("title")
        // This cancels every WorkManager job of the app, not only the jobs tied to this photo.
        WorkManager.getInstance(applicationContext).cancelAllWork()
        hideNotification()
    }

    override fun onBackPressed() {
        // The exit transition is started before the default back handling finishes the activity.
        finishAfterTransition()
        super.onBackPressed()
    }

    /**
     * Cancels all notifications through two lookups of the same service. It then broadcasts an
     * intent whose action depends on the SDK: before Android S it uses
     * ACTION_CLOSE_SYSTEM_DIALOGS, and from S on it uses the literal "15".
     */
    private fun hideNotification() {
        val nMgr = applicationContext
            .getSystemService(NotificationManager::class.java)
        nMgr?.cancelAll()
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        applicationContext?.let { context ->
            val it = Intent()
            it.action =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) "15" else Intent.ACTION_CLOSE_SYSTEM_DIALOGS
            context.sendBroadcast(it)
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy activity")
        super.onDestroy()
    }
}
