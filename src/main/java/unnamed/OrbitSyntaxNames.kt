package unnamed

import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

/** The orbit-mvi intent scope under the shrunk name that callers use. */
typealias sc6<S, SE> = Syntax<S, SE>

/** The orbit-mvi reducer context under the shrunk name that callers use. */
typealias jc6<S> = IntentContext<S>

/** The orbit-mvi container host under the shrunk name that callers use. */
typealias ou0<S, SE> = org.orbitmvi.orbit.ContainerHost<S, SE>

/** The orbit-mvi container under the shrunk name that callers use. */
typealias lu0<S, SE> = org.orbitmvi.orbit.Container<S, SE>
