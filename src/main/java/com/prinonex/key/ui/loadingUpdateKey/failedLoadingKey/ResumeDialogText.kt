/*
 * Draws the resume-dialog label, read from string resources, as bold 16 sp black text; because it
 * is a RowScope extension, it can only be called from inside a Row's content.
 */
package com.prinonex.key.ui.loadingUpdateKey.failedLoadingKey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.prinonex.key.R
import com.prinonex.key.ui.theme.black

@Composable
fun RowScope.ResumeDialogText(){
    Text(
        text = stringResource(R.string.resume_dialog),
        color = black,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
