package unnamed

/** orbit-mvi's intent scope under its own short name, for the view models that read it unimported. */
typealias Syntax<S, SE> = org.orbitmvi.orbit.syntax.Syntax<S, SE>
