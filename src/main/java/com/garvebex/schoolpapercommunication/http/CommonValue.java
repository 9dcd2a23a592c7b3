/*
 * Central store of fixed values plus two helpers. getBaseHttpParameter builds the common request
 * parameters by hashing type, the request JSON and sessionId into a token; callers such as
 * UserInfoPresenter then add the JSON under "data". functionUrlShow opens FunctionActivity with a
 * title and a page address, and the URL constants and arrays here supply such addresses. Several
 * groups of arrays are parallel: entries at the same index describe one item, so adding or
 * removing an item means editing every array of the group at the same position. Many fields are
 * public static but not final.
 */
package com.garvebex.schoolpapercommunication.http;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garvebex.schoolpapercommunication.MyAplication;
import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.client.home.h5.FunctionActivity;
import com.garvebex.schoolpapercommunication.util.SignatureAlgorithm;
import com.garvebex.schoolpapercommunication.util.TransformUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 常量
 */

public class CommonValue {
    /**
     * sessionId and type both enter the token hash and are also sent as plain fields beside it, so
     * changing either changes every token produced.
     */
    public static final String sessionId = "SESSION_ID_PLACEHOLDER";// 获取 token 所需参数
    public static final String type = "Android-ParentInfo";// 获取 token 所需参数

    //存取文件
    public static final String SP_FILE_NAME = "importantInfo.ini";// 默认存取文件
    public static final String LOGIN_TOKEN = "logintoken";// 保存登陆token
    public static final String LOGIN_RESULT = "loginresult";
    public static final String INIT_DATA = "initdata";

    //ACTION
    public static final String ACTION = "com.android.action.KILL_MYSELF";

    // 学生类型
    public static final String TYPE_STUDENT = "2";

    // 反馈
    public static final String APP_SERVICE = "kf";

    // 首页按钮Url
    public static final String Url_gonggaotongzhi = "http://www.campus-portal.example:980/WeiXinStudent/views/Home/schoolNotices.html";
    public static final String Url_kechengbiao = "http://www.campus-portal.example:980/WeiXinStudent/views/Home/courseInfo.html";
    public static final String Url_jiaoshifengcai = "http://www.campus-portal.example:980/WeiXinStudent/views/Home/teacherStyle.html";
    public static final String Url_xiaoyuandongtai = "http://www.campus-portal.example:980/WeiXinStudent/views/Dynamic/shoolNews.html";
    public static final String Url_wodedongtai = "http://www.campus-portal.example:980/WeiXinStudent/views/Home/myNews.html";
    public static final String Url_wodexiaoyuan = "http://www.campus-portal.example:980/WeiXinStudent/views/Home/mySchoolInfo.html";
    public static final String Url_xiaofei = "http://www.campus-portal.example:980/WeiXinStudent/views/point_index.html";
    public static final String Url_xiaoyuantoupiao = "http://www.campus-portal.example:980/WeiXinStudent/views/Dynamic/voteList.html";
    public static final String Url_xiaoyuanhuodong = "http://www.campus-portal.example:980/WeiXinStudent/views/Dynamic/activityList.html";
    public static final String Url_xingqufenxian = "http://www.campus-portal.example:980/WeiXinStudent/views/Home/class_Share.html";
    public static final String Url_shetuanfuwu = "http://www.campus-portal.example:980/WeiXinStudent/views/group_index.html";
    public static final String Url_tongbuketang = "http://www.campus-portal.example:8089/web_api/WeiXinSystem/GetStuSynclassroom";
    public static final String Url_shangchang = "http://www.mall-online.example/Areas/Shop/Moblie/Index.html";
    public static final String Url_shenghuoquan = "http://m.scqcp.com/wap/pages/inquiry.html?from=schjkjgsgzh&city=成都市&city_id=255&canchoose=1";



