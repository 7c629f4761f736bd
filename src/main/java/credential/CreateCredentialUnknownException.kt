package credential

/**
 * An unknown exception thrown by the create credential operation.
 */
class CreateCredentialUnknownException(
    message: CharSequence?,
) : CreateCredentialException("android.credentials.CreateCredentialException.TYPE_UNKNOWN", message) {
    /**
     * An empty companion, so extensions can be declared on the class name.
     */
    companion object
}
