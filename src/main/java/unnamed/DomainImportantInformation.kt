package unnamed

/**
 * The name the payment options response maps its important information to: the same value as
 * [ImportantInformation2].
 */
typealias DomainImportantInformation = ImportantInformation2
