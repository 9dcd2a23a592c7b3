package com.garvebex.schoolpapercommunication.http;

import com.google.gson.JsonObject;
import com.garvebex.schoolpapercommunication.base.BaseResponse;
import com.garvebex.schoolpapercommunication.bean.AddressBookBean;
import com.garvebex.schoolpapercommunication.bean.CommonResult;
import com.garvebex.schoolpapercommunication.bean.FiltrationGroup;
import com.garvebex.schoolpapercommunication.bean.GetMobilesRoot;
import com.garvebex.schoolpapercommunication.bean.ImagesResult;
import com.garvebex.schoolpapercommunication.bean.LoginBean;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsSeek;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsServer;
import com.garvebex.schoolpapercommunication.bean.huanxin.GroupEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 接口类
 */
public interface HttpService {

    /**
     * 登录
     *
     * @param map
     * @return
     */
    @GET("WeiXinStudent/StuLogin")
    Flowable<BaseResponse<LoginBean>> login(@QueryMap Map<String, String> map);

    /**
     * 初始化数据
     *
     * @param map
     * @return
     */
    @GET("MobileStudent/AppHomeInit")
    Flowable<BaseResponse<ImagesResult>> initData(@QueryMap Map<String, String> map);

    /**
     * 获取通讯录
     */
    @GET("MobileStudent/StuContactList")
    Flowable<BaseResponse<AddressBookBean>> getAddressBook(@QueryMap Map<String, String> map);

    /**
     * 获取同步课堂数据
     *
     * @param map
     * @return
     */
    @GET("WeiXinSystem/GetStuSynclassroom")
    Flowable<BaseResponse<Object>> getTongbuData(@QueryMap Map<String, String> map);


    /**
     * 获取好友列表
     *
     * @param map
     * @return
     */
    @GET("MobileTeacher/GetFriendsList")
    Flowable<BaseResponse<ArrayList<ContactsEntity>>> getFriendList(@QueryMap Map<String, String> map);

    /**
     * 获取通讯录联系人
     *
     * @param map
     * @return
     */
    @GET("MobileTeacher/GetTeacherGenList")
    Flowable<BaseResponse<ArrayList<ContactsSeek>>> getUserInfo(@QueryMap Map<String, String> map);

    /**
     * 获取用户群
     *
     * @param map
     * @return
     */
    @GET("MobileTeacher/GetFriendsGroupList")
    Flowable<BaseResponse<ArrayList<GroupEntity>>> getGroupList(@QueryMap Map<String, String> map);

    /**
     * 添加群
     *
     * @param map
     * @return
     */
    @GET("MobileTeacher/FriendsGroupAdd")
    Flowable<BaseResponse<Object>> addGroup(@QueryMap Map<String, String> map);

    /**
     * 修改用户信息
     *
     * @param map
     * @return
     */
    @GET("MobileTeacher/FriendsEdit")
    Flowable<BaseResponse<Object>> editUserInfo(@QueryMap Map<String, String> map);

    /**
     * 删除用户信息
     *
     * @param map
     * @return
     */
    @GET("MobileTeacher/FriendsDel")
    Flowable<BaseResponse<Object>> deleteUserInfo(@QueryMap Map<String, String> map);

    /**
     * 修改群信息
     *
     * @param map
     * @return
     */
    @GET("MobileTeacher/FriendsGroupEdit")
    Flowable<BaseResponse<Object>> editGroup(@QueryMap Map<String, String> map);

    /**
     * 筛选群
     *
     * @param map
     * @return
     */
    @GET("MobileTeacher/CheckUserGroupList")
    Flowable<BaseResponse<ArrayList<FiltrationGroup>>> filtrationGroup(@QueryMap Map<String, String> map);

    /**
     * 一键导入接口
     *
     * @param map
     * @return
     */
    @GET("MobileTeacher/getmoblnkList")
    Flowable<BaseResponse<CommonResult>> addMobileList(@QueryMap Map<String, String> map);

    /**
     * 获取服务列表
     *
     * @param map
     * @return
     */
    @GET("MobileTeacher/getclientList")
    Flowable<BaseResponse<ArrayList<ContactsServer>>> getServiceData(@QueryMap Map<String, String> map);

    /**
     * 修改头像
     *
     * @param map
     * @return
     */
    @GET("web_api/MobileTeacher/ImgUpdate")
    Flowable<JsonObject> editPersonalInfo(@QueryMap Map<String, String> map);

    /**
     * 获取手机号列表
     *
     * @param map
     * @return
     */
    @GET("MobileTeacher/getmoblnkList")
    Flowable<BaseResponse<GetMobilesRoot>> getMobileList(@QueryMap Map<String, String> map);

}
