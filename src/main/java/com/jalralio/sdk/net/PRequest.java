/*
 * Sends each channel request as a form POST with OkHttp. params starts from WXRequest's public
 * parameters for PSDKHelper's activity, each method adds its own fields, and post sends them to
 * the login or pay base url plus a PConstant path. onRequestBefore runs on the calling thread
 * before the call is queued, and later callbacks are posted to the main thread, with onComplete
 * ahead of the result. answer parses the body: result 0 gives onSuccess with data read as the
 * callback's T, any other result gives onFailure, and a body that cannot be parsed gives onError,
 * as a network failure does.
 */
package com.jalralio.sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalralio.sdk.callback.PHttpCallback;
import com.jalralio.sdk.common.PConstant;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.DialogNoticeData;
import com.jalralio.sdk.model.DownLoadAPK;
import com.jalralio.sdk.model.GuestStatus;
import com.jalralio.sdk.model.HttpStatus;
import com.jalralio.sdk.model.PayInfo;
import com.jalralio.sdk.model.PayTypeModel;
import com.jalralio.sdk.model.UserEntity;
import com.wx.platform.common.WXRequest;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The channel's requests: a form POST with the aggregator's public parameters and sign; the answer
 * is {"result":0,"data":...} on success, else a HttpStatus.
 */
public class PRequest {
    /**
     * One client and one Gson are shared by every request, and OkHttp reuses connections within
     * its client.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    /**
     * Sends the game's version code; the answer's data is read as a DownLoadAPK.
     */
    public static void checkVersionCode(String versionCode, PHttpCallback<DownLoadAPK> callback) {
        Map<String, String> params = params();
        params.put("versioncode", versionCode);
        post(PSDKHelper.getLOGINUrl() + PConstant.CHECKVERSION, params, callback);
    }

    public static void getDialogAndNotice(PHttpCallback<DialogNoticeData> callback) {
        post(PSDKHelper.getLOGINUrl() + PConstant.URLDIALOG_NOTICE_DATA, params(), callback);
    }

    /**
     * T is List<UserEntity>, so getType must return the full generic type; with a raw List, Gson
     * would build maps instead of UserEntity items.
     */
    public static void getAllUser(PHttpCallback<List<UserEntity>> callback) {
        post(PSDKHelper.getLOGINUrl() + PConstant.GETSERVERUSER, params(), callback);
    }

    /**
     * Both guest requests send only the public parameters and differ just in the path.
     */
    public static void checkGuestSwitch(PHttpCallback<GuestStatus> callback) {
        post(PSDKHelper.getLOGINUrl() + PConstant.CHECKGUESTSWITCH, params(), callback);
    }

    public static void getGuestInfo(PHttpCallback<GuestStatus> callback) {
        post(PSDKHelper.getLOGINUrl() + PConstant.GUESTACCOUNT, params(), callback);
    }

    /**
     * login and register share the account and password fields, and both read the answer as the
     * UserEntity to log in.
     */
    public static void login(String account, String password, PHttpCallback<UserEntity> callback) {
        post(PSDKHelper.getLOGINUrl() + PConstant.URLLOGIN, account(account, password), callback);
    }

    public static void register(String account, String password, PHttpCallback<UserEntity> callback) {
        post(PSDKHelper.getLOGINUrl() + PConstant.URLREGIST, account(account, password), callback);
    }

    private static Map<String, String> account(String account, String password) {
        Map<String, String> params = params();
        params.put("account", account);
        params.put("password", password);
        return params;
    }

    /**
     * type tells the server what the code is for, such as the bind type that BindingMobileUI
     * passes. Reading data as Object accepts whatever it holds.
     */
    public static void sendMobileCode(String mobile, String type, PHttpCallback<Object> callback) {
        Map<String, String> params = params();
        params.put("mobile", mobile);
        params.put("type", type);
        post(PSDKHelper.getLOGINUrl() + PConstant.URLSENDMOBILECODE, params, callback);
    }

    public static void mobileLogin(String mobile, String code, PHttpCallback<UserEntity> callback) {
        Map<String, String> params = params();
        params.put("mobile", mobile);
        params.put("code", code);
        post(PSDKHelper.getLOGINUrl() + PConstant.URLMOBILELOGIN, params, callback);
    }

