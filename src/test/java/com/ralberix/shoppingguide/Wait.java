/*
 * Test helpers for asynchronous work under Robolectric. until polls a condition while letting the
 * main looper run queued tasks, and glideModel reads the load target out of a view's Glide request
 * by reflection.
 */
package com.ralberix.shoppingguide;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class Wait {
    /**
     * Runs the main looper while work of other threads comes in, until the condition holds; false
     * after five seconds without it.
     */
    public static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // Each round sleeps 10 ms of real time so that background threads can post their
                // results. It then advances the paused main looper by 20 ms so those posts and any
                // delayed tasks run.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return true;
    }

    /**
     * What Glide was asked to load into the view: Glide 3 keeps the view's request as its tag.
     */
    public static Object glideModel(View view) throws ReflectiveOperationException {
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
