package dev.obriria.window.internal

import androidx.compose.ui.graphics.*

internal fun isDark(color: Color): Boolean = color.luminance() < 0.5f
