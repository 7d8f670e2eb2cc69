package com.dalrera.android.services.alerting.ui.remote;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.annotation.au;

import com.dalrera.android.services.alerting.ui.remote.converter.ContentConverterFactory;
import com.dalrera.android.services.common.concurrent.AppExecutors;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Fetches bitmap resources from remote urls and keeps the most recently used ones in a small cache.
 */
public final class BitmapContentFetcher {

    private static final Logger LOG = LoggerFactory.getLogger(BitmapContentFetcher.class);

    /**
     * Number of retry attempts to be done while waiting for a content already being loaded.
     */
    private static final int MAX_ATTEMPTS = 30;

    /**
     * Delay in ms to wait between retries when attempts are ongoing to load remote content.
     * Currently 1s.
     */
    private static final int RETRY_DELAY_MS = 1000;

    /**
     * Maximum size of images cache.
     */
    private static final int MAX_CACHE_SIZE = 3;

    @NonNull
    private final AppExecutors appExecutors;
    @Nullable
    private final OkHttpClient.Builder clientBuilder;
    /**
     * Ordered from least to most recently used and guarded by synchronizing on the list itself. An
     * entry without a bitmap marks a url whose download is in progress.
     */
    @NonNull
    private final ArrayList<BitmapResult> cache = new ArrayList<>();

    @Nullable
    private Retrofit retrofit = null;

    /**
     * Constructor of a BitmapContentFetcher
     *
     * @param appExecutors  the AppExecutors needed for triggering asynchronous download
     * @param clientBuilder an optional OkHttpClient builder used to build the http client
     */
    public BitmapContentFetcher(@NonNull AppExecutors appExecutors, @Nullable OkHttpClient.Builder clientBuilder) {
        this.appExecutors = appExecutors;
        this.clientBuilder = clientBuilder;
    }

