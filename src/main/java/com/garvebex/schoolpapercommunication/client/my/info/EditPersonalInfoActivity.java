/*
 * Lets the user view the stored student name, school and avatar, replace the avatar, and upload
 * it. A new image comes back from one of three launched activities: CameraCutActivity, the system
 * camera or a content picker. onActivityResult stores its path in imgPath and, for the camera and
 * picker cases, sends MyHandler a message so that compressImage rewrites the image.
 * submitUserInfoData reads imgPath and posts it with the student and school IDs as a multipart
 * form. On a success code it saves the returned avatar value, sets the result and posts a
 * HeadEvent. imgPath is the state shared along this whole path, so each new pick replaces the
 * previous one.
 */
package com.garvebex.schoolpapercommunication.client.my.info;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;
import com.garvebex.schoolpapercommunication.bean.CommonResult;
import com.garvebex.schoolpapercommunication.client.my.info.camera.CameraCutActivity;
import com.garvebex.schoolpapercommunication.event.HeadEvent;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.StaticFileName;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.AvaterUtil;
import com.garvebex.schoolpapercommunication.util.Bitmaputil;
import com.garvebex.schoolpapercommunication.util.BusUtil;
import com.garvebex.schoolpapercommunication.util.DialogSelectImage;
import com.garvebex.schoolpapercommunication.util.FileUtil;
import com.garvebex.schoolpapercommunication.util.GetPathFromUri4kitkat;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.util.SingUtil;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements the dialog listener so that the chooser's imgClick choice comes back to this
 * activity.
 */
public class EditPersonalInfoActivity extends BActivity implements DialogSelectImage.onDialogSelectImgListener {
    private final String TAG = EditPersonalInfoActivity.class.getSimpleName();
    Context mContext;
    @BindView(R.id.hv_edit_student_information)
    HeadView headView;
    @BindView(R.id.info_student_name)
    TextView userName;
    @BindView(R.id.info_student_school)
    TextView userSchool;
    @BindView(R.id.info_student_avatar)
    ImageView userAvatar;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: 1 for the
     * system camera, 2 for the content picker, 3 for CameraCutActivity. Code 2 is never compared
     * directly; any result other than 1 or 3 takes the picker branch.
     */
    private final static int MERCHANT_DETAIL_CAMERA = 1;
    private final static int MERCHANT_DETAIL_PHOTOGRAPH = 2;
    private final static int MERCHANT_CUT_CAMERA = 3;

