// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// a SIP address such as sip:user@domain.
package org.linphone.core;

public class Address {
    private final String uri;
    private final String username;
    private final String domain;
    private TransportType transport = TransportType.Udp;

    Address(String uri, String username, String domain) {
        this.uri = uri;
        this.username = username;
        this.domain = domain;
    }

    /** The address's text, or null when it is no SIP address with a domain. */
    static Address parse(String text) {
        if (text == null) return null;
        String rest;
        if (text.startsWith("sip:")) rest = text.substring(4);
        else if (text.startsWith("sips:")) rest = text.substring(5);
        else return null;
        int at = rest.indexOf('@');
        String user = at < 0 ? null : rest.substring(0, at);
        String domain = at < 0 ? rest : rest.substring(at + 1);
        if (domain.isEmpty() || (user != null && user.isEmpty())) return null;
        return new Address(text, user, domain);
    }

    public TransportType getTransport() { return transport; }

    public void setTransport(TransportType transport) { this.transport = transport; }

    String getUsername() { return username; }

    String getDomain() { return domain; }

    @Override
    public String toString() { return uri; }
}