    /**
     * Computed once at class load by TransformUtil.encodeStringToHex; FILE_NAME starts from the
     * same literal as ChildUserShared.FILE_NAME.
     */
    public static String FILE_NAME = TransformUtil.encodeStringToHex("parent_info.ini");// 默认存取文件
    public static String RECOMMEND_APP = TransformUtil.encodeStringToHex("recommend_app_info");// 推荐应用
    public static String COMMON_FUNCTION = TransformUtil.encodeStringToHex("common_function_info");// 常用功能
    public static String ALL_FUNCTION = TransformUtil.encodeStringToHex("all_function_info");// 全部功能
    public static String THIRD_FUNCTION = TransformUtil.encodeStringToHex("third_function_info");// 三方功能
    public static String ALL_THIRD_FUNCTION = TransformUtil.encodeStringToHex("all_third_function_info");// 三方应用
    // 推荐应用 name
    public static String YOUCHENGZHANG = "优成长";
    /**
     * The recommend arrays below copy these references at class load, so reassigning a name later
     * does not change the arrays.
     */
    public static String TRAININGSCHOOL = "培训学校";
    public static String SHANGCHENG = "商城";
    public static String CANYIN = "邻家小二";
    public static String BANJIFENXIANG = "班级分享";
    public static String STUDENTREGISTER = "新生报名";
    public static String WEIKETANG = "微课堂";
    public static String ZIZHUYEWU = "自助业务";
    public static String XIAOFEICHAXUN = "消费查询";
    public static String CHONGZHICHAXUN = "充值查询";
    public static String WODEDINGDAN = "我的订单";
    public static String YUANCHENGCHONGZHI = "远程充值";
    // 推荐应用 PackageName name
    public static String[] recommendAppName = {
            YOUCHENGZHANG,
            TRAININGSCHOOL,
            SHANGCHENG,
            CANYIN
    };
    /**
     * Icons for recommendAppName by index; every array in this group has four entries.
     */
    public static int[] recommendAppIcon = {
            R.drawable.app_youchengzhang,
            R.drawable.training_school,
            R.drawable.app_mall,
            R.drawable.your_server
    };
    /**
     * Only index 0 has a package name and, below, a download address; indices 1 to 3 hold null in
     * both, so readers must handle null at those positions.
     */
    public static String[] recommendAppPackageName = {
            "com.hzkc.parent",
            null,
            null,
            null
    };
    public static String[] recommendAppUrl = {
    "http://203.0.113.10:8083/api/download.php?jh=j&apkid=03091866737",
    null,
    null,
    null
    };
    // 应用列表
    public static String[] recommendAppListName = {
            YOUCHENGZHANG,
            TRAININGSCHOOL,
            SHANGCHENG,
            CANYIN
    };
    /**
     * Parallel to recommendAppListName and recommendAppListIcon; only index 0 has a package name,
     * and indices 1 and 2 share one icon.
     */
    public static String[] recommendAppListPackageName = {
            "com.garvebex.schoolpapercommunication",
            null,
            null,
            null
    };
    public static int[] recommendAppListIcon = {
            R.drawable.all_app_youchengzhang,
            R.drawable.all_app_mall,
            R.drawable.all_app_mall,
            R.drawable.all_app_er
    };

    /**
     * Home grid icons; mainFunctionUrl gives the page for each icon at the same index, both with
     * fourteen entries. The inline labels are notes only and are not read by code.
     */
    public static int[] mainFunctionIcon = {
            R.drawable.home_ckzy, // 学校信息
            R.drawable.home_ckkq, // 在线咨询
            R.drawable.home_ckcj, // 教室风采
            R.drawable.home_qjjl, // 班级分享
            R.drawable.home_xwpj, // 我的活动
            R.drawable.home_tbkt, // 同步课堂
            R.drawable.home_ckpy, // 我的动态
            R.drawable.home_xxtz, // 校园通知
            R.drawable.home_kcb,  // 课程表
            R.drawable.home_xf,   // 消费
            R.drawable.icon_dynamic, // 我的动态
            R.drawable.icon_xytp,    // 校园投票
            R.drawable.icon_event_in,// 校园活动
            R.drawable.icon_sc       // 商城
    };
    /**
     * Several entries repeat Url_ constants above as literals, so changing a page address means
     * changing it in both places.
     */
    public static String[] mainFunctionUrl = {
            "http://www.campus-portal.example:980/WeiXinStudent/views/Home/mySchoolInfo.html",
            "http://m.scqcp.com/wap/pages/inquiry.html?from=schjkjgsgzh&city=成都市&city_id=255&canchoose=1",
            "http://www.campus-portal.example:980/WeiXinStudent/views/Home/teacherStyle.html",
            "http://www.school-portal.example:98/WeiXinParent/views/addnew/self_Share.html?",
            "http://www.campus-portal.example:980/WeiXinStudent/views/Dynamic/activityList.html",
            "http://www.campus-portal.example:8089/web_api/WeiXinSystem/GetStuSynclassroom",
            "http://www.campus-portal.example:980/WeiXinStudent/views/Home/myNews.html",
            "http://www.campus-portal.example:980/WeiXinStudent/views/Home/schoolNotices.html",
            "http://www.campus-portal.example:980/WeiXinStudent/views/Home/courseInfo.html",// 课程表
            "http://www.campus-portal.example:980/WeiXinStudent/views/point_index.html",// 消费
            "http://www.campus-portal.example:980/WeiXinStudent/views/Dynamic/shoolNews.html",// 动态
            "http://www.campus-portal.example:980/WeiXinStudent/views/Dynamic/voteList.html",
            "http://www.campus-portal.example:980/WeiXinStudent/views/group_index.html",
            "http://www.mall-online.example/Areas/Shop/Moblie/Index.html" // 商城
    };

