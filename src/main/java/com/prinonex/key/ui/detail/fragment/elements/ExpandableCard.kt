/*
 * Draws a collapsible card whose header row opens and closes an animated content section, with the
 * card's elevation and arrow rotation driven by one shared boolean transition state. That state is
 * inverted: false means open and true means closed. The first target comes from the view model's
 * map of open cards keyed by title, falling back to initState. State changes made here are handed
 * to onOpenCard. ExpandableCard owns the state and passes the open flag down to ExpandableContent,
 * while CardTitle and CardArrow only draw pieces of the header.
 */
package com.prinonex.key.ui.detail.fragment.elements

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.prinonex.key.R
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.pink

/**
 * Milliseconds for every tween in this file, so elevation, arrow rotation and the content's expand
 * and collapse all run for the same length of time.
 */
const val EXPANSION_TRANSITION_DURATION = 200

@Composable
fun ExpandableCard(cardTitle: String,
                   headIconId: Int,
                   viewModel: KeyDetailViewModel,
                   content: @Composable (KeyDetailViewModel) -> Unit,
                   onOpenCard: (MutableTransitionState<Boolean>) -> Unit = {},
                   initState: Boolean,
                   alwaysOpenCard: Boolean = false) {

    //Card Transition State
    val transitionState = remember {
        // remember keeps this state across recompositions, so the map lookup happens only on first
        // composition; for example, initState true with a map entry of false starts closed and
        // then animates open.
        MutableTransitionState(initState).apply { targetState = viewModel.getMapOfOpenCards().get(cardTitle) ?: initState  }
    }
    // This runs on every recomposition, not once, so the card is pushed back open and onOpenCard
    // is called again each time.
    if(alwaysOpenCard){
        transitionState.targetState = false
        onOpenCard(transitionState)
    }

    val transition = rememberTransition(transitionState, label = "transition")
    val elevationTransition by transition.animateDp(
        transitionSpec = {
            tween(EXPANSION_TRANSITION_DURATION)
        }, label = "elevationTransition"
    ) { state ->
        // A false state means open, so an open card is raised to 24dp and a closed one sits
        // at 4dp.
        if (!state) 24.dp else 4.dp
    }

    // The arrow sits as drawn at 0 degrees while open and is flipped to 180 degrees while closed.
    val rotationDegreeTransition by transition.animateFloat(
        transitionSpec = {
            tween(EXPANSION_TRANSITION_DURATION)
        }, label = "rotationDegreeTransition"
    ) { state ->
        if (!state) 0f else 180f
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 15.dp,
                vertical = 10.dp
            ),
        shape = RoundedCornerShape(16.dp),
        contentColor = pink,
        elevation = elevationTransition
        ) {
        Column{
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Only cards created with initState true react to taps; with initState
                        // false the header click does nothing, whatever the map said.
                        if (initState) {
                            // Toggles from currentState rather than targetState, then hands the
                            // state object to onOpenCard so the caller can see the new target.
                            transitionState.targetState = !transitionState.currentState
                            onOpenCard(transitionState)
                        }
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(  horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painterResource(id = headIconId), "Left icon", modifier = Modifier.padding(
                            start = 13.dp,
                            top = 8.dp,
                            end = 10.dp,
                            bottom = 8.dp
                        )
                    )
                    CardTitle(title = cardTitle)
                }

                // Forced-open cards get no arrow, because each recomposition sets them back to
                // open.
                if (!alwaysOpenCard) {
                    CardArrow(degrees = rotationDegreeTransition)
                }
            }

            // Visibility follows currentState, which MutableTransitionState updates only when the
            // transition finishes, so the content expands or collapses after the elevation and
            // arrow animations end.
            ExpandableContent(!transitionState.currentState, viewModel = viewModel) { content(viewModel) }
        }
    }
}

@Composable
fun CardArrow(degrees: Float) {
    Icon(painter = painterResource(id = R.drawable.ic_baseline_arrow_expand_more_18),
        "Expandable Arrow",
        modifier = Modifier
            .padding(18.dp)
            .rotate(degrees),
    )
}

@Composable
fun CardTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .padding(vertical = 15.dp),
        color = black,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
    )
}

/**
 * Shows composableContent under a divider only while visible is true, animating it in and out, and
 * passes viewModel through to it unchanged.
 */
@Composable
fun ExpandableContent(visible: Boolean = false, viewModel: KeyDetailViewModel, composableContent: @Composable (KeyDetailViewModel) -> Unit) {
    val enterFadeIn = remember {
        fadeIn(
            animationSpec = tween(EXPANSION_TRANSITION_DURATION),
            initialAlpha = 0.3f
        )
    }
    val enterExpand = remember {
        expandVertically(animationSpec = tween(EXPANSION_TRANSITION_DURATION), Alignment.Top)
    }
    val exitFadeOut = remember {
        fadeOut(
            animationSpec = tween(EXPANSION_TRANSITION_DURATION)
        )
    }
    val exitCollapse = remember {
        shrinkVertically(animationSpec = tween(EXPANSION_TRANSITION_DURATION), Alignment.Top)
    }
    // Entering content grows downward from its top edge while fading in from 0.3 alpha; exiting
    // content shrinks toward the top while fading out.
    AnimatedVisibility(
        visible = visible,
        enter = enterExpand + enterFadeIn,
        exit = exitCollapse + exitFadeOut
    ) {
        Divider(color = gray, thickness = 1.dp)
        Column() { composableContent(viewModel) }
    }
}
