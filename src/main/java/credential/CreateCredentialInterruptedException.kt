package credential

/**
 * An exception thrown if the create credential operation is interrupted.
 */
class CreateCredentialInterruptedException(
    message: CharSequence?,
) : CreateCredentialException(
    "android.credentials.CreateCredentialException.TYPE_INTERRUPTED",
    message,
) {
    /**
     * An empty companion, so extensions can be declared on the class name.
     */
    companion object
}
