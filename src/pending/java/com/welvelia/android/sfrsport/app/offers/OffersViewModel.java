/*
 * Loads offers once from the Firebase Realtime Database node "android_mobile_offers" and sorts
 * them into three LiveData lists by their numeric type. The first call to any getter creates all
 * three LiveData objects and starts the load; later getters find their field already set and
 * return the same object. Results are delivered with postValue whenever the listener receives
 * data.
 */
package com.welvelia.android.sfrsport.app.offers;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.welvelia.android.sfrsport.model.FirebaseOffer;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OffersViewModel extends AndroidViewModel {

    private static final Logger LOG = LoggerFactory.getLogger(OffersViewModel.class);

    @NonNull
    private final DatabaseReference remoteConfig;

    /**
     * All three are null until loadOffers runs, and they are then set together.
     */
    private MutableLiveData<List<FirebaseOffer>> mainOffers;
    private MutableLiveData<List<FirebaseOffer>> secondaryOffers;
    private MutableLiveData<List<FirebaseOffer>> tertiaryOffers;

    public OffersViewModel(@NonNull Application application) {
        super(application);
        remoteConfig = FirebaseDatabase.getInstance().getReference().child("android_mobile_offers");
    }

    /**
     * The lists are created before the listener is attached, so a getter can return them at once,
     * even though they stay empty-valued until the first data arrives.
     */
    private void loadOffers() {
        mainOffers = new MutableLiveData<>();
        secondaryOffers = new MutableLiveData<>();
        tertiaryOffers = new MutableLiveData<>();

        remoteConfig.b(new ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Data loaded, build lists
                List<FirebaseOffer> newMainOffers = new ArrayList<>();
                List<FirebaseOffer> newSecondaryOffers = new ArrayList<>();
                List<FirebaseOffer> newTertiaryOffers = new ArrayList<>();

                // Sort offers depending on their types
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    FirebaseOffer firebaseOffer = snapshot.getValue(FirebaseOffer.class);
                    if (firebaseOffer != null) {
                        if (firebaseOffer.getType() == 0) {
                            newMainOffers.add(firebaseOffer);
                        } else if (firebaseOffer.getType() == 2) {
                            newSecondaryOffers.add(firebaseOffer);
                        } else if (firebaseOffer.getType() == 1) {
                            newTertiaryOffers.add(firebaseOffer);
                        }
                    }
                }

                // postValue lets the callback deliver results from any thread; each delivery
                // replaces all three lists.
                mainOffers.postValue(newMainOffers);
                secondaryOffers.postValue(newSecondaryOffers);
                tertiaryOffers.postValue(newTertiaryOffers);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    @NonNull
    public LiveData<List<FirebaseOffer>> getMainOffers() {
        if (mainOffers == null) {
            loadOffers();
        }
        return mainOffers;
    }

    @NonNull
    public LiveData<List<FirebaseOffer>> getSecondaryOffers() {
        if (secondaryOffers == null) {
            loadOffers();
        }
        return secondaryOffers;
    }

    @NonNull
    public LiveData<List<FirebaseOffer>> getTertiaryOffers() {
        if (tertiaryOffers == null) {
            loadOffers();
        }
        return tertiaryOffers;
    }
}
