// Stand-in for the Compose Unstyled menu (com.composables.core), which no registry here serves for
// Android. Only the members the app calls, built on Compose's own DropdownMenu: the button toggles the
// menu, picking an item closes it, and the list opens under the button, lined up with its start edge.
package com.composables.core

import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class MenuState(expanded: Boolean) {
    var expanded by mutableStateOf(expanded)
}

@Composable
fun rememberMenuState(expanded: Boolean = false): MenuState = remember { MenuState(expanded) }

class MenuScope internal constructor(internal val state: MenuState)

@Composable
fun Menu(state: MenuState, content: @Composable MenuScope.() -> Unit) {
    val scope = remember(state) { MenuScope(state) }
    Box { scope.content() }
}

@Composable
fun MenuScope.MenuButton(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier.clickable { state.expanded = !state.expanded }) { content() }
}

/**
 * DropdownMenu brings its own open and close animation, so [exit] is taken and not used; it lines the
 * list up with the button's start edge, which is the only [alignment] the app asks for.
 */
@Composable
fun MenuScope.MenuContent(
    modifier: Modifier = Modifier,
    exit: ExitTransition = ExitTransition.None,
    alignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable MenuScope.() -> Unit
) {
    DropdownMenu(
        expanded = state.expanded,
        onDismissRequest = { state.expanded = false },
        modifier = modifier
    ) { content() }
}

@Composable
fun MenuScope.MenuItem(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier.clickable {
        onClick()
        state.expanded = false
    }) { content() }
}
