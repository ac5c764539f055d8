/*
 * Four request methods returning text or raw bytes; failures surface as the checked HttpException
 * carrying a response code.
 */
package sdk.telemetry.request.http;

import java.util.Map;

public interface HttpClient {
    String postForString(String url, byte[] body, Map<String, String> headers) throws HttpException;

    byte[] postForBytes(String url, byte[] body, Map<String, String> headers) throws HttpException;

    /**
     * Takes a content type string instead of a header map.
     */
    String postWithContentType(String url, byte[] body, String contentType) throws HttpException;

    String get(String url, Map<String, String> headers) throws HttpException;
}
