/*
 * Runs a video archive record request on each getVideoRecord call and reports the outcome through
 * two LiveData flags that screens observe. Only setIndication can switch progressIndication on,
 * and every Success or Error branch of the coroutine switches it off. successVideoArchive is never
 * reset when a request starts, so observers keep seeing the previous outcome until the next result
 * arrives.
 */
package com.prinonex.key.ui.videoarchive.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.lServersResponse.GetVideoArchiveRecordResponse
import com.prinonex.core.domain.usecase.broadcast.GetVideoArchiveRecordUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ArchiveViewModel @Inject constructor(private val getVideoArchiveRecordUseCase: GetVideoArchiveRecordUseCase)  : ViewModel(){

    /**
     * Stays null until a request finishes. It becomes true only on an "OK" result and false on any
     * other result or Error.
     */
    private val _successVideoArchive = MutableLiveData<Boolean?>(null)
    val successVideoArchive: LiveData<Boolean?> = _successVideoArchive

    private val _progressIndication = MutableLiveData<Boolean>(false)
    val progressIndication: LiveData<Boolean> = _progressIndication


        /**
         * This assigns value directly, so it must be called on the main thread.
         */
        fun setIndication(indicator : Boolean){ _progressIndication.value = indicator }

        /**
         * The coroutine is cancelled when the ViewModel is cleared, and the returned Job lets the
         * caller cancel it sooner. A cancelled request changes neither flag.
         */
        fun getVideoRecord(codeMp: String, fromDateTime:String, durationRecord:String, srv:String): Job = viewModelScope.launch {
            when (val result = getVideoArchiveRecordUseCase(codeMp = codeMp, fromDateTime = fromDateTime, durationRecord=durationRecord, srv = srv)){

                is Result.Success -> {

                    // If data is null, the comparison below is false, so the false branch runs.
                    val response = result.data as GetVideoArchiveRecordResponse
                    // A Success whose result is not "OK" reports false and turns off
                    // progressIndication.
                    if(response.data?.result == "OK") {
                        _successVideoArchive.value = true
                        _progressIndication.value = false
                    } else {
                        _successVideoArchive.value = false
                        _progressIndication.value = false
                    }

                }

                is Result.Error -> {
                    _successVideoArchive.value = false
                    _progressIndication.value = false
                }


            }

        }

    }
