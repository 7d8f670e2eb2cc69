/*
 * Application version made of major, minor and build numbers plus free trailing text kept in
 * tobeIgnored. It can be built from numbers, from a Parcel, from a version string, or from the
 * installed package through buildVersion. Ordering, equality and hashing use only the three
 * numbers, so the trailing text affects only toString and parcelling. The string constructor never
 * throws on bad numbers; any part it cannot parse becomes 0.
 */
package com.dalrera.android.services.common.api.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.compat.PackageManagerKt;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Version implements Comparable<Version>, Parcelable {

    private static final Logger LOGGER = LoggerFactory.getLogger(Version.class);

    public final int majorNumber;

    public final int minorNumber;

    public final int buildNumber;

    /**
     * Never null: every constructor maps a missing suffix to an empty string.
     */
    @NonNull
    public final String tobeIgnored;

    public Version(int major, int minor, int build) {
        this(major, minor, build, null);
    }

    public Version(int major, int minor, int build, @Nullable String ignore) {
        majorNumber = major;
        minorNumber = minor;
        buildNumber = build;
        tobeIgnored = (ignore == null) ? "" : ignore;
    }

    /**
     * A null argument throws NullPointerException. Numbers are compared from most to least
     * significant; for example, 2.5.1 against 2.3.9 returns 5-3=2, a positive result.
     */
    @Override
    public int compareTo(@Nullable Version o) {
        Objects.requireNonNull(o);

        if (majorNumber != o.majorNumber) {
            return majorNumber - o.majorNumber;
        }
        if (minorNumber != o.minorNumber) {
            return minorNumber - o.minorNumber;
        }
        return buildNumber - o.buildNumber;
    }

    /**
     * Parses a version like "major.minor.build[_suffix] [suffix]"; unparsable numbers become 0.
     */
    public Version(@Nullable String version) {

        // Trace for "1.2.3_beta rc": the first space puts "rc" in ignore and leaves "1.2.3_beta".
        // The tokens are 1, 2 and "3_beta". The underscore then replaces ignore with "beta", and
        // the build becomes 3, so an underscore suffix wins over a space suffix.
        String v = version;
        String ignore = "";

        int MajorNumber = 0;
        int MinorNumber = 0;
        int BuildNumber = 0;

        if (v != null) {
            int position = 0;
            int num = 0;

            v = v.trim();
            // Only the first space splits; everything after it, including further spaces, becomes
            // the suffix.
            position = v.indexOf(" ");
            if (position >= 0) {
                if ((position + 1) < v.length()) {
                    ignore = v.substring(position + 1);
                }
                v = v.substring(0, position);
            }

            String[] tokens = v.split("\\.");
            if (tokens.length > 0) {
                // The empty catch leaves an unparsable part at 0; for example, "1.x.3" becomes
                // 1.0.3.
                try {
                    num = Integer.parseInt(tokens[0]);
                    MajorNumber = num;
                } catch (Exception e) {
                }
            }
            if (tokens.length > 1) {
                try {
                    num = Integer.parseInt(tokens[1]);
                    MinorNumber = num;
                } catch (Exception e) {
                }
            }
            if (tokens.length > 2) {
                String buildStr = tokens[2];
                position = buildStr.indexOf("_");
                // "3_" gives build 3 with an empty suffix, and "_beta" gives build 0 with suffix
                // "beta".
                if (position >= 0) {
                    if ((position + 1) < buildStr.length()) {
                        ignore = buildStr.substring(position + 1);
                    } else {
                        ignore = "";
                    }
                    buildStr = buildStr.substring(0, position);
                }
                try {
                    num = Integer.parseInt(buildStr);
                    BuildNumber = num;
                } catch (Exception e) {
                }
            }
        }

        majorNumber = MajorNumber;
        minorNumber = MinorNumber;
        buildNumber = BuildNumber;
        tobeIgnored = ignore;
    }

    /**
     * Returns null when the package lookup fails or the package has no versionName.
     */
    @Nullable
    public static Version buildVersion(@NonNull Context context) {
        try {
            final PackageInfo pInfo = PackageManagerKt.getPackageInfoCompat(context.getPackageManager(), context.getPackageName(), PackageManager.GET_META_DATA);
            final String versionName = pInfo.versionName;
            if (versionName != null) {
                return new Version(versionName);
            }
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        return null;
    }

    /**
     * Agrees with compareTo returning 0: "1.2.3 rc" equals "1.2.3".
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Version version = (Version) o;

        if (majorNumber != version.majorNumber) return false;
        if (minorNumber != version.minorNumber) return false;
        return buildNumber == version.buildNumber;
    }

    @Override
    public int hashCode() {
        int result = majorNumber;
        result = 31 * result + minorNumber;
        result = 31 * result + buildNumber;
        return result;
    }

    @NonNull
    public String toMajorMinorString() {
        return "" + majorNumber + "." + minorNumber;
    }

    @NonNull
    @Override
    public String toString() {
        // An underscore suffix is printed after a space, so "1.2.3_beta" prints "1.2.3 beta",
        // which parses back to the same numbers and suffix.
        if (tobeIgnored.length() > 0) {
            return "" + majorNumber + "." + minorNumber + "." + buildNumber + " " + tobeIgnored;
        } else {
            return "" + majorNumber + "." + minorNumber + "." + buildNumber;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: major, minor, build, suffix.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(majorNumber);
        dest.writeInt(minorNumber);
        dest.writeInt(buildNumber);
        dest.writeString(tobeIgnored);
    }

    public static final Creator<Version> CREATOR = new Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel in) {
            return new Version(in);
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }
    };

    protected Version(Parcel in) {
        majorNumber = in.readInt();
        minorNumber = in.readInt();
        buildNumber = in.readInt();
        String ignoredParcel = in.readString();
        tobeIgnored = (ignoredParcel == null) ? "" : ignoredParcel;
    }
}
