/*
 * Draws a top app bar with a profile link on the left, a single-line title in the middle, and
 * refresh and notification icons on the right. The notification icon gets a badge when the view
 * model reports a positive count of non-viewed notifications. The criticalOldVersion flag turns
 * the refresh icon's tap into a no-op and does the same for the plain notification icon.
 * Navigation goes through the passed NavController, while the notification center is opened as a
 * separate Activity.
 */
package com.prinonex.key.nav.elementsNavigations.topBars

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.material.TopAppBar
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.viewModels.KeysAndBroadcastTopBarViewModel
import com.prinonex.key.nav.loadingUpdateKeyNavigations.LoadingKeysNav
import com.prinonex.key.nav.profileNavigations.ProfileScreenNav
import com.prinonex.key.ui.notifications.NotificationCenter
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.white

@Composable
fun KeysAndBroadcastTopBar(navController: NavController,
                           title: String,
                           criticalOldVersion: Boolean = false) {

    val viewModel: KeysAndBroadcastTopBarViewModel = hiltViewModel()

    // This call sits directly in the composable body, so it runs again on every recomposition
    // rather than once per screen.
    viewModel.getNonViewedNotifications_2()

    val context = LocalContext.current
    // The flow is read with an initial value of 0, so the badge stays hidden until a count
    // arrives. For example, a count of 3 gives true and shows the badge, while 0 gives false.
    val stateVisibilityBadge = viewModel.nonViewedNotifications.collectAsState(initial = 0).value > 0

    val backgroundColor = background

    // The padding comes from the system bar insets for the top and horizontal sides only, so the
    // bar's content sits below the status bar and clear of side cutouts. The bottom inset is left
    // out.
    TopAppBar(modifier = Modifier.fillMaxWidth(),
        backgroundColor = backgroundColor,
        contentPadding = WindowInsets.systemBars
            .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
            .asPaddingValues()
    ) {

        // SpaceBetween places the three inner rows across the width. Because the middle row has
        // weight(1f), it takes whatever width the two wrap-content side rows leave over.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start=10.dp, end=10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween) {

            Row(modifier = Modifier
                .wrapContentWidth()
                .clickable {
                    // This is a plain navigate call, so the current screen stays on the back stack
                    // and Back returns to it.
                    navController.navigate(ProfileScreenNav)
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {

                Icon(painter = painterResource(id = R.drawable.ic_baseline_person_24), contentDescription = "Person", modifier = Modifier.size(24.dp), tint = white)
                Text(text = stringResource(id = R.string.logout_tittle), modifier = Modifier.padding(start=3.dp), color = white, fontSize = 12.sp, textAlign = TextAlign.Center)
            }

            Row(modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {

                // With maxLines = 1 and ellipsis overflow, a long title is cut inside the weighted
                // middle row instead of pushing the icons off screen.
                Text(text = title, style = DarkTypography.h2.copy(fontSize = 18.sp), maxLines = 1, overflow = TextOverflow.Ellipsis)
            }

            Row(modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically) {

                Icon(painter = painterResource(id = R.drawable.ic_baseline_refresh_24), contentDescription = "Refresh", modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        // When criticalOldVersion is true, this tap has no effect, so the loading
                        // screen cannot be reached from here.
                        if (!criticalOldVersion) {
                            navController.navigate(LoadingKeysNav()) {
                                // popUpTo(0) with inclusive = true pops the existing back stack
                                // entries before LoadingKeysNav is pushed. As a result, Back from
                                // the loading screen does not return to this screen.
                                popUpTo(0) {
                                    inclusive = true
                                }
                            }
                        }
                    }, tint = white)

                Spacer(Modifier.width(12.dp))

                // Only the branch chosen here decides whether the icon is wrapped in a BadgedBox.
                // In the badged branch, the tap opens NotificationCenter without checking
                // criticalOldVersion.
                if (stateVisibilityBadge) {

                    BadgedBox(badge = ComposableSingletonsKeysAndBroadcastTopBarKt.lambda_1
                    ) {

                        Icon(painter = painterResource(R.drawable.ic_baseline_notifications_24), contentDescription = "Notifications", modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                context.startActivity(
                                    Intent(context, NotificationCenter::class.java))
                            }, tint = white)
                    }
                } else {

                    Icon(painter = painterResource(R.drawable.ic_baseline_notifications_24), contentDescription = "Notifications", modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // In the unbadged branch, the tap opens NotificationCenter only when
                            // criticalOldVersion is false.
                            if (!criticalOldVersion) {
                                context.startActivity(Intent(context, NotificationCenter::class.java))
                            }
                        }, tint = white)
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun KeysAndBroadcastTopBarPreview() {

    // The preview passes a fresh NavController, a fixed title and criticalOldVersion = false, so
    // it shows the bar in its normal, clickable state.
    KeysAndBroadcastTopBar(navController = rememberNavController(), title = "Ключи", criticalOldVersion = false)
}
