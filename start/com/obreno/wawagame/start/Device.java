package com.obreno.wawagame.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.obreno.wawagame.cclord2TTHLddz.google.BuildConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays Android's part under Robolectric, which has already created the manifest's Application:
 * creates the manifest's providers, launches the launcher activity, and starts each activity of
 * this app that the current one asks for.
 */
public final class Device {

    private ActivityController<? extends Activity> current;

    /**
     * Launches the app from the launcher intent, as the home screen does, and returns the
     * launched activity.
     */
    public Activity launch() {
        createProviders();
        Intent launcher = application().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        current = Robolectric.buildActivity(activityClass(launcher), launcher).setup();
        return current.get();
    }

    /**
     * Creates each provider the manifest declares, as Android does before the first activity.
     */
    @SuppressWarnings("unchecked")
    private static void createProviders() {
        try {
            PackageInfo info = application().getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the activities of this app that the current one started, as Android does: a finishing
     * activity is paused, the new one created, started and resumed, then the old one stopped and
     * destroyed. Other apps' intents are left for the caller. Returns the current activity.
     */
    public Activity follow() {
        Intent next = shadowOf(application()).peekNextStartedActivity();
        while (next != null && next.getComponent() != null
                && BuildConfig.APPLICATION_ID.equals(next.getComponent().getPackageName())) {
            shadowOf(application()).getNextStartedActivity();
            ActivityController<? extends Activity> previous = current;
            boolean finishing = previous.get().isFinishing();
            if (finishing) {
                previous.pause();
            }
            current = Robolectric.buildActivity(activityClass(next), next).setup();
            if (finishing) {
                previous.stop().destroy();
            }
            next = shadowOf(application()).peekNextStartedActivity();
        }
        return current.get();
    }

    /**
     * Launches the app, follows it to the activity it settles on (the game, while privacy is not
     * agreed) and lets the main thread run what is due. Returns that activity.
     */
    public Activity launchAndFollow() {
        launch();
        Activity activity = follow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public ActivityController<? extends Activity> controller() {
        return current;
    }

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Not an activity of this app: " + intent, e);
        }
    }
}
