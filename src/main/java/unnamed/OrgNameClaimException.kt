package unnamed

class OrgNameClaimException :
    DataLoadException("Organization Name (org_name) claim must be a string present in the ID token") {
    /**
     * Prints the parent class name, so logs show this as a DataLoadException.
     */
    override fun toString() = "${this::class.java.superclass.name}: $message"

    companion object
}
