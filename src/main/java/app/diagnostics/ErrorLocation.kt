/*
 * Pairs a position with the path of the file containing it.
 */
package app.diagnostics

import kotlin.reflect.jvm.internal.impl.incremental.components.Position

interface ErrorLocation {
    val position: Position
    val filePath: String
}
