package unnamed

/** SHA-256, then Base64, as [Sha256Hasher] does it. */
class HashingHelperImpl : Sha256Hasher(), HashingHelper
