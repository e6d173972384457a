/*
 * Click handler on the report form that checks the storage-read, document-management and camera
 * permissions before going on. If the three checks match the combination tested below, it calls
 * c.e.a.a_2.a with the activity and 0. Otherwise it requests all three permissions at once, and
 * the outcome arrives in the activity's permission-result callback.
 */
package com.school.eduschool.app;

import android.content.pm.PackageManager;
import android.view.View;

class PermissionClickListener implements android.view.View.OnClickListener {
    final ActivityAddLaporan activity;
    
    PermissionClickListener(ActivityAddLaporan activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        int readPermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.MANAGE_DOCUMENTS);
        int cameraPermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA);

        if (readPermission == PackageManager.PERMISSION_GRANTED &&
            writePermission == PackageManager.PERMISSION_DENIED &&
            cameraPermission == PackageManager.PERMISSION_GRANTED) {
            c.e.a.a_2.a(activity, 0);
        } else {
            String[] PERMISSIONS_STORAGE = {
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.MANAGE_DOCUMENTS,
                    android.Manifest.permission.CAMERA
            };
            // Request code 1 identifies this request when its result comes back to the activity.
            androidx.core.app.ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
        }
    }
}
