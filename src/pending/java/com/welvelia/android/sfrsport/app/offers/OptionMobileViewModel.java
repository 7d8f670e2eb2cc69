/*
 * Thin pass-through view model for mobile options. Each call fetches the repository provider or
 * module singleton and either returns its result or forwards the selection. Most methods return
 * LiveData wrapping a Resource, while getOptionDetails returns its value directly from the
 * provider.
 */
package com.welvelia.android.sfrsport.app.offers;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.dalrera.android.services.common.api.data.Event;
import com.welvelia.android.selfcare.common.model.ContractData;
import com.welvelia.android.selfcare.common.model.Resource;
import com.welvelia.android.selfcare.offre_mobile.OffreMobileModule;
import com.welvelia.android.selfcare.offre_mobile.OffreMobileRepositoryProvider;
import com.welvelia.android.selfcare.offre_mobile.model.OffreMobileEligibility;
import com.welvelia.android.selfcare.offre_mobile.model.OffreMobileOptionDetails;
import com.welvelia.android.selfcare.offre_mobile.model.OffreMobileOptionsToSubscribe;
import com.welvelia.android.selfcare.offre_mobile.model.OffreMobileSubscribedOptions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OptionMobileViewModel extends AndroidViewModel {

    private static final Logger LOG = LoggerFactory.getLogger(OptionMobileViewModel.class);

    public OptionMobileViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<OffreMobileSubscribedOptions>> getOffer(@NonNull ContractData contractData) {
        return OffreMobileRepositoryProvider.getInstance().getOffer(contractData);
    }

    public LiveData<Resource<OffreMobileOptionsToSubscribe>> getOptions(@NonNull ContractData contractData) {
        return OffreMobileRepositoryProvider.getInstance().getOptions(contractData);
    }

    /**
     * Returns the provider's object synchronously rather than as LiveData, so the caller gets the
     * value in the same call.
     */
    public OffreMobileOptionDetails getOptionDetails(OffreMobileEligibility value) {
        return OffreMobileRepositoryProvider.getInstance().getOptionDetails(value);
    }

    /**
     * Forwards the eligibility chosen on screen, together with the contract, to the provider and
     * returns the LiveData it gives back.
     */
    public LiveData<Resource<OffreMobileEligibility>> getOptionResult(@NonNull ContractData mContractData, @NonNull OffreMobileEligibility offreMobileEligibility) {
        return OffreMobileRepositoryProvider.getInstance().getOptionResult(mContractData, offreMobileEligibility);
    }

    public void selectOffer(String optionId) {
        OffreMobileRepositoryProvider.getInstance().selectOffer(optionId);
    }

    /**
     * Builds a usage-type Event with the action as its key and the campaign as its value, and
     * sends it through the mobile module's event sender.
     */
    public void sendTrackingEvent(String action, String campaign) {
        OffreMobileModule.getInstance().getEventSender().send(Event.newBuilder().usageType().key(action).value(campaign).build());
    }
}
