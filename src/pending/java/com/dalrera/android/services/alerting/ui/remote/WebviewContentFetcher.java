package com.dalrera.android.services.alerting.ui.remote;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;

import com.dalrera.android.services.alerting.ui.remote.converter.ContentConverterFactory;

import java.io.IOException;

import okhttp3.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * A fetcher executing synchronous http calls to grab a content from a remote server as a String.
 */
public final class WebviewContentFetcher {
    private static final Logger LOG = LoggerFactory.getLogger(WebviewContentFetcher.class);

    @Nullable
    private final OkHttpClient.Builder clientBuilder;
    private Retrofit retrofit = null;

    /**
     * Constructor for this fetcher to be used for create and use Retrofit when requested.
     *
     * @param clientBuilder a nullable OkHttpClient builder to use to build a standard OkHttpClient object.
     */
    public WebviewContentFetcher(@Nullable OkHttpClient.Builder clientBuilder) {
        this.clientBuilder = clientBuilder;
    }

    /**
     * Get or create the Retrofit instance associated with this fetcher.
     */
    @NonNull
    private Retrofit getRetrofit() {
        // Created on first fetch; the builder passed in is built at that moment, so later changes
        // to it are not seen.
        if (retrofit == null) {
            final OkHttpClient.Builder builder = clientBuilder != null ? clientBuilder : new OkHttpClient.Builder();
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://content.example/") // requests use absolute urls
                    .addConverterFactory(new ContentConverterFactory())
                    .client(builder.build())
                    .build();
        }
        return retrofit;
    }

    /**
     * Load synchronously a String html content from a network given url.
     *
     * @param context a Context from which to get the default user agent.
     * @param url     the Url request from which to retrieve the html content.
     * @return a String holding an effective html content or null if Url is not valid or resource not effective.
     */
    @TargetApi(17)
    public String fetchContent(@NonNull Context context, @NonNull String url) {
        String content = null;
        try {
            // getDefaultUserAgent needs API 17, hence the target annotation. The request
            // identifies itself with the WebView's default user agent.
            final String userAgent = WebSettings.getDefaultUserAgent(context);
            Response<String> response = getRetrofit().create(WebviewContentService.class).fetchWebContent(url, userAgent).execute();
            // Non-2xx responses and IOExceptions both give null; other exceptions propagate to the
            // caller.
            if (response.isSuccessful()) {
                content = response.body();
            }
        } catch (IOException ignore) {
            // no content
        }
        return content;
    }

    /**
     * A Retrofit API service to retrieve a resource file content from a Url.
     */
    public interface WebviewContentService {

        @GET
        Call<String> fetchWebContent(@Url String url, @Header("User-Agent") String userAgent);
    }
}
