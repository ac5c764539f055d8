package analytics.event;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.core.InitConfig;

/**
 * Holds the InitConfig and the values kept across starts.
 */
public class ConfigStore {
    public final InitConfig initConfig;
    public final SharedPreferences prefs;

    public ConfigStore(Application application, InitConfig initConfig) {
        this.initConfig = initConfig;
        this.prefs = application.getSharedPreferences("applog_config", Context.MODE_PRIVATE);
    }

    /**
     * "" until a version has been stored.
     */
    public String getAbSdkVersion() {
        return prefs.getString("ab_sdk_version", "");
    }
}
