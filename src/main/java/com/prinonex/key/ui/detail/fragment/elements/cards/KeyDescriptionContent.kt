/*
 * Renders a key's options as a Compose column: an optional header with small icons for connected
 * options, a row for each option the key has connected or merely available, then the validity
 * period and an icon legend. Options are matched by type against comma-split strings from the key.
 * Connected options get a dark blue icon and available ones a gray icon. Two option types pass
 * their text through getAnnotatedText so that http(s) links become tappable, and every icon is
 * loaded from the local cache path built by getImagePath.
 */
package com.prinonex.key.ui.detail.fragment.elements.cards

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.key.R
import com.prinonex.key.ui.detail.fragment.elements.getExpirationKeyDate
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import com.prinonex.key.ui.theme.colorTextLink
import com.prinonex.key.ui.theme.darkBlue
import com.prinonex.key.ui.theme.gray
import java.io.File
import java.util.regex.Pattern

/**
 * Option types whose text goes through the clickable-link branch instead of plain Text.
 */
private const val DIGITAL_INTERCOM = "digitalIntercom"
private const val SPECIAL_ACCESS = "specialAccess"

@Composable
fun KeyDescriptionContent(
    viewModel: KeyDetailViewModel,
    options: List<Option>,
    key: Key,
    hideHeader: Boolean = false
) {
    // Until the LiveData holds a value, the initial "7" is substituted into the video archive
    // text.
    val recordStoragePeriod = viewModel.recordStoragePeriod.observeAsState("7")
    val context = LocalContext.current

    // Matching later uses whole-element equality, so "a,b" yields ["a","b"] but "a, b" yields
    // ["a"," b"], which does not match type "b". If the field is null, every check below compares
    // null to true and fails, so nothing counts as connected.
    val keyOptions = key.options?.split(",")
    val optionsAvailable = key.optionsAvailable?.split(",")

    Column(
        Modifier.fillMaxWidth()
    ) {
        if(!hideHeader){
            Row(
                Modifier.padding(12.dp, 12.dp, 0.dp, 12.dp), horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(text = stringResource(R.string.you_have_connected))
                // Header icons follow the order of the options parameter, not the order of the
                // key's string.
                options.forEach {
                    if(keyOptions?.contains(it.type) == true){
                        Box(modifier = Modifier.padding(7.dp, top = 2.dp), contentAlignment = Alignment.TopStart) {
                            // Throws if a connected option has no availableImage.
                            GlideImage(
                                imageModel = getImagePath(context, it.availableImage!!),
                                modifier = Modifier.size(15.dp),
                                colorFilter = ColorFilter.tint(darkBlue)
                            )
                        }
                    }
                }
            }
        }

        Divider(
            color = gray,
            thickness = 1.dp
        )

        // Iterating over options gives one row per option even when its type appears in both the
        // connected and the available lists.
        options.forEach { option ->
            if(keyOptions?.contains(option.type) == true || optionsAvailable?.contains(option.type) == true){
                if(option.type != DIGITAL_INTERCOM && option.type != SPECIAL_ACCESS ){
                    Row(
                        Modifier.padding(12.dp, 12.dp, 0.dp, 12.dp), horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        when(option.type){
                            "videoArchive" -> {
                                // For example, "Archive %%% days" with a period of "14" becomes
                                // "Archive 14 days". Unlike the link branch, a null text throws
                                // here.
                                Text(text = option.text!!.replace("%%%", recordStoragePeriod.value),
                                    modifier = Modifier.fillMaxWidth(0.9f)
                                )
                            }
                            "videoCallNew" -> {
                                // When maxCountForwards is null, "###" becomes "1".
                                Text(text = option.text!!.replace("###", key.maxCountForwards ?: "1"),
                                    modifier = Modifier.fillMaxWidth(0.9f)
                                )
                            }
                            else -> {
                                Text(text = option.text!!,
                                    modifier = Modifier.fillMaxWidth(0.9f)
                                )
                            }
                        }
                        // The same tint rule appears in both branches: dark blue if connected,
                        // gray if only available.
                        Box(modifier = Modifier.padding(start = 5.dp, top = 5.dp), contentAlignment = Alignment.TopStart) {
                            GlideImage(
                                imageModel = getImagePath(context, option.availableImage!!),
                                modifier = Modifier.size(20.dp),
                                colorFilter = ColorFilter.tint(
                                    if(keyOptions?.contains(option.type) == true) darkBlue else gray
                                )
                            )
                        }
                    }
                    Divider(
                        color = gray,
                        thickness = 1.dp
                    )
                } else{
                    // CompositionLocals can only be read during composition, so the handler is
                    // captured here for use inside the onClick lambda.
                    val uriHandler = LocalUriHandler.current
                    val annotatedText = getAnnotatedText(option.text ?: "")

                    Row(
                        Modifier.padding(12.dp, 12.dp, 0.dp, 12.dp), horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        ClickableText(
                            text = annotatedText,
                            modifier = Modifier.fillMaxWidth(0.9f),
                            onClick = { offset ->
                                annotatedText.getStringAnnotations(tag = "URL", start = offset, end = offset)
                                    .firstOrNull()?.let { annotation ->
                                        uriHandler.openUri(annotation.item)
                                    }
                            },
                            )
                        Box(modifier = Modifier.padding(start = 5.dp, top = 5.dp), contentAlignment = Alignment.TopStart) {
                            GlideImage(
                                imageModel = getImagePath(context, option.availableImage!!),
                                modifier = Modifier.size(20.dp),
                                colorFilter = ColorFilter.tint(
                                    if(keyOptions?.contains(option.type) == true) darkBlue else gray
                                )
                            )
                        }
                    }
                    Divider(
                        color = gray,
                        thickness = 1.dp
                    )
                }
            }
        }

        Row(
            Modifier.fillMaxWidth().padding(12.dp, 12.dp, 12.dp, 0.dp), horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = stringResource(R.string.validityPeriod), fontWeight = FontWeight.Bold)
            Text(text = getExpirationKeyDate(key.expirationDate, context), color = gray)
        }

        Text(text = stringResource(R.string.date_icon_meaning), modifier = Modifier.padding(12.dp))
    }
}

