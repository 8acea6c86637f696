// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// why a call ended, as the other side's phrase (null for an ordinary end).
package org.linphone.core;

public class ErrorInfo {
    private final String phrase;

    ErrorInfo(String phrase) { this.phrase = phrase; }

    public String getPhrase() { return phrase; }
}
