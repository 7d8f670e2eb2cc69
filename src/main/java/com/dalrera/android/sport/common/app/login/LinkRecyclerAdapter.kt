/*
 * Shows login links as clickable text rows and passes the tapped link to an optional listener. The
 * caller's list is copied when the adapter is built, and a null list becomes an empty one, so
 * later changes to the caller's list do not reach the adapter. Each row's click handler is set in
 * bind and removed when the row is recycled.
 */
package com.dalrera.android.sport.common.app.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.services.account.ui.model.LegacyLoginAccountProvider
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.res6.ResourceIds

@Deprecated("LoginFragment replaced by composable UserLoginScreen (will be deleted in 6.6.0)")
internal class LinkRecyclerAdapter(list: List<LegacyLoginAccountProvider.LoginLink>?, private val listener: AccountLoginListener?) : RecyclerView.Adapter<LinkRecyclerAdapter.ViewHolder>() {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(LinkRecyclerAdapter::class.java)
    }

    private val links: MutableList<LegacyLoginAccountProvider.LoginLink>

    init {
        this.links = list?.toMutableList() ?: ArrayList()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(links[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds.Layout.login_link_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Drops the lambda that captured the previous link; bind installs a fresh one when the holder
     * is reused.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.textView.setOnClickListener(null)
    }

    override fun getItemCount(): Int {
        return links.size
    }

    internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val textView: TextView = itemView.findViewById(ResourceIds.Id.login_link_text)

        fun bind(loginLink: LegacyLoginAccountProvider.LoginLink) {
            // linkRes is passed to the resource-id overload of setText, so it must be a string
            // resource id.
            textView.setText(loginLink.linkRes)
            textView.setOnClickListener { v -> onLinkClicked(loginLink, v) }
        }

        private fun onLinkClicked(loginLink: LegacyLoginAccountProvider.LoginLink, v: View) {
            // With no listener a tap does nothing, but the row is still clickable.
            if (listener != null) {
                listener.onLoginLinkClicked(loginLink)
            }
        }
    }
}
