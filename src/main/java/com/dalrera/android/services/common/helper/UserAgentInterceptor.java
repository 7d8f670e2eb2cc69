/*
 * Adds a User-Agent header to each outgoing OkHttp request. The value is built once in the
 * constructor from the app's package name, cleaned version name and version code, the encoded OS
 * release and a fixed library version, filled into a format string resource.
 */
package com.dalrera.android.services.common.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.PackageInfoCompat;

import app.common.Resources2;
import app.compat.PackageManagerKt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.util.Locale;
import java.util.regex.PatternSyntaxException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

    private static final Logger LOGGER = LoggerFactory.getLogger(UserAgentInterceptor.class);

    private final String userAgent;

    public UserAgentInterceptor(@NonNull Context context, @NonNull String applicationName) {
        this.userAgent = buildUserAgent(context, applicationName);
    }

    @NonNull
    private String buildUserAgent(@NonNull Context context, @NonNull String applicationName) {
        // Uri.encode percent-escapes characters not allowed unencoded in a URI, so a space in the
        // release string becomes %20.
        final String encodedSdkVersion = Uri.encode(Build.VERSION.RELEASE);
        final String versionName;
        final String packageName;
        final long versionCode;

        final PackageInfo packageInfo = getPackageInfo(context);

        // Null means the package lookup failed; the fixed fallbacks keep every format argument
        // filled.
        if (packageInfo != null) {
            // Combines the major and minor version codes into one long on platforms that have
            // both.
            versionCode = PackageInfoCompat.getLongVersionCode(packageInfo);
            versionName = packageInfo.versionName;
            packageName = packageInfo.packageName;
        } else {
            // Default values
            versionName = "1.0";
            packageName = "com.example.android";
            versionCode = 0L;
        }

        // Clean complicated versionName
        String cleanedVersionName = versionName;
        if (cleanedVersionName != null) {
            // Some apps use a 'versionName' format like 3.0 Debug, remove everything after whitespace: 3.0.
            try {
                // Worked case: "2.1_beta rc" becomes "2.1_beta" here and "2.1" on the next line.
                cleanedVersionName = cleanedVersionName.split(" ")[0];
                // Some apps use a 'versionName' format like 3_0, remove everything after _: 3
                cleanedVersionName = cleanedVersionName.split("_")[0];
            } catch (PatternSyntaxException e) {
                // Keep the version name as cleaned so far
            }
        }

        // Locale.ROOT keeps numbers such as versionCode from taking device-locale digits or
        // separators; arguments go in this order: app name, version, package, code, OS release,
        // library version.
        return String.format(Locale.ROOT,
                context.getString(core.R.string.user_agent_format),
                applicationName, cleanedVersionName, packageName, versionCode,
                encodedSdkVersion, "4.12.0");
    }

    @Nullable
    private PackageInfo getPackageInfo(@NonNull Context context) {
        try {
            return PackageManagerKt.getPackageInfoCompat(
                    context.getApplicationContext().getPackageManager(),
                    context.getApplicationContext().getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    @NonNull
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Guards against an empty result from the format resource; the request then goes out
        // unchanged.
        if (!TextUtils.isEmpty(userAgent)) {
            Request requestWithUserAgent = originalRequest
                    .newBuilder()
                    .header("User-Agent", userAgent)
                    .build();
            return chain.proceed(requestWithUserAgent);
        }
        return chain.proceed(originalRequest);
    }
}
