package com.welvelia.androidtv.rmcsport.app.home

import com.dalrera.android.sport.common.model.RmcSportNonLinearMediaContent
import com.dalrera.android.sport.gaia.model.MobileTile
import com.dalrera.android.sport.gaia.model.ProductDetails
import com.welvelia.androidtv.rmcsport.RmcSportActivity
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Notes what the content screens ask the host to play ([ContentListener], [MovieListener]) and
 * passes each call on to the host's own code.
 */
@Implements(RmcSportActivity::class)
class ShadowPlayHost : ShadowActivity() {
    @RealObject
    private lateinit var real: RmcSportActivity

    companion object {
        /** Titles or ids asked to play, in order. */
        val played = mutableListOf<String>()
    }

    @Implementation
    fun onContentClicked(content: RmcSportNonLinearMediaContent, array: ArrayList<RmcSportNonLinearMediaContent>) {
        played += content.id
        reflector(Host::class.java, real).onContentClicked(content, array)
    }

    @Implementation
    fun onMovieSelected(movie: ProductDetails.Movie, movies: ArrayList<ProductDetails.Movie>, title: String?) {
        played += movie.id
        reflector(Host::class.java, real).onMovieSelected(movie, movies, title)
    }

    @Implementation
    fun onMovieTileSelected(movie: ProductDetails.Movie, tiles: ArrayList<MobileTile>, row: String?) {
        played += movie.id
        reflector(Host::class.java, real).onMovieTileSelected(movie, tiles, row)
    }

    @ForType(RmcSportActivity::class)
    interface Host {
        @Direct
        fun onContentClicked(content: RmcSportNonLinearMediaContent, array: ArrayList<RmcSportNonLinearMediaContent>)

        @Direct
        fun onMovieSelected(movie: ProductDetails.Movie, movies: ArrayList<ProductDetails.Movie>, title: String?)

        @Direct
        fun onMovieTileSelected(movie: ProductDetails.Movie, tiles: ArrayList<MobileTile>, row: String?)
    }
}
