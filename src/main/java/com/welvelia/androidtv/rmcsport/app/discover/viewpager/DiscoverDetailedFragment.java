/*
 * Shows one Discover item on TV, either as a collapsed card that is bright when selected and
 * dimmed otherwise, or as an expanded detail screen with a horizontal video playlist. newInstance
 * packs the item and two flags into the arguments, onCreate reads them back, and onViewCreated
 * binds the banner, title, synopses and playlist before updateLayout sets visibility, alpha and
 * ConstraintSet positions for that state. D-pad handling lives in focusSearchListener on the root
 * layout. From the action button, down either opens a new expanded instance (collapsed) or moves
 * focus into the playlist while dimming the details (expanded), and up from the playlist undoes
 * that. Clicks are forwarded to the host's ContentListener, which onAttach picks up and onDetach
 * clears.
 */
package com.welvelia.androidtv.rmcsport.app.discover.viewpager;

import static android.view.View.FOCUS_DOWN;
import static android.view.View.FOCUS_UP;
import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.BrowseFrameLayout.OnFocusSearchListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrera.android.sport.common.model.RmcSportNonLinearMediaContent;
import com.dalrera.android.sport.gaia.model.Discover;
import com.dalrera.android.sport.gaia.model.DiscoverBanner;
import com.dalrera.android.sport.gaia.model.DiscoverVideo;
import com.dalrera.android.sport.gaia.model.GaiaSportImage;
import com.dalrera.android.sport.gaia.model.MobileTile;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvelia.androidtv.rmcsport.R;
import com.welvelia.androidtv.rmcsport.app.discover.DiscoverAdapter;
import com.welvelia.androidtv.rmcsport.app.widget.CustomFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import callbacks.ContentListener;
import callbacks.NavigationListener;
import ui.DpConverter;

public class DiscoverDetailedFragment extends Fragment implements OnFocusSearchListener, DiscoverAdapter.OnItemClickListener {

   /**
    * Tag under which showDetailedFragment hands the expanded instance to the navigation listener.
    */
   public static final String TAG = "discover_detailed_frg";

   private static final Logger LOG = LoggerFactory.getLogger(DiscoverDetailedFragment.class);

   /**
    * Argument keys written by newInstance and read back in onCreate.
    */
   private static final String ARG_ITEM = "discover_item";

   private static final String ARG_SELECTED = "discover_item_selected";

   private static final String ARG_EXPAND = "discover_item_expand";

   /**
    * Item being shown, read from ARG_ITEM in onCreate; it stays null when there are no arguments,
    * and updateLayout then changes nothing.
    */
   private Discover discover;

   /**
    * Flags from the arguments; updateLayout takes parameters of the same names that shadow these,
    * so calling it never updates them, and the focus listener keeps reading isExpanded from this
    * field.
    */
   private boolean isSelected;

   private boolean isExpanded;

   /**
    * Set in onAttach only when the host context implements the interface and cleared in onDetach,
    * so every use checks for null.
    */
   @Nullable
   private NavigationListener navigationListener;

   /**
    * Receives playback requests from the action button and the playlist items; same lifetime as
    * navigationListener.
    */
   @Nullable
   private ContentListener playbackListener;

   /**
    * View references assigned in onViewCreated; they are only valid while the view exists.
    */
   ConstraintLayout contentLayout;

   ViewGroup bannerContainer;

   AppCompatTextView categoryView;

   AppCompatTextView eventDateView;

   AppCompatTextView eventDateLabel;

   AppCompatImageView logoView;

   AppCompatTextView titleView;

   AppCompatTextView videoCountView;

   AppCompatTextView shortSynopsisView;

   AppCompatTextView longSynopsisView;

   LinearLayout actionsLayout;

   Button actionButton;

   View firstDivider;

   View secondDivider;

   View thirdDivider;

   View playlistIndicator;

   RecyclerView videoRecyclerView;

   /**
    * Frame around the playlist; this fragment is its focus-search listener, and the root listener
    * moves focus into and out of it.
    */
   private CustomFrameLayout focusFrame;

   /**
    * Created on the first onViewCreated in expanded mode with videos and then reused, so a
    * recreated view keeps the same contents without submitting them again.
    */
   DiscoverAdapter playlistAdapter;

