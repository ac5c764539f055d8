/*
 * Two levels whose value fields, 0 and 1, match their declaration order.
 */
package app.analytics.core;

public enum LogLevel {
    LEVEL_ZERO(0),
    LEVEL_ONE(1);

    public final int value;

    LogLevel(int value) {
        this.value = value;
    }
}
