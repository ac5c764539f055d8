/*
 * Supplies a map of string headers for a given LogLevel.
 */
package app.analytics.core;

import java.util.HashMap;

public interface HeaderProvider {
    public abstract HashMap<String, String> getHeaders(LogLevel level);
}
