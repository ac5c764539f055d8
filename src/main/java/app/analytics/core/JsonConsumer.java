/*
 * Single-method callback that takes a JSONObject. AppLog holds one as its trace listener.
 */
package app.analytics.core;

import org.json.JSONObject;

public abstract interface JsonConsumer {
    void accept(JSONObject json);
}
