package com.prinonex.key.ui.lists.viewModels

/**
 * Private, so only code in this file can read it.
 */
private const val TEST_URL = "http://203.0.113.10:8094"