   private void showDetailedFragment() {
      // New instance of the same item, both selected and expanded.
      final Fragment fragment = DiscoverDetailedFragment.newInstance(discover, true, true);

      // Without a navigation listener, pressing down on a collapsed card does nothing.
      if (navigationListener != null) {
         navigationListener.replaceFragment(fragment, TAG, true, null);
      }
   }

   /**
    * Wraps each DiscoverVideo in order into a fresh list; an empty input gives an empty list, and
    * each call builds a new list.
    */
   private ArrayList<RmcSportNonLinearMediaContent> toPlaylistContents(List<DiscoverVideo> from) {
      final ArrayList<RmcSportNonLinearMediaContent> contents = new ArrayList<>();
      for (int i = 0; i < from.size(); i++) {
         contents.add(new RmcSportNonLinearMediaContent.Discover(from.get(i)));
      }
      return contents;
   }

   /**
    * The item goes in as a Parcelable, so it survives the framework recreating the fragment from
    * its arguments.
    */
   public static DiscoverDetailedFragment newInstance(@NonNull Discover discover, boolean isSelected, boolean isExpanded) {
      final DiscoverDetailedFragment discoverDetailledFragment = new DiscoverDetailedFragment();
      final Bundle args = new Bundle();
      args.putParcelable(ARG_ITEM, discover);
      args.putBoolean(ARG_SELECTED, isSelected);
      args.putBoolean(ARG_EXPAND, isExpanded);
      discoverDetailledFragment.setArguments(args);
      return discoverDetailledFragment;
   }

   @Override
   public void onAttach(@NonNull Context context) {
      super.onAttach(context);
      // The checks are independent, so a host may supply either listener, both or neither; a
      // missing one turns its callbacks into no-ops.
      if (context instanceof NavigationListener) {
         navigationListener = (NavigationListener) context;
      }
      if (context instanceof ContentListener) {
         playbackListener = (ContentListener) context;
      }
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Without arguments both flags stay false.
      if (getArguments() != null) {
         discover = getArguments().getParcelable(ARG_ITEM);
         isSelected = getArguments().getBoolean(ARG_SELECTED);
         isExpanded = getArguments().getBoolean(ARG_EXPAND);
      }
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Inflated without attaching, because the fragment manager adds the view to the container
      // itself.
      return inflater.inflate(R.layout.fragment_discover_detailed, container, false);
   }

