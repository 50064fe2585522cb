/*
 * Declares the app's HTTP endpoints as a Retrofit service, with each method returning an RxJava
 * Observable that emits the response body as a Gson JsonObject. Methods marked @Url take the
 * request address from the caller at call time. The others carry a fixed relative path, which
 * Retrofit resolves against the base URL of the Retrofit instance that builds the service. POST
 * calls send either form fields from a Map via @FormUrlEncoded and @FieldMap, or file parts via
 * @Multipart and @Part.
 */
package com.garvoto.homestead.employee;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

public interface Api {

    /**
     * get请求
     */
    @GET
    Observable<JsonObject> get(@Url String url);

    /**
     * 获得新的版本
     */
    @GET
    Observable<JsonObject> getNewestVersion(@Url String url);

    /**
     * 获取登录信息
     */
    @GET
    Observable<JsonObject> getUser(@Url String url);

    /**
     * 获取人脸管理列表
     */
    @GET
    Observable<JsonObject> getFaceManageList(@Url String url);

    /**
     * 获取设备列表
     */
    @GET
    Observable<JsonObject> getEquipmentList(@Url String url);

    /**
     * 获取员工列表
     */
    @GET
    Observable<JsonObject> getEmployeeList(@Url String url);

    /**
     * 获取我的界面头部数据
     */
    @GET
    Observable<JsonObject> initMineHeader(@Url String url);

    /**
     * 删除人脸
     */
    @DELETE
    Observable<JsonObject> deleteFaceManage(@Url String url);

    /**
     * 获取任务卡片列表
     */
    @GET
    Observable<JsonObject> initMissionData(@Url String url);

    /**
     * 获取报修记录列表
     */
    @GET
    Observable<JsonObject> getREcordList(@Url String url);

    /**
     * 获取工单详情信息
     */
    @GET
    Observable<JsonObject> workDetails(@Url String url);

    /**
     * 获取未分配工单列表
     */
    @GET
    Observable<JsonObject> unAllotted(@Url String url);

    /**
     * 获取已分配工单列表
     */
    @FormUrlEncoded
    @POST("api/employee/getStaffHandledList")
    Observable<JsonObject> Allotted(@FieldMap Map<String, String> params);

    /**
     * 获取等待处理的巡更数据
     */
    @GET
    Observable<JsonObject> initDistributeList(@Url String url);

    /**
     * 查询所有房产树
     */
    @GET
    Observable<JsonObject> queryHouseTree(@Url String url);

    /**
     * 查询用户属于哪几个小区
     */
    @GET
    Observable<JsonObject> queryCommunityList(@Url String url);

    /**
     * 获取业主基本信息
     */
    @GET
    Observable<JsonObject> initOwnerInfo(@Url String url);


    /**
     * 正常登陆
     */
    @FormUrlEncoded
    @POST("staff/login")
    Observable<JsonObject> normalLogin(@FieldMap Map<String, String> params);

    /**
     * 退出登陆
     */
    @FormUrlEncoded
    @POST("api/employee/logout")
    Observable<JsonObject> logout(@FieldMap Map<String, String> params);

