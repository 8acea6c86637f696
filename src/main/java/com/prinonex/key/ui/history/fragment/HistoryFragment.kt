/*
 * Shows a key's photos in an image carousel, where each string in the view model's set is split on
 * "|" into an image URL, a caption line and a trailing part. onCreateView inflates the binding and
 * fills the carousel, whose scroll listener stores the current slide in positionIndex; the Compose
 * pager writes that same field as it draws pages. saveImage reads positionIndex to pick an entry,
 * downloads its bitmap with Glide on an IO coroutine, writes a JPEG under the public Pictures
 * directory and passes the file to the media scanner. The permission check asks for read access
 * first and then write access, one request per call.
 */
package com.prinonex.key.ui.history.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.aemerse.slider.listener.CarouselOnScrollListener
import com.aemerse.slider.model.CarouselItem
import com.bumptech.glide.Glide
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.android.material.snackbar.Snackbar
import com.skydoves.landscapist.glide.GlideImage
import com.prinonex.key.R
import com.prinonex.key.databinding.FragmentHistoryBinding
import com.prinonex.key.ui.history.viewmodel.HistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class HistoryFragment : Hilt_HistoryFragment() {
    /**
     * Holds the view binding set in onCreateView; reading binding while this is null throws a
     * NullPointerException.
     */
    private var _binding: FragmentHistoryBinding? = null
    private val binding get() = _binding!!
    private val viewModel: HistoryViewModel by viewModels()
    /**
     * The SupervisorJob keeps one failed coroutine from cancelling the others, and Dispatchers.IO
     * lets blocking downloads and file writes run off the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Shared by the carousel scroll listener, the pager and saveImage, so it holds whichever
     * position was last written by either view.
     */
    var positionIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("onCreate Fragment View")
        _binding = FragmentHistoryBinding.inflate(inflater, container, false)
        // Must follow the inflate call, because initializeCarousel reads binding.
        initializeCarousel()
        (activity as AppCompatActivity).supportActionBar?.title =
            ""
        // Without this, onCreateOptionsMenu is not called and the notification menu does not
        // appear.
        setHasOptionsMenu(true)

        return binding.root
    }


    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun GetPhoto(viewModel: HistoryViewModel) {

        // Keeps the current page across recompositions.
        val state = rememberPagerState()

        Column(
            verticalArrangement = Arrangement.Center, horizontalAlignment =
            Alignment.CenterHorizontally
        ) {

            Text(
                "Slider",
                color = colorResource(id = com.prinonex.core.R.color.white)
            )
        }
        HorizontalPager(
            // set page count
            count = viewModel.getSetOfKeyUrls().size,
            modifier = Modifier.fillMaxWidth(),
            // state of pager
            state = state
        )
        { page ->
            Card(
                Modifier
                    .height(260.dp)
            ) {
                Box(contentAlignment = Alignment.TopStart) {
                    // Runs while each page is composed, so positionIndex holds the most recently
                    // composed page index.
                    positionIndex = page
                    Timber.d("Slider count $positionIndex")


                    GlideImage(
                        imageModel = getLink(viewModel, page),
                        contentScale = ContentScale.FillWidth,
                    )


                }


            }

        }

    }

    @Composable
    fun setText(i: Int): String {
        val direction =
            viewModel.getSetOfKeyUrls().elementAt(i).substringAfter("|")
        val address =
            viewModel.getSetOfKeyUrls().elementAt(i).substringBefore("|").substringAfter("|")
        val year = direction.substringAfter("|")
        return year
    }

    /**
     * Returns the part before the first "|", which the pager loads as the image; for "u|a|b" that
     * is "u".
     */
    fun getLink(viewModel: HistoryViewModel, page: Int): String {
        val direction =
            viewModel.getSetOfKeyUrls().elementAt(page).substringAfter("|")
        val address =
            viewModel.getSetOfKeyUrls().elementAt(page).substringBefore("|")
        val addresss = address.substringAfter("|")
        val year = direction.substringAfter("|")
        return address
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Timber.d("onCreateOptionsMenu")
        super.onCreateOptionsMenu(menu, inflater)
        // Adds the notification menu's items after the superclass has handled the menu.
        inflater.inflate(R.menu.notification_menu, menu)
    }


    companion object {
        /**
         * Request codes that tell the permission results for the read request and the write
         * request apart.
         */
        private const val PERMISSION_CODE_READ = 1
        private const val PERMISSION_CODE_WRITE = 2
    }

    // Returns true when a permission request had to be made.
    private fun checkPermissionRead(): Boolean {
        //checking of permissions.
        var permissionGranted = false
        // The branches are checked in order, so write permission is only requested on a later call
        // once read permission has been granted.
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED -> {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    PERMISSION_CODE_READ
                )
                permissionGranted = true
            }
            ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED -> {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    PERMISSION_CODE_WRITE
                )
                permissionGranted = true
            }
            else -> permissionGranted = false
        }
        return permissionGranted
    }

    private fun initializeCarousel() {
        // A null key or address leaves the text view empty.
        binding.addressTextView.text = viewModel.getKey()?.address
        with(binding.photoImageCarousel) {
            setShowTopShadow(false)
            setShowBottomShadow(false)
            setAutoWidthFixing(false)
            setImageScaleType(ImageView.ScaleType.FIT_CENTER)
            // Lets the carousel follow the fragment's lifecycle events.
            registerLifecycle(lifecycle)
            val list: MutableList<CarouselItem> = ArrayList()
            // For "u|a|b" the item gets image "u" and caption "a\nb"; a string with no "|" uses
            // the whole string for the image and for both caption lines.
            viewModel.getSetOfKeyUrls().forEach { message ->

                val direction =
                    message.substringAfter("|")
                val address =
                    message.substringBefore("|")
                val addresss = address.substringAfter("|")
                val year = direction.substringAfter("|")

                list.add(
                    CarouselItem(
                        imageUrl = message.substringBefore("|"),
                        caption = (direction.substringBefore("|")) + "\n" + year
                    )
                )
            }
            setOnScrollListener(object : CarouselOnScrollListener {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                    position: Int,
                    carouselItem: CarouselItem?
                ) {
                    // Keeps positionIndex on the slide the user scrolled to, for saveImage.
                    positionIndex = position
                }
            })
            // Setting the data last means the list and scroll listener are both in place when the
            // carousel shows items.
            data = list

        }


    }

    private fun saveImage() = coroutineScope.launch {

        val place = viewModel.getKey()
        // elementAt throws IndexOutOfBoundsException if positionIndex is not below the set size.
        val message = viewModel.getSetOfKeyUrls().elementAt((positionIndex))
        val addresss = message.substringAfter("|")
        val address =
            viewModel.getSetOfKeyUrls().elementAt(positionIndex)
                .substringBefore("|")
        val year = addresss.substringAfter("|")
        // submit().get() blocks until the bitmap is downloaded, which is why this runs on the IO
        // scope.
        val bitmap = Glide
            .with(requireActivity())
            .asBitmap()
            .load(address)
            .submit()
            .get()
        // Title "My Key" with year "12:30, 1" becomes "PhotoMyKey12.30.1.jpg"; a null key puts
        // "null" in place of the title.
        val fileName =
            "Photo" + (place?.title + year).replace(" ", "")
                .replace(":", ".")
                .replace(",", ".") + ".jpg"
        Timber.d(fileName)
        // Spaces are removed first and commas then turned into spaces, so "1 Main St, Town" gives
        // "/1MainSt Town"; a null key or address gives "/null".
        val url =
            "/${place?.address?.replace(" ", "")?.replace(",", " ")}"
        var fos: OutputStream? = null
        // Builds the folder Pictures/Dkeys/<address> in shared external storage.
        val filePath =
            (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Dkeys" + url)).toString()
        val file = File(filePath)
        // If the folder neither exists nor can be created, nothing is written and no message is
        // shown.
        if (file.exists() || file.mkdirs()) {
            val image = File(file, fileName)
            try {
                fos = FileOutputStream(image)
                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            } catch (e: Exception) {
                Timber.e(e)
                // A failed write ends the coroutine here, so the gallery scan and "Photo Saved"
                // message are skipped.
                return@launch
            } finally {
                // The stream is closed even after a failed write, and a failing close is only
                // logged.
                try {
                    fos?.close()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            galleryAddPicture(image.absolutePath)

        }
    }

    /**
     * ACTION_MEDIA_SCANNER_SCAN_FILE is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun galleryAddPicture(imagePath: String?) {
        // A null path skips scanning, but the Snackbar below is still shown.
        imagePath?.let { path ->
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val f = File(path)
            val contentUri: Uri = Uri.fromFile(f)
            intent.data = contentUri
            // The file is handed to the media scanner both through MediaScannerConnection and
            // through the scan broadcast.
            scanFile(f.absolutePath)
            requireContext().sendBroadcast(intent)
        }
        Snackbar.make(requireView(), "Photo Saved", Snackbar.LENGTH_LONG).show()
        Timber.d("Image saved from path: $imagePath")
    }

    private fun scanFile(path: String) {
        // Passing null as MIME types lets the scanner infer the type from the file; the callback
        // only logs the scanned path.
        MediaScannerConnection
            .scanFile(requireContext(), arrayOf(path), null) { scannedPath, _ ->
                Timber.i("Finished scanning $scannedPath")
            }
    }


}