    public static void bindMobile(String uid, String mobile, String code, PHttpCallback<Object> callback) {
        Map<String, String> params = params();
        params.put("uid", uid);
        params.put("mobile", mobile);
        params.put("code", code);
        post(PSDKHelper.getLOGINUrl() + PConstant.URLBINDUSER, params, callback);
    }

    public static void resetPassword(String mobile, String code, String password, PHttpCallback<Object> callback) {
        Map<String, String> params = params();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        post(PSDKHelper.getLOGINUrl() + PConstant.URLRESETPASSWORD, params, callback);
    }

    /**
     * Reads the uid from PSDKHelper.getNowLoginUser, so it expects a logged-in user. Unlike the
     * account requests, it goes to the pay base url.
     */
    public static void createOrder(PayInfo payInfo, PHttpCallback<PayTypeModel> callback) {
        Map<String, String> params = params();
        params.put("uid", PSDKHelper.getNowLoginUser().getUid());
        params.put("order", payInfo.getOrder());
        params.put("money", payInfo.getMoney());
        params.put("roleid", payInfo.getRoleid());
        params.put("rolename", payInfo.getRolename());
        params.put("serverid", payInfo.getServerid());
        params.put("productname", payInfo.getProductName());
        params.put("waresid", payInfo.getWaresid());
        params.put("extrainfo", payInfo.getExtraInfo());
        post(PSDKHelper.getPAYUrl() + PConstant.URLGETPAYORDER, params, callback);
    }

    /**
     * The answer's data is read as a plain String.
     */
    public static void getPayUrl(String order, String type, PHttpCallback<String> callback) {
        Map<String, String> params = params();
        params.put("order", order);
        params.put("type", type);
        post(PSDKHelper.getPAYUrl() + PConstant.URLGETPAYURL, params, callback);
    }

    /**
     * data has to be a JSON boolean, or a value Gson can read as one.
     */
    public static void getPayResult(String order, PHttpCallback<Boolean> callback) {
        Map<String, String> params = params();
        params.put("order", order);
        post(PSDKHelper.getPAYUrl() + PConstant.URLGETPAYRESULT, params, callback);
    }

    /**
     * Each request gets the map that WXRequest returns for the activity, and callers put fields
     * into it, so that map has to be mutable.
     */
    private static Map<String, String> params() {
        return WXRequest.getPublicgetParameters(PSDKHelper.getActivity());
    }

    private static <T> void post(String url, Map<String, String> params, final PHttpCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is sent as an empty field rather than dropped, since FormBody does not
            // accept null.
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        final Request request = new Request.Builder().url(url).post(form.build()).build();
        // Results are posted through the main looper so that callbacks can touch views.
        final Handler main = new Handler(Looper.getMainLooper());
        // Runs synchronously on the caller's thread, before the call is queued.
        callback.onRequestBefore();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete();
                        callback.onError(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's thread, and only the string is passed to the
                // main thread. The HTTP status code is not looked at, so the body alone decides
                // the outcome in answer.
                final String body = response.body().string();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete();
                        answer(request, body, callback);
                    }
                });
            }
        });
    }

    /**
     * Example: {"result":0,"data":{"uid":"7"}} with T as UserEntity gives onSuccess with uid "7".
     * {"result":1,"data":{"msg":"x"}} gives onFailure, whose getMsg is "x". A body that is not a
     * JSON object, or has no result, throws and goes to onError.
     */
    private static <T> void answer(Request request, String body, PHttpCallback<T> callback) {
        T data;
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            if (json.get("result").getAsInt() != 0) {
                callback.onFailure(gson.fromJson(json, HttpStatus.class));
                return;
            }
            // Kept inside the try so that data which does not match T ends in onError. onSuccess
            // is called after the try, so an exception thrown inside the callback is not reported
            // as onError.
            data = gson.fromJson(json.get("data"), callback.getType());
        } catch (RuntimeException e) {
            callback.onError(request, e);
            return;
        }
        callback.onSuccess(data);
    }
}
