/*
 * Shows one tutorial page's image. The tutorial is read from the fragment arguments once the view
 * exists. A bitmap LiveData is then requested from the view model, and each result is drawn into
 * the bound views. Arguments must be set through newInstance or createArguments before the view is
 * created, or nothing loads. The binding lives only between onCreateView and onDestroyView, so
 * applyBitmap ignores results that arrive outside that window.
 */
package com.dalrera.android.services.core.sfr.ui.tutorial

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.CreationExtras
import app.cdn2.LoadStatus
import app.ui.binding.FrameBinding
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.ui.CrossfadeBitmapDrawable
import com.dalrera.android.services.core.sfr.model.Tutorial
import kotlin.LazyThreadSafetyMode
import org.slf4j.Logger
import org.slf4j.LoggerFactory

open class TutorialPageFragment : Fragment() {

    companion object {
        private val log: Logger = LoggerFactory.getLogger(TutorialPageFragment::class.java)

        private const val ARGUMENT_KEY = "bkp_t"

        /**
         * Stores the tutorial under ARGUMENT_KEY, the same key onViewCreated reads back, so both
         * sides must keep using this constant.
         */
        fun createArguments(tutorial: Tutorial): Bundle {
            return Bundle().apply {
                putParcelable(ARGUMENT_KEY, tutorial)
            }
        }

        fun newInstance(tutorial: Tutorial): TutorialPageFragment {
            return TutorialPageFragment().apply {
                arguments = createArguments(tutorial)
            }
        }
    }

    /**
     * Resolves to the fragment itself, so the view model lives in this fragment's store even
     * though its factory comes from the activity.
     */
    private val owner = lazy(LazyThreadSafetyMode.NONE) { this }

    // View model created with the hosting activity's default factory
    private val viewModel by createViewModelLazy(
        TutorialViewModel::class,
        { owner.value.viewModelStore },
        {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Non-null only while the view exists.
     */
    private var binding: FrameBinding? = null

    /**
     * Kept so applyBitmap can choose the target view by tutorial type.
     */
    private var tutorial: Tutorial? = null

    private val bitmapObserver = Observer<DataResult<Bitmap, LoadStatus>> { result ->
        applyBitmap(result)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FrameBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.also {
            // Drops the bitmaps held by the image views before the binding is discarded.
            it.icon.setImageBitmap(null)
            it.backgroundImage.setImageBitmap(null)
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also {
            // The label starts hidden and is shown only when a non-success result arrives.
            it.label?.visibility = View.GONE
        }
        arguments?.let {
            BundleCompat.getParcelable(it, ARGUMENT_KEY, Tutorial::class.java)?.let { tutorial ->
                this.tutorial = tutorial
                // Observing with viewLifecycleOwner ends delivery when the view is destroyed, and
                // each new view calls loadBitmap again.
                viewModel.loadBitmap(tutorial).observe(viewLifecycleOwner, bitmapObserver)
            }
        }
    }

    private fun applyBitmap(dataResult: DataResult<Bitmap, LoadStatus>) {
        val b = binding ?: return
        if (dataResult is DataResult.Success) {
            val bmp = dataResult.result
            b.label.visibility = View.GONE
            // Type 0 draws into the background image; any other type, or a null tutorial, draws
            // into the icon.
            if (tutorial?.getType() == 0) {
                b.backgroundImage.setImageDrawable(CrossfadeBitmapDrawable(b.backgroundImage.context, bmp, null, false))
            } else {
                b.icon.setImageDrawable(CrossfadeBitmapDrawable(b.icon.context, bmp, null, false))
            }
        } else {
            // Any result other than Success shows the label and clears both images, so a stale
            // bitmap never remains next to it.
            b.label.visibility = View.VISIBLE
            b.backgroundImage.setImageDrawable(null)
            b.icon.setImageDrawable(null)
        }
    }
}
