package com.dalrera.android.services.account.api.repository;

import androidx.annotation.WorkerThread;

import annotations.NotNull;
import annotations.Nullable2;
import app.error2.WrappedException;

import com.dalrera.android.services.account.api.data.BaseUserProfile;

import kotlin.Deprecated;
import kotlin.ReplaceWith;

/**
 * Interface en charge de fournir le profil utilisateur
 */
public interface UserProfileRepository {

    /**
     * Obtient le profil utilisateur
     * @param token jeton d'authentification
     * @return le profil utilisateur
     */
    @WorkerThread
    @Deprecated(
            message = "Please migrate to DalreraAuthentication.getInstance().authenticationDataService.fetchUserProfile(token). No cache available. Deprecated since 6.7.0.",
            replaceWith = @ReplaceWith(
                    expression = "DalreraAuthentication.getInstance().authenticationDataService.fetchUserProfile(token)",
                    imports = {}
            )
    )
    @NotNull
    BaseUserProfile getUserProfile(@NotNull String token, boolean isSilent) throws RepositoryException, WrappedException;

    /**
     * Thrown by getUserProfile alongside WrappedException. Its message may be
     * null, so callers cannot rely on it being present.
     */
    final class RepositoryException extends Exception {
        /**
         * The message goes straight to Exception, so a null here leaves getMessage() null.
         */
        public RepositoryException(@Nullable2 String message) {
            super(message);
        }
    }
}
