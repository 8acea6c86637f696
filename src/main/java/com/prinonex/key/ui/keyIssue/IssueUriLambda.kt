package com.prinonex.key.ui.keyIssue

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * Function object that forwards each picked Uri, including null, to onUriSelected along with the
 * captured form state.
 */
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
        // The contacts are passed as a holder rather than a list, so the list held at call time is
        // used.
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
