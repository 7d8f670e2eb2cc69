package com.welvelia.androidtv.rmcsport.app.replay.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.ChatScreen
import callbacks.MovieListener
import callbacks.NavigationListener
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.sport.gaia.model.GaiaSportError
import com.dalrera.android.sport.gaia.model.MobileCategoryDetail
import com.dalrera.android.sport.gaia.model.MobileCategoryTile
import com.dalrera.android.sport.gaia.model.MobileCategoryTileType
import com.dalrera.android.sport.gaia.model.MobileTile
import com.dalrera.android.sport.gaia.model.MobileTileType
import com.dalrera.android.sport.gaia.model.ProductDetails
import com.dalrera.android.sport.gaia.model.ReplayHomeContents
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.replay.adapter.ReplayMovieAdapter
import com.welvelia.androidtv.rmcsport.app.replay.adapter.ReplayCategoryAdapter
import com.welvelia.androidtv.rmcsport.app.replay.viewmodel.ReplayViewModel
import com.welvelia.androidtv.rmcsport.app.widget.ReplayHeaderView
import app.resources6.RepositoryLocator
import org.slf4j.LoggerFactory

class ReplayFragment :
    Fragment(),
    ReplayHeaderView.AnimationListener,
    ReplayMovieAdapter.MovieListener,
    ReplayCategoryAdapter.CategoryListener,
    ChatScreen {

    private var currentTile: MobileTile? = null
    private var previewCategoryTile: MobileCategoryTile? = null
    private var animationTile: MobileTile? = null
    private var playlistTitle: String? = null

    private var homeContentsData: LiveData<DataResult<ReplayHomeContents, DataError<GaiaSportError>>>? =
        null
    private var categoryDetailsData: LiveData<DataResult<MobileCategoryDetail, DataError<GaiaSportError>>>? =
        null
    private var productDetailsData: LiveData<DataResult<ProductDetails, DataError<GaiaSportError>>>? =
        null
    private var railTilesData: LiveData<DataResult<List<MobileTile>, DataError<GaiaSportError>>>? =
        null

    private var navigator: NavigationListener? = null
    private var playerHost: MovieListener? = null

    private var firstVisiblePosition = 0
    private var firstVisibleOffset = 0

    private var headerView: ReplayHeaderView? = null
    private var recyclerView: RecyclerView? = null

    private var currentAdapter: RecyclerView.Adapter<*>? = null
    private var categoryAdapter: ReplayCategoryAdapter? = null
    private var episodeAdapter: ReplayMovieAdapter? = null

    private var selectedIndex = 0

    private val viewModel by viewModels<ReplayViewModel>()

    private var playlist = arrayListOf<MobileTile>()
    private var atTopLevel = true

    companion object {
        const val FRAGMENT_TAG = "replay_frg"

        private const val ARG_MOBILE_TILE_KEY = "mobile_tile_key"
        private val LOG = LoggerFactory.getLogger(ReplayFragment::class.java)

        fun createArguments(mobileTile: MobileTile): Bundle {
            return Bundle().apply {
                putParcelable(
                    ARG_MOBILE_TILE_KEY,
                    mobileTile
                )
            }
        }
    }

    private fun animateHeader() {
        previewCategoryTile?.let { categoryTile ->
            animationTile?.let { tile ->

                headerView!!.animationTile?.let { animTile ->
                    if (tile == animTile) {
                        return
                    }
                }

                headerView!!.let { headerView ->
                    headerView.animate().cancel()
                    headerView.alpha = 0f
                    headerView.translationY = 50f

                    headerView.bind(viewModel, this, tile, categoryTile.previewType)
                    headerView.animate().translationY(0f).alpha(1f).setDuration(500).start()
                }
            }
        }
    }

    private fun showFallbackImage() {
        if (isAdded) {
            navigator?.showTitle("http://fakeimage")
        }
    }

    private var shouldRefresh = true

    private fun onCategoryDetail(contentsResult: DataResult<MobileCategoryDetail, DataError<GaiaSportError>>) {
        when (contentsResult) {
            is DataResult.Success -> {
                val categories: List<MobileCategoryTile> = contentsResult.result.subCategoryList
                val products: List<MobileTile> = contentsResult.result.productList

                // Update the category list.
                if (categories.isNotEmpty()) {
                    railCategories = categories
                    visibleCategories = ArrayList(railCategories)
                    hiddenCategories = arrayListOf()
                    categoryAdapter?.setCategories(categories)

                } else if (products.isNotEmpty()) {
                    // Show the products of the category instead.
                    categoryAdapter?.setTiles(products)
                }

                currentAdapter = categoryAdapter
                recyclerView?.adapter = currentAdapter
            }
            is DataResult.Failure -> showFallbackImage()
        }
    }

    private fun onProductDetail(contentsResult: DataResult<ProductDetails, DataError<GaiaSportError>>) {
        productDetailsData?.removeObservers(viewLifecycleOwner)

        if (contentsResult is DataResult.Success) {
            val productDetail: ProductDetails = contentsResult.result
            if (productDetail is ProductDetails.Movie) {
                if (productDetail.hasAccess()) {
                    playerHost?.onMovieTileSelected(productDetail, playlist, playlistTitle)
                } else {
                    // Report the missing rights, then open the movie anyway.
                    RepositoryLocator.reportSink().addEvent(
                        Event.Builder()
                            .type("sport")
                            .key("rights_error")
                            .value(productDetail.id)
                            .build()
                    )
                    playerHost?.onMovieTileSelected(productDetail, playlist, playlistTitle)
                }
            }
        }
    }

    private fun onHomeContents(contentsResult: DataResult<ReplayHomeContents, DataError<GaiaSportError>>) {
        if (contentsResult is DataResult.Success) {
            val content = contentsResult.result
            // Retrieve the category tile used for the header animation.
            this.previewCategoryTile = content.animation

            // Retrieve all rail tiles.
            val tiles: List<MobileCategoryTile> = content.railList

            // Update the category list.
            railTilesData?.removeObservers(this)
            railTilesData = viewModel.getCategoryTiles(previewCategoryTile!!)
            railTilesData?.observe(this, railObserver)
            categoryAdapter?.setCategories(tiles)
            currentAdapter = categoryAdapter
            recyclerView?.adapter = currentAdapter

            railCategories = tiles
            visibleCategories = ArrayList(railCategories)
            hiddenCategories = arrayListOf()


        } else if (contentsResult is DataResult.Failure) {
            showFallbackImage()
        }
    }

    private fun onRailTiles(contentsResult: DataResult<List<MobileTile>, DataError<GaiaSportError>>) {
        when (contentsResult) {
            is DataResult.Success -> {
                val content = contentsResult.result
                if (content.isNotEmpty()) {
                    val currentCategoryIndex = selectedIndex % content.size
                    this.animationTile = content[currentCategoryIndex]

                    headerView?.bind(
                        viewModel,
                        this,
                        animationTile!!,
                        previewCategoryTile!!.previewType
                    )
                } else {
                    showFallbackImage()
                }
            }
            is DataResult.Failure -> showFallbackImage()
        }
    }

    private var railCategories: List<MobileCategoryTile> = arrayListOf()
    private var visibleCategories: MutableList<MobileCategoryTile> = arrayListOf()
    private var hiddenCategories: MutableList<MobileCategoryTile> = arrayListOf()

    private val homeObserver = Observer(::onHomeContents)
    private val categoryObserver = Observer(::onCategoryDetail)
    private val railObserver = Observer(::onRailTiles)
    private val productObserver = Observer(::onProductDetail)
    private val seasonObserver = Observer(::onSeasonDetail)

    private fun onSeasonDetail(contentsResult: DataResult<ProductDetails, DataError<GaiaSportError>>) {
        when (contentsResult) {
            is DataResult.Success -> {
                val productDetail: ProductDetails = contentsResult.result
                if (productDetail is ProductDetails.Season) {
                    episodeAdapter?.setMovies(productDetail.episodes)
                    currentAdapter = episodeAdapter
                    recyclerView?.adapter = currentAdapter
                }
            }
            else -> {
            }
        }
    }

    private fun isListFocused(): Boolean {
        return recyclerView?.hasFocus() == true && currentAdapter != null
    }

    private fun restoreScrollPosition() {
        when (currentAdapter) {
            is ReplayCategoryAdapter -> {
                (currentAdapter as ReplayCategoryAdapter).focusItem(
                    firstVisiblePosition,
                    firstVisibleOffset
                )
            }
            else -> {
                (currentAdapter as ReplayMovieAdapter?)?.focusMovieAt(
                    firstVisiblePosition,
                    firstVisibleOffset
                )
            }
        }
    }

    private fun saveScrollPosition() {
        (recyclerView?.layoutManager as LinearLayoutManager?)?.let {
            firstVisiblePosition = it.findFirstCompletelyVisibleItemPosition()
            when (currentAdapter) {
                is ReplayCategoryAdapter -> {
                    firstVisibleOffset = (currentAdapter as ReplayCategoryAdapter).getSelectedPosition()
                }
                is ReplayMovieAdapter -> {
                    firstVisibleOffset = (currentAdapter as ReplayMovieAdapter).getFocusedPosition()
                }
            }
        }
    }

    fun goBack() {
        if (animationTile != null && !headerView!!.hasFocus()) {
            var size = hiddenCategories.size - 1
            while (size >= 0) {
                visibleCategories.add(0, hiddenCategories[size])
                size--
            }
            hiddenCategories.clear()

            when (currentAdapter) {
                is ReplayCategoryAdapter -> {
                    (currentAdapter as ReplayCategoryAdapter).apply {
                        setRequestFocusOnBind(false)
                        setCategories(visibleCategories)
                    }
                }
                else -> (currentAdapter as ReplayMovieAdapter?)?.setRequestFocusOnBind(false)
            }

            animateHeader()
        }
    }

    fun consumesBack(): Boolean {
        if (animationTile != null && !headerView!!.hasFocus() && headerView!!.hasFocusable()) {
            return true
        }
        return !atTopLevel
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    override fun onDown() {
        if (visibleCategories.size > 1) {
            val firstTile = visibleCategories[0]
            visibleCategories.removeAt(0)
            hiddenCategories.add(firstTile)

            when (currentAdapter) {
                is ReplayCategoryAdapter -> {
                    (currentAdapter as ReplayCategoryAdapter).apply {
                        setRequestFocusOnBind(true)
                        replaceCategories(visibleCategories)
                        notifyItemRemoved(0)
                    }
                }
                else -> {
                    (currentAdapter as ReplayMovieAdapter?)?.apply {
                        setRequestFocusOnBind(true)
                        notifyItemRemoved(0)
                    }
                }
            }

            atTopLevel = false
        }
    }

    override fun onUp() {
        if (hiddenCategories.isNotEmpty()) {
            val previousTile = hiddenCategories[hiddenCategories.size - 1]
            visibleCategories.add(0, previousTile)
            hiddenCategories.remove(previousTile)

            when (currentAdapter) {
                is ReplayCategoryAdapter -> {
                    (currentAdapter as ReplayCategoryAdapter).apply {
                        setRequestFocusOnBind(true)
                        replaceCategories(visibleCategories)
                        notifyItemInserted(0)
                    }
                }
                else -> {
                    (currentAdapter as ReplayMovieAdapter?)?.apply {
                        setRequestFocusOnBind(true)
                        notifyItemInserted(0)
                    }
                }
            }
        } else {
            atTopLevel = true
            animateHeader()
        }
    }

    override fun onCategoryClick(mobileTile: MobileTile) {
        val fragment = createFragment(mobileTile)
        navigator?.replaceFragment(fragment, FRAGMENT_TAG, true, mobileTile.title)
    }

    override fun onMovieFocused(movie: ProductDetails.Movie) {
        headerView?.showMovie(movie)
    }

    private fun createFragment(tile: MobileTile): Fragment {
        val fragment = ReplayFragment()
        fragment.arguments =
            createArguments(
                tile
            )
        return fragment
    }

    // Handle a tap on an item.
    override fun onSubCategoryClick(
        mobileTile: MobileTile,
        mobileTilePlaylist: List<MobileTile>,
        playlistTitle: String
    ) {
        if (mobileTile.type != null && mobileTile.type == MobileTileType.SEASON) {
            val fragment = createFragment(mobileTile)
            navigator?.replaceFragment(fragment, FRAGMENT_TAG, true, mobileTile.title)
        } else {
            playlist = ArrayList(mobileTilePlaylist)
            this.playlistTitle = playlistTitle

            // Retrieve the detail of product
            productDetailsData?.removeObservers(viewLifecycleOwner)
            productDetailsData = viewModel.getProductDetails(mobileTile)
            productDetailsData?.observe(viewLifecycleOwner, productObserver)
        }
    }

    // Handle a tap on an item.
    override fun onTileClick(mobileTile: MobileTile) {
        if (mobileTile.type != null && mobileTile.type == MobileTileType.MOVIE) {
            // Clear the playlist
            playlist.clear()

            // Retrieve the detail of product
            productDetailsData?.removeObservers(viewLifecycleOwner)
            productDetailsData = viewModel.getProductDetails(mobileTile)
            productDetailsData?.observe(viewLifecycleOwner, productObserver)
        } else {
            val fragment = createFragment(mobileTile)
            navigator?.replaceFragment(fragment, FRAGMENT_TAG, true, mobileTile.title)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        if (shouldRefresh) {
            viewModel.updateStoresIfRequired()
        }

        shouldRefresh = false
    }

    override fun onStop() {
        super.onStop()
        shouldRefresh = true
    }

    override fun onMovieClicked(movie: ProductDetails.Movie, playlist: ArrayList<ProductDetails.Movie>) {
        if (movie.hasAccess()) {
            playerHost?.onMovieSelected(movie, playlist, currentTile?.title)
        } else {
            RepositoryLocator.reportSink().addEvent(
                Event.Builder()
                    .type("sport")
                    .key("rights_error")
                    .value(movie.id)
                    .build()
            )
            playerHost?.onMovieSelected(movie, playlist, currentTile?.title)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is NavigationListener) {
            navigator = context
        }

        if (context is MovieListener) {
            playerHost = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_replay, container, false).apply {
            headerView = findViewById(R.id.replay_header_view)
            recyclerView = findViewById(R.id.replay_recycler_view)
            recyclerView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        homeContentsData?.removeObservers(this)
        categoryDetailsData?.removeObservers(this)
        railTilesData?.removeObservers(this)
        productDetailsData?.removeObservers(this)

        headerView?.clearObservers()
        recyclerView?.adapter = null
    }

    override fun onDetach() {
        super.onDetach()

        navigator = null
        playerHost = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            saveScrollPosition()
        } else {
            if (isListFocused()) {
                restoreScrollPosition()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Extract the arguments of the fragment.
        this.currentTile = arguments?.getParcelable(ARG_MOBILE_TILE_KEY)
        if (categoryAdapter == null || episodeAdapter == null) {
            categoryAdapter = ReplayCategoryAdapter(this).apply { setListener(this@ReplayFragment) }
            episodeAdapter = ReplayMovieAdapter().apply { setListener(this@ReplayFragment) }
        }

        recyclerView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView?.itemAnimator = DefaultItemAnimator()

        // Load the tile's content; the replay home is loaded when there is no tile
        // (or no list to take the focus).
        currentTile?.let { tile ->
            if (tile.type == MobileTileType.SEASON) {
                productDetailsData = viewModel.getProductDetails(tile)
                productDetailsData?.observe(viewLifecycleOwner, seasonObserver)
            } else {
                categoryDetailsData = viewModel.getCategoryDetails(tile)
                categoryDetailsData?.observe(viewLifecycleOwner, categoryObserver)
            }
            episodeAdapter?.setRequestFocusOnBind(true)
            recyclerView?.requestFocus()
        } ?: run {
            homeContentsData = viewModel.getReplayHome()
            homeContentsData?.observe(viewLifecycleOwner, homeObserver)

            categoryAdapter?.setRequestFocusOnBind(false)
        }

        headerView?.setOnAnimationListener(this)
    }

    override fun onTileFocus(mobileTile: MobileTile) {
        headerView?.bind(viewModel, this, mobileTile, MobileCategoryTileType.PRODUCTS)
    }

    override fun loadBackground(imageUrl: String?, defaultResId: Int) {
        if (isAdded) {
            navigator?.showIcon(imageUrl, defaultResId)
        }
    }

    override fun onPreviewTypeClick(mobileTile: MobileTile, type: MobileCategoryTileType) {
        headerView?.bind(viewModel, this, mobileTile, type)
    }
}
