/*
 * Draws a full-width top app bar with a back arrow at the start, a centred title and a clickable
 * text label at the end. All three sit in one Box and are placed by alignment rather than in a
 * row. The back arrow finishes the passed Activity directly, while taps on the end label go to the
 * caller's onClick.
 */
package com.prinonex.key.nav.elementsNavigations.topBars

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.white

@Composable
fun NotificationTopBar(activity: Activity, title: String, nameButton: String, onClick: () -> Unit) {

    // Uses the Material 2 TopAppBar with the theme background colour, while the icon and texts
    // come from Material 3.
    TopAppBar(modifier = Modifier.fillMaxWidth(), backgroundColor = background) {
        // The 10 dp horizontal padding keeps the arrow and the end label off the screen edges.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp), contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(24.dp)
                    .clickable {
                        // Ends the whole Activity rather than popping a navigation back stack.
                        activity.finish()
                    }, tint = white
            )
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                textAlign = TextAlign.Center,
                style = DarkTypography.h2
            )

            Text(
                text = nameButton,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable {
                        // Only the text itself is clickable, so the tap area is only as large as
                        // the label.
                        onClick()
                    }, color = white, fontSize = 15.sp
            )
        }

    }

}
