package com.garvoto.homestead.employee.recognize.util.face;

/**
 * 客户端提交识别数据
 */
public class RequestFeatureStatus {
	/**
	 * 搜索中
	 */
	public static final int SEARCHING = 0;
	/**
	 * 搜索到人脸跟踪成功
	 */
	public static final int SUCCEED = 1;
	/**
	 * 人脸跟踪失败,进入搜索则修改为搜索状态
	 */
	public static final int FAILED = 2;

	/**
	 * 活体检测未出结果
	 */
	public static final int NOT_ALIVE = 3;
}
