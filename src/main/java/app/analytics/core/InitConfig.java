/*
 * Holds the settings that AppLog.init and the stores read: app id and channel, storage names,
 * identity overrides, the HTTP client, logging hooks and feature switches. Most fields are public
 * and set directly, and most getters return them unchanged. Defaults come from field initializers,
 * so a config built from only appId and channel already has autoStart, autoTrack, encrypt, gzip,
 * persistence and batching switched on. Only setMaxRetryCount, setLaunchMode and setAutoStart
 * return this for chaining.
 */
package app.analytics.core;

import sdk.telemetry.request.http.HttpClient;
import app.analytics.crypto.DataEncryptor;
import analytics.event.NetworkRequester;
import analytics.event.TrackingMarker;

import android.accounts.Account;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Map;

public class InitConfig {
    public String appId;
    public String channel;

    public DataEncryptor encryptor;

    /**
     * AppLog.init copies this into AppLog.ready. setAutoStart changes it.
     */
    public boolean autoStart = true;

    /**
     * Defaults to true. AppLog.init registers the lifecycle tracker (page events) only when this is
     * true.
     */
    public boolean autoTrack = true;

    /**
     * Default names for the database and the stats table. The getters return whatever value is
     * currently set.
     */
    public String dbName = "bd_tea_agent.db";

    public String statsTableName = "applog_stats";

    public String deviceId;

    public String installId;

    public Account account;
    public IdentityProvider identityProvider;
    public Map<String, Object> customParams;
    public String region;
    public String versionName;
    public String versionCode;
    public String appName;

    public String sdkTag;
    public String sdkVersion;

    public Filter filter = null;

    public String appKey;
    public String userAgent;
    public String proxyUrl;
    public String appSecret = null;

    public int networkType;
    public String packageName;
    public boolean debugMode;
    public boolean remoteDebug;

    /**
     * Filled from an int by setLaunchMode through RequestInfo.forType. It stays null until then.
     */
    public RequestInfo launchMode;


    public boolean persistEnabled = true;
    public boolean autoBatch = false;
    public boolean gzipEnabled = true;
    public boolean identityOnly = false;
    public boolean logEnabled;
    public ErrorLogger errorLogger;
    public LogListener logger;
    /**
     * Defaults to true.
     */
    public boolean encrypt = true;
    public boolean secure;
    public boolean strictMode = false;
    public boolean statsEnabled = true;
    public boolean localCache = true;
    public boolean networkEnabled = true;
    public boolean crashEnabled = true;
    public boolean batchEnabled = true;
    public boolean ignoreCache;
    public int processId;
    /**
     * maxRetryCount defaults to 0 and has a chaining setter. retryCount is a separate field with
     * no setter here.
     */
    public int maxRetryCount = 0;
    public int retryCount;

    public HttpClient httpClient;
    /**
     * Used whenever httpClient is left null. See getHttpClient().
     */
    public HttpClient defaultHttpClient = new NetworkRequester();

    /**
     * Neither argument is checked for null. A null or empty channel only logs an error, and the
     * object is still built.
     */
    public InitConfig(@NonNull String appId, @NonNull String channel) {
        this.appId = appId;
        this.channel = channel;

        // 渠道不可以为空
        if (TextUtils.isEmpty(channel)) {
            Log.e("InitConfig", "channel is empty, please check!!!");
        }
    }

    public String getChannelName() {
        return channel;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public Account getAccount() {
        return account;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isAutoTrack() {
        return autoTrack;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getInstallId() {
        return installId;
    }

    public String getVersionName() {
        return versionName;
    }

    public Map<String, Object> getCustomParams() {
        return customParams;
    }

    public String getDbName() {
        return dbName;
    }

    public String getRegion() {
        return region;
    }

    public DataEncryptor getEncryptor() {
        return encryptor;
    }

    public Filter getFilter() {
        return filter;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public ErrorLogger getErrorLogger() {
        return errorLogger;
    }

    public boolean isStrictMode() {
        return strictMode;
    }

    public int getProcessId() {
        return processId;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public boolean isIgnoreCache() {
        return ignoreCache;
    }

    public HttpClient getHttpClient() {
        // Never returns null unless defaultHttpClient itself is set to null.
        return httpClient == null ? defaultHttpClient : httpClient;
    }

    public LogListener getLogger() {
        return logger;
    }

    /**
     * Always returns null, whatever fields are set.
     */
    public TrackingMarker getEncryptionConfig() {
        return null;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public String getAppName() {
        return appName;
    }

    public IdentityProvider getIdentityProvider() {
        return identityProvider;
    }

    public String getSdkTag() {
        return sdkTag;
    }

    public String getStatsTableName() {
        return statsTableName;
    }

    public int getNetworkType() {
        return networkType;
    }

    public RequestInfo getLaunchMode() {
        return launchMode;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public boolean isAutoBatch() {
        return autoBatch;
    }

    public boolean isPersistEnabled() {
        return persistEnabled;
    }

    public boolean isIdentityOnly() {
        return identityOnly;
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    public boolean isBatchEnabled() {
        return batchEnabled;
    }

    public boolean isNetworkEnabled() {
        return networkEnabled;
    }

    public boolean isCrashEnabled() {
        return crashEnabled;
    }

    public boolean isStatsEnabled() {
        return statsEnabled;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isLocalCache() {
        return localCache;
    }

    /**
     * Type of the filter field, which defaults to null.
     */
    public interface Filter {
        boolean accept(String[] eventArray);
    }

    @NonNull
    public InitConfig setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
        return this;
    }

    public InitConfig setLaunchMode(int launchMode) {
        // The int itself is not stored; only the RequestInfo that forType returns is kept.
        this.launchMode = RequestInfo.forType(launchMode);
        return this;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isRemoteDebug() {
        return remoteDebug;
    }

    public InitConfig setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }
}
