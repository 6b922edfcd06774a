/*
 * Plays the uni-app runtime for the two plugins under Robolectric. start runs the app hooks on the
 * shared Application, open makes a Page holding fresh modules, and call turns a JS-like string
 * into reflective calls on the modules in that Page's map. run does these steps in that order,
 * driven by system properties.
 */
package uni.dcloud.io;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.common.UniSDKInstance;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Supplier;

import uni.dcloud.io.uniplugin_toutiao.TouTiaoModule;
import uni.dcloud.io.uniplugin_toutiao.ToutiaoAppProxy;
import uni.dcloud.io.uniplugin_umeng.UmengAppProxy;
import uni.dcloud.io.uniplugin_umeng.UmengModule;

/** Does the uni-app runtime's part: runs the hooks, opens a page with the modules, runs -Dcalls. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Each open calls these factories, so every page gets new module objects; Map.of fixes no
     * iteration order, so the order in which modules are created is unspecified.
     */
    static final Map<String, Supplier<UniModule>> MODULES =
            Map.of("TouTiaoModule", TouTiaoModule::new, "UmengModule", UmengModule::new);

    public static class Page extends Activity {
        final Map<String, UniModule> modules = new HashMap<>();

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Every module gets every result, so telling its own request code from others is left
            // to each module.
            modules.values().forEach(module -> module.onActivityResult(requestCode, resultCode, data));
        }
    }

    static Application start(String apk, String process) {
        Application app = RuntimeEnvironment.getApplication();
        if (apk != null) {
            app.getApplicationInfo().sourceDir = apk;
        }
        for (UniAppHookProxy hook : new UniAppHookProxy[]{new ToutiaoAppProxy(), new UmengAppProxy()}) {
            // A null process, or one equal to the package name, counts as the main process;
            // "app:push" never matches a package name, so each hook gets onSubProcessCreate.
            if (process == null || process.equals(app.getPackageName())) {
                hook.onCreate(app);
            } else {
                hook.onSubProcessCreate(app);
            }
        }
        return app;
    }

    static Page open() {
        // setupActivity runs create, start and resume before any module exists, so modules see
        // none of those lifecycle calls.
        Page page = Robolectric.setupActivity(Page.class);
        MODULES.forEach((name, create) -> {
            UniModule module = create.get();
            // The instance is bound before onActivityCreate, so that callback can already reach
            // the page's context.
            module.mUniSDKInstance = new UniSDKInstance(page);
            page.modules.put(name, module);
            module.onActivityCreate();
        });
        return page;
    }

    static void call(Page page, String js) throws Exception {
        // For example, "UmengModule.showShareAction({a:'b.c'})" gives "UmengModule",
        // "showShareAction" and "{a:'b.c'})"; the limit of three keeps later dots and brackets
        // inside the arguments.
        String[] parts = js.trim().split("[.(]", 3); // module, method, "args)"
        UniModule module = page.modules.get(parts[0]);
        // Cutting at the last ')' and adding brackets makes the arguments one JSON array; org.json
        // accepts single quotes and bare keys, so {link:'x'} parses as an object and '{not json'
        // as a string.
        JSONArray args = new JSONArray("[" + parts[2].substring(0, parts[2].lastIndexOf(')')) + "]");
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(parts[1]) && method.isAnnotationPresent(UniJSMethod.class)) {
                Object[] values = new Object[method.getParameterCount()];
                for (int i = 0; i < values.length; i++) {
                    // int parameters read a number and all others a string, so an object argument
                    // arrives as its JSON text; fewer arguments than parameters makes getInt or
                    // getString throw JSONException.
                    values[i] = method.getParameterTypes()[i] == int.class ? args.getInt(i) : args.getString(i);
                }
                Object value = method.invoke(module, values);
                if (method.getReturnType() != void.class) {
                    System.out.println(parts[0] + "." + parts[1] + " -> " + value);
                }
            }
        }
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        start(System.getProperty("apk"), System.getProperty("process"));
        Page page = open();
        // An unset property gives "", which splits into one blank piece, and a trailing ';' leaves
        // a blank piece too; both are skipped.
        for (String js : System.getProperty("calls", "").split(";")) {
            if (!js.isBlank()) {
                call(page, js);
            }
        }
    }
}
