/*
 * Gives the tests their activity. launch reads the launcher entry from the app's manifest and
 * takes that class through create, start and resume, so its onCreate has registered the bridge
 * callback before any call arrives.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cocos.lib.JsbBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 启动游戏，逐行把 -Dscript 文件里的 "event payload" 当作脚本的调用发给 Java，
 * 打印 Java 回给脚本的消息、弹出的 Toast 和启动的 Activity。
 * mvn -q test -Dtest=SessionExample -Dscript=examples/session.txt
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExample {

    /**
     * 像 Android 一样启动清单里的启动 Activity
     */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Is null when the manifest declares no launcher activity, which fails the next line.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void play() throws Exception {
        Activity activity = launch();
        JsbBridge.setOnNative((arg0, arg1) -> System.out.println("<- " + arg0 + " " + arg1));
        // Needs the script system property; without it getProperty gives null and the path lookup
        // fails.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            if (line.isBlank()) {
                continue;
            }
            // Splits at the first space only, so a JSON payload keeps its own spaces: "initAD
            // {"ttId": "1"}" gives the event initAD plus the whole JSON. A line with no space gets
            // an empty payload.
            String[] call = line.split(" ", 2);
            System.out.println("-> " + line);
            // Counting toasts before and after the call prints only a toast this call raised, and
            // only the latest one if it raised several.
            int toasts = ShadowToast.shownToastCount();
            JsbBridge.sendToNative(call[0], call.length > 1 ? call[1] : "");
            // Runs work posted to the main thread, so its toasts and activities exist before they
            // are checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            Intent started;
            // Drains every activity the call started, not just the first.
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
                    System.out.println("chooser: " + started.getStringExtra(Intent.EXTRA_TITLE));
                    started = started.getParcelableExtra(Intent.EXTRA_INTENT);
                }
                // A view intent carries its URI as data, and a send intent carries it as
                // EXTRA_STREAM.
                Object data = started.getData() != null ? started.getData() : started.getParcelableExtra(Intent.EXTRA_STREAM);
                System.out.println("activity: " + started.getAction() + " " + started.getType() + " " + data);
            }
        }
    }
}
