package unnamed

/** A loyalty accounts service error that My Account explains with its own message. */
class CustomerSummaryException(val errorType: CustomerSummaryErrorCode) : Exception(errorType.codeAlias)
