package unnamed

/** The certificate transparency library's types under the names that callers use. */
typealias HostResult = com.appmattus.certificatetransparency.VerificationResult

typealias CertificateCache = com.appmattus.certificatetransparency.cache.AndroidDiskCache
