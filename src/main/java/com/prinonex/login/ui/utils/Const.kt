/*
 * Defines string constants: labels for four messaging channels, chat links for three of them, a
 * phone number, and nine web addresses that differ only in their last path segment.
 */
package com.prinonex.login.ui.utils

const val WHATSAPP = "WhatsApp"
const val VIBER = "Viber"
const val TELEGRAM = "Telegram"
const val SMS = "SMS"
/**
 * The number in NUMBER is also written into the WhatsApp and Viber links, so a change must touch
 * all three.
 */
const val ACTION_WHATSAPP = "https://api.whatsapp.com/send?phone=70000000000"
const val ACTION_VIBER = "viber://chat?number=70000000000"
const val ACTION_TELEGRAM = "https://t.me/support_example"
const val NUMBER = "70000000000"
const val URL_EN = "https://app.example/art/000020"
const val URL_RU = "https://app.example/art/000019"
const val URL_MN = "https://app.example/art/000021"
const val URL_BG = "https://app.example/art/000022"
const val URL_HY = "https://app.example/art/000023"
const val URL_KA = "https://app.example/art/000024"
const val URL_KK = "https://app.example/art/000025"
const val URL_RO = "https://app.example/art/000026"
const val URL_UZ = "https://app.example/art/000027"
