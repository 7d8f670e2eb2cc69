/*
 * Keeps a count of tutorial showings as one int in a private SharedPreferences file. Reads default
 * to 0 when nothing is stored, increment reads the count and then writes count plus one, and reset
 * writes 0.
 */
package ui;

import android.content.Context;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TutorialPrefs {
    private static final Logger logger = LoggerFactory.getLogger(TutorialPrefs.class);

    private static final String PREF_NAME = "TUTORIAL_PREF_KEY";

    /**
     *  The Tutorial show count
     */
    private static final String SHOW_COUNT_KEY = "TUTORIAL_SHOW_COUNT_PREF_KEY";

    /**
     * Private constructor, its a utility class
     */
    private TutorialPrefs() {
        throw new IllegalStateException("Utility class");
    }

    @UiThread
    public static int getShowCount(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(SHOW_COUNT_KEY, 0);
    }

    @UiThread
    public static void incrementShowCount(Context context) {
        // apply() updates the in-memory preferences at once and saves to disk in the background,
        // so a getShowCount right after this already sees the new value.
        int currentCount = getShowCount(context);
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putInt(SHOW_COUNT_KEY, currentCount + 1).apply();
    }

    @WorkerThread
    public static void resetShowCount(Context context) {
        // commit() writes to disk synchronously and blocks until it finishes, which is why this
        // method is marked for worker threads.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putInt(SHOW_COUNT_KEY, 0).commit();
    }
}
