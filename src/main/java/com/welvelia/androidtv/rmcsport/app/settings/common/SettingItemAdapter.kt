/*
 * Shows a list of SettingItem rows in a RecyclerView and reports focus and clicks on each row to
 * listeners set from outside. setItems replaces the whole list and redraws every row.
 * onBindViewHolder hands each item to its holder, whose bind picks the title text and shows either
 * the value text or the icon according to the item's type. The holder registers itself only on the
 * title view, so clicks and focus changes are seen only there. A click passes the item's settingId
 * to the click listener; a focus change recolours the icon and value text and passes the focused
 * item, or null on focus loss, to the focus listener.
 */
package com.welvelia.androidtv.rmcsport.app.settings.common

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@StabilityInferred(parameters = 0)
class SettingItemAdapter :
    RecyclerView.Adapter<SettingItemAdapter.SettingItemViewHolder>() {

        /**
         * Starts empty, so getItemCount is zero until setItems is called. The list passed in is
         * kept by reference.
         */
        private var items : List<SettingItem> = ArrayList()

        /**
         * While null, focus changes still recolour the row but are not reported.
         */
        private var focusListener: OnItemFocusListener? = null

        /**
         * While null, clicks on rows are ignored.
         */
        private var clickListener: OnActionClickListener? = null

        /**
         * notifyDataSetChanged makes every visible row bind again, whether or not its item
         * changed.
         */
        fun setItems(mItems: List<SettingItem>) {
            this.items = mItems
            notifyDataSetChanged()
        }

        fun setOnActionClickListener(listener: OnActionClickListener?) {
            this.clickListener = listener
        }

        fun setOnItemFocusListener(listener: OnItemFocusListener?) {
            this.focusListener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingItemViewHolder {
            return SettingItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.lay_recycle_settings_item,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: SettingItemViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onViewRecycled(holder: SettingItemViewHolder) {
            super.onViewRecycled(holder)
            holder.recycle()
        }

    inner class SettingItemViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView),
        View.OnClickListener,
        View.OnFocusChangeListener {

            private val context: Context = itemView.context

            private val titleView: AppCompatTextView = itemView.findViewById(R.id.cliqueText)

            private val valueView: AppCompatTextView = itemView.findViewById(R.id.cliqueEtat)

            private val iconView: ImageView = itemView.findViewById(R.id.cliqueCroix)

            private var item: SettingItem? = null

            /**
             * The icon tint and the value text always get the same colour: the header colour when
             * focused, the selected-setting colour otherwise. mutate() gives this icon its own
             * drawable state, so the tint does not spread to other views sharing the same
             * drawable.
             */
            private fun updateColors(isFocused: Boolean) {
                DrawableCompat.setTint(
                        iconView.drawable.mutate(),
                        ResourcesCompat.getColor(
                                context.resources,
                                if (isFocused) R.color.couleur_texte_header else R.color.couleur_selected_setting,
                                null
                        )
                )
                valueView.setTextColor(
                        ResourcesCompat.getColor(
                                context.resources,
                                if (isFocused) R.color.couleur_texte_header else R.color.couleur_selected_setting,
                                null
                        )
                )
            }

            fun recycle() {
            }

            /**
             * A non-empty extraText wins over titleRes. If extraText is empty and titleRes is not
             * positive, titleView keeps whatever text it had before.
             */
            fun bind(item: SettingItem) {
                if (!TextUtils.isEmpty(item.extraText)) {
                    titleView.text = item.extraText
                } else if (item.titleRes > 0) {
                    val txt = context.getString(item.titleRes)
                    titleView.text = txt
                }
                when (item.type) {
                    SettingItem.SettingType.ACTION -> {
                        iconView.visibility = View.GONE
                        valueView.visibility = View.VISIBLE
                        // selectedState is used as a string resource id. Only positive values are
                        // applied; otherwise valueView keeps its earlier text.
                        val selVal = item.selectedState
                        if (selVal > 0) valueView.setText(selVal)
                    }
                    SettingItem.SettingType.MORE -> {
                        iconView.visibility = View.VISIBLE
                        valueView.visibility = View.GONE
                    }
                    SettingItem.SettingType.NO_ACTION -> {
                        iconView.visibility = View.GONE
                        valueView.visibility = View.GONE
                    }
                    SettingItem.SettingType.YES_NO -> {
                        // nothing to do
                    }
                }
                // The item is stored before the listeners are attached, so onClick and
                // onFocusChange always read the item of the latest bind.
                this.item = item
                titleView.setOnClickListener(this)
                titleView.onFocusChangeListener = this
            }

            /**
             * Nothing happens if no item is bound yet, if the item's settingId is null, or if no
             * click listener is set.
             */
            override fun onClick(view: View) {
                item?.let {
                    it.settingId?.let { settingId ->
                        clickListener?.onActionClick(settingId)
                    }
                }
            }

            /**
             * On focus loss the listener receives null rather than the item, so it can tell that
             * no row is focused.
             */
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                updateColors(hasFocus)
                focusListener?.onItemFocus(if (hasFocus) {
                    item
                } else {
                    null
                })
            }
        }

    interface OnItemFocusListener {
        fun onItemFocus(item: SettingItem?)
    }

    interface OnActionClickListener {
        fun onActionClick(settingId: SettingItem.SettingId)
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(SettingItemAdapter::class.java)
    }
}
