/*
 * Translates toggle switches on a key-issue screen into option-list edits on a KeyIssueViewModel
 * and handles the date picker switch. Each option handler receives the new switch position as
 * `state` and reads the current available-option and pending-deletion lists through Compose
 * `State` delegates. When a `ParentKey` is present, turning an option off also records it with
 * `setOptionForDelete`, and turning it back on clears that record. Turning on any dependent option
 * also turns on "key", while turning "key" off with a parent key present removes and records the
 * dependent options that are enabled. The date picker handler writes shared `MutableState` values,
 * and the two read helpers return the current state values.
 */
package com.prinonex.key.ui.keyIssue

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.ParentKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Holds the private callbacks that toggle the key-related options in the view model
// and the helpers that read the date picker and count state.
private object IssueViewCreateKeyParamsLambda {

    /**
     * Turning "key" on only adds the option, and with a parent key it also cancels any pending
     * deletion of it. Turning it off removes "key" and whichever dependent options are currently
     * listed.
     */
    private fun onKeyClick(
        parentKey: ParentKey?,
        viewModel: KeyIssueViewModel,
        availableOptionState: State<List<String>>,
        state: Boolean
    ) {
        // A delegated local calls the State getter on every access, so each `contains` check below
        // reads the list as it is at that moment, not as it was on entry.
        val availableOption by availableOptionState
        if (state) {
            if (parentKey == null) {
                viewModel.setOptions("\"key\"")
            } else {
                viewModel.setOptions("\"key\"")
                viewModel.removeOptionsForDeleting("\"key\"")
            }
        } else {
            if (parentKey != null) {
                viewModel.removeOption("\"key\"")
                viewModel.setOptionForDelete("\"key\"")
                // The else-if gives "videoCallNew" precedence: "photoCall" is removed only when
                // "videoCallNew" is not in the list.
                if (availableOption.contains("\"videoCallNew\"")) {
                    viewModel.removeOption("\"videoCallNew\"")
                    viewModel.setOptionForDelete("\"videoCallNew\"")
                } else if (availableOption.contains("\"photoCall\"")) {
                    viewModel.removeOption("\"photoCall\"")
                    viewModel.setOptionForDelete("\"photoCall\"")
                }

                if (availableOption.contains("\"digitalIntercom\"")) {
                    viewModel.removeOption("\"digitalIntercom\"")
                    viewModel.setOptionForDelete("\"digitalIntercom\"")
                }
                if (availableOption.contains("\"parentalControl\"")) {
                    viewModel.removeOption("\"parentalControl\"")
                    viewModel.setOptionForDelete("\"parentalControl\"")
                }
            } else {
                // Without a parent key, nothing is queued for deletion. Options are only dropped
                // from the available list, with the same else-if precedence between the two call
                // options.
                if (availableOption.contains("\"digitalIntercom\"")) {
                    viewModel.removeOption("\"digitalIntercom\"")
                }
                if (availableOption.contains("\"parentalControl\"")) {
                    viewModel.removeOption("\"parentalControl\"")
                }
                viewModel.removeOption("\"key\"")
                if (availableOption.contains("\"videoCallNew\"")) {
                    viewModel.removeOption("\"videoCallNew\"")
                } else if (availableOption.contains("\"photoCall\"")) {
                    viewModel.removeOption("\"photoCall\"")
                }
            }
        }
    }

    /**
     * `factCountForwards` and `fullForwards` are mutable holders, so the flag written here is
     * visible to the caller that owns them. `count` is compared with the held count to decide
     * between requesting redirection and enabling the option.
     */
    private fun onVideoCallClick(
        viewModel: KeyIssueViewModel,
        keyEntity: Key,
        count: Int,
        factCountForwards: Ref.IntRef,
        fullForwards: Ref.BooleanRef,
        parentKey: ParentKey?,
        availableOptionState: State<List<String>>,
        optionsToDeleteState: State<List<String>>,
        state: Boolean
    ) {
        val availableOption by availableOptionState
        val optionsToDelete by optionsToDeleteState
        if (state) {

            // The number is looked up before the counts are compared, but it only affects the
            // first test.
            val number = viewModel.getNumberForVideoCall(keyEntity)
            // Trace: count=1, held count=1, number non-null gives redirection only. With count=1,
            // held count=1 and a null number, the next test matches, so redirection is set and
            // `fullForwards` becomes true. Likewise count=3 with held count=3 sets both.
            if (count == 1 && factCountForwards.element == 1 && number != null) {
                viewModel.setNeedRedirection(true)
            } else {
                if (count == factCountForwards.element) {
                    viewModel.setNeedRedirection(true)
                    fullForwards.element = true
                } else if (parentKey != null) {
                    viewModel.setOptions("\"videoCallNew\"")
                    if (optionsToDelete.contains("\"videoCallNew\"")) {
                        viewModel.removeOptionsForDeleting("\"videoCallNew\"")
                    }
                    // Enabling video call requires "key". If "key" is absent, any queued deletion
                    // of it is cleared first, then it is added.
                    if (!availableOption.contains("\"key\"")) {
                        if (optionsToDelete.contains("\"key\"")) {
                            viewModel.removeOptionsForDeleting("\"key\"")
                        }
                        viewModel.setOptions("\"key\"")
                    }

                } else {
                    viewModel.setOptions("\"videoCallNew\"")
                    if (!availableOption.contains("\"key\"")) {
                        if (optionsToDelete.contains("\"key\"")) {
                            viewModel.removeOptionsForDeleting("\"key\"")
                        }
                        viewModel.setOptions("\"key\"")
                    }
                }
            }
        } else {
            // Switching off only queues a deletion when a parent key exists.
            if (parentKey != null) {
                viewModel.removeOption("\"videoCallNew\"")
                viewModel.setOptionForDelete("\"videoCallNew\"")
            } else {
                viewModel.removeOption("\"videoCallNew\"")
            }
        }
    }

