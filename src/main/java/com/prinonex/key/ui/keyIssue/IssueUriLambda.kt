/*
 * IssueUriLambda holds the issue form's states so that it can be passed wherever a (Uri?) -> Unit
 * callback is expected. Its invoke hands every field, together with the incoming uri, to
 * onUriSelected. onUriSelected reads the picked contact's row, then runs a second query for phone
 * rows by that contact's id. It writes the results into name, phoneNumber and the contacts ref.
 */
package com.prinonex.key.ui.keyIssue

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class IssueUriLambda(
    private val context: Context,
    private val phone: String,
    val ref: Ref.ObjectRef<List<ContactItem>>,
    val model: KeyIssueViewModel,
    val addNewParentKey: MutableState<Boolean?>,
    val apartmentError: MutableState<Boolean>,
    val barcodeError: MutableState<Boolean>,
    val issueDate: MutableState<String>,
    val lastName: MutableState<String>,
    val name: MutableState<String>,
    val parentKeysBarcode: MutableState<String?>,
    val phoneNumber: MutableState<String>
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        onUriSelected(
            context = context,
            phone = phone,
            contacts = ref,
            model = model,
            addNewParentKey = addNewParentKey,
            apartmentError = apartmentError,
            barcodeError = barcodeError,
            issueDate = issueDate,
            lastName = lastName,
            name = name,
            parentKeysBarcode = parentKeysBarcode,
            phoneNumber = phoneNumber,
            uri = uri
        )
    }
}

/**
 * Reads the picked contact (nothing happens for a null uri): its display name goes into name and
 * its phone numbers, digits only, into contacts and phoneNumber, the last one listed winning as
 * the issue form's picker does. The other states are left as they are.
 */
@Suppress("UNUSED_PARAMETER")
private fun onUriSelected(
    context: Context,
    phone: String,
    contacts: Ref.ObjectRef<List<ContactItem>>,
    model: KeyIssueViewModel,
    addNewParentKey: MutableState<Boolean?>,
    apartmentError: MutableState<Boolean>,
    barcodeError: MutableState<Boolean>,
    issueDate: MutableState<String>,
    lastName: MutableState<String>,
    name: MutableState<String>,
    parentKeysBarcode: MutableState<String?>,
    phoneNumber: MutableState<String>,
    uri: Uri?
) {
    if (uri == null) return
    val resolver = context.contentResolver
    // The early return inside use still closes the cursor. If the resolver returns null instead of
    // a cursor, nothing is changed.
    resolver.query(uri, null, null, null, null)?.use { cursor ->
        if (!cursor.moveToFirst()) return
        // getColumnIndexOrThrow throws IllegalArgumentException if the row lacks the column.
        val displayName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)).orEmpty()
        val contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
        name.value = displayName
        val found = mutableListOf<ContactItem>()
        // Phone rows are matched on CONTACT_ID, with contactId bound as the selection argument.
        resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
            arrayOf(contactId),
            null
        )?.use { phones ->
            while (phones.moveToNext()) {
                // Only digits are kept: "+7 (900) 123-45-67" becomes "79001234567".
                val number = phones.getString(
                    phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
                ).orEmpty().filter { it.isDigit() }
                found.add(ContactItem(displayName, number))
                // Each row overwrites this value. If there are no phone rows, phoneNumber keeps
                // its earlier value.
                phoneNumber.value = number
            }
        }
        // The list is replaced even when it is empty, which happens when there are no phone rows
        // or the phone query returned null.
        contacts.element = found
    }
}
