/*
 * Shows a replay header that displays one of three sub-layouts: an animation block, a products
 * text block or a product details block. The choice depends on the tile's category type and tile
 * type. Each block sits in a ViewStub that is inflated the first time it is needed. Binding shows
 * the chosen block, hides the other two and asks the listener to load a background image. The
 * products and details blocks subscribe one shared observer to product-details LiveData from the
 * ReplayViewModel. Only one such LiveData is held at a time, and it is replaced on each bind.
 */
package com.welvelia.androidtv.rmcsport.app.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.gaia.model.GaiaSportError
import com.dalrera.android.sport.gaia.model.MobileCategoryTileType
import com.dalrera.android.sport.gaia.model.MobileTile
import com.dalrera.android.sport.gaia.model.MobileTileType
import com.dalrera.android.sport.gaia.model.ProductDetails
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.replay.viewmodel.ReplayViewModel
import extensions.normalizeForComparison
import app.extensions.setRating
import ui.TimeFormatter
import java.lang.ref.SoftReference
import java.util.Locale
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The constructor applies !! to the context, so passing a null context throws NullPointerException
 * before any view is built.
 */
class ReplayHeaderView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context!!, attrs, defStyleAttr) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ReplayHeaderView::class.java)
    }

    /**
     * Set by bind and read by clearObservers and TextHolder.bindTile; it stays null until the
     * first bind.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * The single product-details stream currently observed. Both observeTile and bindTile remove
     * the observers on the old stream before replacing it, so the shared observer never listens to
     * two tiles at once.
     */
    private var productDetailsData: LiveData<DataResult<ProductDetails, DataError<GaiaSportError>>>? = null

    /**
     * Callbacks to the host for clicks on the animation button and for loading the background. A
     * null image url is allowed, with a drawable to use on failure.
     */
    interface AnimationListener {
        fun onTileClick(tile: MobileTile)
        fun loadBackground(url: String?, @DrawableRes failureDrawable: Int)
    }

    // Seasons and series go to the products header, any other product to the details header
    private val observer: Observer<DataResult<ProductDetails, DataError<GaiaSportError>>> =
        Observer { dataResult ->
            when (dataResult) {
                is DataResult.Success -> {
                    val product = dataResult.result
                    when (product) {
                        is ProductDetails.Season, is ProductDetails.Series -> {
                            // If the products block was never inflated, productsHolder is null and
                            // the Season or Series result is dropped.
                            productsHolder?.bindDetails(product)
                        }
                        else -> {
                            detailsHolder?.bind(product)
                        }
                    }
                }
                is DataResult.Failure -> {
                }
            }
        }

    /**
     * Each stub is inflated at most once, because every inflate call is guarded by a null check on
     * its holder; a ViewStub that has been inflated has no parent, so a second inflate would
     * throw.
     */
    private val animationStub: ViewStub
    private val productsStub: ViewStub
    private val detailsStub: ViewStub

    /**
     * Each view and its holder are assigned together on first inflation and stay null until then.
     * A null view makes the matching visibility calls no-ops.
     */
    private var animationView: View? = null
    private var productsView: View? = null
    private var detailsView: View? = null
    private var animationHolder: AnimationHolder? = null
    private var productsHolder: TextHolder? = null
    private var detailsHolder: DetailsHolder? = null
    /**
     * Holds the last tile passed to bind, whatever its category type, so a click on the animation
     * button reports the tile currently bound.
     */
    var animationTile: MobileTile? = null
        private set

    /**
     * Held through a SoftReference, so the listener can be cleared under memory pressure. Every
     * use goes through get() with a null check and is silently skipped when the listener is
     * cleared or was never set.
     */
    private var animationListener: SoftReference<AnimationListener?>? = null

    init {
        // The header layout is attached to this view, so the findViewById calls below resolve the
        // three stubs inside it.
        inflate(context, R.layout.layout_replay_header, this)

        // recover viewStubs
        animationStub = findViewById(R.id.stub_animation)
        productsStub = findViewById(R.id.stub_products)
        detailsStub = findViewById(R.id.stub_details)
    }

    /**
     * Fills the replay_header_date string resource with a relative-day label and a patterned date
     * for the same instant; both the animation and details blocks use it.
     */
    fun formatDateTime(timeMillis: Long): String {
        return context.getString(
            R.string.replay_header_date,
            TimeFormatter.formatRelativeDay(context, timeMillis),
            TimeFormatter.formatDateWithPattern(context, timeMillis)
        )
    }

    /**
     * Binds a movie directly, without observing any LiveData, and shows the details block. If the
     * movie has no landscape image url, the literal string "placeholder" is passed to
     * loadBackground.
     */
    fun showMovie(movie: ProductDetails.Movie) {
        if (detailsHolder == null) {
            val detailsViewTmp = detailsStub.inflate()
            detailsView = detailsViewTmp
            detailsHolder = DetailsHolder(detailsViewTmp)
        }

        detailsHolder?.bind(movie)

        detailsView?.visibility = View.VISIBLE
        animationView?.visibility = View.GONE
        productsView?.visibility = View.GONE

        animationListener?.get()?.let { listener ->
            val url =
                movie.landscapeImage?.url ?: "placeholder"
            listener.loadBackground(
                url,
                R.drawable.default_background
            )
        }
    }

    /**
     * Dispatches on the category type. ANIMATION shows the animation block. SUBCATEGORIES or
     * PRODUCTS shows the details block for a MOVIE tile and the products block for any other tile.
     * A null type, or any other type, shows the details block. For example, PRODUCTS with a SERIES
     * tile goes to TextHolder.bindTile.
     */
    fun bind(
        replayViewModel: ReplayViewModel,
        lifeCycleOwner: LifecycleOwner,
        mobileTile: MobileTile,
        type: MobileCategoryTileType?
    ) {
        animationTile = mobileTile
        val drawableFailure = R.drawable.default_background
        // This field must be set before the products branch runs, because TextHolder.bindTile
        // reads it rather than its own parameter.
        lifecycleOwner = lifeCycleOwner

        when (type) {
            MobileCategoryTileType.ANIMATION -> {
                if (animationHolder == null) {
                    val inflated = animationStub.inflate()
                    animationHolder = AnimationHolder(inflated)
                    animationView = inflated
                }

                animationHolder?.bind(mobileTile)
                animationView?.visibility = View.VISIBLE
                productsView?.visibility = View.GONE
                detailsView?.visibility = View.GONE
            }
            MobileCategoryTileType.SUBCATEGORIES, MobileCategoryTileType.PRODUCTS -> {
                when {
                    mobileTile.type == MobileTileType.MOVIE -> {
                        if (detailsHolder == null) {
                            val detailsViewTmp = detailsStub.inflate()
                            detailsView = detailsViewTmp
                            detailsHolder = DetailsHolder(detailsViewTmp)
                        }

                        detailsHolder?.observeTile(replayViewModel, lifeCycleOwner, mobileTile)

                        detailsView?.visibility = View.VISIBLE
                        animationView?.visibility = View.GONE
                        productsView?.visibility = View.GONE
                    }
                    else -> {
                        if (productsHolder == null) {
                            val inflated = productsStub.inflate()
                            productsHolder = TextHolder(inflated)
                            productsView = inflated
                        }

                        productsHolder?.bindTile(replayViewModel, lifeCycleOwner, mobileTile)

                        productsView?.visibility = View.VISIBLE
                        animationView?.visibility = View.GONE
                        detailsView?.visibility = View.GONE
                    }
                }
            }
            else -> {
                if (detailsHolder == null) {
                    val detailsViewTmp = detailsStub.inflate()
                    detailsView = detailsViewTmp
                    detailsHolder = DetailsHolder(detailsViewTmp)
                }

                detailsHolder?.observeTile(replayViewModel, lifeCycleOwner, mobileTile)

                detailsView?.visibility = View.VISIBLE
                animationView?.visibility = View.GONE
                productsView?.visibility = View.GONE
            }
        }

        // Prefers the tile's background image and falls back to its landscape image. If both are
        // missing, null is passed along with the default background drawable.
        animationListener?.get()?.let { listener ->
            val url = mobileTile.getBackgroundImage(context)?.url
                ?: mobileTile.getLandscapeImage()?.url

            listener.loadBackground(url, drawableFailure)
        }
    }

    /**
     * Does nothing before the first bind or when no listener is reachable.
     */
    fun notifyTileClicked() {
        val tile = animationTile ?: return
        animationListener?.get()?.onTileClick(tile)
    }

    /**
     * Removes every observer registered with the stored owner on the current stream. It does
     * nothing until bind has stored an owner.
     */
    fun clearObservers() {
        val owner = lifecycleOwner ?: return
        productDetailsData?.removeObservers(owner)
    }

    fun setOnAnimationListener(listener: AnimationListener?) {
        // Even a null listener is wrapped, so get() then returns null and callbacks are skipped.
        animationListener = SoftReference(listener)
    }

    /**
     * Fills the animation block from the tile alone; its button forwards clicks to
     * notifyTileClicked.
     */
    inner class AnimationHolder(animationView: View) {

        private val titleView: TextView = animationView.findViewById(R.id.animation_title)
        private val dateView: TextView = animationView.findViewById(R.id.date)
        private val subtitleView: TextView = animationView.findViewById(R.id.animation_subtitle)

        init {
            animationView.findViewById<Button>(R.id.btn_animation).setOnClickListener {
                onClick(it)
            }
        }

        fun onClick(view: View?) {
            this@ReplayHeaderView.notifyTileClicked()
        }

        fun bind(mobileTile: MobileTile) {
            titleView.text = mobileTile.title
            subtitleView.text = mobileTile.subtitle

            val startDate = mobileTile.startDate
            // A null or non-positive start time hides the date. For example, 0L sets the date view
            // to GONE, and 1L formats and shows a date.
            if (startDate != null && startDate > 0L) {
                dateView.text = formatDateTime(startDate)
                dateView.visibility = View.VISIBLE
            } else {
                dateView.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the details block. Data arrives either through the shared observer after observeTile,
     * or directly from showMovie.
     */
    inner class DetailsHolder(animationView: View) {

        private val titleView: TextView = animationView.findViewById(R.id.animation_title)
        private val moralityIcon: ImageView = animationView.findViewById(R.id.icon_morality)
        private val dateView: TextView = animationView.findViewById(R.id.date)
        private val imageView: ImageView = animationView.findViewById(R.id.image_view)
        private val genreView: TextView = animationView.findViewById(R.id.animation_subtitle)
        private val descriptionView: TextView = animationView.findViewById(R.id.description)
        private val requestManager: RequestManager = Glide.with(animationView)

        fun observeTile(
            replayViewModel: ReplayViewModel,
            lifeCycleOwner: LifecycleOwner,
            mobileTile: MobileTile
        ) {
            // Uses the lifecycle owner passed in, so the removal only affects observers registered
            // with that owner.
            productDetailsData?.removeObservers(lifeCycleOwner)
            productDetailsData = replayViewModel.getProductDetails(mobileTile)
            productDetailsData?.observe(lifeCycleOwner, observer)
        }

        fun releaseImage() {
            requestManager.clear(imageView)
        }

        fun bind(productDetails: ProductDetails) {
            val subTitle = productDetails.subTitle

            titleView.text = productDetails.title

            // A non-empty subtitle wins. A Movie with an empty subtitle shows its genre. For any
            // other product with an empty subtitle, the genre view keeps its previous text.
            when {
                !TextUtils.isEmpty(subTitle) -> genreView.text = subTitle
                productDetails is ProductDetails.Movie ->
                    genreView.text = productDetails.genre
            }

            descriptionView.text = productDetails.description

            // Only a Movie updates the date view: a positive diffusion time shows it, and a null
            // or non-positive one hides it. Other products leave the date view as it was.
            when (productDetails) {
                is ProductDetails.Movie -> {
                    val diffusionDateMs = productDetails.diffusionDateMs

                    if (diffusionDateMs != null && diffusionDateMs > 0L) {
                        dateView.text = formatDateTime(diffusionDateMs)
                        dateView.visibility = View.VISIBLE
                    } else {
                        dateView.visibility = View.GONE
                    }
                }
                else -> {}
            }

            // The image view is hidden on every bind.
            imageView.visibility = View.GONE

            moralityIcon.setRating(productDetails.moralityLevel)
        }
    }

    /**
     * Fills the products block: bindTile sets text from the tile and subscribes to the details
     * stream, and bindDetails later refines it from the loaded product.
     */
    inner class TextHolder(animationView: View) {
        private val titleView: TextView = animationView.findViewById(R.id.animation_title)
        private val subtitleView: TextView = animationView.findViewById(R.id.animation_subtitle)

        fun bindDetails(productDetails: ProductDetails) {
            val title = productDetails.title
            val subtitle = productDetails.subTitle
            val description = productDetails.description

            titleView.text = title

            // When the title is null, only the title view is cleared; the subtitle view keeps its
            // earlier text.
            if (title == null) return

            // Compares texts after normalizeForComparison and ignoring case. A non-empty subtitle
            // that differs from the title is shown. Otherwise the description is shown, unless it
            // is null or also equals the title. For example, title "Match", subtitle "Match" and
            // description "Recap" shows "Recap". Visibility is not changed here, so an INVISIBLE
            // set by bindTile stays in place.
            when {
                subtitle.isNullOrEmpty().not() -> when {
                    normalizeForComparison(title).equals(normalizeForComparison(subtitle!!), true) -> {
                        // subtitle repeats the title: show the description instead
                        if (description == null ||
                            normalizeForComparison(title).equals(normalizeForComparison(description), true)
                        ) {
                            return
                        }

                        subtitleView.text = productDetails.description
                    }
                    else -> subtitleView.text = productDetails.subTitle
                }

                description == null ||
                    normalizeForComparison(title).equals(normalizeForComparison(description), true) -> return
                else -> subtitleView.text = productDetails.description
            }
        }

        /**
         * Hides the subtitle as INVISIBLE, keeping its space, when the title or subtitle is null
         * or when both are equal after normalizing and lowercasing in the default locale. Then it
         * resubscribes the shared observer to this tile's details stream.
         */
        fun bindTile(
            replayViewModel: ReplayViewModel,
            lifeCycleOwner: LifecycleOwner?,
            mobileTile: MobileTile
        ) {
            val title = mobileTile.title
            val subtitle = mobileTile.subtitle

            titleView.text = title

            when {
                title == null || subtitle == null -> subtitleView.visibility = View.INVISIBLE
                normalizeForComparison(title).lowercase(Locale.getDefault()) == normalizeForComparison(subtitle)
                    .lowercase(
                        Locale.getDefault()
                    ) -> subtitleView.visibility = View.INVISIBLE
                else -> {
                    subtitleView.text = subtitle
                    subtitleView.visibility = View.VISIBLE
                }
            }

            // Reads the view's lifecycleOwner field, not the parameter. Because bind assigns that
            // field before calling here, the !! holds on that path.
            productDetailsData?.removeObservers(lifecycleOwner!!)

            productDetailsData = replayViewModel.getProductDetails(mobileTile)

            productDetailsData?.observe(lifecycleOwner!!, observer)
        }
    }
}
