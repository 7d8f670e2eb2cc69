/*
 * Wraps the fixed-line options REST endpoints in blocking methods that each return either the raw
 * response text or a parsed model. Per-contract methods take the CAS token and line number from a
 * ContractData, send them as the casauthenticationtoken and line headers, and put MOBILE_APP_ID in
 * the {consumer} path segment. Each call builds a fresh service proxy through createService from
 * the stored baseUrl and OkHttpClient, runs it with execute(), then passes the response to
 * readBody (String results) or checkResponse (typed results). The two selected-list methods
 * instead use a base URL the caller supplies, with no auth headers. The client and base URL are
 * fixed at construction and never reassigned.
 */
package com.welvelia.android.selfcare.offre_fixe.ws;

import com.welvelia.android.selfcare.common.a.ContractData;
import com.welvelia.android.selfcare.common.d.BaseHttpClient;
import com.welvelia.android.selfcare.common.d.ServiceConfig;
import com.welvelia.android.selfcare.common.d.ServiceException;
import com.welvelia.android.selfcare.offre_fixe.a.OffreFixeKeys;
import com.welvelia.android.selfcare.offre_fixe.b.OffreFixeCancellationConfirmation;
import com.welvelia.android.selfcare.offre_fixe.b.OffreFixeCancellationValidation;
import com.welvelia.android.selfcare.offre_fixe.b.OffreFixeSubscriptionConfirmation;
import com.welvelia.android.selfcare.offre_fixe.b.OffreFixeSubscriptionValidation;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.a.c_2;
import org.a.d;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * HTTP client for the fixed-line options service. Every method runs its Retrofit call with
 * execute(), which blocks the calling thread, so none of them may run on the Android main thread.
 */
public class OffreFixeHTTPClient extends BaseHttpClient {

    private static final c_2 LOG = d.a(OffreFixeHTTPClient.class);
    /**
     * Key under which getServiceUrl looks up the base URL for the per-contract endpoints. It is
     * computed once for the class.
     */
    private static final String configKey = OffreFixeKeys.buildKey("UNARO");

    /**
     * Fills the {consumer} path segment of every per-contract endpoint, so all calls from this
     * class go out under this one consumer value.
     */
    private static final String MOBILE_APP_ID = "APPLI_MOBILE";

    /**
     * Shared by every call, including the two that use a caller-supplied base URL, so its
     * interceptors and timeouts apply to all of them.
     */
    private final OkHttpClient httpClient;
    /**
     * Base URL for every endpoint that has a {consumer} segment; it is not used by
     * fetchSelectedOptions or fetchSelectedCategories.
     */
    private final String baseUrl;

    /**
     * Retrofit resolves each relative path below against the base URL given to createService; for
     * example, getCategory("APPLI_MOBILE", "X1", ...) requests APPLI_MOBILE/category/X1 under that
     * base URL, and Retrofit URL-encodes path values, so a slash inside a code goes out as %2F.
     */
    public interface HubOptionRetrofitIf {

        /**
         * These two take no token or line header and are resolved against a base URL passed in by
         * the caller.
         */
        @GET("selfcare/options_v2.json")
        Call<ResponseBody> getSelectedOptions();

        /**
         * Its path has no selfcare/ prefix, unlike getSelectedOptions, so the two lists come from
         * different locations under the same base URL.
         */
        @GET("options_v1.json")
        Call<ResponseBody> getSelectedCategories();


        /**
         * Each per-contract endpoint takes the consumer first, then any code, then the token and
         * line headers; callers must keep that argument order.
         */
        @GET("{consumer}/parc")
        Call<ResponseBody> getParc(@Path("consumer") String identApp,
                         @Header("casauthenticationtoken") String casToken,
                         @Header("line") String msisdn);

        @GET("{consumer}/catalog")
        Call<ResponseBody> getCatalog(@Path("consumer") String identApp,
                            @Header("casauthenticationtoken") String casToken,
                            @Header("line") String msisdn);

        @GET("{consumer}/catalog/details")
        Call<ResponseBody> getCatalogDetails(@Path("consumer") String identApp,
                                   @Header("casauthenticationtoken") String casToken,
                                   @Header("line") String msisdn);

        @GET("{consumer}/category/{categoryCode}")
        Call<ResponseBody> getCategory(@Path("consumer") String identApp,
                             @Path("categoryCode") String categoryCode,
                             @Header("casauthenticationtoken") String casToken,
                             @Header("line") String msisdn);

        /**
         * The value passed as categoryCode fills the {optionCode} path segment.
         */
        @GET("{consumer}/option/{optionCode}")
        Call<ResponseBody> getOptionDetails(@Path("consumer") String identApp,
                                  @Path("optionCode") String categoryCode,
                                  @Header("casauthenticationtoken") String casToken,
                                  @Header("line") String msisdn);

        /**
         * The confirmation endpoints are GETs. The matching validation endpoints further down are
         * POSTs.
         */
        @GET("{consumer}/subscription/confirmation/option/{optionCode}")
        Call<OffreFixeSubscriptionConfirmation> confirmationSubscription(@Path("consumer") String identApp,
                                                                         @Path("optionCode") String optionCode,
                                                                         @Header("casauthenticationtoken") String casToken,
                                                                         @Header("line") String msisdn);

