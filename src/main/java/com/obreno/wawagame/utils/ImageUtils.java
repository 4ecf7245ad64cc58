/*
 * Lets a Cocos game pick an avatar image from the gallery or the camera, shrink it, optionally
 * crop it, and receive the resulting file path as an event. chooseImage parses the JSON request
 * into the shared static imgAction, then starts the album or camera activity. The host activity
 * must forward its results to onActivityResult, which routes each request code to a handler that
 * writes a compressed JPEG and, after 1.5 s on the main thread, calls onAvatarCrop. onAvatarCrop
 * emits imgAction.eventName with the path and then clears imgAction. The crop flag chosen at
 * launch and the one used when the result arrives both come from isCrop(), so imgAction must stay
 * the same across that round trip.
 */
package com.obreno.wawagame.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.obreno.wawagame.config.SDKConst;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class ImageUtils {

    private static final String TAG = ImageUtils.class.getSimpleName() + "...";
    private static final String MIME_IMAGE = "image/*";
    private static final String DestFile = "ww_uploadhead.png";
    private static final String CameralFile = "original_cameral.png";
    private static final String DestFile_Crop = "ww_uploadhead_crop.jpg";
    private static final String CameralFile_Crop = "original_cameral_crop.png";
    /**
     * Compressed results are written under this directory, while the camera's raw capture and the
     * crop output go under externalFilePath.
     */
    private static final String writablePath = StorageUtils.getWritablePath();
    private static final String externalFilePath = StorageUtils.getExternalFilePath();
    private static Handler handler;
    /**
     * Set by chooseImage and cleared by onAvatarCrop. The result handlers read it through
     * isCrop(), so a result arriving while it is null would fail there.
     */
    private static ImageAction imgAction;
    /**
     * The only request codes onActivityResult accepts; any other code is left for other handlers.
     */
    private static Set<SDKConst.RequestCodeEnum> trustCodes;

    static {
        trustCodes = new HashSet<SDKConst.RequestCodeEnum>();
        trustCodes.add(SDKConst.RequestCodeEnum.REQUEST_ALBUM);
        trustCodes.add(SDKConst.RequestCodeEnum.REQUEST_CAMERA);
        trustCodes.add(SDKConst.RequestCodeEnum.REQUEST_CROP);
    }

    /**
     * Reads the optional keys "action", "crop" and "eventName". A missing key keeps the field
     * default: 0 for numbers and null for eventName. Malformed JSON is only printed, so an action
     * is still returned and, with action 0, matches neither album nor camera.
     */
    private static ImageAction buildParam(String params) {
        ImageAction action = new ImageAction();
        try {
            JSONObject jsonObject = new JSONObject(params);
            if (jsonObject.has("action")) {
                action.action = jsonObject.getInt("action");
            }
            if (jsonObject.has("crop")) {
                action.crop = jsonObject.getInt("crop");
            }
            if (jsonObject.has("eventName")) {
                action.eventName = jsonObject.getString("eventName");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        action.crop = 0;
        return action;
    }

    /**
     * Returns true when the album or camera flow was started or is waiting on a permission
     * request. It returns false when the action is unknown or the device has no camera. When
     * checkAndRequestPermissions returns false, nothing opens here, yet the method still returns
     * true.
     */
    public static boolean chooseImage(String jsonParam) {
        imgAction = buildParam(jsonParam);
        log("choosImage action=" + imgAction);
        Activity activity = PhoneUtils.getActivity();
        if (imgAction.isOpenAlbum()) {
            openAlbum(activity);
            return true;
        } else if (imgAction.isOpenCameral()) {
            boolean result = true;
            PermissionManager permissionManager = PermissionManager.getInstance();
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            int requestCode = SDKConst.RequestCodeEnum.CAMERA.code();
            boolean checkAndRequest = permissionManager.checkAndRequestPermissions(activity, requestCode, permissions);
            if (checkAndRequest) {
                boolean hasCameraFeature = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
                if (hasCameraFeature) {
                    openCamera(activity);
                } else {
                    result = false;
                    log("picPictureFromCamera 调相机失败hasCameraFeature=" + hasCameraFeature);
                }
            }
            return result;
        }
        return false;
    }

    private static void openAlbum(final Activity activity) {
        final SDKConst.RequestCodeEnum requestCode = SDKConst.RequestCodeEnum.REQUEST_ALBUM;
        // Starting another activity is done on the UI thread, so the method can be called from any
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(MIME_IMAGE);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MIME_IMAGE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivityForResult(intent, requestCode.code());
            }
        });
    }

    /**
     * The camera app writes the full-size photo into a fresh empty file passed as EXTRA_OUTPUT.
     * onImageFromCamera later finds that photo by the same file-name choice.
     */
    private static void openCamera(final Activity activity) {
        boolean isCrop = isCrop();
        final SDKConst.RequestCodeEnum requestCode = SDKConst.RequestCodeEnum.REQUEST_CAMERA;
        final String fileName = isCrop ? CameralFile_Crop : CameralFile;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                File original = new File(externalFilePath, fileName);
                try {
                    if (!original.getParentFile().exists()) {
                        original.getParentFile().mkdirs();
                    }
                    if (original.exists()) {
                        original.delete();
                    }
                    original.createNewFile();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                try {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // A content URI from the FileProvider is used instead of a file URI so the
                    // camera app can be granted access to the app-owned file.
                    Uri cameraUri = FileProviderUtils.getUriForFile(activity, original);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    activity.startActivityForResult(intent, requestCode.code());
                } catch (Throwable throwable) {
                    log("openCamera调相机失败" + throwable);
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Crop is used only when requested with crop == 1 and the device runs below Android 11 (API
     * 30).
     */
    private static boolean isCrop() {
        return imgAction.crop == 1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
    }

    /**
     * The album result is a content URI. The image is decoded through a file descriptor, scaled so
     * its longer side is at most about 1024 px, saved as a JPEG, and then either cropped or
     * reported.
     */
    private static void onImageFromAlbum(Activity activity, Intent data) {
        boolean isCrop = isCrop();
        log("onImageFromAlbum crop=" + isCrop + ",SDK_INT=" + Build.VERSION.SDK_INT);
        if (data == null || data.getData() == null) {
            return;
        }
        final String fileName = isCrop ? DestFile_Crop : DestFile;
        log("onImageFromAlbum开始从相册获取图片");
        Bitmap bitmap = null;
        try {
            ContentResolver contentResolver = activity.getContentResolver();
            ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(data.getData(), "r");
            bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor());
            descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        log("onPictureFromAlbum bitmap=" + bitmap);
        if (bitmap != null) {
            float realWidth = bitmap.getWidth();
            float realHeight = bitmap.getHeight();
            // Integer step factor, for example 3000x2000 gives 3000/1024 = 2.93, truncated to 2,
            // so the output is 1500x1000. An 800x600 image gives 0, which becomes 1 and leaves the
            // size unchanged.
            int scale = (int) (Math.max(realWidth, realHeight) / 1024);
            scale = scale <= 0 ? 1 : scale;

            int desWidth = (int) (realWidth / scale);
            int desHeight = (int) (realHeight / scale);

            File destFile = new File(writablePath, fileName);
            compress(bitmap, desWidth, desHeight, destFile);

            final File imageFile = new File(writablePath, fileName);
            if (isCrop) {
                cropPhoto(activity, imageFile);
            } else {
                // Reports the path 1500 ms later on the main looper, and only if the file was
                // actually written.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (imageFile.exists()) {
                            onAvatarCrop(imageFile.getAbsolutePath());
                        }
                    }
                }, 1500);
            }
        }
    }

    //从拍照返回
    private static void onImageFromCamera(Activity activity, Intent data) {
        // The data intent is not read, because the photo was written to the file passed as
        // EXTRA_OUTPUT when the camera opened.
        boolean isCrop = isCrop();
        log("onPictureFromCamera crop=" + isCrop + ",SDK_INT=" + Build.VERSION.SDK_INT);
        final String destFileName = isCrop ? DestFile_Crop : DestFile;
        final String orginalFileName = isCrop ? CameralFile_Crop : CameralFile;
        File original = new File(externalFilePath, orginalFileName);
        if (!original.exists()) {
            log("onPictureFromCamera：图片不存在");
            return;
        }
        if (isCrop) {
            cropPhoto(activity, original);
        } else {
            File destFile = new File(writablePath, destFileName);
            compressCameralImage(original.getAbsolutePath(), destFile);
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    File file = new File(writablePath, destFileName);
                    if (file.exists()) {
                        onAvatarCrop(file.getAbsolutePath());
                    }
                }
            }, 1500);
        }
    }

    /**
     * The crop activity wrote its result to externalFilePath/DestFile_Crop, the same file
     * cropPhoto named as its output.
     */
    private static void onImageFromCrop() {
        log("onHeadFromCrop开始压缩裁剪后的图片22");
        final File cropFile = new File(externalFilePath, DestFile_Crop);
        log("路径：" + cropFile.getAbsolutePath() + ",exists=" + cropFile.exists());
        if (cropFile.exists()) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onAvatarCrop(cropFile.getAbsolutePath());
                }
            }, 1500);
        } else {
            log("剪裁的图片不存在");
        }
    }

    /**
     * Ends one pick flow: imgAction is cleared even when emitting fails, so a later result without
     * a new chooseImage finds it null.
     */
    private static void onAvatarCrop(String imgPath) {
        log("onAvatarCrop avatarPath=" + imgPath + ",imgAction=" + imgAction);
        if (imgAction != null) {
            try {
                PhoneUtils.emitEventToCocos(imgAction.eventName, imgPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        imgAction = null;
    }

    /**
     * Decodes in two passes. The first pass, with inJustDecodeBounds, reads only the dimensions
     * and returns no bitmap. The second pass decodes with inSampleSize set to the same truncated
     * factor used for album images.
     */
    private static void compressCameralImage(String strPath, File destFile) {
        log("compressImage:srcPath=" + strPath + ",destFile=" + destFile);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(strPath, options);
        if (bitmap == null) {
            log("bitmap为空");
        }
        float realWidth = options.outWidth;
        float realHeight = options.outHeight;
        int scale = (int) (Math.max(realWidth, realHeight) / 1024);
        scale = scale <= 0 ? 1 : scale;
        // The decoder rounds inSampleSize down to a power of two. For example, 4000x3000 gives a
        // scale of 3, decodes at 2000x1500, and compress then resizes it to 1333x1000.
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(strPath, options);
        log("compressPicture realWidth=" + realWidth + ",realHeight=" + realHeight + ",scale=" + scale + ",bitmap=" + bitmap);
        if (bitmap != null) {
            int desWidth = (int) (realWidth / scale);
            int desHeight = (int) (realHeight / scale);
            compress(bitmap, desWidth, desHeight, destFile);
            log("compressPicture desWidth:" + desWidth
                    + ",desHeight:" + desHeight
                    + ",bitmap.realWidth:" + bitmap.getWidth()
                    + ",bitmap.realHeight :" + bitmap.getHeight());
        }
    }

    /**
     * The width and height are the target size, not the source size. The bitmap is resized with
     * filtering and always written as JPEG at quality 100, overwriting destFile.
     */
    private static void compress(Bitmap bitmap, int realWidth, int realHeight, File destFile) {
        log("compress realWidth=" + realWidth +
                ",desHeight=" + realHeight +
                ",bitmap=" + bitmap);
        if (bitmap != null) {
            log("compressPicture:desWidth:" + realWidth
                    + ",desHeight:" + realHeight
                    + ",bitmap.realWidth:" + bitmap.getWidth()
                    + ",bitmap.realHeight :" + bitmap.getHeight());
            Bitmap dst = Bitmap.createScaledBitmap(bitmap, realWidth, realHeight, true);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(destFile);
                if (dst != null) {
                    dst.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (null != out) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Requests a square 1:1 crop at 320x320 from the system crop activity. The input is passed as
     * a FileProvider URI and the output as a file URI in externalFilePath; the result comes back
     * as REQUEST_CROP.
     */
    public static void cropPhoto(Activity activity, File file) {
        Uri fromUri = FileProviderUtils.getUriForFile(activity, file);
        File cropFile = new File(externalFilePath, DestFile_Crop);
        log("cropPhoto fromUri=" + fromUri);
        log("cropPhoto Path=" + fromUri.getPath());
        log("cropPhoto authority=" + fromUri.getAuthority());
        log("cropPhoto写入路径：" + cropFile.getAbsolutePath());
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(fromUri, MIME_IMAGE);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        try {
            activity.startActivityForResult(intent, SDKConst.RequestCodeEnum.REQUEST_CROP.code());
        } catch (Throwable throwable) {
            log("cropPhoto错误:" + throwable);
            throwable.printStackTrace();
        }
        log("cropPhoto调裁剪结束");
    }

    /**
     * Created lazily and bound to the main looper, so delayed posts from any thread run on the UI
     * thread.
     */
    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Returns false for codes outside trustCodes so the caller can pass them on. A cancelled or
     * failed result is still consumed but does nothing.
     */
    public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult code=" + requestCode + ",resultCode=" + resultCode);
        SDKConst.RequestCodeEnum request = SDKConst.RequestCodeEnum.codeOf(requestCode);
        if (!trustCodes.contains(request)) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (request) {
                case REQUEST_ALBUM: {
                    onImageFromAlbum(activity, data);
                    break;
                }
                case REQUEST_CAMERA: {
                    onImageFromCamera(activity, data);
                    break;
                }
                case REQUEST_CROP: {
                    onImageFromCrop();
                    break;
                }
            }
        } else {
            if (request == SDKConst.RequestCodeEnum.REQUEST_CROP) {

            }
        }
        // Any code that reaches this point is in trustCodes, so this returns true.
        return trustCodes.contains(request);
    }

    /**
     * Holds the parsed chooseImage request, including the event name used to send the final path
     * back.
     */
    private static class ImageAction {
        private int action; //1相册，2相机
        private int crop;// 0不裁剪，1裁剪 Android系统大于 11时，系统自带裁剪失效
        private String eventName; //回调函数Id

        @Override
        public String toString() {
            return "ImageAction{" +
                    "action=" + action +
                    ", crop=" + crop +
                    ", eventName=" + eventName +
                    '}';
        }

        public boolean isOpenCameral() {
            return action == 2;
        }

        public boolean isOpenAlbum() {
            return action == 1;
        }
    }

    private static void log(String msg) {
        LogWawa.i(TAG + msg);
    }
}
