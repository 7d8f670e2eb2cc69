/*
 * Binds MenuEntry items to focusable text labels in a RecyclerView menu and reports the id of
 * whichever entry gains focus through OnItemFocusListener. Each holder shows an indicator and a
 * bold label while focused. Focus memory is shared state. When a label gains focus, its adapter
 * position is recorded as both focusedPosition and defaultFocusPosition. The next bind of that
 * position requests focus on its label and clears the default to -1, so focus is restored once
 * after views are rebound.
 */
package com.welvelia.androidtv.rmcsport.menu;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelia.androidtv.rmcsport.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ui.TextViewUtils;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.EntryViewHolder>
{
    private static final Logger LOG = LoggerFactory.getLogger(MenuAdapter.class);

    public interface OnItemFocusListener
    {
        void onItemFocused(int menuId);
    }

    class EntryViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener
    {
        public final AppCompatTextView label;

        private MenuEntry entry;
        private final View indicator;

        EntryViewHolder(View itemView)
        {
            super(itemView);

            label = itemView.findViewById(R.id.label_button_main_menu);
            indicator = itemView.findViewById(R.id.arrow_main_menu);
            // Hidden with GONE until the first focus change. After that it toggles between VISIBLE
            // and INVISIBLE, so its space stays reserved.
            indicator.setVisibility(View.GONE);
        }

        void unbind()
        {
            // Detaching the listener stops a recycled view from reporting focus for the entry it
            // showed before.
            label.setOnFocusChangeListener(null);
        }

        void bind(MenuEntry entry, int position)
        {
            label.setText(label.getContext().getString(entry.labelResId));
            TextViewUtils.applyBoldWidth(label);

            this.entry = entry;
            label.setOnFocusChangeListener(this);

            if (position == defaultFocusPosition)
            {
                label.requestFocus();
                defaultFocusPosition = -1;
            }

            // Both directions are reset first because holders are reused; otherwise an edge
            // setting could stick to a middle item. The first item's left and the last item's
            // right point at the label id every item shares. With a single item only the left one
            // is set, because the first check wins.
            label.setNextFocusLeftId(View.NO_ID);
            label.setNextFocusRightId(View.NO_ID);
            if(getAdapterPosition() == 0)
                label.setNextFocusLeftId(R.id.label_button_main_menu);
            else if(getAdapterPosition() == getItemCount() - 1)
                label.setNextFocusRightId(R.id.label_button_main_menu);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            indicator.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);

            label.setTypeface(Typeface.create(label.getTypeface(), hasFocus ? Typeface.BOLD : Typeface.NORMAL));

            if (hasFocus)
            {
                if(listener != null)
                    listener.onItemFocused(entry.entryId);
            }

            if (hasFocus)
            {
                focusedPosition = this.getAdapterPosition();
                setDefaultFocusPosition(focusedPosition);
            }
        }
    }

    private List<MenuEntry> items = new ArrayList<>();

    /**
     * Starts at 0 and changes only when a label gains focus.
     */
    private int focusedPosition = 0;

    /**
     * Defaults to 0, so the label first bound at position 0 takes focus. A value of -1 means no
     * focus request is pending.
     */
    private int defaultFocusPosition;
    private OnItemFocusListener listener;

    public MenuAdapter(){}

    public int getFocusedPosition()
    {
        return focusedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull EntryViewHolder holder, int position)
    {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @NonNull
    @Override
    public EntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_main_menu_entry, parent, false);
        return new EntryViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull EntryViewHolder holder)
    {
        super.onViewRecycled(holder);

        holder.unbind();
    }

    public void setDefaultFocusPosition(int position)
    {
        this.defaultFocusPosition = position;
    }

    public void setItems(List<MenuEntry> items)
    {
        // Keeps the given list itself, not a copy; getItemCount and binding read from it directly.
        this.items = items;
    }

    public void setListener(OnItemFocusListener l)
    {
        this.listener = l;
    }
}
