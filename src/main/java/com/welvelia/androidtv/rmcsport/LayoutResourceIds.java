package com.welvelia.androidtv.rmcsport;

/**
 * View ids of the TV layouts under the names the view bindings use.
 */
public final class LayoutResourceIds {

    private LayoutResourceIds() {
    }

    public static final int categoryRecycler = R.id.categoryRecycler;
    public static final int categoryRecyclerContainer = R.id.categoryRecyclerContainer;
    public static final int categoryTitle = R.id.categoryTitle;
    public static final int categoryTitleRecyclerContainer = R.id.categoryTitleRecyclerContainer;
    public static final int focusOverlay = R.id.focusOverlay;
    public static final int homeCategoryTitles = R.id.homeCategoryTitles;
    public static final int homeProspectLame5AlreadySubscribed = R.id.homeProspectLame5AlreadySubscribed;
    public static final int homeProspectLame5Background = R.id.homeProspectLame5Background;
    public static final int homeProspectLame5RmcSportLogo = R.id.homeProspectLame5RmcSportLogo;
    public static final int homeProspectLame5SlideLeft = R.id.homeProspectLame5SlideLeft;
    public static final int homeProspectLame5SlideRight = R.id.homeProspectLame5SlideRight;
    public static final int homeProspectLame5TabDots = R.id.homeProspectLame5TabDots;
    public static final int homeProspectLame5ViewPager = R.id.homeProspectLame5ViewPager;
    public static final int horizontalGuideline = R.id.horizontalGuideline;
    public static final int productListTitle = R.id.productListTitle;
    public static final int productRecycler = R.id.productRecycler;
    public static final int replayContentThumbnail = R.id.replayContentThumbnail;
    public static final int replayCwProgress = R.id.replayCwProgress;
    public static final int replayItemDiffusionDuration = R.id.replayItemDiffusionDuration;
    public static final int replayItemDuration = R.id.replayItemDuration;
    public static final int replayItemSubtitle = R.id.replayItemSubtitle;
    public static final int replayItemTitle = R.id.replayItemTitle;
    public static final int replayNetworkSpinner = R.id.replayNetworkSpinner;
    public static final int replayProgress = R.id.replayProgress;
    public static final int sportProspectLame1Down = R.id.sportProspectLame1Down;
    public static final int tvGuideProgramImageMultiplex = R.id.tvGuideProgramImageMultiplex;
    public static final int tvGuideProgramImageRestart = R.id.tvGuideProgramImageRestart;
    public static final int tvGuideProgramInfoLayout = R.id.tvGuideProgramInfoLayout;
    public static final int tvGuideProgramLive = R.id.tvGuideProgramLive;
    public static final int tvGuideProgramTextLayout = R.id.tvGuideProgramTextLayout;
    public static final int tvGuideProgramTextLayoutPattern = R.id.tvGuideProgramTextLayoutPattern;
    public static final int tvGuideProgramTime = R.id.tvGuideProgramTime;
    public static final int tvGuideProgramTitle = R.id.tvGuideProgramTitle;
}
