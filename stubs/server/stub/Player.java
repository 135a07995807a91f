/*
 * The player's stand-in for the start and the tests: it runs MainActivity under Robolectric (the
 * host here) against the stub server, takes one line at a time for the game page's calls through
 * H5Game, the player's taps and typing, and closing and opening the app, and answers with what
 * the app now shows: new toasts, open dialogs (texts, [fields], <buttons>), views over the game,
 * each javascript: URL loaded into the page, each activity started (the app's own ones open, as the
 * system would open them) and the callbacks and value of a call line.
 *
 * Lines: a H5Game method and its arguments (login, quit, onexit, test hi, submitUserInfo 0 r1 ...,
 * pay ...); grant | deny (the permission dialog); settings (granted in the app's settings screen,
 * then back); type HINT TEXT; tap TEXT; wait SECONDS; back (closes the activity on top); restart;
 * cid CID (then restart); set KEY VALUE (a stub setting); paid ORDER (the billing stand-in pays
 * it); code PHONE; call CLASS.METHOD ARG... (a public method of the SDK, by reflection).
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mideno.game.h5game.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Player {
    public static final String DEVICE = "865000000000001";
    public final StubServer server;
    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    private int toastsSeen;
    private final List<String> urls = new ArrayList<>();
    /** The app's own activities that it started and that are still open, the newest last. */
    private final List<ActivityController<Activity>> opened = new ArrayList<>();
    /** The callbacks and returned value of a call line, in the order they came. */
    private final List<String> said = Collections.synchronizedList(new ArrayList<String>());

    public Player() throws Exception {
        newProcess();
        server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
    }

    /**
     * Clears the static state of the app's classes (singletons, logged-in user, settings), as a
     * new process of the app starts without it; Robolectric keeps it from test to test.
     */
    private static void newProcess() throws Exception {
        java.net.URL classes = Player.class.getClassLoader().getResource("com/wx/platform/WXCommPlatform.class");
        java.nio.file.Path root = java.nio.file.Paths.get(classes.toURI()).getParent().getParent().getParent().getParent();
        List<java.nio.file.Path> files = new ArrayList<>();
        try (java.util.stream.Stream<java.nio.file.Path> walk = java.nio.file.Files.walk(root)) {
            walk.filter(f -> f.toString().endsWith(".class")
                    && root.relativize(f).toString().matches("com/(wx|jalralio|ss)/.*")).forEach(files::add);
        }
        for (java.nio.file.Path f : files) {
            String name = root.relativize(f).toString().replace('/', '.').replaceAll("\\.class$", "");
            for (java.lang.reflect.Field field : Class.forName(name).getDeclaredFields()) {
                int mod = field.getModifiers();
                if (java.lang.reflect.Modifier.isStatic(mod) && !java.lang.reflect.Modifier.isFinal(mod)
                        && (!field.getType().isPrimitive() || field.getType() == boolean.class)) {
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? (Object) false : null);
                }
            }
        }
    }

    /** Opens the app, as the player does from the launcher. */
    public String launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return settle();
    }

    /** Carries out one line and answers what the app now shows. */
    public String run(String line) throws Exception {
        System.out.println("> " + line);
        String[] w = line.trim().split("\\s+", 3);
        String rest = line.trim().contains(" ") ? line.trim().substring(w[0].length() + 1) : "";
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivity sa = activity == null ? null : shadowOf(activity);
        switch (w[0]) {
            case "grant":
            case "deny": {
                ShadowActivity.PermissionsRequest req = sa.getLastRequestedPermission();
                int[] results = new int[req.requestedPermissions.length];
                if (w[0].equals("grant")) {
                    shadowOf(app).grantPermissions(req.requestedPermissions);
                } else {
                    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                }
                // The system ends the pending request before it hands on the answer.
                ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
                activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
                break;
            }
            case "settings": {
                ShadowActivity.IntentForResult started = sa.getNextStartedActivityForResult();
                shadowOf(app).grantPermissions(sa.getLastRequestedPermission().requestedPermissions);
                activity.onActivityResult(started.requestCode, 0, null);
                break;
            }
            case "type":
                ((EditText) find(w[1], true)).setText(w[2]);
                break;
            case "tap": {
                View v = find(rest, false);
                while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
                    v = (View) v.getParent();
                }
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int pos = list.getPositionForView(v);
                    list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                } else {
                    v.performClick();
                }
                break;
            }
            case "wait": {
                StringBuilder out = new StringBuilder();
                for (int s = 0; s < Integer.parseInt(w[1]); s++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    out.append(settle());
                }
                return out.toString();
            }
            case "back":
                closeTop();
                break;
            case "call":
                call(w[1], w.length > 2 ? w[2].split("\\s+") : new String[0]);
                break;
            case "restart":
                while (!opened.isEmpty()) {
                    closeTop();
                }
                controller.pause().stop().destroy();
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    d.dismiss();
                }
                return launch();
            case "cid":
                shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                        .applicationInfo.metaData.putString("WX_CID", w[1]);
                break;
            case "set":
                server.settings.put(w[1], w[2]);
                break;
            case "paid":
                server.pay(w[1]);
                break;
            case "code":
                System.out.println("code " + server.code(w[1]));
                return "code " + server.code(w[1]) + "\n";
            default:
                page(w[0], rest.isEmpty() ? new String[0] : rest.split("\\s+"));
        }
        return activity == null ? "" : settle();
    }

    /** Calls the page's bridge, as the game page's script does. */
    private void page(String name, String[] args) throws Exception {
        Object bridge = shadowOf(pageView()).getJavascriptInterface("H5Game");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                Class<?>[] types = m.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    String a = i < args.length ? args[i] : "";
                    values[i] = word(types[i], a);
                }
                m.invoke(bridge, values);
                return;
            }
        }
        throw new IllegalArgumentException("no such line: " + name);
    }

    /**
     * Calls a public method of the SDK, as a channel adapter or the game's code does: on
     * getInstance() when it is not static. An Activity or Context gets the app's activity, an
     * interface a listener that tells each callback, a Map a word k=v,k=v, others the next word.
     */
    private void call(String target, String[] words) throws Exception {
        Class<?> type = Class.forName(target.substring(0, target.lastIndexOf('.')));
        for (Method m : type.getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!m.getName().equals(target.substring(target.lastIndexOf('.') + 1)) || words(types) != words.length) {
                continue;
            }
            Object[] values = new Object[types.length];
            for (int i = 0, next = 0; i < types.length; i++) {
                if (Context.class.isAssignableFrom(types[i])) {
                    values[i] = activity;
                } else if (types[i] == Map.class) {
                    Map<String, String> map = new LinkedHashMap<>();
                    for (String pair : words[next++].split(",")) {
                        map.put(pair.split("=", 2)[0], pair.split("=", 2)[1]);
                    }
                    values[i] = map;
                } else if (types[i].isInterface()) {
                    values[i] = listener(types[i]);
                } else {
                    values[i] = word(types[i], words[next++]);
                }
            }
            Object self = Modifier.isStatic(m.getModifiers()) ? null : type.getMethod("getInstance").invoke(null);
            Object value = m.invoke(self, values);
            if (m.getReturnType() != void.class) {
                said.add("returned: " + value);
            }
            return;
        }
        throw new IllegalArgumentException("no " + target + " that takes " + words.length + " words");
    }

    /** A word of a line as a parameter of this type: an int, a long or the String itself. */
    private static Object word(Class<?> type, String word) {
        return type == int.class ? (Object) Integer.parseInt(word) : type == long.class ? (Object) Long.parseLong(word) : word;
    }

    /** How many words of a call line these parameters take. */
    private static int words(Class<?>[] types) {
        int n = 0;
        for (Class<?> t : types) {
            n += !Context.class.isAssignableFrom(t) && (t == Map.class || !t.isInterface()) ? 1 : 0;
        }
        return n;
    }

    /** A listener of this interface that tells each callback with its arguments. */
    private Object listener(final Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : type.getName();
            }
            said.add("callback: " + type.getSimpleName() + "." + method.getName() + Arrays.toString(args));
            return null;
        });
    }

    /** The view with this text (or, for a field, this hint) in the newest open dialog that has it. */
    private View find(String text, boolean field) {
        List<View> roots = new ArrayList<>();
        for (ActivityController<Activity> open : opened) {
            roots.add(0, open.get().getWindow().getDecorView());
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                roots.add(0, d.getWindow().getDecorView());
            }
        }
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            View v = find(root, text, field);
            if (v != null) {
                return v;
            }
        }
        throw new IllegalArgumentException("nothing shows " + text);
    }

    private static View find(View v, String text, boolean field) {
        if (v instanceof TextView && v.isShown()) {
            CharSequence s = field ? ((TextView) v).getHint() : ((TextView) v).getText();
            if ((v instanceof EditText) == field && s != null && s.toString().equals(text)) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, field);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs what is due until the app is quiet, then describes it. */
    public String settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        checkUrl();
        while (quiet < 5 && System.currentTimeMillis() < end) {
            boolean ran = false;
            while (!looper.isIdle()) {
                looper.runOneTask();
                ran = true;
                checkUrl();
            }
            quiet = ran || busy() ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        checkUrl();
        return describe();
    }

    /** True while a request or download of the app is on its way. */
    private static boolean busy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement e : t.getValue()) {
                String c = e.getClassName();
                if (c.startsWith("com.wx.") || c.startsWith("com.jalralio.") || c.startsWith("okhttp3.RealCall")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The system WebView that the game page's X5 WebView wraps here. */
    public android.webkit.WebView pageView() {
        com.tencent.smtt.sdk.WebView x5 = activity.findViewById(com.fkyyq.ytt.hs.R.id.webview);
        return x5 == null ? null : (android.webkit.WebView) x5.getView();
    }

    private void checkUrl() {
        if (activity == null || pageView() == null) {
            return;
        }
        String url = shadowOf(pageView()).getLastLoadedUrl();
        if (url != null && url.startsWith("javascript:")) {
            urls.add(url);
            // Forgotten once seen, so that the same call loaded again is seen again.
            ReflectionHelpers.setField(shadowOf(pageView()), "lastUrl", null);
        }
    }

    /** An activity that the app started: its class or action, and its url, data or text. */
    private static String started(Intent intent) {
        String what = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
        Intent shown = intent.hasExtra(Intent.EXTRA_INTENT) ? (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        if (shown != intent) {
            what += " " + shown.getAction();
        }
        String detail = shown.hasExtra("url") ? shown.getStringExtra("url")
                : shown.getData() != null ? shown.getDataString() : shown.getStringExtra(Intent.EXTRA_TEXT);
        return detail == null ? what : what + " " + detail;
    }

    @SuppressWarnings("unchecked")
    private ActivityController<Activity> top() {
        return opened.isEmpty() ? (ActivityController<Activity>) (Object) controller : opened.get(opened.size() - 1);
    }

    /** Closes the activity on top, as the back key does, and shows the one under it again. */
    private void closeTop() {
        ActivityController<Activity> top = opened.remove(opened.size() - 1);
        top.get().onBackPressed();
        top.pause().stop().destroy();
        top().restart().resume();
    }

    /** Opens an activity of the app's own that it started, over MainActivity, as the system does. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            return;
        }
        top().pause().stop();
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        opened.add(Robolectric.buildActivity(type, intent).setup());
    }

    private String describe() {
        StringBuilder out = new StringBuilder();
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            out.append("toast: ").append((String) org.robolectric.util.ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text")).append('\n');
        }
        for (String url : urls) {
            out.append("page: ").append(url).append('\n');
        }
        urls.clear();
        synchronized (said) {
            for (String s : said) {
                out.append(s).append('\n');
            }
            said.clear();
        }
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            out.append("started: ").append(started(i)).append('\n');
            try {
                open(i);
            } catch (Exception e) {
                out.append("! ").append(e).append('\n');
            }
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.append("dialog:");
                describe(d.getWindow().getDecorView(), out);
                out.append('\n');
            }
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 1; content != null && i < content.getChildCount(); i++) {
            out.append("over the game:");
            describe(content.getChildAt(i), out);
            out.append('\n');
        }
        for (ActivityController<Activity> open : opened) {
            out.append("activity ").append(open.get().getClass().getSimpleName()).append(':');
            describe(open.get().getWindow().getDecorView(), out);
            out.append('\n');
        }
        if (activity.isFinishing()) {
            out.append("the activity is finishing\n");
        }
        System.out.print(out);
        return out.toString();
    }

    private static void describe(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof EditText) {
            out.append(" [").append(((EditText) v).getHint()).append(": ").append(((EditText) v).getText()).append(']');
        } else if (v instanceof Button) {
            out.append(" <").append(((Button) v).getText()).append('>');
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(' ').append(((TextView) v).getText());
        } else if (v instanceof android.webkit.WebView) {
            out.append(" {web ").append(shadowOf((android.webkit.WebView) v).getLastLoadedUrl()).append('}');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                describe(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