        /**
         * Returns a parsed OffreFixeCancellationConfirmation rather than a ResponseBody, so the
         * converter configured by createService decides how the body is read.
         */
        @GET("{consumer}/cancellation/confirmation/option/{optionCode}")
        Call<OffreFixeCancellationConfirmation> confirmationCancellation(@Path("consumer") String identApp,
                                                                         @Path("optionCode") String optionCode,
                                                                         @Header("casauthenticationtoken") String casToken,
                                                                         @Header("line") String msisdn);
        @POST("{consumer}/subscription/validation/option/{optionCode}")
        Call<OffreFixeSubscriptionValidation> validationSubscription(@Path("consumer") String identApp,
                                                                     @Path("optionCode") String optionCode,
                                                                     @Header("casauthenticationtoken") String casToken,
                                                                     @Header("line") String msisdn);

        /**
         * Same shape as validationSubscription, differing only in the cancellation path and the
         * response type.
         */
        @POST("{consumer}/cancellation/validation/option/{optionCode}")
        Call<OffreFixeCancellationValidation> validationCancellation(@Path("consumer") String identApp,
                                                                     @Path("optionCode") String optionCode,
                                                                     @Header("casauthenticationtoken") String casToken,
                                                                     @Header("line") String msisdn);
    }

    /**
     * Reads the base URL from the service configuration under configKey, so the endpoint location
     * depends on that config entry rather than on the caller.
     */
    public OffreFixeHTTPClient(ServiceConfig config, OkHttpClient unaroHttpClient) {
        this.httpClient = unaroHttpClient;
        baseUrl = getServiceUrl(configKey, config);
    }

    /**
     * Takes the base URL as given and never reads config; useful where the endpoint is chosen
     * elsewhere.
     */
    public OffreFixeHTTPClient(ServiceConfig config, OkHttpClient unaroHttpClient, String baseUrl) {
        this.httpClient = unaroHttpClient;
        this.baseUrl = baseUrl;
    }

    /**
     * Récupération et parsing de la liste des options actuellement souscrites
     */
    public String fetchParc(ContractData offreData) throws ServiceException {
        // offreData must not be null: it is dereferenced before the try, so a null gives a
        // NullPointerException rather than a ServiceException.
        String casToken = offreData.getCasToken();
        try {
            // A new service proxy is built on every call, so nothing is cached between requests;
            // the line number is read here rather than up front, so it is not checked before the
            // request is built.
            Call<ResponseBody> mobileOptCall = createService(baseUrl, httpClient, HubOptionRetrofitIf.class).getParc(MOBILE_APP_ID, casToken, offreData.getLine());
            // An HTTP error status does not throw here. Retrofit returns it as an ordinary
            // Response, so it reaches readBody.
            Response<ResponseBody> response = mobileOptCall.execute();
            return readBody(response);
        } catch (IOException e) {
            // Only IOException is caught here, and the exception's detail is not kept, so every
            // network failure reaches the caller with the same message; any ServiceException
            // thrown by readBody passes through unchanged.
            throw new ServiceException("bad network");
        }
    }

    /**
     * Same flow as fetchParc against the catalog path, returning whatever text readBody extracts.
     */
    public String fetchCatalog(ContractData offreData) throws ServiceException {
        String casToken = offreData.getCasToken();
        try {
            Call<ResponseBody> mobileOptCall = createService(baseUrl, httpClient, HubOptionRetrofitIf.class).getCatalog(MOBILE_APP_ID, casToken, offreData.getLine());
            Response<ResponseBody> response = mobileOptCall.execute();
            return readBody(response);
        } catch (IOException e) {
            throw new ServiceException("bad network");
        }
    }

    /**
     * Same flow as fetchCatalog but against catalog/details, with the same headers and consumer
     * value.
     */
    public String fetchCatalogDetails(ContractData offreData) throws ServiceException {
        String casToken = offreData.getCasToken();
        try {
            Call<ResponseBody> mobileOptCall = createService(baseUrl, httpClient, HubOptionRetrofitIf.class).getCatalogDetails(MOBILE_APP_ID, casToken, offreData.getLine());
            Response<ResponseBody> response = mobileOptCall.execute();
            return readBody(response);
        } catch (IOException e) {
            throw new ServiceException("bad network");
        }
    }


    /**
     * categoryCode goes into the path; a null value makes Retrofit fail while building the
     * request, before any network call, so it is not turned into a ServiceException.
     */
    public String fetchCategory(ContractData offreData, String categoryCode) throws ServiceException {
        String casToken = offreData.getCasToken();
        try {
            Call<ResponseBody> mobileOptCall = createService(baseUrl, httpClient, HubOptionRetrofitIf.class).getCategory(MOBILE_APP_ID, categoryCode, casToken, offreData.getLine());
            Response<ResponseBody> response = mobileOptCall.execute();
            return readBody(response);
        } catch (IOException e) {
            throw new ServiceException("bad network");
        }
    }


