/*
 * Pairs a string value and an int code with an expiry time fixed at construction.
 */
package app.sdk.cache;

public class ValueData {

    public String value;

    public int code;

    public long expiresAt;

    public ValueData(String value,int code) {
        this.value = value;
        this.code = code;
        // 86400000 ms is 24 hours, so expiresAt lands one day after creation.
        this.expiresAt = System.currentTimeMillis() + 86400000L;
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expiresAt +
                '}';
    }
}
