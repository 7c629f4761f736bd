package credential

/**
 * An exception thrown when the get credential operation is interrupted.
 */
public class GetCredentialInterruptedException(
    errorMessage: CharSequence?,
) : GetCredentialException(
    "android.credentials.GetCredentialException.TYPE_INTERRUPTED",
    errorMessage,
) {
    /**
     * An empty companion, so extensions can be declared on the class name.
     */
    public companion object
}
