/*
 * Reports a selected movie along with a non-null list, either of movies or of tiles, and a title
 * or row label that may be null.
 */
package callbacks;

import com.dalrera.android.sport.gaia.model.MobileTile;
import com.dalrera.android.sport.gaia.model.ProductDetails;

import annotations.Nullable;
import annotations.NotNull;

import java.util.ArrayList;

public interface MovieListener {

    void onMovieSelected(@NotNull ProductDetails.Movie movie, @NotNull ArrayList<ProductDetails.Movie> movies, @Nullable String title);

    void onMovieTileSelected(@NotNull ProductDetails.Movie movie, @NotNull ArrayList<MobileTile> tiles, @Nullable String row);
}
