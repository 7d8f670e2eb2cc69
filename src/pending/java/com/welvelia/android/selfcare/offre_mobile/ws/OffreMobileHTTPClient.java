/*
 * Wraps the mobile-options web service behind blocking calls. Each method builds a fresh Retrofit
 * proxy of HubOptionRetrofitIf from the shared OkHttpClient and a base URL, then runs the request
 * with execute() on the calling thread. Most calls send the CAS token from ContractData as a
 * header, and send APP_NAME, the lineNumber field and the contract's line as query parameters.
 * Methods that return a String hand back the raw body through getBodyAsString. Typed methods first
 * pass the response to checkResponse with errorHandler and then return the parsed body. Any
 * IOException becomes a ServiceException with the message "bad network".
 */
package com.welvelia.android.selfcare.offre_mobile.ws;

import com.welvelia.android.selfcare.common.model.ContractData;
import com.welvelia.android.selfcare.common.http.BaseHttpClient;
import com.welvelia.android.selfcare.common.http.ServiceConfig;
import com.welvelia.android.selfcare.common.http.ServiceException;
import com.welvelia.android.selfcare.offre_mobile.config.OffreMobileConfig;
import com.welvelia.android.selfcare.offre_mobile.model.OffreMobileDevice;
import com.welvelia.android.selfcare.offre_mobile.model.OffreMobileOffer;
import com.welvelia.android.selfcare.offre_mobile.model.OffreMobileOptionDetail;
import com.welvelia.android.selfcare.offre_mobile.model.OffreMobileOptionType;
import com.welvelia.android.selfcare.offre_mobile.model.OffreMobileSubscription;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class OffreMobileHTTPClient extends BaseHttpClient {

    /**
     * Every proxy created in the methods below shares this client, so its interceptors, timeouts
     * and connection pool apply to all requests.
     */
    private final OkHttpClient okHttpClient;

    /**
     * Paths here are relative, so they resolve against the base URL given to createService. The
     * two no-argument GETs send no token header and no query parameters.
     */
    public interface HubOptionRetrofitIf {

        @GET("options.json")
        Call<ResponseBody> getOptions(@Header("casauthenticationtoken") String bouygAuthentication, @Query("full") boolean full, @Query("retrieveOptions") int retrieveOptions, @Query("canal") String canal, @Query("surfDate") String surfDate, @Query("ligne") String ligne);

        @GET("selfcare/options_mobile_v1.json")
        Call<ResponseBody> getSelectedOptions();

        @GET("options_v1.json")
        Call<ResponseBody> getSelectedCategories();

        @GET("option/{code}.json")
        Call<OffreMobileOptionDetail> getOptionDetails(@Header("casauthenticationtoken") String bouygAuthentication, @Path(value = "code") String code, @Query("full") boolean full, @Query("retrieveOptions") int retrieveOptions, @Query("canal") String canal, @Query("surfDate") String surfDate, @Query("ligne") String ligne);

        @GET("eligibilite/{code}.json")
        Call<OffreMobileSubscription> eligibilite(@Header("casauthenticationtoken") String bouygAuthentication, @Path(value = "code") String code, @Query("typeActe") String type, @Query("canal") String canal, @Query("surfDate") String surfDate, @Query("ligne") String ligne);

        @POST("souscription.json")
        Call<OffreMobileDevice> subscription(@Header("casauthenticationtoken") String bouygAuthentication, @Body RequestBody data, @Query("canal") String canal, @Query("surfDate") String surfDate, @Query("ligne") String ligne);

        @POST("resiliation.json")
        Call<OffreMobileOffer> resiliation(@Header("casauthenticationtoken") String bouygAuthentication, @Body RequestBody data, @Query("canal") String canal, @Query("surfDate") String surfDate, @Query("ligne") String ligne);
    }

    /**
     * Passed as the typeActe query parameter of eligibilite: checkEligibility sends "S" and
     * checkResignationEligibility sends "R".
     */
    public static final String TYPE_SUBSCRIPTION = "S";
    public static final String TYPE_TERMINATION = "R";

    /**
     * Shall we retrieve full subscription details ?
     */
    public static final int RETRIEVE_OPTIONS_NONE = 0;
    /**
     * Sent as the retrieveOptions query parameter: getOptions2 sends 0 and getOptionsWithDetails
     * sends 1.
     */
    public static final int RETRIEVE_OPTIONS_ALL = 1;


    /**
     * Sent as the canal query parameter on every call that takes one.
     */
    private static final String APP_NAME = "APPLI_MOBILE";
    private static final Logger LOGGER = LoggerFactory.getLogger(OffreMobileHTTPClient.class);
    private static final String SERVICE_KEY = OffreMobileConfig.resolve("UOFM");
    private final String baseUrl;
    private final String lineNumber;


    /**
     * Builds the base URL with an extra "options" argument to buildUrl, unlike the other
     * constructor. lineNumber is left null.
     */
    public OffreMobileHTTPClient(ServiceConfig serviceConfig, OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        this.baseUrl = buildUrl(SERVICE_KEY, serviceConfig, "options");
        this.lineNumber = null;
    }

    /**
     * Builds the base URL from SERVICE_KEY and the config alone, and keeps lineNumber for the
     * surfDate query parameter.
     */
    public OffreMobileHTTPClient(ServiceConfig serviceConfig, OkHttpClient okHttpClient, String lineNumber) {
        this.okHttpClient = okHttpClient;
        this.baseUrl = buildUrl(SERVICE_KEY, serviceConfig);
        this.lineNumber = lineNumber;
    }


    /**
     * Fetches the option list with full=false and retrieveOptions=0. The body is returned
     * unparsed, and checkResponse is not called here.
     */
    public String getOptions2(ContractData contractData) throws ServiceException {
        final String data;
        final String cas = contractData.getCasToken();
        try {
            HubOptionRetrofitIf okHubOptionRetrofitIf = createService(baseUrl, okHttpClient, HubOptionRetrofitIf.class);
            Response<ResponseBody> response = okHubOptionRetrofitIf.getOptions(cas, false, RETRIEVE_OPTIONS_NONE, APP_NAME, lineNumber, contractData.getLine()).execute();
            data = getBodyAsString(response);
        } catch (IOException ioe) {
            throw new ServiceException("bad network");
        }
        return data;
    }


    /**
     * Same request as getOptions2, except retrieveOptions is 1 (RETRIEVE_OPTIONS_ALL). The body is
     * still returned as a raw string.
     */
    public String getOptionsWithDetails(ContractData contractData) throws ServiceException {
        final String data;
        final String cas = contractData.getCasToken();
        try {
            HubOptionRetrofitIf okHubOptionRetrofitIf = createService(baseUrl, okHttpClient, HubOptionRetrofitIf.class);
            Response<ResponseBody> response = okHubOptionRetrofitIf.getOptions(cas, false, RETRIEVE_OPTIONS_ALL, APP_NAME, lineNumber, contractData.getLine()).execute();
            data = getBodyAsString(response);
        } catch (IOException ioe) {
            throw new ServiceException("bad network");
        }
        return data;
    }


    /**
     * The baseUrl parameter hides the field, so this request goes to the URL the caller passes in,
     * not to the one built in the constructor.
     */
    public String getSelectedOptions2(String baseUrl) throws ServiceException {
        final String data;
        try {
            HubOptionRetrofitIf okHubOptionRetrofitIf = createService(baseUrl, okHttpClient, HubOptionRetrofitIf.class);
            Response<ResponseBody> response = okHubOptionRetrofitIf.getSelectedOptions().execute();
            data = getBodyAsString(response);
        } catch (IOException ioe) {
            throw new ServiceException("bad network");
        }
        return data;
    }


    /**
     * Asks the eligibilite endpoint whether option id can be subscribed, with typeActe "S". Errors
     * found by checkResponse surface before the body is returned.
     */
    public OffreMobileSubscription checkEligibility(ContractData contractData, String id) throws ServiceException {
        final String cas = contractData.getCasToken();
        try {
            HubOptionRetrofitIf okHubOptionRetrofitIf = createService(baseUrl, okHttpClient, HubOptionRetrofitIf.class);
            Response<OffreMobileSubscription> response = okHubOptionRetrofitIf.eligibilite(cas, id, TYPE_SUBSCRIPTION, APP_NAME, lineNumber, contractData.getLine()).execute();
            checkResponse(response, errorHandler);
            return response.body();
        } catch (IOException ioe) {
            throw new ServiceException("bad network");
        }
    }


    /**
     * Same eligibilite call as checkEligibility, but with typeActe "R" for termination.
     */
    public OffreMobileSubscription checkResiliationEligibility(ContractData contractData, String id) throws ServiceException {
        final String cas = contractData.getCasToken();
        try {
            HubOptionRetrofitIf okHubOptionRetrofitIf = createService(baseUrl, okHttpClient, HubOptionRetrofitIf.class);
            Response<OffreMobileSubscription> response = okHubOptionRetrofitIf.eligibilite(cas, id, TYPE_TERMINATION, APP_NAME, lineNumber, contractData.getLine()).execute();
            checkResponse(response, errorHandler);
            return response.body();
        } catch (IOException ioe) {
            throw new ServiceException("bad network");
        }
    }


    /**
     * Builds the JSON body by hand and posts it to souscription.json. Only the option code is
     * sent, plus a parameter list for DEMAT options.
     */
    public OffreMobileDevice subscribe(ContractData contractData, OffreMobileOptionDetail option) throws ServiceException {
        final String cas = contractData.getCasToken();
        JSONObject data = new JSONObject();
        try {
            data.put("code", option.getCode());

            // The outer test is implied by the inner one, so only DEMAT options get the
            // "parametre" array. FAVORITE_NUMBERS and every other type send only "code".
            if (option.getType() != OffreMobileOptionType.FAVORITE_NUMBERS) {              	// Si l'opération concerne une option Mail Numerique
                if (option.getType() == OffreMobileOptionType.DEMAT) {
                    JSONArray listParam = new JSONArray();
                    JSONObject email = new JSONObject();
                    email.put("idParam", "AdresseMail");
                    // A null email becomes an empty string, so the entry is always present. For
                    // example, a null email yields {"idParam":"AdresseMail","valeurParam":""}.
                    // getDematParameters() itself must be non-null for DEMAT options.
                    email.put("valeurParam", (option.getDematParameters().getEmail() != null) ? option.getDematParameters().getEmail() : "");
                    listParam.put(email);

                    JSONObject refusMarketing = new JSONObject();
                    refusMarketing.put("idParam", "refusMarketing");
                    refusMarketing.put("valeurParam", (option.getDematParameters().getMarketingRefusal() != null) ? option.getDematParameters().getMarketingRefusal() : "");
                    listParam.put(refusMarketing);

                    // The result looks like {"code":...,"parametre":[{AdresseMail
                    // entry},{refusMarketing entry}]}, in that order.
                    data.put("parametre", listParam);
                }
            }

        } catch (JSONException ioe) {

        }
        // The JSON is serialised once and sent with the application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data.toString());
        try {
            HubOptionRetrofitIf okHubOptionRetrofitIf = createService(baseUrl, okHttpClient, HubOptionRetrofitIf.class);
            Response<OffreMobileDevice> response = okHubOptionRetrofitIf.subscription(cas, body, APP_NAME, lineNumber, contractData.getLine()).execute();
            checkResponse(response, errorHandler);
            return response.body();

        } catch (IOException ioe) {
            throw new ServiceException("bad network");
        }
    }

    /**
     * Posts {"code": option code} to resiliation.json. The typed body comes back only after
     * checkResponse has run.
     */
    public OffreMobileOffer terminate(ContractData contractData, OffreMobileOptionDetail option) throws ServiceException {
        final String cas = contractData.getCasToken();
        JSONObject data = new JSONObject();
        try {
            data.put("code", option.getCode());
        } catch (JSONException ioe) {

        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data.toString());
        try {
            HubOptionRetrofitIf okHubOptionRetrofitIf = createService(baseUrl, okHttpClient, HubOptionRetrofitIf.class);
            Response<OffreMobileOffer> response = okHubOptionRetrofitIf.resiliation(cas, body, APP_NAME, lineNumber, contractData.getLine()).execute();
            checkResponse(response, errorHandler);
            return response.body();
        } catch (IOException ioe) {
            throw new ServiceException("bad network");
        }
    }


    /**
     * Get option details.
     */
    public OffreMobileOptionDetail getOptionDetails2(ContractData contractData, OffreMobileOptionDetail code, int full) throws ServiceException {
        final String cas = contractData.getCasToken();
        try {
            HubOptionRetrofitIf okHubOptionRetrofitIf = createService(baseUrl, this.okHttpClient, HubOptionRetrofitIf.class);
            // The full query parameter is always true here. The int argument is sent as
            // retrieveOptions, so a caller passing RETRIEVE_OPTIONS_ALL gets retrieveOptions=1.
            // Only code.getCode() is read from the option object.
            Response<OffreMobileOptionDetail> response = okHubOptionRetrofitIf.getOptionDetails(cas, code.getCode(), true, full, APP_NAME, lineNumber, contractData.getLine()).execute();
            checkResponse(response, errorHandler);
            return response.body();
        } catch (IOException ioe) {
            throw new ServiceException("bad network");
        }
    }

    /**
     * Like getSelectedOptions2, this hits the caller-supplied baseUrl without a token, and the raw
     * body is returned without checkResponse.
     */
    public String getSelectedCategories2(String baseUrl) throws ServiceException {
        final String data;
        try {
            HubOptionRetrofitIf okHubOptionRetrofitIf = createService(baseUrl, okHttpClient, HubOptionRetrofitIf.class);
            Response<ResponseBody> response = okHubOptionRetrofitIf.getSelectedCategories().execute();
            data = getBodyAsString(response);
        } catch (IOException ioe) {
            throw new ServiceException("bad network");
        }
        return data;
    }

}
