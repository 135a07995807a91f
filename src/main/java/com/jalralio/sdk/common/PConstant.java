/*
 * Shared constants for the SDK: log tags, the SDK version string, relative API paths, type and
 * view codes, payment URL scheme prefixes, and the result messages passed to PListener callbacks.
 */
package com.jalralio.sdk.common;

public interface PConstant {

    String TAG = "p8";

    String POINT = "Point";

    String VERSION = "4.0.6";

    /**
     * Relative request paths; most end in "?" so query parameters can be appended directly after
     * them.
     */
    String URLGETMOBILENUMBER = "/api/getMobilePhone?";

    String URLSENDMOBILECODE = "/api/sendmobilecode?";

    String URLREGIST = "/api/regist?";

    String URLLOGIN = "/api/login?";

    String URLMOBILELOGIN = "/api/phoneLogin?";

    String URLGETPAYURL = "/api/getPayUrl?";

    String URLBINDUSER = "/api/newbindmobile?";

    String URLGETPAYRESULT = "/api/queryPayResult?";

    String URLRESETPASSWORD = "/api/newresetpasswd?";
    String URLGETPAYPARAM = "/api/getPayParam?";

    String CHECKVERSION = "/api/getCpaDown?";
    String CHECKGUESTSWITCH = "/api/getGuestStatus?";
    String GUESTACCOUNT = "/api/getGuestAccount?";

    String URLDEFAULTTACCOUNT = "/api/defaultaccount?";
    String URLGETPAYTYPE = "/api/getPayType?";
    String GETSERVERUSER = "/api/getAllUser?";
    String URLGETPAYORDER = "/api/getPayOrder?";
    String URLDIALOG_NOTICE_DATA = "/api/noticeAndDialog?";
    /**
     * Ends in "site=" so a site value is appended to form the help page path.
     */
    String HELPUrl = "/help/index?site=";
    String UserProtocol = "/userprotocol.html";
    String WXSUCCESSURL = "/pay/success";


    /**
     * Short type codes sent as plain string values; only the strings themselves are defined here.
     */
    String TYPE_CODE_LOGIN = "login";
    String TYPE_CODE_REG = "reg";
    String TYPE_CODE_BIND = "bind";
    String TYPE_CODE_FIND = "find";

    /**
     * View codes passed as the "show" argument to screens such as BindingMobileUI; pay passes
     * TYPE_VIEW_PAY so the binding screen knows it was opened from payment.
     */
    String TYPE_VIEW_LOGIN = "loginUI";
    String TYPE_VIEW_MOBILE = "mobileUI";
    String TYPE_VIEW_TOURIST = "touristUI";
    String TYPE_VIEW_PAY = "payUI";
    String TYPE_VIEW_BINDING = "bindingUI";
    String TYPE_VIEW_SWITCH = "switchUI";
    /**
     * Prefixes matched against payment URL schemes; both keep the trailing colon.
     */
    String WX_FLAG = "weixin:";
    String AL_FLAG = "alipays:";

    /**
     * Message texts passed with PListener results, for example INITSUCCESS in InitListener after
     * the version check passes and UPDATEFAILURE when the update permission is refused.
     */
    String INITSUCCESS="初始化成功";
    String INITFAILURE="初始化失败";
    String LOGGINSUCCESS="登录成功";
    String LOGGINFAILURE="登录失败";
    String LOGOUTSUCCESS="注销成功";
    String LOGOUTFAILURE="注销失败";
    String PAYSUCCESS="支付成功";
    String PAYFAILURE="支付失败";
    String REGISTSUCCESS="注册成功";
    String REGISTFAILURE="注册失败";
    String UPDATEFAILURE="未授权,更新失败";




}
