/*
 * While composed, installs one app-wide AWT mouse listener. For events over the window's content
 * pane, it tells the custom title bar whether the point is client area. Disposal, or a new window
 * or bar, removes the listener.
 */
package dev.obriria.window.utils

import androidx.compose.runtime.*
import androidx.compose.ui.window.FrameWindowScope
import com.jetbrains.WindowDecorations
import java.awt.*
import java.awt.event.*
import javax.swing.SwingUtilities

/** Tells [customTitleBar] whether each mouse event is client area: outside the bar. */
@Composable
fun FrameWindowScope.WindowMouseEventEffect(customTitleBar: WindowDecorations.CustomTitleBar) = DisposableEffect(window, customTitleBar) {
    val pane = window.contentPane
    val listener = AWTEventListener { event ->
        val mouse = event as MouseEvent
        if (SwingUtilities.isDescendingFrom(mouse.component, pane)) {
            val point = SwingUtilities.convertPoint(mouse.component, mouse.point, pane)
            // Example: with bar height 40, pane width 800 and right inset 138, a point at (700,
            // 10) counts as client because 700 ≥ 662, while (300, 10) does not.
            customTitleBar.forceHitTest(
                point.y >= customTitleBar.height ||
                    point.x < customTitleBar.leftInset ||
                    point.x >= pane.width - customTitleBar.rightInset
            )
        }
    }
    val toolkit = Toolkit.getDefaultToolkit()
    toolkit.addAWTEventListener(listener, AWTEvent.MOUSE_EVENT_MASK or AWTEvent.MOUSE_MOTION_EVENT_MASK)
    onDispose { toolkit.removeAWTEventListener(listener) }
}
