/*
 * Shows a horizontal menu bar inside a banner above a content container, and swaps a child
 * fragment into the container as each menu item gains focus. Focusing an item goes through
 * onItemFocused to selectMenuItem, which reuses or creates the child fragment for that position
 * and passes it to showFragment, which posts a delayed fade replace on the main looper. Moving
 * focus down out of the bar from Home starts a timed message that slides the banner away, and two
 * focus search listeners move focus between the banner and the container. selectedMenuPosition,
 * fromMenu and currentTag are shared by the focus, visibility and lifecycle callbacks, which read
 * and reset them in turn.
 */
package com.welvelia.androidtv.rmcsport;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;

import animation.SimpleAnimatorListener;
import callbacks.NavigationListener;

import com.welvelia.androidtv.rmcsport.app.discover.viewpager.DiscoverFragment;
import com.welvelia.androidtv.rmcsport.app.guide.GuideFragment;
import com.welvelia.androidtv.rmcsport.app.home.HomeFragment;
import com.welvelia.androidtv.rmcsport.app.replay.fragment.ReplayFragment;
import com.welvelia.androidtv.rmcsport.app.settings.MainSettingsFragment;
import com.welvelia.androidtv.rmcsport.app.widget.CustomFrameLayout;
import com.welvelia.androidtv.rmcsport.menu.MenuAdapter;
import com.welvelia.androidtv.rmcsport.menu.MenuEntry;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main content view, containing changing content and main nav bar.
 */
public class MainFragment extends Fragment implements MenuAdapter.OnItemFocusListener {
    private static final Logger LOG = LoggerFactory.getLogger(MainFragment.class);
    public static final String MAIN_FRAGMENT_TAG = "main_fragment";

    private static final int MSG_HIDE_BANNER = 1;
    /**
     * Delay after focus leaves the Home item downward before the banner starts its hide animation.
     */
    private static final int HIDE_DELAY_MS = 5000;
    private static final int ANIMATION_DURATION_MS = 300;

    /**
     * Time to wait before displaying content in the container.
     */
    private static final long TRANSITION_DELAY_MS = ANIMATION_DURATION_MS + 50L;

    /**
     * Container that holds the one child fragment shown at a time; every lookup by id and every
     * replace uses it.
     */
    private static final @IdRes
    int CONTAINER_ID = R.id.main_container;
    /**
     * Static, so all instances share it; it runs the delayed show runnables on the main thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private CustomFrameLayout banner;
    private RecyclerView menuList;
    private CustomFrameLayout contentContainer;
    private MenuAdapter menuAdapter;

    /**
     * Set to true when a menu item gains focus and false when focus moves down out of the bar.
     * onHiddenChanged uses it to choose between refocusing the menu item and only marking it
     * selected, and to decide whether to reset the container to Home.
     */
    private boolean fromMenu = false;
    /**
     * -1 means nothing has been selected yet. Otherwise it is used both as the adapter position
     * and as the child index in menuList.
     */
    private int selectedMenuPosition = -1;
    /**
     * Tag of the fragment last sent to showFragment, so focusing the item already shown again does
     * not replace it. It is cleared in onDestroyView so that the next selection shows the fragment
     * again.
     */
    private String currentTag = null;
    /**
     * Starts at -1, so the first Replay selection passes 0, the next passes 1, and so on. Nothing
     * in this class resets it.
     */
    private int replayPageIndex = -1;
    @Nullable
    private NavigationListener fragmentListener;
    /**
     * Last runnable posted by showFragment; it is kept so that a newer selection can cancel it
     * before it runs.
     */
    private Runnable pendingShow;

    /**
     * Entry ids 0 to 4 match the cases in selectMenuItem, so the list order sets which fragment
     * each position opens.
     */
    private List<MenuEntry> menuEntries() {
        final MenuEntry[] entries = new MenuEntry[]{
                new MenuEntry(0, R.string.menu_home),
                new MenuEntry(1, R.string.menu_discover),
                new MenuEntry(2, R.string.menu_replay),
                new MenuEntry(3, R.string.menu_guide),
                new MenuEntry(4, R.string.menu_settings)
        };

        // Fixed-size list backed by the array.
        return Arrays.asList(entries);
    }

