package com.dalrera.android.sport.gaia.dataservice;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.dalrera.android.services.common.api.data.DataError;
import com.dalrera.android.services.common.api.data.DataResult;
import com.dalrera.android.sport.gaia.model.Discover;
import com.dalrera.android.sport.gaia.model.FaqItem;
import com.dalrera.android.sport.gaia.model.GaiaSportError;
import com.dalrera.android.sport.gaia.model.GaiaSportStore;
import com.dalrera.android.sport.gaia.model.HomeContents;
import com.dalrera.android.sport.gaia.model.MobileCategoryDetail;
import com.dalrera.android.sport.gaia.model.MobileCategoryTile;
import com.dalrera.android.sport.gaia.model.MobileTile;
import com.dalrera.android.sport.gaia.model.MobileTileType;
import com.dalrera.android.sport.gaia.model.ProductDetails;
import com.dalrera.android.sport.gaia.model.ProgramDetails;
import com.dalrera.android.sport.gaia.model.ReplayHomeContents;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Service to manage data region of Gaia Sport features.
 */
public interface GaiaSportDataService {

    /**
     * Get a live to home contents.
     *
     * @return a live data with home contents.
     */
    @NotNull
    LiveData<DataResult<HomeContents, DataError<GaiaSportError>>> getHomeContents();

    /**
     * Get sport tiles.
     *
     * @param skip  the starting index from which to retrieve records.
     * @param limit the max number of items to return.
     * @return a data result with sport tiles.
     */
    @Nullable
    Object getSportTiles(int skip, int limit, @NotNull Continuation<? super DataResult<? extends List<MobileTile>, ? extends DataError<? extends GaiaSportError>>> continuation);

    /**
     * Get discover tiles.
     *
     * @param skip  the starting index from which to retrieve records.
     * @param limit the max number of items to return.
     * @return a data result with discover tiles.
     */
    @Nullable
    Object getDiscoverTiles(int skip, int limit, @NotNull Continuation<? super DataResult<? extends List<MobileTile>, ? extends DataError<? extends GaiaSportError>>> continuation);

    /**
     * Get a live to discover of the user.
     *
     * @return a live data with discover.
     */
    @NotNull
    LiveData<DataResult<List<Discover>, DataError<GaiaSportError>>> getDiscover();

    /**
     * Get a live to faq items of the settings.
     *
     * @return a live data with faq items.
     */
    @NotNull
    LiveData<DataResult<List<FaqItem>, DataError<GaiaSportError>>> getFaqItems();

    /**
     * Get tiles of a category.
     *
     * @param category to search a list of products
     * @return a live data with tiles of the category
     */
    @NotNull
    LiveData<DataResult<List<MobileTile>, DataError<GaiaSportError>>> getTilesOfCategory(@NotNull final MobileCategoryTile category);

    /**
     * Get a live to replay home contents to the user.
     *
     * @return a live data with replay home contents
     */
    @NotNull
    LiveData<DataResult<ReplayHomeContents, DataError<GaiaSportError>>> getReplayHomeContents();

    /**
     * Get category tiles of a category.
     *
     * @param categoryId    the mobile category id
     * @param skip          the starting index from which to retrieve records.
     * @param limit         the max number of items to return.
     * @return a data result with mobile tiles (products or subcategories) of the category.
     */
    @Nullable
    Object getCategoryTiles(@NotNull final String categoryId, final int skip, final int limit, @NotNull Continuation<? super DataResult<? extends List<MobileTile>, ? extends DataError<? extends GaiaSportError>>> continuation);

    /**
     * Get subcategory tiles of a category.
     *
     * @param categoryId    the mobile category id
     * @param skip          the starting index from which to retrieve records.
     * @param limit         the max number of items to return.
     * @return a data result with mobile tiles of the category.
     */
    @Nullable
    Object getSubcategoryTiles(@NotNull final String categoryId, final int skip, final int limit, @NotNull Continuation<? super DataResult<? extends List<MobileTile>, ? extends DataError<? extends GaiaSportError>>> continuation);

