package app.analytics.core.registry;

import java.io.InputStream;
import java.util.Properties;

import app.analytics.core.RequestInfo;

/**
 * The collector request for a launch mode. Every launch mode posts to the same collector, whose
 * URL is the setting applog.collect.url (endpoints.properties; a System property of the same name
 * wins). It is read on each lookup.
 */
public final class RequestRegistry {
    private static final String KEY = "applog.collect.url";

    public static RequestInfo lookup(int launchMode) {
        RequestInfo.Builder builder = new RequestInfo.Builder();
        builder.url = collectUrl();
        builder.method = "POST";
        builder.contentType = "application/json";
        builder.tag = "launch_mode_" + launchMode;
        return builder.build();
    }

    private static String collectUrl() {
        String url = System.getProperty(KEY);
        if (url != null) {
            return url;
        }
        Properties properties = new Properties();
        try (InputStream in = RequestRegistry.class.getResourceAsStream("/endpoints.properties")) {
            properties.load(in);
        } catch (Exception e) {
            return null;
        }
        return properties.getProperty(KEY);
    }
}
