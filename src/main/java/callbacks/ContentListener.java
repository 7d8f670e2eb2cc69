/*
 * Reports clicks on tiles or media content; each callback gets the non-null clicked item together
 * with an ArrayList of the same element type.
 */
package callbacks;

import androidx.annotation.NonNull;

import com.dalrera.android.sport.common.model.RmcSportNonLinearMediaContent;
import com.dalrera.android.sport.gaia.model.MobileTile;

import java.util.ArrayList;

public interface ContentListener {

    void onTileClicked(@NonNull MobileTile tile, ArrayList<MobileTile> array);

    void onContentClicked(@NonNull RmcSportNonLinearMediaContent content, ArrayList<RmcSportNonLinearMediaContent> array);
}
