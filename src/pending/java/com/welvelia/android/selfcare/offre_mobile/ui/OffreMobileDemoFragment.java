/*
 * Shows a mobile-options screen that loads a contract's subscribed options and the options it can
 * still subscribe to, then lets the user run a subscription or resiliation check and confirm it.
 * The fragment reads the contract from its arguments, gets a view model, and observes two LiveData
 * streams. Their results, and later eligibility results, all pass through handleResult, which
 * writes each outcome as a new TextView appended to one layout. Clicking subscribe or resiliate
 * builds an eligibility request and sends it through the view model. The returned eligibility is
 * kept in a field and, when eligible, arms the confirm button to send it again.
 */
package com.welvelia.android.selfcare.offre_mobile.ui;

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
import com.welvelia.android.selfcare.offre_mobile.R;
import com.welvelia.android.selfcare.offre_mobile.a.OffreMobileMessages;
import com.welvelia.android.selfcare.offre_mobile.b.OffreMobileDevice;
import com.welvelia.android.selfcare.offre_mobile.b.OffreMobileEligibility;
import com.welvelia.android.selfcare.offre_mobile.b.OffreMobileOffer;
import com.welvelia.android.selfcare.offre_mobile.b.OffreMobileOptionDetail;
import com.welvelia.android.selfcare.offre_mobile.b.OffreMobileOptionItem;
import com.welvelia.android.selfcare.offre_mobile.b.OffreMobileOptionsResult;
import com.welvelia.android.selfcare.offre_mobile.b.OffreMobileOptionsToSubscribe;
import com.welvelia.android.selfcare.offre_mobile.b.OffreMobileSubscribedOptions;
import com.welvelia.android.selfcare.offre_mobile.b.OffreMobileSubscription;
import com.welvelia.android.selfcare.offre_mobile.OffreMobileRepositoryProvider;

import java.util.ArrayList;
import java.util.List;

import org.a.c_2;
import org.a.d;

public class OffreMobileDemoFragment extends Fragment {

    protected static final c_2 LOG = d.a(OffreMobileDemoFragment.class);

    /**
     * Bundle key under which the caller puts a Serializable ContractData; onActivityCreated reads
     * it back with getSerializable.
     */
    public static final String ARG_OFFRE_DATA = "offre_mobile_data";

    /**
     * Stays null when the fragment has no arguments, and every view model call passes it as it is.
     */
    protected ContractData offreData;

    /**
     * Every message is appended here as a new TextView and none is removed, so the layout grows
     * with each result.
     */
    protected ViewGroup subscribedDataLayout;
    protected TextView subscribedTitle;
    protected Button subscribeButton;
    protected Button resiliateButton;
    /**
     * Has no listener until an eligible result reaches handleEligibility, so tapping it earlier
     * does nothing.
     */
    protected Button confirmButton;

    private OffreMobileViewModel viewModel;

    /**
     * Kept so that onDestroyView can detach the same observers that loadData attached.
     */
    private LiveData<Resource<OffreMobileSubscribedOptions>> subscriptionData;
    private LiveData<Resource<OffreMobileOptionsToSubscribe>> optionsData;

    /**
     * Latest eligibility: replaced by each subscribe or resiliate click, then by each eligibility
     * result the observer delivers.
     */
    private OffreMobileEligibility eligibility;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.offre_mobile_demo_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        subscribedDataLayout = getView().findViewById(R.id.subscribed_data_layout);
        subscribedTitle = getView().findViewById(R.id.subscribed_title);
        subscribeButton = getView().findViewById(R.id.subscribe_option);
        resiliateButton = getView().findViewById(R.id.resiliate_option);
        confirmButton = getView().findViewById(R.id.confirm_option);

        // Both buttons share one listener, which tells them apart by the view tag.
        subscribeButton.setOnClickListener(optionClickListener);
        resiliateButton.setOnClickListener(optionClickListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            offreData = (ContractData) getArguments().getSerializable(ARG_OFFRE_DATA);
        }

        // The view model must exist before loadData runs, since loadData calls it;
        // ViewModelProviders returns the same instance for this fragment across configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(OffreMobileViewModel.class);

        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The LiveData fields are still null if loadData never ran, so each one is checked before
        // its observer is removed.
        if (subscriptionData != null) {
            subscriptionData.removeObserver(subscriptionObserver);
        }
        if (optionsData != null) {
            optionsData.removeObserver(optionsObserver);
        }

