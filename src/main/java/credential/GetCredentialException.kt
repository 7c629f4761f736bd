package credential

/**
 * The base type for any exception arising during get credential operations.
 *
 * @property type the string name of the exception type.
 * @property errorMessage the error message to send to the developer. It will
 * be `null` if no message is available.
 */
public abstract class GetCredentialException(
    private val type: String,
    private val errorMessage: CharSequence?,
) : Exception(errorMessage?.toString())
