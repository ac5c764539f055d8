/*
 * Resolves the two report URLs from the cached AppConfig. It falls back to fixed defaults when no
 * config is cached or the configured value is empty. getInstance lazily builds one shared instance
 * under the class lock, though the URL methods are static and need no instance.
 */
package app.net.endpoint;

import android.text.TextUtils;

import app.core.PluginManager;

import tramini.settings.config.AppConfig;
import tramini.settings.config.SettingsManager;

public final class ServerEndpoints {
    public static ServerEndpoints instance;

    public static synchronized ServerEndpoints getInstance() {
        if (instance == null) {
            instance = new ServerEndpoints();
        }
        return instance;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one yields defValue.
     */
    public static String valueOrDefault(String input, String defValue) {
        return TextUtils.isEmpty(input) ? defValue : input;
    }

    /**
     * The API URL comes from getNameList. The cached config is loaded again on every call rather
     * than kept.
     */
    public static String getApiUrl() {
        AppConfig settings = SettingsManager.loadCachedConfig(
                PluginManager.getInstance().getContext()
        );
        if (settings != null) {
            return valueOrDefault(
                    settings.getNameList(),
                    "https://aa.reporthub.example/v1/d_api"
            );
        }
        return "https://aa.reporthub.example/v1/d_api";
    }

    /**
     * Same lookup as getApiUrl, but reads getAttachmentSwitch for the ptk URL.
     */
    public static String getPtkUrl() {
        AppConfig settings = SettingsManager.loadCachedConfig(
                PluginManager.getInstance().getContext()
        );
        if (settings != null) {
            return valueOrDefault(
                    settings.getAttachmentSwitch(),
                    "https://pitk.reporthub.example/v1/ptk"
            );
        }
        return "https://pitk.reporthub.example/v1/ptk";
    }
}