        viewModel.clear();
    }

    /**
     * Starts both fetches; each observer is bound to the fragment's lifecycle and passes every
     * emitted Resource to handleResult.
     */
    public void loadData() {
        subscriptionData = viewModel.fetchSubscriptionData(offreData);
        subscriptionData.observe(this, subscriptionObserver);

        optionsData = viewModel.fetchOptionsData(offreData);
        optionsData.observe(this, optionsObserver);
    }

    /**
     * A fresh TextView is made for each message, so messages stack in arrival order instead of
     * replacing one another.
     */
    private void showMessage(String message) {
        final TextView textView = new TextView(getContext());
        textView.setText(message);
        subscribedDataLayout.addView(textView);
    }


    // OnClickListener

    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag comes from the layout and is cast to String; "s" selects subscription, and
            // any other value takes the resiliation branch.
            String tag = (String) view.getTag();

            OffreMobileOptionDetail detail = new OffreMobileOptionDetail();
            eligibility = new OffreMobileEligibility();

            if (tag.equals("s")) {
                detail.setCode("P107");
                // Both branches use the same option code and differ only in the situation number,
                // 1 here and 2 below, which the view model passes on with the request.
                eligibility.setSituation(1, detail);

                showMessage("eligibilite souscription en cours...");
                // Each click observes a new LiveData with the same observer, so the result of
                // every request reaches handleEligibility.
                viewModel.subscribe(offreData, eligibility).observe(OffreMobileDemoFragment.this, eligibilityObserver);

            } else {
                detail.setCode("P107");
                eligibility.setSituation(2, detail);

                showMessage("eligibilite resiliation en cours...");
                viewModel.unsubscribe(offreData, eligibility).observe(OffreMobileDemoFragment.this, eligibilityObserver);
            }
        }
    };


    // Resources Observers

    private Observer<Resource<OffreMobileSubscribedOptions>> subscriptionObserver = new Observer<Resource<OffreMobileSubscribedOptions>>() {
        @Override
        public void onChanged(@Nullable Resource<OffreMobileSubscribedOptions> resource) {
            handleResult(resource);
        }
    };

    private Observer<Resource<OffreMobileOptionsToSubscribe>> optionsObserver = new Observer<Resource<OffreMobileOptionsToSubscribe>>() {
        @Override
        public void onChanged(@Nullable Resource<OffreMobileOptionsToSubscribe> resource) {
            handleResult(resource);
        }
    };

    private Observer<Resource<OffreMobileEligibility>> eligibilityObserver = new Observer<Resource<OffreMobileEligibility>>() {
        @Override
        public void onChanged(@Nullable Resource<OffreMobileEligibility> resource) {
            handleResult(resource);
        }
    };

    /**
     * A null resource shows the default error and stops. An error status shows its error, but the
     * data is still examined afterwards, so a resource carrying both an error and data adds two
     * messages.
     */
    private void handleResult(Resource resource) {

        if (resource == null) {
            showDefaultError();
            return;
        }
        if (resource.status == ResourceStatus.error) {
            showError(resource.error);
        }

        // Dispatch goes by the runtime type of data, so the raw Resource type is enough here; data
        // of any other type, or null data, adds nothing.
        if (resource.data instanceof OffreMobileOptionsResult) {
            OffreMobileOptionsResult optionsResult = (OffreMobileOptionsResult) resource.data;
            showOptionsResult(optionsResult);
        }
        if (resource.data instanceof OffreMobileEligibility) {
            OffreMobileEligibility eligibility = (OffreMobileEligibility) resource.data;
            handleEligibility(eligibility);
        }
    }

    private void showOptionsResult(OffreMobileOptionsResult optionsResult) {
        if (optionsResult != null) {
            // Example: an options-to-subscribe result with type name X and 3 options shows "Nombre
            // d'options à souscrire  - X - 3". For subscribed options the prefix already ends in a
            // dash, which gives "Nombre d'options souscrites -  - X - 3".
            String categoryCode = optionsResult.getType().name();
            String resultName = "";
            if (optionsResult instanceof OffreMobileSubscribedOptions) {
                resultName = "Nombre d'options souscrites - ";
            } else if (optionsResult instanceof OffreMobileOptionsToSubscribe) {
                resultName = "Nombre d'options à souscrire ";
            }
            String message = resultName + " - " + categoryCode + " - " + optionsResult.getOptions().size();
            showMessage(message);
        }
    }

    private void handleEligibility(OffreMobileEligibility eligibility) {
        // The received eligibility replaces the stored one, so the confirm listener set below
        // sends this returned object rather than the one built on the click.
        this.eligibility = eligibility;

        // Only situations 4, 6, 8 and 10 produce output; any other value reaches the empty default
        // and shows nothing.
        switch (eligibility.getSituation()) {
            case 4:
            case 6:
                OffreMobileSubscription subscription = eligibility.getSubscription(eligibility.getOption());

                if (subscription != null) {
                    if (subscription.isEligible()) {
                        if (eligibility.isResiliation()) {
                            showMessage(OffreMobileMessages.buildResiliationMessage(getContext(), subscription));
                        } else {
                            List<String> dataOptLabels = null;
                            // dataOptLabels stays null when there are no data options. Otherwise
                            // it holds only the labels of codes the repository resolves, so three
                            // items with one unknown code give two labels.
                            if (subscription.getDataOptions() != null && subscription.getDataOptions().size() >= 1) {
                                dataOptLabels = new ArrayList<>();
                                for (OffreMobileOptionItem optionItem : subscription.getDataOptions()) {
                                    OffreMobileOptionDetail optionDetail = viewModel.getOptionDetail(optionItem.getCode());
                                    if (optionDetail != null) {
                                        dataOptLabels.add(optionDetail.getLabel());
                                    }
                                }
                            }
                            showMessage(OffreMobileMessages.buildSubscriptionMessage(getContext(), eligibility.getOption(), subscription, dataOptLabels, "ma ligne"));
                        }

                        // Each eligible result installs a new listener, replacing the previous one
                        // on the same button.
                        confirmButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Reads the field at click time instead of a captured value, so a
                                // later eligibility result changes what this click sends.
                                if (OffreMobileDemoFragment.this.eligibility.isResiliation()) {
                                    showMessage("resiliation en cours...");
                                    viewModel.unsubscribe(offreData, OffreMobileDemoFragment.this.eligibility).observe(OffreMobileDemoFragment.this, eligibilityObserver);
                                } else {
                                    showMessage("souscription en cours...");
                                    viewModel.subscribe(offreData, OffreMobileDemoFragment.this.eligibility).observe(OffreMobileDemoFragment.this, eligibilityObserver);
                                }
                            }
                        });

                    } else {
                        // When the subscription is not eligible, its own message text is shown and
                        // the confirm button keeps whatever listener it already had.
                        showMessage(subscription.getMessage());
                    }
                } else {
                    showMessage("une erreur est survenue");
                }
                break;
            case 8:
            case 10:
                // For situations 8 and 10, a resiliation shows the offer for the option and a
                // subscription shows the device label. Each falls back to the generic error text
                // when its lookup returns null.
                if (eligibility.isResiliation()) {
                    OffreMobileOffer offer = eligibility.getOffer(eligibility.getOption());
                    if (offer != null) {
                        showMessage(OffreMobileMessages.buildOfferMessage(getContext(), offer));
                    } else {
                        showMessage("une erreur est survenue");
                    }
                } else {
                    OffreMobileDevice device = eligibility.getDevice(eligibility.getOption());
                    if (device != null) {
                        showMessage(OffreMobileMessages.buildDeviceMessage(requireContext(), device.getLabel(), "line "));
                    } else {
                        showMessage("une erreur est survenue");
                    }
                }
                break;
            default:
        }


    }

    /**
     * Passes null so that showError prints the generic error text.
     */
    public void showDefaultError() {
        showError((Throwable) null);
    }

    /**
     * A ServiceException shows its code and message joined by a dash; a null error shows the
     * generic text.
     */
    public void showError(Throwable error) {
        if (error == null) {
            showMessage("une erreur est survenue");
        } else if (error instanceof ServiceException) {
            ServiceException exception = (ServiceException) error;
            showMessage(exception.getErrorCode() + "-" + exception.getErrorMessage());
        }
    }


    /**
     * Holds no fields of its own; every method forwards to the shared instance returned by
     * OffreMobileRepositoryProvider.getInstance().
     */
    public static class OffreMobileViewModel extends AndroidViewModel {

        public OffreMobileViewModel(@NonNull Application application) {
            super(application);
        }

        public LiveData<Resource<OffreMobileSubscribedOptions>> fetchSubscriptionData(@NonNull ContractData offreData) {
            return OffreMobileRepositoryProvider.getInstance().fetchSubscribedOptions(offreData);
        }

        public LiveData<Resource<OffreMobileOptionsToSubscribe>> fetchOptionsData(@NonNull ContractData offreData) {
            return OffreMobileRepositoryProvider.getInstance().fetchOptionsToSubscribe(offreData);
        }

        public OffreMobileSubscribedOptions getSubscribedOptions() {
            return OffreMobileRepositoryProvider.getInstance().getSubscribedOptions();
        }

        public OffreMobileOptionsToSubscribe getOptionsToSubscribe() {
            return OffreMobileRepositoryProvider.getInstance().getOptionsToSubscribe();
        }

        public OffreMobileOptionDetail getOptionDetail(String optionCode) {
            return OffreMobileRepositoryProvider.getInstance().getOptionDetail(optionCode);
        }

        public void clear() {
            OffreMobileRepositoryProvider.getInstance().clear();
        }

        /**
         * subscribe and unsubscribe make the same call; the action to run is carried by the
         * situation set on the eligibility.
         */
        public LiveData<Resource<OffreMobileEligibility>> subscribe(@NonNull ContractData contractData, @NonNull OffreMobileEligibility eligibility) {
            return OffreMobileRepositoryProvider.getInstance().processEligibility(contractData, eligibility);
        }

        public LiveData<Resource<OffreMobileEligibility>> unsubscribe(@NonNull ContractData contractData, @NonNull OffreMobileEligibility eligibility) {
            return OffreMobileRepositoryProvider.getInstance().processEligibility(contractData, eligibility);
        }
    }

}
