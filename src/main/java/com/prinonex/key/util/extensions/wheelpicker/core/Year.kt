/*
 * A file-private data holder pairing a label string with two integers.
 */
package com.prinonex.key.util.extensions.wheelpicker.core

private data class Year(val text: String, val value: Int, val index: Int)
