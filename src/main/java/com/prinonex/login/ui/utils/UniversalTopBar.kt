/*
 * Draws a 50dp app bar with a title centred across the full width and an optional back arrow on
 * the start edge that pops the given NavController's back stack. The arrow's enabled state comes
 * from a remembered flag that is never reset, so one bar can pop at most once while it stays in
 * composition. The preview renders the bar with the arrow hidden.
 */
package com.prinonex.login.ui.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.prinonex.login.theme.background
import com.prinonex.login.theme.DarkTypography

@Composable
fun UniversalTopBar(navController: NavController, title: String, visibilityArrowBack: Boolean = true){
    // Disables the back button after the first tap so navigation isn't triggered twice
    var blockButton by remember{ mutableStateOf(false) }
    // The Box fills the bar's width and centres its children, so the title centres on the whole
    // bar whether or not the arrow is present; only the end edge gets 10dp of padding.
    TopAppBar (
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        backgroundColor = background,
        content = {
            Box (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp , top = 0.dp, end = 10.dp, bottom = 0.dp),
                contentAlignment = Alignment.Center
            ){
                // When false, no button is composed at all, rather than a disabled one, and the
                // title keeps its centred place.
                if(visibilityArrowBack)
                // The first tap sets blockButton to true, which sets enabled to false, so the
                // toggle cannot flip back through further clicks.
                IconButton(
                    modifier = Modifier.align(Alignment.CenterStart),
                    onClick = { blockButton = !blockButton
                                    navController.popBackStack()},
                    enabled = !blockButton,
                    content = { Icon(Icons.Filled.ArrowBack, contentDescription = "Back") }
                )
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = title,
                    textAlign = TextAlign.Center,
                    style = DarkTypography.h2
                    )

            }
        }
    )
}

@Preview
@Composable
fun PreviewTopBar(){
    // rememberNavController supplies a controller with no graph, which is enough here because the
    // arrow that would use it is hidden.
    UniversalTopBar(navController = rememberNavController(), title = "Заголовок", visibilityArrowBack = false)
}
