/*
 * Makes GET or POST calls with timeouts and simple retries. request runs requestRaw with one
 * attempt and decodes the body. requestRaw calls send repeatedly until one attempt succeeds or the
 * attempts run out. Each send opens a new connection and always disconnects it.
 */
package analytics.event;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import sdk.telemetry.request.http.HttpException;

/**
 * HTTP over HttpURLConnection. A non-2xx answer throws HttpException with that code; an IO
 * failure throws it with code -1.
 */
public class NetUtils {
    /**
     * Used when the timeout passed is not positive.
     */
    public static final int DEFAULT_TIMEOUT = 10000;

    /**
     * Carries only the raw body bytes of a 2xx answer.
     */
    public static class Response {
        public byte[] data;
    }

    /**
     * method: 0 GET, 1 POST. The answer body is read as UTF-8.
     */
    public static String request(int method, String url, HashMap<String, String> headers, byte[] body, int timeout) throws HttpException {
        // Always a single attempt; a non-positive timeout falls back in requestRaw.
        return new String(requestRaw(method, url, headers, body, 1, timeout).data, StandardCharsets.UTF_8);
    }

    /**
     * attempts: how many times to try before the last failure is thrown (at least once).
     */
    public static Response requestRaw(int method, String url, HashMap<String, String> headers, byte[] body, int attempts, int timeout) throws HttpException {
        HttpException failure = null;
        // For example, attempts 0 still sends once, and attempts 3 sends up to three times with no
        // pause between them. HTTP error codes and IO failures are both retried, because both
        // arrive as HttpException.
        for (int i = 0; i < Math.max(1, attempts); i++) {
            try {
                return send(method, url, headers, body, timeout > 0 ? timeout : DEFAULT_TIMEOUT);
            } catch (HttpException e) {
                failure = e;
            }
        }
        // This is the last attempt's exception. It is always set here, because each pass of the
        // loop either returns or assigns it.
        throw failure;
    }

    private static Response send(int method, String url, HashMap<String, String> headers, byte[] body, int timeout) throws HttpException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Any method value other than 1 is sent as GET.
            connection.setRequestMethod(method == 1 ? "POST" : "GET");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // The body is written only for POST; a POST with a null body sends nothing.
            if (method == 1 && body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            // getResponseCode performs the request, and connect and read timeouts surface here as
            // IOExceptions.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new HttpException(code, "HTTP " + code + " from " + url);
            }
            Response response = new Response();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                response.data = bytes.toByteArray();
            }
            return response;
        } catch (IOException e) {
            throw new HttpException(-1, e.toString());
        } finally {
            // Runs on success and on every failure, so no connection is left open.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
