/*
 * Decides which side the window controls go on from GNOME's button-layout string, read through
 * gsettings once per composition.
 */
package dev.obriria.window.utils.linux

import androidx.compose.runtime.*

/** The controls are on the left where `close` stands before the ':', as in `close,minimize:appmenu`. */
class LinuxButtonLayout(buttonLayout: String) {
    // For "'close,minimize:appmenu'" close is at 1 and ':' at 15, which gives false; an empty
    // string or one without ':' gives an empty range and therefore true.
    val controlsOnRight = buttonLayout.indexOf("close") !in 0 until buttonLayout.indexOf(':')
}

/** GNOME's, read once; empty where it can't be read. */
@Composable
fun rememberLinuxButtonLayout(): LinuxButtonLayout = remember {
    LinuxButtonLayout(
        runCatching {
            ProcessBuilder("gsettings", "get", "org.gnome.desktop.wm.preferences", "button-layout")
                .start().inputStream.bufferedReader().readText()
        }.getOrDefault("")
    )
}
