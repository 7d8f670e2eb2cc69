/*
 * Supplies the WebView screen with the host lists its resource filter is built from. As written,
 * the model always returns a provider whose four lists are empty; getHostProvider is open, so a
 * subclass can return other hosts.
 */
package com.dalrera.android.services.common.ui.web

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.dalrera.android.services.common.ui.api.HttpAuthorizedHostProvider
import org.slf4j.LoggerFactory

@StabilityInferred(parameters = 0)
internal open class WebViewModel : ViewModel() {

    internal companion object WebViewModelCompanion {
        private val LOGGER = LoggerFactory.getLogger(WebViewModel::class.java)
    }

    private var hostProvider = EmptyHostsProvider()

    public open fun getHostProvider(): HttpAuthorizedHostProvider? = hostProvider

    /**
     * Both HTTPS accessors return one shared empty array, and both HTTP accessors return the
     * other.
     */
    private class EmptyHostsProvider : HttpAuthorizedHostProvider {
        private val httpsHosts: Array<String> = arrayOf()
        private val httpHosts: Array<String> = arrayOf()

        override fun getHttpsUrlHosts(): Array<String> = httpsHosts
        override fun getHttpUrlHosts(): Array<String> = httpHosts
        override fun getHttpsResourceHosts(): Array<String> = httpsHosts
        override fun getHttpResourceHosts(): Array<String> = httpHosts
    }
}
