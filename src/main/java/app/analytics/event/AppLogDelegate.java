package app.analytics.event;

/**
 * Used only as the type of AppLog.delegate.
 */
public interface AppLogDelegate {
}
