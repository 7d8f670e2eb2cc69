/*
 * Shows the FAQ as a vertical list filled from the view model's LiveData result. onCreateView
 * inflates the binding. onViewCreated then sets up the list and adapter, shows progress and starts
 * observing. Each result goes through handleResult, which hides progress and, on success, fills
 * the adapter. The binding exists only between onCreateView and onDestroyView.
 */
package com.welvelia.androidtv.rmcsport.app.settings.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.FaqBinding
import callbacks.ChatScreen
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.gaia.model.FaqItem
import com.dalrera.android.sport.gaia.model.GaiaSportError
import org.slf4j.LoggerFactory

class FaqFragment : Fragment(), ChatScreen {

    private val viewModel by viewModels<FaqViewModel>()
    private var _binding: FaqBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may be used only while the
     * view exists.
     */
    private val binding: FaqBinding get() = _binding!!
    /**
     * Created in onViewCreated. While it is null, the setItems call in handleResult does nothing.
     */
    private var adapter: FaqAdapter? = null

    /**
     * A single observer instance is kept for the fragment's lifetime and registered again on each
     * view creation. It passes every emitted result to handleResult.
     */
    private val resultObserver = Observer<DataResult<List<FaqItem>, DataError<GaiaSportError>>> { handleResult(it) }

    private fun handleResult(dataResult: DataResult<List<FaqItem>, DataError<GaiaSportError>>) {
        // Only a success result fills the list and moves focus to the list; any result hides the
        // progress indicator.
        when (dataResult) {
            is DataResult.Success -> {
                this.adapter?.setItems(dataResult.result)
                setLoading(false)
                // Moves focus to the list, so key navigation starts on the loaded items.
                binding.faqRecycler.requestFocus()
            }
            is DataResult.Failure -> {
                LOGGER.error("Failed to load FAQ items: {}", dataResult)
                setLoading(false)
            }
        }
    }

    /**
     * Progress and list are never visible together: true shows only the progress, false shows only
     * the list.
     */
    private fun setLoading(loading: Boolean) {
        binding.faqProgress.visibility = if (loading) View.VISIBLE else View.GONE
        binding.faqRecycler.visibility = if (loading) View.GONE  else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FaqBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views. The observer is tied to viewLifecycleOwner, so
        // it is not called after the view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.faqRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = FaqAdapter()
        binding.faqRecycler.adapter = adapter

        // Progress stays visible until the first result arrives.
        setLoading(true)
        // Observation follows the view's lifecycle, not the fragment's. A value the LiveData
        // already holds is delivered straight away, which can hide the progress at once.
        viewModel.faqItems.observe(viewLifecycleOwner, resultObserver)
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger(FaqFragment::class.java)

        const val FRAGMENT_TAG = "faq_fragment"
        const val FROM_ERROR_TAG = "faq_fragment_from_error"
    }
}
