package analytics.event;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import sdk.telemetry.request.http.HttpClient;
import sdk.telemetry.request.http.HttpException;

public class NetworkRequester implements HttpClient {

    @Override
    public String postForString(String str, byte[] bArr, Map<String, String> map) throws HttpException {
        return NetUtils.request(
                1, // POST
                str,
                (HashMap<String, String>) map,
                bArr,
                -1
        );
    }

    @Override
    public String get(String str, Map<String, String> map) throws HttpException {
        return NetUtils.request(
                0,
                str,
                (HashMap<String, String>) map,
                null,
                -1
        );
    }

    @Override
    public byte[] postForBytes(String str, byte[] bArr, Map<String, String> map) throws HttpException {
        return NetUtils.requestRaw(
                1,
                str,
                (HashMap<String, String>) map,
                bArr,
                1,
                -1
        ).data;
    }

    @Override
    public String postWithContentType(String str, byte[] bArr, String str2) throws HttpException {
        Map<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(str2)) {
            hashMap.put("Content-Type", str2);
        }
        return postForString(str, bArr, hashMap);
    }
}
