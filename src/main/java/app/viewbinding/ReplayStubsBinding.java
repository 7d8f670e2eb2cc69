/*
 * Binds three ViewStub placeholders that the replay layout adds directly into an existing
 * container. inflate requires that container, inflates the layout straight into it and binds the
 * container itself, so getRoot returns the caller's parent. bind finds each stub by id in a fixed
 * order and fails with the name of the first one that is absent.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.ResourceIds;

public final class ReplayStubsBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ViewStub replayAnimationStub;

  @NonNull
  public final ViewStub replayDetailHeaderStub;

  @NonNull
  public final ViewStub replaySubCategoryHeaderStub;

  private ReplayStubsBinding(@NonNull View rootView, @NonNull ViewStub replayAnimationStub,
      @NonNull ViewStub replayDetailHeaderStub, @NonNull ViewStub replaySubCategoryHeaderStub) {
    this.root = rootView;
    this.replayAnimationStub = replayAnimationStub;
    this.replayDetailHeaderStub = replayDetailHeaderStub;
    this.replaySubCategoryHeaderStub = replaySubCategoryHeaderStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ReplayStubsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views go straight into parent, so a null parent is rejected up front with the
    // parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceIds.Layouts.replayStubs, parent);
    // Binds parent rather than the inflater's return value, because the stubs now sit under
    // parent.
    return bind(parent);
  }

  @NonNull
  public static ReplayStubsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A ViewStub takes itself out of the tree once it is inflated, so bind expects all three stubs
    // to be still uninflated; after one is inflated its lookup here can no longer find it.
    missingId: {
      id = ResourceIds.LayoutResourceIds.replayAnimationView;
      ViewStub replayAnimationStub = ViewBindings.findChildViewById(rootView, id);
      if (replayAnimationStub == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.replayDetailHeaderView;
      ViewStub replayDetailHeaderStub = ViewBindings.findChildViewById(rootView, id);
      if (replayDetailHeaderStub == null) {
        break missingId;
      }

      id = ResourceIds.LayoutResourceIds.replaySubCategoryHeaderView;
      ViewStub replaySubCategoryHeaderStub = ViewBindings.findChildViewById(rootView, id);
      if (replaySubCategoryHeaderStub == null) {
        break missingId;
      }

      return new ReplayStubsBinding(rootView, replayAnimationStub, replayDetailHeaderStub,
          replaySubCategoryHeaderStub);
    }
    // id still holds the stub lookup that broke out, so the message names that stub's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
