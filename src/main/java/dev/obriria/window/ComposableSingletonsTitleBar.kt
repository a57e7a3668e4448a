/*
 * Holds four no-op composable lambdas, two without parameters and two with a TitleBarScope
 * receiver taking DecoratedWindowState, each created once.
 */
package dev.obriria.window

import androidx.compose.runtime.Composable

internal val emptyLambda_1: @Composable () -> Unit = {}

internal val emptyLambda_2: @Composable TitleBarScope.(DecoratedWindowState) -> Unit = {}

internal val emptyLambda_3: @Composable () -> Unit = {}

internal val emptyLambda_4: @Composable TitleBarScope.(DecoratedWindowState) -> Unit = {}
