// Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android), which no registry here serves:
// an account's settings.
package org.linphone.core;

/**
 * Keeps an account's settings as plain fields that do nothing by themselves; the Core here reads
 * only getRegisterEnabled, while the SDK's core also acts on the other values, such as the expiry
 * of each registration.
 */
public class AccountParams {
    private Address identityAddress;
    private Address serverAddress;
    private boolean registerEnabled;
    private boolean publishEnabled;
    private int expires = 3600;
    private int publishExpires = 600;
    private boolean pushNotificationAllowed = true;
    private boolean remotePushNotificationAllowed;
    private final PushNotificationConfig pushNotificationConfig = new PushNotificationConfig();

    public Address getIdentityAddress() { return identityAddress; }

    public void setIdentityAddress(Address identityAddress) { this.identityAddress = identityAddress; }

    public Address getServerAddress() { return serverAddress; }

    public void setServerAddress(Address serverAddress) { this.serverAddress = serverAddress; }

    public boolean getRegisterEnabled() { return registerEnabled; }

    public void setRegisterEnabled(boolean registerEnabled) { this.registerEnabled = registerEnabled; }

    public boolean getPublishEnabled() { return publishEnabled; }

    public void setPublishEnabled(boolean publishEnabled) { this.publishEnabled = publishEnabled; }

    public int getExpires() { return expires; }

    public void setExpires(int expires) { this.expires = expires; }

    public int getPublishExpires() { return publishExpires; }

    public void setPublishExpires(int publishExpires) { this.publishExpires = publishExpires; }

    public boolean getPushNotificationAllowed() { return pushNotificationAllowed; }

    public void setPushNotificationAllowed(boolean allowed) { this.pushNotificationAllowed = allowed; }

    public boolean isRemotePushNotificationAllowed() { return remotePushNotificationAllowed; }

    public boolean getRemotePushNotificationAllowed() { return remotePushNotificationAllowed; }

    public void setRemotePushNotificationAllowed(boolean allowed) { this.remotePushNotificationAllowed = allowed; }

    public PushNotificationConfig getPushNotificationConfig() { return pushNotificationConfig; }

    public AccountParams clone() {
        AccountParams copy = new AccountParams();
        copy.identityAddress = identityAddress;
        copy.serverAddress = serverAddress;
        copy.registerEnabled = registerEnabled;
        copy.publishEnabled = publishEnabled;
        copy.expires = expires;
        copy.publishExpires = publishExpires;
        copy.pushNotificationAllowed = pushNotificationAllowed;
        copy.remotePushNotificationAllowed = remotePushNotificationAllowed;
        copy.pushNotificationConfig.setPrid(pushNotificationConfig.getPrid());
        copy.pushNotificationConfig.setProvider(pushNotificationConfig.getProvider());
        copy.pushNotificationConfig.setParam(pushNotificationConfig.getParam());
        copy.pushNotificationConfig.setVoipToken(pushNotificationConfig.getVoipToken());
        return copy;
    }
}
