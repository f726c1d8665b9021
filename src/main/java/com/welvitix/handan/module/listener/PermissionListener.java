package com.welvitix.handan.module.listener;

import android.Manifest;
import android.view.View;

/**
 * A runtime permission request for one feature. BaseActivity.checkMyPermission asks for getPers()
 * and calls onClick(null) once they are granted, which runs onPermissionClick.
 */
public abstract class PermissionListener implements View.OnClickListener {
    public static final int CAMERA = 1;
    public static final int PHOTO = 2;

    private final int type;

    public PermissionListener(int type) {
        this.type = type;
    }

    public String[] getPers() {
        if (type == CAMERA) {
            return new String[]{Manifest.permission.CAMERA};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public String getPerName() {
        return type == CAMERA ? "相机" : "相册";
    }

    /**
     * The feature cannot work without the permission, so a denial leads to the settings prompt.
     */
    public boolean isNeedHas() {
        return true;
    }

    @Override
    public void onClick(View v) {
        onPermissionClick();
    }

    public abstract void onPermissionClick();
}
