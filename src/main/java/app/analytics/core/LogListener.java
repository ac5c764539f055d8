/*
 * Gets log messages as strings. InitConfig keeps one in logger, and AppLog.init passes it to
 * PageTracker.
 */
package app.analytics.core;

/**
 * 日志监听器
 */
public interface LogListener {
    void onLog(String message);
}
