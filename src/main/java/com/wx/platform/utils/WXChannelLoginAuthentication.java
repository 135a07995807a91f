/*
 * Builds the JSON request bodies that carry a channel's login credentials for verification. Each
 * public builder creates a fresh JSONObject, has publicParameters add the shared site and channel
 * values read from WXConfig, then puts that channel's own fields and returns the serialized text.
 * Calls share nothing except the lazily created single instance and the static WXConfig values, so
 * a result depends only on the arguments and that configuration at call time. A JSONException
 * while adding a channel field is printed and the builder returns null. One raised inside
 * publicParameters is caught there, so the body is still returned, without the common fields.
 */
package com.wx.platform.utils;

import com.wx.platform.common.WXConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields, so each builder works only from its arguments and WXConfig, and one
 * object can serve every caller.
 */
public class WXChannelLoginAuthentication {

    /**
     * The single shared instance, created on the first getInstance call and never replaced
     * afterwards in this class.
     */
    private static WXChannelLoginAuthentication instance = null;

    /**
     * Private, so getInstance is the only way to obtain an object from outside the class.
     */
    private WXChannelLoginAuthentication() {
    }

    public static WXChannelLoginAuthentication getInstance() {
        // The first null check skips the lock once the instance exists, so later calls return
        // without synchronizing.
        if (null == instance) {
            // Locking on the class object serializes first-time creation across threads.
            synchronized (WXChannelLoginAuthentication.class) {
                // Checked again inside the lock because a thread that waited here while another
                // created the instance must not build a second one.
                if (null == instance) {
                    instance = new WXChannelLoginAuthentication();
                }
            }
        }
        return instance;
    }