    /**
     * Get or create the Retrofit instance associated with this fetcher.
     */
    @NonNull
    private Retrofit getRetrofit() {
        if (retrofit == null) {
            // The builder is built once, on first use; settings added to it afterwards do not
            // reach this Retrofit instance.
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
     * This method is to be used to retrieve if a cache entry exists and if it contains the image, or
     * if not to create the requested empty entry.
     *
     * @param url the Url to get or create in cache
     * @return null or the cache Bitmap entry associated to the url
     */
    @Nullable
    public BitmapResult findCacheEntry(@NonNull String url) {
        // Lookup and placeholder creation happen under one lock, so only the first caller for a
        // url gets null and downloads, while later callers find the placeholder and wait. The
        // placeholder is appended without eviction, so the list can exceed MAX_CACHE_SIZE until
        // the next touchEntry.
        synchronized (cache) {
            BitmapResult result = findEntryInList(cache, url);
            if (result != null) {
                // If it exist we access this entry.
                if (result.bitmap != null) {
                    // but only if a bitmap had been set to it.
                    // this indicate the result holds a valid bitmap
                    touchEntry(cache, result);
                }
            }
            else {
                // Create empty entry for Url.
                cache.add(new BitmapResult(url));
            }
            // Null for a url seen for the first time; otherwise the existing entry, whose bitmap
            // may still be null.
            return result;
        }
    }

    /**
     * This method is a manner to put manually a bitmap associated to a url in the BitmapFetcher
     *
     * @param url    the url for which to remember the bitmap.
     * @param bitmap the resulting downloaded bitmap or null to consider no result available.
     */
    public void putBitmap(@NonNull String url, @Nullable Bitmap bitmap) {
        synchronized (cache) {
            // A new entry is enough because equality is by url only: remove drops the existing
            // entry for this url, and touchEntry replaces it and moves it to the most recent end.
            BitmapResult result = new BitmapResult(url);
            // Removing the placeholder makes the next caller start a new download instead of
            // waiting on this one.
            if (bitmap == null) {
                // invalid bitmap case
                cache.remove(result);
            }
            else {
                result.bitmap = bitmap;
                touchEntry(cache, result);
            }
        }
    }

    /**
     * This method try to retrieve a Bitmap from a Url. It will first be detected in cache otherwise
     * it will trigger its download.
     * <p>
     * This method is blocking until the result is found or until the number of attempts allowed is reached.
     *
     * @param url a Url request from which to retrieve or download a valid Bitmap.
     * @return the Bitmap linked to the Url when available or downloaded, null if Url is not valid or resource not effective.
     */
    @WorkerThread
    @Nullable
    public Bitmap getBitmap(@NonNull String url) {
        // Starts at 0 attempts, giving the full retry budget.
        return loadBitmap(url, 0);
    }

    /**
     * This method try to retrieve a Bitmap from a Url. It will first be detected in cache otherwise
     * it will trigger its download.
     * <p>
     * This method is blocking until the result is found or until the number of attempts allowed is reached.
     *
     * @param url a Url request from which to retrieve or download a valid Bitmap.
     * @param attempts the number of attempts already done.
     * @return the Bitmap linked to the Url when available or downloaded, null if Url is not valid or resource not effective.
     */
    @WorkerThread
    @Nullable
    public Bitmap loadBitmap(@NonNull String url, int attempts) {
        BitmapResult result = findCacheEntry(url);
        if (result != null) {
            if (result.bitmap != null) {
                return result.bitmap;
            }
            else {
                try {
                    // Another caller holds the placeholder for this url, so wait and look again.
                    // With MAX_ATTEMPTS 30 and RETRY_DELAY_MS 1000, attempts 0 to 30 each sleep
                    // once: up to 31 sleeps, about 31 s and 31 nested calls, before null. If that
                    // download failed meanwhile, the entry is gone and the retry downloads the url
                    // itself. An interrupt only cuts one sleep short.
                    Thread.sleep(RETRY_DELAY_MS);
                } catch (InterruptedException ignore) {
                }
                if (attempts < MAX_ATTEMPTS) {
                    return loadBitmap(url, attempts + 1);
                }
                return null;
            }
        }

        // not in cache yet: download it
        return downloadBitmap(url);
    }

    /**
     * This method try to download a Bitmap from a Url. It will NOT look in cache but will trigger a
     * download and remember the resulting bitmap in cache if any.
     * <p>
     * This method is blocking until the result is found or an error occurred.
     *
     * @param url a Url request from which to download a valid remote Bitmap.
     * @return the Bitmap linked to the Url when available or downloaded, null if Url is not valid or resource not effective.
     */
    @WorkerThread
    @Nullable
    public Bitmap downloadBitmap(@NonNull String url) {
        Bitmap bitmap = null;
        try {
            Response<ResponseBody> response = getRetrofit().create(BitmapContentService.class).fetchBitmap(url).execute();
            if (response.isSuccessful()) {
                bitmap = decodeBitmap(response.body());
            }
        } catch (IOException e) {
        }
        // Called on failure too, so the placeholder from findCacheEntry never lingers: null
        // removes it and a bitmap fills it.
        putBitmap(url, bitmap);
        return bitmap;
    }

    /**
     * Intermediate method used to decode bitmap from a ResponseBody
     */
    @Nullable
    private Bitmap decodeBitmap(@Nullable ResponseBody body) {
        if (body != null) {
            try {
                // decodeStream gives null for undecodable data; any Throwable, including
                // OutOfMemoryError, also ends as null.
                return BitmapFactory.decodeStream(body.byteStream());
            } catch (Throwable ignore) {
                /* ignore */
            }
        }
        return null;
    }

    /**
     * This method loads the bitmap of the url on a background thread and publishes the result through a {@link LiveData}.
     * The method returns immediately. The {@link LiveData} receives the bitmap when loaded or a null value if it couldn't.
     *
     * @param url a Url request from which to retrieve or download the bitmap.
     * @return a LiveData holding the bitmap or null if Url is not valid or resource not effective.
     */
    @NonNull
    @au
    public LiveData<Bitmap> fetchBitmapAsync(@NonNull final String url) {
        final MutableLiveData<Bitmap> liveData = new MutableLiveData<>();
        // The blocking getBitmap runs on the background executor; postValue hands the result, null
        // when nothing was obtained, to observers on the main thread.
        appExecutors.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = getBitmap(url);
                liveData.postValue(bitmap);
            }
        });
        return liveData;
    }

    /**
     * Method to be used to find a cache result for a url into the list of cache results.
     *
     * @param list the result to search into, need to be given synchronized.
     * @param url  the request to search.
     * @return the found BitmapResult or null if none was found.
     */
    @Nullable
    public BitmapResult findEntryInList(@NonNull ArrayList<BitmapResult> list, @NonNull String url) {
        // The caller must hold the cache lock. A linear scan suits a list of a few entries.
        for (BitmapResult entry : list) {
            if (url.equals(entry.url)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Method to be used to put most recent access on entry at the end of the list
     * and remove the potential first older entry to keep the cache memory small.
     *
     * @param list  the cache list to be managed, need to be given synchronized
     * @param entry the entry to touch
     */
    public void touchEntry(@NonNull ArrayList<BitmapResult> list, @NonNull BitmapResult entry) {
        // The caller must hold the cache lock. Example with MAX_CACHE_SIZE 3: touching d on [a, b,
        // c] gives [a, b, c, d], then a is dropped, leaving [b, c, d]; touching b on [b, c, d]
        // gives [c, d, b] with no eviction. The dropped head may be a placeholder still
        // downloading; its waiters then start their own download.
        list.remove(entry);
        list.add(entry);
        if (list.size() > MAX_CACHE_SIZE) {
            list.remove(0);
        }
    }

    // Cache entry which can contain a bitmap or a null bitmap
    // while the url content is not retrieved
    private static class BitmapResult {

        @NonNull
        public final String url;

        public Bitmap bitmap;

        public BitmapResult(@NonNull String url) {
            this.url = url;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            BitmapResult that = (BitmapResult) o;

            return url.equals(that.url);
        }

        @Override
        public int hashCode() {
            return url.hashCode();
        }

        @NonNull
        @Override
        public String toString() {
            return "BitmapResult{" +
                    "bitmap=" + (bitmap != null) +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * A Retrofit API service to retrieve a resource file content from a Url.
     */
    public interface BitmapContentService {

        @GET
        Call<ResponseBody> fetchBitmap(@Url String url);
    }
}
