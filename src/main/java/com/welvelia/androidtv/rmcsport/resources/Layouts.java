package com.welvelia.androidtv.rmcsport.resources;

import com.welvelia.androidtv.rmcsport.R;

/**
 * Layouts of the TV screens under the names the view bindings use.
 */
public final class Layouts {

    private Layouts() {
    }

    public static final int categoryTitle = R.layout.category_title;
    public static final int homeFragment = R.layout.home_fragment;
    public static final int homeProspectLame5 = R.layout.home_prospect_lame5;
    public static final int productList = R.layout.product_list;
    public static final int replayItem = R.layout.replay_item;
    public static final int tvGuideProgramItem = R.layout.tv_guide_program_item;
}
