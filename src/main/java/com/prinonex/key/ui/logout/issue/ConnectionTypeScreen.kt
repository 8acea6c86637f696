/*
 * Shows a screen that offers three ways to obtain a master key, plus a bottom button that returns
 * to the previous screen. Each way is a card that navigates to its own destination. A Surface and
 * a Scaffold paint the themed background and place a shared top bar. The scrollable list holds the
 * cards, and a full-size column drawn after it pins the button to the bottom edge. All navigation
 * goes through the passed NavController, and the only state the screen keeps is the list's scroll
 * position.
 */
package com.prinonex.key.ui.logout.issue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.prinonex.key.R
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.nav.profileNavigations.profileComponents.masterKey.GetMasterKeyByQrNav
import com.prinonex.key.nav.profileNavigations.profileComponents.masterKey.GetMasterKeyNav
import com.prinonex.key.nav.profileNavigations.profileComponents.masterKey.GetMasterKeySubscriptionNav
import com.prinonex.key.ui.logout.issue.elements.AccessEquipmentCard
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.white

/**
 * The caller owns the back stack. Every card click pushes a destination onto this NavController,
 * and the bottom button pops back with navigateUp.
 */
@Composable
fun ConnectionTypeScreen(
    navController: NavController,
) {

    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = background,
    ) {
        // bottomBar is left empty. The back button is drawn as an overlay inside the content
        // lambda instead, so the Scaffold's padding values do not account for its height.
        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            topBar = {
                UniversalTopBar(
                    navController = navController,
                    title = stringResource(R.string.get_main_key)
                )

            },
            bottomBar = {},
            containerColor = background,
        ) { paddingValues ->
            val state = rememberLazyListState()

            // Only the Scaffold's top and bottom padding is applied, not its horizontal padding.
            // The extra 80.dp at the bottom leaves room for the overlaid button, so the last card
            // can scroll clear of it instead of staying hidden beneath.
            LazyColumn(
                modifier = Modifier
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding() + 80.dp
                    ),
                state = state,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // All three cards sit in a single item, so they are composed together as one
                // block. The LazyColumn mainly adds scrolling when the block is taller than the
                // visible area.
                item {
                    Column(
                        modifier = Modifier
                            .padding(start = 10.dp, top = 15.dp, end = 10.dp, bottom = 0.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The three cards differ only in their strings and their target. Each
                        // onClick navigates to a destination object and passes no arguments.
                        AccessEquipmentCard(
                            title = stringResource(R.string.apartments_master_key),
                            message = stringResource(R.string.register_12_digit_code),
                            onClick = {
                                navController.navigate(GetMasterKeyNav)
                            }
                        )
                        // The fixed 20.dp spacers are the only gaps between cards, because the
                        // column uses Arrangement.Top with no spacing of its own.
                        Spacer(modifier = Modifier.height(20.dp))
                        AccessEquipmentCard(
                            title = stringResource(R.string.subscribers_master_key),
                            message = stringResource(R.string.register_20_digit_code),
                            onClick = {
                                navController.navigate(GetMasterKeySubscriptionNav)
                            }
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        AccessEquipmentCard(
                            title = stringResource(R.string.get_master_key_by_qr),
                            message = stringResource(R.string.qr_generated_dealer),
                            onClick = {
                                navController.navigate(GetMasterKeyByQrNav)
                            }
                        )


                    }
                }
            }


            // This column comes after the LazyColumn in the same content lambda and has no
            // padding, so it covers the whole content area on top of the list. Arrangement.Bottom
            // pushes its single Row to the bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The background modifier is applied before the padding, so it fills the 12.dp
                    // side gaps and the 30.dp bottom gap too. That strip hides list content
                    // scrolling underneath. Pressing the button only calls navigateUp.
                    Button(
                        onClick = {
                            navController.navigateUp()


                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(background)
                            .padding(start = 12.dp, end = 12.dp, bottom = 30.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = white
                        ),
                        content = {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                // Arrangement.Start inside a full-width row places the label at
                                // the left of the button rather than centring it.
                                Text(
                                    text = stringResource(R.string.get_access),
                                    style = MaterialTheme.typography.labelLarge
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun ConnectionTypeScreenPreview() {
    // The preview gets a NavController from rememberNavController with no graph set here, so it
    // renders the layout only.
    ConnectionTypeScreen(
        navController = rememberNavController()
    )
}
