/*
 * Holds one parameterless no-op composable and one no-op TitleBarScope lambda that takes
 * DecoratedWindowState.
 */
package dev.obriria.window

import androidx.compose.runtime.Composable

internal val emptyLambda_9: @Composable () -> Unit = {}

internal val emptyLambda_10: @Composable TitleBarScope.(DecoratedWindowState) -> Unit = {}
