/*
 * Declares the Retrofit calls that verify and change a rescue phone number and a rescue email
 * address. Each call is suspended through a trailing Continuation. The paths split into
 * otp-verification generation and validation, otp-modification generation and validation, media
 * lookups, and the final modification calls. Every call carries the CAS token header and an
 * idAppelant query value, and Retrofit leaves either one out when it is null.
 * RescueWebServiceDefaults fills in MediaRequest.DEFAULT for the two media lookups when the caller
 * omits the body.
 */
package com.dalrera.android.services.authent.ws.rescue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import authent.converter.MediaRequest;
import otp.response.OtpMediasResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface RescueOtpWebService {

    /**
     * Keeps the header name in a private constant. The annotations on the interface can still read
     * it because private members of a nested class are visible throughout the enclosing top-level
     * type.
     */
    final class RescueHeaders{
        @NotNull
        private static final String HEADER_CAS = "casauthenticationtoken";
        static final RescueHeaders INSTANCE = new RescueHeaders();

        private RescueHeaders() {}
    }

    /**
     * Interface fields are implicitly public static final, so this exposes the single
     * RescueHeaders instance without exposing the private name it holds.
     */
    @NotNull
    RescueHeaders headers = RescueHeaders.INSTANCE;

    /**
     * Paths without a leading slash, like this one, resolve against the path of the base URL. The
     * slashed paths below resolve from the host root, so the two styles reach different URLs
     * whenever the base URL has a path.
     */
    @PUT("securite-compte-mid/mobile-de-secours/smartphones/1.0/otp-verification/generation")
    Object generateMobileRescueOtp(
        @Header(RescueHeaders.HEADER_CAS) @Nullable String casToken,
        @Query("idAppelant") @Nullable String xClientID,
        @Body @NotNull GenerateOTPVerificationRequestWsModel body,
        @NotNull Continuation<? super Response<GenerateOTPVerificationResponseWsModel>> continuation);


    /**
     * A POST with a MediaRequest body that returns OtpMediasResponse, the same type as the
     * rescue-mobile media lookup. RescueWebServiceDefaults has a matching helper that supplies the
     * default body.
     */
    @POST("securite-compte-mid/email-de-secours/smartphones/1.0/otp-verification/medias")
    Object getMediasForOTPVerificationBeforeModifyRescueEmail(
        @Header(RescueHeaders.HEADER_CAS) @Nullable String casToken,
        @Query("idAppelant") @Nullable String xClientID,
        @Body @NotNull MediaRequest body,
        @NotNull Continuation<? super Response<OtpMediasResponse>> continuation);

    @PUT("securite-compte-mid/email-de-secours/smartphones/1.0/otp-verification/generation")
    Object generateEmailRescueOtp(
        @Header(RescueHeaders.HEADER_CAS) @Nullable String casToken,
        @Query("idAppelant") @Nullable String xClientID,
        @Body @NotNull GenerateOTPVerificationRequestWsModel body,
        @NotNull Continuation<? super Response<GenerateOTPVerificationResponseWsModel>> continuation);

    @PUT("/securite-compte-mid/mobile-de-secours/smartphones/1.0/otp-modification/generation")
    Object generateMobileRescueModificationOtp(
        @Header(RescueHeaders.HEADER_CAS) @Nullable String casToken,
        @Query("idAppelant") @Nullable String xClientID,
        @Body @NotNull GenerateOTPModificationRequestWsModel body,
        @NotNull Continuation<? super Response<GenerateOTPModificationResponseWsModel>> continuation);

    @PUT("/securite-compte-mid/email-de-secours/smartphones/1.0/otp-modification/generation")
    Object generateEmailRescueModificationOtp(
        @Header(RescueHeaders.HEADER_CAS) @Nullable String casToken,
        @Query("idAppelant") @Nullable String xClientID,
        @Body @NotNull GenerateOTPModificationRequestWsModel body,
        @NotNull Continuation<? super Response<GenerateOTPModificationResponseWsModel>> continuation);

    @PUT("/securite-compte-mid/mobile-de-secours/smartphones/1.0/otp-verification/validation")
    Object validateMobileRescueVerificationOtp(
        @Header(RescueHeaders.HEADER_CAS) @Nullable String casToken,
        @Query("idAppelant") @Nullable String xClientID,
        @Body @NotNull ValidateOTPVerificationRequestWsModel body,
        @NotNull Continuation<? super Response<ValidateOTPVerificationResponseWsModel>> continuation);

    @PUT("/securite-compte-mid/email-de-secours/smartphones/1.0/otp-verification/validation")
    Object validateEmailRescueVerificationOtp(
        @Header(RescueHeaders.HEADER_CAS) @Nullable String casToken,
        @Query("idAppelant") @Nullable String xClientID,
        @Body @NotNull ValidateOTPVerificationRequestWsModel body,
        @NotNull Continuation<? super Response<ValidateOTPVerificationResponseWsModel>> continuation);

    /**
     * Response<Unit> means only the status and headers reach the caller; any response body is
     * discarded rather than mapped to a model.
     */
    @PUT("/securite-compte-mid/email-de-secours/smartphones/1.0/modification")
    Object modifyEmailRescue(
        @Header(RescueHeaders.HEADER_CAS) @Nullable String casToken,
        @Query("idAppelant") @Nullable String xClientID,
        @Body @NotNull ModifyRescueEmailRequestWsModel body,
        @NotNull Continuation<? super Response<Unit>> continuation);

    @PUT("/securite-compte-mid/email-de-secours/smartphones/1.0/otp-modification/validation")
    Object validateEmailRescueModificationOtp(
        @Header(RescueHeaders.HEADER_CAS) @Nullable String casToken,
        @Query("idAppelant") @Nullable String xClientID,
        @Body @NotNull ValidateOTPModificationRequestWsModel body,
        @NotNull Continuation<? super Response<ValidateOTPModificationResponseWsModel>> continuation);


    @PUT("/securite-compte-mid/mobile-de-secours/smartphones/1.0/otp-modification/validation")
    Object validateMobileRescueModificationOtp(
        @Header(RescueHeaders.HEADER_CAS) @Nullable String casToken,
        @Query("idAppelant") @Nullable String xClientID,
        @Body @NotNull ValidateOTPModificationRequestWsModel body,
        @NotNull Continuation<? super Response<ValidateOTPModificationResponseWsModel>> continuation);

    @PUT("/securite-compte-mid/mobile-de-secours/smartphones/1.0/modification")
    Object modifyMobileRescue(
        @Header(RescueHeaders.HEADER_CAS) @Nullable String casToken,
        @Query("idAppelant") @Nullable String xClientID,
        @Body @NotNull ModifyRescueMobileRequestWsModel body,
        @NotNull Continuation<? super Response<Unit>> continuation);

    @POST("securite-compte-mid/mobile-de-secours/smartphones/1.0/otp-verification/medias")
    Object getMediasForOTPVerificationBeforeModifyRescueMobile(
        @Header(RescueHeaders.HEADER_CAS) @Nullable String casToken,
        @Query("idAppelant") @Nullable String xClientID,
        @Body @NotNull MediaRequest body,
        @NotNull Continuation<? super Response<OtpMediasResponse>> continuation);


    /**
     * Static helpers for the two media lookups. Each one picks the MediaRequest argument from bits
     * in mask and then delegates to the given service instance.
     */
    final class RescueWebServiceDefaults {

        /**
         * Bit value 4 in mask marks the third argument, body, as omitted. For example, mask 4 or 5
         * sends MediaRequest.DEFAULT and ignores body, while mask 0 or 3 sends body as given. No
         * other bit is read.
         */
        public static Object getMediasForOTPVerificationBeforeModifyRescueEmail(
            RescueOtpWebService service,
            String casToken,
            String xClientID,
            MediaRequest body,
            Continuation continuation,
            int mask,
            Object handler) {
            // A non-null handler means a super call, which cannot take default arguments here.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not "
                    + "supported in this target, function: "
                    + "getMediasForOTPVerificationBeforeModifyRescueEmail");
            } else {
                if ((mask & 4) != 0) { // case default value
                    return service.getMediasForOTPVerificationBeforeModifyRescueEmail(casToken,
                        xClientID, MediaRequest.DEFAULT, continuation);
                } else {
                    return service.getMediasForOTPVerificationBeforeModifyRescueEmail(casToken,
                        xClientID, body, continuation);
                }
            }
        }

        /**
         * Follows the same mask rule as the email variant but delegates to the rescue-mobile media
         * lookup.
         */
        public static Object getMediasForOTPVerificationBeforeModifyRescueMobile(
            RescueOtpWebService service,
            String casToken,
            String xClientID,
            MediaRequest body,
            Continuation continuation,
            int mask,
            Object handler) {
            // A non-null handler is rejected before the mask is read, so no request is made in
            // that case.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not "
                    + "supported in this target, function: "
                    + "getMediasForOTPVerificationBeforeModifyRescueMobile");
            } else {
                if ((mask & 4) != 0) { // case default value
                    return service.getMediasForOTPVerificationBeforeModifyRescueMobile(casToken,
                        xClientID, MediaRequest.DEFAULT, continuation);
                } else {
                    return service.getMediasForOTPVerificationBeforeModifyRescueMobile(casToken,
                        xClientID, body, continuation);
                }
            }
        }

    }
}
