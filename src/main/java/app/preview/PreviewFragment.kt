/*
 * Shows one image from a URL in a photo view, loads it with Glide and reports lifecycle and
 * visibility changes to an analytics tracking helper. The URL is read from the arguments bundle in
 * onAttach. The view is inflated and bound in onCreateView, and the load starts in onViewCreated,
 * so mUrl and binding are both set before they are used. The binding is cleared when the view is
 * destroyed.
 */
package app.preview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.ui.binding.PhotoViewBinding
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.mirotro.academy.R

class PreviewFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, and null outside that span.
     */
    @JvmField
    var binding: PhotoViewBinding? = null

    lateinit var mUrl: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // A missing key gives an empty string; with null arguments mUrl stays unset and
            // reading it in onViewCreated throws.
            mUrl = it.getString(KEY_URL, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhotoViewBinding.bind(inflater.inflate(R.layout.cqsc_preview_frag, container, false))
        return binding!!.b()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference frees the old view tree while the fragment object itself may be
        // kept.
        binding = null
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having set binding; CENTER shows the image at its own size,
        // centered and unscaled.
        binding!!.photoView.scaleType = ImageView.ScaleType.CENTER
        binding!!.photoView.setOnLongClickListener(ImageLongPressListener(0))
        Glide.with(requireContext())
            .load(mUrl)
            .dontAnimate()
            .into(binding!!.photoView)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        const val KEY_URL = "url"
    }
}