    /**
     * Get animation tiles.
     *
     * @param categoryId    the mobile category id
     * @param skip          the starting index from which to retrieve records.
     * @param limit         the max number of items to return.
     * @return a data result with mobile tiles of the animation.
     */
    @Nullable
    Object getAnimationTiles(@NotNull final String categoryId, final int skip, final int limit, @NotNull Continuation<? super DataResult<? extends List<MobileTile>, ? extends DataError<? extends GaiaSportError>>> continuation);

    /**
     * Resolve the given product.
     *
     * @param tile to resolve
     * @return the product.
     */
    @NotNull
    LiveData<DataResult<ProductDetails, DataError<GaiaSportError>>> resolveProduct(@NotNull final ProductDetails tile);

    /**
     * Get a live within data of a product by its type.
     *
     * @param productId the tile product id
     * @param type      the tile type
     * @return a live with details.
     */
    @NotNull
    LiveData<DataResult<ProductDetails, DataError<GaiaSportError>>> getProductDetailsOfType(@Nullable final String productId, @Nullable final MobileTileType type);

    /**
     * Get a live to product details.
     *
     * @param productId the product identifier
     * @return a live with details.
     */
    @NotNull
    LiveData<DataResult<ProductDetails, DataError<GaiaSportError>>> getProductDetails(@NotNull final String productId);

    /**
     * Get a live to program details.
     *
     * @param programId the program identifier
     * @return a live with details.
     */
    @NotNull
    LiveData<DataResult<ProgramDetails, DataError<GaiaSportError>>> getProgramDetails(@NotNull final String programId);

    /**
     * Get a live to the details of a category.
     *
     * @param categoryId the category identifier
     */
    @NotNull
    LiveData<DataResult<MobileCategoryDetail, DataError<GaiaSportError>>> getCategoryDetail(@Nullable final String categoryId);

    /**
     * Get a live to sport programs.
     *
     * @return a live data with sport programs.
     */
    @NotNull
    LiveData<DataResult<List<ProgramDetails>, DataError<GaiaSportError>>> getPrograms();

    /**
     * Get sport store
     *
     * @param storeId to find the store to get
     * @return the store to get or {@code null} if the store is not found.
     */
    @Nullable
    Object getStore(@NotNull final String storeId, @NotNull Continuation<? super GaiaSportStore> continuation);

    /**
     * Update the local store cache.
     *
     * @param forceUpdate true to force the update
     */
    @Nullable
    Object updateStores(final boolean forceUpdate, @NotNull Continuation<? super DataResult<Boolean, Void>> continuation);

    /**
     * Reset all data of the data service.
     */
    void reset();

    /**
     * Static bridge that lets Java callers use the Kotlin default value of updateStores. The
     * interface declares only the two-argument suspend form, so this is the only way to omit
     * forceUpdate.
     */
    final class DefaultImpls {
        /**
         * mask holds one bit per parameter the caller left out, and bit 0 stands for forceUpdate.
         * handler is non-null only for a super call, which this target cannot express. The result
         * is whatever updateStores returns: the DataResult, or the coroutine suspended marker if
         * it suspended.
         */
        public static Object updateStores$default(GaiaSportDataService dataService, boolean forceUpdate, Continuation continuation, int mask, Object handler) {
            // Super calls are rejected before any argument is touched, so a default is never
            // applied on a path that cannot honour it.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateStores");
            }
            // For example, mask 1 means forceUpdate was omitted and becomes false. Mask 0 keeps
            // the caller's value as given, even when that value is false.
            if ((mask & 1) != 0) {
                // The default is false, so a call without the flag never forces the update.
                forceUpdate = false;
            }
            // Dispatches through the interface so the concrete implementation runs. The
            // continuation is passed through unchanged, and the caller must hand back the returned
            // value so suspension is handled.
            return dataService.updateStores(forceUpdate, continuation);
        }
    }
}
