/*
 * Draws a Material top app bar padded by the system bars' top and side insets, with an optional
 * back arrow at the start and a one-line centred title. The arrow's onClick sets a remembered flag
 * that disables the button, so after the first tap it stays disabled. The flag lives in the
 * composition and starts false again only when UniversalTopBar leaves the composition and enters
 * it anew.
 */
package com.prinonex.key.nav.elementsNavigations.topBars

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.TopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.background

/**
 * The top bar of key's inner screens: a back arrow that pops navController's back stack once
 * (hidden when isVisible is false) and the centred title.
 */
@Composable
fun UniversalTopBar(navController: NavController, title: String, isVisible: Boolean = true) {
    // Disables the back button after the first tap so navigation isn't triggered twice
    var blockButton by remember { mutableStateOf(false) }

    TopAppBar(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = background,
        contentPadding = WindowInsets.systemBars
            .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
            .asPaddingValues()
    ) {
        // With fillMaxWidth and a 10.dp end padding, the Box's centre sits 5.dp left of the bar's
        // centre, so the title is centred within that narrower area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            // When isVisible is false the arrow is not composed at all, and the title keeps the
            // same centred place either way.
            if (isVisible) {
                // Aligned to the Box's start, the arrow sits inside the title's 48.dp side padding
                // instead of pushing the title aside.
                IconButton(
                    modifier = Modifier.align(Alignment.CenterStart),
                    onClick = {
                        blockButton = true
                        navController.popBackStack()
                    },
                    enabled = !blockButton,
                    content = ComposableSingletonsUniversalTopBarKt.lambda_1
                )
            }
            // The 48.dp padding on both sides keeps the text clear of the arrow and keeps it
            // centred, and the single line stops a long title from growing the bar.
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 48.dp),
                text = title,
                textAlign = TextAlign.Center,
                style = DarkTypography.h2,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
