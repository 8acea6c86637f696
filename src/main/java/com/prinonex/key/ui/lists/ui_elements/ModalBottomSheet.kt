/*
 * Shows a two-page guide inside a Material 3 modal bottom sheet. ModalBottomCoach draws the sheet
 * and a centered title, then passes the locale code and the dismiss callback to SetCoachPager.
 * SetCoachPager renders a swipeable pager of captioned screenshots, a row of page dots and a
 * full-width button. getCoachScreenLocal turns the locale code and a screen number into a drawable
 * resource id for each page. The same dismiss callback runs when the sheet is dismissed and when
 * the button is pressed, so the caller decides when the sheet stops being shown.
 */
package com.prinonex.key.ui.lists.ui_elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.darkBlue
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.white
import com.prinonex.key.ui.theme.whiteBlend

/**
 * A swipe or scrim tap on the sheet and the button in SetCoachPager both call onDismissRequest, so
 * hiding the sheet is left to whoever composes this function.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomCoach(
    localCode: String,
    onDismissRequest: () -> Unit
) {
    // imePadding lifts the sheet above an open on-screen keyboard, and wrapContentHeight lets it
    // size itself to the title, pager and button instead of filling the screen.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .imePadding()
            .wrapContentHeight(),
        containerColor = darkBlue,
        scrimColor = white
    ) {
        // The title column and the pager after it are both children of the sheet's column content,
        // so they stack vertically in that order.
        Column(
            modifier = Modifier
                .padding(top = 5.dp, bottom = 30.dp)
        ) {
            // The full-width row with centered arrangement keeps the title centered across the
            // whole sheet.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.key_modal_title),
                    color = white,
                    style = DarkTypography.h2,
                )
            }
        }
        // Forwarding the same callback makes the pager's button act exactly like a sheet
        // dismissal.
        SetCoachPager(localCode, onDismissRequest)
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun SetCoachPager(localCode: String, onDismissRequest: () -> Unit) {
    // Starts on the first page whenever the pager enters composition; the pager and the dot row
    // share this state, so the highlighted dot follows swipes.
    val pagerState = rememberPagerState(initialPage = 0)
    // The second page's caption ends with an inline slot keyed "imageId"; that key must match the
    // key in inlineContentImage, or no icon is drawn there.
    val annotatedString = buildAnnotatedString {
        append(stringResource(id = R.string.coach_issue_key_2))
        appendInlineContent("imageId")
    }
    // Reserves a 16sp square centered on the text line and draws the white info icon into it, so
    // the icon scales with the font size like the surrounding words.
    val inlineContentImage = mapOf(
        Pair(
            "imageId",
            InlineTextContent(
                Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.TextCenter)
            ) {
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_info
                    ),
                    tint = white,
                    contentDescription = null
                )
            }
        )
    )
    // Centers the pager, the dots and the button horizontally across the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // count is fixed at 2, so the page index only takes the values 0 and 1 handled below;
        // raising the count without adding a branch would show empty pages.
        HorizontalPager(
            count = 2,
            state = pagerState
        ) {
            // Page 0 shows the plain caption and the first localized screenshot; page 1 shows the
            // caption with the inline icon and the second screenshot.
            if (it == 0) {
                Column() {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(id = R.string.coach_issue_key_1),
                            textAlign = TextAlign.Center,
                            style = DarkTypography.h3,
                        )
                    }
                    // A Spacer with 20dp top padding leaves a 20dp gap between the caption and the
                    // image.
                    Spacer(modifier = Modifier.padding(top = 20.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The screenshot is drawn into a fixed 320dp square whatever its own
                        // aspect ratio, and the default Fit scaling keeps the whole image inside
                        // that box.
                        Image(
                            painter = painterResource(getCoachScreenLocal(localCode, 1)),
                            contentDescription = null,
                            modifier = Modifier.size(320.dp),
                            alignment = Alignment.Center
                        )
                    }
                }
            } else if (it == 1) {
                Column() {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // inlineContent supplies the icon for the placeholder named inside
                        // annotatedString.
                        Text(
                            text = annotatedString,
                            inlineContent = inlineContentImage,
                            textAlign = TextAlign.Center,
                            style = DarkTypography.h3,
                        )
                    }
                    Spacer(modifier = Modifier.padding(top = 20.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(getCoachScreenLocal(localCode, 2)),
                            contentDescription = null,
                            modifier = Modifier.size(320.dp),
                            alignment = Alignment.Center
                        )
                    }
                }
            }
        }
        // Page indicator dots
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(top = 10.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Draws one 12dp dot per page, two here because count is 2. The dot for currentPage is
            // white and the others dark gray, so swiping from page 0 to page 1 moves the white dot
            // to the right.
            repeat(pagerState.pageCount) { iteration ->
                val color =
                    if (pagerState.currentPage == iteration) Color.White else Color.DarkGray
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(color)
                        .size(12.dp)
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // background is applied before padding, so the 10dp band around the rounded button is
            // filled with the sheet's darkBlue. ButtonColors takes container, content, disabled
            // container and disabled content colors in that order, so the enabled and disabled
            // looks are identical.
            Button(
                onClick = onDismissRequest,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(darkBlue)
                    .padding(10.dp),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonColors(
                    whiteBlend,
                    black,
                    whiteBlend,
                    black,
                )
            ) {
                // Long translations wrap to at most two lines inside the button.
                Text(
                    text = stringResource(id = R.string.coach_key_button),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontStyle = FontStyle.Normal,
                        color = black,
                    ),
                    maxLines = 2,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(top = 1.dp, start = 10.dp, end = 10.dp, bottom = 1.dp)
                )
            }
        }
    }
}

// Picks the localized coach screenshot for the given pager screen.
private fun getCoachScreenLocal(localCode: String, numberScreen: Int): Int {
    // Screen 1 selects the first set of images; any other number, including 2, selects the second
    // set.
    return when (numberScreen) {
        1 -> {
            // Each test asks whether the two-letter string contains localCode, so only codes of at
            // most two characters can match, and the first hit wins. For example, "bg" fails the
            // ru test and then matches bg, a lone "n" matches en before mn, and a longer tag such
            // as "en-US" matches none and falls back to English.
            when {
                "ru".contains(localCode) -> R.drawable.coach_screen_ru_1
                "bg".contains(localCode) -> R.drawable.coach_screen_bg_1
                "en".contains(localCode) -> R.drawable.coach_screen_en_1
                "hy".contains(localCode) -> R.drawable.coach_screen_hy_1
                "ka".contains(localCode) -> R.drawable.coach_screen_ka_1
                "mn".contains(localCode) ->  R.drawable.coach_screen_mn_1
                "ro".contains(localCode) -> R.drawable.coach_screen_ro_1
                else -> R.drawable.coach_screen_en_1
            }
        }
        else -> {
            // These are the same ordered checks as for screen 1, so any change to the supported
            // locales must be made in both lists.
            when {
                "ru".contains(localCode) -> R.drawable.coach_screen_ru_2
                "bg".contains(localCode) -> R.drawable.coach_screen_bg_2
                "en".contains(localCode) -> R.drawable.coach_screen_en_2
                "hy".contains(localCode) -> R.drawable.coach_screen_hy_2
                "ka".contains(localCode) -> R.drawable.coach_screen_ka_2
                "mn".contains(localCode) ->  R.drawable.coach_screen_mn_2
                "ro".contains(localCode) -> R.drawable.coach_screen_ro_2
                else -> R.drawable.coach_screen_en_2
            }
        }
    }
}
