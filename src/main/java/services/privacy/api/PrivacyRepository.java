/*
 * Contract for privacy and consent data, written as Kotlin suspend functions. Each method taking a
 * Continuation may suspend and returns either its result or a suspension marker. A session is made
 * active with setActivePrivacySession and dropped with clearActiveSession; these two and the
 * string getters are the only plain synchronous members. getPrivacy and submitPrivacyAnswer report
 * failure as a DataResult holding a DataError rather than as an exception. The nested
 * PrivacyRepositoryDefaults class provides static bridges that put null in place of arguments
 * flagged as defaulted in a bit mask and then call the interface method.
 */
package services.privacy.api;

import bb.l;
import bb.m;

import com.dalrera.android.services.common.api.data.DataError;
import com.dalrera.android.services.common.api.data.DataResult;
import com.dalrera.android.services.privacy.model.PrivacyDataAnswer;
import com.dalrera.android.services.privacy.model.PrivacyDataResponse;
import com.dalrera.android.services.privacy.model.PrivacyError;
import com.dalrera.android.services.privacy.model.PrivacyParcours;
import com.dalrera.android.services.privacy.model.PrivacySession;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PrivacyRepository {

    /**
     * Completes with a DataResult holding either the response or a DataError that wraps a
     * PrivacyError. The privacyParcours and timeout arguments may be null.
     */
    @m
    Object getPrivacy(@l PrivacySession session, @m PrivacyParcours privacyParcours, boolean force, @m Long timeout,
            @l Continuation<? super DataResult<PrivacyDataResponse, ? extends DataError<? extends PrivacyError>>> continuation);

    /**
     * Success carries Unit, so only the error branch holds information.
     */
    @m
    Object submitPrivacyAnswer(@l PrivacySession session, @l PrivacyDataAnswer privacyDataAnswer,
            @l Continuation<? super DataResult<Unit, ? extends DataError<? extends PrivacyError>>> continuation);

    void clearActiveSession();

    @m
    Object clearPrivacyData(@l Continuation<? super Unit> continuation);

    @m
    Object hasAcceptedPrivacy(@l Continuation<? super Boolean> continuation);

    @m
    Object hasAcceptedTerms(@l Continuation<? super Boolean> continuation);

    /**
     * The session may be null; the bridges below pass null when the caller leaves it out.
     */
    @m
    Object hasConsentForInAppMessage(@m PrivacySession privacySession, @l Continuation<? super Boolean> continuation);

    @m
    Object hasConsentForSmartWiFi(@m PrivacySession privacySession, @l Continuation<? super Boolean> continuation);

    @m
    Object hasConsentForStarget(@m PrivacySession privacySession, @l Continuation<? super Boolean> continuation);

    @m
    Object hasLocalSession(@l Continuation<? super Boolean> continuation);

    @m
    Object hasPendingUpdate(@l Continuation<? super Boolean> continuation);

    @m
    Object hasPrivacyLoaded(@l Continuation<? super Boolean> continuation);

    @m
    Object isConsentPending(@l Continuation<? super Boolean> continuation);

    @m
    Object isConsentRequired(@l Continuation<? super Boolean> continuation);

    @m
    Object isDataExportAllowed(@l Continuation<? super Boolean> continuation);

    @m
    Object isFirstLaunch(@l Continuation<? super Boolean> continuation);

    @m
    Object isFirstSession(@l Continuation<? super Boolean> continuation);

    @m
    Object isPrivacyAccepted(@l Continuation<? super Boolean> continuation);

    @m
    Object isPrivacyRequired(@l Continuation<? super Boolean> continuation);

    @m
    Object isSessionValid(@l PrivacySession privacySession, @l Continuation<? super Boolean> continuation);

    @m
    Object needsPrivacyUpdate(@l Continuation<? super Boolean> continuation);

    /**
     * The value may be null; the Boolean outcome is delivered through the continuation.
     */
    @m
    Object setConsent(@l String key, @m String value, @l Continuation<? super Boolean> continuation);

    /**
     * Both arguments may be null, and the bridge passes null for the list when bit 2 of its mask
     * is set.
     */
    void setActivePrivacySession(@m PrivacySession privacySession, @m List<PrivacySession> list);

    @m
    Object updatePrivacySession(@l PrivacySession privacySession, @l Continuation<? super Unit> continuation);

    @l
    String getDeviceId();

    @l
    String getSessionId();

    /**
     * Default-argument bridges: bits of {@code mask} mark arguments left at their default value.
     */
    public static final class PrivacyRepositoryDefaults {
        /**
         * Bit 2 of mask stands for the list, so mask 2 turns the list into null; the session is
         * always passed through unchanged.
         */
        public static void setActivePrivacySession(PrivacyRepository privacyRepository, PrivacySession session, List list, int mask, Object marker) {
            // A non-null marker is rejected with UnsupportedOperationException before the
            // repository is touched; the same guard opens every bridge in this class.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setActivePrivacySession");
            }

            privacyRepository.setActivePrivacySession(session,(mask & 2) != 0 ? null : list);
        }

        public static Object hasConsentForSmartWiFi(PrivacyRepository privacyRepository, PrivacySession privacySession, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hasConsentForSmartWiFi");
            }

            // Bit 1 marks the session as omitted, so mask 1 calls hasConsentForSmartWiFi(null,
            // continuation); any other mask passes the given session.
            return privacyRepository.hasConsentForSmartWiFi((mask & 1) != 0 ? null : privacySession,continuation);
        }

        public static Object hasConsentForInAppMessage(PrivacyRepository privacyRepository, PrivacySession privacySession, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hasConsentForInAppMessage");
            }

           // Follows the same bit-1 rule as the other consent bridges: mask 1 replaces the session
           // with null.
           return privacyRepository.hasConsentForInAppMessage((mask & 1) != 0 ? null : privacySession,continuation);
        }

        public static Object hasConsentForStarget(PrivacyRepository privacyRepository, PrivacySession privacySession, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hasConsentForStarget");
            }

            // Follows the same bit-1 rule: mask 1 replaces the session with null, and other masks
            // keep it.
            return privacyRepository.hasConsentForStarget((mask & 1) != 0 ? null : privacySession,continuation);
        }

        public static Object getPrivacy(PrivacyRepository privacyRepository, PrivacySession privacySession, PrivacyParcours privacyParcours, boolean force, Long timeout, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPrivacy");
            }
            // Only bit 8 of the mask is read, and it covers timeout as the fourth parameter. With
            // mask 8, timeout becomes null while session, parcours and force pass through
            // unchanged.
            return privacyRepository.getPrivacy(privacySession,privacyParcours,force,((mask & 8) != 0 ? null : timeout),continuation);
        }
    }
}
