/*
 * Camera screen that takes a face photo, asks for a required remark, uploads both through the
 * presenter, and then confirms or deletes the uploaded face on the server depending on the user's
 * choice. initView asks for camera permission when the "mode" extra is 0, sets CameraHelper to
 * photo mode and shows an agreement popup. onResume and onPause open and close the camera only
 * while MODE is 0 and TEXTURE_STATE is 0 (live preview). A finished shot sets TEXTURE_STATE to 2
 * and opens the review dialog, and the presenter's upload, confirm and delete callbacks drive the
 * screen from there. Retaking returns to state 0 and fetches a fresh photo path.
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
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.FaceScoreBean;
import com.garvoto.homestead.employee.mission_service.presenter.FaceCameraPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.FaceCameraView;
import com.garvoto.homestead.employee.popupwindow.AgreementPopupWindow;
import com.garvoto.homestead.employee.popupwindow.BasePopupWindow;
import com.garvoto.homestead.employee.popupwindow.YesNoPopupWindow;

import java.io.File;

/**
 * 人脸照片上传的相机
 **/

@RequiresApi(api = Build.VERSION_CODES.M)
public class ZxingCameraActivity
        extends QMBaseActivity<FaceCameraPresenterImpl>
        implements FaceCameraView, ICamera2.TakePhotoListener, ICamera2.CameraReady {

    private static final String TAG = "CameraVideoActivity";
    private static final String[] NEEDED_PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Request code for the runtime CAMERA request; it is the only case handled in
     * onRequestPermissionsResult.
     */
    private static final int ACTION_REQUEST_PERMISSIONS = 0x001;
    /**
     * Used when starting the system app-settings screen and for the base class requestPermission
     * call.
     */
    private static final int ACTION_REQUEST_PERMISSIONS_TO_SYS = 0x002;

    /**
     * Bound by the generated ViewBinder; the texture hosts the camera preview the helper draws
     * into.
     */
    @Bind(R.id.video_texture)
    AutoFitTextureView videoTexture;
    @Bind(R.id.video_switch_flash)
    ImageView videoSwitchFlash;
    @Bind(R.id.video_switch_camera)
    ImageView videoSwitchCamera;
    @Bind(R.id.video_record)
    Button videoRecord;
    public int TEXTURE_STATE = 0; // 0: 预览中, 2: 查看拍好的照片
    private CameraHelper cameraHelper;
    private ICamera2.CameraType mNowCameraType = ICamera2.CameraType.BACK;
    private TranslateAnimation mShowAction;
    private int NOW_MODE; // 当前模式
    private String mCameraPath; // 照片的保存地址
    private boolean hasRecordClick = false; // 录像按钮是否被点击
    private boolean isNoPremissionPause; // 是不是因为权限没有给全暂停的
    /**
     * Read from the "mode" extra in initView, defaulting to 0; only 0 enables the permission check
     * and the camera open and close in onResume and onPause.
     */
    private int MODE;//照片模式

    @Override
    public int setLayoutId() {
        return R.layout.activity_camera_video;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.d("requestPermission result");
        switch (requestCode) {
            case ACTION_REQUEST_PERMISSIONS:
                // Only CAMERA is requested under this code, so index 0 holds its result.
                boolean cameraAllow = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (cameraAllow) {//拿完权限在做下面的操作
                    initCameraMode();
                } else {
                    // After a denial, no rationale to show means the system will not prompt again,
                    // so the user is offered the app-settings page. Otherwise a dialog offers to
                    // ask again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("提示").setMessage("我们需要摄像头权限来为您拍摄人脸照片")
                                .setPositiveButton("去允许", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (mDialog != null && mDialog.isShowing()) {
                                            mDialog.dismiss();
                                            mDialog = null;
                                        }
                                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        // This request code is not handled here. On return,
                                        // onResume reopens the camera only if the permission is
                                        // now granted.
                                        startActivityForResult(intent, ACTION_REQUEST_PERMISSIONS_TO_SYS);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancelling leaves the screen, since nothing can be done
                                        // without the camera.
                                        mDialog.dismiss();
                                        mDialog = null;
                                        finish();
                                    }
                                });
                        mDialog = builder.create();
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("拍摄人脸照片需要获取摄像头权限,点击确定重新申请").setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                            mDialog = null;
                            finish();
                        });
                        builder.setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                            mDialog = null;
                            // Asking again brings the result back to this same method, so a later
                            // grant reaches initCameraMode.
                            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, ACTION_REQUEST_PERMISSIONS);
                        });
                        builder.setCancelable(false);
                        mDialog = builder.show();
                        // Dialog buttons exist only after the dialog is shown, so they are
                        // recoloured after builder.show().
                        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                    }
                }
                break;
        }
    }

    /**
     * Holds the current permission dialog so its buttons can dismiss it and clear the reference.
     */
    AlertDialog mDialog;

    @Override
    protected void initView() {
        super.initView();
        mPresenter = new FaceCameraPresenterImpl(this);
        // Slides the view from one full height above (y from -1.0 to 0.0 of its own size) to its
        // place, over 100 ms.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(100);
        // openIt puts no "mode" extra, so a screen started through it runs with MODE 0.
        MODE = getIntent().getIntExtra("mode", 0);
        if (MODE == 0) {//只有该界面时为照片界面才需要检测权限
            boolean checkPermission = checkPermissions(NEEDED_PERMISSIONS);
            if (!checkPermission) {
                LogUtils.d("IntoTheFace :CheckPermission");
                LogUtils.d("mDialog is null");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, ACTION_REQUEST_PERMISSIONS);
                }
            } else {
                // Camera is already granted at this point. The camera is opened only if storage
                // write is granted as well; otherwise the base class requestPermission is called
                // instead.
                boolean permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
                if (!permission) {
                    requestPermission(ACTION_REQUEST_PERMISSIONS_TO_SYS, NEEDED_PERMISSIONS);
                } else {
                    LogUtils.d("相机权限已授权");
                    initCameraMode();
                }
            }
        }
        // The helper is created after the permission branch above, so an initCameraMode call from
        // that branch finds cameraHelper null and opens nothing.
        cameraHelper = new CameraHelper(this);
        cameraHelper.setTakePhotoListener(this);
        cameraHelper.setCameraReady(this);
        // NOW_MODE 2 is the only value recordVideoOrTakePhoto acts on.
        NOW_MODE = 2; // 拍照模式
        cameraHelper.setCameraState(ICamera2.CameraMode.TAKE_PHOTO);
        // Posted to the button so the popup is shown after the layout has been attached to the
        // window.
        videoRecord.post(new Runnable() {
            @Override
            public void run() {
                new AgreementPopupWindow(ZxingCameraActivity.this)
                        .setUrl("http://agreement.example/")
                        .setAgreementText("示例公寓人脸信息保护声明")
                        .setAgreementState(false)
                        .setFocusable(false)
                        .setTitleText("重要提示")
                        .setContentText(getText(R.string.face_notice))
                        .setOnButtons(new BasePopupWindow.IOnButtons() {
                            @Override
                            public void onOK() {

                            }

                            @Override
                            public void onNo() {
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .show();
            }
        });
    }

    /**
     * 检测权限
     */
    private boolean checkPermissions(String[] permissions) {
        // A null or empty list counts as all granted.
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        boolean result = true;
        for (String permission : permissions) {
            // The results are ANDed, so one denied permission in the list makes the result false.
            result &= (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, permission));
        }
        return result;
    }

    @Override
    protected void initData() {
        // Reads cameraHelper, so it must run after initView has created it. Each call fetches the
        // path for the next shot, which retake and the cancel button rely on.
        mCameraPath = cameraHelper.getPhotoFilePath();
    }

    /** Back to the live preview (state 0) with a new photo path, as after cancelling a photo. */
    private void retake() {
        cameraHelper.resumePreview();
        initData();
        TEXTURE_STATE = 0;
    }

    /**
     * 显示照片预览dialog，输入备注后上传人脸
     */
    AlertDialog alertDialog;

    /**
     * The preview bitmap is read from mCameraPath, the path the shot was taken to. photoFile is
     * only used by cancel, to delete the file.
     */
    private void showDialog(final File photoFile) {
        Bitmap bitmap = AppUtils.loadBitmap(mCameraPath, true);
        //初始化AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //获取布局(自定义的dialog布局)
        View view = LayoutInflater.from(this.getApplicationContext())
                .inflate(R.layout.single_edittext_dialog_layout2, null);
        //dialog的布局绑定控件
        final EditText et_content = (EditText) view.findViewById(R.id.content_et);
        alertDialog = builder.create();

        // 获得焦点时允许弹出输入法
        et_content.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The dialog window may carry FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard
                // hidden. Clearing it when the remark field gains focus lets the keyboard appear.
                alertDialog.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        });
        btn_sure = (Button) view.findViewById(R.id.confirm);
        Button btn_cancel = (Button) view.findViewById(R.id.cancel);
        ImageView photoImage = (ImageView) view.findViewById(R.id.iv_photo_preview);
        photoImage.setImageBitmap(bitmap);
        // Not cancelable, so the dialog closes only through its confirm and cancel buttons or the
        // upload callbacks.
        alertDialog.setCancelable(false);
        alertDialog.show();
        // Setting the content view on the window after show() replaces the dialog's default
        // content with the custom layout.
        alertDialog.getWindow().setContentView(view);
        btn_sure.setOnClickListener(v -> {
            // Disabled to block repeated uploads. It is re-enabled here for an empty remark, and
            // by uploadFaceSuccess and uploadFaceError.
            btn_sure.setClickable(false);
            AppUtils.getUserBean();
            String remark = et_content.getText().toString();
            if (remark.isEmpty()) {
                btn_sure.setClickable(true);
                UIUtils.showToast("备注不能为空");
                return;
            }
            mPresenter.uploadFace(et_content.getText().toString());
        });
        btn_cancel.setOnClickListener(v -> {
            // The file is deleted and the preview resumed only while a taken photo is under review
            // (state 2). In every case a fresh path is fetched and the state returns to preview.
            if (TEXTURE_STATE == 2) {
                if (photoFile.exists()) photoFile.delete();
                cameraHelper.resumePreview();
            }
            initData();
            TEXTURE_STATE = 0;
            alertDialog.dismiss();
        });
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initCameraMode() {
        // A missing requested permission (CAMERA) marks the next pause as permission-caused.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            isNoPremissionPause = true;
        }
        initCamera(mNowCameraType);
    }

    private void initCamera(ICamera2.CameraType type) {
        // 6.0以上请先检查权限,切记
        if (cameraHelper == null) return;
        // Without camera permission nothing is opened; the permission flow or a later onResume
        // calls this again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return;//权限不足 不进行打开或者不初始化操作
        }
        // The preview surface is handed over before the camera is opened.
        cameraHelper.setTextureView(videoTexture);
        cameraHelper.openCamera(type);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.video_switch_flash, R.id.video_switch_camera})
    public void cameraOnClickListener(View view) {
        switch (view.getId()) {
            // The flash button's id closes the screen.
            case R.id.video_switch_flash:
        finish();
                break;
            case R.id.video_switch_camera:
                // Toggles between front and back. mNowCameraType remembers the side, so onResume
                // and the texture listener reopen the same one.
                if (mNowCameraType == ICamera2.CameraType.FRONT) {
                    cameraHelper.switchCamera(ICamera2.CameraType.BACK);
                    mNowCameraType = ICamera2.CameraType.BACK;
                } else {
                    cameraHelper.switchCamera(ICamera2.CameraType.FRONT);
                    mNowCameraType = ICamera2.CameraType.FRONT;
                }
                break;
        }
    }

    @Override
    public void onTakePhotoFinish(final File file, final int previewWidth, final int previewHeight, int rotation) {
        // Dialog and view work must run on the UI thread, so the callback hands it over through
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // State 2 stops onResume and onPause from reopening or closing the camera while
                // the photo is being reviewed.
                TEXTURE_STATE = 2;
                showDialog(file);
            }
        });
    }

    @Override
    public void onCameraReady() {
        // Re-enables the shutter once the helper reports the camera as ready.
        videoRecord.setClickable(true); // 相机准备好后才可以点击拍照
    }

    /**
     * 录像或拍照
     */
    @OnClick(R.id.video_record)
    public void recordVideoOrTakePhoto() {
        // The flag is set and cleared within this one synchronous call, so it only blocks a call
        // made again while this one is still running.
        if (hasRecordClick) return;
        hasRecordClick = true;
        if (NOW_MODE == 2) {
            // With no photo path from initData, the tap is ignored.
            if (mCameraPath != null) {
                // 拍照
                int rotation = this.getWindowManager().getDefaultDisplay().getRotation();
                cameraHelper.setDeviceRotation(rotation);
                cameraHelper.takePhone(mCameraPath, ICamera2.MediaType.JPEG);
            }
        }
        hasRecordClick = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The helper's background thread is started before any camera open below.
        if (cameraHelper != null) cameraHelper.startBackgroundThread();
        // If the preview surface already exists, the camera is opened now; otherwise the listener
        // opens it once the surface is available. Both paths require mode 0 and live preview, so
        // returning while a photo is under review does not reopen it.
        if (videoTexture.isAvailable()) {
            if (MODE == 0 && TEXTURE_STATE == 0)
                initCamera(mNowCameraType);
        } else {
            videoTexture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    if (MODE == 0 && TEXTURE_STATE == 0)
                        initCamera(mNowCameraType);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the TextureView release the SurfaceTexture itself.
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
        // The first pause after initCameraMode found CAMERA missing (such as the one caused by the
        // permission dialog) skips closing. The flag is reset, so the next pause closes normally.
        if (isNoPremissionPause) {
            isNoPremissionPause = false;
            return;
        }
        Log.e("camera", "mode:" + MODE);
        // Mirrors the reopen condition in onResume. The camera and thread are released only in
        // mode 0 during live preview.
        if (MODE == 0 && TEXTURE_STATE == 0) {
            cameraHelper.closeCamera();
            cameraHelper.stopBackgroundThread();
        }
    }

    @Override
    public void uploadFaceSuccess(JsonObject jsonObject) {
        btn_sure.setClickable(true);
        alertDialog.dismiss();
        // The JSON is parsed into a BaseBean, whose data becomes a FaceScoreBean. The same
        // getFaceQuality value fills both the score and the percentage in the message.
        BaseBean baseBean = GsonUtil.jsonToBean(jsonObject, BaseBean.class);
        FaceScoreBean faceScoreBean = baseBean.getData(FaceScoreBean.class);
        Spanned spanned = Html.fromHtml("恭喜您录入人脸成功，您的人脸图片质量检测分数为<font color='#ff0000'>"+faceScoreBean.getFaceQuality()+"</font>分，有百分之<font color='#ff0000'>"
                +faceScoreBean.getFaceQuality()+"</font>的几率快速通过人脸识别门禁。" +
                "\n是否继续提高分数？");
        new YesNoPopupWindow(this)
                .setContentText(spanned)
                .setButtonShow(BasePopupWindow.BUTTON_OK_NO)
                .setOkText("就这样吧")
                .setNoText("继续提高")
                .setTitleText("提示")
                .setOnButtons(new BasePopupWindow.IOnButtons() {
                    @Override
                    public void onOK() {
                        // Confirming sends the user token and face id; confirmFaceSuccess then
                        // returns RESULT_OK and closes the screen.
                        mPresenter.confirmFace(AppUtils.getUserToken(), faceScoreBean.getFaceId());
                    }

                    @Override
                    public void onNo() {
                        //继续提高，需要将本次人脸信息从服务器删除
                        retake();
                        // The screen is back in preview before the delete request is sent;
                        // deleteFaceSuccess and deleteFaceError do nothing.
                        mPresenter.deleteFace(faceScoreBean.getFaceId() + "");
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    @Override
    public void uploadFaceError(BaseBean baseBean) {
        // Any upload error closes the review dialog and returns to live preview with a fresh path,
        // before the message is examined.
        btn_sure.setClickable(true);
        alertDialog.dismiss();
        retake();
        // The exact message key selects the low-score popup; any other message is shown as
        // received, with only the OK button.
        if (TextUtils.equals("com.garvoto.error.face_score_low", baseBean.getMessage())) {
            new YesNoPopupWindow(this)
                    .setTitleText("您提交的人脸识别注册图像识别度较低\n请重新录入")
                    .setContentText(getString(R.string.face_er_dialog))
                    .setOkText("确定").setNoText("取消")
                    .setButtonShow(BasePopupWindow.BUTTON_OK).setOnButtons(new BasePopupWindow.IOnButtons() {
                @Override
                public void onOK() {

                }

                @Override
                public void onNo() {
                    // Choosing "no" on the low-score popup leaves the screen through the back
                    // action.
                    onBackPressed();
                }

                @Override
                public void onCancel() {

                }
            }).show();
        } else {
            new YesNoPopupWindow(this)
                    .setContentText(baseBean.getMessage())
                    .setButtonShow(BasePopupWindow.BUTTON_OK)
                    .setOkText("就这样吧")
                    .setNoText("继续提高")
                    .setTitleText("提示")
                    .setOnButtons(new BasePopupWindow.IOnButtons() {
                        @Override
                        public void onOK() {

                        }

                        @Override
                        public void onNo() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .show();
        }
    }

    @Override
    public void deleteFaceError(String message) {

    }

    @Override
    public void confirmFaceSuccess() {
        // A caller that used openIt with a positive request code receives RESULT_OK in its
        // activity result.
        setResult(Activity.RESULT_OK);//成功完成
        finish();
    }

    @Override
    public void confirmFaceError(String message) {
        UIUtils.showToast(message);
    }

    @Override
    public void deleteFaceSuccess() {

    }

    @Override
    public String getfilePath() {
        // Gives the presenter the current photo path; it changes after each initData call.
        return mCameraPath;
    }

    public static void openIt(Context context, int requestCode) {
        Intent intent = new Intent(context, ZxingCameraActivity.class);
        // A result is requested only with a positive code and an Activity context. For example,
        // requestCode 0 or a non-Activity context falls through to a plain start.
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Assigned in showDialog, so the upload callbacks that use it rely on the review dialog having
     * been shown first.
     */
    private Button btn_sure;
}
