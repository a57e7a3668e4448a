/*
 * Draws a Compose title bar on Windows that is backed by a JetBrains Runtime custom title bar. One
 * native title bar object is created, wired to the window's mouse events, and set up from the
 * resolved control-button direction and the style's background. TitleBarImpl receives a callback
 * that configures that object, installs it on the window and turns its native insets into absolute
 * padding.
 */
package dev.obriria.window

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.jetbrains.JBR

import dev.obriria.window.internal.isDark
import dev.obriria.window.styling.LocalTitleBarStyle
import dev.obriria.window.styling.TitleBarStyle
import dev.obriria.window.utils.WindowMouseEventEffect

/** Composable window title bar for Windows (Compose-drawn title bar). */
@Composable
fun AwtDecoratedWindowScope.WindowsTitleBar(
    modifier: Modifier = Modifier,
    gradientStartColor: Color = Color.Unspecified,
    style: TitleBarStyle = LocalTitleBarStyle.current,
    controlButtonsDirection: ControlButtonsDirection = ControlButtonsDirection.Auto,
    layoutPolicy: TitleBarLayoutPolicy = TitleBarLayoutPolicy.Default,
    backgroundContent: @Composable () -> Unit = {},
    content: @Composable TitleBarScope.(DecoratedWindowState) -> Unit = {},
) {
    // Remembering the object keeps a single native title bar across recompositions, so the mouse
    // effect and the apply callback both act on the same instance.
    val customTitleBar = remember { JBR.getWindowDecorations().createCustomTitleBar() }
    WindowMouseEventEffect(customTitleBar)
    val controlsDirection = controlButtonsDirection.resolve()
    // For example, when Auto resolves to Rtl, the layout is reversed and the controls sit on the
    // Start side.
    val reverseLayout = controlsDirection == LayoutDirection.Rtl

    val windowControlsSide =
        if (reverseLayout) WindowControlsSide.Start else WindowControlsSide.End

    // Descendants read the controls side from this local instead of working out the direction
    // again.
    CompositionLocalProvider(LocalWindowControlsSide provides windowControlsSide) {
        // The apply callback is remembered on the bar, direction, style and scope, so it is
        // rebuilt only when one of these changes.
        TitleBarImpl(
            modifier = modifier,
            gradientStartColor = gradientStartColor,
            style = style,
            controlButtonsDirection = controlsDirection,
            layoutPolicy = layoutPolicy,
            applyTitleBar = remember(customTitleBar, reverseLayout, style, this@WindowsTitleBar) {
                { height, _ ->
                    customTitleBar.putProperty("controls.rtl", reverseLayout)
                    // Only the height's numeric value is used, and the callback's second parameter
                    // is ignored.
                    customTitleBar.height = height.value
                    // The dark flag is derived from the style's background colour.
                    customTitleBar.putProperty(
                        "controls.dark",
                        isDark(style.colors.background)
                    )
                    // This call must come after the properties are set, because the insets read
                    // next depend on the applied bar.
                    JBR.getWindowDecorations().setCustomTitleBar(window, customTitleBar)
                    // Insets are read after the bar is applied and become left and right padding.
                    PaddingValues.Absolute(
                        left = customTitleBar.leftInset.dp,
                        right = customTitleBar.rightInset.dp,
                    )
                }
            },
            backgroundContent = {
                Spacer(Modifier.fillMaxSize())
                backgroundContent()
            },
            content = content,
        )
    }
}
