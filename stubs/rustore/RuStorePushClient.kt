// Stand-in for the RuStore push client, which no registry here serves. There is no RuStore on this
// machine, so push is never available and no token is given.
package ru.rustore.sdk.pushclient

import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult
import ru.rustore.sdk.core.tasks.Task

object RuStorePushClient {
    private val absent = IllegalStateException("RuStore is not installed")

    fun checkPushAvailability(): Task<FeatureAvailabilityResult> =
        Task(FeatureAvailabilityResult.Unavailable(absent), null)

    fun getToken(): Task<String> = Task(null, absent)
}
