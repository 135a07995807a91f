/*
 * Stub server: stands in for the game's servers, which cannot be had here. It serves the config
 * domain_url.txt for the app's cid over HTTPS on files.example:443 (the JVM's hosts file points the
 * name at this machine), and the hosts that config names over HTTP on files.example:18080:
 * /app (aggregator app server), /platform (channel sign-in stand-in and text-message stand-in),
 * /pay (billing stand-in: every order is unpaid until a test's own call to pay(order)) and
 * /data (data reports). State is in memory; each request is printed with its answer.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * StubServer keeps one shared instance: start() builds it once and binds both the HTTP and the
 * HTTPS listener to the same handle method, and every later start() call only resets the state.
 * handle() merges the form body with the query string, with query values winning on a repeated
 * key. It then logs the request and asks answer() for the reply under the instance lock, so
 * requests from both listeners see one consistent set of maps. A path that answer() does not know
 * gets status 404 with the text "not found". Every route apart from the config, download, toPay
 * and two callback paths first has to pass the site/time sign check in signed().
 */
public class StubServer {
    public static final String HOST = "http://files.example:18080";
    /** The app's cid is C10001: its config is at /10001/domain_url.txt. */
    public static final String CODE = "10001";
    /** The sign key of the app's site. */
    static final Map<String, String> KEYS = Map.of("h5game_and", "h5gamekey");

    private static StubServer instance;

    /** Settings a test or the player may change: see reset() for their defaults. */
    public final Map<String, String> settings = new HashMap<>();
    /** Each request as "path params", in order. */
    public final List<String> requests = new ArrayList<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Codes sent, by "phone/type", and by phone alone the last one sent to it. */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Boolean> orders = new HashMap<>();
    final Map<String, String> channelUsers = new HashMap<>();
    private final Random random = new Random();

    static class Account {
        String uid, account, password, mobile, istemp, udid;

        JSONObject json() throws Exception {
            return new JSONObject().put("uid", uid).put("account", account).put("password", password)
                    .put("sessionid", "S" + uid + "_" + System.nanoTime()).put("istemp", istemp);
        }
    }

