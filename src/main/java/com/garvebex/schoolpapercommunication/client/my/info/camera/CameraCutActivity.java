/*
 * Runs a full-screen portrait camera with a centred mask frame, takes a JPEG and returns a cropped
 * portrait photo written by FileUtil.saveBitmap to the location passed in the "ImageDir" extra.
 * onResume opens the rear camera and starts the preview, the surface callbacks restart or release
 * it, and onPause and onDestroy release it, leaving mCamera null whenever no camera is held. The
 * on-screen mask and the crop are sized from the same 180 by 252 dp box, with the crop scaled from
 * screen pixels to photo pixels. The picture callback rotates the photo, crops the centre, shrinks
 * it to 295 by 413, saves it and finishes with the file path.
 */
package com.garvebex.schoolpapercommunication.client.my.info.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.util.FileUtil;
import com.garvebex.schoolpapercommunication.view.cameracut.DisplayUtil;
import com.garvebex.schoolpapercommunication.view.cameracut.HelpUtil;
import com.garvebex.schoolpapercommunication.view.cameracut.ImageUtil;
import com.garvebex.schoolpapercommunication.view.cameracut.MaskView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CameraCutActivity extends Activity implements View.OnClickListener, SurfaceHolder.Callback {
    private final String TAG = CameraCutActivity.class.getSimpleName();
    private SurfaceView surfaceSv;
    /**
     * Set in initData and not cleared afterwards, so onResume may pass it to setStartPreview
     * whenever it opens a camera.
     */
    private SurfaceHolder mHolder = null;
    /**
     * Null whenever no camera is held; onResume opens one only in that case, and releaseCamera
     * sets it back to null.
     */
    private Camera mCamera;

    MaskView maskView = null;
    private int cameraPosition = 1;//0代表前置摄像头，1代表后置摄像头
    String imagePath;
    /**
     * Crop size in photo pixels, computed on the capture click just before takePicture so the
     * picture callback can read it.
     */
    Point rectPictureSize = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera_cut);

        Intent intent = getIntent();
        // Without the extra the activity finishes at once and never registers the surface
        // callback.
        if (intent.hasExtra("ImageDir")) {
            imagePath = intent.getStringExtra("ImageDir");

            initView();
            initData();
        } else {
            finish();
        }
    }

    private void initView() {
        int numberOfCameras = Camera.getNumberOfCameras();
        Button switchCameraBtn = findViewById(R.id.switch_camera_btn);
        Button captureBtn = findViewById(R.id.capture_btn);
        LinearLayout lLayout_switch_camera = findViewById(R.id.ll_switch_camera);
        surfaceSv = findViewById(R.id.id_area_sv);

        //如果大于一个摄像头，则显示切换按钮切换
        if (numberOfCameras > 1) {
            lLayout_switch_camera.setVisibility(View.VISIBLE);
        }

        switchCameraBtn.setOnClickListener(this);
        captureBtn.setOnClickListener(this);
        maskView = findViewById(R.id.view_mask);
    }


    protected void initData() {
        mHolder = surfaceSv.getHolder();
        // Registering the callback lets surfaceCreated, surfaceChanged and surfaceDestroyed drive
        // the preview for this holder.
        mHolder.addCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // check camera
        if (checkCameraHardware(this) && (mCamera == null)) {
            mCamera = getCamera();

            // check SurfaceHolder
            if (mHolder != null) {
                setStartPreview(mCamera, mHolder);

                if (maskView != null) {
                    // 1.4 is the height-to-width ratio of the saved 295 by 413 image (295 × 1.4 =
                    // 413), so the mask has the same shape as the output.
                    float cameraScale = 1.4f;
                    //设置中间截取区域，和图像的尺寸比例要相同，295:413
                    int recW = DisplayUtil.dip2px(this,180);
                    int recH = DisplayUtil.dip2px(this,180*cameraScale);
                    Rect centerRect = createCenterScreenRect(recW, recH);
                    maskView.setCenterRect(centerRect);
                }
            }
        }
    }


    private Camera getCamera() {
        Camera camera;
        try {
            // Camera.open() with no index opens the first rear-facing camera; on any exception the
            // activity finishes and null is returned, which setStartPreview only logs.
            camera = Camera.open();
            if (camera == null) {
                finish();
            }
            Camera.Parameters cameraParam = camera.getParameters();
            modifyPictureSize(cameraParam);//修改尺寸
            cameraParam.setPictureFormat(ImageFormat.JPEG);//设置照片格式
            cameraParam.setJpegQuality(90);//设置照片质量
            if (cameraParam.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                cameraParam.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);//聚焦模式
            }
            camera.setParameters(cameraParam);
            camera.cancelAutoFocus();
            cameraPosition = 1;//Camera.open()打开的是后置摄像头
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
            camera = null;
            Log.e(TAG, "Camera is not available (in use or does not exist)");
            finish();
        }
        return camera;
    }


    private void modifyPictureSize(Camera.Parameters cameraParam) {
        Camera.Size defaultSize = cameraParam.getPictureSize();
        List<Camera.Size> sizeList = new ArrayList();
        sizeList = cameraParam.getSupportedPictureSizes();//获取手机支持的所有尺寸

        int sizeNum = sizeList.size();
        // Either branch sets the middle entry of the supported list, index sizeNum / 2 (index 5 of
        // 10 sizes), so the default size does not change the outcome; an empty list makes get
        // throw, which both callers catch.
        if ((defaultSize.width > sizeList.get(sizeNum / 2).width) && (defaultSize.height > sizeList.get(sizeNum / 2).height)) {//此处默认情况下是获取比较居中的尺寸，便于自由操作
            cameraParam.setPictureSize(sizeList.get(sizeNum / 2).width, sizeList.get(sizeNum / 2).height);
        } else {
            cameraParam.setPictureSize(sizeList.get(sizeNum / 2).width, sizeList.get(sizeNum / 2).height);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Releasing here gives up the camera while paused; onResume reopens it because mCamera is
        // then null.
        releaseCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseCamera();
    }

    private void releaseCamera() {
        // The null check makes repeat calls from onPause, surfaceDestroyed and onDestroy do
        // nothing once the camera is gone.
        if (mCamera != null) {
            try {
                // The callback and preview are stopped before release, since a released Camera
                // object may no longer be used.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View v) {
        //切换摄像头
        if (v.getId() == R.id.switch_camera_btn) {
            int cameraCount = 0;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            cameraCount = Camera.getNumberOfCameras();
            // Scans for the first camera facing the other way from cameraPosition; the current
            // camera is released only when such a match is found, and the loop breaks after one
            // switch, so a device with cameras of a single facing keeps its camera.
            for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                Camera.getCameraInfo(camIdx, cameraInfo);

                if (cameraPosition == 1) {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {//后置切换前置

                        // The current camera is released before the other is opened, since opening
                        // a camera that is still held fails.
                        releaseCamera();
                        try {
                            mCamera = Camera.open(camIdx);
                            if (mCamera == null) {
                                finish();
                            }

                            Camera.Parameters cameraParam = mCamera.getParameters();
                            modifyPictureSize(cameraParam);
                            cameraParam.setPictureFormat(ImageFormat.JPEG);
                            mCamera.setParameters(cameraParam);
                            setStartPreview(mCamera, mHolder);
                            mCamera.cancelAutoFocus();

                            // cameraPosition changes only after the new camera is previewing, so a
                            // failed switch never flips it; the catch releases the camera and
                            // finishes instead.
                            cameraPosition = 0;
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            releaseCamera();
                            finish();
                            break;
                        }
                    }
                } else {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {//前置切换后置

                        releaseCamera();
                        try {
                            mCamera = Camera.open(camIdx);
                            if (mCamera == null) {
                                finish();
                            }

                            Camera.Parameters cameraParam = mCamera.getParameters();
                            modifyPictureSize(cameraParam);
                            cameraParam.setPictureFormat(ImageFormat.JPEG);
                            if (cameraParam.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                                cameraParam.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                            }
                            mCamera.setParameters(cameraParam);
                            setStartPreview(mCamera, mHolder);
                            mCamera.cancelAutoFocus();

                            cameraPosition = 1;
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            releaseCamera();
                            finish();
                            break;
                        }
                    }
                }
            }
        }

        //拍照
        if (v.getId() == R.id.capture_btn) {
            // With no camera held, the capture click does nothing.
            if (mCamera != null) {
                // set Camera parameters
                mCamera.setDisplayOrientation(90);///旋转摄影头预览角度

                //获取保存图片的方形参考尺寸，相对于预览空间小，要等比例放大一下
                float cameraScale = 1.4f;
                //设置中间截取区域和图像的尺寸比例要相同，295:413
                int recW = DisplayUtil.dip2px(this,180);
                int recH = DisplayUtil.dip2px(this,180*cameraScale);
                // Must be computed before takePicture because the callback crops with it; it reads
                // the current camera's picture size.
                rectPictureSize = createCenterPictureRect(recW, recH);

                try {
                    // The JPEG bytes arrive in picture; the null first two arguments skip the
                    // shutter and raw callbacks.
                    mCamera.takePicture(null, null, picture);
                } catch (Exception e) {
                    e.printStackTrace();
                    releaseCamera();
                    finish();
                }
            }
        }
    }


    /**
     * Scales the screen box to photo pixels, swapping picture width and height because the photo
     * is rotated to portrait before cropping. Example: screen 1080 by 1920, picture 1920 by 1080
     * and a 540 by 756 px box give wSavePicture 1080, hSavePicture 1920, both rates 1.0 and a 540
     * by 756 result.
     */
    private Point createCenterPictureRect(int w, int h) {
        int wScreen = DisplayUtil.getScreenMetrics(this).x;
        int hScreen = DisplayUtil.getScreenMetrics(this).y;
        int wSavePicture = mCamera.getParameters().getPictureSize().height;
        int hSavePicture = mCamera.getParameters().getPictureSize().width;
        //照片宽度和屏幕宽度的比例关系,竖屏的情况下
        float wRate = (float) (wSavePicture) / wScreen;
        //照片高度和屏幕高度的比例关系
        float hRate = (float) (hSavePicture) / hScreen;

        //输出打印下尺寸信息
        Log.e(TAG, "wScreen" + wScreen);
        Log.e(TAG, "hScreen" + hScreen);
        Log.e(TAG, "wSavePicture" + wSavePicture);
        Log.e(TAG, "hSavePicture" + hSavePicture);

        //根据比例和之前计算的屏幕框的宽度高度，来求得要在照片上截取的区域的宽高
        int wRectPicture = (int) (w * wRate);
        int hRectPicture = (int) (h * hRate);

        return new Point(wRectPicture, hRectPicture);
    }


    /**
     * Runs after takePicture with the JPEG bytes and, unless the crop throws, ends the activity
     * through returnResult, with or without a decoded bitmap.
     */
    Camera.PictureCallback picture = new Camera.PictureCallback() {//拍照的回调函数

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.i(TAG, "myJpegCallback:onPictureTaken...");
            Log.e(TAG, "data.length:" + data.length);
            Bitmap b = null;
            if (data != null) {
                b = BitmapFactory.decodeByteArray(data, 0, data.length);//data是字节数据，将其解析成位图
                // The preview is stopped after capture because the activity finishes right after.
                mCamera.stopPreview();//拍完照后停止预览
            }

            File pictureFile = null;
            if (b != null) {
                Bitmap rotaBitmap = null;
                // The front camera's image turns -90 degrees and the rear camera's image 90
                // degrees, matching the 90-degree preview set in setStartPreview.
                if (cameraPosition == 0) {
                    rotaBitmap = ImageUtil.getRotateBitmap(b, -90f);
                } else {
                    rotaBitmap = ImageUtil.getRotateBitmap(b, 90f);
                }

                Log.e(TAG, "rotaBitmap.getWidth():" + rotaBitmap.getWidth());
                Log.e(TAG, "rectPictureSize.x:" + rectPictureSize.x);
                Log.e(TAG, "rotaBitmap.getHeight():" + rotaBitmap.getHeight());
                Log.e(TAG, "rectPictureSize.y:" + rectPictureSize.y);

                //截取中间部分保存图片
                int x = rotaBitmap.getWidth() / 2 - rectPictureSize.x / 2;
                int y = rotaBitmap.getHeight() / 2 - rectPictureSize.y / 2;
                Bitmap rectBitmap = Bitmap.createBitmap(rotaBitmap, x, y, rectPictureSize.x, rectPictureSize.y);

                // extractThumbnail scales and centre-crops to exactly 295 by 413, whose 1 to 1.4
                // ratio matches the crop.
                Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(rectBitmap, 295, 413);

                // The returned file, possibly null, decides success or failure in returnResult.
                pictureFile = FileUtil.saveBitmap(thumbBitmap, imagePath);

                //释放图片
                if (!rotaBitmap.isRecycled()) {
                    rotaBitmap.recycle();
                }
                if (!rectBitmap.isRecycled()) {
                    rectBitmap.recycle();
                }
                if (!thumbBitmap.isRecycled()) {
                    thumbBitmap.recycle();
                }
            }

            // Returns the saved file path under "ImagePath" with RESULT_OK, or without a file shows
            // the failure and leaves the result cancelled, and finishes the activity.
            returnResult(pictureFile);

            //释放图片
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
    };


    //Called immediately after the surface is first created
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Starts the preview once the surface exists; with a null mCamera setStartPreview only
        // logs.
        setStartPreview(mCamera, mHolder);
    }

    //Called immediately after any structural changes (format or size) have been made to the surface.
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (mHolder.getSurface() == null) {  // preview surface does not exist
            return;
        }
        try {// stop preview before making changes
            // The preview is stopped before the display is reset; the empty catch ignores a
            // preview that was not running or a null camera.
            mCamera.stopPreview();
        } catch (Exception e) {
        }

        setStartPreview(mCamera, mHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera cannot keep previewing on a destroyed surface, so it is released here as
        // well; onResume reopens it.
        releaseCamera();

        surfaceSv = null;
    }


    /**
     * Create a File for saving an image or video
     */
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyCameraApp");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = HelpUtil.getDateFormatString(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".png");
        } else {
            return null;
        }

        return mediaFile;
    }


    // Check Camera Hardware: True:Yes False:No
    private boolean checkCameraHardware(Context context) {
        // FEATURE_CAMERA reports a camera facing away from the screen.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on the device
            return false;
        }
    }


    private void returnResult(File mediaFile) {
        Intent intent = new Intent();
        if (mediaFile != null) {
            intent.putExtra("ImagePath", mediaFile.getPath());
            this.setResult(RESULT_OK, intent);
        } else {
            Toast.makeText(this, "拍照失败，请重新拍照", Toast.LENGTH_SHORT).show();
        }
        finish();
    }


    private static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * Called after each open, switch, surface creation and surface change; the fixed 90 degrees
     * assumes a portrait screen, and setPreviewDisplay must come before startPreview.
     */
    private void setStartPreview(Camera camera, SurfaceHolder holder) {
        try {
            if (camera != null) {
                //旋转设置预览方向
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } else {
                Log.d(TAG, "camera is null");
            }
        } catch (IOException e) {
            Log.d(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }


    //输入中间框的长宽尺寸，返回截图框的坐标，单位：px
    private Rect createCenterScreenRect(int w, int h) {
        // Centres the box on the screen: a 1080 by 1920 screen with a 540 by 756 box gives (270,
        // 582) to (810, 1338), the same frame the capture crop takes when both scale rates are
        // 1.0.
        int x1 = DisplayUtil.getScreenMetrics(this).x / 2 - w / 2;
        int y1 = DisplayUtil.getScreenMetrics(this).y / 2 - h / 2;
        int x2 = x1 + w;
        int y2 = y1 + h;
        return new Rect(x1, y1, x2, y2);
    }
}
