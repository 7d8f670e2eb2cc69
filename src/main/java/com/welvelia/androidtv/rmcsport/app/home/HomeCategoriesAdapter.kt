package com.welvelia.androidtv.rmcsport.app.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalrera.android.sport.gaia.model.MobileTile
import com.dalrera.android.sport.gaia.model.ProgramDetails
import com.dalrera.android.tv.live.model.Channel
import com.welvelia.androidtv.rmcsport.R

/**
 * Tiles of the selected home rail: the live programs of the LIVE rail, or the Gaia tiles of any
 * other rail. The program of the current [Channel] is shown selected.
 */
class HomeCategoriesAdapter : RecyclerView.Adapter<HomeCategoriesAdapter.TileViewHolder>() {

    interface Listener {
        fun onMobileTileClick(mobileTile: MobileTile)
        fun onProgramClick(programDetails: ProgramDetails)
        fun onProgramFocused(programDetails: ProgramDetails)
    }

    var listener: Listener? = null

    /**
     * Setting the programs replaces the tiles: the rail then shows the live programs.
     */
    var programs: List<ProgramDetails> = emptyList()
        set(value) {
            field = value
            tiles = emptyList()
        }

    private var tiles: List<MobileTile> = emptyList()
    private var channel: Channel? = null
    private var focusedPosition = RecyclerView.NO_POSITION

    /**
     * Setting the tiles replaces the programs: the rail then shows the Gaia tiles.
     */
    fun setTiles(tiles: List<MobileTile>) {
        programs = emptyList()
        this.tiles = tiles
    }

    fun setChannel(channel: Channel?) {
        this.channel = channel
    }

    /**
     * The item at [position] takes the focus when it is next bound.
     */
    fun setFocusedPosition(position: Int) {
        focusedPosition = position
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_category_item, parent, false)
        return TileViewHolder(view)
    }

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        if (programs.isNotEmpty()) {
            holder.bindProgram(programs[position])
        } else {
            holder.bindTile(tiles[position])
        }
        if (position == focusedPosition) {
            focusedPosition = RecyclerView.NO_POSITION
            holder.itemView.requestFocus()
        }
    }

    override fun getItemCount(): Int = if (programs.isNotEmpty()) programs.size else tiles.size

    override fun getItemId(position: Int): Long =
        if (programs.isNotEmpty()) programs[position].id.hashCode().toLong() else (tiles[position].id ?: position.toString()).hashCode().toLong()

    inner class TileViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val image: ImageView = view.findViewById(R.id.category_item_image)
        private val title: TextView = view.findViewById(R.id.category_item_title)

        fun bindProgram(program: ProgramDetails) {
            title.text = program.computeBestTitle()
            loadImage(program.getLandscapeImageWithTitleUrl())
            itemView.isSelected = TextUtils.equals(program.channelEpgId, channel?.epgId)
            itemView.setOnClickListener { listener?.onProgramClick(program) }
            itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    listener?.onProgramFocused(program)
                }
            }
        }

        fun bindTile(tile: MobileTile) {
            title.text = tile.title
            loadImage(tile.getThumbnailImageUrl(itemView.context) ?: tile.getBackgroundImageUrl(itemView.context))
            itemView.isSelected = false
            itemView.setOnClickListener { listener?.onMobileTileClick(tile) }
            itemView.onFocusChangeListener = null
        }

        private fun loadImage(url: String?) {
            Glide.with(image).load(url).into(image)
        }
    }
}
