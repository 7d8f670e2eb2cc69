/*
 * Performs one HTTPS GET with optional query parameters and headers, and returns the status code
 * together with the body text. The URL and parameters are fixed at construction. addHeader
 * collects headers into a map that execute reads when it opens the connection, so headers must be
 * added before execute runs. execute builds the final URL through appendQuery and buildQuery,
 * applies the timeouts and headers, and reads the whole body through readStream. It then closes
 * the stream and disconnects.
 */
package net.jalvovia;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.network.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    /**
     * Used for both the connect and the read timeout: 10000 ms, or ten seconds each.
     */
    private static final int TIMEOUT_MS = 10000;
    private static final int BUFFER_SIZE = 8192;
    private static final String METHOD_GET = "GET";

    private final String url;
    private final Map<String, String> queryParams;
    private final Map<String, String> headers;

    public HttpGetRequest(final String url, final Map<String, String> queryParams) {
        this.url = url;
        this.queryParams = queryParams;
        this.headers = new HashMap<>();
    }

    /**
     * Joins entries as key=value separated by &, in the map's iteration order. Only the values are
     * URL-encoded as UTF-8, and a null value yields key=. For example, {q: "a b", n: null} gives
     * q=a+b&n=, and an empty map gives an empty string.
     */
    private String buildQuery(final Map<String, String> queryParams) throws UnsupportedEncodingException {
        final StringBuilder query = new StringBuilder();
        Map.Entry<String, String> param;
        final Iterator<Map.Entry<String, String>> iterator = queryParams.entrySet().iterator();

        if (!iterator.hasNext()) {
            return "";
        }
        param = iterator.next();
        query.append(param.getKey()).append("=")
                .append(param.getValue() != null ? URLEncoder.encode(param.getValue(), "UTF-8") : "");
        while (iterator.hasNext()) {
            param = iterator.next();
            query.append("&");
            query.append(param.getKey()).append("=")
                    .append(param.getValue() != null ? URLEncoder.encode(param.getValue(), "UTF-8") : "");
        }
        return query.toString();
    }

    private String appendQuery(final String path, final Map<String, String> queryParams) throws UnsupportedEncodingException {
        final String fullQuery = buildQuery(queryParams);
        if (fullQuery.isEmpty()) {
            return path;
        }
        if (path.contains("?")) {
            if (path.endsWith("&")) {
                return path + fullQuery;
            } else {
                return path + "&" + fullQuery;
            }
        } else {
            return path + "?" + fullQuery;
        }
    }

    /**
     * Decodes the whole stream as UTF-8 in chunks of up to BUFFER_SIZE chars; execute closes the
     * stream afterwards.
     */
    private String readStream(final InputStream is) throws IOException {
        Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        final char[] buffer = new char[BUFFER_SIZE];
        final StringBuilder sb = new StringBuilder();
        int c;
        while ((c = reader.read(buffer)) != -1) {
            sb.append(buffer, 0, c);
        }
        return sb.toString();
    }

    public HttpResponse execute() throws IOException {
        // Runs the Crashlytics blocking-thread check first, because the code below performs
        // network I/O synchronously.
        CrashlyticsWorkers.checkBlockingThread();
        HttpsURLConnection connection = null;
        InputStream is = null;
        int status;
        String content = null;
        try {
            final String fullUrl = appendQuery(url, queryParams);
            Logger.getLogger().v("GET Request URL: " + fullUrl);
            // Because of the cast, the URL must use https; any other scheme yields a connection
            // that is not an HttpsURLConnection.
            connection = (HttpsURLConnection) new URL(fullUrl).openConnection();
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setRequestMethod(METHOD_GET);
            for (final Map.Entry<String, String> entry : headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            connection.connect();
            status = connection.getResponseCode();
            is = connection.getInputStream();
            if (is != null) {
                content = readStream(is);
            }
        } finally {
            if (is != null) {
                is.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return new HttpResponse(status, content);
    }

    /**
     * Returns this so calls can be chained; a repeated key replaces the earlier value.
     */
    public HttpGetRequest addHeader(final String key, final String value) {
        headers.put(key, value);
        return this;
    }

    public HttpGetRequest addHeader(final Map.Entry<String, String> header) {
        return addHeader(header.getKey(), header.getValue());
    }
}
