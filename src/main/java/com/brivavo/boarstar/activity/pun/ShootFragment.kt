/*
 * Records a video with CameraView and passes it to the rest of the publish flow through an
 * activity-scoped PublishViewModel. When recording ends, a clip with a progress value above 3 is
 * stored in the view model and the screen navigates to previewFragment; a shorter clip is deleted
 * and a toast is shown. In both cases the progress and controls are reset. Clicks on the progress
 * ring, gallery and switch buttons go to ShootClickListener with indexes 0 to 2. A gallery result
 * with request code 10 opens CreateShowActivity for the picked media and closes this activity.
 */
package com.brivavo.boarstar.activity.pun

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.click.BaseFragment
import com.brivavo.boarstar.R
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import app.databinding.FragmentShootBinding
import app.landing.PublishViewModel
import app.util.AppUtils
import app.landing.ShootClickListener
import app.landing.ShootInfoFragment

class ShootFragment : BaseFragment() {
    /**
     * Scoped to the activity, so previewFragment and other fragments of the same activity see the
     * same videoFile, coverUri, pun and topic; the first access must come after the fragment is
     * attached.
     */
    val viewModel: PublishViewModel by lazy {
        requireActivity()
            .run { ViewModelProvider(this) }
            .get(PublishViewModel::class.java)
    }

    /**
     * Cleared in onVideoTaken once the camera delivers the file.
     */
    @JvmField
    var recording: Boolean = false

    /**
     * Read only in onCreateView, so a later change reaches the camera only if it is also applied
     * to binding.camera.
     */
    @JvmField
    var facing = Facing.FRONT
    /**
     * Cancelled when a video ends and in onDestroyView, so it does not keep running after
     * recording or after the view is gone.
     */
    @JvmField
    var countDownTimer: CountDownTimer? = null
    /**
     * Assigned by casting the context in onAttach; a host that is not an AppCompatActivity throws
     * ClassCastException there.
     */
    private lateinit var activity: AppCompatActivity
    lateinit var binding: FragmentShootBinding

    // hides the shooting controls and shows the stop button while recording, and the reverse
    fun setRecordingUi(recording: Boolean) {
        binding.txtSwitch.visibility = if (recording) View.GONE else View.VISIBLE
        binding.txtGallery.visibility = if (recording) View.GONE else View.VISIBLE
        binding.start.visibility = if (recording) View.GONE else View.VISIBLE
        binding.stop.visibility = if (recording) View.VISIBLE else View.GONE
        // Disabling the home button while recording keeps the user from leaving through the action
        // bar mid-clip.
        activity.supportActionBar?.setHomeButtonEnabled(!recording)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.camera.addCameraListener(object : CameraListener() {
            override fun onVideoTaken(result: VideoResult) {
                recording = false
                countDownTimer?.cancel()
                // The progress ring has a maximum of 60. For example, a clip that stops at
                // progress 3 is rejected, while one at 4 goes to preview.
                if (binding.circleProgress.progress > 3) {
                    val uri = Uri.fromFile(result.file)
                    viewModel.videoFile = result.file
                    viewModel.coverUri = uri
                    this@ShootFragment.findNavController().navigate(R.id.previewFragment, null)
                } else {
                    val context = requireContext()
                    AppUtils.showToast(context, R.string.shoot_short)
                    // The rejected file is deleted so short takes do not pile up on disk.
                    result.file.delete()
                }
                // Both branches reset the label, the ring and the controls, so the screen is ready
                // for another take.
                binding.txtDuration.setText(R.string.shoot)
                binding.circleProgress.progress = 0
                setRecordingUi(false)
            }
        })

        // Without a pun in the view model, txtContent keeps the visibility and text from the
        // layout.
        viewModel.pun?.let { pun ->
            binding.txtContent.apply {
                val context = requireContext()
                // The top margin equals the status bar plus action bar height, so a 24 px bar and
                // a 56 px bar push the text down by 80 px, clear of both.
                val barHeight = AppUtils.getStatusBarHeight(context) +
                        AppUtils.getActionBarHeight(context)
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = barHeight
                visibility = View.VISIBLE
                // Lets long pun content scroll inside the TextView instead of being cut off.
                movementMethod = ScrollingMovementMethod.getInstance()
                text = pun.content
            }
        }
        binding.circleProgress.max = 60

        binding.circleProgress.setOnClickListener(ShootClickListener(this, 0))
        binding.txtGallery.setOnClickListener(ShootClickListener(this, 1))
        binding.txtSwitch.setOnClickListener(ShootClickListener(this, 2))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shoot, container,
            false)
        binding.camera.apply {
            // Tying the camera to the view lifecycle opens and releases it together with the view,
            // not the fragment.
            setLifecycleOwner(viewLifecycleOwner)
            facing = this@ShootFragment.facing
        }
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as AppCompatActivity
        // The callback is registered with this fragment as owner and is always enabled, so it
        // consumes every back press while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // While a video is being taken, back does nothing; otherwise it finishes the
                    // whole activity instead of popping the navigation stack.
                    if (!binding.camera.isTakingVideo)
                        requireActivity().finish()
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.shoot_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.info -> {
                ShootInfoFragment().show(childFragmentManager, "ShootInfo")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the info item does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 10 with RESULT_OK is handled here; every other result goes to the
        // superclass.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            data?.getParcelableArrayListExtra<Uri>("extra_result_selection")
                ?.let { list ->
                    list.forEach {
                        requireActivity().apply {
                            val pun = viewModel.pun
                            // With no pun the show id falls back to 0, and with no topic an empty
                            // name is passed.
                            val showId = pun?.id ?: ZERO.toLong()
                            val topicName = viewModel.topic?.name ?: ""
                            CreateShowActivity.start(this@ShootFragment.requireActivity(), it,
                                showId, topic = topicName)
                        }.finish()
                    }
                }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val ZERO = 0
    }
}
