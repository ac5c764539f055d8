/*
 * Read-only contract for app and device identity: ids, name, channel, version data, flags, SDK
 * level and device model, brand and OS version.
 */
package analytics.event;

public interface AppInfo {

    String getAppId();

    String getAppName();

    String getChannel();

    String getVersionName();

    int getVersionCode();

    String getManifestVersion();

    String getUpdateVersion();

    int getAppFlags();

    int getSdkVersion();

    String getDeviceModel();

    String getDeviceBrand();

    int getOsVersion();

    @Deprecated
    long getLegacyTime();

}
