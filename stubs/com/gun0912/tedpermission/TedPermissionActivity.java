// Stands in for TedPermission's own asking screen (com.gun0912.tedpermission, not served): a
// see-through activity that asks the system for the permissions and reports to the listener.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

public class TedPermissionActivity extends Activity {
    static PermissionListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra("permissions"), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        final PermissionListener told = listener;
        if (denied.isEmpty()) {
            finish();
            told.onPermissionGranted();
            return;
        }
        // The dialog shows even when no denied message was set; TedPermission itself reports the
        // denial at once, with no dialog, when that message is empty.
        new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra("deniedMessage"))
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                        told.onPermissionDenied(denied);
                    }
                })
                .show();
    }
}
