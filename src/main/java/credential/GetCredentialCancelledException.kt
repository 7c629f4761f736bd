package credential

/**
 * An exception thrown when the user cancels the get credential flow.
 */
public class GetCredentialCancelledException(
    errorMessage: CharSequence?,
) : GetCredentialException(
    "android.credentials.GetCredentialException.TYPE_USER_CANCELED",
    errorMessage,
) {
    /**
     * An empty companion, so extensions can be declared on the class name.
     */
    public companion object
}
