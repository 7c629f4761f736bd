package credential

/**
 * An exception thrown when no credentials were returned from the get credential operation.
 */
public class GetCredentialNoCredentialException(
    errorMessage: CharSequence?,
) : GetCredentialException(
    "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL",
    errorMessage,
) {
    /**
     * An empty companion, so extensions can be declared on the class name.
     */
    public companion object
}
