/*
 * Binds the menu layout's three views, two CustomFrameLayout containers and a RecyclerView, to
 * typed fields. inflate builds the layout and routes its root to bind, which looks the views up in
 * declaration order and either builds the binding or throws naming the first absent id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;
import com.welvelia.androidtv.rmcsport.app.widget.CustomFrameLayout;

public final class MenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomFrameLayout containerBehindMenuLayout;

    @NonNull
    public final RecyclerView menuRecycler;

    @NonNull
    public final CustomFrameLayout recyclerContainer;

    private MenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomFrameLayout containerBehindMenuLayout, @NonNull RecyclerView menuRecycler,
            @NonNull CustomFrameLayout recyclerContainer) {
        this.rootView = rootView;
        this.containerBehindMenuLayout = containerBehindMenuLayout;
        this.menuRecycler = menuRecycler;
        this.recyclerContainer = recyclerContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the layout root for bind; attaching is done by
        // hand next, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.container_behind_menu_layout;
            // Both containers share the CustomFrameLayout type, so if their ids were swapped in
            // the layout, binding would still succeed but each field would hold the other's view.
            CustomFrameLayout containerBehindMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerBehindMenuLayout == null) {
                break missingId;
            }

            id = R.id.menu_recycler;
            RecyclerView menuRecycler = ViewBindings.findChildViewById(rootView, id);
            if (menuRecycler == null) {
                break missingId;
            }

            id = R.id.recycler_container;
            CustomFrameLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
            if (recyclerContainer == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast requires the layout's root
            // element to be a ConstraintLayout.
            return new MenuBinding((ConstraintLayout) rootView, containerBehindMenuLayout,
                menuRecycler, recyclerContainer);
        }
        // If, say, menu_recycler is absent, id was last set to R.id.menu_recycler, so that name is
        // reported and recycler_container is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
