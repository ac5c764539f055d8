/*
 * Mutable record of a token with its key, an int code and an expiry time in epoch milliseconds,
 * compared against System.currentTimeMillis().
 */
package app.sdk.cache;

public class TokenRecord {

    public String token;

    public String key;

    public int code;

    public long expireAt;

    public TokenRecord(String key) {
        this.key = key;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public void setToken(String token) {
        this.token = token;
    }

    // True while the expiry time still lies in the future.
    public boolean isExpired() {
        return expireAt > System.currentTimeMillis();
    }

    public void clearExpireAt() {
        // Zero lies in the past, so after this isExpired returns false.
        this.expireAt = 0L;
    }
}
