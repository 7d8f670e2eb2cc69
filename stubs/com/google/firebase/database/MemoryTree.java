/*
 * Stand-in for the Firebase Realtime Database back end (com.google.firebase:firebase-database is not
 * served): one tree held in memory for the run. Writes replace nodes copy-on-write, so a snapshot
 * never changes once taken; listeners are called on the main thread, as Firebase does.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;

final class MemoryTree {

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final List<Registration> registrations = new ArrayList<>();

    @Nullable
    private Object root;

    synchronized void listen(List<String> path, ValueEventListener listener, boolean once) {
        if (!once) {
            registrations.add(new Registration(path, listener));
        }
        deliver(listener, path, get(path));
    }

    /** Sets [value] at [path] (null removes it) and notifies the listeners whose value changed. */
    void write(List<String> path, @Nullable Object value) {
        Object stored = Values.normalize(value);
        synchronized (this) {
            List<Registration> related = new ArrayList<>();
            List<Object> before = new ArrayList<>();
            for (Registration registration : registrations) {
                if (isPrefix(registration.path, path) || isPrefix(path, registration.path)) {
                    related.add(registration);
                    before.add(get(registration.path));
                }
            }
            root = with(root, path, 0, stored);
            for (int i = 0; i < related.size(); i++) {
                Registration registration = related.get(i);
                Object after = get(registration.path);
                if (!Objects.equals(before.get(i), after)) {
                    deliver(registration.listener, registration.path, after);
                }
            }
        }
    }

    @Nullable
    private Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    private void deliver(ValueEventListener listener, List<String> path, @Nullable Object value) {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        DataSnapshot snapshot = new DataSnapshot(key, value);
        mainHandler.post(() -> listener.b(snapshot));
    }

    @Nullable
    private static Object with(@Nullable Object node, List<String> path, int depth, @Nullable Object value) {
        if (depth == path.size()) {
            return value;
        }
        SortedMap<String, Object> copy = Values.newNode();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) entry.getKey(), entry.getValue());
            }
        }
        String key = path.get(depth);
        Object child = with(copy.get(key), path, depth + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && prefix.equals(path.subList(0, prefix.size()));
    }
}
