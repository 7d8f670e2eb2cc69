/*
 * Forwards purchase-flow callbacks from many purchase listener interfaces to a PurchaseState that
 * the subclass supplies, with an AppCompatActivity as the host. Most callbacks call
 * getPurchaseState() afresh and pass their arguments unchanged to the state method of the same
 * name. The exceptions are the back press, which falls back to the default activity behaviour when
 * the state declines it, purchase and message requests, which go to the subclass's startPurchase
 * and showMessage, onStepAccountChosen, which is mapped to onStepCompleted, and four empty
 * callbacks. The state must exist before any listener fires.
 */
package com.welvelia.android.selfcare.ott.ui.mobile;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrera.android.services.account.api.data.BaseAccount;
import com.welvelia.android.selfcare.ott.model.ott.OttOffer;
import com.welvelia.android.selfcare.ott.purchase.PurchaseState;
import com.welvelia.android.selfcare.ott.purchase.listener.PurchaseActionListener;
import com.welvelia.android.selfcare.ott.purchase.listener.PurchaseNavigator;
import com.welvelia.android.selfcare.ott.purchase.listener.PurchaseStepListener;
import com.welvelia.android.selfcare.ott.purchase.listener.PurchaseErrorListener;
import com.welvelia.android.selfcare.ott.purchase.listener.PurchaseAccountListener;
import com.welvelia.android.selfcare.ott.purchase.listener.PurchaseOfferListener;
import com.welvelia.android.selfcare.ott.purchase.listener.PurchaseLoadListener;
import com.welvelia.android.selfcare.ott.purchase.listener.PurchaseConfirmListener;
import com.welvelia.android.selfcare.ott.purchase.listener.PurchaseBackListener;
import com.welvelia.android.selfcare.ott.purchase.listener.PurchaseResultListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class OttPurchaseActivityAbstract extends AppCompatActivity implements PurchaseLoadListener,
        PurchaseBackListener,
        PurchaseStepListener,
        PurchaseActionListener,
        PurchaseConfirmListener,
        PurchaseNavigator,
        PurchaseAccountListener,
        PurchaseOfferListener,
        PurchaseResultListener,
        PurchaseErrorListener {

    private static final Logger log = LoggerFactory.getLogger(OttPurchaseActivityAbstract.class);

    /**
     * Not cached: each forwarded callback calls it again, so it must return non-null at any time.
     * Events go to whatever instance it returns at that moment.
     */
    @NonNull
    protected abstract PurchaseState getPurchaseState();

    /**
     * Called only from onPurchaseRequested; the state is not involved in starting the purchase.
     */
    protected abstract void startPurchase(PurchaseState.PurchaseType purchaseType, OttOffer offer, String accountName);

    /**
     * Called only from onMessageRequested, with the title and content passed as given.
     */
    protected abstract void showMessage(String title, String content);

    /**
     * A true return from the state means it consumed the press. False lets the default activity
     * back behaviour run, which may close the activity.
     */
    @Override
    public void onBackPressed() {
        // Delegate back action to purchase state
        if (!getPurchaseState().onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Informational messages are dropped unless a subclass overrides this.
     */
    @Override
    public void onInfoReceived(String message) {

    }

    /**
     * Empty, so the state is not told here that the flow finished.
     */
    @Override
    public void onFlowFinished() {

    }

    @Override
    public void onLoadingStarted() {
        getPurchaseState().onLoadingStarted();
    }

    @Override
    public void onPurchaseRestarted() {
        getPurchaseState().onPurchaseRestarted();
    }

    @Override
    public void onBackToOffers() {
        getPurchaseState().onBackToOffers();
    }

    @Override
    public void onCloseRequested() {
        getPurchaseState().onCloseRequested();
    }

    @Override
    public void onStepStarted(PurchaseState.PurchaseStep currentStep, String currentOfferId) {
        getPurchaseState().onStepStarted(currentStep, currentOfferId);
    }

    /**
     * Only purchaseType is annotated non-null, so startPurchase must cope with a null offer or a
     * null account.
     */
    @Override
    public void onPurchaseRequested(@NonNull PurchaseState.PurchaseType purchaseType, OttOffer currentOffer, String account) {
        startPurchase(purchaseType, currentOffer, account);
    }

    @Override
    public void onOfferSelected(OttOffer selectedOffer) {
        getPurchaseState().onOfferSelected(selectedOffer);
    }

    @Override
    public void onShowOfferTerms(OttOffer selectedOffer) {
        getPurchaseState().onShowOfferTerms(selectedOffer);
    }

    @Override
    public void onOfferConfirmed(OttOffer selectedOffer) {
        getPurchaseState().onOfferConfirmed(selectedOffer);
    }

    @Override
    public void onShowOfferDetails(OttOffer selectedOffer) {
        getPurchaseState().onShowOfferDetails(selectedOffer);
    }

    @Override
    public void onOfferPaymentRequested(@NonNull OttOffer selectedOffer) {
        getPurchaseState().onOfferPaymentRequested(selectedOffer);
    }

    /**
     * Both the account and its details are annotated non-null and reach the state unchanged.
     */
    @Override
    public void onAccountSelected(@NonNull BaseAccount account, @NonNull String accountDetails) {
        getPurchaseState().onAccountSelected(account, accountDetails);
    }

    @Override
    public void onOfferAccountChosen(@NonNull OttOffer currentOffer, @NonNull String accountName) {
        getPurchaseState().onOfferAccountChosen(currentOffer, accountName);
    }

    @Override
    public void onSubscribeOffer(OttOffer currentOffer) {
        getPurchaseState().onSubscribeOffer(currentOffer);
    }

    /**
     * Order start and finish are ignored, so the state never sees these two events from this
     * class.
     */
    @Override
    public void onOrderStarted() {
    }

    @Override
    public void onOrderFinished() {
    }

    /**
     * Routed to onStepCompleted with the account id as the account, so for the state an account
     * choice is the same as completing that step.
     */
    @Override
    public void onStepAccountChosen(@NonNull PurchaseState.PurchaseStep step, @NonNull String accountId) {

        getPurchaseState().onStepCompleted(step, accountId);
    }

    /**
     * Codes pass through with no check here, so their meaning and valid range are left to the
     * state.
     */
    @Override
    public void onStateChanged(final int stateCode) {
        getPurchaseState().onStateChanged(stateCode);
    }

    @Override
    public void onErrorReceived(final int errorCode) {
        getPurchaseState().onErrorReceived(errorCode);
    }

    /**
     * Handled by the subclass rather than the state.
     */
    @Override
    public void onMessageRequested(String title, String content) {
        showMessage(title, content);
    }

    @Override
    public void onPurchaseCompleted() {
        getPurchaseState().onPurchaseCompleted();
    }

    /**
     * Every step callback in this class passes the step and its string straight to the state
     * method of the same name. The string is a result for onStepFailed and onStepResult and an
     * account for the rest.
     */
    @Override
    public void onStepCompleted(PurchaseState.PurchaseStep step, String account) {
        getPurchaseState().onStepCompleted(step, account);
    }

    @Override
    public void onStepFailed(PurchaseState.PurchaseStep step, String result) {
        getPurchaseState().onStepFailed(step, result);
    }

    @Override
    public void onPurchaseCancelled() {
        getPurchaseState().onPurchaseCancelled();
    }

    @Override
    public void onStepResumed(PurchaseState.PurchaseStep step, String account) {
        getPurchaseState().onStepResumed(step, account);
    }

    @Override
    public void onPaymentCancelled() {
        getPurchaseState().onPaymentCancelled();
    }

    @Override
    public void onPaymentCompleted() {
        getPurchaseState().onPaymentCompleted();
    }

    @Override
    public void onStepCancelled(PurchaseState.PurchaseStep step, String account) {
        getPurchaseState().onStepCancelled(step, account);
    }

    @Override
    public void onStepValidated(PurchaseState.PurchaseStep step, String account) {
        getPurchaseState().onStepValidated(step, account);
    }

    @Override
    public void onStepResult(PurchaseState.PurchaseStep step, String result) {
        getPurchaseState().onStepResult(step, result);
    }

    @Override
    public void onStepSkipped(PurchaseState.PurchaseStep step, String account) {
        getPurchaseState().onStepSkipped(step, account);
    }

    @Override
    public void onLoadingFinished() {
        getPurchaseState().onLoadingFinished();
    }

    @Override
    public void onStepRetried(PurchaseState.PurchaseStep step, String account) {
        getPurchaseState().onStepRetried(step, account);
    }
}
