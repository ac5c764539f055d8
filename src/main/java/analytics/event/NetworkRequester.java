/*
 * Adapts the HttpClient interface onto NetUtils, mapping each call to a request with method code 0
 * for GET or 1 for POST.
 */
package analytics.event;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import sdk.telemetry.request.http.HttpClient;
import sdk.telemetry.request.http.HttpException;

public class NetworkRequester implements HttpClient {

    /**
     * headers is cast to HashMap, so callers must pass a HashMap or null; any other Map type
     * throws ClassCastException.
     */
    @Override
    public String postForString(String url, byte[] body, Map<String, String> headers) throws HttpException {
        return NetUtils.request(
                1, // POST
                url,
                (HashMap<String, String>) headers,
                body,
                -1
        );
    }

    @Override
    public String get(String url, Map<String, String> headers) throws HttpException {
        return NetUtils.request(
                0,
                url,
                (HashMap<String, String>) headers,
                null,
                -1
        );
    }

    /**
     * requestRaw returns a response object, and only its data field, the body bytes, is returned.
     */
    @Override
    public byte[] postForBytes(String url, byte[] body, Map<String, String> headers) throws HttpException {
        return NetUtils.requestRaw(
                1,
                url,
                (HashMap<String, String>) headers,
                body,
                1,
                -1
        ).data;
    }

    /**
     * Content-Type is added only for a non-empty contentType; the HashMap built here passes the
     * cast in postForString.
     */
    @Override
    public String postWithContentType(String url, byte[] body, String contentType) throws HttpException {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(contentType)) {
            headers.put("Content-Type", contentType);
        }
        return postForString(url, body, headers);
    }
}
