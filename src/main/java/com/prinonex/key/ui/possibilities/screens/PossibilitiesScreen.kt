/*
 * Shows a screen of action cards chosen from the availablePossibilities string, where each card
 * navigates to its own creation screen carrying codeMp and codeKey.
 */
package com.prinonex.key.ui.possibilities.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.prinonex.key.R
import com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.openCallNavigations.CreateOpenCallScreenNav
import com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.openLinkNavigations.CreateLinkNav
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.ui.possibilities.elements.CreateCallCard
import com.prinonex.key.ui.possibilities.elements.CreateLinkCard
import com.prinonex.key.ui.theme.background

/**
 * Each card is shown when its flag appears anywhere inside availablePossibilities, so order and
 * separators do not matter: "openCall,openLink" shows both cards, while an empty string shows only
 * the title bar.
 */
@Composable
fun PossibilitiesScreen(navController: NavController, availablePossibilities:String, codeMp:String, codeKey:String) {
    // The Surface and the Scaffold's containerColor both use background, so no other colour shows
    // through behind or around the Scaffold.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background
    ){
        // The bottom bar is empty, so the content below uses only the top inset from paddingValues
        // and adds 15 dp to it.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                UniversalTopBar(
                    navController = navController,
                    title = stringResource(R.string.possibilities_title)
                )
            },
            bottomBar = {

            },
            containerColor = background
        ){paddingValues ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(start = 10.dp, top = paddingValues.calculateTopPadding() + 15.dp, end = 10.dp)
                    .fillMaxWidth()
            ){
                // The existing comment's codeKey is passed along with codeMp inside the route
                // object, not read here.
                if (availablePossibilities.contains("openLink")){
                    //with codeKey, open link code
                    CreateLinkCard(
                        onClick = {navController.navigate(CreateLinkNav(codeMp, codeKey))}
                    )
                    // This spacer sits inside the link branch, so the 15 dp gap exists only when
                    // the link card is shown.
                    Spacer(modifier = Modifier.height(15.dp))
                }
                // This navigation receives the same codeMp and codeKey pair as the link card.
                if (availablePossibilities.contains("openCall")){
                    //open call code
                    CreateCallCard(
                        onClick = {navController.navigate(CreateOpenCallScreenNav(codeMp, codeKey))}
                    )
                }


            }
        }
    }
}