    public static synchronized StubServer start() throws Exception {
        if (instance == null) {
            instance = new StubServer();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
            http.createContext("/", instance::handle);
            http.start();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream("stubs/stub.p12")) {
                ks.load(in, "stubpass".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "stubpass".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", instance::handle);
            https.start();
        }
        instance.reset();
        return instance;
    }

    public synchronized void reset() {
        settings.clear();
        settings.put("minVersion", "1");
        settings.put("versionCheck", "ok");
        settings.put("guest", "off");
        settings.put("paytypes", "1:支付宝,2:微信,6:平台币");
        settings.put("createorder", "ok");
        settings.put("iconshow", "yes");
        settings.put("notice", "1");
        settings.put("bindForPay", "no");
        requests.clear();
        accounts.clear();
        codes.clear();
        orders.clear();
        channelUsers.clear();
    }

    /** The billing stand-in's only way to pay: a test's or the player's own call. */
    public synchronized void pay(String order) {
        orders.put(order, true);
    }

    public synchronized boolean isPaid(String order) {
        return Boolean.TRUE.equals(orders.get(order));
    }

    /** The last code the text-message stand-in sent to this phone. */
    public synchronized String code(String mobile) {
        return codes.get(mobile);
    }

    /** An account kept on the server, as a test sets it up. */
    public synchronized void addAccount(String account, String password, String mobile, String udid, String istemp) {
        newAccount(account, password, mobile, istemp).udid = udid;
    }

    public synchronized String mobileOf(String account) {
        Account a = accounts.get(account);
        return a == null ? null : a.mobile;
    }

    private Account newAccount(String account, String password, String mobile, String istemp) {
        Account a = new Account();
        a.uid = String.valueOf(100000 + accounts.size() + 1);
        a.account = account;
        a.password = password;
        a.mobile = mobile;
        a.istemp = istemp;
        accounts.put(account, a);
        return a;
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] bytes = ex.getRequestBody().readAllBytes();
            Map<String, String> params = parse(new String(bytes, StandardCharsets.UTF_8));
            if (ex.getRequestURI().getRawQuery() != null) {
                params.putAll(parse(ex.getRequestURI().getRawQuery()));
            }
            String answer;
            int status = 200;
            synchronized (this) {
                requests.add(path + " " + params);
                answer = answer(path, params);
            }
            if (answer == null) {
                status = 404;
                answer = "not found";
            }
            System.out.println("[stub] " + ex.getRequestMethod() + " " + path + " " + params + " -> " + status + " " + answer);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    static Map<String, String> parse(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** True when params carry the sign of their site, time and the site's key. */
    static boolean signed(Map<String, String> params) throws Exception {
        String key = KEYS.get(params.get("site"));
        return key != null && md5(params.get("site") + params.get("time") + key).equals(params.get("sign"));
    }

    static String ok(Object data) throws Exception {
        return new JSONObject().put("result", 0).put("data", data).toString();
    }

    static String fail(String errorcode, String msg) throws Exception {
        return new JSONObject().put("result", 1)
                .put("data", new JSONObject().put("errorcode", errorcode).put("msg", msg)).toString();
    }

    private String answer(String path, Map<String, String> p) throws Exception {
        if (path.equals("/" + CODE + "/domain_url.txt")) {
            return new JSONObject().put("url_address", new JSONObject()
                    .put("general_url", HOST + "/app").put("platform_url", HOST + "/platform")
                    .put("pay_url", HOST + "/pay").put("data_url", HOST + "/data")).toString();
        }
        if (path.endsWith("/domain_url.txt")) {
            return null;
        }
        if (path.equals("/platform/download/app.apk")) {
            return "APK";
        }
        if (path.equals("/pay/toPay")) {
            return "<html><body>order " + p.get("order_id") + " pay_type " + p.get("pay_type") + "</body></html>";
        }
        if (path.equals("/app/sdk_callback/verifysession")) {
            JSONObject data = new JSONObject(p.get("data"));
            return ok(new JSONObject().put("msg", "verified").put("uid", data.optString("uid")));
        }
        if (path.equals("/app/sdk_callback/getchannelother")) {
            JSONObject data = new JSONObject(p.get("data"));
            Map<String, String> flat = new HashMap<>();
            for (java.util.Iterator<String> k = data.keys(); k.hasNext(); ) {
                String key = k.next();
                flat.put(key, data.getString(key));
            }
            if (!signed(flat)) {
                return new JSONObject().put("result", 1).put("msg", "签名错误").toString();
            }
            if (data.optString("orderId").isEmpty()) {
                return fail("order", "缺少订单号");
            }
            return ok(new JSONObject().put("channelOrderId", "CO" + data.getString("orderId"))
                    .put("amount", Integer.parseInt(data.optString("amount", "0"))));
        }
        if (!signed(p)) {
            return new JSONObject().put("result", 1).put("msg", "签名错误").toString();
        }
        switch (path) {
            case "/app/sdk_callback/payback/111/1_2_2":
                return "\ufeff" + ok(new JSONObject().put("msg", "checked " + p.get("data")));
            case "/app/sdk/createChannelUser": {
                channelUsers.putIfAbsent(p.get("channelUid"), "9" + p.get("channelUid"));
                String uid = channelUsers.get(p.get("channelUid"));
                return ok(new JSONObject().put("uid", uid).put("channelUserName", p.get("channelUserName")));
            }
            case "/app/sdk/createorder": {
                if (!"ok".equals(settings.get("createorder"))) {
                    return fail("order", settings.get("createorder"));
                }
                orders.putIfAbsent(p.get("orderId"), false);
                JSONArray types = new JSONArray();
                for (String t : settings.get("paytypes").split(",")) {
                    if (!t.isEmpty()) {
                        types.put(new JSONObject().put("paytype", t.split(":")[0]).put("desc", t.split(":")[1]));
                    }
                }
                return ok(new JSONObject().put("paytype", types));
            }
            case "/app/sdk/getpayorder":
                return orders.containsKey(p.get("orderId"))
                        ? ok(new JSONObject().put("order_id", p.get("orderId"))) : fail("order", "订单不存在");
            case "/app/sdk/checkorder":
                return ok(new JSONObject().put("status", isPaid(p.get("orderId"))).put("msg", "订单未支付"));
            case "/app/sdk/clientpaysuccess":
                return ok(new JSONObject());
            case "/platform/api/getCpaDown":
                if (!"ok".equals(settings.get("versionCheck"))) {
                    return fail("version", "版本检查失败");
                }
                return ok(new JSONObject()
                        .put("status", Integer.parseInt(p.get("versioncode")) >= Integer.parseInt(settings.get("minVersion")) ? 1 : 0)
                        .put("download_url", HOST + "/platform/download/app.apk"));
            case "/platform/api/noticeAndDialog":
                return ok(new JSONObject()
                        .put("notice_data", new JSONObject().put("isShow", settings.get("notice"))
                                .put("data", "今日维护公告").put("url", HOST + "/platform/notice").put("time", "5"))
                        .put("dialog_data", new JSONObject().put("iconshow", settings.get("iconshow"))
                                .put("iconinfo", new JSONArray()
                                        .put(new JSONObject().put("name", "客服中心").put("url", HOST + "/platform/help"))
                                        .put(new JSONObject().put("name", "礼包").put("url", HOST + "/platform/gift")))));
            case "/platform/api/getAllUser": {
                JSONArray users = new JSONArray();
                for (Account a : accounts.values()) {
                    if (a.udid != null && a.udid.equals(p.get("udid"))) {
                        users.put(a.json());
                    }
                }
                return ok(users);
            }
            case "/platform/api/getGuestStatus":
                return ok(new JSONObject().put("status", "on".equals(settings.get("guest"))));
            case "/platform/api/getGuestAccount": {
                Account a = newAccount("guest" + (accounts.size() + 1), "g" + (100000 + random.nextInt(900000)), null, "1");
                return ok(new JSONObject().put("status", true).put("account", a.account).put("password", a.password));
            }
            case "/platform/api/login": {
                Account a = accounts.get(p.get("account"));
                if (a == null || !a.password.equals(p.get("password"))) {
                    return fail("login", "账号或密码错误");
                }
                return ok(a.json());
            }
            case "/platform/api/regist":
                if (accounts.containsKey(p.get("account"))) {
                    return fail("regist", "账号已存在");
                }
                return ok(newAccount(p.get("account"), p.get("password"), null, "0").json());
            case "/platform/api/sendmobilecode": {
                String code = String.valueOf(100000 + random.nextInt(900000));
                codes.put(p.get("mobile") + "/" + p.get("type"), code);
                codes.put(p.get("mobile"), code);
                // No text message goes out here: the code is only kept in codes and printed to
                // standard output, and a test reads it back through code(mobile).
                System.out.println("[stub] SMS to " + p.get("mobile") + " (" + p.get("type") + "): " + code);
                return ok(new JSONObject());
            }
            case "/platform/api/phoneLogin": {
                if (!checkCode(p, "login")) {
                    return fail("code", "验证码错误");
                }
                Account a = byMobile(p.get("mobile"));
                if (a == null) {
                    a = newAccount(p.get("mobile"), "m" + (100000 + random.nextInt(900000)), p.get("mobile"), "0");
                    a.udid = p.get("udid");
                }
                return ok(a.json());
            }
            case "/platform/api/newbindmobile": {
                if (!checkCode(p, "bind")) {
                    return fail("code", "验证码错误");
                }
                for (Account a : accounts.values()) {
                    if (a.uid.equals(p.get("uid"))) {
                        a.mobile = p.get("mobile");
                        return ok(new JSONObject());
                    }
                }
                return fail("uid", "账号不存在");
            }
            case "/platform/api/newresetpasswd": {
                Account a = byMobile(p.get("mobile"));
                if (!checkCode(p, "find") || a == null) {
                    return fail("code", "验证码错误");
                }
                a.password = p.get("password");
                return ok(new JSONObject());
            }
            case "/pay/api/getPayOrder": {
                Account user = null;
                for (Account a : accounts.values()) {
                    if (a.uid.equals(p.get("uid"))) {
                        user = a;
                    }
                }
                if ("yes".equals(settings.get("bindForPay")) && (user == null || user.mobile == null)) {
                    JSONObject data = new JSONObject().put("errorcode", "bind").put("msg", "请先绑定手机").put("isBind", false);
                    return new JSONObject().put("result", 1).put("data", data).toString();
                }
                orders.putIfAbsent(p.get("order"), false);
                return ok(new JSONObject().put("paytype", new JSONArray()
                        .put(new JSONObject().put("type", "alipay").put("name", "支付宝"))
                        .put(new JSONObject().put("type", "wxpay").put("name", "微信支付"))));
            }
            case "/pay/api/getPayUrl":
                if ("wxpay".equals(p.get("type"))) {
                    return ok("weixin://wap/pay?order=" + p.get("order"));
                }
                return ok(HOST + "/pay/toPay?order_id=" + p.get("order") + "&pay_type=" + p.get("type"));
            case "/pay/api/queryPayResult":
                return ok(isPaid(p.get("order")));
            case "/data/activate":
            case "/data/login":
                return ok(new JSONObject());
            default:
                return null;
        }
    }

    private boolean checkCode(Map<String, String> p, String type) {
        String code = codes.get(p.get("mobile") + "/" + type);
        return code != null && code.equals(p.get("code"));
    }

    private Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (mobile != null && mobile.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }
}
