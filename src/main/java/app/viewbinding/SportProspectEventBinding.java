/*
 * Binds the sport prospect event layout: a ConstraintLayout root plus nineteen children resolved
 * by id. These cover text views, image views, two Guidelines and one view kept only as a plain
 * View. The inflate overloads create the tree and delegate to bind, which may also wrap a tree
 * built elsewhere. bind resolves all nineteen ids in one pass and in a fixed order, stopping at
 * the first id with no matching view and throwing a NullPointerException that names it. After
 * construction the instance holds only final references and performs no work.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SportProspectEventBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView, so any subclass such as AppCompatTextView satisfies the cast in bind, while a
   * non-text widget under this id throws a ClassCastException.
   */
  @NonNull
  public final TextView countdownDays;

  @NonNull
  public final TextView countdownHours;

  @NonNull
  public final TextView countdownMinutes;

  @NonNull
  public final TextView countdownSeconds;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventDays;

  /**
   * Unlike the plain TextView fields, this one requires AppCompatTextView, so a layout using a
   * plain TextView here fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView eventDescription;

  /**
   * A Guideline lookup is checked like any visible child, so removing the guideline from the
   * layout makes the whole bind fail.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView eventHours;

  @NonNull
  public final AppCompatImageView eventLogo;

  /**
   * Declared as plain View rather than Guideline, so whatever widget the layout places under this
   * id is accepted; callers that need Guideline methods must cast.
   */
  @NonNull
  public final View logoTopGuideline;

  @NonNull
  public final TextView eventMinutes;

  @NonNull
  public final AppCompatTextView eventName;

  @NonNull
  public final TextView eventSeconds;

  @NonNull
  public final Guideline startGuideline;

  /**
   * The image fields are AppCompatImageView, so the layout must use that class or a subclass for
   * each of these ids.
   */
  @NonNull
  public final AppCompatImageView team1Logo;

  @NonNull
  public final AppCompatTextView team1Name;

  @NonNull
  public final AppCompatImageView team2Logo;

  @NonNull
  public final AppCompatTextView team2Name;

  /**
   * The parameter names differ from the field names, and the body maps each parameter to its field
   * by position, so the argument order in bind must match this list exactly.
   */
  private SportProspectEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sportProspectLame1EventCountdownDays,
      @NonNull TextView sportProspectLame1EventCountdownHours,
      @NonNull TextView sportProspectLame1EventCountdownMinutes,
      @NonNull TextView sportProspectLame1EventCountdownSeconds,
      @NonNull TextView sportProspectLame1EventDate, @NonNull TextView sportProspectLame1EventDays,
      @NonNull AppCompatTextView sportProspectLame1EventDescription,
      @NonNull Guideline sportProspectLame1EventEndGuideline,
      @NonNull TextView sportProspectLame1EventHours,
      @NonNull AppCompatImageView sportProspectLame1EventLogo,
      @NonNull View sportProspectLame1EventLogoTopGuideline,
      @NonNull TextView sportProspectLame1EventMinutes,
      @NonNull AppCompatTextView sportProspectLame1EventName,
      @NonNull TextView sportProspectLame1EventSeconds,
      @NonNull Guideline sportProspectLame1EventStartGuideline,
      @NonNull AppCompatImageView sportProspectLame1EventTeam1Logo,
      @NonNull AppCompatTextView sportProspectLame1EventTeam1Name,
      @NonNull AppCompatImageView sportProspectLame1EventTeam2Logo,
      @NonNull AppCompatTextView sportProspectLame1EventTeam2Name) {
    this.rootView = rootView;
    this.countdownDays = sportProspectLame1EventCountdownDays;
    this.countdownHours = sportProspectLame1EventCountdownHours;
    this.countdownMinutes = sportProspectLame1EventCountdownMinutes;
    this.countdownSeconds = sportProspectLame1EventCountdownSeconds;
    this.eventDate = sportProspectLame1EventDate;
    this.eventDays = sportProspectLame1EventDays;
    this.eventDescription = sportProspectLame1EventDescription;
    this.endGuideline = sportProspectLame1EventEndGuideline;
    this.eventHours = sportProspectLame1EventHours;
    this.eventLogo = sportProspectLame1EventLogo;
    this.logoTopGuideline = sportProspectLame1EventLogoTopGuideline;
    this.eventMinutes = sportProspectLame1EventMinutes;
    this.eventName = sportProspectLame1EventName;
    this.eventSeconds = sportProspectLame1EventSeconds;
    this.startGuideline = sportProspectLame1EventStartGuideline;
    this.team1Logo = sportProspectLame1EventTeam1Logo;
    this.team1Name = sportProspectLame1EventTeam1Name;
    this.team2Logo = sportProspectLame1EventTeam2Logo;
    this.team2Name = sportProspectLame1EventTeam2Name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportProspectEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportProspectEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root; with attach
    // set to true the inflater would return parent instead, and bind would then cast and search
    // the wrong view.
    View root = inflater.inflate(com.welvelia.androidtv.rmcsport.R.layout.sport_prospect_event, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportProspectEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each miss breaks here with id still set to the failing lookup. For example, if eventName and
    // team2Name are both absent, only eventName is reported because it is tried first.
    missingId: {
      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_countdown_days;
      TextView countdownDays = ViewBindings.findChildViewById(rootView, id);
      if (countdownDays == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_countdown_hours;
      TextView countdownHours = ViewBindings.findChildViewById(rootView, id);
      if (countdownHours == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_countdown_minutes;
      TextView countdownMinutes = ViewBindings.findChildViewById(rootView, id);
      if (countdownMinutes == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_countdown_seconds;
      TextView countdownSeconds = ViewBindings.findChildViewById(rootView, id);
      if (countdownSeconds == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_date;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_days;
      TextView eventDays = ViewBindings.findChildViewById(rootView, id);
      if (eventDays == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_description;
      AppCompatTextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_hours;
      TextView eventHours = ViewBindings.findChildViewById(rootView, id);
      if (eventHours == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_logo;
      AppCompatImageView eventLogo = ViewBindings.findChildViewById(rootView, id);
      if (eventLogo == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_logo_top_guideline;
      // Looked up as View, so this step can fail only when the view is absent, never because of
      // its type.
      View logoTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (logoTopGuideline == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_minutes;
      TextView eventMinutes = ViewBindings.findChildViewById(rootView, id);
      if (eventMinutes == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_name;
      AppCompatTextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_seconds;
      TextView eventSeconds = ViewBindings.findChildViewById(rootView, id);
      if (eventSeconds == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_team1_logo;
      AppCompatImageView team1Logo = ViewBindings.findChildViewById(rootView, id);
      if (team1Logo == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_team1_name;
      AppCompatTextView team1Name = ViewBindings.findChildViewById(rootView, id);
      if (team1Name == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_team2_logo;
      AppCompatImageView team2Logo = ViewBindings.findChildViewById(rootView, id);
      if (team2Logo == null) {
        break missingId;
      }

      id = com.welvelia.androidtv.rmcsport.R.id.sport_prospect_lame1_event_team2_name;
      AppCompatTextView team2Name = ViewBindings.findChildViewById(rootView, id);
      if (team2Name == null) {
        break missingId;
      }

      // Reaching here means all nineteen lookups returned views; the root cast throws a
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new SportProspectEventBinding((ConstraintLayout) rootView, countdownDays,
          countdownHours, countdownMinutes, countdownSeconds, eventDate, eventDays,
          eventDescription, endGuideline, eventHours, eventLogo, logoTopGuideline, eventMinutes,
          eventName, eventSeconds, startGuideline, team1Logo, team1Name, team2Logo, team2Name);
    }
    // Converts the last assigned id to its resource name; this path runs only after a break, so id
    // is always one of the nineteen above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