    /**
     * Holds nine Boolean flags, each true.
     */
    public static Boolean[] mainFunctionShow = {
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true
    };
    /**
     * Unlike the addresses after it, url_updatepassword is not final, so code elsewhere may
     * replace it at run time.
     */
    public static String url_updatepassword = "http://www.school-portal.example:8089/web_api/MobileAccount/PasswordChange";
    public static final String url_updateuserinfo ="http://www.school-portal.example:8089/web_api/MobileTeacher/ImgUpdate" ;
    public static final String url_findpwd ="http://www.school-portal.example:8089/web_api/MobileAccount/NewForgetPassword" ;
    public static final String Url_chongzhichaxun="http://www.school-portal.example:98/WeiXinParent/views/card_ChongZhi.html?";
    public static final String Url_xiaofeichaxun="http://www.school-portal.example:98/WeiXinParent/views/card_XiaoFei.html?";
    public static final String Url_wodedingdan="http://www.school-portal.example:98/WeiXinParent/views/charge/charge_orderList.html?";
    public static final String Url_weiketang="http://www.school-portal.example:98/WeiXinParent/views/home_SeeWeiKeTang.html?";
    public static final String Url_zizhuyewu="http://www.school-portal.example:98/WeiXinParent/views/charge/chargeI_Items.html?";
    public static final String Url_payment="http://www.school-portal.example:98/WeiXinParent/views/charge/self_cardIndexForApp.html?";
    public static final String Url_yuanchengchongzhi="http://www.school-portal.example:98/WeiXinParent/views/charge/eatery_Recharge.html?";
    public static final String Url_studentregister="http://www.school-portal.example:2018/Areas/Mobile/views/reghubbkenr.html?mobile=";
    public static final String Url_banjifenxiang="http://www.school-portal.example:98/WeiXinParent/views/addnew/self_Share.html?";
    /**
     * Mutable global switch shared by every reader of CommonValue; nothing shown here sets or
     * reads it.
     */
    public static boolean flag=false;
    public static final String Url_register="http://www.school-portal.example:98/WeiXinStudent/views/Change/stu_binding.html";
    /**
     * Status strings. SUCCESS is "0", and the others are text codes for a failed response, a
     * missing token, an expired token, a server signature and low stock, as their labels say.
     */
    public static String SUCCESS = "0";
    public static String RESULT_ERROR = "error";// 响应失败
    public static String RESULT_TOKEN_ERROR = "tokenError";// Token为空
    public static String RESULT_TOKEN_PAST_DUE = "tokenInvalid";// Token过期
    public static String RESULT_SERVER_SIGN = "server_sign";// 服务器签名
    public static String RESULT_LOW_STOCKES = "lowStocks";// 库存不足
    public static String FALSE_MESSAGE = "messageContent";

    // 缓存文件夹和缓存大小
    public static final String GLIDE_CATCH_DIR = "image_catch";
    /**
     * 1024 * 1000 * 1000 = 1,024,000,000, which fits in an int (limit 2,147,483,647); one more
     * factor of 1000 would overflow.
     */
    public static final int GLIDE_CATCH_SIZE = 1024 * 1000 * 1000;

    /**
     * Returns a new, mutable map with exactly three entries: sessionId, token and type. Callers
     * add "data" themselves.
     */
    public static Map<String, String> getBaseHttpParameter(String data) {
        // A null data string gives null instead of a map, so a caller that then calls put would
        // get a NullPointerException.
        if (data == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        // The hash input is type, then data, then sessionId, with no separator. For data "{}" the
        // hashed text is "Android-ParentInfo{}" followed by sessionId. Any change in the JSON
        // text, even key order, yields a different token.
        String token = SignatureAlgorithm.getMD5(CommonValue.type + data + CommonValue.sessionId);
        map.put("sessionId", CommonValue.sessionId);
        map.put("token", token);
        map.put("type", CommonValue.type);
        Log.i("TAG", "getBaseHttpParameter: 熊 sessionId = "+CommonValue.type.toString());
        return map;
    }

    /**
     * Can be called from code that is not an Activity, because it starts the screen through the
     * application context.
     */
    public static void functionUrlShow(String name,String urlPath){

        Intent intent = new Intent();
        intent.setClass(MyAplication.getAppContext(),FunctionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name",name);
        bundle.putString("urlPath",urlPath);
        intent.putExtras(bundle);
        // Android requires NEW_TASK when an activity is started from a context that is not an
        // Activity, as the application context here is.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyAplication.getAppContext().startActivity(intent);
    }


}
