/*
 * Fetches an icon through GetIconUseCase on an IO coroutine scope and caches it in the app's
 * cacheDir/Icons folder. Each Success replaces any older file and writes the data through
 * writeResponseBodyToDisk, whose DownloadStatus results are only logged. Errors and exceptions are
 * logged too, never reported to the caller, who gets only the Job.
 */
package com.prinonex.core.util

import android.content.Context
import com.bumptech.glide.module.AppGlideModule
import com.prinonex.core.data.Resource
import com.prinonex.core.domain.usecase.key.GetIconUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

class PictureLoader @Inject constructor(
    @ApplicationContext val context: Context,
    val getIconUseCase: GetIconUseCase
) : AppGlideModule() {

    /**
     * SupervisorJob keeps one failed launch from cancelling other icon downloads in the same
     * scope.
     */
    private val coroutineScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun getIconFile(path:String)=coroutineScope.launch {
        // The file name is the last path segment, e.g. "a/b/icon.png" gives "icon.png".
        val name = path.split("/").last()
        try {
            getIconUseCase(path).collect{
                if (it is Resource.Success){
                    val folder = File(context.cacheDir.absolutePath+"/Icons")

                    if (!folder.exists()) folder.mkdirs()

                    var futureStudioIconFile = File(folder, name)
                    // Removing the old file first means a new download never mixes with stale
                    // bytes.
                    if (futureStudioIconFile.exists()) futureStudioIconFile.delete()

                    writeResponseBodyToDisk(
                        futureStudioIconFile,
                        it.data!!,
                        null
                    ).collect{ downloadStatus->
                        when(downloadStatus){
                            is DownloadStatus.Success->{
                                Timber.e("success Download image $name ")
                            }
                            is DownloadStatus.Error -> Timber.e(downloadStatus.message)
                            else -> {}
                        }
                    }
                }
                if (it is Resource.Error) Timber.e(it.exception)
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }
}
