/*
 * Binds a product-list layout, which holds a title TextView, a RecyclerView and a ProgressBar
 * under a ConstraintLayout root. inflate builds the tree from Layouts.productList, and bind
 * resolves the three children by id, returning the binding or throwing with the first missing id's
 * resource name.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.LayoutResourceIds;
import com.welvelia.androidtv.rmcsport.resources.Layouts;

public final class ProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Filled from the view whose id is replayProgress.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  /**
   * Parameters run title, recycler, progress in lookup order, which differs from field order. The
   * three have distinct types, so a misplaced argument does not compile.
   */
  private ProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView productListTitle, @NonNull RecyclerView productRecycler,
      @NonNull ProgressBar replayProgress) {
    this.rootView = rootView;
    this.recycler = productRecycler;
    this.progress = replayProgress;
    this.title = productListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attaching waits for addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(Layouts.productList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error report below.
    int id;
    missingId: {
      id = LayoutResourceIds.productListTitle;
      TextView productListTitle = ViewBindings.findChildViewById(rootView, id);
      if (productListTitle == null) {
        break missingId;
      }

      id = LayoutResourceIds.productRecycler;
      RecyclerView productRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productRecycler == null) {
        break missingId;
      }

      // Checked last, so it is reported missing only when the title and the recycler were both
      // found.
      id = LayoutResourceIds.replayProgress;
      ProgressBar replayProgress = ViewBindings.findChildViewById(rootView, id);
      if (replayProgress == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must also be a ConstraintLayout,
      // or the cast throws.
      return new ProductListBinding((ConstraintLayout) rootView, productListTitle, productRecycler,
          replayProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
