package com.prinonex.app

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.prinonex.ip_smd.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every layout inflates through its checked-in view binding, in the app's theme: a binding's bind()
 * fails when its layout lacks a view it binds, or holds it as another type.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun everyBindingFindsItsViews() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppTheme))
        // OpenPhotoActivity's layout holds its Hilt fragment's nav host: PhotoJobsTest opens it in its activity.
        val layouts = R.layout::class.java.fields.map { it.name }.filter { bindingOf(it) != null } - "activity_open_photo"
        assertEquals(26, layouts.size)
        layouts.forEach { bindingOf(it)!!.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) }
    }

    private fun bindingOf(layout: String): Class<*>? {
        val name = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
        return listOf("com.prinonex.key", "com.prinonex.ip_smd").firstNotNullOfOrNull {
            runCatching { Class.forName("$it.databinding.$name") }.getOrNull()
        }
    }
}
