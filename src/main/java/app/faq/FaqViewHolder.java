/*
 * Holds the views of one FAQ row in a RecyclerView and fills in the question and answer text on
 * bind. It recolors both texts when the row's container gains or loses focus. bind installs the
 * holder as the container's focus listener and unbind removes it, so the two calls are meant to be
 * made in pairs.
 */
package app.faq;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrera.android.sport.gaia.model.FaqItem;
import com.welvelia.androidtv.rmcsport.ResourceIds;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FaqViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {

    private static final Logger LOG = LoggerFactory.getLogger(FaqViewHolder.class);

    private final View container;

    private final AppCompatTextView questionView;
    private final AppCompatTextView answerView;

    private FaqItem faqItem;
    public FaqViewHolder(@NonNull View itemView) {
        super(itemView);
        // All three views are looked up once here and reused on every later bind of the recycled
        // holder.
        container = itemView.findViewById(ResourceIds.LayoutResourceIds.faqItemContainer);
        questionView = itemView.findViewById(ResourceIds.LayoutResourceIds.faqItemQuestion);
        answerView = itemView.findViewById(ResourceIds.LayoutResourceIds.faqItemAnswer);

    }

    public void bind(@NonNull FaqItem item) {
        questionView.setText(item.getQuestion());
        answerView.setText(item.getAnswer());
        this.faqItem = item;
        container.setOnFocusChangeListener(this);
    }

    /**
     * Clears the focus listener so a recycled row stops recoloring until it is bound again. The
     * text and the current colors are left unchanged.
     */
    public void unbind() {
        container.setOnFocusChangeListener(null);
    }

    /**
     * Both texts take the same color: the focused resource while focused, the default resource
     * otherwise. The view argument is not used.
     */
    @Override
    public void onFocusChange(View view, boolean isFocused) {
        questionView.setTextColor(itemView.getResources().getColor(isFocused ? ResourceIds.ResourceIdGroup.faqTextFocused : ResourceIds.ResourceIdGroup.faqTextDefault));
        answerView.setTextColor(itemView.getResources().getColor(isFocused ? ResourceIds.ResourceIdGroup.faqTextFocused : ResourceIds.ResourceIdGroup.faqTextDefault));
    }
}