    /**
     * Unlike the other options, "videoTranslate" never adds or removes "key" on either path.
     */
    private fun onVideoTranslateClick(
        viewModel: KeyIssueViewModel,
        parentKey: ParentKey?,
        optionsToDeleteState: State<List<String>>,
        state: Boolean
    ) {
        val optionsToDelete by optionsToDeleteState
        // The pending-deletion entry is checked before removal, so it is only cleared if it was
        // there.
        if (state) {
            viewModel.setOptions("\"videoTranslate\"")
            if (optionsToDelete.contains("\"videoTranslate\"")) {
                viewModel.removeOptionsForDeleting("\"videoTranslate\"")
            }
        } else {
            viewModel.removeOption("\"videoTranslate\"")
            if (parentKey != null) {
                viewModel.setOptionForDelete("\"videoTranslate\"")
            }
        }
    }

    /**
     * Same dependency rule as the video call path: turning "photoCall" on forces "key" on and
     * cancels a queued deletion of either.
     */
    private fun onPhotoCallClick(
        viewModel: KeyIssueViewModel,
        parentKey: ParentKey?,
        availableOptionState: State<List<String>>,
        optionsToDeleteState: State<List<String>>,
        state: Boolean
    ) {
        val availableOption by availableOptionState
        val optionsToDelete by optionsToDeleteState
        if (state) {
            viewModel.setOptions("\"photoCall\"")
            if (!availableOption.contains("\"key\"")) {
                if (optionsToDelete.contains("\"key\"")) {
                    viewModel.removeOptionsForDeleting("\"key\"")
                }
                viewModel.setOptions("\"key\"")
            }

            if (optionsToDelete.contains("\"photoCall\"")) {
                viewModel.removeOptionsForDeleting("\"photoCall\"")
            }
        } else {
            if (parentKey != null) {
                viewModel.removeOption("\"photoCall\"")
                viewModel.setOptionForDelete("\"photoCall\"")
            } else {
                viewModel.removeOption("\"photoCall\"")
            }
        }
    }

    /**
     * Turning "digitalIntercom" on also turns "key" on. Turning it off removes the option and
     * queues a deletion only when a parent key is present.
     */
    private fun onDigitalIntercomClick(
        viewModel: KeyIssueViewModel,
        parentKey: ParentKey?,
        availableOptionState: State<List<String>>,
        optionsToDeleteState: State<List<String>>,
        state: Boolean
    ) {
        val availableOption by availableOptionState
        val optionsToDelete by optionsToDeleteState
        if (state) {
            viewModel.setOptions("\"digitalIntercom\"")
            if (!availableOption.contains("\"key\"")) {
                if (optionsToDelete.contains("\"key\"")) {
                    viewModel.removeOptionsForDeleting("\"key\"")
                }
                viewModel.setOptions("\"key\"")
            }

            if (optionsToDelete.contains("\"digitalIntercom\"")) {
                viewModel.removeOptionsForDeleting("\"digitalIntercom\"")
            }
        } else {

            viewModel.removeOption("\"digitalIntercom\"")
            if (parentKey != null) {
                viewModel.setOptionForDelete("\"digitalIntercom\"")
            }
        }
    }

    /**
     * Follows the same add/remove and deletion-queue rules as the digital intercom handler, for
     * "parentalControl".
     */
    private fun onParentalControlClick(
        viewModel: KeyIssueViewModel,
        parentKey: ParentKey?,
        availableOptionState: State<List<String>>,
        optionsToDeleteState: State<List<String>>,
        state: Boolean
    ) {
        val availableOption by availableOptionState
        val optionsToDelete by optionsToDeleteState
        if (state) {
            viewModel.setOptions("\"parentalControl\"")
            if (!availableOption.contains("\"key\"")) {
                if (optionsToDelete.contains("\"key\"")) {
                    viewModel.removeOptionsForDeleting("\"key\"")
                }
                viewModel.setOptions("\"key\"")
            }

            if (optionsToDelete.contains("\"parentalControl\"")) {
                viewModel.removeOptionsForDeleting("\"parentalControl\"")
            }
        } else {

            viewModel.removeOption("\"parentalControl\"")
            if (parentKey != null) {
                viewModel.setOptionForDelete("\"parentalControl\"")
            }
        }
    }

    /**
     * The enabled flag is written before branching, so the picker follows the switch even if the
     * scroll is still running.
     */
    private fun onDatePickerClick(
        coroutineScope: CoroutineScope,
        datePickerEnabledState: MutableState<Boolean>,
        listState: LazyListState,
        offset: Float,
        selectedDateState: MutableState<String>,
        state: Boolean
    ) {
        var datePickerEnabled by datePickerEnabledState
        var selectedDate by selectedDateState
        datePickerEnabled = state
        if (state) {
            // `animateScrollBy` is a suspending function, so it runs in the supplied scope and
            // this handler returns at once.
            coroutineScope.launch {
                listState.animateScrollBy(offset)
            }
        } else {
            // Reset to the "no date" placeholder when the picker is switched off
            if (selectedDate != "0000-00-00 00:00:00") {
                selectedDate = "0000-00-00 00:00:00"
            }
        }
    }

    /**
     * Returns the current value of the int state without changing it.
     */
    private fun readCount(state: MutableIntState): Int = state.intValue

    /**
     * Returns the date-time currently held by the state.
     */
    private fun readDateTime(state: MutableState<java.time.LocalDateTime>): java.time.LocalDateTime =
        state.value
}
