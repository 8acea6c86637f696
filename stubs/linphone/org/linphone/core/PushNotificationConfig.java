// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// an account's push settings (this stand-in never pushes).
package org.linphone.core;

public class PushNotificationConfig {
    private String prid;
    private String provider;
    private String param;
    private String voipToken;

    public String getPrid() { return prid; }

    public void setPrid(String prid) { this.prid = prid; }

    public String getProvider() { return provider; }

    public void setProvider(String provider) { this.provider = provider; }

    public String getParam() { return param; }

    public void setParam(String param) { this.param = param; }

    public String getVoipToken() { return voipToken; }

    public void setVoipToken(String voipToken) { this.voipToken = voipToken; }
}
