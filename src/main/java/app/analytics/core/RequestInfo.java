/*
 * Immutable description of an HTTP request, filled through the public fields of Builder and fixed
 * by build(). Fields are assigned by reference, so the header arrays are shared with the builder.
 * Nothing is validated, and unset fields stay null.
 */
package app.analytics.core;

public class RequestInfo {
    public final String url;

    public final String method;

    public final String[] headerKeys;

    public final String[] headerValues;

    public final String body;

    public final String contentType;

    public final String tag;

    public final String userAgent;

    public RequestInfo(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headerKeys = builder.headerKeys;
        this.headerValues = builder.headerValues;
        this.body = builder.body;
        this.contentType = builder.contentType;
        this.tag = builder.tag;
        // Read from the builder but not kept
        String retryCount = builder.retryCount;
        String cookie = builder.cookie;
        this.userAgent = builder.userAgent;
    }

    /**
     * Delegates entirely to RequestRegistry.lookup with the given mode; the result for an unknown
     * mode is decided there.
     */
    public static RequestInfo forType(int launchMode) {
        return app.analytics.core.registry.RequestRegistry.lookup(launchMode);
    }

    public String getBody() {
        return this.body;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getMethod() {
        return this.method;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public String[] getHeaderValues() {
        return this.headerValues;
    }

    public String getTag() {
        return this.tag;
    }

    public String getUrl() {
        return this.url;
    }

    public String[] getHeaderKeys() {
        return this.headerKeys;
    }

    /**
     * Any field can be left unset, since build() hands the builder to the constructor as is. Later
     * changes to a header array that was passed in also show through the built object.
     */
    public static class Builder {
        public String cookie;
        public String url;
        public String method;
        public String[] headerKeys;
        public String[] headerValues;
        public String contentType;
        public String body;
        public String tag;
        public String retryCount;
        public String userAgent;

        public RequestInfo build() {
            return new RequestInfo(this);
        }
    }
}
