package com.prinonex.key.ui.notifications

import androidx.activity.ComponentActivity

/**
 * The activity the notification centre is built on; the Compose screens it shows need only a
 * ComponentActivity.
 */
abstract class InternalBaseActivity : ComponentActivity()
