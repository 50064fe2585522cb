/*
 * Full-screen camera screen that captures one face photo, shrinks it to a JPEG, asks for a remark
 * and uploads it for a staff, homeowner or temporary identity chosen by the launching intent.
 * initView reads the intent extras, checks the camera permission and creates CameraHelper, whose
 * callbacks onCameraReady and onTakePhotoFinish come back to this activity. A finished photo is
 * rotated and recompressed on a worker thread, then shown in a confirm dialog whose OK button
 * calls the presenter, which answers through the upload and delete view methods. TEXTURE_STATE
 * ties these steps together: 0 means live preview, where onResume and onPause open and close the
 * camera, and 2 means a taken photo waiting for confirmation, during which they leave the camera
 * alone.
 */
package com.garvoto.homestead.employee.mission_service.intoface;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.utils.GsonUtil;
import com.example.hxy_baseproject.utils.LogUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.FaceScoreBean;
import com.garvoto.homestead.employee.mission_service.presenter.FaceCameraPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.FaceCameraView;
import com.garvoto.homestead.employee.popupwindow.AgreementPopupWindow;
import com.garvoto.homestead.employee.popupwindow.BasePopupWindow;
import com.garvoto.homestead.employee.popupwindow.YesNoPopupWindow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Implements FaceCameraView so the presenter can report upload and delete results, and the two
 * ICamera2 listeners so CameraHelper can report a saved photo and a ready camera.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class CameraVideoActivity extends QMBaseActivity<FaceCameraPresenterImpl> implements FaceCameraView, ICamera2.TakePhotoListener, ICamera2.CameraReady {
    @Bind(R.id.video_texture)
    AutoFitTextureView videoTexture;
    @Bind(R.id.video_switch_flash)
    ImageView videoSwitchFlash;
    @Bind(R.id.video_switch_camera)
    ImageView videoSwitchCamera;
    @Bind(R.id.video_record)
    Button videoRecord;


    /**
     * Only CAMERA is listed; the permission checks and requests in this class use this one-element
     * array.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * Screen state shared by the dialog, lifecycle and upload code: 0 is live preview and 2 is a
     * taken photo awaiting confirmation; onResume and onPause touch the camera only in state 0.
     */
    public int TEXTURE_STATE = 0;
    private CameraHelper cameraHelper;

    /**
     * Target path for the next photo, reloaded from CameraHelper by initData;
     * recordVideoOrTakePhoto does nothing while it is null, and getfilePath hands it to the
     * presenter for upload.
     */
    private String mCameraPath;
    private ICamera2.CameraType mNowCameraType = ICamera2.CameraType.BACK;
    private boolean hasRecordClick = false;
    /**
     * MODE comes from the mode extra with a default of 0, and permission handling and camera open
     * and close only run when it is 0.
     */
    private int MODE;
    private int NOW_MODE;//拍视频还是拍照的mode
    /**
     * When set, the next onPause returns early without closing the camera and clears the flag, so
     * exactly one pause is skipped.
     */
    private boolean isNoPremissionPause = false;//没权限时onpause

    private TranslateAnimation mShowAction; //显示进入动画
    private static final String TAG = "CameraVideoActivity";
    private static final int ACTION_REQUEST_PERMISSIONS = 0X001;
    private static final int ACTION_REQUEST_PERMISSIONS_TO_SYS = 0X002;
    AlertDialog mDialog;
    /**
     * Identity type and ids read from the intent in initView; doUpload chooses the presenter call
     * and its arguments by identity.
     */
    private int identity;
    private int community_id;
    private int house_id;
    private int account;
    AlertDialog alertDialog;
    private Button btn_sure;

    @Override
    public int setLayoutId() {
        return R.layout.activity_camera_video;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.d("requestPermission result");
        switch (requestCode) {
            // Only the request made with ACTION_REQUEST_PERMISSIONS is handled; other request
            // codes just pass through to the superclass.
            case ACTION_REQUEST_PERMISSIONS:
                // 只有一个不允许即进入设置
                boolean isTip = true;
                // Only the first result is checked, which covers the single CAMERA entry in
                // NEEDED_PERMISSIONS.
                if (grantResults[0] != getPackageManager().PERMISSION_GRANTED) {
                    isTip = false;
                }
                if (!isTip) {
                    // shouldShowRequestPermissionRationale is false once the user has chosen not
                    // to be asked again, so this branch can only send the user to system settings,
                    // while the other branch explains and requests again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {//根据是否不再弹出提示
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                        builder2.setTitle("提示")
                                .setMessage("我们需要摄像头权限来为您拍摄人脸照片")
                                .setPositiveButton("去允许", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (mDialog != null && mDialog.isShowing()) {
                                            mDialog.dismiss();
                                            mDialog = null;
                                        }
                                        // Opens this app's details page in system settings,
                                        // addressed by a package URI built from the app's own
                                        // package name.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivityForResult(intent, ACTION_REQUEST_PERMISSIONS_TO_SYS);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Cancelling closes the screen, since initCamera refuses to open
                                // the camera without CAMERA granted.
                                mDialog.dismiss();
                                mDialog = null;
                                finish();
                            }
                        });
                        mDialog = builder2.create();
                        // An outside touch does not dismiss it, so the user has to answer with a
                        // button.
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.show();
                    } else {//需要显示权限说明时重新申请
                        AlertDialog.Builder builder = new AlertDialog.Builder(CameraVideoActivity.this);
                        builder.setTitle("拍摄人脸照片需要获取摄像头权限,点击确定重新申请")
                                .setNegativeButton("取消", (dialog, which) -> {
                                    dialog.dismiss();
                                    mDialog = null;
                                    finish();
                                });
                        builder.setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                            mDialog = null;
                            // The result comes back to this same case.
                            ActivityCompat.requestPermissions(CameraVideoActivity.this, NEEDED_PERMISSIONS, ACTION_REQUEST_PERMISSIONS);
                        });
                        // Neither back nor an outside touch dismisses it, so one of the two
                        // buttons must be pressed.
                        builder.setCancelable(false);
                        mDialog = builder.show();
                        // Button colors are set after show(), because AlertDialog only returns its
                        // buttons once the dialog has been shown.
                        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                        mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                    }
                } else {
                    // Permission granted, so the camera setup runs.
                    initCameraMode();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter = new FaceCameraPresenterImpl(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra falls back to the field's current value, 0 on a new instance, so any id
            // that buildOpenIt did not put for this identity stays 0.
            identity = intent.getIntExtra("identity", identity);
            community_id = intent.getIntExtra("communityId", community_id);
            house_id = intent.getIntExtra("houseId", house_id);
            account = intent.getIntExtra("account", account);
        }
        // Slides in from one full own height above its final place (y from -1.0 to 0, relative to
        // itself) over 100 ms.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(100);
        // Only mode 0 checks permissions here; any other mode goes straight on to creating
        // CameraHelper.
        MODE = getIntent().getIntExtra("mode", 0);
        if (MODE == 0) {
            boolean hasCarmarPermission = checkPermissions(NEEDED_PERMISSIONS);
            if (!hasCarmarPermission) {
                LogUtils.d("IntoTheFace :CheckPermission");
                LogUtils.d("mDialog is null");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS,
                            ACTION_REQUEST_PERMISSIONS);
                }
            } else {
                // With CAMERA granted, the camera setup runs only if external storage writing is
                // also granted; otherwise the base class requestPermission is called with the
                // settings request code instead.
                if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    requestPermission(ACTION_REQUEST_PERMISSIONS_TO_SYS,NEEDED_PERMISSIONS);
                } else {
                    LogUtils.d("相机权限已授权");
                    initCameraMode();
                }

            }
        }
        // initCamera returns at once while cameraHelper is null, and it stays null until this
        // line.
        cameraHelper = new CameraHelper(CameraVideoActivity.this);
        cameraHelper.setTakePhotoListener(this);
        cameraHelper.setCameraReady(this);
        NOW_MODE = 2;//拍照
        cameraHelper.setCameraState(ICamera2.CameraMode.TAKE_PHOTO);

        // Posting to the record button runs the notice popup only after the view is attached. The
        // popup's No button closes the screen, while OK and Cancel do nothing.
        videoRecord.post(() -> {
            final AgreementPopupWindow agreementPopupWindow = new AgreementPopupWindow(CameraVideoActivity.this);
            agreementPopupWindow.setUrl("http://face-notice.example/").
                    setAgreementText("示例物业人脸信息保护声明").setAgreementState(false)
                    .setTitleText("重要提示")
                    .setFocusable(false)
                    .setContentText(getText(R.string.face_notice))
                    .setOnButtons(new BasePopupWindow.IOnButtons() {
                @Override
                public void onOK() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onNo() {
                    finish();
                }
            }).show();
        });
    }

    /**
     * A null or empty list counts as granted; otherwise every entry's grant state is ANDed, so for
     * example {CAMERA} with CAMERA denied gives false.
     */
    private boolean checkPermissions(String[] needPermissions) {
        if (needPermissions == null || needPermissions.length == 0) {
            return true;
        }

        boolean allPermissionsGranted = true;
        for (String needPermission : needPermissions) {
            allPermissionsGranted &= ContextCompat.checkSelfPermission(this, needPermission) == PackageManager.PERMISSION_GRANTED;
        }
        return allPermissionsGranted;
    }

    @Override
    protected void initData() {
        // Reloads the photo path from CameraHelper; retake and the dialog's cancel button call it
        // again before the next shot.
        mCameraPath = cameraHelper.getPhotoFilePath();
    }

    /** Back to the live preview (state 0) with a new photo path, as after cancelling a photo. */
    private void retake() {
        cameraHelper.resumePreview();
        initData();
        TEXTURE_STATE = 0;
    }

    /**
     * Builds the confirm dialog for a taken photo. It previews the bitmap loaded from mCameraPath
     * and requires a remark; OK uploads, and Cancel returns to preview. The file parameter is only
     * used for deleting the photo on cancel.
     */
    private void showDialog(File file) {
        Bitmap bitmap = AppUtils.loadBitmap(mCameraPath, true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.single_edittext_dialog_layout2, null);
        EditText et_cont = (EditText) v.findViewById(R.id.content_et);
        alertDialog = builder.create();
        // Clearing FLAG_ALT_FOCUSABLE_IM when the field gains focus lets the soft keyboard appear
        // for the remark, because the EditText arrives through a custom content view set after the
        // dialog was created.
        et_cont.setOnFocusChangeListener((v1, hasFocus) -> {
            if (hasFocus)
                alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        });
        btn_sure = (Button) v.findViewById(R.id.confirm);
        Button btn_cancel = (Button) v.findViewById(R.id.cancel);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_photo_preview);
        imageView.setImageBitmap(bitmap);
        alertDialog.setCancelable(false);
        alertDialog.show();
        // The custom layout replaces the window content after show(), so none of the builder's own
        // title or button views are used.
        alertDialog.getWindow().setContentView(v);
        // The OK button is disabled at once so repeated taps cannot start several uploads. It is
        // enabled again on an empty remark here, and in uploadFaceSuccess and uploadFaceError.
        btn_sure.setOnClickListener(view -> {
            btn_sure.setClickable(false);
            AppUtils.getUserBean();

            if (et_cont.getText().toString().isEmpty()) {
                btn_sure.setClickable(true);
                UIUtils.showToast("备注不能为空");
            } else {
                doUpload(et_cont.getText().toString());
            }
        });
        btn_cancel.setOnClickListener((view -> {
            //为取消时删除照片文件
            if (TEXTURE_STATE == 2) {
                if (file.exists()) {
                    file.delete();
                }
                cameraHelper.resumePreview();
            }
            initData();
            TEXTURE_STATE = 0;
            alertDialog.dismiss();
        }));
    }

    /**
     * Each call sends the user token, the remark and mCameraPath. Staff sends no ids, homeowners
     * send community, house and account, and temporary users send only the community. An identity
     * matching none of the three cases uploads nothing.
     */
    void doUpload(String remark){
        switch (identity) {
            case Constants.IDENTITY_TYPE_STAFF://员工
                mPresenter.uploadStaffFace(AppUtils.getUserToken(), remark, getfilePath());
                break;
            case Constants.IDENTITY_TYPE_HOMEOWNER://房主
                mPresenter.uploadOwnerFace(AppUtils.getUserToken(), community_id, house_id, account, remark, getfilePath());
                break;
            case Constants.IDENTITY_TYPE_TEMPORARY://临时用户
                mPresenter.uploadTempFace(AppUtils.getUserToken(), community_id, remark, getfilePath());
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initCameraMode() {
        // Sets the skip-one-pause flag only while a requested permission (CAMERA) is missing. The
        // camera is opened either way.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            isNoPremissionPause = true;
        }
        initCamera(mNowCameraType);
    }

    //入口
    private void initCamera(ICamera2.CameraType cameraType) {
        // Returns quietly while CameraHelper is not created or CAMERA is not granted, so callers
        // need no checks of their own.
        if (cameraHelper == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The texture view is handed over before opening so the helper has a surface for the
        // preview.
        cameraHelper.setTextureView(videoTexture);
        cameraHelper.openCamera(cameraType);
    }

    /**
     * 切换摄像头 || 关闭页面
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.video_switch_camera, R.id.video_switch_flash})
    public void cameraOnClickListener(View v) {
        // The camera icon alternates between FRONT and BACK and records the choice in
        // mNowCameraType, so later reopenings use the same lens. A click on the video_switch_flash
        // view finishes the activity.
        switch (v.getId()) {
            case R.id.video_switch_camera://切换摄像头
                if (mNowCameraType == ICamera2.CameraType.FRONT) {
                    cameraHelper.switchCamera(ICamera2.CameraType.BACK);
                    mNowCameraType = ICamera2.CameraType.BACK;
                } else {
                    cameraHelper.switchCamera(ICamera2.CameraType.FRONT);
                    mNowCameraType = ICamera2.CameraType.FRONT;
                }
                break;
            case R.id.video_switch_flash:
                finish();
                break;
        }
    }

    @Override//TakePhotoListener接口的实现方法之一
    public void onTakePhotoFinish(File file, int previewWidth, int previewHeight, int rotation) {
        LogUtils.d("压缩前  " + file.length());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingProgress();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The photo is rewritten in place, because the same file is both the source
                    // and the target.
                    PrecessBmpToFile(file.getAbsolutePath(), file);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            photoPrecessFinished(file,true);
                            dismissLoadingProgress();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            photoPrecessFinished(file,false);
                            dismissLoadingProgress();
                        }
                    });
                } catch (Error e) {
                    // 出错时仍结束加载框后再抛出
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            photoPrecessFinished(file,true);
                            dismissLoadingProgress();
                        }
                    });
                    // The UI cleanup is queued first, then the Error is rethrown so it still ends
                    // the worker thread.
                    throw e;
                }
            }
        }).start();

    }

    /**
     * On success the screen moves to state 2 and opens the confirm dialog; on failure it only
     * shows a toast and leaves TEXTURE_STATE as it was.
     */
    private void photoPrecessFinished(File file,boolean isOk){
        if(isOk) {
            LogUtils.d("压缩成功  " + file.length());
            TEXTURE_STATE = 2;
            showDialog(file);
        } else {
            UIUtils.showToast("图片压缩失败！");
        }
}

    /**
     * Decodes the photo, turns it upright using its EXIF orientation, re-encodes it as JPEG and
     * overwrites file with the result. The caller passes the same photo as both the path and the
     * File.
     */
    public static void PrecessBmpToFile(String strFilePath,
                                        File file) {
        // 读到Bitmap里
        Bitmap bitmap = BitmapFactory.decodeFile(strFilePath);
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        int readPhotoDegree = 0;
        int orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        // Only the three plain rotations are mapped to degrees; any other EXIF value leaves the
        // image unrotated.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                readPhotoDegree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                readPhotoDegree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                readPhotoDegree = 270;
                break;
            default:
                break;
        }
        if (readPhotoDegree != 0) {
            //把图片旋转为正的方向
            Matrix matrix = new Matrix();
            // Example: ORIENTATION_ROTATE_90 gives a 90-degree post-rotation, so a 4000x3000
            // bitmap becomes 3000x4000, and createBitmap with filtering on smooths the resampling.
            matrix.postRotate(readPhotoDegree);
            //新建的旋转后的图片
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // 图像压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        // Encoding starts at quality 80 and drops by 10 each pass while the JPEG exceeds 1024 KB
        // in whole kilobytes. So 1,049,600 bytes (1025 KB) triggers another pass but 1,049,599
        // does not, and a 1.5 MB result at 80 is retried at 70, then at 60.
        int options = 80;
        while (baos.toByteArray().length / 1024 > 1024) {
            // 循环判断如果压缩后图片是否大于1M,大于继续压缩
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        try {
            // The file is written only after the loop, so it holds just the final bytes. Write
            // errors are printed and swallowed, so the method still returns normally to its
            // caller.
            FileOutputStream fos = new FileOutputStream(file);
            // 压缩好后写到文件中
            fos.write(baos.toByteArray());
            // 写入流
            fos.flush();
            // 关闭流
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override//CameraReady接口的实现方法
    public void onCameraReady() {
        // CameraHelper has reported the camera ready, so the record button is made clickable.
        videoRecord.setClickable(true);
    }

    /****************************************** 录像 ******************************************/
    //拍照或录像
    @OnClick(R.id.video_record)
    public void recordVideoOrTakePhoto() {
        if (hasRecordClick) return;
        hasRecordClick = true;
        //点击拍照
        if (NOW_MODE == 2 && mCameraPath != null) {
            // The current display rotation is passed to the helper before the shot so it can
            // orient the photo. Only NOW_MODE 2 with a known path takes a picture.
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            cameraHelper.setDeviceRotation(rotation);
            cameraHelper.takePhone(mCameraPath, ICamera2.MediaType.JPEG);
        }
        hasRecordClick = false;
    }


    /****************************************** other ******************************************/

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraHelper != null) {
            // The background thread is started on each resume; onPause stops it while in preview
            // state.
            cameraHelper.startBackgroundThread();
        }
        //检查textureview
        if (videoTexture.isAvailable()) {
            if (MODE == 0 && TEXTURE_STATE == 0) {
                initCamera(mNowCameraType);
            }
        } else {
            videoTexture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    if (MODE == 0 && TEXTURE_STATE == 0) {
                        initCamera(mNowCameraType);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the framework release the SurfaceTexture once it is
                    // destroyed.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isNoPremissionPause) {
            isNoPremissionPause = false;
            return;
        }
        Log.e("camera", "mode:" + MODE);
        // The camera and background thread are released only in preview state; in state 2 they are
        // left as they are while the confirm dialog is open.
        if (MODE == 0 && TEXTURE_STATE == 0) {
            cameraHelper.closeCamera();//界面切换的时候关闭相机
            cameraHelper.stopBackgroundThread();
        }
    }

    @Override
    public void uploadFaceSuccess(JsonObject data) {
        // The confirm button is re-enabled and the dialog closed before the result popup appears.
        // The response is parsed as BaseBean with FaceScoreBean data, whose face quality fills
        // both red numbers in the message.
        btn_sure.setClickable(true);
        alertDialog.dismiss();
        //上传人脸成功
        FaceScoreBean faceScoreBean = GsonUtil.jsonToBean(data, BaseBean.class).getData(FaceScoreBean.class);

        Spanned text = Html.fromHtml("恭喜您录入人脸成功，您的人脸图片质量检测分数为<font color='#ff0000'>" + faceScoreBean.getFaceQuality()
                + "</font>分，有百分之<font color='#ff0000'>" + faceScoreBean.getFaceQuality() + "</font>的几率快速通过人脸识别门禁。\n是否继续提高分数？");
        YesNoPopupWindow yesNoPopupWindow = new YesNoPopupWindow(this);
        yesNoPopupWindow.setContentText(text).setButtonShow(BasePopupWindow.BUTTON_OK_NO)
                .setOkText("就这样吧").setNoText("继续提高")
                .setTitleText("提示").setOnButtons(new BasePopupWindow.IOnButtons() {
            // RESULT_OK reaches a caller that started this screen for a result, telling it that a
            // face was stored.
            @Override
            public void onOK() {

                //就这样吧
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onNo() {
                //继续提高
                retake();
                // The face id is turned into a string for the delete call, after the screen has
                // already gone back to preview; deleteFaceSuccess and deleteFaceError do nothing.
                mPresenter.deleteFace(faceScoreBean.getFaceId() + "");
            }
        }).show();
    }

    @Override
    public void uploadFaceError(BaseBean baseBean) {
        // Every error re-enables the button and returns to preview first. Code 3333 then shows the
        // agreement popup with a re-capture title, whose No button acts like back; any other code
        // shows the server message as a toast.
        btn_sure.setClickable(true);
        alertDialog.dismiss();
        retake();
        if(baseBean.getCode() == 3333){
            AgreementPopupWindow agreementPopupWindow = new AgreementPopupWindow(CameraVideoActivity.this);
            agreementPopupWindow.setUrl("http://face-notice.example/").
                    setAgreementText("示例物业人脸信息保护声明").setAgreementState(false)
                    .setFocusable(false)
                    .setTitleText("您提交的人脸识别注册图像识别度较低，请重新录入")
                    .setContentText(getText(R.string.face_notice))
                    .setOnButtons(new BasePopupWindow.IOnButtons() {
                        @Override
                        public void onOK() {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onNo() {
                            CameraVideoActivity.this.onBackPressed();
                        }
                    }).show();
        }

        else
        UIUtils.showToast(baseBean.getMessage());
    }

    @Override
    public void deleteFaceSuccess() {
    }

    @Override
    public void deleteFaceError(String message) {
    }

    @Override
    public void confirmFaceSuccess() {
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void confirmFaceError(String message) {
        UIUtils.showToast(message);
    }

    /**
     * The presenter reads the photo to upload from this path, the same path the photo was written
     * to and rewritten at.
     */
    @Override
    public String getfilePath() {
        return mCameraPath;
    }

    /**
     * Puts only the extras each identity needs: account for staff; community, house and account
     * for homeowners; community for temporary users. An unknown identity gets no ids, and initView
     * then reads any missing extra as 0.
     */
    private static Intent buildOpenIt(Context context, int identity, int communityId, int houseId, int account) {
        Intent intent = new Intent(context, CameraVideoActivity.class);
        intent.putExtra("identity", identity);
        switch (identity) {
            case Constants.IDENTITY_TYPE_STAFF:        //员工
                intent.putExtra("account", account);
                break;
            case Constants.IDENTITY_TYPE_HOMEOWNER://房主
                intent.putExtra("communityId", communityId);
                intent.putExtra("houseId", houseId);
                intent.putExtra("account", account);
                break;
            case Constants.IDENTITY_TYPE_TEMPORARY://临时用户
                intent.putExtra("communityId", communityId);
                break;
        }
        return intent;
    }

    public static void openIt(Context context, int identity, int communityId, int houseId, int account, int requestCode) {
        Intent intent = buildOpenIt(context, identity, communityId, houseId, account);
        // A result is requested only for a positive code from an Activity context; for example,
        // requestCode 0, or any code from a non-Activity context, starts the screen without a
        // result.
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    public static void openIt(Fragment fragment, int identity, int communityId, int houseId, int account, int requestCode) {
        // Same rule for fragments, with no context check, so the result comes back to the
        // fragment's own onActivityResult.
        Intent intent = buildOpenIt(fragment.getContext(), identity, communityId, houseId, account);
        if (requestCode > 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }

    public static void openForStaff(Context context, int requestCode) {
        // Staff uploads send no ids, so zeros are passed; buildOpenIt puts only the account extra
        // for staff.
        openIt(context, Constants.IDENTITY_TYPE_STAFF, 0, 0,0, requestCode);
    }
    public static void openForHomeowner(Context context, int communityId, int houseId, int account, int requestCode) {
        openIt(context, Constants.IDENTITY_TYPE_HOMEOWNER, communityId, houseId, account, requestCode);
    }
    public static void openForTemporary(Context context, int communityId, int requestCode) {
        openIt(context, Constants.IDENTITY_TYPE_TEMPORARY, communityId, 0, 0, requestCode);
    }

}
