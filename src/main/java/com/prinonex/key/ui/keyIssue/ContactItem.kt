package com.prinonex.key.ui.keyIssue

/**
 * A contact of the phone's address book, as the contact picker of the issue form hands it on.
 */
class ContactItem(val name: String, val phone: String)
