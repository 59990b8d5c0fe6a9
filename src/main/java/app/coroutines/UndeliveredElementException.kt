package app.coroutines

/** Thrown when the handler for an undelivered element fails; [cause] is the handler's failure. */
class UndeliveredElementException(message: String, cause: Throwable) : RuntimeException(message, cause)
