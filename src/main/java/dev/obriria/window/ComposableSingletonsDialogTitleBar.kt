/*
 * Holds two no-op composable lambdas with a TitleBarScope receiver and a DecoratedDialogState
 * argument, each created once.
 */
package dev.obriria.window

import androidx.compose.runtime.Composable

internal val emptyDialogLambda_1: @Composable TitleBarScope.(DecoratedDialogState) -> Unit = {}

internal val emptyDialogLambda_2: @Composable TitleBarScope.(DecoratedDialogState) -> Unit = {}
