package com.prinonex.key.ui.photo.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.prinonex.key.R
import com.prinonex.key.databinding.PhotoFragmentBinding
import com.prinonex.key.ui.photo.viewmodel.PhotoViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The photo-call screen inside OpenPhotoActivity: the snapshot the intercom sent with its title,
 * date and time and the address of the key it belongs to.
 *
 * On start it looks up the key by the intercom code, downloads the snapshot (the file is asked for
 * by the hash of its date, time and size), and confirms the push to the server as viewed. A shown
 * snapshot is logged as viewed for the call. Open door hands the intercom code to the main screen,
 * which opens that key's door, and closes this screen; close only closes it.
 *
 * OpenPhotoActivity fills the values below from its intent before the fragment's view is created.
 */
@AndroidEntryPoint(Fragment::class)
class PhotoFragment : Hilt_PhotoFragment() {

    private var _binding: PhotoFragmentBinding? = null

    /**
     * Valid between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: PhotoViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PhotoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nameTextView.text = TITLE
        binding.datePhotoCall.text = DATE
        binding.timePhotoCall.text = TIME
        binding.acceptButton.setText(R.string.openDoor)
        binding.declineButton.setText(R.string.close_window)
        binding.errorTextView.visibility = View.GONE

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect { event ->
                    when (event) {
                        is PhotoViewModel.Events.GetKeyMode ->
                            binding.nameTextViewAddress.text = event.key.address

                        PhotoViewModel.Events.KeyError ->
                            binding.nameTextViewAddress.setText(R.string.unkown_address)

                        is PhotoViewModel.Events.PhotoError -> {
                            binding.errorTextView.text = event.text
                            binding.errorTextView.visibility = View.VISIBLE
                        }

                        is PhotoViewModel.Events.SuccessDownloadKey -> {
                            binding.photoImageView.setImageBitmap(
                                BitmapFactory.decodeFile(event.file.absolutePath)
                            )
                            CALL_ID?.let { viewModel.logPhotoCall(it, "1") }
                        }
                    }
                }
            }
        }

        KEY_ID?.let { viewModel.getKeyByCodeMp(it) }
        val fullDate = FULL_DATE
        val sizeFile = SIZE_FILE
        if (fullDate != null && sizeFile != null) {
            viewModel.startDownloadPhoto(fullDate, sizeFile, requireContext())
        }
        PUSH_ID?.let { viewModel.emitGotNotification(it) }

        binding.acceptButton.setOnClickListener {
            val activity = requireActivity()
            activity.parentActivityIntent?.let { intent ->
                intent.putExtra("codeMp", KEY_ID)
                activity.startActivity(intent)
            }
            activity.finish()
        }
        binding.declineButton.setOnClickListener { requireActivity().finish() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /** The push's "dd-MM-yyyy HH:mm:ss" date and time. */
        var FULL_DATE: String? = null
        var DATE: String? = null
        var TIME: String? = null
        var PUSH_ID: String? = null
        var ID_ROWS: String? = null
        /** The intercom code (codeMP) of the key the photo came from. */
        var KEY_ID: String? = null
        var CALL_ID: String? = "callId"
        var SIZE_FILE: String? = null
        var CODE: String? = null
        var TITLE: String? = "title"
    }
}
