/*
 * Stand-in for com.google.firebase.database.DatabaseReference (firebase-database is not served):
 * a location in the in-memory tree that can be written.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(MemoryTree tree, List<String> path) {
        super(tree, path);
    }

    /** Reference to [pathString] below this one; "a/b" goes two levels down. */
    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(tree, Collections.unmodifiableList(childPath));
    }

    /** Sets the value here (maps become child nodes, beans their properties); null removes it. */
    @NonNull
    public Task<Void> z0(@Nullable Object value) {
        tree.write(path, value);
        return Tasks.forResult(null);
    }

    /** Removes the value here and below. */
    @NonNull
    public Task<Void> r0() {
        tree.write(path, null);
        return Tasks.forResult(null);
    }
}
