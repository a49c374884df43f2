package unnamed

/** The server error shown in a dialog, under the name the error mappers build it by. */
typealias ServerError2 = ServerErrorNew
