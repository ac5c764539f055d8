/*
 * Checked exception pairing a message with an HTTP response code, exposed through getResponseCode
 * and the public field.
 */
package sdk.telemetry.request.http;

public class HttpException extends Exception {
    public int mResponseCode;

    public HttpException(int responseCode, String message) {
        super(message);
        this.mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return this.mResponseCode;
    }
}
