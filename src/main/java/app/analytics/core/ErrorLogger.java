/*
 * Gets an error message with its Throwable. AppLog.init passes the configured one to IdLog.
 */
package app.analytics.core;

/**
 * 错误日志监听器类
 */
public interface ErrorLogger {
    void onError(String message, Throwable throwable);
}
