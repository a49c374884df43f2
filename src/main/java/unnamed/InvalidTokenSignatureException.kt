package unnamed

class InvalidTokenSignatureException : DataLoadException("Invalid ID token signature.") {
    /**
     * Prints the parent class name, giving "DataLoadException: Invalid ID token signature."
     */
    override fun toString(): String {
        return javaClass.superclass.name + ": " + message
    }

    companion object
}
