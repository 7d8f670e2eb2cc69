/*
 * Shows a paged tutorial with a dot stepper, and swaps a next arrow for a next button once the
 * last page is reached. onAttach requires the attaching context to implement TutorialListener.
 * onViewCreated binds the views, applies the arguments built by createArguments, attaches the
 * adapter and page callback, and then observes loadTutorials. onDataResult sets the visibilities
 * and hands the list to TutorialAdapter, which diffs it against the previous list and builds one
 * TutorialPageFragment per tutorial. onDestroyView detaches the adapter, the click listeners and
 * the page callback again.
 */
package com.dalrera.android.services.core.sfr.ui.tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import callback.TutorialListener
import app.cdn2.LoadStatus
import app.resources9.ResourceIds
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.ui.widget.DalreraDotStepperView
import com.dalrera.android.services.core.sfr.model.Tutorial
import org.slf4j.LoggerFactory

open class TutorialFragment : Fragment() {

    private var listener: TutorialListener? = null

    /**
     * The ViewModel is owned by this fragment, but it is created with the activity's default
     * factory.
     */
    private val viewModelDelegate by viewModels<TutorialViewModel> {
        requireActivity().defaultViewModelProviderFactory
    }

    private var progressBar: ProgressBar? = null
    private var nextButton: Button? = null
    private var imageView: ImageView? = null
    private var pager: ViewPager2? = null
    private var dotStepper: DalreraDotStepperView? = null
    private var emptyView: TextView? = null
    private var skipEnabled = false
    private var showDivider = false

    private lateinit var adapter: TutorialAdapter

    /**
     * Shows the button only on the last page. With 3 items, position 2 shows the button and
     * positions 0 and 1 show the arrow. With no adapter the count is 0, so -1 never matches a
     * position.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            dotStepper?.setPage(position)
            val nbItems = pager?.adapter?.itemCount ?: 0
            if (nbItems - 1 == position) {
                imageView?.visibility = View.GONE
                nextButton?.visibility = View.VISIBLE
            } else {
                imageView?.visibility = View.VISIBLE
                nextButton?.visibility = View.GONE
            }
        }
    }

    private val clickListener = View.OnClickListener {
        onButtonClicked(it)
    }

    /**
     * The first flag is true only for the next button; a tap on the arrow image passes false.
     * skipEnabled is passed as it was read from the arguments.
     */
    private fun onButtonClicked(v: View) {
        listener?.onTutorialButton(v.id == ResourceIds.IdsBlockOne.tutorialNextButton, skipEnabled)
    }

