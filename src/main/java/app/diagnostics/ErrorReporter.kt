/*
 * Receives reports of a named symbol with its scope kind and scope at a file position, and says
 * whether reporting is enabled; NoOpErrorReporter ignores every report and always answers false.
 */
package app.diagnostics

import kotlin.reflect.jvm.internal.impl.incremental.components.Position
import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind

interface ErrorReporter {
    fun report(filePath: String, position: Position, name: String, kind: ScopeKind, scope: String)
    fun isEnabled(): Boolean

    object NoOpErrorReporter : ErrorReporter {
        override fun report(
            filePath: String,
            position: Position,
            name: String,
            kind: ScopeKind,
            scope: String
        ) {
        }

        override fun isEnabled(): Boolean = false
    }
}
