/*
 * Starts a Compose application with one DecoratedWindow whose bar shows the window title centred
 * in the style's content colour, with a line below it saying whether the window is maximized; both
 * bar variants share the same title lambda.
 */
package dev.obriria.window.example

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.*
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.window.application
import dev.obriria.window.*
import dev.obriria.window.styling.LocalTitleBarStyle

fun main(args: Array<String>) = application {
    DecoratedWindow(::exitApplication, title = "Title bar example") {
        val style = LocalTitleBarStyle.current
        val title: @Composable TitleBarScope.(DecoratedWindowState) -> Unit = {
            BasicText(window.title, Modifier.align(Alignment.CenterHorizontally), style = TextStyle(style.colors.content))
        }
        Column {
            // The bar is chosen from the arguments alone, so a "windows" argument gives the
            // Windows bar on any host.
            if ("windows" in args) WindowsTitleBar(content = title) else LinuxTitleBar(style = style, content = title)
            BasicText("Maximized: ${state.isMaximized}")
        }
    }
}