    /**
     * post请求
     */
    @FormUrlEncoded
    @POST
    Observable<JsonObject> post(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 上传一张图
     */
    @Multipart
    @POST("upload/media")
    Observable<JsonObject> uploadImage(@Part MultipartBody.Part part);

    /**
     * 上传多张图
     */
    @Multipart
    @POST("upload/media")
    Observable<JsonObject> uploadImages(@Part List<MultipartBody.Part> parts);

    /**
     * 二维码扫描
     */
    @FormUrlEncoded
    @POST("api/qrcode/scan")
    Observable<JsonObject> afterScan(@FieldMap Map<String, String> params);

    /**
     * 获取门列表
     */
    @GET
    Observable<JsonObject> initDoors(@Url String url);

    /**
     * 上传图片
     */
    @Multipart
    @POST("api/device/uploadFace")
    Observable<JsonObject> uploadDeviceFace(@Part List<MultipartBody.Part> parts);

    /**
     * 上传员工高质量人脸图片
     */
    @Multipart
    @POST("api/device/uploadHighQualityStaffFace")
    Observable<JsonObject> uploadFace(@Part List<MultipartBody.Part> parts);

    /**
     * 上传员工图片
     */
    @Multipart
    @POST("api/staff/uploadStaffFace")
    Observable<JsonObject> uploadStaffFace(@Part List<MultipartBody.Part> parts);

    /**
     * 上传业主图片
     */
    @Multipart
    @POST("api/staff/uploadOwnerFace")
    Observable<JsonObject> uploadOwnerFace(@Part List<MultipartBody.Part> parts);

    /**
     * 上传临时人员图片
     */
    @Multipart
    @POST("api/staff/uploadTempFace")
    Observable<JsonObject> uploadTempFace(@Part List<MultipartBody.Part> parts);


    /**
     * 获取公告列表
     */
    @FormUrlEncoded
    @POST("api/employee/getStaffComnoticeList")
    Observable<JsonObject> initAnno(@FieldMap Map<String, String> params);


    /**
     * 添加公告
     */
    @FormUrlEncoded
    @POST("api/employee/addComnotice")
    Observable<JsonObject> annoAdd(@FieldMap Map<String, String> params);


    /**
     * 删除公告
     */
    @FormUrlEncoded
    @POST("api/employee/deleteComnotice")
    Observable<JsonObject> annoDelete(@FieldMap Map<String, String> params);

    /**
     * 获取扫描历史
     */
    @FormUrlEncoded
    @POST("api/employee/getQrcodeRecordList")
    Observable<JsonObject> initScanHistory(@FieldMap Map<String, String> params);

    /**
     * 获取业主基本信息数据
     */
    @FormUrlEncoded
    @POST("api/employee/getOwnerList")
    Observable<JsonObject> initOwnerInfo(@FieldMap Map<String, String> params);

    /**
     * 获取社区服务列表
     */
    @FormUrlEncoded
    @POST("api/employee/getCommunityServiceList")
    Observable<JsonObject> initMineHeader(@FieldMap Map<String, String> params);

    /**
     * 获取员工列表
     */
    @FormUrlEncoded
    @POST("api/employee/getStaffForRecordList")
    Observable<JsonObject> initEmployeeList(@FieldMap Map<String, String> params);

    /**
     * 获取投诉记录列表
     */
    @FormUrlEncoded
    @POST("api/employee/getComplainRecordList")
    Observable<JsonObject> initComplainRecord(@FieldMap Map<String, String> params);

    /**
     * 投诉页面的头部数据
     */
    @FormUrlEncoded
    @POST("api/property/getComplainCategoryList")
    Observable<JsonObject> initComplainType(@FieldMap Map<String, String> params);

    /**
     * 下单记录列表
     */
    @FormUrlEncoded
    @POST("api/employee/getServiceRecordList")
    Observable<JsonObject> initOrderRecord(@FieldMap Map<String, String> params);

    /**
     * 服务类别列表获取
     */
    @FormUrlEncoded
    @POST("api/service/getServiceItemList")
    Observable<JsonObject> initOrderType(@FieldMap Map<String, String> params);

    /**
     * 报修类别
     */
    @FormUrlEncoded
    @POST("api/property/getBuildRepairCategoryList")
    Observable<JsonObject> initRepairType(@FieldMap Map<String, String> params);

    /**
     * 获取报修记录列表
     */
    @FormUrlEncoded
    @POST("api/employee/getBuildrepairRecordList")
    Observable<JsonObject> initCallRepair(@FieldMap Map<String, String> params);


    /**
     * 初始化首页图表
     */
    @FormUrlEncoded
    @POST("api/employee/getReportForm")
    Observable<JsonObject> initMainChart(@FieldMap Map<String, String> params);

    /**
     * 台账登记
     */
    @FormUrlEncoded
    @POST("api/employee/recordAndArchive")
    Observable<JsonObject> RecordKeeping(@FieldMap Map<String, String> params);

    /**
     * 上报版块-上报给管理员
     */
    @FormUrlEncoded
    @POST("api/employee/reportToManager")
    Observable<JsonObject> ReportToManager(@FieldMap Map<String, String> params);

    /**
     * 上报版块-工单分配
     */
    @FormUrlEncoded
    @POST("api/employee/assignLists")
    Observable<JsonObject> workDistribute(@FieldMap Map<String, String> params);

    /**
     * 审核通过/驳回
     */
    @FormUrlEncoded
    @POST("staff/work/estate_apply_dispose")
    Observable<JsonObject> checkDetailSubmit(@FieldMap Map<String, String> params);

    /**
     * 状态修改
     */
    @FormUrlEncoded
    @POST("staff/account/modify")
    Observable<JsonObject> ChangeStatus(@FieldMap Map<String, String> params);

    /**
     * 处理列表
     */
    @FormUrlEncoded
    @POST("api/employee/dealLists")
    Observable<JsonObject> DealList(@FieldMap Map<String, String> params);

    /**
     * 获取图表报表数据
     */
    @FormUrlEncoded
    @POST("api/employee/getReportForm")
    Observable<JsonObject> initChartYear(@FieldMap Map<String, String> params);

    /**
     * 获取工单信息
     */
    @FormUrlEncoded
    @POST("api/employee/getListsInfo")
    Observable<JsonObject> initDetailUnhandledWorker(@FieldMap Map<String, String> params);

    /**
     * 审核记录
     */
    @FormUrlEncoded
    @POST("api/employee/getReviewBuildRecordList")
    Observable<JsonObject> initCheckRecord(@FieldMap Map<String, String> params);

    /**
     * 确认人脸
     */
    @FormUrlEncoded
    @POST("staff/face/confirm")
    Observable<JsonObject> confirmFace(@FieldMap Map<String, String> params);

    /**
     * 设置有效期
     */
    @FormUrlEncoded
    @POST("staff/face/set_expire_date")
    Observable<JsonObject> setFaceExpireDate(@FieldMap Map<String, String> params);

    /**
     * 更新人脸状态
     */
    @FormUrlEncoded
    @POST("staff/face/update_status")
    Observable<JsonObject> updateStatus(@FieldMap Map<String, String> params);

    /**
     * 更新人脸图片
     */
    @FormUrlEncoded
    @POST("staff/face/update_face")
    Observable<JsonObject> updateFace(@FieldMap Map<String, String> params);

    /**
     * 处理工单
     */
    @FormUrlEncoded
    @POST("staff/work/feedback_dispose")
    Observable<JsonObject> disposeWork(@FieldMap Map<String, String> params);


    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("staff/password/forget")
    Observable<JsonObject> resetPassword(@FieldMap Map<String, String> params);


    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("system/app/send_captcha")
    Observable<JsonObject> sendVerificationCode(@FieldMap Map<String, String> params);

    /**
     * 发布求助文本
     */
    @FormUrlEncoded
    @POST("activity/suggest")
    Observable<JsonObject> publishHelpContent(@FieldMap Map<String, String> params);

    /**
     * 发送注册验证码
     */
    @FormUrlEncoded
    @POST("staff/system/send_captcha")
    Observable<JsonObject> sendOwnerRegisterVerificationCode(@FieldMap Map<String, String> params);

    /**
     * 提交注册
     */
    @FormUrlEncoded
    @POST("staff/system/commit_info")
    Observable<JsonObject> submitOwnerRegister(@FieldMap Map<String, String> params);



}
