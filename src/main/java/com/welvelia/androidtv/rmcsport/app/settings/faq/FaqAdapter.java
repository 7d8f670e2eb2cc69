/*
 * Feeds a RecyclerView with FAQ entries framed by one fixed header row and one fixed footer row.
 * setItems swaps the backing list and refreshes the whole view. getItemViewType picks the row kind
 * by position, and onCreateViewHolder inflates the matching layout. Only item rows are bound, and
 * only they are unbound on recycling.
 */
package com.welvelia.androidtv.rmcsport.app.settings.faq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.faq.FaqViewHolder;
import app.faq.PlaceholderViewHolder;

import com.dalrera.android.sport.gaia.model.FaqItem;
import com.welvelia.androidtv.rmcsport.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FaqAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Logger LOG = LoggerFactory.getLogger(FaqAdapter.class);
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;
    @NonNull
    private List<FaqItem> items = new ArrayList<FaqItem>();

    public void setItems(@Nullable List<FaqItem> list) {
        if (list != null) {
            this.items = list;
        } else {
            this.items.clear();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Two extra rows for header and footer: three FAQ items give a count of five, and an empty
        // list still gives two.
        return this.items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Returned values match TYPE_HEADER, TYPE_FOOTER and TYPE_ITEM. With a count of five,
        // position 0 is the header, 4 is the footer, and 1 to 3 are items. With no items, position
        // 1 is already the footer.
        if (position == 0) {
            return 2;
        }
        if (position == this.getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == 0) {
            // Shifts back by one for the header row, so position 1 reads index 0.
            FaqItem faqItem = this.items.get(position - 1);
            ((FaqViewHolder)viewHolder).bind(faqItem);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType != 0) {
            if (viewType != 2) {
                View footerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_faq_footer, viewGroup, false);
                return new PlaceholderViewHolder(footerView);
            }
            View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_faq_header, viewGroup, false);
            return new PlaceholderViewHolder(headerView);
        }
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_faq, viewGroup, false);
        return new FaqViewHolder(itemView);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof FaqViewHolder) {
            ((FaqViewHolder)viewHolder).unbind();
        }
    }
}
