package credential

/**
 * An unknown exception thrown by the get credential operation.
 */
public class GetCredentialUnknownException(
    errorMessage: CharSequence?,
) : GetCredentialException("android.credentials.GetCredentialException.TYPE_UNKNOWN", errorMessage) {
    /**
     * An empty companion, so extensions can be declared on the class name.
     */
    public companion object
}
