/*
 * Reads the installed app's version code and name from the package manager through the application
 * context, and records in preferences that the news for the current version code has been shown.
 */
package com.pelreria.util;

import android.content.pm.PackageManager;

import com.pelreria.PelreriaApplication;
import com.pelreria.data.manager.PreferencesManager;

import logging.Logger;

public final class AppVersion {

  public static final AppVersion INSTANCE = new AppVersion();

  private AppVersion() {}

  /**
   * Returns -1 when the package lookup throws NameNotFoundException; the name lookup below falls
   * back to "1.0.0" the same way.
   */
  public final int getVersionCode() {
    int versionCode = -1;
    try {
      versionCode = PelreriaApplication.Companion.getAppContext().getPackageManager().getPackageInfo(PelreriaApplication.Companion.getAppContext().getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionCode;
  }

  public final String getVersionName() {
    String versionName = "1.0.0";
    try {
      versionName = PelreriaApplication.Companion.getAppContext().getPackageManager().getPackageInfo(PelreriaApplication.Companion.getAppContext().getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionName;
  }

  /**
   * Stores true under a key built from the code, so code 42 gives "version_42" and a failed lookup
   * writes "version_-1".
   */
  public final void markVersionNewsShown() {
    int versionCode = getVersionCode();
       Logger.INSTANCE.info("SHOW NEWS mark version version_" + versionCode);
    PreferencesManager.INSTANCE.putBoolean("version_"+versionCode, true);
  }
}
