package com.welvitix.handan.module.base;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.welvitix.handan.R;
import com.welvitix.handan.module.listener.PermissionListener;

/**
 * Base screen that can pick pictures from the album. Both pickers return to onActivityResult with
 * request code 188 (PictureConfig.CHOOSE_REQUEST).
 */
public class BasePictureActivity extends BaseActivity {

    /**
     * 单选图片并裁剪，结果用 getCutPath()
     */
    public void selectSingPic() {
        checkMyPermission(new PermissionListener(PermissionListener.PHOTO) {
            @Override
            public void onPermissionClick() {
                PictureSelector.create(BasePictureActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)// 主题样式
                        .selectionMode(1)// 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(false)// 是否显示拍照按钮
                        .enableCrop(true)// 是否裁剪
                        .compress(false)// 是否压缩
                        .maxSelectNum(1)// 最大图片选择数量
                        .glideOverride(800, 800)
                        .withAspectRatio(1, 1)// 裁剪比例
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    /**
     * 多选图片（最多9张）并压缩，结果用 getCompressPath()
     */
    public void selectMultPic() {
        checkMyPermission(new PermissionListener(PermissionListener.PHOTO) {
            @Override
            public void onPermissionClick() {
                PictureSelector.create(BasePictureActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)// 主题样式
                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(false)// 是否显示拍照按钮
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .maxSelectNum(9)// 最大图片选择数量
                        .compressMaxKB(400)
                        .compressMode(1)// 压缩模式
                        .glideOverride(800, 800)
                        .withAspectRatio(1, 1)// 裁剪比例
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }
}