    /**
     * optionCode is sent as the {optionCode} segment through getOptionDetails, whose parameter
     * carries the categoryCode name.
     */
    public String fetchOptionDetails(ContractData offreData, String optionCode) throws ServiceException {
        String casToken = offreData.getCasToken();
        try {
            Call<ResponseBody> mobileOptCall = createService(baseUrl, httpClient, HubOptionRetrofitIf.class).getOptionDetails(MOBILE_APP_ID, optionCode, casToken, offreData.getLine());
            Response<ResponseBody> response = mobileOptCall.execute();
            return readBody(response);
        } catch (IOException e) {
            throw new ServiceException("bad network");
        }
    }

    /**
     * Unlike the fetch methods, this one returns a typed model and checks the response itself
     * through checkResponse with the inherited logger, instead of going through readBody.
     */
    public OffreFixeSubscriptionConfirmation confirmSubscription(ContractData offreData, String optionCode) throws ServiceException {
        String casToken = offreData.getCasToken();
        try {
            Call<OffreFixeSubscriptionConfirmation> mobileOptCall = createService(baseUrl, httpClient, HubOptionRetrofitIf.class).confirmationSubscription(MOBILE_APP_ID, optionCode, casToken, offreData.getLine());
            Response<OffreFixeSubscriptionConfirmation> response = mobileOptCall.execute();
            // checkResponse runs before body() is read. Retrofit's body() is null for non-2xx
            // responses, so if checkResponse lets such a response through, the caller gets null.
            checkResponse(response, logger);
            return response.body();
        } catch (IOException e) {
            throw new ServiceException("bad network");
        }
    }

    /**
     * Cancellation counterpart of confirmSubscription, with the same check-then-body order and the
     * same null-body case.
     */
    public OffreFixeCancellationConfirmation confirmCancellation(ContractData offreData, String optionCode) throws ServiceException {
        String casToken = offreData.getCasToken();
        try {
            Call<OffreFixeCancellationConfirmation> mobileOptCall = createService(baseUrl, httpClient, HubOptionRetrofitIf.class).confirmationCancellation(MOBILE_APP_ID, optionCode, casToken, offreData.getLine());
            Response<OffreFixeCancellationConfirmation> response = mobileOptCall.execute();
            checkResponse(response, logger);
            return response.body();
        } catch (IOException e) {
            throw new ServiceException("bad network");
        }
    }

    /**
     * Issues the POST validation for the option; the confirmation call is separate, and this
     * method does not require it to have run first.
     */
    public OffreFixeSubscriptionValidation validateSubscription(ContractData offreData, String optionCode) throws ServiceException {
        String casToken = offreData.getCasToken();
        try {
            Call<OffreFixeSubscriptionValidation> mobileOptCall = createService(baseUrl, httpClient, HubOptionRetrofitIf.class).validationSubscription(MOBILE_APP_ID, optionCode, casToken, offreData.getLine());
            Response<OffreFixeSubscriptionValidation> response = mobileOptCall.execute();
            checkResponse(response, logger);
            return response.body();
        } catch (IOException e) {
            throw new ServiceException("bad network");
        }
    }

    /**
     * Same order as validateSubscription: execute, checkResponse, then return the parsed body.
     */
    public OffreFixeCancellationValidation validateCancellation(ContractData offreData, String optionCode) throws ServiceException {
        String casToken = offreData.getCasToken();
        try {
            Call<OffreFixeCancellationValidation> mobileOptCall = createService(baseUrl, httpClient, HubOptionRetrofitIf.class).validationCancellation(MOBILE_APP_ID, optionCode, casToken, offreData.getLine());
            Response<OffreFixeCancellationValidation> response = mobileOptCall.execute();
            checkResponse(response, logger);
            return response.body();
        } catch (IOException e) {
            throw new ServiceException("bad network");
        }
    }

    /**
     * Récupération et parsing de la liste des options actuellement affichées dans l'offli
     */
    public String fetchSelectedOptions(String baseURL) throws ServiceException {
        try {
            // Uses the baseURL argument, not the baseUrl field, and sends no token or line header,
            // so it needs no ContractData.
            Call<ResponseBody> mobileOptCall = createService(baseURL, httpClient, HubOptionRetrofitIf.class).getSelectedOptions();
            Response<ResponseBody> response = mobileOptCall.execute();
            return readBody(response);
        } catch (IOException e) {
            throw new ServiceException("bad network");
        }
    }

    /**
     * Récupération et parsing de la liste des catégorie d'options actuellement affichées dans l'offli
     */
    public String fetchSelectedCategories(String baseURL) throws ServiceException {
        try {
            // Same as fetchSelectedOptions but against options_v1.json; the IOException mapping
            // below gives the same network error message.
            Call<ResponseBody> mobileOptCall = createService(baseURL, httpClient, HubOptionRetrofitIf.class).getSelectedCategories();
            Response<ResponseBody> response = mobileOptCall.execute();
            return readBody(response);
        } catch (IOException e) {
            throw new ServiceException("bad network");
        }
    }

}
