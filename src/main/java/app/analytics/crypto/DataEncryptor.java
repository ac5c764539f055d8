package app.analytics.crypto;

/**
 * Used only as the type of InitConfig.encryptor.
 */
public interface DataEncryptor {
}
