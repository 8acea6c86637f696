/*
 * Deletes and measures files in the app's cache folders and keeps download notifications in step.
 * Only direct children of the given directories are handled, and only folders named VideoArchive
 * or Photo have files removed. Removals in VideoArchive can also mark notifications as not
 * downloaded through SetDownloadedNotificationUseCase. wipeCacheByDate reads the cache settings
 * from UserManager, deletes files whose last-modified day plus the chosen period has been reached,
 * then moves the stored clean date forward. Ad images and single named files are removed by
 * separate calls.
 */
package com.prinonex.core.util

import android.content.Context
import com.google.gson.Gson
import com.prinonex.core.data.remote.entity.lServersDto.VideoArchiveNotificationDto
import com.prinonex.core.data.remote.network.L2LoggingInterceptor
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Cache
import com.prinonex.core.domain.usecase.notifications.GetNotificationsUseCase
import com.prinonex.core.domain.usecase.notifications.SetDownloadedNotificationUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDate
import timber.log.Timber

class CacheManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userManager: UserManager,
    private val getNotificationsUseCase: GetNotificationsUseCase,
    private val setDownloadNotificationsUseCase: SetDownloadedNotificationUseCase
) {

    /**
     * With no notifications, every file in a VideoArchive or Photo folder is deleted. Otherwise,
     * each VideoArchive file marks every notification as not downloaded before it is deleted, so
     * the flag is cleared for all notifications, not just the one matching the clip.
     */
    fun cleanCache(cacheDirectories: List<File>){
        val downloadedVideos = getNotificationsUseCase.invoke()
        cacheDirectories.forEach { dir ->
            if(dir.exists()){
                dir.listFiles()?.forEach { file ->
                    if(downloadedVideos!!.isEmpty()){
                        if(dir.name == "VideoArchive"){
                            dir.listFiles()?.forEach{ it.delete() }
                        } else{
                            if(dir.name == "Photo"){
                                dir.listFiles()?.forEach{ it.delete() }
                            }
                        }
                    } else{
                        downloadedVideos.forEach{ downloadedVideo ->
                            if(dir.name == "VideoArchive") {

                                setDownloadNotificationsUseCase.invoke(false, downloadedVideo.id)

                                if (file.exists()) {

                                    file.delete()

                                }
                            } else{
                                if(dir.name == "Photo"){
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the whole AdImages folder under the cache dir, including anything nested inside it.
     */
    fun deleteAdImages(){
        val directory = File(context.cacheDir.absolutePath + "/AdImages")
        if(directory.exists()){
            directory.deleteRecursively()
        }
    }

    /**
     * Tries cacheDir/fileName first. Only when that is absent does it look under the dir subpath
     * with spaces stripped from the name, so "clip 1.mp4" with dir "/VideoArchive" resolves to
     * cacheDir/VideoArchive/clip1.mp4. dir is appended as raw text, so it needs its leading slash.
     */
    fun cleanCacheWithoutDirectory(fileName: String, dir: String){
        val directory = File(context.cacheDir.absolutePath, fileName)
        if(directory.exists()){
            directory.delete()
        } else{
            val file = File(context.cacheDir.absolutePath + dir, fileName.replace(" ", ""))
            Timber.e(file.toString())
            if(file.exists()){
                file.delete()
            }
        }
    }

    /**
     * Adds file.length() for direct children only, and the contents of subfolders are not summed.
     * A total of zero returns the fixed text "0 MB" without calling toMegabytes.
     */
    fun getCacheSize(directories: List<File>): String{
        var size = 0L
        directories.forEach { directory ->
            if(directory.exists()){
                directory.listFiles()?.forEach { file -> size += file.length() }
            }
        }
        return if(size == 0L){
            "0 MB"
        } else {
            size.toMegabytes()
        }
    }

    fun wipeCacheByDate(cacheDirectories: List<File>) {
        val locale = context.resources.configuration.locales.get(0)

        val videos = getNotificationsUseCase.invoke()
        val cacheSettings = userManager.cacheSettings
        val todayDate = with(L2LoggingInterceptor) { LocalDate.getCurrentDate() }

        // Clean types 0, 1 and 2 mean periods of 1, 7 and 30 days, and type 3 switches the
        // date-based wipe off (see the check further down).
        fun isCleanType(type: Int): Boolean = cacheSettings.cleanType == type
        // Gives the next scheduled clean date: the stored cleanDate plus the period, so type 1
        // with cleanDate D gives D+7. Any other type gives null.
        fun sumDayWithCleanType(cacheSettings: Cache): LocalDate? {
            val date = when {
                isCleanType(0) -> cacheSettings.cleanDate?.toLocalDate()?.plus(1, DateTimeUnit.DAY)
                isCleanType(1) -> cacheSettings.cleanDate?.toLocalDate()?.plus(7, DateTimeUnit.DAY)
                isCleanType(2) -> cacheSettings.cleanDate?.toLocalDate()?.plus(30, DateTimeUnit.DAY)
                else -> null
            }

            return date
        }

        fun deleteFile(file: File, dir: File){
            if(videos != null){
                videos.forEach { video ->
                    if(dir.name == "VideoArchive") {

                        // Only the notification whose clip this file is (its push's nameFile) is
                        // marked not downloaded.
                        val nameFile = runCatching {
                            Gson().fromJson(video.body, VideoArchiveNotificationDto::class.java)?.nameFile
                        }.getOrNull()
                        if (nameFile == file.name) setDownloadNotificationsUseCase.invoke(false, video.id)

                        if (file.exists()) {

                            file.delete()

                        }
                    } else{
                        if(dir.name == "Photo"){
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                    }
                }
            }
            // Runs after the notification loop, so a file in either folder is still removed when
            // the notification list is null or empty.
            if((dir.name == "VideoArchive" || dir.name == "Photo") && file.exists()){
                file.delete()
            }
        }

        fun checkDeleteFile(file: File, dir: File){
            // The last-modified time is formatted as yyyy-MM-dd and parsed back to a LocalDate,
            // which drops the time of day. A file modified on day D with type 2 becomes deletable
            // from D+30 on.
            val lastModifiedDate = file.lastModified().convertToDate(locale).toLocalDate()
            val date = when {
                isCleanType(0) -> lastModifiedDate.plus(1, DateTimeUnit.DAY)
                isCleanType(1) -> lastModifiedDate.plus(7, DateTimeUnit.DAY)
                isCleanType(2) -> lastModifiedDate.plus(30, DateTimeUnit.DAY)
                else -> null
            }
            // The >= test deletes a file on the exact due day as well as after it.
            if(todayDate >= date!!){
                Timber.e("delete file by date")
                deleteFile(file, dir)
            } else Timber.e("file not deleted")
        }

        if(cacheSettings.cleanType != 3){
            cacheDirectories.forEach { dir ->
                if(dir.exists()){
                    dir.listFiles()?.forEach { file ->
                        checkDeleteFile(file, dir)
                    }
                }
            }

            // The new clean date is counted from the stored cleanDate, not from today, so a date
            // missed by several periods moves forward by only one period per call.
            if(todayDate >= cacheSettings.cleanDate!!.toLocalDate()){
                userManager.cacheSettings = Cache(cacheSettings.cleanType, sumDayWithCleanType(cacheSettings).toString())
            }
        }
    }
}

/**
 * Formats epoch milliseconds as a yyyy-MM-dd string in the given locale. If formatting throws, the
 * placeholder text is returned instead.
 */
fun Long.convertToDate(locale: Locale): String {
    var date = "0000-00-00"
    try {
        val formatter = SimpleDateFormat("yyyy-MM-dd", locale)
        date = formatter.format(this)
    } catch (e: Exception){
        // keeps the placeholder date when formatting fails
    }
    return date
}
