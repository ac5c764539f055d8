package sdk.telemetry.request.http;

import java.util.Map;

/**
 * Every call reports failure as HttpException, whose response code callers can inspect.
 */
public interface HttpClient {
    String postForString(String str, byte[] bArr, Map<String, String> map) throws HttpException;

    byte[] postForBytes(String str, byte[] bArr, Map<String, String> map) throws HttpException;

    String postWithContentType(String str, byte[] bArr, String str2) throws HttpException;

    String get(String str, Map<String, String> map) throws HttpException;
}
