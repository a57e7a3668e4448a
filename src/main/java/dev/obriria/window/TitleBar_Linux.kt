/*
 * Builds the Linux title bar by resolving the style and button direction, then reading the desktop
 * button layout to choose which side the window controls sit on and exposing that side to children
 * through a composition local. A press handler on the bar starts a native window drag through JBR
 * and treats two quick primary presses as a maximize or restore toggle. TitleBarImpl draws the
 * bar, adding KDE padding and placing the window control area ahead of the caller's content.
 */
package dev.obriria.window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerButton
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.onPointerEvent
import androidx.compose.ui.platform.LocalViewConfiguration
import com.jetbrains.JBR
import dev.obriria.window.styling.TitleBarStyle
import dev.obriria.window.utils.linux.rememberLinuxButtonLayout
import java.awt.Frame
import java.awt.event.MouseEvent

@Composable
fun AwtDecoratedWindowScope.LinuxTitleBar(
    modifier: Modifier = Modifier,
    gradientStartColor: Color = Color.Unspecified,
    style: TitleBarStyle,
    controlButtonsDirection: ControlButtonsDirection = ControlButtonsDirection.Auto,
    layoutPolicy: TitleBarLayoutPolicy = TitleBarLayoutPolicy.Default,
    backgroundContent: @Composable () -> Unit = {},
    content: @Composable TitleBarScope.(DecoratedWindowState) -> Unit = {},
) {
    val linuxStyle = createLinuxTitleBarStyle(style)
    val resolvedControlButtonsDirection = controlButtonsDirection.resolve()

    val linuxButtonLayout = rememberLinuxButtonLayout()
    val windowControlsSide = if (linuxButtonLayout.controlsOnRight) WindowControlsSide.End else WindowControlsSide.Start
    // Holds the time of the previous primary press in milliseconds, and starts at 0 so the first
    // press gives a huge gap that never counts as a double click.
    var lastPress = 0L
    val viewConfig = LocalViewConfiguration.current
    CompositionLocalProvider(LocalWindowControlsSide provides windowControlsSide) {
        val modifier = modifier.onPointerEvent(PointerEventType.Press, PointerEventPass.Main) {
            // Presses already consumed by children, such as control buttons, neither drag nor
            // toggle.
            if (currentEvent.button == PointerButton.Primary && currentEvent.changes.any { !it.isConsumed }) {
                JBR.getWindowMove()?.startMovingTogetherWithMouse(window, MouseEvent.BUTTON1)

                val doubleClickMinTime = viewConfig.doubleTapMinTimeMillis
                val doubleClickInterval = viewConfig.doubleTapTimeoutMillis
                val currentTime = System.currentTimeMillis()
                val timeDiff = currentTime - lastPress
                // For example, with an allowed range of 40 to 300 ms, presses 200 ms apart toggle,
                // while presses 20 ms or 400 ms apart do not.
                if (timeDiff in doubleClickMinTime ..doubleClickInterval) {
                    if (state.isMaximized) {
                        window.extendedState = Frame.NORMAL
                    } else {
                        // A window that is not resizable is never maximized here, but it can still
                        // be restored.
                        if (window.isResizable) {
                            window.extendedState = Frame.MAXIMIZED_BOTH
                        }
                    }
                }
                // This is updated after every primary press, so a third quick press can toggle
                // again.
                lastPress = System.currentTimeMillis()
            }
        }
        TitleBarImpl(
            modifier,
            gradientStartColor,
            backgroundContent = backgroundContent,
            applyTitleBar = { _, _ ->
                kdePaddingForButtonLayout()
            },
            style = linuxStyle,
            controlButtonsDirection = resolvedControlButtonsDirection,
            layoutPolicy = layoutPolicy,
            buttons = {
                WindowControlArea(this@TitleBarImpl, window, it, linuxStyle)
                content(it)
            }
        )
    }
}
