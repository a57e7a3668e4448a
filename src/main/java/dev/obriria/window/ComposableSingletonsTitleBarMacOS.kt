/*
 * Holds one parameterless no-op composable and one no-op TitleBarScope lambda that takes
 * DecoratedWindowState.
 */
package dev.obriria.window

import androidx.compose.runtime.Composable

internal val emptyLambda_7: @Composable () -> Unit = {}

internal val emptyLambda_8: @Composable TitleBarScope.(DecoratedWindowState) -> Unit = {}
