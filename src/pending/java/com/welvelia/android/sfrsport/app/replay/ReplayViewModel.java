/*
 * Serves the replay section. Plain load methods forward to the tile and category repositories,
 * while the pagination part builds paged lists of tiles for each category. Loaders are kept in two
 * maps keyed by MobileCategoryTile, so the paged list and the title for one category share one
 * loader. Category paged lists are cached, but detail paged lists are built anew on each call. The
 * page size is read once from the application; currentPage starts equal to it, and a change
 * reaches only loaders and category lists created afterwards. A refresh counter lets screens
 * observe refresh requests.
 */
package com.welvelia.android.sfrsport.app.replay;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.support.annotation.NonNull;

import com.dalrera.android.services.common.api.data.ResultData;
import com.dalrera.android.tv.v2.model.DataError;
import com.dalrera.android.tv.v2.model.MobileCategoryDetail;
import com.dalrera.android.tv.v2.model.MobileCategoryTile;
import com.dalrera.android.tv.v2.model.MobileTile;
import com.dalrera.android.tv.v2.model.content.Content;
import com.dalrera.android.tv.v2.model.replay.ReplayHomeContents;
import com.dalrera.android.tv.v2.repository.content.CategoryRepository;
import com.dalrera.android.tv.v2.repository.content.TileRepository;
import com.welvelia.android.sfrsport.SportApplication;
import com.welvelia.android.sfrsport.app.replay.paging.CategoryTitleLoader;
import com.welvelia.android.sfrsport.app.replay.paging.DetailTitleLoader;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReplayViewModel extends AndroidViewModel {

    private static final Logger log = LoggerFactory.getLogger(ReplayViewModel.class);

    /**
     * Null until the first increment, which sets it to 0 rather than 1.
     */
    private final MutableLiveData<Integer> refreshCount = new MutableLiveData<>();

    @NonNull
    private final TileRepository tileRepository;

    @NonNull
    private final CategoryRepository categoryRepository;

    /**
     * Entries are added lazily and never removed, so each map gains one entry per distinct tile;
     * lookups depend on MobileCategoryTile's equals and hashCode.
     */
    private final HashMap<MobileCategoryTile, CategoryTitleLoader> titleLoaders = new HashMap<>();
    private final HashMap<MobileCategoryTile, DetailTitleLoader> detailLoaders = new HashMap<>();
    private final HashMap<MobileCategoryTile, LiveData<PagedList<MobileTile>>> pagedListCache = new HashMap<>();

    private final int pageSize;

    private int currentPage;

    public ReplayViewModel(Application application) {
        super(application);
        SportApplication app = (SportApplication) application;

        // get the tiles repository
        this.tileRepository = app.getDataManager().getTileRepository();

        // get the category repository
        this.categoryRepository = app.getDataManager().getCategoryRepository();

        // Pagination vars
        pageSize = app.getPageSize();
        // With a page size of 20, for example, currentPage is also 20 until setCurrentPage changes
        // it.
        currentPage = pageSize;

    }

    LiveData<ResultData<ReplayHomeContents, DataError>> loadHomeContents() {
        return tileRepository.getReplayHomeContents();
    }

    LiveData<ResultData<MobileCategoryDetail, DataError>> loadTileDetail(@NonNull MobileTile tile) {
        return tileRepository.getTileDetail(tile);
    }

    LiveData<ResultData<MobileCategoryDetail, DataError>> loadCategoryDetail(@NonNull MobileCategoryTile tile) {
        return tileRepository.getCategoryDetail(tile);
    }

    public LiveData<ResultData<Content, DataError>> loadTileContent(@NonNull MobileTile tile) {
        return tileRepository.getTileContent(tile);
    }

    LiveData<ResultData<List<MobileTile>, DataError>> loadCategoryTiles(@NonNull MobileCategoryTile tile) {
        return categoryRepository.getCategoryTiles(tile);
    }

    public void incrementRefreshCount() {
        // Null becomes 0, 0 becomes 1, and so on. postValue applies the value later on the main
        // thread, so two calls made before it lands both read the same count.
        Integer count = refreshCount.getValue();
        if (count == null) {
            count = 0;
        } else {
            count = count + 1;
        }

        refreshCount.postValue(count);
    }

    LiveData<Integer> getRefreshCount() {
        return refreshCount;
    }

    //************ Pagination ****************

    public LiveData<PagedList<MobileTile>> getCategoryPagedList(@NonNull MobileCategoryTile tile) {
        CategoryTitleLoader loader;
        // Reuses the stored loader for this tile or creates and stores one, so getCategoryTitle
        // and this list read from the same loader.
        if (titleLoaders.containsKey(tile) && titleLoaders.get(tile) != null) {
            loader = titleLoaders.get(tile);
        } else {
            loader = createCategoryLoader(tile);
        }


        LiveData<PagedList<MobileTile>> data = null;
        // A cached LiveData is returned as is, so repeated calls for the same tile give the same
        // paged list and ignore later changes to currentPage.
        if (pagedListCache.get(tile) != null) {
            data = pagedListCache.get(tile);
        } else {
            // Placeholders are on, and the remaining builder values are pageSize, currentPage and
            // 2.
            PagedList.Config detailsPageConfig = new PagedList.Config.Builder()
                    .setEnablePlaceholders(true)
                    .a(pageSize)
                    .c(currentPage)
                    .b(2)
                    .build();

            if (loader != null) {
                data = new LivePagedListBuilder<>(loader, detailsPageConfig).build();
                pagedListCache.put(tile, data);
            }
        }
        return data;
    }

    LiveData<PagedList<MobileTile>> getDetailPagedList(@NonNull MobileCategoryTile tile) {

        DetailTitleLoader loader;
        if (detailLoaders.containsKey(tile) && detailLoaders.get(tile) != null) {
            loader = detailLoaders.get(tile);
        } else {
            loader = createDetailLoader(tile);
        }


        // Unlike the category list, this config is built from pageSize alone, and the result is
        // not cached, so each call wraps the same stored loader in a new LiveData.
        PagedList.Config detailsPageConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .b(2)
                .a(pageSize)
                        .c(pageSize)
                .build();

        return loader != null ? new LivePagedListBuilder<>(loader, detailsPageConfig).build() : null;
    }

    LiveData<String> getCategoryTitle(@NonNull MobileCategoryTile tile) {
        // A loader is created only when the tile has no entry, so asking for the title first and
        // the paged list later still shares one loader.
        if (!titleLoaders.containsKey(tile) && titleLoaders.get(tile) == null) {
            createCategoryLoader(tile);
        }

        CategoryTitleLoader loader = titleLoaders.get(tile);
        return loader != null ? loader.getTitle() : null;
    }

    private CategoryTitleLoader createCategoryLoader(MobileCategoryTile tile) {

        // Passing the ints copies their current values, so a later setCurrentPage does not reach
        // loaders that already exist.
        CategoryTitleLoader loader = new CategoryTitleLoader(tile, categoryRepository, pageSize, currentPage);
        // put replaces any earlier loader stored for an equal tile.
        titleLoaders.put(tile, loader);
        return loader;
    }


    LiveData<String> getDetailTitle(@NonNull MobileCategoryTile tile) {

        if (!detailLoaders.containsKey(tile) && detailLoaders.get(tile) == null) {
            createDetailLoader(tile);
        }

        DetailTitleLoader loader = detailLoaders.get(tile);
        return loader != null ? loader.getTitle() : null;
    }

    private DetailTitleLoader createDetailLoader(MobileCategoryTile tile) {
        DetailTitleLoader loader = new DetailTitleLoader(tile, categoryRepository, pageSize);
        detailLoaders.put(tile, loader);
        return loader;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Affects only category loaders and category paged lists created after this call.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
