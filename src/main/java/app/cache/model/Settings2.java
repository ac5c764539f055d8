/*
 * Plain mutable holder of settings fields, including a JSON array of items; the constructor sets
 * nothing.
 */
package app.cache.model;

import org.json.JSONArray;

public final class Settings2 {
    public String channel;
    public int count;
    public JSONArray items;
    public int level;
    public String tag;
    public String title;

    public Settings2() {
    }
}
