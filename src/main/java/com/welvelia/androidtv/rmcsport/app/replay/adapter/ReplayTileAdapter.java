/*
 * Pages tiles into a horizontal row and moves D-pad focus across them by hand. PagingDataAdapter
 * diffs pages with DIFF_CALLBACK, and each TileViewHolder binds one tile into a
 * ReplaySubCategoryView as that view's focus, click and key listener. Recycling clears the image
 * and detaches those listeners. Left and right keys move focus through scrollAndFocus on the
 * attached RecyclerView, while focus, clicks and up or down keys are reported to the TileListener.
 */
package com.welvelia.androidtv.rmcsport.app.replay.adapter;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrera.android.sport.gaia.model.MobileCategoryTile;
import com.dalrera.android.sport.gaia.model.MobileTile;
import com.welvelia.androidtv.rmcsport.ResourceIds;
import com.welvelia.androidtv.rmcsport.app.widget.ReplaySubCategoryView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReplayTileAdapter extends PagingDataAdapter<MobileTile, ReplayTileAdapter.TileViewHolder> {

    private static final Logger LOG = LoggerFactory.getLogger(ReplayTileAdapter.class);

    /**
     * Tiles match by id; an old tile with a null id never matches, so a changed list shows it as
     * removed and inserted. Contents compare by toString, so a tile with a matching id and equal
     * string is not rebound.
     */
    private static final DiffUtil.ItemCallback<MobileTile> DIFF_CALLBACK = new DiffUtil.ItemCallback<MobileTile>() {
        @Override
        public boolean areItemsTheSame(@NonNull MobileTile oldItem, @NonNull MobileTile newItem) {
            if (oldItem.getId() != null) {
                return oldItem.getId().equals(newItem.getId());
            }
            return false;
        }

        @Override
        public boolean areContentsTheSame(@NonNull MobileTile oldItem, @NonNull MobileTile newItem) {
            return oldItem.toString().equals(newItem.toString());
        }
    };

    @NonNull
    private final MobileCategoryTile category;
    @Nullable
    private TileListener listener;
    /**
     * Set on attach and used by every holder's scrollAndFocus, so key handling needs the adapter
     * attached.
     */
    private RecyclerView recyclerView;

    public interface TileListener {

        void onUp();

        void onDown();

        void onTileClick(MobileTile tile);

        void onTileFocus(MobileTile tile, int position);
    }

    public ReplayTileAdapter(@NonNull MobileCategoryTile category) {
        super(DIFF_CALLBACK);
        this.category = category;
    }

    @Override
    public void onBindViewHolder(@NonNull TileViewHolder holder, int position) {
        // getItem also signals Paging that this position was accessed, which can trigger loading
        // more pages. It returns null for a placeholder that isn't loaded yet, and such a position
        // is left unbound.
        MobileTile tile = getItem(position);
        if (tile != null) {
            holder.bind(tile);
        }
    }

    @NonNull
    @Override
    public TileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.Layouts.replay_sub_category_item, parent, false);
        return new TileViewHolder(v);
    }

    @Override
    public void onViewRecycled(@NonNull TileViewHolder holder) {
        // The image is cleared so a reused view doesn't keep the previous tile's picture before
        // its next bind.
        holder.subCategoryView.clearImage();
        holder.unbind();
    }

    public void setListener(@Nullable TileListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Non-static so it can reach the outer listener, recyclerView and getItemCount.
     */
    public class TileViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener {

        @NonNull private final ReplaySubCategoryView subCategoryView;

        private MobileTile tile;

        TileViewHolder(@NonNull final View itemView) {
            super(itemView);

            subCategoryView = itemView.findViewById(ResourceIds.LayoutResourceIds.replay_sub_category_view);

        }

        /**
         * Defers the focus request by 20 ms through the view's handler instead of focusing at
         * once; focusItem calls this right after scrolling the row.
         */
        public void requestFocusDelayed() {
            subCategoryView.postDelayed(subCategoryView::requestFocus, 20L);
        }

        /**
         * Listeners are attached on each bind and removed by unbind from onViewRecycled, so a
         * recycled view reports nothing until it is bound again.
         */
        void bind(@NonNull final MobileTile tile) {
            this.tile = tile;

            subCategoryView.setOnFocusChangeListener(this);
            subCategoryView.setOnClickListener(this);
            subCategoryView.setOnKeyListener(this);

            subCategoryView.bindTile(tile);

            // The first tile sends left focus to the view id and the last tile sends right focus.
            // onKey leaves left at position 0 unconsumed, so the default focus search uses that
            // id. A single-tile row only gets the left setting.
            if (getAdapterPosition() == 0) {
                subCategoryView.setNextFocusLeftId(ResourceIds.LayoutResourceIds.replay_sub_category_view);
            } else if (getAdapterPosition() == getItemCount() - 1) {
                subCategoryView.setNextFocusRightId(ResourceIds.LayoutResourceIds.replay_sub_category_view);
            }
        }

        void unbind() {
            subCategoryView.setOnFocusChangeListener(null);
            subCategoryView.setOnClickListener(null);
            subCategoryView.setOnKeyListener(null);
        }

        void scrollAndFocus(final int position) {
            // An out-of-range position is ignored. If the target has no laid-out view yet, focus is
            // requested once the scroll has been laid out.
            if (position >= 0 && position < getItemCount()) {
                recyclerView.scrollToPosition(position);
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null && holder instanceof TileViewHolder) {
                    TileViewHolder tileViewHolder = ((TileViewHolder) holder);
                    tileViewHolder.subCategoryView.requestFocus();
                } else {
                    recyclerView.post(() -> {
                        RecyclerView.ViewHolder laidOut = recyclerView.findViewHolderForAdapterPosition(position);
                        if (laidOut instanceof TileViewHolder) {
                            ((TileViewHolder) laidOut).subCategoryView.requestFocus();
                        }
                    });
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onTileClick(tile);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The style follows both focus gain and loss, but only a gain is reported. The
            // position passed is -1 (NO_POSITION) if the holder's position is pending an update.
            subCategoryView.setStyleDependingOnFocus(hasFocus);
            if (hasFocus && listener != null) {
                listener.onTileFocus(tile, getAdapterPosition());
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events move focus; key-up always falls through to return false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                int position = getAdapterPosition();

                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Example: left on position 3 focuses position 2 and consumes the key; at
                        // position 0 the key falls to default focus handling.
                        if (position > 0) {
                            scrollAndFocus(position - 1);
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (position < getItemCount()) {
                            scrollAndFocus(position + 1);
                            return true;
                        }
                        break;
                    // Up and down are reported but not consumed, so the system focus search still
                    // moves focus out of the row.
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (listener != null) {
                            listener.onUp();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (listener != null) {
                            listener.onDown();
                        }
                        break;
                }
            }

            return false;
        }
    }
}
