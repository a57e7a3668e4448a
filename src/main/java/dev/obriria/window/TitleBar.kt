/*
 * Lays out a title bar as a full-width box of the style's height, filled with a solid or gradient
 * brush. backgroundContent goes underneath, and above it is a padded inner box where buttons and
 * content are stacked. Both get one shared TitleBarScope and the current DecoratedWindowState.
 */
package dev.obriria.window

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.graphics.*
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.*
import dev.obriria.window.styling.TitleBarStyle

/** A child places itself at the bar's start, centre or end. */
interface TitleBarScope {
    /**
     * Filling the width first and then wrapping lets each child align within the whole bar, so a
     * centred title stays centred whatever sits beside it.
     */
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = fillMaxWidth().wrapContentWidth(alignment)
}

private val titleBarScope = object : TitleBarScope {}

enum class WindowControlsSide { Start, End }

val LocalWindowControlsSide = staticCompositionLocalOf { WindowControlsSide.End }

enum class ControlButtonsDirection {
    Auto;

    @Composable
    fun resolve(): LayoutDirection = LocalLayoutDirection.current
}

enum class TitleBarLayoutPolicy { Default }

@Composable
internal fun AwtDecoratedWindowScope.TitleBarImpl(
    modifier: Modifier,
    gradientStartColor: Color,
    style: TitleBarStyle,
    controlButtonsDirection: LayoutDirection,
    layoutPolicy: TitleBarLayoutPolicy,
    applyTitleBar: (Dp, DecoratedWindowState) -> PaddingValues,
    backgroundContent: @Composable () -> Unit,
    buttons: @Composable TitleBarScope.(DecoratedWindowState) -> Unit = emptyLambda_2,
    content: @Composable TitleBarScope.(DecoratedWindowState) -> Unit = emptyLambda_4,
) {
    val background = style.colors.background
    // An Unspecified start colour gives a plain fill; otherwise the gradient runs from that colour
    // on the left to the background.
    val brush = if (gradientStartColor.isSpecified) {
        Brush.horizontalGradient(listOf(gradientStartColor, background))
    } else {
        SolidColor(background)
    }
    Box(modifier.background(brush).fillMaxWidth().height(style.height)) {
        backgroundContent()
        Box(Modifier.fillMaxSize().padding(applyTitleBar(style.height, state)), Alignment.CenterStart) {
            // Only the buttons see controlButtonsDirection; content keeps the surrounding layout
            // direction, and because it is drawn later it sits above the buttons.
            CompositionLocalProvider(LocalLayoutDirection provides controlButtonsDirection) {
                titleBarScope.buttons(state)
            }
            titleBarScope.content(state)
        }
    }
}
