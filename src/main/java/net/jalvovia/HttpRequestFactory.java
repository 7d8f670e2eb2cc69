/*
 * Creates HttpGetRequest instances. newRequest supplies an empty map, so execute sends the path
 * without adding a query string.
 */
package net.jalvovia;

import java.util.Collections;
import java.util.Map;

public class HttpRequestFactory {
    public HttpRequestFactory() {
    }

    public HttpGetRequest newRequest(final String path) {
        return newRequestWithParams(path, Collections.emptyMap());
    }

    public HttpGetRequest newRequestWithParams(final String path, final Map<String, String> queryParams) {
        return new HttpGetRequest(path, queryParams);
    }
}
