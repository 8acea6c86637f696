/*
 * Builds a Compose-remembered launcher that starts an activity for a result and, when it returns
 * RESULT_OK with a content URI, reads the phone number and display name from that URI. The caller
 * supplies the Intent when launching, and the two callbacks receive whatever fields the query
 * finds.
 */
package com.prinonex.key.ui.detail.fragment.elements.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable

object ContactPickerLauncher {

    @Composable
    fun rememberContactPickerLauncher(
        context: Context,
        onNumberSelected: (String) -> Unit,
        onNameSelected: (String) -> Unit
    ): ManagedActivityResultLauncher<Intent, ActivityResult> {

        return rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The selected row comes back as a content URI in the result Intent; without it
                // there is nothing to query.
                val uri = result.data?.data
                if (uri != null) {
                    val cursor =
                        context.contentResolver.query(
                            uri, arrayOf(
                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.Contacts.DISPLAY_NAME
                            ), null, null, null
                        )
                    cursor?.use {
                        // Only the first row is read, so if the URI matches several rows the rest
                        // are ignored.
                        if (it.moveToFirst()) {
                            val indexNumber =
                                it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            val indexName = it.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                            // Each field is optional: a missing column gives index -1, and that
                            // callback is simply not called.
                            if (indexNumber >= 0) onNumberSelected(
                                cursor.getString(indexNumber)!!.filter { it.isDigit() })
                            if (indexName >= 0) onNameSelected(cursor.getString(indexName))
                        }
                    }
                }
            }
        }
    }
}
