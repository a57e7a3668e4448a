// Stand-in for the JetBrains Runtime's API, whose jbr-api answers null off that runtime: the members called, in plain AWT.
package com.jetbrains

import java.awt.AWTEvent
import java.awt.EventQueue
import java.awt.MouseInfo
import java.awt.Toolkit
import java.awt.Window
import java.awt.event.AWTEventListener
import java.awt.event.MouseEvent
import java.util.WeakHashMap

object JBR {
    fun getWindowMove(): WindowMove? = WindowMove

    fun getWindowDecorations(): WindowDecorations = WindowDecorations
}

object WindowMove {
    /** Moves [window] with the mouse until [mouseButton] is released. */
    fun startMovingTogetherWithMouse(window: Window, mouseButton: Int) {
        val start = (EventQueue.getCurrentEvent() as? MouseEvent)?.locationOnScreen ?: MouseInfo.getPointerInfo().location
        val origin = window.location
        val toolkit = Toolkit.getDefaultToolkit()
        toolkit.addAWTEventListener(object : AWTEventListener {
            override fun eventDispatched(event: AWTEvent) {
                val mouse = event as MouseEvent
                if (mouse.id == MouseEvent.MOUSE_RELEASED && mouse.button == mouseButton) {
                    toolkit.removeAWTEventListener(this)
                } else if (mouse.id == MouseEvent.MOUSE_DRAGGED) {
                    window.setLocation(origin.x + mouse.xOnScreen - start.x, origin.y + mouse.yOnScreen - start.y)
                }
            }
        }, AWTEvent.MOUSE_EVENT_MASK or AWTEvent.MOUSE_MOTION_EVENT_MASK)
    }
}

object WindowDecorations {
    val titleBars = WeakHashMap<Window, CustomTitleBar>()

    fun createCustomTitleBar() = CustomTitleBar()

    fun setCustomTitleBar(window: Window, titleBar: CustomTitleBar) {
        titleBars[window] = titleBar
    }

    class CustomTitleBar {
        var height = 0f
        val properties = mutableMapOf<String, Any>()

        /**
         * A fixed width here, whereas the JetBrains Runtime takes both insets from the native
         * controls it draws.
         */
        private val controlsWidth = 138f
        val leftInset get() = if (properties["controls.rtl"] == true) controlsWidth else 0f
        val rightInset get() = if (properties["controls.rtl"] == true) 0f else controlsWidth

        fun putProperty(key: String, value: Any) {
            properties[key] = value
        }

        /** No native hit test here. */
        fun forceHitTest(client: Boolean) {}
    }
}
