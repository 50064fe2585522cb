/*
 * Shared constants: cache and intent keys, identity type codes, date formats, upload limits and
 * integer request codes that tag each network request so its response can be routed. AppUtils
 * reads SHARE_AGREE and SP_VERSION from here.
 */
package com.garvoto.homestead.employee;

import java.text.SimpleDateFormat;

public interface Constants {

    /**
     * Key for the boolean read by AppUtils.isAgreeSecret and written by AppUtils.saveAgreeSecret.
     */
    String SHARE_AGREE = "share_agree";

    /**
     * Identity codes are 1 for staff, 2 for homeowner and 3 for temporary people.
     */
    int IDENTITY_TYPE_STAFF = 1;//员工
    int IDENTITY_TYPE_HOMEOWNER = 2;//业主
    int IDENTITY_TYPE_TEMPORARY = 3;//临时人员

    String SDK_KEY = "YOUR_SDK_KEY";
    String APP_ID = "YOUR_APP_ID";


    /**
     * Both formats use 24-hour HH and the default locale and time zone of the SimpleDateFormat
     * constructor.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * 上传图片类型
     */
    int Type_Image_Normal = 2;
    /**
     * Upload image type codes are 1 for system and 2 for normal.
     */
    int Type_Image_System = 1;



    /**
     * Upper limit on the number of images in one upload.
     */
    int MAX_UPLOAD_IMAGE = 6;

    /**
     * Keys for Intent extras passed between screens, covering the payload, refresh flags and list
     * position.
     */
    String INTENT_DATA = "data";
    String INTENT_DATA_REFRESH = "refresh";
    String INTENT_DATA_POSITION = "position";
    String INTENT_DATA_FP_REFRASH = "fp_refresh";
    String INTENT_MISSION_REFRASH = "mission_refresh";//刷新任务列表

    /**
     * 请求码[Request]
     */
    int RequestCode_Login = 1;
    int RequestCode_GetVerificationCode = 2;

    int RequestCode_MyHouseAty = 1;
    int RequestCode_PropertyPaymentDetailAty = 2;

    /**
     * Request codes for the work-order, logout and status-change calls; values are chosen by hand
     * rather than in sequence.
     */
    int RequestCode_Logout = 21;                //退出登录
    int RequestCode_Allotted = 20;              //已分配请求
    int RequestCode_UnAllotted = 4;              //未分配请求
    int RequestCode_changeStatus = 32;          //工单状态修改
    int RequestCode_ResetPassword = 3;

    int RequestCode_distributeList = 26;        //上报功能-------工单分配（待处理巡更列表和维修列表）
    int RequestCode_initMissionData = 18;       //首页任务卡片

    int RequestCode_dealList = 31;        //上报功能-------待处理巡更列表和维修列表）
    int RequestCode_workDistribute = 27;   //工单分配
    int RequestCode_checkDetailSubmit = 29;   //审核通过/驳回


    /**
     * Codes for the notice, scan-history, owner, employee, complaint, order and repair list
     * requests, numbered 5 through 16.
     */
    int RequestCode_initAnno = 5;           //获取公告
    int RequestCode_addAnno = 7;           //添加公告
    int RequestCode_deleteAnno = 6;           //删除公告
    int RequestCode_initScanHistory = 9;           //获取扫描历史
    int RequestCode_initOwnerInfo = 8;           //获取业主基本信息数据
    int RequestCode_initEmployeeList = 10;           //获取员工基本信息数据
    int RequestCode_initComplainRecord = 11;          //获取投诉界面列表记录
    int RequestCode_initComplainType = 12;        //投诉界面头部数据
    int RequestCode_initOrderRecord = 13;        //下单记录页
    int RequestCode_initOrderType = 14;        //服务类别列表请求
    int RequestCode_initCallRepair = 15;        //获取报修记录列表
    int RequestCode_initRepairType = 16;        //获取报修类别列表

    int RequestCode_initDetailRepairHost = 19;        //获取报修主上报数据
    int RequestCode_initDetailHandled = 28;        //高管待处理工单数据
    int RequestCode_initDetailUnhandledWorker = 30;        //高管待处理工单数据

    /**
     * The main chart and the yearly chart use separate codes, though both call the same report
     * endpoint.
     */
    int RequestCode_initMainChart = 23;     //获取首页饼状图数据
    int RequestCode_initChartYear = 33;     //获取首页饼状图数据

    int RequestCode_initCheckRecord = 17;     //获取审核历史数据
    int RequestCode_afterScan = 22;     //扫描返回信息

    int RequestCode_recordKeeping = 24;     //台账记录
    int RequestCode_reportToManager = 25;     //上报管理

    int RequestCode_getUser = 39;
    int RequestCode_FaceCamera = 3;
    int RequestCode_MissionCard = 4;

    /**
     * Codes for face management, version, device and face-update requests, numbered 34 through 44.
     */
    int RequestCode_GetFaceManageList = 36;
    int RequestCode_GetNewestVersion = 35;
    int RequestCode_DeleteFace = 37;
    int RequestCode_UploadFaceImage = 38;
    int RequestCode_getEquipmentList = 40;
    int RequestCode_confirmFace = 41;
    int RequestCode_SetFaceExpireDate = 42;
    int RequestCode_UpdateStatus = 43;
    int RequestCode_UpdateFace = 44;
    int RequestCode_initMineHeader = 34;

    /**
     * Codes for the worker-side work-order actions and community queries, numbered 45 through 58.
     */
    int RequestCode_Worker_UnAllotted = 45;     //员工未分配工单
    int RequestCode_CloseWork = 46;              //关闭工单
    int RequestCode_RepairCompliant = 50;              //开始维修
    int RequestCode_HouseCheck = 51;              //审核/驳回
    int RequestCode_ConfirmWork = 52;              //确认工单
    int RequestCode_DispatchWork = 53;              //分发工单
    int RequestCode_FinishWork = 54;              //完成工单
    int RequestCode_QueryCommunityList = 55;              //查询小区列表

    int RequestCode_QueryHouseTree = 56;              //查询房产树
    int RequestCode_SendOwnerRegisterVerificationCode = 57;              //发送业主注册短信验证码
    int RequestCode_OwnerRegister = 58;              //业主注册

    /**
     * Gate, service, post and image-upload codes, some of them numbered well above the main
     * sequence.
     */
    int RequestCode_GetCarGateList = 59;              //获取车闸列表
    int RequestCode_OpenGate = 60;              //开闸
    int RequestCode_GetServiceList = 144;              //服务列表
    int RequestCode_addPosts = 113;              //发帖
    int RequestCode_UploadImageSingle = 118;              //上传图片单张

    int RequestCode_UploadFaceImages=117;//上传人脸多张图片


    /**
     * Cache keys for the selected community's name and number.
     */
    String SP_COMMUNITY_NAME = "comName";
    String SP_COMMUNITY_NO = "comNo";

    /**
     * Cache keys for the step count totals.
     */
    String SP_STEPS = "steps";
    String SP_STEPS_LAST = "steps_last";
    String SP_STEPS_TODAY = "steps_today";
    /**
     * Key for the version string that AppUtils stores, parses as a double and returns raw.
     */
    String SP_VERSION = "version";
    String SP_FIRST_START = "first_start";


}
