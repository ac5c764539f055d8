/*
 * Returns a device ID and an install ID supplied from outside the SDK. InitConfig keeps one in
 * identityProvider.
 */
package app.analytics.core;

public interface IdentityProvider {
    /**
     * 给SDK嵌入方提供DeviceId
     */
    String getDeviceId();

    /**
     * 给SDK嵌入方提供InstallId
     */
    String getInstallId();
}
