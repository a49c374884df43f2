package unnamed

class ReasonedException(
    val reason: String,
    val title: String?,
    override val message: String?,
    /** The captcha that the service asks for, with REASON_CAPTCHA. */
    val captchaChallenge: String? = null,
) : Exception(message) {
    /**
     * An empty companion object lets extension functions be declared on the class itself.
     */
    companion object
}
