/*
 * Builds the data-and-memory settings screen, where a top bar sits above two cards, and all state
 * goes through CacheSettingsViewModel. The first card shows the size of two cache folders and
 * wipes them: it reads getCacheSize, calls wipeCache, then reads the size again. The second card
 * picks how long files are kept with a four-step slider. Each slider move goes to
 * setSliderPosition, and Save is enabled only while the slider differs from cachedPosition. Save
 * passes the chosen position, with or without today's date, to setCacheSettings. A Back button at
 * the bottom pops the navigation stack.
 */
package com.prinonex.key.ui.cache

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.DividerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.ui.cache.viewmodel.CacheSettingsViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.darkBlue
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.grayField
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white
import com.prinonex.key.util.extensions.ForecastSlider
import com.prinonex.key.util.extensions.currentDate
import java.io.File
import kotlinx.datetime.LocalDate

/**
 * Root of the screen: the Surface paints the theme background behind the Scaffold, and the
 * Scaffold's content lambda hands its inner padding to SetFrames so the cards start below
 * UniversalTopBar instead of under it; the bottom bar is left empty.
 */
@Composable
fun CacheSettings(
    viewModel: CacheSettingsViewModel,
    navController: NavController
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background
    ){
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                     UniversalTopBar(
                         navController = navController,
                         title = stringResource(id = R.string.data_and_memory)
                     )
            },
            bottomBar = {},
            containerColor = background,
            content = {paddingValues ->
                SetFrames(viewModel = viewModel, navController = navController, paddingValues = paddingValues)
            }
        )
    }
}


/**
 * Stacks the two cards from the top, adding 10dp to the scaffold's top inset so the first card
 * does not touch the bar.
 */
@Composable
fun SetFrames(
    viewModel: CacheSettingsViewModel,
    navController: NavController,
    paddingValues: PaddingValues
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = paddingValues.calculateTopPadding() + 10.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        WipeAllCacheCard(viewModel = viewModel)
        Spacer(modifier = Modifier.padding(top = 10.dp))
        // Placed last because SetTimingCard also emits a fillMaxSize column into this Column; that
        // column takes the height left below the cards, so its Back button lands at the bottom of
        // the screen.
        SetTimingCard(viewModel = viewModel, navController = navController)
    }
}
/**
 * Card that reports and clears the combined size of the Photo and VideoArchive folders under the
 * app cache directory; the same list of folders is used for measuring and for wiping.
 */
@Composable
fun WipeAllCacheCard(
    viewModel: CacheSettingsViewModel
) {
    val context = LocalContext.current
    val list = listOf(File(context.cacheDir.absolutePath + "/Photo"), File(context.cacheDir.absolutePath + "/VideoArchive"))
    // The size string is computed once, on first composition, and kept across recompositions; it
    // is only recomputed after a wipe, so files written to these folders while the screen is open
    // are not reflected until then.
    var space by remember {
        mutableStateOf(viewModel.getCacheSize((list)))
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp)
            .background(darkBlue, shape.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(start = 10.dp, top = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_time_attack_invert_19x19),
                contentDescription = "time",
                tint = white,
            )
            Spacer(modifier = Modifier.padding(start = 5.dp))
            // The size string from the view model is inserted into the file_size format resource,
            // so the label shows whatever units getCacheSize produced.
            Text(
                text = context.getString(R.string.file_size, space),
                color = white,
                fontSize = 14.sp,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.wipe_data_hint),
                textAlign = TextAlign.Center,
                style = DarkTypography.subtitle1
            )
        }
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .background(background),
            thickness = DividerDefaults.Thickness,
            color = DividerDefaults.color
        )
        // Clean action row; clip comes before clickable so the press ripple stays inside the
        // rounded bottom corners that match the card. The row is enabled only while the size text
        // is not exactly "0 MB", so that literal must match what getCacheSize returns for empty
        // folders.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 20.dp,
                        bottomStart = 20.dp,
                    )
                )
                .height(40.dp)
                .clickable(
                    enabled = space != "0 MB"
                ) {
                    // Wipes first, then reassigns the state from a fresh size reading; the
                    // assignment triggers recomposition, so if the new reading is "0 MB" the row
                    // disables and its icon and text turn from pink to white.
                    viewModel.wipeCache(list)
                    space = viewModel.getCacheSize(list)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and the label share the same rule: pink while there is something to clean,
            // white once the size reads "0 MB".
            Image(
                painter = painterResource(id = R.drawable.ic_stash_14x17),
                contentDescription = "stash",
                colorFilter = ColorFilter.tint(
                    if (space != "0 MB") pink else white,
                )
            )
            Spacer(modifier = Modifier.padding(start = 5.dp))
            Text(
                text = stringResource(id = R.string.clean),
                color = if (space != "0 MB") pink else white,
            )
        }
    }
}
/**
 * Card for the file retention period; the slider index is held locally for the UI and mirrored to
 * the view model on every move.
 */