   @Override
   public void onDetach() {
      super.onDetach();
      // Drops the host references so the detached fragment no longer calls into the activity.
      navigationListener = null;
      playbackListener = null;
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      // The root layout intercepts D-pad focus searches through focusSearchListener.
      final BrowseFrameLayout browseFrameLayout = view.findViewById(R.id.discover_detailed_root_layout);
      browseFrameLayout.setOnFocusSearchListener(focusSearchListener);
      contentLayout = view.findViewById(R.id.discover_detailed_content_layout);
      bannerContainer = view.findViewById(R.id.discover_detailed_banner_container);
      categoryView = view.findViewById(R.id.discover_detailed_category);
      eventDateView = view.findViewById(R.id.discover_detailed_event_date);
      eventDateLabel = view.findViewById(R.id.discover_detailed_event_date_label);
      logoView = view.findViewById(R.id.discover_detailed_banner_logo);
      titleView = view.findViewById(R.id.discover_detailed_title);
      videoCountView = view.findViewById(R.id.discover_detailed_video_counter);
      shortSynopsisView = view.findViewById(R.id.discover_detailed_short_synopsis);
      longSynopsisView = view.findViewById(R.id.discover_detailed_long_synopsis);
      actionsLayout = view.findViewById(R.id.discover_detailed_actions_layout);
      actionButton = view.findViewById(R.id.discover_detailed_action);
      firstDivider = view.findViewById(R.id.discover_detailed_first_divider);
      secondDivider = view.findViewById(R.id.discover_detailed_second_divider);
      thirdDivider = view.findViewById(R.id.discover_detailed_third_divider);
      playlistIndicator = view.findViewById(R.id.discover_playlist_indicator);
      focusFrame = view.findViewById(R.id.discover_detailed_playlist_focus_frame);
      videoRecyclerView = view.findViewById(R.id.discover_detailed_video_playlist_recycler);

      // The playlist frame uses this fragment's onFocusSearch, which always returns null.
      focusFrame.setOnFocusSearchListener(this);

      // The layout's own button text is kept unless the item supplies a non-empty one.
      if (discover.getActionButtonText() != null && !discover.getActionButtonText().isEmpty()) {
         actionButton.setText(discover.getActionButtonText());
      }

      // Without a banner the color, category, date and logo views keep their layout defaults.
      final DiscoverBanner discoverBanner = discover.getBanner();
      if (discoverBanner != null) {
         // getColor returns a boxed value here, and unboxing a null into setBackgroundColor's int
         // parameter would throw, hence the check.
         if (discoverBanner.getColor() != null) {
            bannerContainer.setBackgroundColor(discoverBanner.getColor());
         }

         categoryView.setText(discoverBanner.getCategory());

         // Label and date are shown only for a non-empty date; there is no branch that hides them
         // otherwise.
         final String date = discoverBanner.getEventDate();
         if (!TextUtils.isEmpty(date)) {
            eventDateLabel.setVisibility(View.VISIBLE);
            eventDateView.setVisibility(View.VISIBLE);

            eventDateView.setText(date);
         }

         final String logoPath = discoverBanner.getLogo();
         if (logoPath != null && !TextUtils.isEmpty(logoPath)) {

            final Uri logoUri = Uri.parse(logoPath);

            if (logoUri != null) {
               final RequestOptions logoOptions = new RequestOptions();

               // The target is bound to bannerContainer, which Glide uses for sizing and request
               // tracking, while each callback writes to logoView.
               Glide.with(this)
                    .load(logoUri)
                    .apply(logoOptions)
                    .into(new CustomViewTarget<View, Drawable>(bannerContainer) {
                       @Override
                       public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                          // Set the fetched drawable as the ImageView background
                          logoView.setBackgroundDrawable(resource);
                          logoView.setVisibility(View.VISIBLE);
                       }

                       // A failed load hides the logo rather than showing an error drawable.
                       @Override
                       public void onLoadFailed(@Nullable Drawable errorDrawable) {
                          logoView.setBackgroundDrawable(null);
                          logoView.setVisibility(View.GONE);
                       }

                       // When Glide clears the request, the logo is removed and hidden again.
                       @Override
                       protected void onResourceCleared(@Nullable Drawable placeholder) {
                          logoView.setBackgroundDrawable(null);
                          logoView.setVisibility(View.GONE);
                       }
                    });
            }
         }
      }

      String title = discover.getTitle();
      // A null title becomes empty, and surrounding whitespace is trimmed.
      title = title != null ? title.trim() : "";

      titleView.setText(title);

      // Counter and playlist appear only when expanded with at least one video; for three videos
      // the plural is picked by quantity 3 and 3 is also the format argument.
      if (isExpanded && discover.getVideoList().size() > 0) {
         videoCountView.setText(getResources().getQuantityString(R.plurals.discover_detailed_video_count, discover.getVideoList().size(), discover.getVideoList().size()));
         videoCountView.setVisibility(View.VISIBLE);

         // The adapter is only built when null; on later calls it is reattached to the new
         // RecyclerView below.
         if (playlistAdapter == null) {
            playlistAdapter = new DiscoverAdapter(this);
            playlistAdapter.submitMediaContents(toPlaylistContents(discover.getVideoList()));
         }

         // The playlist scrolls horizontally.
         videoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
         videoRecyclerView.setAdapter(playlistAdapter);
      } else {
         videoCountView.setVisibility(View.GONE);
      }

      shortSynopsisView.setText(discover.getShortSynopsis());
      longSynopsisView.setText(discover.getLongSynopsis());

      // Only the expanded screen gets the overlay background.
      if (isExpanded) {
         browseFrameLayout.setBackgroundColor(getResources().getColor(R.color.overlay_8));
      }

