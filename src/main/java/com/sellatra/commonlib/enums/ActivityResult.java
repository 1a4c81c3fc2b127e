/*
 * Request codes 0–4 for camera capture, cropping, file or image picking, and storage permission
 * requests.
 */
package com.sellatra.commonlib.enums;

public interface ActivityResult {
    int CROP_PHOTO_ACTIVITY_REQUEST = 0; // 摄像头打开后拍照并裁剪
    int CAMERA_ACTIVITY_RESULT = 1; // 摄像头打开后拍照并返回Result
    int SELECT_FILE_ACTIVITY_RESULT = 2; // 选择照片的结果
    int REQUEST_IMAGE = 3; // 图片选择
    int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 4; //读写权限
}
