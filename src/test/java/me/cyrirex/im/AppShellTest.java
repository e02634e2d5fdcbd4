/*
 * Robolectric checks of the app shell's manifest and plugin registration. The wxapi callback
 * activity must resolve by its component name, be exported, use DCloudTranslucentTheme and finish
 * during create. Every plugin in the first group of dcloud_uniplugins.json must be a module whose
 * class loads and extends UniModule.
 */
package me.cyrirex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.common.UniModule;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import me.cyrirex.im.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void weChatResultEntersTheExportedCallbackActivity() {
        Intent intent = new Intent().setComponent(
                ComponentName.unflattenFromString("me.cyrirex.im/.wxapi.WXEntryActivity"));

        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        assertEquals(WXEntryActivity.class.getName(), info.activityInfo.name);
        // Exported means another app can start this activity with its result.
        assertTrue(info.activityInfo.exported);
        assertEquals(R.style.DCloudTranslucentTheme, info.activityInfo.getThemeResource());

        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
        // Reads windowIsTranslucent from the running activity's theme, confirming that the style
        // applies at run time and not only in the manifest.
        TypedArray theme = activity.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        assertTrue(theme.getBoolean(0, false));
        // The activity finishes itself during create, so it never stays on screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyRegisteredModuleLoadsAsAUniModule() throws Exception {
        JSONObject registration;
        try (InputStream in = context.getAssets().open("dcloud_uniplugins.json")) {
            registration = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Only the first group of nativePlugins is checked, and it must hold exactly two plugins.
        JSONArray plugins = registration.getJSONArray("nativePlugins").getJSONObject(0).getJSONArray("plugins");

        assertEquals(2, plugins.size());
        for (int i = 0; i < plugins.size(); i++) {
            assertEquals("module", plugins.getJSONObject(i).getString("type"));
            // forName throws if a listed class is not in the build, which fails the test.
            Class<?> module = Class.forName(plugins.getJSONObject(i).getString("class"));
            assertTrue(module + " is no UniModule", UniModule.class.isAssignableFrom(module));
        }
    }
}
