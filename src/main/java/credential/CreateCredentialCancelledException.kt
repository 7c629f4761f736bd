package credential

/**
 * An exception thrown when the user cancels the create credential flow.
 */
class CreateCredentialCancelledException(
    message: CharSequence?,
) : CreateCredentialException(
    "android.credentials.CreateCredentialException.TYPE_USER_CANCELED",
    message,
) {
    /**
     * An empty companion, so extensions can be declared on the class name.
     */
    companion object
}
