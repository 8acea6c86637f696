// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// an account's registration state.
package org.linphone.core;

public enum RegistrationState {
    None, Progress, Ok, Cleared, Failed
}
