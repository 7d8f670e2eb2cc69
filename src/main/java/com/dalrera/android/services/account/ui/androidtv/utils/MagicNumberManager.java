package com.dalrera.android.services.account.ui.androidtv.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrera.android.services.account.DalreraAccount;
import com.dalrera.android.services.common.api.data.Event;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.security.SecureRandom;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MagicNumberManager {
    private static final Logger logger = LoggerFactory.getLogger(MagicNumberManager.class);

    private static final int NUMBER_LENGTH = 4;
    private static final String NUMBER_ALPHABET = "ABCDEFGHIJKLMNPQRSTUVWXYZ12345689";
    private static final String CLEAN_EVENT = "firebase_magic_number_clean";
    private static final String CHECK_EVENT = "firebase_magic_number_check";
    private static final String EXISTS_VALUE = "exists";

    public static final String LISTEN_EVENT = "firebase_magic_number_listen";
    public static final String SIGN_IN_EVENT = "firebase_magic_number_sign_in";

    public interface MagicNumberListenCallback extends EventListener {
        /**
         * Account has been correctly added.
         */
        void onLinkSuccess();

        /**
         * Unable to link magic number with the account.
         */
        void onMagicNumberNotFound();

        /**
         * Can't listen to a magic number linked account.
         */
        void onLinkError();
    }

    public interface MagicNumberCallback extends EventListener {
        /**
         * Login successfull, ready to listen to the account
         * @param acMagicNb_p The magic number that can be used to associate the current account to it.
         */
        void onMagicNumberGenerated(String acMagicNb_p);

        /**
         * The given magic number with type, login, password has been succesfully associated with current account.
         * @param acMagicNb_p The current magic number.
         * @param acType_p The type linked to this current magic number.
         * @param acLogin_p The login.
         * @param acPassword_p The password.
         */
        void onLoggedIn(String acMagicNb_p, String acType_p, String acLogin_p, String acPassword_p);

        /**
         * Sign-in or database access failed.
         */
        void onFailure();

        /**
         * The generated magic number already exists in the database.
         */
        void onWarning(String acMagicNb_p);

        void onComplete();
    }

    /**
     * Used to clean a magic number.
     * @param magicNb The magic number to clean.
     */
    public static void cleanMagicNumber(String magicNb) {

        DatabaseReference magicNumbersRef = MagicNumberManager.magicNumbersRef("magic-numbers");

        DatabaseReference regRef = magicNumbersRef.child(magicNb);

        Event.Builder eventBuilder = Event.newBuilder()
                .typeWs(CLEAN_EVENT);

        regRef.r0().addOnFailureListener(e -> DalreraAccount.requireInstance().getDependencies().getReporter().addEvent(eventBuilder.keyWs(1).addToKvStore(e).build()))
                .addOnSuccessListener(result-> DalreraAccount.requireInstance().getDependencies().getReporter().addEvent(eventBuilder.keyWs(0).build()));
    }

    private static String generateMagicNumber() {
        Random rnd = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < NUMBER_LENGTH; i++) {
            sb.append(NUMBER_ALPHABET.charAt(rnd.nextInt(NUMBER_ALPHABET.length())));
        }
        return sb.toString();
    }

    /**
     * Auth to firebase.
     *
     * After login checkMagicNumber will be called.
     */
    public static void signIn(@Nullable final MagicNumberCallback callback) {

        final FirebaseAuth auth = FirebaseAuth.getInstance();

        final String firebaseApi = ConfigKeyProvider.getKey(0);
        final String applicationId = ConfigKeyProvider.getKey(1);
        Event.Builder event = Event.newBuilder().typeWs(SIGN_IN_EVENT);

        auth.G(firebaseApi, applicationId).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        event.keyWs(0);
                        checkMagicNumber(auth, callback);
                    } else {
                        event.keyWs(1).addToKvStore(task.getException());
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                    DalreraAccount.requireInstance().getDependencies().getReporter().addEvent(event.build());
                });
    }

    /**
     * Check a generated magic number in the DB. If it already exists the callback is notified
     * and the auth is signed out.
     *
     * registerMagicNumber will be called on success
     * auth.I() will be called on error
     * @param auth the auth reference to be signed out
     */
    private static void checkMagicNumber(@NonNull final FirebaseAuth auth, @Nullable final MagicNumberCallback callback) {

        // in any case check the magic number first, because we need to make
        // sure that given magic number is not already defined.
        final String localMagicNumber = generateMagicNumber();
        Query magicNumbersNotesRef = magicNumbersRef("magic-numbers/" + localMagicNumber);

        Event.Builder eventBuilder = Event.newBuilder().typeWs(CHECK_EVENT);

        magicNumbersNotesRef.c(new ValueEventListener() {
            @Override
            public void b(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.c()) {
                    eventBuilder.keyWs(1).value(EXISTS_VALUE).addToKvStore("magicNumber", localMagicNumber);
                    if (callback != null) {
                        callback.onWarning("Magic number " + localMagicNumber + " already exist in DB");
                    }
                    auth.I();
                } else {
                    eventBuilder.keyWs(0);
                    registerMagicNumber(auth, localMagicNumber, callback);
                }
                DalreraAccount.requireInstance().getDependencies().getReporter().addEvent(eventBuilder.build());
            }

            @Override
            public void a(@NonNull DatabaseError error) {
                if (callback != null) {
                    callback.onFailure();
                }
                auth.I();
                eventBuilder.keyWs(1).addErrorToKvStore(error.h());
                DalreraAccount.requireInstance().getDependencies().getReporter().addEvent(eventBuilder.build());
            }
        });
    }

    /**
     * Provide a reference to the given path in the database
     * @return The reference
     */
    public static DatabaseReference magicNumbersRef(String folder) {
        return FirebaseDatabase.getInstance().getReference().child(folder);
    }

    private static void handleListenedData(@NonNull FirebaseAuth auth,
                                           @NonNull DataSnapshot dataSnapshot,
                                           String _magicNumber,
                                           @Nullable MagicNumberCallback callback) {
        // credentials obtained
        Object data = dataSnapshot.i();
        if (data instanceof HashMap) {
            HashMap map = (HashMap) data;
            String acLogin = (String)map.get("login");
            String acPassword = (String)map.get("password");
            String acType = (String)map.get("type");

            if (callback != null && !TextUtils.isEmpty(acLogin)) {
                // notify onLoggedIn with the current type.
                callback.onLoggedIn(_magicNumber, acType, acLogin, acPassword);

                // de-auth the customer because we get the credentials.
                auth.I();
                Event.Builder eventBuilder = Event.newBuilder().typeWs(LISTEN_EVENT).keyWs(0);
                DalreraAccount.requireInstance().getDependencies().getReporter().addEvent(eventBuilder.build());
            }
        }
    }

    /**
     * Used after user is logged in.
     * This will make the current magic number linked with current account
     * @param magicNumber_p The magic number to register
     * @param callback The callback to be executed
     */
    private static void registerMagicNumber(@NonNull final FirebaseAuth auth, String magicNumber_p, @Nullable MagicNumberCallback callback) {
        // inform onMagicNumberGenerated with the current magic number
        if (callback != null) {
            callback.onMagicNumberGenerated(magicNumber_p);
        }

        DatabaseReference magicNumbersRef = MagicNumberManager.magicNumbersRef("magic-numbers");

        DatabaseReference regRef = magicNumbersRef.child(magicNumber_p);
        Map<String, String> regData = new HashMap<>();
        regData.put("ts", String.valueOf(System.currentTimeMillis()));
        regData.put("src", "example-atv");

        regRef.z0(regData);

        regRef.d(new ValueEventListener() {
            @Override
            public void b(@NonNull DataSnapshot dataSnapshot) {
                handleListenedData(auth, dataSnapshot, magicNumber_p, callback);
            }

            @Override
            public void a(@NonNull DatabaseError databaseError) {
                if (callback != null) {
                    callback.onFailure();
                }
                auth.I();
                Event.Builder eventBuilder = Event.newBuilder()
                        .typeWs(LISTEN_EVENT).keyWs(1)
                        .addErrorToKvStore(databaseError.h());
                DalreraAccount.requireInstance().getDependencies().getReporter().addEvent(eventBuilder.build());
            }
        });
    }

    /**
     * Associates a previously generated magic number with credentials.
     *
     * @param magicNumber_p The magic number previously generated.
     * @param type_p The type of service that will be associated with the following credentials.
     * @param login_p The login to link.
     * @param password_p The password to link.
     */
    public static void linkMagicNumber(String magicNumber_p, String type_p,
                                       String login_p, String password_p,
                                       MagicNumberListenCallback callback) {

        DatabaseReference magicNumbersRef = MagicNumberManager.magicNumbersRef("magic-numbers/" + magicNumber_p);
        Event.Builder eventBuilder = Event.newBuilder().typeWs(LISTEN_EVENT);

        magicNumbersRef.c(new ValueEventListener() {
            @Override
            public void b(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.c()) {
                    // magic number is defined

                    DatabaseReference regRef = magicNumbersRef;
                    Map<String, String> regData = new HashMap<>();
                    regData.put("login", login_p);
                    regData.put("password", password_p);
                    regData.put("type", type_p);
                    regData.put("ts", String.valueOf(System.currentTimeMillis()));

                    regRef.z0(regData);

                    callback.onLinkSuccess();
                    eventBuilder.keyWs(0);
                } else {
                    callback.onMagicNumberNotFound();
                    eventBuilder.keyWs(1).value(EXISTS_VALUE).addToKvStore("magicNumber", magicNumber_p);
                }
                DalreraAccount.requireInstance().getDependencies().getReporter().addEvent(eventBuilder.build());
            }

            @Override
            public void a(@NonNull DatabaseError error) {
                callback.onLinkError();
                DalreraAccount.requireInstance().getDependencies().getReporter().addEvent(eventBuilder.keyWs(1).addErrorToKvStore(error.h()).build());
            }
        });

    }

}
