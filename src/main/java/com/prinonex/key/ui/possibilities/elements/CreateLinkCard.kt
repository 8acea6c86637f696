/*
 * Draws the card that offers to create an open link: a rounded panel, a centred row with a pink
 * link icon and its heading, a black rule, and a full-width text button that calls the caller's
 * onClick. The caller decides what creating the link means; with the default onClick the button
 * does nothing.
 */
package com.prinonex.key.ui.possibilities.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.LightTypography
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.whiteBlend

/**
 * The open-link entry of the possibilities menu: a link icon and heading above a full-width
 * "Create link" button that runs onClick.
 */
@Composable
fun CreateLinkCard(
    onClick: () -> Unit = {}
) {
    // The card takes 95% of the parent's width and paints whiteBlend in the theme's medium shape,
    // so its corners match the other cards that use shape.medium.
    Column(
        modifier = Modifier
            .fillMaxWidth(0.95f)
            .background(whiteBlend, shape.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The content description is what screen readers announce for the icon; the end
            // padding keeps it 5dp clear of the heading.
            Icon(
                painter = painterResource(id = R.drawable.ic_copy_link),
                contentDescription = "link",
                modifier = Modifier
                    .padding(end = 5.dp)
                    .size(20.dp),
                tint = pink
            )
            Text(
                text = stringResource(id = R.string.link_for_open_title),
                style = LightTypography.h3
            )
        }
        Divider(modifier = Modifier.padding(top = 10.dp), thickness = 1.dp, color = black)

        // Each tap calls onClick; the fixed 50dp height sets the button's touch area whatever its
        // label measures.
        TextButton(
            onClick = { onClick() },
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            content = CreateLinkCardText
        )
    }
}
