/*
 * Holds a no-op TitleBarScope lambda for dialog state, and a composable that only fills space.
 */
package dev.obriria.window

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val emptyDialogLambda_5: @Composable TitleBarScope.(DecoratedDialogState) -> Unit = {}

/**
 * Draws nothing, but the Spacer takes all the space its parent offers.
 */
internal val emptyDialogLambda_6: @Composable () -> Unit = {
  Spacer(Modifier.fillMaxSize())
}