    /**
     * 安智
     */
    public String getRAW_AnZhi(String sid, String version) {
        // Example: with sid "s1" and version "2.0", the result has four keys, site and channel
        // from the shared step plus sid and version, holding the arguments as given. A null
        // argument is left out, because put with a null value removes the key instead of storing
        // JSON null.
        JSONObject object;
        String RAW = null;

        try {
            object = new JSONObject();
            // Common fields go in first. No channel key in any builder reuses site or channel, so
            // later puts never overwrite them.
            publicParameters(object);

            object.put("sid", sid);
            object.put("version", version);

            // Reached only when every put above succeeded. Otherwise RAW keeps its initial null.
            RAW = object.toString();
        } catch (JSONException e) {
            // The exception is printed, not rethrown, so callers receive null and have to check
            // for it before sending the body.
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 4399
     */
    public String getRAW_4399(String id, String token, String name) {
        JSONObject object;
        String RAW = null;

        try {
            object = new JSONObject();
            publicParameters(object);

            // The id argument is sent under the key uid, next to token and name.
            object.put("uid", id);
            object.put("token", token);
            object.put("name", name);

            RAW = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 爱游戏
     */
    public String getRAW_AiYouXi(String access_token) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // Single credential field: the token goes under access_token next to the shared site
            // and channel.
            o.put("access_token", access_token);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 安峰
     */
    public String getRAW_Anfeng(String openid, String token, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // Three string fields, openid, token and version, each keyed with its parameter name.
            o.put("openid", openid);
            o.put("token", token);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    // 公共参数
    private void publicParameters(JSONObject o) {
         // Mutates the caller's JSONObject in place, adding site from WXConfig.play800_site and
         // channel from WXConfig.WX_ChannelId. Every builder calls it before its own puts.
         String site;
        try {
            // The static config fields are read on each call, so a change to them shows up in the
            // next body that is built.
            site = WXConfig.play800_site;
            o.put("site", site);
            o.put("channel", WXConfig.WX_ChannelId);
        } catch (JSONException e) {
            // Because the exception stops here, a failure leaves the caller's object without one
            // or both common keys. The caller still goes on and returns a non-null body.
            e.printStackTrace();
        }

    }

    /**
     * 魅族
     */
    public String getRAW_MeiZu(String uid, String name, String session) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // The session value travels under session, while uid and name keep their own keys.
            o.put("uid", uid);
            o.put("name", name);
            o.put("session", session);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 多酷
     */
    public String getRAW_DuoKu(String uid, String name, String session) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // Same inputs as getRAW_MeiZu, but the session is keyed sessionid instead of session.
            // JSON keys are case- and spelling-sensitive, so the two bodies differ.
            o.put("uid", uid);
            o.put("name", name);
            o.put("sessionid", session);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 卓动
     */
    public String getRAW_ZhuoDong(String uid, String sessionToken) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // Two fields only, and the key sessionToken keeps its camel case exactly as written.
            o.put("uid", uid);
            o.put("sessionToken", sessionToken);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 小米
     */
    public String getRAW_MI(String uid, String sessionId, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // The sessionId parameter is stored under session, not sessionId. Put order has no
            // effect on which keys the body holds.
            o.put("uid", uid);
            o.put("version", version);
            o.put("session", sessionId);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * MZW
     */
    public String getRAW_MZW(String id, String name, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // version, id and name are stored under keys that match their parameters.
            o.put("version", version);
            o.put("id", id);
            o.put("name", name);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 当乐
     */
    public String getRAW_DangLe(String memberId, String username, String nickname,
                                String token, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // memberId is written twice, under memberId and mid. For memberId "42" both keys hold
            // "42", and a null memberId leaves both out. Six channel fields follow the common two.
            o.put("memberId", memberId);
            o.put("username", username);
            o.put("nickname", nickname);
            o.put("token", token);
            o.put("mid", memberId);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 联想
     */
    public String getRAW_lenovo(String token, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // Only token and version are added, with no user identifier.
            o.put("token", token);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 金立
     */
    public String getRAW_Jinli(String token) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // The body is just site, channel and token.
            o.put("token", token);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 华为
     */
    public String getRAW_HW(String playerId, String playerLevel, String playerSSign,
                            String ts, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // All five inputs, including the timestamp ts, are strings, so ts appears quoted in
            // the JSON rather than as a number.
            o.put("playerId", playerId);
            o.put("playerLevel", playerLevel);
            o.put("playerSSign", playerSSign);
            o.put("ts", ts);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }


    /**
     * P8 用户信息
     */
    public String getRAW_P8(String uid, String userName, String sessionid) {

        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // The keys userName and sessionid use different casing styles. Since JSON keys are
            // case-sensitive, these exact spellings are part of the body format.
            o.put("uid", uid);
            o.put("userName", userName);
            o.put("sessionid", sessionid);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 暴风
     */
    public String getRAW_Baofeng(String sessionid) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // The only channel field is sessionid.
            o.put("sessionid", sessionid);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * PPS
     */
    public String getRAW_PPS(String id, int time, String sign) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            o.put("id", id);
            // time is an int, so put stores a JSON number. A time of 12345 serializes as 12345
            // without quotes, unlike the string timestamps that other builders take.
            o.put("time", time);
            o.put("sign", sign);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 搜狗
     */
    public String getRAW_SoGou(String user_id, String session_key, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // The underscore keys user_id and session_key mirror the parameter names.
            o.put("user_id", user_id);
            o.put("session_key", session_key);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * YY
     */
    public String getRAW_YY(String sessionId, String account, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // Sends sessionId, account and version. getRAW_YYNew sends sid and time instead of
            // sessionId.
            o.put("sessionId", sessionId);
            o.put("account", account);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * Paojiao
     */
    public String getRAW_Paojiao(String token) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // A token-only body, the same shape as getRAW_Jinli.
            o.put("token", token);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 豌豆荚
     */
    public String getRAW_WDJ(String uid, String token, String appkey_id) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            o.put("uid", uid);
            o.put("token", token);
            // appkey_id comes from the caller here rather than from WXConfig.
            o.put("appkey_id", appkey_id);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * MZYW
     */
    public String getRAW_MZYW(String id, String name, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // Builds exactly the same keys as getRAW_MZW: version, id and name.
            o.put("version", version);
            o.put("id", id);
            o.put("name", name);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 百度
     */
    public String getRAW_Baidu(String accessToken, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // The token key is AccessToken with a capital A, the same key getRAW_DB uses.
            o.put("AccessToken", accessToken);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * OPPO
     */
    public String getRAW_OPPO(String id, String token, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // The id parameter is sent under the key ssoid.
            o.put("ssoid", id);
            o.put("token", token);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 应用汇
     */
    public String getRAW_YYH(String userName, String userId, String ticket) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // userName, userId and ticket are stored under their parameter names.
            o.put("userName", userName);
            o.put("userId", userId);
            o.put("ticket", ticket);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 酷派
     */
    public String getRAW_KuPai(String id, String name, String access_token, String appid) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // The four-argument overload. The five-argument getRAW_KuPai further down adds version
            // to the same keys.
            o.put("id", id);
            o.put("name", name);
            o.put("access_token", access_token);
            o.put("appid", appid);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 手盟
     */
    public String getRAW_ShouMeng(String login_account, String session_id) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // login_account and session_id keep their underscore keys.
            o.put("login_account", login_account);
            o.put("session_id", session_id);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 优酷
     */
    public String getRAW_YouKu(String session) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);
            // Only session is added after the common fields.
            o.put("session", session);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 顺网
     */
    public String getRAW_ShunWang(String guid, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);
            // Sends guid plus version. getRAW_ShunWang_company sends id, name and token instead.
            o.put("guid", guid);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 遇见
     */
    public String getRAW_YuJian(String openid, String username, String token) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);
            // Sends openid, username and token, with the key username rather than name.
            o.put("openid", openid);
            o.put("username", username);
            o.put("token", token);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * Vivo
     */
    public String getRAW_Vivo(String access_token, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);
            // version is put before access_token, but the order has no effect on the keys the body
            // holds.
            o.put("version", version);
            o.put("access_token", access_token);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * YouMi
     */
    public String getRAW_YouMi(String id, String timestamp, String accessToken) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // id fills both id and name, so the body holds two keys with the same value.
            // accessToken goes under token, and timestamp stays a string.
            o.put("id", id);
            o.put("name", id);
            o.put("timestamp", timestamp);
            o.put("token", accessToken);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 迅雷
     */
    public String getRAW_XunLei(String customerid, String customerKey) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // This two-argument overload sends customerid and customerKey. The three-argument
            // getRAW_XunLei sends id, name and token instead, and Java chooses between them by
            // argument count.
            o.put("customerid", customerid);
            o.put("customerKey", customerKey);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * DB
     */
    public String getRAW_DB(String accessToken) {

        JSONObject o;

        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数

            // Uses the same key, AccessToken, as getRAW_Baidu, but without a version field.
            o.put("AccessToken", accessToken);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 三星
     */
    public String getRAW_SanXing(String sid) {

        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // Sends sid only. getSamsung further down sends only version.
            o.put("sid", sid);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * UC
     */
    public String getRAW_UC(String sid, String version) {

        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // Sends sid and version, the same two keys as getRAW_AnZhi.
            o.put("sid", sid);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 迅雷
     */
    public String getRAW_XunLei(String id, String name, String accessToken) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // accessToken is renamed to token, giving the id, name, token layout shared by several
            // builders.
            o.put("id", id);
            o.put("name", name);
            o.put("token", accessToken);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 顺网（公司版）
     */
    public String getRAW_ShunWang_company(String userId, String nickName, String ticket) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // userId maps to id, nickName to name and ticket to token, reusing the id, name, token
            // layout.
            o.put("id", userId);
            o.put("name", nickName);
            o.put("token", ticket);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;

    }

    /**
     * 360
     */
    public String getRAW_360(String id, String name, String mAccessToken) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            o.put("id", id);
            o.put("name", name);
            // mAccessToken is stored under token.
            o.put("token", mAccessToken);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 海马 --》 id token version
     */
    public String getRAW_HaiMa(String id, String accessToken, String version) {

        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            o.put("id", id);
            // As in getRAW_YouMi, id is copied into name. version is added as a fourth field.
            o.put("name", id);
            o.put("token", accessToken);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * SQW --》 id name token version
     */
    public String getRAW_SQW(String id, String name, String accessToken, String version) {

        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // id, name, token and version form the four-field layout also built by getRAW_ChangBa.
            o.put("id", id);
            o.put("name", name);
            o.put("token", accessToken);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * DiJiang
     */
    public String getRAW_DiJiang(String id, String name, String sid, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            o.put("id", id);
            o.put("name", name);
            // Follows the id and name layout, but the credential goes under sid instead of token.
            o.put("sid", sid);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 游戏群
     */
    public String getRAW_YouXiQun(String id, String code, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            o.put("id", id);
            // id is copied into name, and the credential is sent as code rather than token.
            o.put("name", id);
            o.put("code", code);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * QTLD
     */
    public String getRAW_QTLD(String uid, String session_id, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);
            // uid is written under both id and name, while session_id keeps its underscore key.
            o.put("id", uid);
            o.put("name", uid);
            o.put("session_id", session_id);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * PiPaWang
     */
    public String getRAW_PiPaWang(String id, String name, String accessToken, String time) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            o.put("id", id);
            // name is sent as username and accessToken as sid. time stays a string.
            o.put("username", name);
            o.put("sid", accessToken);
            o.put("time", time);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * LeShi
     */
    public String getRAW_LeShi(String id, String accessToken, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // id is sent as uid and accessToken as token.
            o.put("uid", id);
            o.put("token", accessToken);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 悠悠村
     */
    public String getRAW_YouYouCun(String uuptid, String nickName, String accessToken, long loginTime, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            o.put("uuptid", uuptid);
            o.put("nickName", nickName);
            o.put("accessToken", accessToken);
            // loginTime is a long and serializes as an unquoted number, so 1234567890123 stays
            // 1234567890123. The other four fields are strings.
            o.put("loginTime", loginTime);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * QiXiaZi
     */
    public String getRAW_QiXiaZi(String id, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // Sends id and version only.
            o.put("id", id);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 爱尚游戏
     */
    public String getRAW_AiShangYouXi(String userid, String username, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // userid is sent under id, while username keeps its own key. getRAW_kuwo builds the
            // same layout.
            o.put("id", userid);
            o.put("username", username);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 斗鱼
     */
    public String getRAW_douyu(String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // There is no user field: the body is the common pair plus version.
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * Kaopu
     */
    public String getRAW_kaopu(String version, String url) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            o.put("version", version);
            // The url argument is stored under the key auth.
            o.put("auth", url);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 酷我
     */
    public String getRAW_kuwo(String userid, String username, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // Uses the same keys as getRAW_AiShangYouXi: id from userid, username and version.
            o.put("id", userid);
            o.put("username", username);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * TangTeng
     */
    public String getRAW_tangteng(String user_token, String mem_id, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // user_token and mem_id keep their underscore keys.
            o.put("user_token", user_token);
            o.put("mem_id", mem_id);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * YY（新版）
     */
    public String getRAW_YYNew(String account, String sid, String time, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // Sends account, sid, time and version, with time passed as a string.
            o.put("account", account);
            o.put("sid", sid);
            o.put("time", time);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }


    /**
     * pptv
     */
    public String getRAW_pptv(String sessionid, String username, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // Sends sessionid, username and version.
            o.put("sessionid", sessionid);
            o.put("username", username);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;

    }

    /**
     * JianYou
     */
    public String getRAW_jianyou(String uid, String token, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // Sends uid, token and version, the same three keys as getRAW_PengYouWan, getRAW_MMY,
            // getRAW_Quick and getRAW_YiYou.
            o.put("uid", uid);
            o.put("token", token);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * KuGou
     */
    public String getRAW_KuGou(String name, String time, String token, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // Sends name, time, token and version, with no separate user id key.
            o.put("name", name);
            o.put("time", time);
            o.put("token", token);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * YouLong
     */
    public String getRAW_YouLong(String token, String ip, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // The caller supplies the ip value, which is stored as a string under ip.
            o.put("token", token);
            o.put("ip", ip);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 游艺春秋
     */
    public String getRAW_YouYiChunQiu(String sdk_token, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // Sends sdk_token and version.
            o.put("sdk_token", sdk_token);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * KuaiFa
     */
    public String getRAW_KuaiFa(String token, String openid, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // Sends token, openid and version.
            o.put("token", token);
            o.put("openid", openid);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 快用苹果助手
     */
    public String getRAW_KuaiYong(String tokenKey, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // tokenKey keeps its camel-case key.
            o.put("tokenKey", tokenKey);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * LieBao
     */
    public String getRAW_LieBao(String username, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // Only username and version identify the login.
            o.put("username", username);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 天天语音
     */
    public String getRAW_TTYuYin(String sid, String uid, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // Sends sid, uid and version.
            o.put("sid", sid);
            o.put("uid", uid);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 朋友玩
     */
    public String getRAW_PengYouWan(String uid, String token, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // Sends uid, token and version, matching getRAW_jianyou.
            o.put("uid", uid);
            o.put("token", token);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 高趣网络
     */
    public String getRAW_GaoQuWang(String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // A version-only body, the same shape as getRAW_douyu, getRAW_XiPu, getRAW_U8SDK and
            // getSamsung.
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 纵思
     */
    public String getRAW_ZongSi(String uid, String userName, String version) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            o.put("uid", uid);
            // userName is shortened to the key uname.
            o.put("uname", userName);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 茶茶游戏
     */
    public String getRAW_ChaCha(String token, String uin) {
        JSONObject o;
        String RAW = null;

        try {

            o = new JSONObject();
            publicParameters(o);

            // Sends token and uin, with no version field.
            o.put("token", token);
            o.put("uin", uin);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * The five-argument overload of getRAW_KuPai: the same id, name, access_token and appid keys
     * plus version. Java chooses between the two overloads by argument count.
     */
    public String getRAW_KuPai(String id, String name, String access_token, String appid, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            o.put("id", id);
            o.put("name", name);
            o.put("access_token", access_token);
            o.put("appid", appid);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * MMY
     */
    public String getRAW_MMY(String token, String uid, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // Sends token, uid and version. The put order differs from getRAW_jianyou, but the
            // keys are the same.
            o.put("token", token);
            o.put("uid", uid);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 梦玩游戏
     */
    public String getRAW_MengWan(String token, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // Sends token and version only.
            o.put("token", token);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 新浪游戏
     */
    public String getRAW_XinLang(String suid, String deviceid, String token, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            o.put("suid", token);
            // The device identifier is included under deviceid, alongside token and version.
            o.put("deviceid", deviceid);
            o.put("token", token);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 安趣
     */
    public String getRAW_AnQu(String sessid, String userid, String version) {
        JSONObject o;
        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);

            // Sends sessid, userid and version.
            o.put("sessid", sessid);
            o.put("userid", userid);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 唱吧
     *
     * @param id          用户账号ID
     * @param name        用户账号名称
     * @param accessToken 登录凭证
     * @param version     SDK版本号
     */
    public String getRAW_ChangBa(String id, String name, String accessToken, String version) {

        JSONObject o;

        String RAW = null;

        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数

            o.put("id", id);
            o.put("name", name);
            // accessToken is stored under token, giving the id, name, token, version layout of
            // getRAW_SQW.
            o.put("token", accessToken);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 酷游戏
     */
    public String getRAW_KuYouXi(String uin, String sess, String sdk, String version) {
        JSONObject o;
        String RAW = null;
        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数
            // uin, sess and sdk are caller-supplied strings placed under those exact keys.
            o.put("uin", uin);
            o.put("sess", sess);
            o.put("sdk", sdk);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RAW;

    }

    /**
     * 掌阅
     *
     * @param uid         用户ID
     * @param code        作为 access_token 上传
     * @param version     SDK版本号
     */
    public String getRAW_ZhangYue(String uid, String code , String version ) {
        JSONObject o;
        String RAW = null;
        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数
            // Besides the common pair, the body holds uid, access_token and version.
            o.put("uid", uid);
            o.put("access_token", code);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RAW;
    }

    /**
     * A six-field builder: openid, access_token, userip, logintype, version and uid, each under
     * its parameter name. userip and logintype are caller-supplied strings.
     */
    public String getRAW_YYB(String openid, String access_token , String userip , String logintype , String version , String uid) {
        JSONObject o;
        String RAW = null;
        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数
            o.put("openid", openid);
            o.put("access_token", access_token);
            o.put("userip", userip);
            o.put("logintype", logintype);
            o.put("version", version);
            o.put("uid", uid);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RAW;
    }

    /**
     * Its name has no RAW_ prefix, but it builds the same version-only body as getRAW_douyu.
     */
    public String getSamsung(String version ) {
        JSONObject o;
        String RAW = null;
        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RAW;
    }

    /**
     * ALiPay
     */
    public String getRAW_ALiPay(String id, String name, String version) {

        JSONObject o;
        String RAW = null;
        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数
            // Sends id, name and version, the same keys as getRAW_YingHun.
            o.put("id", id);
            o.put("name", name);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RAW;
    }


    /**
     * SJYou
     */
    public String getRAW_SJYou(String uid, String token, String timeStamp, String version) {
        JSONObject o;
        String RAW = null;
        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数
            o.put("uid", uid);
            o.put("token", token);
            // timeStamp is sent under the shorter key time.
            o.put("time", timeStamp);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RAW;
    }

    /**
     * 深海
     */
    public String getRAW_ShenHai(String accessToken, String version) {

        JSONObject o;
        String RAW = null;
        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数
            // accessToken is stored under tokenid.
            o.put("tokenid", accessToken);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 深海RH
     */
    public String getRAW_ShenHaiRH(String accessToken, String version) {

        JSONObject o;
        String RAW = null;
        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数
            // Produces exactly the same keys as getRAW_ShenHai, so equal arguments give bodies
            // with equal content.
            o.put("tokenid", accessToken);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 虎冠渠道
     */
    public String getRAW_HuGuan(String sdkUserID, String token, String version) {

        JSONObject o;
        String RAW = null;
        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数
            // sdkUserID keeps its mixed-case key.
            o.put("sdkUserID", sdkUserID);
            o.put("token", token);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;

    }

    /**
     * U8SDK渠道
     */
    public String getRAW_U8SDK(String version) {

        JSONObject o;
        String RAW = null;
        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数
            // Adds only version after the common pair.
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;

    }

    /**
     * 牙牙玩
     */
    public String getRAW_YaYaWan(String uid, String userName, String token, String version) {

        JSONObject o;
        String RAW = null;
        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数
            // version, uid and token are added after the common fields.
            o.put("version", version);
            o.put("uid", uid);
            o.put("token", token);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;

    }

    /**
     * 7K7K
     */
    public String getRAW_7K7K(String uid, String sid, String version) {

        JSONObject o;
        String RAW = null;
        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数
            // Sends version, uid and sid.
            o.put("version", version);
            o.put("uid", uid);
            o.put("sid", sid);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;

    }

    /**
     * YaoWan
     */
    public String getRAW_YaoWan(String accountId, String token, String version) {

        JSONObject o;
        String RAW = null;
        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数
            // accountId keeps its camel-case key, with token and version.
            o.put("version", version);
            o.put("accountId", accountId);
            o.put("token", token);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;
    }

    /**
     * 米壳
     */
    public String getRAW_MiKe(String userId , String username , String accessToken,String version) {
        JSONObject o;
        String RAW = null;
        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数
            // userId, username, version and accessToken are each stored under their parameter
            // names.
            o.put("userId", userId);
            o.put("username", username);
            o.put("version", version);
            o.put("accessToken", accessToken);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RAW;

    }

    /**
     * 奇域天下
     */
    public String getRAW_QiYuTianXia(String uid , String token ,String time , String sessid , String version) {

        JSONObject o;
        String RAW = null;
        try {

            o = new JSONObject();
            publicParameters(o);// 公用参数
            // time and sessid are strings. getRAW_KaoLa sends the same keys except time.
            o.put("uid", uid);
            o.put("token", token);
            o.put("time", time);
            o.put("sessid", sessid);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return RAW;
    }

    /**
     * 6KW
     */
    public String getRAW_6KW(String sessionId , String username ,String version) {
        JSONObject o;
        String RAW = null;
        try {

            o = new JSONObject();
            publicParameters(o);// 公用参数
            o.put("SessionID", sessionId);
            o.put("username", username);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return RAW;
    }

    /**
     * 西普
     */
    public String getRAW_XiPu(String version) {
        JSONObject o;
        String RAW = null;
        try {

            o = new JSONObject();
            publicParameters(o);// 公用参数
            // A version-only body.
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return RAW;
    }

    /**
     * 草花游戏
     */
    public String getRAW_CaoHua(String userid , String name , String token ,String version) {

        JSONObject o;
        String RAW = null;
        try {
            o = new JSONObject();
            publicParameters(o);// 公用参数
            // userid, token and version are added after the common fields.
            o.put("userid", userid);
            o.put("token", token);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return RAW;

    }

    /**
     * JiuSou
     */
    public String getRAW_JiuSou(String userid ,  String ticket , String version) {

        JSONObject o;
        String RAW = null;
        try {

            o = new JSONObject();
            publicParameters(o);// 公用参数
            // Sends userid, ticket and version.
            o.put("userid", userid);
            o.put("ticket", ticket);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return RAW;
    }

    /**
     * YingHun
     */
    public String getRAW_YingHun(String id , String name , String version) {
        JSONObject o;
        String RAW = null;
        try {

            o = new JSONObject();
            publicParameters(o);// 公用参数
            // Sends id, name and version.
            o.put("id", id);
            o.put("name", name);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return RAW;

    }


    /**
     * 考拉
     */
    public String getRAW_KaoLa(String uid , String token ,String sessid , String version) {
        JSONObject o;
        String RAW = null;
        try {

            o = new JSONObject();
            publicParameters(o);// 公用参数
            // Sends uid, token, sessid and version.
            o.put("uid", uid);
            o.put("token", token);
            o.put("sessid", sessid);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return RAW;

    }

    /**
     * Stores uid, username, access_token and version under their parameter names.
     */
    public String getRAW_KuoYou(String uid , String username ,String access_token , String version) {

        JSONObject o;
        String RAW = null;
        try {

            o = new JSONObject();
            publicParameters(o);// 公用参数
            o.put("uid", uid);
            o.put("username", username);
            o.put("access_token", access_token);
            o.put("version", version);

            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return RAW;
    }

    /**
     * XJ
     */
    public String getRAW_XJ(String token ,String version) {

        JSONObject o;
        String RAW = null;
        try {

            o = new JSONObject();
            publicParameters(o);// 公用参数
            // Sends token and version, the same two keys as getRAW_MengWan.
            o.put("token", token);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return RAW;

    }

    /**
     * Quick
     */
    public String getRAW_Quick(String uid , String token ,String version) {
        JSONObject o;
        String RAW = null;
        try {

            o = new JSONObject();
            publicParameters(o);// 公用参数
            // Sends uid, token and version.
            o.put("uid", uid);
            o.put("token", token);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return RAW;

    }

    /**
     * 哔哩哔哩
     */
    public String getRAW_BiLiBiLi(String uid , String access_token ,String version) {
        JSONObject o;
        String RAW = null;
        try {

            o = new JSONObject();
            publicParameters(o);// 公用参数
            o.put("uid", uid);
            // The access_token argument is sent under the key access_key.
            o.put("access_key", access_token);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return RAW;
    }


    /**
     * 益游
     */
    public String getRAW_YiYou(String uid ,String token ,String version) {

        JSONObject o;
        String RAW = null;
        try {

            o = new JSONObject();
            publicParameters(o);// 公用参数
            // Sends uid, token and version, matching getRAW_Quick.
            o.put("uid", uid);
            o.put("token", token);
            o.put("version", version);
            RAW = o.toString();
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return RAW;

    }



}
