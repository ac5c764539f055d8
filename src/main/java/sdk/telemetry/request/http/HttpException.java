package sdk.telemetry.request.http;

public class HttpException extends Exception {
    /**
     * Holds the code passed by the thrower; getResponseCode returns it unchanged.
     */
    public int mResponseCode;

    public HttpException(int i, String str) {
        super(str);
        this.mResponseCode = i;
    }

    public int getResponseCode() {
        return this.mResponseCode;
    }
}
