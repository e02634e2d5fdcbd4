/*
 * Plays the uni-app host inside a Robolectric test. It creates each plugin listed in the app's
 * dcloud_uniplugins.json asset and keys it by its registered name. It then replays the JSON array
 * of calls in the file that the calls system property names. For each call it invokes the module's
 * public UniJSMethod methods of that name, with parameters filled by arguments, and idles the main
 * looper so posted work runs before the next call. Callbacks print module.method -> answer, and
 * every module gets onActivityDestroy at the end.
 */
package me.cyrirex.im;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does the uni-app runtime's part, and no more: loads the modules that the app registers and
 * replays the JS calls of the file that -Dcalls names, printing every answer.
 * Run: mvn -q test -Dtest=UniHost -Dcalls=example/print.json
 */
@RunWith(RobolectricTestRunner.class)
public class UniHost {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // LinkedHashMap keeps the listing order for the final destroy loop; a repeated name leaves
        // only the later module.
        Map<String, UniModule> modules = new LinkedHashMap<>();
        try (InputStream in = activity.getAssets().open("dcloud_uniplugins.json")) {
            JSONObject plugins = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Object group : plugins.getJSONArray("nativePlugins")) {
                for (Object item : ((JSONObject) group).getJSONArray("plugins")) {
                    JSONObject plugin = (JSONObject) item;
                    // The class needs a no-argument constructor and must extend UniModule, or this
                    // line throws.
                    UniModule module = (UniModule) Class.forName(plugin.getString("class"))
                            .getDeclaredConstructor().newInstance();
                    // Set before any call is replayed, since a module reaches the activity through
                    // mUniSDKInstance.
                    module.mUniSDKInstance = new UniSDKInstance(activity);
                    modules.put(plugin.getString("name"), module);
                }
            }
        }
        // Without -Dcalls the property is null and Paths.get throws, so the run ends before any
        // call.
        String calls = new String(Files.readAllBytes(Paths.get(System.getProperty("calls"))),
                StandardCharsets.UTF_8);
        for (Object item : JSON.parseArray(calls)) {
            JSONObject call = (JSONObject) item;
            UniModule module = modules.get(call.getString("module"));
            String name = call.getString("module") + "." + call.getString("method");
            // A call with no args array is treated as having an empty one.
            JSONArray args = call.getJSONArray("args") == null ? new JSONArray() : call.getJSONArray("args");
            // getMethods includes inherited public methods, and every overload with this name and
            // the annotation is invoked, each with the same args.
            for (Method method : module.getClass().getMethods()) {
                if (method.getName().equals(call.getString("method"))
                        && method.isAnnotationPresent(UniJSMethod.class)) {
                    method.invoke(module, arguments(method, args, activity, name));
                }
            }
            ShadowLooper.idleMainLooper();
        }
        for (UniModule module : modules.values()) {
            module.onActivityDestroy();
        }
    }

    /**
     * Fills parameters in order: Context gets the activity, UniJSCallback gets a callback that
     * prints, and any other type takes the next JSON arg converted to it. For m(Context,
     * JSONObject, UniJSCallback) with args [{a:1}], values are [activity, {a:1}, callback] and
     * next ends at 1; extra args stay unused.
     */
    private static Object[] arguments(Method method, JSONArray args, Context context, String name) {
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == Context.class) {
                values[i] = context;
            } else if (types[i] == UniJSCallback.class) {
                values[i] = new UniJSCallback() {
                    @Override
                    public void invoke(Object data) {
                        System.out.println(name + " -> " + JSON.toJSONString(data));
                    }

                    @Override
                    public void invokeAndKeepAlive(Object data) {
                        invoke(data);
                    }
                };
            } else {
                values[i] = args.getObject(next++, types[i]);
            }
        }
        return values;
    }
}
