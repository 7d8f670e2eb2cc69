/*
 * Thin pass-through view model for fixed-line options. Each method looks up the offer service or
 * module singleton at call time and returns its LiveData or forwards the call, so the view model
 * itself holds no state.
 */
package com.welvelia.android.sfrsport.app.offers;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.dalrera.android.services.common.api.data.Event;
import com.welvelia.android.selfcare.common.model.ContractData;
import com.welvelia.android.selfcare.common.model.Resource;
import com.welvelia.android.selfcare.offre_fixe.OffreFixeModule;
import com.welvelia.android.selfcare.offre_fixe.OffreFixeService;
import com.welvelia.android.selfcare.offre_fixe.model.OptionRequest;
import com.welvelia.android.selfcare.offre_fixe.model.SubscribedOptions;
import com.welvelia.android.selfcare.offre_fixe.model.SubscriptionRequest;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OptionLandLineViewModel extends AndroidViewModel {

    private static final Logger LOG = LoggerFactory.getLogger(OptionMobileViewModel.class);

    public OptionLandLineViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<SubscribedOptions>> getOffer(@NonNull ContractData contractData) {
        return OffreFixeService.getInstance().getOffer(contractData);
    }

    public LiveData<Resource<List<OptionRequest>>> getOptions(@NonNull ContractData contractData) {
        return OffreFixeService.getInstance().getOptions(contractData);
    }

    /**
     * Forwards both the contract and the option chosen on screen to the service, and returns the
     * resulting LiveData.
     */
    public LiveData<Resource<SubscriptionRequest>> getOptionDetails(@NonNull ContractData contractData, @NonNull SubscriptionRequest remoteOption) {
        return OffreFixeService.getInstance().getOptionDetails(contractData, remoteOption);
    }

    public void selectOffer(String offerId) {
        OffreFixeService.getInstance().selectOffer(offerId);
    }

    /**
     * Builds a usage-type Event with the action as its key and the campaign as its value, and
     * sends it through the fixed-line module's event sender.
     */
    public void sendTrackingEvent(String action, String campaign) {
        OffreFixeModule.getInstance().getEventSender().send(Event.newBuilder().usageType().key(action).value(campaign).build());
    }
}
