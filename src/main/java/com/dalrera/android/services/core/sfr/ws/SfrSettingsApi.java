/*
 * Declares the Retrofit endpoints that fetch per-package settings JSON and the images those
 * settings use. Every method is a suspending call: its Continuation is the last parameter, and its
 * result is a Retrofit Response wrapping either the parsed model or the raw body. Each path starts
 * with the package name. The tutorial image path repeats the tutorial JSON path up to the language
 * segment and then adds size and filename segments.
 */
package com.dalrera.android.services.core.sfr.ws;

import androidx.annotation.RestrictTo;

import annotations.NotNull;
import annotations.Nullable;

import com.dalrera.android.services.core.sfr.ws.model.ApplicationWsModel;
import com.dalrera.android.services.core.sfr.ws.model.MoreInfoSettingsWsModel;
import com.dalrera.android.services.core.sfr.ws.model.SplashSettingsWsModel;
import com.dalrera.android.services.core.sfr.ws.model.TutorialSettingsDataWsModel;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface SfrSettingsApi {

    @GET("{packageName}/moreinfo_v2/more_info.json")
    @Nullable
    Object getMoreInfo(@Path("packageName") @Nullable String packageName, @NotNull kotlin.coroutines.Continuation<? super Response<MoreInfoSettingsWsModel>> continuation);

    @GET("{packageName}/crossref/{language}/cross.json")
    @Nullable
    Object getCrossReferences(@Path("packageName") @Nullable String packageName, @Path("language") @Nullable String language, @NotNull kotlin.coroutines.Continuation<? super Response<List<ApplicationWsModel>>> continuation);

    /**
     * The two version ints are joined with a dot into one segment: packageName "com.example",
     * versionMajor 2, versionMinor 5 and language "en" give
     * com.example/tutorial_v2/2.5/en/tutorial.json.
     */
    @GET("{packageName}/tutorial_v2/{versionMajor}.{versionMinor}/{language}/tutorial.json")
    @Nullable
    Object getTutorialSettings(@Path("packageName") @Nullable String packageName, @Path("language") @Nullable String language, @Path("versionMajor") int versionMajor, @Path("versionMinor") int versionMinor, @NotNull kotlin.coroutines.Continuation<? super Response<TutorialSettingsDataWsModel>> continuation);

    /**
     * Streaming hands back the body unread, so the caller must consume and close the ResponseBody.
     * Retrofit rejects a null value for any of these path parameters.
     */
    @GET("{packageName}/tutorial_v2/{versionMajor}.{versionMinor}/{language}/{size}/{filename}")
    @Streaming
    @Nullable
    Object downloadTutorialImage(@Path("packageName") @Nullable String packageName, @Path("language") @Nullable String language, @Path("versionMajor") int versionMajor, @Path("versionMinor") int versionMinor, @Path("size") @Nullable String size, @Path("filename") @Nullable String filename, @NotNull kotlin.coroutines.Continuation<? super Response<ResponseBody>> continuation);

    @GET("{packageName}/splash_v2/splash.json")
    @Nullable
    Object getSplashSettings(@Path("packageName") @Nullable String packageName, @NotNull kotlin.coroutines.Continuation<? super Response<SplashSettingsWsModel>> continuation);

    /**
     * Where the tutorial path has a major.minor pair, the splash path takes a single int version
     * segment. The body is streamed here too, as in downloadTutorialImage.
     */
    @GET("{packageName}/splash_v2/{splashVersion}/{language}/{size}/{filename}")
    @Streaming
    @Nullable
    Object downloadSplashImage(@Path("packageName") @Nullable String packageName, @Path("splashVersion") int splashVersion, @Path("language") @Nullable String language, @Path("size") @Nullable String size, @Path("filename") @Nullable String filename, @NotNull kotlin.coroutines.Continuation<? super Response<ResponseBody>> continuation);

}