    /**
     * Slides the banner up and fades it out. When the animation ends it stores the focused item
     * and calls setBannerVisible(false), which resets alpha and translation before setting GONE,
     * so the next show starts from the rest position.
     */
    private void hideBanner() {
        // If the banner is already hidden or gone, nothing is animated and the focused position is
        // not recorded again.
        if (banner.getVisibility() != View.VISIBLE) {
            return;
        }

        // Make banner disappear using translate/alpha animations
        banner.animate()
                .translationY(-47)
                .alpha(0)
                .setDuration(ANIMATION_DURATION_MS)
                .setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        // Stores the item that had focus, so a later focusSelectedMenuItem or a
                        // focus search upward returns to that item.
                        MainFragment.this.selectedMenuPosition = MainFragment.this.menuAdapter.getFocusedPosition();
                        MainFragment.this.setBannerVisible(false);
                    }
                })
        ;
    }

    /**
     * Debounces selection: each call cancels the previous pending show and posts a new one that
     * runs after TRANSITION_DELAY_MS. For example, if Discover and then Replay gain focus within
     * 350 ms, only Replay is shown.
     */
    private void showFragment(final Fragment fragment, final String tag) {
        MAIN_HANDLER.removeCallbacks(pendingShow);

        MAIN_HANDLER.postDelayed(
                pendingShow = () -> {
                    // The runnable runs 350 ms later, when this fragment may no longer be added;
                    // its child fragment manager must not be used then.
                    if (isAdded()) {
                        // Replace old fragment by another one
                        FragmentManager fragmentManager = getChildFragmentManager();

                        Fragment oldFrg = fragmentManager.findFragmentById(CONTAINER_ID);

                        final Fade transOut = new Fade();
                        transOut.setDuration(ANIMATION_DURATION_MS);

                        final Fade transIn = new Fade();
                        // The enter fade starts only when the exit fade has finished. The old
                        // fragment fades out from 0 to 300 ms and the new one fades in from 300 to
                        // 600 ms.
                        transIn.setStartDelay(ANIMATION_DURATION_MS);
                        transIn.setDuration(ANIMATION_DURATION_MS);

                        // The replace is skipped only when this same instance is already added,
                        // resumed and not hidden in the container.
                        if (oldFrg == null || !oldFrg.isAdded() || !oldFrg.isResumed() || oldFrg.isHidden() || !oldFrg.equals(fragment)) {
                            FragmentTransaction transaction = MainFragment.this.getChildFragmentManager().beginTransaction();

                            fragment.setEnterTransition(transIn);
                            if (oldFrg != null) {
                                oldFrg.setExitTransition(transOut);
                            }

                            transaction.replace(CONTAINER_ID, fragment, tag);
                            transaction.show(fragment);
                            // Allows state loss because the delayed commit can land after the
                            // host's state has been saved, where a plain commit would throw.
                            transaction.commitAllowingStateLoss();

                            // The listener is told only when a replace was really committed, not
                            // when the same visible instance was already in place.
                            if (fragmentListener != null) {
                                fragmentListener.onFragmentShown(fragment);
                            }
                        }
                    }
                },
                TRANSITION_DELAY_MS);
    }

    /**
     * Stores the position, finds the child fragment for that position by its tag or creates a new
     * one, and shows it unless it is already the current one. A position outside 0 to 4 leaves f
     * null, so nothing is shown, but selectedMenuPosition still changes.
     */
    private void selectMenuItem(int menuPosition) {
        this.selectedMenuPosition = menuPosition;

        Fragment f = null;
        String tag = null;

        switch (menuPosition) {
            case 0:
                // Home
                HomeFragment home = (HomeFragment) getChildFragmentManager().findFragmentByTag(tag = "home_frg");
                if (home == null) {
                    home = new HomeFragment();
                }
                f = home;
                break;
            case 1:
                DiscoverFragment dFrg = (DiscoverFragment) getChildFragmentManager().findFragmentByTag(tag = "discover_frg");
                if (dFrg == null) {
                    dFrg = new DiscoverFragment();
                }
                f = dFrg;
                break;
            case 2:
                ReplayFragment rpFrg = (ReplayFragment) getChildFragmentManager().findFragmentByTag(tag = "replay_frg");
                if (rpFrg == null) {
                    rpFrg = new ReplayFragment();
                }

                // Advanced before it is passed on, so each Replay selection gives the fragment a
                // new index.
                replayPageIndex++;
                rpFrg.setSelectedIndex(replayPageIndex);
                f = rpFrg;
                break;
            case 3:
                // Guide
                GuideFragment guideFrg = (GuideFragment) getChildFragmentManager().findFragmentByTag(tag = "guide_fr");
                if (guideFrg == null) {
                    guideFrg = new GuideFragment();
                }
                f = guideFrg;
                break;
            case 4:
                // Settings
                MainSettingsFragment mainSettings = (MainSettingsFragment) getChildFragmentManager().findFragmentByTag(tag = "settings_frg");
                if (mainSettings == null) {
                    mainSettings = new MainSettingsFragment();
                }
                f = mainSettings;
                break;
            default:
                break;
        }

        // Null when no fragment with this tag is currently in the child manager, for example a
        // newly created one.
        Fragment addedFragment = getChildFragmentManager().findFragmentByTag(tag);

        // Shows the fragment when it is not yet added or its tag differs from the current one.
        // Focusing the item already on screen again does nothing.
        if (f != null && (addedFragment == null || !TextUtils.equals(this.currentTag, tag))) {
            this.currentTag = tag;
            showFragment(f, tag);
        }
    }

    /**
     * Removing any pending message first means repeated calls restart the 5-second wait instead of
     * queuing several hides.
     */
    private void scheduleHide() {
        hideHandler.removeMessages(MSG_HIDE_BANNER);
        hideHandler.sendEmptyMessageDelayed(MSG_HIDE_BANNER, HIDE_DELAY_MS);
    }

    // MESSAGE HANDLER

    private final Handler hideHandler = new Handler(msg -> {
        if (msg.what == MSG_HIDE_BANNER) {
            hideBanner();
            return true;
        }

        return false;
    });

    // API

    public void showHome() {
        selectMenuItem(0);
        focusSelectedMenuItem();
    }

    /**
     * Returns true only when focus really moved to the stored menu item. It returns false when
     * nothing is selected, when there is no child view at that index, or when that view already
     * has focus. A Replay child is told to go back first, and then the banner is shown and opened
     * to focus.
     */
    public boolean focusSelectedMenuItem() {
        if (this.selectedMenuPosition > -1) {
            View viewToFocus = this.menuList.getChildAt(selectedMenuPosition);
            if (viewToFocus != null && !viewToFocus.hasFocus()) {
                Fragment childFragment = getChildFragmentManager().findFragmentById(CONTAINER_ID);
                if (childFragment instanceof ReplayFragment) {
                    ReplayFragment rp = (ReplayFragment) childFragment;
                    rp.goBack();
                }

                // Lifts the block that is set when focus moves down out of the bar; without this,
                // requestFocus on the menu item would fail.
                banner.setDescendantFocusability(CustomFrameLayout.FOCUS_AFTER_DESCENDANTS);
                setBannerVisible(true);
                // Clears the selected state that marks the item while focus is in the content, so
                // the focused state shows instead.
                viewToFocus.setSelected(false);
                viewToFocus.requestFocus();

                return true;
            }
        }

        return false;
    }

    public boolean isHomeSelected() {
        return selectedMenuPosition == 0;
    }

    /**
     * Cancels any pending hide and any running animation, and resets alpha and translation. The
     * banner therefore appears, or goes, at its rest position even if a hide animation was
     * interrupted.
     */
    public void setBannerVisible(boolean isVisible) {
        hideHandler.removeMessages(MSG_HIDE_BANNER);

        this.banner.animate().cancel();
        this.banner.setAlpha(1.0f);
        this.banner.setTranslationY(0);
        this.banner.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    // CALLBACKS

    @Override
    public void onItemFocused(int position) {
        // Selection runs before fromMenu is set, and every later visibility change treats the
        // current state as driven by the menu bar.
        selectMenuItem(position);
        this.fromMenu = true;
    }

    // LIFECYCLE

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is kept only if the host implements NavigationListener; otherwise it stays
        // null and every notify call is skipped.
        if (context instanceof NavigationListener) {
            this.fragmentListener = (NavigationListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main, container, false);

        this.banner = (CustomFrameLayout) v.findViewById(R.id.banner);
        this.contentContainer = (CustomFrameLayout) v.findViewById(CONTAINER_ID);

        this.menuList = (RecyclerView) v.findViewById(R.id.menu_list);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.menuList.setLayoutManager(llm);

        this.menuAdapter = new MenuAdapter();
        this.menuAdapter.setListener(MainFragment.this);
        this.menuList.setAdapter(this.menuAdapter);

        // Brings back the position recorded in onStop when the view is created again, so the bar
        // reopens on the same item.
        if (this.selectedMenuPosition > -1) {
            this.menuAdapter.setDefaultFocusPosition(selectedMenuPosition);
        }

        this.menuAdapter.setItems(menuEntries());
        this.menuAdapter.notifyDataSetChanged();

        // The banner listener handles moves down out of the bar, and the container listener
        // handles moves up into it.
        this.banner.setOnFocusSearchListener(downFocusListener);
        this.contentContainer.setOnFocusSearchListener(upFocusListener);

        // Fires on changes to the child back stack but checks the activity's back stack. When that
        // stack is empty, focus goes back to the content container.
        getChildFragmentManager().addOnBackStackChangedListener(() -> {
            if (MainFragment.this.isAdded() && MainFragment.this.getActivity()
                    .getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                MainFragment.this.contentContainer.requestFocus();
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching the adapter and the listeners stops callbacks that would reach views of the
        // destroyed layout.
        this.menuList.setAdapter(null);
        this.banner.setOnFocusSearchListener(null);
        this.contentContainer.setOnFocusSearchListener(null);

        // Removes the shown child so that the next view starts empty. currentTag is reset only if
        // the commit did not throw, so the next selection shows a fragment again.
        final Fragment f = getChildFragmentManager().findFragmentById(CONTAINER_ID);
        if (f != null) {
            try {
                getChildFragmentManager().beginTransaction()
                        .remove(f)
                        .commitAllowingStateLoss();

                this.currentTag = null;
            } catch (IllegalStateException e) {
                // nothing
            }
        }
    }

    /**
     * Forwards the change to the current child, which does not receive it by itself. When hidden,
     * a selection made from the bar on any item but Home resets the container to a hidden Home.
     * When shown, pending hides are cancelled and the menu item is marked or focused again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setBannerVisible(!hidden);

        Fragment f = null;
        if (isAdded()) {
            f = getChildFragmentManager().findFragmentById(CONTAINER_ID);

            if (f != null) {
                f.onHiddenChanged(hidden);
            }
        }

        if (hidden) {
            // Example: Replay gains focus in the bar (fromMenu true, position 2) and this fragment
            // is then hidden. Home replaces Replay, is added hidden, the listener is told, and the
            // position becomes 0.
            if (fromMenu && this.selectedMenuPosition != 0) {
                HomeFragment homeFragment = (HomeFragment) getChildFragmentManager().findFragmentByTag("home_frg");
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(CONTAINER_ID, homeFragment, "home_frg");
                transaction.hide(homeFragment);
                transaction.commitAllowingStateLoss();

                if (fragmentListener != null) {
                    fragmentListener.onFragmentShown(homeFragment);
                }
                this.selectedMenuPosition = 0;
            }
        } else {
            hideHandler.removeMessages(MSG_HIDE_BANNER);

            // If focus had moved down into the content, the item is only marked selected and focus
            // stays in the content. If the selection came from the bar, the item gets focus again.
            if (this.selectedMenuPosition > -1 && !this.fromMenu) {
                View viewToSelect = this.menuList.getChildAt(selectedMenuPosition);
                if (viewToSelect != null) {
                    LOG.debug("onHiddenChanged() - viewToSelect menu position:{}", this.selectedMenuPosition);
                    viewToSelect.setSelected(true);
                }
            } else if (this.selectedMenuPosition > -1) {
                View viewToFocus = this.menuList.getChildAt(selectedMenuPosition);
                if (viewToFocus != null) {
                    LOG.debug("onHiddenChanged() - viewToFocus position:{}", this.selectedMenuPosition);
                    viewToFocus.setSelected(false);
                    viewToFocus.requestFocus();
                }
            }

            // Positions 1 and 2 are Discover and Replay. The cast assumes the host activity is
            // RmcSportActivity.
            if ((this.selectedMenuPosition == 1 || this.selectedMenuPosition == 2) && getActivity() != null) {
                ((RmcSportActivity) getActivity()).setMuted2(true);
            }

            // f is set only in the isAdded branch above, so it stays null for a fragment that is
            // not added and this step is skipped.
            if (f instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) f;

                if (!this.fromMenu) {
                    // Returning from the content refreshes the layout, while returning from the
                    // bar scrolls to the live channel.
                    homeFragment.refreshLayout();
                } else {
                    homeFragment.scrollToLiveChannel();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records the focused item so that onCreateView can restore it; menuAdapter is set in
        // onCreateView, which runs before any stop.
        this.selectedMenuPosition = this.menuAdapter.getFocusedPosition();
    }

    // FOCUS SEARCH LISTENERS

    private final BrowseFrameLayout.OnFocusSearchListener downFocusListener = new BrowseFrameLayout.OnFocusSearchListener() {
        // Always returns null, so the default focus search goes on. The listener only changes
        // state as focus leaves or stays at the menu button.
        @Override
        public View onFocusSearch(View focused, int direction) {
            // On a move down from a menu button, the item is marked selected, fromMenu is cleared,
            // and the banner blocks focus into its children. The timed hide is scheduled only when
            // the item is Home.
            if (direction == View.FOCUS_DOWN && focused.getId() == R.id.label_button_main_menu) {

                MainFragment.this.selectedMenuPosition = MainFragment.this.menuAdapter.getFocusedPosition();
                View viewToSelect = MainFragment.this.menuList.getChildAt(selectedMenuPosition);

                if (viewToSelect != null) {
                    viewToSelect.setSelected(true);
                }

                MainFragment.this.fromMenu = false;
                MainFragment.this.banner.setDescendantFocusability(CustomFrameLayout.FOCUS_BLOCK_DESCENDANTS);

                if (selectedMenuPosition == 0) {
                    scheduleHide();
                }
            } else if (focused.getId() == R.id.label_button_main_menu) {
                // Any other move from a menu button re-opens the banner to its children so that
                // focus can stay in the bar.
                MainFragment.this.banner.setDescendantFocusability(CustomFrameLayout.FOCUS_AFTER_DESCENDANTS);
            }

            return null;
        }
    };

    /**
     * Handles a move up from the content only when an item has been selected and the bar is
     * visible. It then shows the banner and returns the menu item as the next focus, unless a
     * Replay child consumes back. Moving left or right returns the focused view, so focus does not
     * leave the container sideways.
     */
    private final BrowseFrameLayout.OnFocusSearchListener upFocusListener = new BrowseFrameLayout.OnFocusSearchListener() {
        @Override
        public View onFocusSearch(View focused, int direction) {
            if (direction == View.FOCUS_UP && selectedMenuPosition > -1 && menuList.getVisibility() == View.VISIBLE) {
                Fragment childFragment = getChildFragmentManager().findFragmentById(CONTAINER_ID);
                boolean shouldHide = true;

                if (childFragment instanceof ReplayFragment) {
                    // A Replay child that consumes back keeps focus, and the banner stays as it
                    // is.
                    shouldHide = !((ReplayFragment) childFragment).consumesBack();
                }

                if (shouldHide) {
                    banner.setDescendantFocusability(CustomFrameLayout.FOCUS_AFTER_DESCENDANTS);
                    setBannerVisible(true);
                    View vToFocus = menuList.getChildAt(selectedMenuPosition);

                    if (vToFocus != null) {
                        vToFocus.setSelected(false);
                    }

                    // May be null when no child view sits at that index, and then the default
                    // focus search decides.
                    return vToFocus;
                }
            } else if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
                return focused;
            }

            return null;
        }
    };
}
