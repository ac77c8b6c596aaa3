/*
 * Launches the app's launcher activity under Robolectric, with a local ApiServer answering at the
 * api_base_url address from a JSON file. It waits until loading ends and an image appears, then
 * prints the content view's tree with ids, texts, image state and cell counts. The server is
 * stopped in finally even if launching or waiting throws.
 */
package com.ralberix.shoppingguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app967607.R;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

/**
 * Starts the app in Robolectric, its host here, against the stand-in API server, and prints what
 * the launcher screen shows. Run it with `mvn -q test -Dtest=StartApp`; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start(app.getString(R.string.api_base_url), Paths.get("stubs/invite_poster.json"));
        try {
            // The launcher class comes from the manifest's launch intent, so the run follows
            // whichever activity the app declares as its entry.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            // setup drives the activity through create, start and resume, so the activity's first
            // load request starts here.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // The result of until is not checked, so after five seconds the tree is printed in
            // whatever state it is in.
            Wait.until(() -> activity.findViewById(R.id.load_status_view).getVisibility() == View.GONE
                    && ((ImageView) activity.findViewById(R.id.image)).getDrawable() != null);
            System.out.println("Screen " + launcher.getSimpleName() + ":");
            print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // A view without an id, where getId returns View.NO_ID, gets an empty name; other ids
        // print as resource entry names.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        StringBuilder line = new StringBuilder(indent + view.getClass().getSimpleName() + " " + id);
        line.append(view.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ImageView) {
            line.append(((ImageView) view).getDrawable() != null ? " [image shown]" : " [no image]");
        }
        if (view instanceof RecyclerView) {
            line.append(" [").append(((RecyclerView) view).getAdapter().getItemCount()).append(" cells]");
        }
        System.out.println(line);
        // Children of hidden groups are not printed, so the output shows only what could be on
        // screen, though each hidden group still gets its own line.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
