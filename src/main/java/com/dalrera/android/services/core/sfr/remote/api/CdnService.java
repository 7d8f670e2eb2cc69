/*
 * Declares GET calls for static per-package JSON settings and images, with each URL built only
 * from path segments. None of the calls sends an Authorization header.
 */
package com.dalrera.android.services.core.sfr.remote.api;

import com.dalrera.android.services.core.sfr.internal.data.cdn.WsApplicationData;
import com.dalrera.android.services.core.sfr.internal.data.cdn.WsMoreInfoSettingsData;
import com.dalrera.android.services.core.sfr.internal.data.cdn.WsSplashSettingsData;
import com.dalrera.android.services.core.sfr.internal.data.cdn.WsTutorialSettingsData;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

/**
 * CDN webservice interface
 */
public interface CdnService {

    /**
     * Fetches the cross-reference list for one language, parsed as a JSON array.
     */
    @GET("{packageName}/crossref/{language}/cross.json")
    Call<List<WsApplicationData>> fetchApplicationData(
            @Path("packageName") String packageName,
            @Path("language") String language);

    @GET("{packageName}/moreinfo_v2/more_info.json")
    Call<WsMoreInfoSettingsData> fetchMoreInfoSettings(@Path("packageName") String packageName);

    @GET("{packageName}/splash_v2/splash.json")
    Call<WsSplashSettingsData> fetchSplashSettings(@Path("packageName") String packageName);

    @GET("{packageName}/splash_v2/{splashVersion}/{language}/{size}/{filename}")
    @Streaming
    Call<ResponseBody> fetchSplashPicture(
            @Path("packageName") String packageName,
            @Path("splashVersion") int splashVersion,
            @Path("language") String language,
            @Path("size") String size,
            @Path("filename") String filename
    );


    /**
     * The two ints are joined by a dot into one segment, so a major of 2 and a minor of 5 request
     * ".../tutorial_v2/2.5/fr/tutorial.json".
     */
    @GET("{packageName}/tutorial_v2/{versionMajor}.{versionMinor}/{language}/tutorial.json")
    Call<WsTutorialSettingsData> fetchTutorialSettings(
            @Path("packageName") String packageName,
            @Path("language") String language,
            @Path("versionMajor") int versionMajor,
            @Path("versionMinor") int versionMinor
    );

    /**
     * Builds the same version and language prefix as tutorial.json, adds size and filename, and
     * streams the body like the splash picture.
     */
    @GET("{packageName}/tutorial_v2/{versionMajor}.{versionMinor}/{language}/{size}/{filename}")
    @Streaming
    Call<ResponseBody> fetchTutorialPicture(
            @Path("packageName") String packageName,
            @Path("language") String language,
            @Path("versionMajor") int versionMajor,
            @Path("versionMinor") int versionMinor,
            @Path("size") String size,
            @Path("filename") String filename
    );
}
