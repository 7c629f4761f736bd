package credential

/**
 * The base type for any exception arising during create credential operations.
 *
 * @property type the string name of the exception type.
 * @property errorMessage the error message, also used as the exception message.
 */
abstract class CreateCredentialException(
    private val type: String,
    private val errorMessage: CharSequence?,
) : Exception(errorMessage?.toString())
