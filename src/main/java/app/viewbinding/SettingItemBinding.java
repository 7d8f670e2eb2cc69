/*
 * Binds the R.layout.setting_item tree into typed fields: a ConstraintLayout holding action and
 * label text views, an arrow image and a Space. Both inflate overloads produce or take the tree
 * and hand it to bind, which resolves the four ids in order and throws naming the first one it
 * cannot find.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class SettingItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView settingItemAction;

    @NonNull
    public final ImageView settingItemArrow;

    @NonNull
    public final AppCompatTextView settingItemLabel;

    /**
     * Holds the view with the plain id space, not one with the setting_item_ prefix.
     */
    @NonNull
    public final Space space;

    private SettingItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView settingItemAction,
            @NonNull ImageView settingItemArrow,
            @NonNull AppCompatTextView settingItemLabel,
            @NonNull Space space) {
        this.rootView = rootView;
        this.settingItemAction = settingItemAction;
        this.settingItemArrow = settingItemArrow;
        this.settingItemLabel = settingItemLabel;
        this.space = space;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView attaches the view at most
        // once; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.setting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id tracks the lookup under way, so a break carries the missing view's id out of the
        // block.
        missingId: {
            id = R.id.setting_item_action;
            AppCompatTextView settingItemAction = ViewBindings.findChildViewById(rootView, id);
            if (settingItemAction == null) {
                break missingId;
            }

            id = R.id.setting_item_arrow;
            ImageView settingItemArrow = ViewBindings.findChildViewById(rootView, id);
            if (settingItemArrow == null) {
                break missingId;
            }

            id = R.id.setting_item_label;
            AppCompatTextView settingItemLabel = ViewBindings.findChildViewById(rootView, id);
            if (settingItemLabel == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new SettingItemBinding((ConstraintLayout) rootView, settingItemAction,
                    settingItemArrow, settingItemLabel, space);
        }
        // For example, a layout lacking setting_item_arrow passes the action lookup, breaks on the
        // arrow and yields a message ending in id/setting_item_arrow. The label and space are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
