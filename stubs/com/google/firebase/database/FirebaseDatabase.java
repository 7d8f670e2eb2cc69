/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database is not served):
 * the default database, kept in memory for the run. If the system property
 * "stubs.firebase.database" names a JSON file, the tree starts with its content.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

public class FirebaseDatabase {

    private static final Logger LOG = LoggerFactory.getLogger(FirebaseDatabase.class);

    static final String SEED_PROPERTY = "stubs.firebase.database";

    private static FirebaseDatabase instance;

    private final MemoryTree tree = new MemoryTree();

    private FirebaseDatabase() {
        String seed = System.getProperty(SEED_PROPERTY);
        if (seed != null && !seed.isEmpty()) {
            try (Reader reader = Files.newBufferedReader(Paths.get(seed), StandardCharsets.UTF_8)) {
                tree.write(Collections.emptyList(), new Gson().fromJson(reader, Object.class));
            } catch (IOException | RuntimeException e) {
                LOG.error("Could not load database content from {}", seed, e);
            }
        }
    }

    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** Reference to the root of the database. */
    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(tree, Collections.emptyList());
    }
}
