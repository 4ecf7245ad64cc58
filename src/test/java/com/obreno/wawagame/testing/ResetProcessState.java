/*
 * Runs before each test to undo static state left by the tests before it. The app's singletons
 * keep their identity, but each one's instance fields are overwritten with those of a freshly
 * constructed object. Static fields that renew does not touch are set by name. androidx's startup
 * initializer, lifecycle dispatcher flag, ProcessLifecycleOwner and FileProvider cache are cleared
 * so that a new launch starts them over. Any reflection failure aborts the setup.
 */
package com.obreno.wawagame.testing;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import com.obreno.wawagame.sdk.SDKWrapper;
import com.obreno.wawagame.sdk.wwsdk.AdvertTemplate;
import com.obreno.wawagame.sdk.wwsdk.AllTemplate;
import com.obreno.wawagame.sdk.wwsdk.AppOpenManager;
import com.obreno.wawagame.sdk.wwsdk.GoogleSdk;
import com.obreno.wawagame.sdk.wwsdk.LoginAndChargeTemplate;
import com.obreno.wawagame.utils.GameDataManager;
import com.obreno.wawagame.utils.ImageUtils;
import com.obreno.wawagame.utils.PermissionManager;
import com.obreno.wawagame.utils.StorageUtils;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Robolectric runs many tests in one sandbox, so static state would outlive its test. Before each
 * test this puts the process back as a fresh start finds it: the app's singletons as their
 * constructors leave them, and androidx's start-up, process lifecycle and FileProvider caches.
 */
public class ResetProcessState implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            // renew keeps each singleton object and replaces its fields, so any reference already
            // held elsewhere sees the reset state.
            renew(SDKWrapper.getInstance());
            renew(GoogleSdk.getInstance());
            renew(GameDataManager.getInstance());
            renew(PermissionManager.getInstance());
            renew(AllTemplate.getInstance());
            renew(LoginAndChargeTemplate.getInstance());
            renew(AdvertTemplate.getInstance());
            // Static fields of AppOpenManager and GoogleSdk are set to the values a newly loaded
            // class starts with, because renew leaves static fields alone.
            setStatic(AppOpenManager.class, "isShowingAd", false);
            setStatic(AppOpenManager.class, "isFirstShow", true);
            setStatic(AppOpenManager.class, "google_fullscreen_id", null);
            setStatic(GoogleSdk.class, "appOpenManager", null);
            setStatic(GoogleSdk.class, "validatePostUrl", "");
            // Touching ImageUtils runs its static start, which needs StorageUtils' application:
            // without one, no earlier test has loaded it.
            if (getStatic(StorageUtils.class, "application") != null) {
                setStatic(ImageUtils.class, "imgAction", null);
                setStatic(ImageUtils.class, "handler", null);
            }

            // Dropping the startup singleton lets androidx run its initializers again in the new
            // application.
            setStatic(AppInitializer.class, "sInstance", null);
            ((AtomicBoolean) getStatic(Class.forName("androidx.lifecycle.LifecycleDispatcher"), "initialized")).set(false);
            // get() returns the existing owner; its counters, sent flags, handler and registry are
            // reset by name, and the new registry starts from its initial state.
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            set(owner, "startedCounter", 0);
            set(owner, "resumedCounter", 0);
            set(owner, "pauseSent", true);
            set(owner, "stopSent", true);
            set(owner, "handler", null);
            set(owner, "registry", new LifecycleRegistry(owner));
            ((Map<?, ?>) getStatic(FileProvider.class, "sCache")).clear();
        } catch (ReflectiveOperationException e) {
            // A missing field or constructor stops the setup rather than letting a test run on
            // leftover state.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gives every instance field of the singleton the value a new instance starts with.
     */
    private static void renew(Object singleton) throws ReflectiveOperationException {
        // The class needs a no-argument constructor, private or not.
        Constructor<?> constructor = singleton.getClass().getDeclaredConstructor();
        constructor.setAccessible(true);
        Object fresh = constructor.newInstance();
        // Walks up to Object so that fields declared in superclasses are reset too.
        for (Class<?> c = singleton.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    // Fields are copied by reference from the fresh instance.
                    field.set(singleton, field.get(fresh));
                }
            }
        }
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        // Looks only at fields declared on the runtime class itself; a field inherited from a
        // superclass throws NoSuchFieldException.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A null target makes this write the static field.
        field.set(null, value);
    }

    private static Object getStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
