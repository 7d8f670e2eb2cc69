/*
 * Runs a demo of the fixed-offer option service inside a fragment. On start it fetches the
 * subscribed options, the available options and the option groups for the contract passed in its
 * arguments, and appends one text line per result to a layout. Every LiveData result goes through
 * one dispatcher that picks a handler by the runtime type of the payload. Some handlers start
 * follow-up fetches for option details or a category. The subscribe and resiliate buttons start a
 * request whose returned action code either arms the confirm button or reports an outcome, and the
 * service session is cleared on reset or when the view is destroyed.
 */
package com.welvelia.android.selfcare.offre_fixe.ui;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welvelia.android.selfcare.common.a.ContractData;
import com.welvelia.android.selfcare.common.a.Resource;
import com.welvelia.android.selfcare.common.a.ResourceStatus;
import com.welvelia.android.selfcare.common.d.ServiceException;
import com.welvelia.android.selfcare.offre_fixe.OffreFixeService;
import com.welvelia.android.selfcare.offre_fixe.R;
import com.welvelia.android.selfcare.offre_fixe.b.AvailableOptions;
import com.welvelia.android.selfcare.offre_fixe.b.OptionCategory;
import com.welvelia.android.selfcare.offre_fixe.b.OptionDetails;
import com.welvelia.android.selfcare.offre_fixe.b.OptionGroups;
import com.welvelia.android.selfcare.offre_fixe.b.OptionRequest;
import com.welvelia.android.selfcare.offre_fixe.b.OptionSection;
import com.welvelia.android.selfcare.offre_fixe.b.SubscribedOptions;
import com.welvelia.android.selfcare.offre_fixe.b.SubscriptionRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OffreFixeDemoFragment extends Fragment {

    protected static final Logger LOG = LoggerFactory.getLogger(OffreFixeDemoFragment.class);
    /**
     * Argument key under which the caller stores the serializable ContractData that
     * onActivityCreated reads.
     */
    public static final String DATA_KEY = "offre_fixe_data";

    /**
     * Receives one TextView per message from addMessage, so it must be set in onViewCreated before
     * any result arrives.
     */
    protected ViewGroup dataLayout;

    protected Button subscribeButton;
    protected Button resiliateButton;
    /**
     * The confirm button has no listener until a request result with action 4 or 6 arrives, and
     * each such result replaces the previous listener.
     */
    protected Button confirmButton;

    /**
     * Read from the arguments; it stays null when the fragment has none and is passed unchanged to
     * every service call.
     */
    protected ContractData contract;

    private OffreFixeViewModel viewModel;

    /**
     * Holds the latest LiveData from each fetch so onDestroyView can detach the matching observer;
     * each call to loadOptions or a follow-up fetch overwrites the reference.
     */
    private LiveData<Resource<SubscribedOptions>> subscribedOptionsData;
    private LiveData<Resource<AvailableOptions>> availableOptionsData;
    private LiveData<Resource<OptionGroups>> optionGroupsData;
    private LiveData<Resource<OptionCategory>> categoryData;
    private LiveData<Resource<OptionDetails>> optionDetailsData;

    /**
     * Replaced by every button click and by every request result; the confirm listeners read this
     * field when clicked, so they send whatever request is current at that moment.
     */
    private SubscriptionRequest request;

    /**
     * Each method forwards to the OffreFixeService singleton and returns its LiveData unchanged,
     * and no state is kept here; ViewModelProviders only keeps one instance per fragment across
     * configuration changes.
     */
    public static class OffreFixeViewModel extends AndroidViewModel {

        public OffreFixeViewModel(@NonNull Application application) {
            super(application);
        }

        public LiveData<Resource<SubscribedOptions>> getSubscribedOptions(@NonNull ContractData contractData) {
            return OffreFixeService.getInstance().fetchSubscribedOptions(contractData);
        }

        public LiveData<Resource<AvailableOptions>> getAvailableOptions(@NonNull ContractData contractData) {
            return OffreFixeService.getInstance().fetchAvailableOptions(contractData);
        }

        public LiveData<Resource<OptionGroups>> getOptionGroups(@NonNull ContractData contractData) {
            return OffreFixeService.getInstance().fetchOptionGroups(contractData);
        }

        public LiveData<Resource<OptionCategory>> getCategory(@NonNull ContractData contractData, String categoryId) {
            return OffreFixeService.getInstance().fetchCategory(contractData, categoryId);
        }

        public LiveData<Resource<OptionDetails>> getOptionDetails(@NonNull ContractData contractData, String optionId) {
            return OffreFixeService.getInstance().fetchOptionDetails(contractData, optionId);
        }

        /**
         * The result of this call returns to the fragment through requestObserver and then reaches
         * handleRequestResult.
         */
        public LiveData<Resource<SubscriptionRequest>> subscribeOption(@NonNull ContractData contractData, @NonNull SubscriptionRequest request) {
            return OffreFixeService.getInstance().subscribeOption(contractData, request);
        }

        public LiveData<Resource<SubscriptionRequest>> terminateOption(@NonNull ContractData contractData, @NonNull SubscriptionRequest request) {
            return OffreFixeService.getInstance().subscribeOption(contractData, request);
        }

        /**
         * Called both by the reset button and from onDestroyView.
         */
        public void clearSession() {
            OffreFixeService.getInstance().clearSession();
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.offre_fixe_demo_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Data Messages

        dataLayout = (ViewGroup) view.findViewById(R.id.subscribed_data_layout);

        // Events

        view.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the three fetches again; new messages are appended below the old ones
                // because nothing clears dataLayout.
                loadOptions();
            }
        });
        view.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // viewModel is assigned in onActivityCreated, which runs before any click can
                // reach this listener.
                viewModel.clearSession();
            }
        });
        subscribeButton = (Button) view.findViewById(R.id.subscribe_option);
        resiliateButton = (Button) view.findViewById(R.id.resiliate_option);
        confirmButton = (Button) view.findViewById(R.id.confirm_option);

        // Both buttons share one listener, which tells them apart by their tag.
        subscribeButton.setOnClickListener(clickListener);
        resiliateButton.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Contract
        if (getArguments() != null) {
            contract = (ContractData) getArguments().getSerializable(DATA_KEY);
        }

        // This must run before loadOptions, which reads viewModel.
        viewModel = ViewModelProviders.of(this).get(OffreFixeViewModel.class);


        loadOptions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Each field stays null until its fetch has started; the category and details fields stay
        // null unless a handler triggered those fetches.
        if (subscribedOptionsData != null) {
            subscribedOptionsData.removeObserver(subscribedObserver);
        }
        if (availableOptionsData != null) {
            availableOptionsData.removeObserver(availableObserver);
        }
        if (optionGroupsData != null) {
            optionGroupsData.removeObserver(optionGroupsObserver);
        }
        if (categoryData != null) {
            categoryData.removeObserver(categoryObserver);
        }
        if (optionDetailsData != null) {
            optionDetailsData.removeObserver(optionDetailsObserver);
        }

        viewModel.clearSession();
    }

    /* **************************************************** */
    /* LOAD OPTIONS **************************************** */
    /* **************************************************** */

    public void loadOptions() {
        // With the fragment as lifecycle owner, results are delivered only while it is started;
        // the three fetches are independent, so their messages can appear in any order.
        subscribedOptionsData = viewModel.getSubscribedOptions(contract);
        subscribedOptionsData.observe(this, subscribedObserver);

        availableOptionsData = viewModel.getAvailableOptions(contract);
        availableOptionsData.observe(this, availableObserver);

        optionGroupsData = viewModel.getOptionGroups(contract);
        optionGroupsData.observe(this, optionGroupsObserver);
    }

    /**
     * A null resource reports a generic error and stops here. An error status adds its message but
     * does not return, so any data it carries is still handled. The data type picks the handler,
     * and null data matches no instanceof check, so nothing more is shown.
     */
    private void handleResource(final Resource dataResource) {
        if (dataResource == null) {
            showUnknownError();
            return;
        }
        if (dataResource.status == ResourceStatus.error) {
            showError(dataResource.message);
        }
        if (dataResource.data instanceof SubscribedOptions) {
            handleSubscribedOptions((SubscribedOptions)dataResource.data);
        }
        if (dataResource.data instanceof AvailableOptions) {
            handleAvailableOptions((AvailableOptions) dataResource.data);
        }
        if (dataResource.data instanceof OptionGroups) {
            handleOptionGroups((OptionGroups) dataResource.data);
        }
        if (dataResource.data instanceof OptionCategory) {
            handleCategory((OptionCategory) dataResource.data);
        }
        if (dataResource.data instanceof OptionDetails) {
            handleOptionDetails((OptionDetails) dataResource.data);
        }
        if (dataResource.data instanceof SubscriptionRequest) {
            handleRequestResult((SubscriptionRequest)dataResource.data);
        }
    }

    private void handleSubscribedOptions(SubscribedOptions data) {
        if (data == null) {
            return;
        }
        addMessage("Nombre d'options souscrites - " + " - " + data.getType().name()
                + " - " + data.getOptions().size());
        // Details are fetched only for the first subscribed option; an empty list triggers no
        // follow-up fetch.
        if (data.getOptions().size() > 0) {
            optionDetailsData = viewModel.getOptionDetails(contract, data.getOptions().get(0).getId());
            optionDetailsData.observe(this, optionDetailsObserver);
        }
    }

    private void handleAvailableOptions(AvailableOptions data) {
        if (data == null) {
            return;
        }
        String type = data.getType().name();
        // The count shown is the number of references of the first available option, not the
        // number of options; with no options it reports 0.
        if (data.getOptions().size() > 0) {
            addMessage("Nombre d'options disponible - " + " - " + type
                    + " - " + data.getOptions().get(0).getReferences().size());
        }
        else {
            addMessage("Nombre d'options disponible - " + " - " + type
                    + " - " + 0);
        }
        // The category fetch needs at least two references; for example, 3 references fetch the
        // category whose id is that of the first reference, while a single reference fetches
        // nothing.
        if (data.getOptions().size() > 0 && data.getOptions().get(0).getReferences().size() > 1) {
            categoryData = viewModel.getCategory(contract, data.getOptions().get(0).getReferences().get(0).getId());
            categoryData.observe(this, categoryObserver);
        }
    }

    private void handleOptionGroups(OptionGroups data) {
        if (data == null) {
            return;
        }
        String type = data.getType().name();
        int count = 0;
        // Sums the options over every category of every section; sections whose categories hold 3,
        // 4 and 1 options give a count of 8.
        for (OptionSection sec : data.getSections()) {
            for (OptionCategory cat : sec.getCategories()) {
                count += cat.getOptions().size();
            }
        }
        addMessage("Nombre d'options détaillées disponibles - " + " - " + type
                + " - " + count);
    }

    private void handleCategory(OptionCategory data) {
        if (data == null) {
            return;
        }
        String type = data.getType().name();
        String msg = "Nombre d'options dans category - " + data.getName();
        addMessage(msg + " - " + type
                + " - " + data.getOptions().size());
    }

    private void handleOptionDetails(OptionDetails data) {
        if (data == null) {
            return;
        }
        String type = data.getType().name();
        String msg = "Details option  - " + data.getName();
        addMessage(msg + " - " + type + " - recus sans erreur");
    }

    private void handleRequestResult(SubscriptionRequest data) {
        request = data;
        // Each action code is one step of a subscription or termination request
        switch (request.getAction()) {
            case 4:
                // A non-null check result arms the confirm button. Its click sends the current
                // request through subscribeOption, and the reply comes back to this method through
                // requestObserver.
                if (request.checkSubscription(request.getOptionRequest()) != null) {
                    addMessage("prêt à souscrire option " + request.getOptionRequest().getId());
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addMessage("souscription en cours...");
                            viewModel.subscribeOption(contract, request).observe(OffreFixeDemoFragment.this,
                                    requestObserver);
                        }
                    });
                }
                else {
                    addMessage("une erreur est survenue");
                }
                break;
            case 8:
                // A null confirmation result falls through to the generic error line, and the
                // confirm button keeps whatever listener it had.
                if (request.confirmSubscription(request.getOptionRequest()) != null) {
                    addMessage("option " + request.getOptionRequest().getId() + " souscrite");

                } else {
                    addMessage("une erreur est survenue");
                }
                break;

            case 6:
                // Mirrors case 4, except that the armed confirm button sends the current request
                // through terminateOption.
                if (request.checkTermination(request.getOptionRequest()) != null) {
                    addMessage("prêt à annuler option " + request.getOptionRequest().getId());

                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addMessage("resiliation en cours...");
                            viewModel.terminateOption(contract, request).observe(
                                    OffreFixeDemoFragment.this, requestObserver);
                        }
                    });

                } else {
                    addMessage("une erreur est survenue");
                }
                break;

            case 10:
                // Same pattern as case 8, reporting the option id from the stored request when the
                // confirmation result is non-null.
                if (request.confirmTermination(request.getOptionRequest()) != null) {
                    addMessage("option " + request.getOptionRequest().getId() + " annnulée");

                } else {
                    addMessage("une erreur est survenue");
                }
                break;
        }
    }

    /**
     * Creates a fresh TextView on each call and appends it, so messages pile up in arrival order;
     * this needs dataLayout and a non-null context, meaning the fragment is attached and its view
     * exists.
     */
    private void addMessage(final String message) {
        TextView view = new TextView(getContext());
        view.setText(message);
        dataLayout.addView(view);
    }

    /* **************************************************** */
    /* ERRORS ********************************************** */
    /* **************************************************** */

    public void showUnknownError() {
        showError(null);
    }

    /**
     * A null exception adds the generic error line, and a ServiceException shows its code and
     * description joined by a dash; any other Throwable adds nothing.
     */
    public void showError(Throwable exception) {
        if (exception == null) {
            addMessage("une erreur est survenue");
        }
        else if (exception instanceof ServiceException){
            ServiceException bmpe = (ServiceException) exception;
            addMessage(bmpe.getCode() + "-" + bmpe.getDescription());
        }
    }

    /* **************************************************** */
    /* LISTENERS ******************************************* */
    /* **************************************************** */

    private Observer<Resource<SubscribedOptions>> subscribedObserver = new Observer<Resource<SubscribedOptions>>() {
        @Override
        public void onChanged(@Nullable Resource<SubscribedOptions> subscribedOptionsResource) {
            handleResource(subscribedOptionsResource);
        }
    };

    /**
     * Each observer only forwards to handleResource; keeping them as separate fields lets
     * onDestroyView remove each one by reference.
     */
    private Observer<Resource<AvailableOptions>> availableObserver = new Observer<Resource<AvailableOptions>>() {
        @Override
        public void onChanged(@Nullable Resource<AvailableOptions> availableOptionsResource) {
            handleResource(availableOptionsResource);
        }
    };

    private Observer<Resource<OptionGroups>> optionGroupsObserver = new Observer<Resource<OptionGroups>>() {
        @Override
        public void onChanged(@Nullable Resource<OptionGroups> optionGroupsResource) {
            handleResource(optionGroupsResource);
        }
    };

    private Observer<Resource<OptionCategory>> categoryObserver = new Observer<Resource<OptionCategory>>() {
        @Override
        public void onChanged(@Nullable Resource<OptionCategory> optionCategoryResource) {
            handleResource(optionCategoryResource);
        }
    };

    private Observer<Resource<OptionDetails>> optionDetailsObserver = new Observer<Resource<OptionDetails>>() {
        @Override
        public void onChanged(@Nullable Resource<OptionDetails> optionDetailsResource) {
            handleResource(optionDetailsResource);
        }
    };

    /**
     * Shared by every subscribe and terminate call, including those started from the confirm
     * button, so all request results go through the same dispatch.
     */
    private Observer<Resource<SubscriptionRequest>> requestObserver = new Observer<Resource<SubscriptionRequest>>() {
        @Override
        public void onChanged(@Nullable Resource<SubscriptionRequest> optionRequestResource) {
            handleResource(optionRequestResource);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is cast to String and compared with "s"; any other tag takes the termination
            // branch.
            String tag = (String)view.getTag();
            OptionRequest optionRequest = new OptionRequest();
            // Each click builds a new request and overwrites the field, replacing whatever request
            // an armed confirm button would have sent.
            request = new SubscriptionRequest();

            if (tag.equals("s")) {
                optionRequest.setOptionId("ALG-2H");
                // The returned action code, not this initial one, selects the branch in
                // handleRequestResult when the result arrives.
                request.setAction(1, optionRequest);
                addMessage("eligibilite souscription en cours...");
                viewModel.subscribeOption(contract, request).observe(OffreFixeDemoFragment.this,
                        requestObserver);
            }
            else {
                optionRequest.setOptionId("GOOGLEPLAY");
                // The resiliate path sets action 2 and sends the request through terminateOption,
                // reporting through the same requestObserver as the subscribe path.
                request.setAction(2, optionRequest);
                addMessage("eligibilite resiliation en cours...");
                viewModel.terminateOption(contract, request).observe(OffreFixeDemoFragment.this,
                        requestObserver);
            }
        }
    };
}
