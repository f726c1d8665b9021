// Stand-in for PictureSelector 2.x (com.luck.picture.lib), only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

/** Opens the system picker; its result Intent (data or clipData URIs) becomes a list of LocalMedia. */
public final class PictureSelector {

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        if (activity != null) {
            PictureSelectionConfig.getInstance().appContext = activity.getApplicationContext();
        }
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    Activity getActivity() {
        return mActivity;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        Context context = config.appContext;
        for (Uri uri : uris) {
            if (result.size() >= config.maxSelectNum) {
                break;
            }
            String path = PictureFileUtils.getPath(context, uri);
            if (path == null) {
                continue;
            }
            String compressPath = config.isCompress ? PictureFileUtils.compress(context, path, config.compressMaxKB) : path;
            int[] size = PictureFileUtils.size(compressPath);
            result.add(new LocalMedia(path, compressPath, path, size[0], size[1]));
        }
        return result;
    }
}
