/*
 * Binds the R.layout.mini_guide tree: a RelativeLayout root, a main item whose subtree is bound by
 * MiniGuideBinding2, a FrameLayout container and six MiniGuidePreviewView slots. bind resolves
 * them in a fixed order and stores the MiniGuideBinding2 result as a field. It either returns the
 * complete binding or throws, naming the first id not found. Both inflate overloads end in bind.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;
import com.welvelia.androidtv.rmcsport.app.widget.MiniGuidePreviewView;

public final class MiniGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView; bind takes it from the root by cast rather than by lookup.
     */
    @NonNull
    public final RelativeLayout miniguideMainContent;

    /**
     * Not a view but the binding of the miniguide_main_item subtree, so that item's own views are
     * reached through this field's members.
     */
    @NonNull
    public final MiniGuideBinding2 miniguideMainItem;

    @NonNull
    public final FrameLayout miniguideMainItemContainer;

    /**
     * preview1 to preview6 hold preview_1 to preview_6 in order. bind checks them in that order,
     * so when several are missing the lowest number is the one reported.
     */
    @NonNull
    public final MiniGuidePreviewView preview1;

    @NonNull
    public final MiniGuidePreviewView preview2;

    @NonNull
    public final MiniGuidePreviewView preview3;

    @NonNull
    public final MiniGuidePreviewView preview4;

    @NonNull
    public final MiniGuidePreviewView preview5;

    @NonNull
    public final MiniGuidePreviewView preview6;

    private MiniGuideBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout miniguideMainContent,
            @NonNull MiniGuideBinding2 miniguideMainItem,
            @NonNull FrameLayout miniguideMainItemContainer,
            @NonNull MiniGuidePreviewView preview1,
            @NonNull MiniGuidePreviewView preview2,
            @NonNull MiniGuidePreviewView preview3,
            @NonNull MiniGuidePreviewView preview4,
            @NonNull MiniGuidePreviewView preview5,
            @NonNull MiniGuidePreviewView preview6) {
        this.rootView = rootView;
        this.miniguideMainContent = miniguideMainContent;
        this.miniguideMainItem = miniguideMainItem;
        this.miniguideMainItemContainer = miniguideMainItemContainer;
        this.preview1 = preview1;
        this.preview2 = preview2;
        this.preview3 = preview3;
        this.preview4 = preview4;
        this.preview5 = preview5;
        this.preview6 = preview6;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MiniGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MiniGuideBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the parent only lends layout params; attaching happens
        // through addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mini_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MiniGuideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The root doubles as the main content layout. The cast throws ClassCastException for
            // a root of another type, before any id is checked.
            RelativeLayout miniguideMainContent = (RelativeLayout) rootView;

            id = R.id.miniguide_main_item;
            // Looked up as a plain View because only its subtree is needed, and
            // MiniGuideBinding2.bind turns that subtree into a binding.
            View miniguideMainItem = ViewBindings.findChildViewById(rootView, id);
            if (miniguideMainItem == null) {
                break missingId;
            }
            // Runs before the container and preview lookups, so the nested binding is built even
            // when a later lookup then fails and the whole bind throws.
            MiniGuideBinding2 binding_miniguideMainItem = MiniGuideBinding2.bind(miniguideMainItem);

            id = R.id.miniguide_main_item_container;
            FrameLayout miniguideMainItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (miniguideMainItemContainer == null) {
                break missingId;
            }

            id = R.id.preview_1;
            MiniGuidePreviewView preview1 = ViewBindings.findChildViewById(rootView, id);
            if (preview1 == null) {
                break missingId;
            }

            id = R.id.preview_2;
            MiniGuidePreviewView preview2 = ViewBindings.findChildViewById(rootView, id);
            if (preview2 == null) {
                break missingId;
            }

            id = R.id.preview_3;
            MiniGuidePreviewView preview3 = ViewBindings.findChildViewById(rootView, id);
            if (preview3 == null) {
                break missingId;
            }

            id = R.id.preview_4;
            MiniGuidePreviewView preview4 = ViewBindings.findChildViewById(rootView, id);
            if (preview4 == null) {
                break missingId;
            }

            id = R.id.preview_5;
            MiniGuidePreviewView preview5 = ViewBindings.findChildViewById(rootView, id);
            if (preview5 == null) {
                break missingId;
            }

            id = R.id.preview_6;
            MiniGuidePreviewView preview6 = ViewBindings.findChildViewById(rootView, id);
            if (preview6 == null) {
                break missingId;
            }

            return new MiniGuideBinding((RelativeLayout) rootView, miniguideMainContent,
                    binding_miniguideMainItem, miniguideMainItemContainer, preview1, preview2,
                    preview3, preview4, preview5, preview6);
        }
        // Example: if preview_1 through preview_3 exist but preview_4 does not, id equals
        // R.id.preview_4 here and the message ends in id/preview_4.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
