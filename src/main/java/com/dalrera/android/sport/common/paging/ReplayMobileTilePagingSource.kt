/*
 * Pages replay tiles for one category tile out of the sport data service, using item offsets as
 * paging keys. The paging library calls load with an offset, loadTiles picks the service call that
 * matches the tile's preview type, and the reply becomes a page whose keys step by pageSize.
 * getRefreshKey maps the user's scroll position back to an offset for reloads.
 */
package com.dalrera.android.sport.common.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.gaia.dataservice.GaiaSportDataService
import com.dalrera.android.sport.gaia.model.MobileCategoryTile
import com.dalrera.android.sport.gaia.model.MobileCategoryTileType
import com.dalrera.android.sport.gaia.model.MobileTile
import org.slf4j.LoggerFactory

internal class ReplayMobileTilePagingSource(
    private val mobileCategoryTile: MobileCategoryTile,
    private val gaiaSportDataService: GaiaSportDataService,
    private val pageSize: Int
) : PagingSource<Int, MobileTile>() {

    companion object {
        private val logger = LoggerFactory.getLogger(ReplayMobileTilePagingSource::class.java)
    }

    /**
     * previewId must be non-null for every preview type, or the !! throws. The third argument is
     * an end offset, so page 40 with pageSize 20 asks for 40 to 60.
     */
    private suspend fun loadTiles(page: Int) =
        when (mobileCategoryTile.previewType) {
            MobileCategoryTileType.ANIMATION -> gaiaSportDataService.getAnimationTiles(
                mobileCategoryTile.previewId!!,
                page,
                pageSize + page
            )
            MobileCategoryTileType.SUBCATEGORIES -> gaiaSportDataService.getSubcategoryTiles(
                mobileCategoryTile.previewId!!,
                page,
                pageSize + page
            )
            else -> gaiaSportDataService.getCategoryTiles(
                mobileCategoryTile.previewId!!,
                page,
                pageSize + page
            )
        }

    override fun getRefreshKey(state: PagingState<Int, MobileTile>): Int? {
        // Takes the offset of the page nearest the anchor. For pageSize 20 and a nearest page with
        // prevKey 20, this gives 40. If prevKey is null, as for the first page, it falls back to
        // nextKey minus pageSize.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.let { it + pageSize }
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.let { it - pageSize }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MobileTile> {
        // The first load has no key and starts at offset 0.
        val startingIndex: Int = params.key ?: 0

        return when (val result = loadTiles(startingIndex)) {
            is DataResult.Success -> {
                val tiles = result.result

                // Start 40 with pageSize 20 gives prevKey 20 and nextKey 60. A reply shorter than
                // pageSize is treated as the last page.
                LoadResult.Page(
                    prevKey = if (startingIndex == 0) null else startingIndex - pageSize,
                    nextKey = if (tiles.size < pageSize) null else startingIndex + pageSize,
                    data = tiles
                )
            }
            else -> {
                // Any non-success result becomes a load error that carries no detail from the
                // service.
                LoadResult.Error(
                    Exception("")
                )
            }
        }
    }
}
