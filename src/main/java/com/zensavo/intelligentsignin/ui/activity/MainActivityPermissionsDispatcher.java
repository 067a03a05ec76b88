/*
 * Runs MainActivity.initApplication only once the storage-write and phone-state permissions are
 * both held. If both are already granted, it calls straight through. Otherwise it saves the call's
 * arguments in a static pending request and asks the system for both permissions. The result for
 * request code 0 then either replays the saved call or reports denial through StorageDenied, and
 * clears the pending request in either case.
 */
package com.zensavo.intelligentsignin.ui.activity;

import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_INITAPPLICATION = 0;

  private static final String[] PERMISSION_INITAPPLICATION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

  /**
   * Static, so only one pending request exists at a time; a second request made before the result
   * arrives overwrites the first.
   */
  private static GrantableRequest PENDING_INITAPPLICATION;

  private MainActivityPermissionsDispatcher() {
  }

  static void initApplicationWithPermissionCheck(MainActivity target, Bundle savedInstanceState) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITAPPLICATION)) {
      target.initApplication(savedInstanceState);
    } else {
      PENDING_INITAPPLICATION = new MainActivityInitApplicationPermissionRequest(target, savedInstanceState);
      ActivityCompat.requestPermissions(target, PERMISSION_INITAPPLICATION, REQUEST_INITAPPLICATION);
    }
  }

  /**
   * Only request code 0 is handled and any other code is ignored. verifyPermissions judges all
   * results together, so a single denied permission routes to StorageDenied.
   */
  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITAPPLICATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_INITAPPLICATION != null) {
            PENDING_INITAPPLICATION.grant();
        }
      } else {
          target.StorageDenied();
      }
      PENDING_INITAPPLICATION = null;
        break;
      default:
        break;
    }
  }

  private static final class MainActivityInitApplicationPermissionRequest implements GrantableRequest {
    /**
     * Weak, so a pending request held in the static field does not keep a finished activity alive;
     * each callback does nothing once the activity has been collected.
     */
    private final WeakReference<MainActivity> weakTarget;

    private final Bundle savedInstanceState;

    private MainActivityInitApplicationPermissionRequest(MainActivity target, Bundle savedInstanceState) {
      this.weakTarget = new WeakReference<MainActivity>(target);
      this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_INITAPPLICATION, REQUEST_INITAPPLICATION);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.StorageDenied();
    }

    @Override
    public void grant() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.initApplication(savedInstanceState);
    }
  }
}
