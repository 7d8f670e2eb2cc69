/*
 * Stand-in for com.google.firebase.database.Query (firebase-database is not served): a location in
 * the in-memory tree whose value can be listened to.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.List;

public class Query {

    final MemoryTree tree;

    final List<String> path;

    Query(MemoryTree tree, List<String> path) {
        this.tree = tree;
        this.path = path;
    }

    /** Delivers the current value, then every change, until the run ends. */
    @NonNull
    public ValueEventListener b(@NonNull ValueEventListener listener) {
        tree.listen(path, listener, false);
        return listener;
    }

    /** Delivers the current value once. */
    public void c(@NonNull ValueEventListener listener) {
        tree.listen(path, listener, true);
    }

    /** Same as [b]: delivers the current value, then every change. */
    @NonNull
    public ValueEventListener d(@NonNull ValueEventListener listener) {
        tree.listen(path, listener, false);
        return listener;
    }
}
