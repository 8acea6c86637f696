/*
 * Shows the onboarding slides before login in a horizontal pager with one button under it. The
 * slides list fixes the page count and content. The button advances one page with an animation; on
 * the last page it changes its label and navigates to the consent screen. The pager and the button
 * read the same pagerState, so swiping and tapping stay in step.
 */
package com.prinonex.login.ui.slides

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.prinonex.login.R
import com.prinonex.login.nav.consentProcessingNavigations.ConsentProcessingNav
import com.prinonex.login.theme.background
import com.prinonex.login.theme.buttonPreviewSlide
import com.prinonex.login.theme.buttonTextPreviewSlide
import com.prinonex.login.theme.white
import kotlinx.coroutines.launch

/**
 * Each entry pairs an illustration with a title and a body string resource; the pager's page count
 * is this list's size, so adding an entry adds a page.
 */
private val slides = listOf(
    InfoPresentSlides(R.drawable.ic_illustration_1, R.string.title_slide_1, R.string.text_slide_1),
    InfoPresentSlides(R.drawable.ic_illustration_2, R.string.title_slide_2, R.string.text_slide_2),
    InfoPresentSlides(R.drawable.ic_illustration_3, R.string.title_slide_3, R.string.text_slide_3),
    InfoPresentSlides(R.drawable.ic_illustration_4, R.string.title_slide_4, R.string.text_slide_4),
    InfoPresentSlides(R.drawable.ic_illustration_5, R.string.title_slide_5, R.string.text_slide_5)
)

/**
 * The onboarding slides before login; the last one leads to the consent page.
 */
@Composable
fun PresentationSlides(navController: NavController) {
    // The page-count lambda reads slides.size, which is five entries here.
    val pagerState = rememberPagerState { slides.size }
    // The page animation is a suspend call, so the click launches it in this composition-bound
    // scope, which is cancelled when the screen leaves the composition.
    val scope = rememberCoroutineScope()
    Surface(modifier = Modifier.fillMaxSize(), color = background) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // weight(1f) gives the pager all the height the button does not take, which keeps the
            // button at the bottom.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                val slide = slides[page]
                Column(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
                ) {
                    Image(painterResource(slide.image), contentDescription = null, modifier = Modifier.size(200.dp))
                    Text(stringResource(slide.title), color = white, fontSize = 21.sp, textAlign = TextAlign.Center)
                    Text(stringResource(slide.text), color = white, fontSize = 15.sp, textAlign = TextAlign.Center)
                }
            }
            // Recomputed on each recomposition from currentPage, so swiping to the fifth slide
            // also switches the button to start and navigate.
            val last = pagerState.currentPage == slides.lastIndex
            // When the page is not the last, currentPage+1 is at most lastIndex, so the scroll
            // target is always a real page; on the last page nothing scrolls.
            Button(
                onClick = {
                    if (last) navController.navigate(ConsentProcessingNav)
                    else scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                },
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = buttonPreviewSlide, contentColor = buttonTextPreviewSlide)
            ) {
                Text(stringResource(if (last) R.string.start_button else R.string.next_btn))
            }
        }
    }
}
