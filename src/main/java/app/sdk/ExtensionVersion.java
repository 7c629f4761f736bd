/*
 * Reports the AdServices SDK extension version, or 0 on devices below API 30.
 */
package app.sdk;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class ExtensionVersion {
   public static final ExtensionVersion INSTANCE = new ExtensionVersion();

   // Only reached on API 30 and above, where SdkExtensions exists.
   private static final class ExtensionVersionHolder {
      public static final ExtensionVersionHolder INSTANCE = new ExtensionVersionHolder();

      public final int extensionVersion() {
         return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
      }
   }

   private ExtensionVersion() {
   }

   public final int extensionVersion() {
      // Below R the conditional yields 0 and the holder class is never initialized; from R on, the
      // value comes straight from SdkExtensions.
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? ExtensionVersionHolder.INSTANCE.extensionVersion() : 0;
   }
}
