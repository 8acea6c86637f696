package com.prinonex.key.ui.logout.aboutapp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.darkBlue

object `ComposableSingletons$AboutAppViewKt` {

    internal var lambda_1: @Composable () -> Unit = {}

    internal var lambda_2: @Composable RowScope.() -> Unit =  {
        Icon(
            painter = painterResource(id = R.drawable.ic_substract_18_21),
            contentDescription = null,
            tint = darkBlue
        )

        Spacer(modifier = Modifier.padding(start = 10.dp))

        Text(
            text = stringResource(id = R.string.privacy_policy),
            color = darkBlue,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }

    internal var lambda_3: @Composable RowScope.() -> Unit =  {
        Text(
            text = stringResource(id = R.string.back),
            color = background,
            fontSize = 15.sp
        )
    }
}
