package com.welvelia.androidtv.rmcsport.app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.sport.gaia.model.MobileCategoryTile
import com.welvelia.androidtv.rmcsport.R

/**
 * Row of the home rail titles. A click on a title hands its rail to the [listener].
 */
class HomeCategoryTitlesAdapter : RecyclerView.Adapter<HomeCategoryTitlesAdapter.TitleViewHolder>() {

    interface Listener {
        fun onTileClick(mobileCategoryTile: MobileCategoryTile)
    }

    var listener: Listener? = null

    var categories: List<MobileCategoryTile> = emptyList()
        private set

    fun setCategories(categories: List<MobileCategoryTile>) {
        this.categories = ArrayList(categories)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_category_title_item, parent, false)
        return TitleViewHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun getItemCount(): Int = categories.size

    override fun getItemId(position: Int): Long = categories[position].hashCode().toLong()

    inner class TitleViewHolder(private val title: TextView) : RecyclerView.ViewHolder(title) {

        fun bind(category: MobileCategoryTile) {
            title.text = category.name
            title.setOnClickListener { listener?.onTileClick(category) }
        }
    }
}
