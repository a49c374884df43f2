package unnamed

/** Symbol that is printed in angle brackets */
class BracketedSymbol(val symbol: String) {
    /**
     * For example, a symbol of "x" prints as <x>.
     */
    override fun toString(): String = "<$symbol>"
}