      // Applies the layout for the flags read from the arguments.
      updateLayout(isSelected, isExpanded);
   }

   /**
    * Applies visibility, alpha and constraints for the given state; the arguments can differ from
    * the stored fields, for example to restyle a card when selection moves.
    */
   public void updateLayout(final boolean isSelected, final boolean isExpanded) {
      if (discover != null) {
         // Selected content is fully opaque, and unselected content is drawn at 0.6 alpha.
         bannerContainer.setAlpha(isSelected ? 1f : 0.6f);
         titleView.setAlpha(isSelected ? 1f : 0.6f);
         shortSynopsisView.setAlpha(isSelected ? 1f : 0.6f);
         // The short synopsis appears only in the collapsed card, and the long one only when
         // expanded.
         shortSynopsisView.setVisibility(isExpanded ? View.GONE : View.VISIBLE);

         if (isExpanded) {
            firstDivider.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
            longSynopsisView.setVisibility(View.VISIBLE);
            thirdDivider.setVisibility(View.VISIBLE);

           // Playlist indicator and focus frame appear only when there is at least one video.
           if (discover.getVideoList().size() > 0) {
              playlistIndicator.setVisibility(View.VISIBLE);
              focusFrame.setVisibility(View.VISIBLE);
           } else {
              focusFrame.setVisibility(View.GONE);
              playlistIndicator.setVisibility(View.GONE);
           }

            // Expanded layout is stacked from the bottom: actions 132dp above the parent bottom,
            // the title 2dp above the video counter and the banner 12dp above the title, with top
            // constraints cleared so nothing is pinned to the top.
            final ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(contentLayout);
            constraintSet.connect(actionsLayout.getId(), BOTTOM, PARENT_ID, BOTTOM, DpConverter.INSTANCE.dpToPx(132, requireContext()));
            constraintSet.connect(titleView.getId(), BOTTOM, videoCountView.getId(), TOP, DpConverter.INSTANCE.dpToPx(2, requireContext()));
            constraintSet.clear(titleView.getId(), TOP);
            constraintSet.connect(bannerContainer.getId(), BOTTOM, titleView.getId(), TOP, DpConverter.INSTANCE.dpToPx(12, requireContext()));
            constraintSet.clear(bannerContainer.getId(), TOP);
            constraintSet.applyTo(contentLayout);
         } else {
            // In the collapsed card the action button and first divider show only when selected,
            // and the second divider only when not, so exactly one of the two dividers is visible.
            actionButton.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            firstDivider.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            secondDivider.setVisibility(isSelected ? View.GONE : View.VISIBLE);
            longSynopsisView.setVisibility(View.GONE);
            playlistIndicator.setVisibility(View.GONE);
            focusFrame.setVisibility(View.GONE);

            // Collapsed layout is stacked from the top: banner 228dp below the parent top, title
            // 15dp under the banner and short synopsis 2dp under the title, with actions 62dp
            // above the bottom.
            final ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(contentLayout);
            constraintSet.connect(bannerContainer.getId(), TOP, PARENT_ID, TOP, DpConverter.INSTANCE.dpToPx(228, requireContext()));
            constraintSet.clear(bannerContainer.getId(), BOTTOM);
            constraintSet.connect(titleView.getId(), TOP, bannerContainer.getId(), BOTTOM, DpConverter.INSTANCE.dpToPx(15, requireContext()));
            constraintSet.clear(titleView.getId(), BOTTOM);
            constraintSet.connect(shortSynopsisView.getId(), TOP, titleView.getId(), BOTTOM, DpConverter.INSTANCE.dpToPx(2, requireContext()));
            constraintSet.connect(actionsLayout.getId(), BOTTOM, PARENT_ID, BOTTOM, DpConverter.INSTANCE.dpToPx(62, requireContext()));
            constraintSet.applyTo(contentLayout);
         }

         // The expanded screen starts with focus on the action button, where the focus listener's
         // branches begin.
         if (isExpanded) {
            actionButton.requestFocus();
         }

         // Only a selected card gets a click listener and shows its background icon.
         if (isSelected) {
            actionButton.setOnClickListener(v -> {
               if (playbackListener != null) {
                  // The playlist is rebuilt on each click; playback starts with the first video
                  // and receives the whole list, and an empty list starts nothing.
                  final ArrayList<RmcSportNonLinearMediaContent> playlist = toPlaylistContents(discover.getVideoList());
                  if (!playlist.isEmpty()) {
                     playbackListener.onContentClicked(playlist.get(0), playlist);
                  }
               }
            });

            // isAdded is needed because requireContext below would throw on a fragment that is not
            // attached.
            if (navigationListener != null && isAdded()) {
               final GaiaSportImage iconImage = discover.getBackgroundImage(requireContext());
               // When the item has no background image, the fixed URL string is passed instead of
               // a null.
               final String backgroundUrl = iconImage != null ? iconImage.getUrl() : "http://fakeimage";
               navigationListener.showIcon(backgroundUrl, R.drawable.live_event_placeholder_quote);
            }
         }
      }
   }

   /**
    * Registered on focusFrame; returning null leaves the choice to BrowseFrameLayout's default
    * focus search.
    */
   @Override
   public View onFocusSearch(View focused, int direction) {
      return null;
   }

   /**
    * Every branch returns null, so the default search still runs; this listener acts only through
    * requestFocus calls and layout changes.
    */
   private final OnFocusSearchListener focusSearchListener = new OnFocusSearchListener() {
      @Override
      public View onFocusSearch(View focused, int direction) {
         if (actionButton.hasFocus()) {
            if (isExpanded) {
               if (direction == FOCUS_DOWN) {
                  // Expanded, down with videos: the actions are raised to 237dp from the bottom,
                  // the details dimmed to 0.3, the button made unfocusable and focus moved to the
                  // playlist frame.
                  if (discover.getVideoList().size() > 0) {
                     // Move the actions up and dim the details while the playlist gets focus
                     final ConstraintSet constraintSet = new ConstraintSet();
                     constraintSet.clone(contentLayout);
                     constraintSet.connect(actionsLayout.getId(), BOTTOM, PARENT_ID, BOTTOM, DpConverter.INSTANCE.dpToPx(237, requireContext()));
                     constraintSet.applyTo(contentLayout);

                     bannerContainer.setAlpha(0.3f);
                     titleView.setAlpha(0.3f);
                     longSynopsisView.setAlpha(0.3f);
                     videoCountView.setAlpha(0.3f);
                     actionsLayout.setAlpha(0.3f);
                     actionButton.setFocusable(false);
                     focusFrame.requestFocus();
                  } else {
                     // With no videos, focus is kept on the action button.
                     actionButton.requestFocus();
                  }
               } else if (direction == FOCUS_UP) {
                  // Up from the expanded screen navigates back, if a listener is present.
                  if (navigationListener != null) {
                     navigationListener.goBack();
                  }
               }
            } else {
               // Down on a collapsed card opens the expanded instance of the same item.
               if (direction == FOCUS_DOWN) {
                  showDetailedFragment();
               }
            }
         } else if (focusFrame.hasFocus()) {
            // Down inside the playlist requests focus on the frame again, keeping focus in the
            // playlist.
            if (direction == FOCUS_DOWN) {
               focusFrame.requestFocus();
            } else if (direction == FOCUS_UP) {
               // Up from the playlist reverses the down step: the actions return to 132dp,
               // matching updateLayout's expanded position, the alpha goes back to 1, and the
               // button is made focusable again and refocused.
               final ConstraintSet constraintSet = new ConstraintSet();
               constraintSet.clone(contentLayout);
               constraintSet.connect(actionsLayout.getId(), BOTTOM, PARENT_ID, BOTTOM, DpConverter.INSTANCE.dpToPx(132, requireContext()));
               constraintSet.applyTo(contentLayout);
               actionButton.setSelected(true);

               bannerContainer.setAlpha(1f);
               titleView.setAlpha(1f);
               videoCountView.setAlpha(1f);
               longSynopsisView.setAlpha(1f);
               actionsLayout.setAlpha(1f);
               actionButton.setFocusable(true);
               actionButton.requestFocus();
            }
         }
         return null;
      }
   };

   @Override
   public void onMobileTileClick(@NonNull MobileTile mobileTile, @NonNull final ArrayList<MobileTile> playlist) {
      // Tile and media clicks from the playlist adapter are passed to the playback listener
      // unchanged and dropped when there is none.
      if (playbackListener != null) {
         playbackListener.onTileClicked(mobileTile, playlist);
      }
   }

   @Override
   public void onMediaContentClick(@NonNull RmcSportNonLinearMediaContent mediaContent, @NonNull final ArrayList<RmcSportNonLinearMediaContent> playlist) {
      if (playbackListener != null) {
         playbackListener.onContentClicked(mediaContent, playlist);
      }
   }
}
