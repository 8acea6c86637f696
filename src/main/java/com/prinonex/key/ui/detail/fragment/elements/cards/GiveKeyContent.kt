package com.prinonex.key.ui.detail.fragment.elements.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import com.skydoves.landscapist.glide.GlideImage
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.key.R
import com.prinonex.key.nav.detailsNavigations.GiveKeyNav
import com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.IssuingChildAwaKeyNav
import com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.PossibilitiesScreenNav
import com.prinonex.key.ui.detail.fragment.elements.ChildKeyList
import com.prinonex.key.ui.detail.fragment.elements.PossibilitiesList
import com.prinonex.key.ui.detail.fragment.elements.getImageByOption
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import com.prinonex.key.ui.keyIssue.KeyIssueViewModel
import com.prinonex.key.ui.theme.AlertDialogTheme
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.shape

@Composable
fun GiveKeyContent(
    viewModel: KeyDetailViewModel,
    navController: NavController,
    options: List<Option>,
    key: Key
) {
    val possibilitiesObserver = viewModel.possibilitiesList.observeAsState(null)
    val childObserver = viewModel.childKey.observeAsState(emptyList())
    val childAwaObserver = viewModel.childKeyAwa.observeAsState(emptyList())

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 12.dp)
        ) {
            val masterKey = options.find { it.type == "masterKey" }?.text

            val imageId = "crown"
            // The "$$$" marker in the option text is replaced by the crown icon
            val text = buildAnnotatedString {
                append(masterKey?.substringBefore("\$\$\$").orEmpty())
                appendInlineContent(imageId, "[image]")
                append(masterKey?.substringAfter("\$\$\$", "").orEmpty())
            }
            val inlineContent = mapOf(
                imageId to InlineTextContent(
                    Placeholder(
                        width = 14.sp,
                        height = 14.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                    )
                ) {
                    options.find { it.type == "masterKey" }?.let {
                        val context = LocalContext.current
                        GlideImage(
                            imageModel = getImageByOption(it, context),
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
            )
            Text(text = text, color = black, inlineContent = inlineContent)
        }

        val childData = childObserver.value.ifEmpty { childAwaObserver.value }

        ChildKeyList(viewModel, navController, options, childData)

        if (possibilitiesObserver.value != null) {
            PossibilitiesList(
                possibilities = possibilitiesObserver.value!!,
                navController,
                options,
                viewModel
            )
        }
        Divider(
            color = gray,
            thickness = 1.dp
        )
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .clickable {
                    if (key.isAwaKey) navController.navigate(IssuingChildAwaKeyNav(key.code))
                    else navController.navigate(GiveKeyNav(key.code))
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(id = R.drawable.ic_baseline_plus_20),
                contentDescription = "Plus icon",
            )
            Text(
                text = stringResource(R.string.issue_key),
                modifier = Modifier
                    .padding(start = 11.dp, top = 14.dp, bottom = 16.dp),
                color = black
            )
        }
        val keyOptions = key.options
        if (keyOptions != null && (keyOptions.contains("openLink") || keyOptions.contains("openCall"))) {
            Divider(
                color = gray,
                thickness = 1.dp
            )
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .clickable {
                        navController.navigate(
                            PossibilitiesScreenNav(
                                key.codeMp.orEmpty(),
                                key.code,
                                key.options.toString()
                            )
                        )
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(id = R.drawable.special_features_20x20),
                    null
                )
                Text(
                    text = stringResource(R.string.possibilities_title),
                    modifier = Modifier
                        .padding(start = 11.dp, top = 14.dp, bottom = 16.dp),
                    color = black
                )
            }
        }
    }
}

@Composable
fun ShowErrorDialog(
    errorText: String,
    viewModel: KeyIssueViewModel
) {

    val openDialog = remember { mutableStateOf(true) }

    AlertDialogTheme {
        if (openDialog.value) {
            AlertDialog(
                onDismissRequest = { openDialog.value = false },
                buttons = { ShowErrorDialogConfirm(openDialog, viewModel) },
                title = { ShowErrorDialogTitle() },
                text = { Text(text = errorText) },
                shape = shape.medium,
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true
                )
            )
        }
    }
}

@Composable
fun ShowErrorDialogTitle() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        Text(text = stringResource(R.string.error), color = black)
    }
}

/**
 * OK closes the dialog and clears the view model's error, so the next error shows it again.
 */
@Composable
fun ShowErrorDialogConfirm(openDialog: MutableState<Boolean>, viewModel: KeyIssueViewModel) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Divider(color = gray, thickness = 1.dp)
        TextButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                openDialog.value = false
                viewModel.setErrorDelVideoTranslate("")
            }
        ) {
            Text(text = stringResource(R.string.ok), color = black)
        }
    }
}
