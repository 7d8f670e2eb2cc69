/*
 * Shows every movie in a single horizontal row. The outer adapter has one row when the list is
 * non-empty, and that row's holder puts all movies into its own ReplayContentAdapter. The inner
 * holder relays clicks and focus to the MovieListener and writes the focused index into
 * focusedPosition, which callers read through getFocusedPosition. focusMovieAt uses the attached
 * RecyclerView to reach that inner list and focus one movie.
 */
package com.welvelia.androidtv.rmcsport.app.replay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrera.android.sport.gaia.model.ProductDetails;
import com.welvelia.androidtv.rmcsport.ResourceIds;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class ReplayMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final Logger LOG = LoggerFactory.getLogger(ReplayMovieAdapter.class);
    private ArrayList<ProductDetails.Movie> movies = new ArrayList<>();
    /**
     * Consumed by the first bind of row 0: bind requests focus and then clears this flag, so focus
     * is taken once per setRequestFocusOnBind(true).
     */
    private boolean requestFocusOnBind;
    @Nullable
    private MovieListener listener;
    /**
     * Horizontal index of the last focused movie, written by the row holder's onItemFocused.
     */
    private int focusedPosition;
    private RecyclerView recyclerView;

    public interface MovieListener {
        void onMovieFocused(@NonNull ProductDetails.Movie movie);
        void onMovieClicked(@NonNull ProductDetails.Movie movie, @NonNull ArrayList<ProductDetails.Movie> allMovies);
        void onUp();
        void onDown();
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    public void setRequestFocusOnBind(boolean handleFocus) {
        requestFocusOnBind = handleFocus;
    }

    /**
     * verticalPosition can only be 0 while movies exist. The adapter must be attached, and if the
     * row or the movie has no laid-out view yet, no focus is requested.
     */
    public void focusMovieAt(int verticalPosition, int horizontalFocusPosition) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(verticalPosition);
        if (holder != null) {
            MovieRowViewHolder movieRowHolder = ((MovieRowViewHolder) holder);

            movieRowHolder.recyclerView.scrollToPosition(horizontalFocusPosition);
            ReplayContentAdapter.ReplayContentViewHolder replayContentViewHolder = (ReplayContentAdapter.ReplayContentViewHolder) movieRowHolder.recyclerView.findViewHolderForAdapterPosition(horizontalFocusPosition);
            if (replayContentViewHolder != null) {
                replayContentViewHolder.postFocus();
            }
        }
    }

     @Override
    public int getItemCount() {
        // Example: twelve movies give 1 row; an empty list gives 0.
        return !movies.isEmpty() ? 1 : 0;
    }

    public void setMovies(@NonNull List<ProductDetails.Movie> movies) {
        // Copied so later changes to the caller's list don't reach the adapter; then the single
        // row rebinds with the new list.
        this.movies = new ArrayList<>(movies);
        notifyDataSetChanged();
    }

    public void setListener(@Nullable MovieListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MovieRowViewHolder movieRowViewHolder = (MovieRowViewHolder) holder;
        // The whole movie list goes to the one row; position is 0 here, since there is at most one
        // row.
        movieRowViewHolder.bind(movies, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.Layouts.replay_movie_row, parent, false);
        return new MovieRowViewHolder(v);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Detaching the inner adapter on recycle lets the reused holder attach it again in bind.
        MovieRowViewHolder movieRowViewHolder = (MovieRowViewHolder) holder;
        movieRowViewHolder.unbind();
    }

    /**
     * Non-static so it can read the outer listener and focus flag and write focusedPosition.
     */
    private class MovieRowViewHolder extends RecyclerView.ViewHolder implements ReplayContentAdapter.ContentListener {

        @NonNull
        private final RecyclerView recyclerView;
        @NonNull
        private final ReplayContentAdapter episodeAdapter;
        @NonNull
        private final ProgressBar progressBar;

        MovieRowViewHolder(@NonNull View detailView) {
            super(detailView);
            recyclerView = detailView.findViewById(ResourceIds.LayoutResourceIds.replay_movie_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));

            progressBar = itemView.findViewById(ResourceIds.LayoutResourceIds.replay_movie_progress);
            // One inner adapter per holder, kept across binds. Stable ids are enabled here because
            // RecyclerView rejects that change once the adapter has observers, which it gains in
            // setAdapter during bind.
            episodeAdapter = new ReplayContentAdapter();
            episodeAdapter.setHasStableIds(true);
        }

        @Override
        public void onItemClicked(ProductDetails.Movie movie, List<ProductDetails.Movie> allMovies) {
            if (listener != null) {
                // The listener's signature takes an ArrayList, so the inner list is copied into
                // one.
                listener.onMovieClicked(movie, new ArrayList<>(allMovies));
            }
        }

        @Override
        public void onItemFocused(ProductDetails.Movie movie, int position) {
            if (listener != null) {
                listener.onMovieFocused(movie);
            }

            // Recorded even without a listener, so getFocusedPosition stays current.
            focusedPosition = position;
        }

        void bind(@NonNull List<ProductDetails.Movie> episodes, int position) {
            // The progress bar is hidden and the list shown on every bind, so the row becomes
            // visible as soon as movies are bound.
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(episodeAdapter);
            episodeAdapter.setMovies(episodes);

            if (position == 0 && requestFocusOnBind) {
                recyclerView.requestFocus();
                requestFocusOnBind = false;
            }

            // The holder becomes the inner listener after the movies are set, and is set again on
            // each bind.
            episodeAdapter.setListener(this);
        }

        void unbind() {
            recyclerView.setAdapter(null);
        }
    }
}
