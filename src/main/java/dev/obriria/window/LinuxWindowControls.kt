/*
 * Draws the Linux bar's own control buttons as text labels in a row on one edge and acts on the
 * AWT frame directly: it minimizes through state, maximizes or restores through extendedState, and
 * closes through a synthetic WINDOW_CLOSING event. Unset button colours are derived from
 * background and content first.
 */
package dev.obriria.window

import androidx.compose.foundation.*
import androidx.compose.foundation.interaction.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.graphics.*
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import dev.obriria.window.styling.TitleBarStyle
import java.awt.Frame
import java.awt.event.WindowEvent

/** Fills in the control buttons' colours from the background. */
internal fun createLinuxTitleBarStyle(style: TitleBarStyle): TitleBarStyle = with(style.colors) {
    // Only Unspecified colours are replaced, so any colour the caller set wins; 0.15 lands 15% of
    // the way from background to content, and the close hover colour lies 30% of the way from red
    // toward background.
    style.copy(
        colors = copy(
            controlButton = controlButton.takeOrElse { lerp(background, content, 0.15f) },
            controlButtonHovered = controlButtonHovered.takeOrElse { lerp(background, content, 0.35f) },
            closeButtonHovered = closeButtonHovered.takeOrElse { lerp(Color.Red, background, 0.3f) },
        )
    )
}

/**
 * An unset variable becomes empty and gets no padding; any value containing KDE gets 4dp on each
 * side.
 */
internal fun kdePaddingForButtonLayout(): PaddingValues =
    if (System.getenv("XDG_CURRENT_DESKTOP").orEmpty().contains("KDE")) PaddingValues(horizontal = 4.dp) else PaddingValues()

/** Minimize, Maximize or Restore, and Close, on the side that [LocalWindowControlsSide] names. */
@Composable
internal fun WindowControlArea(titleBarScope: TitleBarScope, window: Frame, state: DecoratedWindowState, style: TitleBarStyle) =
    with(titleBarScope) {
        // AbsoluteAlignment ignores layout direction, so Start means the left edge even in
        // right-to-left layouts.
        val onLeft = LocalWindowControlsSide.current == WindowControlsSide.Start
        Row(Modifier.align(if (onLeft) AbsoluteAlignment.Left else AbsoluteAlignment.Right), Arrangement.spacedBy(1.dp)) {
            ControlButton("Minimize", style.colors.controlButtonHovered, style) { window.state = Frame.ICONIFIED }
            // Shown while maximized even when not resizable, so such a window can still be
            // restored.
            if (state.isMaximized || window.isResizable) {
                ControlButton(if (state.isMaximized) "Restore" else "Maximize", style.colors.controlButtonHovered, style) {
                    window.extendedState = if (state.isMaximized) Frame.NORMAL else Frame.MAXIMIZED_BOTH
                }
            }
            ControlButton("Close", style.colors.closeButtonHovered, style) {
                // Goes through the frame's WINDOW_CLOSING listeners, as a close from the window
                // manager would, instead of disposing the frame here.
                window.dispatchEvent(WindowEvent(window, WindowEvent.WINDOW_CLOSING))
            }
        }
    }

@Composable
private fun ControlButton(text: String, hoveredColor: Color, style: TitleBarStyle, onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val hovered by interactionSource.collectIsHoveredAsState()
    BasicText(
        text,
        Modifier.clickable(interactionSource, null, onClick = onClick)
            .background(if (hovered) hoveredColor else style.colors.controlButton).padding(12.dp, 10.dp),
        TextStyle(style.colors.content),
    )
}