    /**
     * Path of the image to upload; it stays null until a result arrives, and submitUserInfoData
     * refuses to send while it is null. For the system camera it is set before launching, so the
     * result handler can find the file.
     */
    private String imgPath = null;
    /**
     * Directory handed to CameraCutActivity as the ImageDir extra; it is only written here, never
     * read back.
     */
    private String tempImgPath = null;
    private DialogSelectImage selectImageDialog = null;
    private ProgressDialog progressDialog;
    /**
     * Created in initView on the main thread, so the compression it triggers runs on the main
     * looper.
     */
    private Handler handlerImageCompression = null;
    /**
     * 动态权限
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code matched in onRequestPermissionsResult; the two permissions above are requested
     * as a pair, and both must be granted before the editor opens.
     */
    int PERMISSION_CAMERA = 321;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_info);
        AppManager.getInstance().addActivity(this);
        mContext = this;
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because initView uses the bound headView and
        // userAvatar.
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_personal_info;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

    }

    private void initView() {
        handlerImageCompression = new MyHandler(this);
        selectImageDialog = new DialogSelectImage(this);
        selectImageDialog.setImgListener(this);
        // 点击头像选择拍照或相册
        userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImageDialog.show();
            }
        });
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交数据……");
        progressDialog.setCanceledOnTouchOutside(false);
        // Position 1 from the header closes the screen without uploading; any other position
        // triggers submission.
        headView.setDefaultValue(1, "编辑学生信息", "提交", new HeadViewClickCallback() {
            @Override
            public void onClickBack(int position) {
                if (position == 1) {
                    finish();
                } else {
                    submitUserInfoData();
                }
            }
        });

        setUserInformation();

    }

    /**
     * 设置用户信息
     */
    private void setUserInformation() {
        // Each value defaults to an empty string when nothing has been stored, so the views show
        // blanks instead of failing.
        String user_shared_avatar = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_AVATAR, "");
        String user_shared_name = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_NAME, "");
        String user_shared_school = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_NAME, "");
        Log.e("UserInfo","用户头像："+user_shared_avatar);

        AvaterUtil.loadHead(this,userAvatar,user_shared_avatar);
        userName.setText(user_shared_name);
        userSchool.setText(user_shared_school);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.info_update_student_avatar_btn})
    public void onClickMethod(View view) {
        switch (view.getId()) {
            case R.id.info_update_student_avatar_btn:// 拍照
                // Below Android M there are no runtime permissions, so the editor opens directly;
                // on M and above both the camera grant and the storage grant are checked first.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, CameraCutActivity.class);
                        // A directory path is fetched on every launch and sent as ImageDir;
                        // CameraCutActivity later returns the final file path as ImagePath.
                        tempImgPath = FileUtil.creatRootLogFile(StaticFileName.IMAGE_DIR);
                        intent.putExtra("ImageDir", tempImgPath);
                        startActivityForResult(intent, MERCHANT_CUT_CAMERA);
                    } else {
                        // The launch then happens in onRequestPermissionsResult once both grants
                        // arrive.
                        ActivityCompat.requestPermissions(this, permissions, PERMISSION_CAMERA);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CameraCutActivity.class);
                    tempImgPath = FileUtil.creatRootLogFile(StaticFileName.IMAGE_DIR);
                    intent.putExtra("ImageDir", tempImgPath);
                    startActivityForResult(intent, MERCHANT_CUT_CAMERA);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CAMERA && Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (grantResults.length > 0) {
                // The flag stays true only if every entry in grantResults is granted; the first
                // denial stops the loop.
                boolean hasPermissionDismiss = true;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        hasPermissionDismiss = false;
                        break;
                    }
                }
                if (!hasPermissionDismiss) {//如果没有获取相应权限
                    // After a denial the request is repeated only if the system says a rationale
                    // should be shown for either permission; otherwise the method returns without
                    // launching anything.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])) {
                        ActivityCompat.requestPermissions(this, permissions, PERMISSION_CAMERA);
                    }
                } else {
                    // Same launch as in onClickMethod, reached once every requested permission is
                    // granted.
                    Intent intent = new Intent();
                    intent.setClass(mContext, CameraCutActivity.class);
                    tempImgPath = FileUtil.creatRootLogFile(StaticFileName.IMAGE_DIR);
                    intent.putExtra("ImageDir", tempImgPath);
                    startActivityForResult(intent, MERCHANT_CUT_CAMERA);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser dialog is closed on every return, including cancellations, so it does not
        // stay over the preview.
        if (selectImageDialog != null && selectImageDialog.isShowing()) {
            selectImageDialog.dismiss();
        }

        // Cancelled or failed results leave imgPath and the preview unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == MERCHANT_CUT_CAMERA) {
                if (data != null) {
                    // The cropped image is shown as it is; no compression message is sent on this
                    // path.
                    imgPath = data.getStringExtra("ImagePath");
                    AvaterUtil.loadHead(this, userAvatar, "file://" + imgPath);
                }
            } else if (requestCode == MERCHANT_DETAIL_CAMERA) {
                // imgPath was set in cameraClick before the camera started; message 0 makes
                // compressImage overwrite that same file.
                if (imgPath != null) {
                    AvaterUtil.loadHead(this, userAvatar, "file://" + imgPath);
                    if (handlerImageCompression != null) {
                        handlerImageCompression.sendEmptyMessage(0);
                    }
                }
            } else {
                // Every other request code, in practice the picker's 2, arrives here. The content
                // Uri is resolved to a file path, and message 1 makes compressImage write a copy
                // and point imgPath at it.
                Uri uri = data.getData();
                if (uri != null) {
                    imgPath = GetPathFromUri4kitkat.getPath(this, uri);
                    Log.e("UserInfo", "获取的本地图片url :" + imgPath);
                    AvaterUtil.loadHead(this, userAvatar, "file://" + imgPath);
                    if (handlerImageCompression != null) {
                        handlerImageCompression.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    /**
     * 拍照
     */
    private void cameraClick() {
        // Without mounted external storage, a toast is shown and the camera is not started.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            // The file name is the current time in milliseconds, for example 1700000000000.jpg, so
            // each capture gets a new file in the image directory.
            File file = new File(FileUtil.creatRootLogFile(StaticFileName.IMAGE_DIR), System.currentTimeMillis() + ".jpg");
            imgPath = file.toString();
            File imageFile = new File(imgPath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过FileProvider创建一个content类型的Uri
                Uri imageContentUri = FileProvider.getUriForFile(this, "com.garvebex.schoolpapercommunication", imageFile);
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageContentUri);
            } else {
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            }
            startActivityForResult(getImageByCamera, MERCHANT_DETAIL_CAMERA);
        } else {
            Toast.makeText(this, "请确认已经插入SD卡！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 相册选取
     */
    private void photographClick() {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, MERCHANT_DETAIL_PHOTOGRAPH);
    }


    /**
     * Callback from DialogSelectImage: item 1 starts the camera, and every other value opens the
     * picker.
     */
    @Override
    public void imgClick(int item) {
        if (item == 1) {
            cameraClick();
        } else {
            photographClick();
        }
    }

    /**
     * Called on the main thread by MyHandler with msg.what as handlerType; values other than 0 and
     * 1 do nothing. Type 0 rewrites imgPath itself at quality 100. Type 1 writes to
     * user_update.jpg in the image directory, so each gallery pick overwrites the previous copy
     * and leaves the picked file untouched. Exceptions are printed and swallowed, and imgPath
     * keeps its earlier value.
     */
    public void compressImage(int handlerType) {
        try {
            if (handlerType == 0) {
                Bitmaputil.compressImageByFile(imgPath, 1024);
                FileUtil.writeImage(Bitmaputil.compressImageByFile(imgPath, 1024), imgPath, 100);
            } else if (handlerType == 1) {
                String imgUpdatePath = "user_update.jpg";
                imgUpdatePath = new File(FileUtil.creatRootLogFile(StaticFileName.IMAGE_DIR), imgUpdatePath).toString();
                Bitmaputil.compressImageByFile(imgPath, 1024);
                FileUtil.writeImage(Bitmaputil.compressImageByFile(imgPath, 1024), imgUpdatePath, 100);
                imgPath = imgUpdatePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the current imgPath as a multipart form. Nothing is sent, and a toast is shown
     * instead, when imgPath is null, the file is missing, it cannot be opened, or it reports zero
     * available bytes.
     */
    private void submitUserInfoData() {

        final MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        if (imgPath != null) {

            File file = new File(imgPath);

            if (file.exists()) {
                // The stream is opened only to check the available bytes; try-with-resources
                // closes it before the request body reads the file again.
                try (FileInputStream fis = new FileInputStream(imgPath)) {
                    int length = fis.available();
                    if (length <= 0) {
                        Toast.makeText(mContext, "图片不能为空,请重新拍照提交.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "图片不能为空,请重新拍照提交.", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(mContext, "图片不能为空,请重新拍照提交.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The dialog is shown only after every check has passed, so the early returns never
            // leave it open.
            if (progressDialog != null) {
                progressDialog.show();
            }

            // The MIME subtype is the text after the last dot, so /dir/user_update.jpg gives
            // image/jpg. With no dot, lastIndexOf returns -1 and the whole path is used.
            String imgType = imgPath.substring(imgPath.lastIndexOf(".") + 1);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + imgType), file);
            // The single file part is named file0 and carries the file's own name.
            requestBodyBuilder.addFormDataPart("file" + 0, file.getName(), requestBody);

            HashMap<String, Object> hashMap = new HashMap<>();
            String stuid = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_STUDENT_ID, "");//学生ID
            String rcvdptid = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_ID, "");//学校ID
            hashMap.put("stuid", stuid);
            hashMap.put("rcvdptid", rcvdptid);

            Gson gson = new Gson();
            String json = gson.toJson(hashMap);
            // The token is derived from the same JSON string that is sent as the data field.
            String token = SingUtil.getToken(json);

            requestBodyBuilder.addFormDataPart("sessionId", "SESSION_ID_PLACEHOLDER");
            requestBodyBuilder.addFormDataPart("token", token);
            requestBodyBuilder.addFormDataPart("type", "Android-ParentInfo");
            requestBodyBuilder.addFormDataPart("data", json);

            // Connecting times out after 15 seconds and each write after 20 seconds; the read
            // timeout keeps the OkHttp default.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .writeTimeout(20L, TimeUnit.SECONDS);
            OkHttpClient okHttpClient = builder.build();

            Request request = new Request.Builder()
                    .url("http://upload.example:8089/web_api/MobileTeacher/ImgUpdate")
                    .post(requestBodyBuilder.build())
                    .build();

            // enqueue runs the call on OkHttp's background threads, so both callbacks run off the
            // main thread and send their toasts through runOnUiThread.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EditPersonalInfoActivity.this, "上传失败请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                    });

                    Log.e("UserInfoUpdateActivity:", "上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The body is read once as a string; a body that is not JSON leaves common
                    // null and takes the failure branch.
                    String result = response.body().string();

                    Log.e(TAG, result);
                    Gson gson = new Gson();
                    CommonResult common = null;
                    try {
                        common = gson.fromJson(result, CommonResult.class);
                    } catch (JsonSyntaxException e) {
                        // 应答不是JSON时按上传失败处理
                    }
                    // Success requires the parsed code to equal CommonValue.SUCCESS; the result
                    // field then supplies the new avatar value that is stored and broadcast.
                    if (common != null && TextUtils.equals(common.getCode(), CommonValue.SUCCESS)) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Toast.makeText(EditPersonalInfoActivity.this, "上传成功！", Toast.LENGTH_SHORT).show();
                            }
                        });

                        // 存储用户头像路径至sharePreference
                        SharePrefUtil.writeStringMethod(UserShared.FILE_NAME, UserShared.USER_AVATAR, common.getResult());
                        // Result code 300 goes back to any caller that started this screen for a
                        // result.
                        setResult(300);
                        Log.i(TAG, "onResponse: 照片上传成功");
                        //刷新个人信息界面
                        HeadEvent headEvent = new HeadEvent();
                        headEvent.setHeadUrl(common.getResult());
                        // The HeadEvent lets subscribed screens such as PersonalInfoActivity
                        // reload the avatar from the returned value.
                        BusUtil.post(headEvent);
                        Log.e("UserInfoUpdateActivity:", "上传照片成功：response = " + result);
                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Toast.makeText(EditPersonalInfoActivity.this, "上传失败请重试!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    // Any HTTP response, successful or not, closes the screen; only onFailure
                    // keeps it open for another try.
                    finish();

                }
            });

        } else {

            // Reached when no image has been chosen since the screen opened.
            Toast.makeText(mContext, "图片不能为空,请重新拍照提交.", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Passes compression requests to the activity through a WeakReference; the message's what
     * value selects the compressImage mode.
     */
    private static class MyHandler extends Handler {

        private WeakReference<EditPersonalInfoActivity> mActivity;
        private EditPersonalInfoActivity activity;

        MyHandler(EditPersonalInfoActivity activity) {
            super();
            this.activity = activity;
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity == null){
                mActivity = new WeakReference<>(activity);
            }
            // When the activity is no longer reachable, the message is dropped.
            if (mActivity.get() != null) {
                mActivity.get().compressImage(msg.what);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending compression messages are removed, so compressImage is not called after the
        // activity is destroyed.
        handlerImageCompression.removeCallbacksAndMessages(null);

    }
}
