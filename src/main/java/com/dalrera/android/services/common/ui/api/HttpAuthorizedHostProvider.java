package com.dalrera.android.services.common.ui.api;

import androidx.annotation.Keep;
import androidx.annotation.UiThread;

import bb.l;

/**
 * API à implémenter dans une activité pour laquelle on veut appliquer le token de sécurité pour les requèts HTTP.
 *
 * Permet d'indiquer les hosts sur lequels les ressources, UrlService, ou autre URL doivent être protégés.
 *
 */
@Keep
public interface HttpAuthorizedHostProvider {

    /**
     * Retourne les hosts pour lesquels les ressources accédées doivent être protégées en HTTPS et via le token d'authentification.
     *
     * @return Liste des hosts.
     */
    @UiThread
    @l
    String[] getHttpsResourceHosts();

    /**
     * Retourne les hosts pour lesquels les ressources accédées doivent être protégées en HTTP et via le token d'authentification.
     *
     * @return Liste des hosts.
     */
    @UiThread
    @l
    String[] getHttpResourceHosts();

    /**
     * Retourne les hosts pour lesquels les ressources définis dans des {@link android.net.Uri} doivent être protégées.
     * Les hosts doivent être afféctés avec le scheme HTTPS.
     *
     * @return Liste des hosts.
     */
    @UiThread
    @l
    String[] getHttpsUrlHosts();

    /**
     * Retourne les hosts pour lesquels les ressources définis dans des {@link android.net.Uri} doivent être protégées.
     * Les hosts doivent être afféctés avec le scheme HTTP.
     *
     * @return Liste des hosts.
     */
    @UiThread
    @l
    String[] getHttpUrlHosts();

}
