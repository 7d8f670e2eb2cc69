/*
 * Binds a layout that is inflated straight into a parent supplied by the caller, exposing two
 * LinearLayouts and two AppCompatTextViews. The root it keeps is that parent itself, so there is
 * no standalone form. inflate requires a parent, attaches the content into it, and then calls bind
 * on the parent.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Title/Time information display.
 */
public final class ProgramTitleTimeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout controlProgramTitleTimeLayout1;

  @NonNull
  public final LinearLayout controlProgramTitleTimeLayout2;

  @NonNull
  public final AppCompatTextView liveLayoutTitle1;

  @NonNull
  public final AppCompatTextView liveLayoutTitle2;

  private ProgramTitleTimeBinding(@NonNull View rootView,
      @NonNull LinearLayout controlProgramTitleTimeLayout1,
      @NonNull LinearLayout controlProgramTitleTimeLayout2,
      @NonNull AppCompatTextView liveLayoutTitle1, @NonNull AppCompatTextView liveLayoutTitle2) {
    this.rootView = rootView;
    this.controlProgramTitleTimeLayout1 = controlProgramTitleTimeLayout1;
    this.controlProgramTitleTimeLayout2 = controlProgramTitleTimeLayout2;
    this.liveLayoutTitle1 = liveLayoutTitle1;
    this.liveLayoutTitle2 = liveLayoutTitle2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * When called directly, rootView must already contain all four ids. Lookup order decides which
   * id an error reports, from layout1 first to title2 last.
   */
  @NonNull
  public static ProgramTitleTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.control_program_title_time_layout1;
      LinearLayout controlProgramTitleTimeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (controlProgramTitleTimeLayout1 == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.control_program_title_time_layout2;
      LinearLayout controlProgramTitleTimeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (controlProgramTitleTimeLayout2 == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.live_layout_title1;
      AppCompatTextView liveLayoutTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (liveLayoutTitle1 == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.ResourceIds.LayoutResourceIds.live_layout_title2;
      AppCompatTextView liveLayoutTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (liveLayoutTitle2 == null) {
        break missingId;
      }

      return new ProgramTitleTimeBinding(rootView, controlProgramTitleTimeLayout1,
          controlProgramTitleTimeLayout2, liveLayoutTitle1, liveLayoutTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProgramTitleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail here with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent and returns parent, so there is no
    // separate layout root. If parent already holds views with these ids, the lookups in bind may
    // find those instead of the new ones.
    inflater.inflate(com.welvelia.androidtv.rmcsport.ResourceIds.Layouts.program_title_time, parent);
    // getRoot() on the returned binding gives back parent itself.
    return bind(parent);
  }
}
