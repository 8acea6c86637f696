/*
 * Plain string names for destinations; two of them equal the simple names of the serializable
 * objects beside them.
 */
package com.prinonex.key.nav.elementsNavigations

const val KEY_LIST_NAV = "KeyListNav"

const val BROADCAST_LIST_NAV = "BroadcastListNav"

const val KEY_AND_BROADCAST_LIST_NAV = "KeyAndBroadcastListNav"

const val QR_SCANNER_SCREEN_NAV = "QrScannerScreenNav"

const val MY_ADDRESSES_NAV = "MyAddressesNav"

const val KEY_LIST_SCREEN_NAV = "KeyListScreenNav"
