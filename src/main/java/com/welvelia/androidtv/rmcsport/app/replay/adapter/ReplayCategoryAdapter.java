/*
 * Feeds a vertical list of replay rails: either one row showing a flat list of tiles, or one row
 * per category. Each category's preview type chooses between a sub-category row holder and a
 * season row holder. Setters replace the backing lists, and binding hands each row its category or
 * the tiles; the shared fragment, listener and this adapter go to each holder when it is created.
 * The adapter keeps the attached RecyclerView so focusItem can reach a row's inner list and focus
 * one tile. It also stores the horizontal position the caller reports through setSelectedPosition.
 */
package com.welvelia.androidtv.rmcsport.app.replay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrera.android.sport.gaia.model.MobileCategoryTile;
import com.dalrera.android.sport.gaia.model.MobileCategoryTileType;
import com.dalrera.android.sport.gaia.model.MobileTile;
import com.welvelia.androidtv.rmcsport.ResourceIds;
import com.welvelia.androidtv.rmcsport.app.replay.viewholder.ReplaySeasonListViewHolder;
import com.welvelia.androidtv.rmcsport.app.replay.viewholder.ReplaySubCategoryListViewHolder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class ReplayCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final Logger LOG = LoggerFactory.getLogger(ReplayCategoryAdapter.class);
    /**
     * Row type for a category whose preview type is SUBCATEGORIES; every other row, including the
     * tiles row, uses VIEW_TYPE_CATEGORY and a season row holder.
     */
    private static final int VIEW_TYPE_SUBCATEGORIES = 0;
    private static final int VIEW_TYPE_CATEGORY = 1;
    /**
     * Each setter empties the other list, so at most one of categories and tiles holds entries at
     * a time.
     */
    private ArrayList<MobileCategoryTile> categories = new ArrayList<>();
    private ArrayList<MobileTile> tiles = new ArrayList<>();
    /**
     * Passed to sub-category rows on every bind; this adapter never clears it, so the caller
     * resets it with setRequestFocusOnBind.
     */
    private boolean requestFocusOnBind;
    /**
     * Passed into each holder when onCreateViewHolder builds it.
     */
    @Nullable private CategoryListener listener;
    @NonNull private final Fragment fragment;
    /**
     * Set in onAttachedToRecyclerView; focusItem dereferences it, so focusItem needs the adapter
     * already attached.
     */
    private RecyclerView recyclerView;
    private int selectedPosition;
    /**
     * Holders last bound for each row kind; the sub-category one is also set when such a holder is
     * created.
     */
    ReplaySubCategoryListViewHolder lastCategoryHolder;
    ReplaySeasonListViewHolder lastTileHolder;

    public interface CategoryListener {
        void onUp();

        void onDown();

        void onCategoryClick(MobileTile previewTile);

        void onSubCategoryClick(MobileTile categoryTile, List<MobileTile> tiles, String currentApiFilter);

        void onTileFocus(MobileTile categoryTile);

        void onPreviewTypeClick(MobileTile tile, MobileCategoryTileType previewType);
    }

    public ReplayCategoryAdapter(@NonNull Fragment lifeCycleOwner) {
        super();
        fragment = lifeCycleOwner;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setRequestFocusOnBind(boolean handleFocus) {
        requestFocusOnBind = handleFocus;
    }

    /**
     * Scrolls the inner list of the row at verticalPosition to horizontalFocusPosition and focuses
     * that tile. Only views already laid out are found, so if the row or the tile has no view yet,
     * nothing gets focus.
     */
    public void focusItem(int verticalPosition, int horizontalFocusPosition) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(verticalPosition);
        if (holder != null) {
            if (holder instanceof ReplaySubCategoryListViewHolder) {
                ReplaySubCategoryListViewHolder categoryViewHolder = ((ReplaySubCategoryListViewHolder) holder);

                categoryViewHolder.tileList.scrollToPosition(horizontalFocusPosition);
                // The cast expects the sub-category row's inner list to hold ReplayTileAdapter
                // tiles.
                ReplayTileAdapter.TileViewHolder tileViewHolder = (ReplayTileAdapter.TileViewHolder) categoryViewHolder.tileList.findViewHolderForAdapterPosition(horizontalFocusPosition);
                if (tileViewHolder != null) {
                    tileViewHolder.requestFocusDelayed();
                }
            }

            if (holder instanceof ReplaySeasonListViewHolder) {
                ReplaySeasonListViewHolder replaySeasonListViewHolder = (ReplaySeasonListViewHolder) holder;

                // Season rows focus through PreviewHolder.postFocus instead of the tile's delayed
                // focus request.
                replaySeasonListViewHolder.tileList.scrollToPosition(horizontalFocusPosition);
                ReplaySeasonAdapter.PreviewHolder replayContentViewHolder = (ReplaySeasonAdapter.PreviewHolder) replaySeasonListViewHolder.tileList.findViewHolderForAdapterPosition(horizontalFocusPosition);
                if (replayContentViewHolder != null) {
                    replayContentViewHolder.postFocus();
                }
            }
        }
    }

    public void setSelectedPosition(int horizontalFocusPosition) {
        selectedPosition = horizontalFocusPosition;
    }

    /**
     * Switches the adapter to category mode: for three categories getItemCount becomes 3, and
     * every row rebinds.
     */
    public void setCategories(@NonNull List<MobileCategoryTile> mobileCategoryList) {
        tiles.clear();
        this.categories = new ArrayList<>(mobileCategoryList);
        notifyDataSetChanged();
    }

    /**
     * As setCategories, but rebinds no row: the caller notifies the first row's removal or
     * insertion, so the focused rail keeps its view and the focus.
     */
    public void replaceCategories(@NonNull List<MobileCategoryTile> mobileCategoryList) {
        tiles.clear();
        this.categories = new ArrayList<>(mobileCategoryList);
    }

    public void setListener(@Nullable CategoryListener listener) {
        this.listener = listener;
    }

    /**
     * Switches to tiles mode: any non-empty list gives exactly one row, and an empty one gives
     * zero rows.
     */
    public void setTiles(@NonNull List<MobileTile> tiles) {
        categories.clear();
        this.tiles = new ArrayList<>(tiles);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: five tiles and no categories give 1; no tiles and four categories give 4.
        return categories.size() + (tiles.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With tiles present, row 0 is the tiles row and category rows shift down by one.
        if (position == 0 && !tiles.isEmpty()) {
            return VIEW_TYPE_CATEGORY;
        }
        // Example: categories with preview types SUBCATEGORIES, another type and null map to view
        // types 0, 1 and 1.
        MobileCategoryTile tile = categories.get(tiles.isEmpty() ? position : position - 1);
        MobileCategoryTileType tileType = tile.getPreviewType();
        if (tileType != null) {
            return tileType.equals(MobileCategoryTileType.SUBCATEGORIES) ? ReplayCategoryAdapter.VIEW_TYPE_SUBCATEGORIES : ReplayCategoryAdapter.VIEW_TYPE_CATEGORY;
        } else {
            return ReplayCategoryAdapter.VIEW_TYPE_CATEGORY;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The first row shows the tiles and has no category of its own
        MobileCategoryTile cat = position == 0 && !tiles.isEmpty() ? null : categories.get(tiles.isEmpty() ? position : position - 1);
        // The focus flag is set before bindCategory, so the bind sees the current value.
        if (getItemViewType(position) == VIEW_TYPE_SUBCATEGORIES) {
            lastCategoryHolder = ((ReplaySubCategoryListViewHolder) holder);
            lastCategoryHolder.setAwaitingFocusFlag(requestFocusOnBind);
            lastCategoryHolder.bindCategory(cat);
        } else {
            lastTileHolder = ((ReplaySeasonListViewHolder) holder);
            // Season holders serve both the tiles row and ordinary category rows, so the position
            // decides whether they get the tiles or a category.
            if (position == 0 && !tiles.isEmpty()) {
                lastTileHolder.showTiles(tiles);
            } else {
                lastTileHolder.bindCategory(cat);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Sub-category rows inflate their own layout; every other view type uses the season row
        // layout.
        if (viewType == VIEW_TYPE_SUBCATEGORIES) {
            View v = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.Layouts.replay_sub_category_list_row, parent, false);
            lastCategoryHolder = new ReplaySubCategoryListViewHolder(v, fragment, listener, this);
            return lastCategoryHolder;
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.Layouts.replay_season_list_row, parent, false);
            return new ReplaySeasonListViewHolder(v, fragment, listener, this);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Each holder is released when RecyclerView recycles its view, before it can be rebound to
        // another row.
        if (holder instanceof ReplaySubCategoryListViewHolder) {
            ReplaySubCategoryListViewHolder categoryHolder = (ReplaySubCategoryListViewHolder) holder;
            categoryHolder.release();
        } else if (holder instanceof ReplaySeasonListViewHolder) {
            ReplaySeasonListViewHolder tileViewHolder = (ReplaySeasonListViewHolder) holder;
            tileViewHolder.release();
        }
    }
}
