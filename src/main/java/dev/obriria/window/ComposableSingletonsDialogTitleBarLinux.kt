/*
 * Holds one no-op composable lambda with a TitleBarScope receiver that takes DecoratedDialogState.
 */
package dev.obriria.window

import androidx.compose.runtime.Composable

internal val emptyDialogLambda_3: @Composable TitleBarScope.(DecoratedDialogState) -> Unit = {}
