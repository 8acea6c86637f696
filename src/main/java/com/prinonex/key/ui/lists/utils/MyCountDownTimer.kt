/*
 * Adapts the platform CountDownTimer to lambdas, passing each tick's remaining milliseconds to
 * onCurrentTick and calling onCurrentFinish at completion.
 */
package com.prinonex.key.ui.lists.utils

import android.os.CountDownTimer

class MyCountDownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    val onCurrentTick: (Long) -> Unit,
    val onCurrentFinish: () -> Unit,
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        onCurrentTick(millisUntilFinished)
    }

    override fun onFinish() {
        onCurrentFinish()
    }
}
