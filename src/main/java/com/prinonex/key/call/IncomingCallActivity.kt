package com.prinonex.key.call

/**
 * Main activity referenced by its class name as a string.
 */
private const val TRANSITION_TO_MAIN_ACTIVITY = "com.prinonex.ip_smd.activity.MainActivity"
