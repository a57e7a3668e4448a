/*
 * Drives real windows with an AWT Robot. Each test launches a DecoratedWindow in its own
 * application and waits for the AWT frame. It then either clicks the Linux bar and checks maximize
 * state and position, or reads the Windows bar setup from the JBR decorations registry. The
 * button-layout test needs no window.
 */
package dev.obriria.window

import androidx.compose.foundation.layout.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.*
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.*
import androidx.compose.ui.window.launchApplication
import com.jetbrains.JBR
import dev.obriria.window.styling.*
import dev.obriria.window.utils.linux.LinuxButtonLayout
import java.awt.*
import java.awt.event.InputEvent
import java.util.concurrent.*
import kotlin.test.*
import kotlinx.coroutines.GlobalScope

class TitleBarsTest {
    private val robot = Robot()

    /** A window manager on the display maximizes. */
    private fun withWindow(content: @Composable AwtDecoratedWindowScope.() -> Unit, test: (ComposeWindow) -> Unit) {
        val window = CompletableFuture<ComposeWindow>()
        // The future is completed from inside the content, so the first composition completes it
        // and later completions are ignored.
        val application = GlobalScope.launchApplication {
            DecoratedWindow(::exitApplication) {
                content()
                window.complete(this.window)
            }
        }
        try {
            // Waits up to 10 seconds for the window and then a second for it to settle; on a
            // timeout, get throws before the test body runs.
            test(window.get(10, TimeUnit.SECONDS).also { Thread.sleep(1000) })
        } finally {
            // Cancelling ends the application even when the test throws, so a failed test leaves
            // no window open.
            application.cancel()
        }
    }

    /**
     * Polls up to 20 times at 100 ms intervals, so it returns true as soon as the frame is
     * maximized but takes the full two seconds to return false.
     */
    private fun ComposeWindow.waitForMaximized() = (1..20).any { Thread.sleep(100); extendedState == Frame.MAXIMIZED_BOTH }

    /** Two presses at [x] in the bar, [gapMillis] apart, each released [dragBy] pixels lower. */
    private fun ComposeWindow.doubleClick(gapMillis: Long, x: Int = 100, dragBy: Int = 0) = repeat(2) {
        if (it == 1) Thread.sleep(gapMillis)
        // 20 pixels below the window's top, inside the bar.
        robot.mouseMove(locationOnScreen.x + x, locationOnScreen.y + 20)
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK)
        robot.mouseMove(locationOnScreen.x + x, locationOnScreen.y + 20 + dragBy)
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK)
        robot.waitForIdle()
    }

    @Test
    fun doubleClickOnLinuxBarMaximizesAndRestores() = withWindow({ LinuxTitleBar(style = LocalTitleBarStyle.current) }) {
        it.doubleClick(120)
        assertTrue(it.waitForMaximized())
        it.doubleClick(120)
        assertFalse(it.waitForMaximized())
    }

    @Test
    fun linuxBarPressesThatNeitherMoveNorMaximize() = withWindow({ LinuxTitleBar(style = LocalTitleBarStyle.current) }) {
        val location = it.location
        fun assertUnchanged() {
            assertFalse(it.waitForMaximized())
            assertEquals(location, it.location)
        }
        // On Minimize, dragged off it so that it is no click.
        it.doubleClick(120, x = it.width - 200, dragBy = 100)
        assertUnchanged()
        // A 1000 ms gap makes two single presses rather than a double-click.
        it.doubleClick(1000)
        assertUnchanged()
        // With resizing off, a double-click must not maximize.
        it.isResizable = false
        it.doubleClick(120)
        assertUnchanged()
    }

    @Test
    fun linuxControlsSideReadFromButtonLayout() {
        assertTrue(LinuxButtonLayout("'appmenu:minimize,maximize,close'").controlsOnRight)
        assertFalse(LinuxButtonLayout("'close,minimize,maximize:appmenu'").controlsOnRight)
    }

    private fun assertWindowsTitleBar(background: Color, direction: LayoutDirection, dark: Boolean, side: WindowControlsSide) {
        var controlsSide: WindowControlsSide? = null
        var bounds = Rect.Zero
        withWindow({
            CompositionLocalProvider(LocalLayoutDirection provides direction) {
                WindowsTitleBar(style = TitleBarStyle(TitleBarColors(background, Color.Gray), 50.dp)) {
                    controlsSide = LocalWindowControlsSide.current
                    Box(Modifier.fillMaxSize().onGloballyPositioned { bounds = it.boundsInWindow() })
                }
            }
        }) {
            val bar = JBR.getWindowDecorations().titleBars.getValue(it)
            val rtl = side == WindowControlsSide.Start
            // The map must hold exactly these two keys: controls.rtl is true only when the
            // controls are on the Start side, and controls.dark follows the background.
            assertEquals(mapOf<String, Any>("controls.rtl" to rtl, "controls.dark" to dark), bar.properties)
            assertEquals(50f, bar.height)
            assertEquals(side, controlsSide)
            // The content box must span exactly the bar between the two insets, with none of it
            // under the controls.
            assertEquals(Rect(bar.leftInset, 0f, it.width - bar.rightInset, 50f), bounds)
        }
    }

    @Test
    fun windowsBarSetFromStyleWithContentOffControls() =
        assertWindowsTitleBar(Color.Black, LayoutDirection.Ltr, dark = true, WindowControlsSide.End)

    @Test
    fun windowsBarRightToLeftOnLightBackground() =
        assertWindowsTitleBar(Color.White, LayoutDirection.Rtl, dark = false, WindowControlsSide.Start)
}
