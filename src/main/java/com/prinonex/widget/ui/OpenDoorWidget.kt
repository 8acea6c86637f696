/*
 * Renders a home-screen app widget with Jetpack Glance, whose look depends on this widget's
 * Preferences state. On each composition it reads a title, a tint color and a key code, falling
 * back to defaults when they are absent. It then tints the background drawable and draws it into a
 * bitmap. When a key code is present, tapping the fingerprint image runs OpenDoorAction with that
 * code as an action parameter. Otherwise a button starts KeySelectionView, carrying this widget's
 * id in the "glanceID" extra.
 */
package com.prinonex.widget.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.prinonex.widget.R
import com.prinonex.widget.callback.OpenDoorAction
import com.prinonex.widget.theme.pink
import com.prinonex.widget.theme.white
import com.prinonex.widget.utils.KEY_CODE_KEY
import com.prinonex.widget.utils.KEY_COLOR
import com.prinonex.widget.utils.KEY_TITLE

/**
 * One object serves every placed instance of this widget; the differences between instances come
 * only from each GlanceId's own Preferences state.
 */
object OpenDoorWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The intent is built once per provideGlance call, outside provideContent, so every
        // recomposition reuses the same id extra in its string form.
        val intent = Intent(context, KeySelectionView::class.java).apply {
            this.putExtra("glanceID", id.toString())
        }

        provideContent {
            // currentState is read inside provideContent, so an update to this widget's
            // Preferences recomposes it with the new title, color and key.
            val prefs = currentState<Preferences>()
            val title = prefs[KEY_TITLE] ?: "D-keys"
            // The stored color must be a string that Color.parseColor accepts, such as "#369E9F";
            // parseColor throws IllegalArgumentException for one it cannot parse.
            val color = prefs[KEY_COLOR] ?: "#369E9F"
            val codeKey = prefs[KEY_CODE_KEY] ?: "0"
            val drawable = AppCompatResources.getDrawable(
                context,
                R.drawable.widget_background
            )!!
            // mutate() gives this drawable its own state, so the setTint below does not change
            // other drawables loaded from the same resource.
            drawable.mutate()
            drawable.setTint(Color.parseColor(color))
            // Glance takes images as ImageProviders, so the tinted drawable is drawn into a 350 by
            // 350 ARGB bitmap with the toBitmap extension.
            val widgetImage = ImageProvider(drawable.toBitmap(350, 350))
            GlanceTheme {
                Column(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .background(widgetImage)
                        .padding(5.dp)
                        .cornerRadius(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // "0" means no key has been chosen for this widget yet
                    if (codeKey != "0") {
                        // The chosen key code reaches OpenDoorAction as a String under CODE_KEY,
                        // the parameter key declared beside toBitmap.
                        val parameters = actionParametersOf(
                            CODE_KEY to codeKey
                        )
                        // defaultWeight lets the image fill the column space left after the title
                        // text below it.
                        Image(
                            provider = ImageProvider(R.drawable.fingerprint),
                            contentDescription = null,
                            modifier = GlanceModifier.fillMaxSize().defaultWeight().clickable(
                                actionRunCallback<OpenDoorAction>(parameters)
                            )
                        )
                        // A long title wraps and is cut at two lines, so it cannot push the
                        // fingerprint image out of view.
                        Text(
                            text = title,
                            modifier = GlanceModifier.fillMaxWidth(),
                            style = TextStyle(
                                color = ColorProvider(white),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center
                            ),
                            maxLines = 2
                        )
                    } else {
                        val text = context.getString(R.string.select_key)
                        Text(
                            text = text,
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .padding(bottom = 10.dp),
                            style = TextStyle(
                                color = ColorProvider(white),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center
                            ),
                            maxLines = 3
                        )

                        // The whole 40dp pink row is the tap target for starting KeySelectionView;
                        // its Text child is only a label.
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .background(pink)
                                .cornerRadius(8.dp)
                                .clickable(actionStartActivity(intent)),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                context.getString(R.string.choose),
                                style = TextStyle(
                                    color = ColorProvider(white),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
