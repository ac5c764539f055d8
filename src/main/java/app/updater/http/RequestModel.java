/*
 * Mutable holder for one download request: URL, tag, headers, target file path and listener.
 * Headers have a getter but no setter, so they are set through the public field.
 */
package app.updater.http;

import java.util.Map;

public class RequestModel {
    public String url;
    public Object tag;
    public Map<String, String> headers;
    public String filePath;
    public DownloadListener listener;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }
}