@Composable
fun SetTimingCard(
    viewModel: CacheSettingsViewModel,
    navController: NavController
    ) {
    val cacheSetting = viewModel.cacheSetting.observeAsState()
    // Starts from the observed setting, or 3 (the "always" slot) when the LiveData has no value
    // yet; remember keeps this first value, so later emissions do not move the slider.
    var sliderPosition by remember { mutableIntStateOf(cacheSetting.value ?: 3) }
    // Set true by Save and reset by any slider move; together with the cachedPosition check it
    // decides the Save colour.
    var buttonIsClicked by remember { mutableStateOf(false) }
    // Pink only for an unsaved change: with cachedPosition 1 and the slider moved to 2, Save is
    // pink until tapped, then gray.
    val saveColor = if (!buttonIsClicked && sliderPosition != viewModel.getCachedPosition()) pink else gray
    // Second observation of the same LiveData; the Save handler reads the position from here, not
    // from sliderPosition.
    val newPos = viewModel.cacheSetting.observeAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp)
            .background(darkBlue, shape.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 10.dp,
                    top = 10.dp
                )
                .background(darkBlue, shape.large),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.store_files),
                color = white,
                fontSize = 14.sp
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.save_file_time_hint),
                textAlign = TextAlign.Center,
                style = DarkTypography.subtitle1,
            )
        }
        Row(
            modifier = Modifier
                .height(60.dp)
                .fillMaxWidth(0.9f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Slider indices 0..3 map in order to day, week, month and always, and the slider
            // value is that index as a float.
            val labels = listOf(R.string.day, R.string.week, R.string.month, R.string.always)
            // Each move truncates the float with toInt (2.0f becomes 2, month), stores it locally
            // and in the view model, and clears buttonIsClicked so Save can turn pink again.
            ForecastSlider(
                dates = labels,
                value = (sliderPosition).toFloat(),
                onValueChange = { position ->
                    sliderPosition = position.toInt()
                    viewModel.setSliderPosition(position.toInt())
                    buttonIsClicked = false
                },
                textColor = white.toArgb(),
                colors = SliderDefaults.colors(
                    thumbColor = grayField,
                    activeTrackColor = pink,
                    activeTickColor = Color.Transparent,
                    inactiveTrackColor = white,
                    inactiveTickColor = Color.Transparent,

                    disabledThumbColor = gray,
                    disabledActiveTrackColor = gray,
                    disabledActiveTickColor = white,
                    disabledInactiveTrackColor = gray,
                    disabledInactiveTickColor = gray
                )
            )
        }
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .background(background),
            thickness = DividerDefaults.Thickness,
            color = DividerDefaults.color
        )
        // Save row, clipped to the same rounded bottom corners; it is clickable only while the
        // local slider index differs from viewModel.cachedPosition.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 20.dp,
                        bottomStart = 20.dp,
                    )
                )
                .height(40.dp)
                .clickable(
                    enabled = sliderPosition != viewModel.getCachedPosition()
                ) {
                    // Marks the save at once so the Save label grays on the next recomposition.
                    buttonIsClicked = true
                    // Position 3 is the "always" entry, which is saved without a date
                    if (newPos.value?.let { it != 3 } == true) {
                        // Every position other than 3 is saved together with today's date from
                        // getCurrentDate; for example, week sends (today, 1).
                        viewModel.setCacheSettings(LocalDate.currentDate, newPos.value!!)
                    } else {
                        viewModel.setCacheSettings(null, newPos.value!!)
                    }
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(id = R.string.save), color = saveColor)
        }
    }
    // Fills the remaining height and arranges its child to the bottom, keeping Back pinned below
    // both cards.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only pops the back stack; it does not save, so an unsaved slider change is dropped
        // unless Save was tapped first.
        Button(
            onClick = { navController.popBackStack() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, bottom = 40.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = white)
        ) {
            Text(
                text = stringResource(R.string.back),
                color = background,
                fontSize = 15.sp
            )
        }
    }
}
