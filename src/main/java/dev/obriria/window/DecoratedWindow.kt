/*
 * Opens a Compose Window that is undecorated except on Windows hosts. Its content runs in a scope
 * that forwards every FrameWindowScope member to the window's own scope and adds a
 * DecoratedWindowState built from the WindowState placement.
 */
package dev.obriria.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.*
import org.jetbrains.skiko.hostOs

interface AwtDecoratedWindowScope : FrameWindowScope {
    val state: DecoratedWindowState
}

class DecoratedWindowState(val isMaximized: Boolean)

class DecoratedDialogState

/** Undecorated but on Windows, where the runtime's custom title bar takes over the native one. */
@Composable
fun DecoratedWindow(
    onCloseRequest: () -> Unit,
    state: WindowState = rememberWindowState(),
    title: String = "",
    content: @Composable AwtDecoratedWindowScope.() -> Unit,
) = Window(onCloseRequest, state, title = title, undecorated = !hostOs.isWindows) {
    // Rebuilt each time this content recomposes, so it is a plain snapshot rather than observable
    // state of its own.
    val decoratedState = DecoratedWindowState(state.placement == WindowPlacement.Maximized)
    object : AwtDecoratedWindowScope, FrameWindowScope by this {
        override val state = decoratedState
    }.content()
}
