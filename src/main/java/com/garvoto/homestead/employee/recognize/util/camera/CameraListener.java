package com.garvoto.homestead.employee.recognize.util.camera;

import android.hardware.Camera;

/**
 * 这个类主要用来提供Camera对象
 */
public interface CameraListener {
	/**
	 * 当摄像头打开时回调
	 *
	 * @param camera               摄像头实例
	 * @param cameraId             摄像头id
	 * @param displayOrientation   视频显示方向
	 * @param isMirror             视频是否被镜像展示
	 */
	void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

	/**
	 * 预览数据回调
	 *
	 * @param data 预览数据
	 * @param camera   摄像头实例
	 */
	void onPreview(byte[] data, Camera   camera);


	/**
	 * 当摄像头发生改变时回调
	 *
	 * @param ow 当摄像头的surface宽
	 * @param oh 当摄像头的surface高
	 */
	void onCameraConfigurationChanged(int ow, int oh);

	/**
	 * 当摄像头关闭时回调
	 */
	void onCameraClosed();

	/**
	 * 当摄像头出现错误时回调
	 *
	 * @param e 相机错误信息
	 */
	void onCameraError(Exception e);
}
