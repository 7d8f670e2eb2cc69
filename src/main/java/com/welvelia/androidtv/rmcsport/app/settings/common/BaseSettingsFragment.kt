/*
 * Base for settings screens that show a vertical list of SettingItem rows beside a title and
 * description panel that follows focus. onViewCreated binds the list and the text views, registers
 * the fragment as the adapter's focus and action listener, and only then loads the subclass's
 * getItems. Navigation goes through a NavigationListener taken from the host context in onAttach
 * and dropped in onDetach.
 */
package com.welvelia.androidtv.rmcsport.app.settings.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvelia.androidtv.rmcsport.R
import callbacks.NavigationListener
import org.slf4j.Logger
import org.slf4j.LoggerFactory

abstract class BaseSettingsFragment : Fragment(),
    SettingItemAdapter.OnActionClickListener,
    SettingItemAdapter.OnItemFocusListener {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(BaseSettingsFragment::class.java)
    }

    protected var recyclerView: RecyclerView? = null
    @JvmField
    protected var adapter: SettingItemAdapter? = null
    protected var titleView: TextView? = null
    protected var descriptionView: TextView? = null
    @JvmField
    protected var actionView: TextView? = null
    private var listener: NavigationListener? = null
    private var spacer: Space? = null

    abstract fun getScreenTitle(): String?
    abstract fun getItems(): List<SettingItem>

    /**
     * Does nothing when the host is not a NavigationListener or the fragment is detached; a null
     * tag throws on the force unwrap.
     */
    protected fun addFragment(
        fragment: Fragment, tag: String?,
        backStackTag: String?
    ) {
        listener?.replaceFragment(
            fragment, tag!!, true,
            backStackTag
        )
    }

    /**
     * Texts change only for an item with a positive description resource, and the title only if
     * titleRes is also positive. For example, titleRes 0 with a real description keeps the
     * previous title. A null item or a description of 0 clears both views. The views are
     * force-unwrapped, so this needs onViewCreated to have run.
     */
    override fun onItemFocus(item: SettingItem?) {
        if (item?.descriptionRes != null && item.descriptionRes > 0) {
            if (item.titleRes > 0) {
                titleView!!.text = getText(item.titleRes)
            }

            descriptionView!!.text = getText(item.descriptionRes)
        } else {
            titleView!!.text = ""
            descriptionView!!.text = ""
        }
    }

    /**
     * Valid only after onViewCreated has bound the spacer; GONE also frees its layout space.
     */
    protected fun setSpacerVisible(visible: Boolean) {
        spacer!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NavigationListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = SettingItemAdapter()
        adapter?.setOnItemFocusListener(this)
        adapter?.setOnActionClickListener(this)
        recyclerView?.adapter = adapter

        titleView = view.findViewById(R.id.titleTextView)
        descriptionView = view.findViewById(R.id.descriptionTextView)
        actionView = view.findViewById(R.id.actionTextView)
        spacer = view.findViewById(R.id.spacer)

        // Items are set last so focus callbacks fired by the adapter find the title and
        // description views already bound.
        adapter?.setItems(getItems())
    }
}
