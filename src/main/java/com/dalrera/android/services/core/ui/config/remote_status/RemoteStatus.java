/*
 * Defines the values a RemoteStatus can take, each as a nested implementation of this marker
 * interface. Ignored and GoogleUpdateDownloaded are stateless singletons. GoogleUpdateDownloading
 * carries byte progress as a value type with equals, hashCode, toString, component and copy
 * methods. Each singleton compares equal to any instance of its own class and returns a fixed
 * hash, so which instance a caller holds does not matter. The STABLE fields and StabilityInferred
 * annotations carry Compose stability metadata for each class.
 */
package com.dalrera.android.services.core.ui.config.remote_status;

import androidx.compose.runtime.internal.StabilityInferred;

import annotations.NotNull;
import annotations.Nullable;

public interface RemoteStatus {


    @StabilityInferred(parameters = 1)
    final class Ignored implements RemoteStatus {

        public static final int STABLE = 0;

        /**
         * Shared instance; the constructor is private, so code outside the class cannot create
         * others.
         */
        @NotNull
        public static final Ignored instance = new Ignored();

        private Ignored() {
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else {
                return other instanceof Ignored;
            }
        }

        @Override
        public int hashCode() {
            // A constant hash stays consistent with equals, which treats every Ignored as equal.
            return -880901130;
        }

        @NotNull
        @Override
        public String toString() {
            return "Ignored";
        }
    }

    // section:Google

    @StabilityInferred(parameters = 1)
    final class GoogleUpdateDownloading implements RemoteStatus {
        public static final int STABLE = 0;

        private final long bytesDownloaded;
        private final long totalBytesToDownload;

        /**
         * Neither value is checked, so negative counts or a downloaded count above the total are
         * stored as given.
         */
        public GoogleUpdateDownloading(long bytesDownloaded, long totalBytesToDownload) {
            this.bytesDownloaded = bytesDownloaded;
            this.totalBytesToDownload = totalBytesToDownload;
        }

        public final long getBytesDownloaded() {
            return this.bytesDownloaded;
        }

        public final long getTotalBytesToDownload() {
            return this.totalBytesToDownload;
        }

        /**
         * component1 and component2 return the fields in constructor order, for destructuring.
         */
        public final long component1() {
            return this.bytesDownloaded;
        }

        public final long component2() {
            return this.totalBytesToDownload;
        }

        @NotNull
        public final GoogleUpdateDownloading copy(long bytesDownloaded, long totalBytesToDownload) {
            return new GoogleUpdateDownloading(bytesDownloaded, totalBytesToDownload);
        }

        // Copies the status, taking each value from the source where its bit in the mask is set
        public static GoogleUpdateDownloading copy$default(GoogleUpdateDownloading status, long bytesDownloaded, long totalBytesToDownload, int mask, Object marker) {
            // Bit 1 keeps the source's bytesDownloaded and bit 2 keeps its total: for a status of
            // 10 of 100, copy$default(status, 0, 200, 1, null) gives 10 of 200.
            if ((mask & 1) != 0) {
                bytesDownloaded = status.bytesDownloaded;
            }

            if ((mask & 2) != 0) {
                totalBytesToDownload = status.totalBytesToDownload;
            }

            return status.copy(bytesDownloaded, totalBytesToDownload);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof GoogleUpdateDownloading)) {
                return false;
            } else {
                GoogleUpdateDownloading status = (GoogleUpdateDownloading) other;
                if (this.bytesDownloaded != status.bytesDownloaded) {
                    return false;
                } else {
                    return this.totalBytesToDownload == status.totalBytesToDownload;
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines both longs: bytes 5 and total 10 give 5 * 31 + 10 = 165, since
            // Long.hashCode of a small non-negative value is the value itself.
            return Long.hashCode(this.bytesDownloaded) * 31 + Long.hashCode(this.totalBytesToDownload);
        }

        @Override
        @NotNull
        public String toString() {
            return "GoogleUpdateDownloading(bytesDownloaded=" + this.bytesDownloaded + ", totalBytesToDownload=" + this.totalBytesToDownload + ")";
        }
    }

    @StabilityInferred(parameters = 1)
    final class GoogleUpdateDownloaded implements RemoteStatus {

        public static final int STABLE = 0;

        /**
         * Shared instance; the private constructor keeps other code from creating more.
         */
        @NotNull
        public static final GoogleUpdateDownloaded instance = new GoogleUpdateDownloaded();

        private GoogleUpdateDownloaded() {
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else {
                return other instanceof GoogleUpdateDownloaded;
            }
        }

        @Override
        public int hashCode() {
            // A constant hash matching an equals that treats every GoogleUpdateDownloaded as
            // equal.
            return -2082022011;
        }

        @NotNull
        @Override
        public String toString() {
            return "GoogleUpdateDownloaded";
        }

    }

}