@Composable
private fun getAnnotatedText(text: String): AnnotatedString {
    val annotatedString = buildAnnotatedString {
        // The trailing "\\S*" ends a link at the first whitespace, so each link in the text,
        // on any line, is matched on its own.
        val urlPattern = Pattern.compile("https?://[\\w-]+(\\.[\\w-]+)+[/#?]?\\S*")
        val matcher = urlPattern.matcher(text)
        var lastEnd = 0

        // lastEnd tracks the end of the last emitted match, so gaps between links are appended
        // exactly once.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()

            // Skips appending when two links are adjacent or the text starts with a link.
            if (start > lastEnd) {
                append(text.substring(lastEnd, start))
            }

            val url = text.substring(start, end)
            // Without the matching pop below, the annotation would remain open and cover all of
            // the text that follows, so taps on later plain text would open this URL.
            pushStringAnnotation("URL", url)
            withStyle(
                style = SpanStyle(
                    color = colorTextLink,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(text.substring(start, end))
            }
            pop()

            lastEnd = end
        }

        // Appends any plain text after the final link, or the whole text if nothing matched.
        if (lastEnd < text.length) {
            append(text.substring(lastEnd))
        }
    }

    return annotatedString
}

// Icons are cached under "<cacheDir>/Icons/" by the last segment of their remote path
private fun getImagePath(context: Context, url: String) : String {
    // For example, ".../img/video.png" maps to "<cacheDir>/Icons/video.png". Remote paths that
    // share a last segment resolve to the same file, and the file's existence is not checked.
    val file  = File(context.cacheDir.absolutePath + "/Icons/" + url.split("/").last())

    val path  = file.path

    return path
}