    /**
     * Fails fast with IllegalArgumentException when the context does not implement
     * TutorialListener, so listener is non-null after a successful attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener =
            context as? TutorialListener ?: throw IllegalArgumentException("Activity should implements ${TutorialListener::class.java.name}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ResourceIds.Layouts.tutorialFragment, container, false)
    }

    /**
     * Unhooks the adapter, the click listeners and the page callback so the pager and buttons stop
     * calling into this fragment once its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pager?.adapter = null
        imageView?.setOnClickListener(null)
        nextButton?.setOnClickListener(null)
        pager?.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(ResourceIds.IdsBlockOne.tutorialProgress)
        progressBar?.visibility = View.VISIBLE

        nextButton = view.findViewById(ResourceIds.IdsBlockOne.tutorialNextButton)
        nextButton?.setOnClickListener(clickListener)
        imageView = view.findViewById(ResourceIds.IdsBlockOne.tutorialNextImage)
        imageView?.setOnClickListener(clickListener)

        // Without arguments, skipEnabled and showDivider stay false and the button keeps the text
        // from the layout.
        arguments?.also {
            // 0 means no image. createArguments never stores 0, so both paths read the default
            // here.
            it.getInt(KEY_IMAGE_RES, 0)
                .takeIf { imageRes -> imageRes != 0 }
                ?.let {
                    view.findViewById<ImageView>(ResourceIds.IdsBlockOne.tutorialImage)?.setImageResource(it)
                }

            skipEnabled = it.getBoolean(KEY_SKIP_ENABLED, false)
            showDivider = it.getBoolean(KEY_SHOW_DIVIDER, false)
            // A non-empty subtitle replaces the button text. Otherwise the default label is set
            // only when skip is disabled, and with skip enabled the layout text stays.
            it.getString(KEY_SUBTITLE, null).takeIf { sub -> !sub.isNullOrEmpty() }?.apply {
                nextButton?.text = this
            } ?: run {
                if (!skipEnabled) {
                    nextButton?.setText(ResourceIds.Strings.tutorialNextButtonLabel)
                }
            }
        }

        // The adapter is bound to the child fragment manager and to the fragment's lifecycle, not
        // to the view's lifecycle.
        adapter = TutorialAdapter(childFragmentManager, lifecycle)

        pager = view.findViewById(ResourceIds.IdsBlockOne.tutorialPager)
        dotStepper = view.findViewById(ResourceIds.IdsBlockOne.tutorialStepper)
        pager?.adapter = adapter
        emptyView = view.findViewById(ResourceIds.IdsBlockOne.tutorialEmpty)
        pager?.registerOnPageChangeCallback(pageChangeCallback)

        // Runs each time the view is created. Observing with viewLifecycleOwner stops delivery
        // once this view is destroyed.
        viewModelDelegate.loadTutorials(requireContext(), showDivider).observe(viewLifecycleOwner) {
            onDataResult(it)
        }
    }

    /**
     * Hides the progress bar for both outcomes.
     */
    private fun onDataResult(result: DataResult<List<Tutorial>, LoadStatus>) {
        progressBar?.visibility = View.GONE
        when (result) {
            is DataResult.Success -> {
                emptyView?.visibility = View.GONE
                val tutorials = result.result
                dotStepper?.setMaxCount(tutorials.size)
                // With 0 or 1 tutorials there is no page to swipe to, so the button is shown right
                // away.
                if (tutorials.size <= 1) {
                    imageView?.visibility = View.GONE
                    nextButton?.visibility = View.VISIBLE
                } else {
                    imageView?.visibility = View.VISIBLE
                    nextButton?.visibility = View.GONE
                }
                adapter.setTutorials(result.result)
            }
            is DataResult.Failure -> {
                imageView?.visibility = View.GONE
                nextButton?.visibility = View.VISIBLE
                emptyView?.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val KEY_IMAGE_RES = "bki_br"
        private const val KEY_SKIP_ENABLED = "bkb_ps"
        private const val KEY_SHOW_DIVIDER = "bkb_dv"
        private const val KEY_SUBTITLE = "bks_sb"
        private val LOG = LoggerFactory.getLogger(TutorialFragment::class.java)

        /**
         * A zero imageRes and a null subtitle are left out so readers fall back to their defaults.
         * Both booleans are always written.
         */
        fun createArguments(@DrawableRes imageRes: Int = 0, skipEnabled: Boolean, showDivider: Boolean , subtitle: String? = null) = Bundle().also {
            if (imageRes != 0) {
                it.putInt(
                    KEY_IMAGE_RES,
                    imageRes
                )
            }
            it.putBoolean(
                KEY_SKIP_ENABLED,
                skipEnabled
            )
            it.putBoolean(
                    KEY_SHOW_DIVIDER,
                    showDivider
            )
            subtitle?.apply {
                it.putString(
                    KEY_SUBTITLE,
                    subtitle
                )
            }
        }

        fun newInstance(@DrawableRes imageRes: Int, skipEnabled: Boolean, showDivider: Boolean, subtitle: String? = null) =
            TutorialFragment().also {
                it.arguments = createArguments(imageRes, skipEnabled, showDivider, subtitle)
            }

        /**
         * No image, skip disabled and no subtitle, so the button gets the default next label.
         */
        fun newInstanceSimple(showDivider: Boolean) =
                newInstance(0, false, showDivider, null)

    }


    /**
     * Holds the list currently shown; getItemCount and createFragment both read it.
     */
    protected class TutorialAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
        private var tutorials: List<Tutorial> = mutableListOf();

        /**
         * A null list is treated as empty, so clearing removes every page. The diff is computed
         * against the list still held before the new one replaces it.
         */
        fun setTutorials(newTutorials: List<Tutorial>?) {
            var newTutorials = newTutorials ?: mutableListOf()
            val diffCallback = TutorialDiffCallback(tutorials, newTutorials)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            diffResult.dispatchUpdatesTo(this)
            tutorials = newTutorials
        }

        /**
         * The position must be below getItemCount; each call builds a new page fragment from the
         * tutorial at that position.
         */
        override fun createFragment(position: Int): Fragment {
            val tutorial = tutorials[position]
            return TutorialPageFragment.newInstance(tutorial)
        }

        override fun getItemCount(): Int {
            return tutorials.size
        }

        companion object {
            private val LOG = LoggerFactory.getLogger(TutorialAdapter::class.java)
        }
    }

    /**
     * Uses equality for both item identity and contents. A tutorial whose fields changed is
     * therefore reported as a removal plus an insertion rather than a change, and its page
     * fragment is recreated.
     */
    open class TutorialDiffCallback(private val oldTutorialList: List<Tutorial>, private val newTutorialList: List<Tutorial>) :
        DiffUtil.Callback() {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldTutorialList[oldItemPosition] == newTutorialList[newItemPosition]
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldTutorialList[oldItemPosition] == newTutorialList[newItemPosition]
        }

        override fun getNewListSize(): Int {
            return newTutorialList.size
        }

        override fun getOldListSize(): Int {
            return oldTutorialList.size
        }
    }
}
