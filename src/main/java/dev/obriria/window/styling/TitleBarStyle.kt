/*
 * Holds a title bar's colours and height, plus the default style that LocalTitleBarStyle gives
 * where no provider sets one; the Linux bar fills in any Unspecified button colours.
 */
package dev.obriria.window.styling

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.*

/** The control buttons' colours are only drawn by the Linux bar. */
data class TitleBarColors(
    val background: Color,
    val content: Color,
    val controlButton: Color = Color.Unspecified,
    val controlButtonHovered: Color = Color.Unspecified,
    val closeButtonHovered: Color = Color.Unspecified,
)

data class TitleBarStyle(val colors: TitleBarColors, val height: Dp = 40.dp)

val LocalTitleBarStyle = staticCompositionLocalOf {
    TitleBarStyle(TitleBarColors(background = Color(0xFF2B2D30), content = Color(0xFFDFE1E5)))
}
