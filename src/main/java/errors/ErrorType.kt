package errors

/** What kind of failure a request ended in. */
enum class ErrorType { NETWORK, SERVER, UNKNOWN }
