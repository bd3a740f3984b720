/*
 * Robolectric tests for how the main activity routes onAction calls by sender tag, steps back
 * through the gallery and menus, and handles error replies from the image-search and post clients.
 * Each test starts from the helpers inherited from AppTest (startAccepted, touch, idle, menu,
 * dialog) and then asserts on the activity's views and finishing state. Only the client test
 * starts a server. It points the pixabay.api and instagram.oembed system properties at that
 * server, and the @After method undoes that.
 */
package com.drarador.app;

import static com.drarador.app.ShareJobsTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.drarador.app.objects.Notif;
import com.drarador.app.objects.PixabayResponse;
import com.drarador.app.ui.FolderGalleryFragment;
import com.drarador.app.util.PixabayClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.StandInServer;

/**
 * The rules the menus rest on: onAction's routing by tag, back handling, the clients' error answers.
 */
public class RoutingRulesTest extends AppTest {

    private StandInServer server;

    @After
    public void stopServer() {
        // Only the client test creates a server, so the null check lets the other tests skip the
        // cleanup; clearing both properties keeps later tests from reaching a stopped server.
        if (server != null) {
            server.stop();
            System.clearProperty("pixabay.api");
            System.clearProperty("instagram.oembed");
        }
    }

    /**
     * Packs an action code and its optional text into the Bundle that onAction reads, under the
     * keys "action" and "item"; callers pass null when the action carries no text.
     */
    private static Bundle action(int action, String item) {
        Bundle args = new Bundle();
        args.putInt("action", action);
        args.putString("item", item);
        return args;
    }

    // FragmentSwitchMap: each tag reaches its own branch; tags without a case (slot 0) do nothing.
    @Test
    public void onActionRoutesByTheSenderTag() throws Exception {
        startAccepted();
        String text = activity.workspaceView.getTextForShare();
        // Every tag gets both the clearing code and the closing code; the two assertions after the
        // loop show that none of these tags reaches either branch.
        for (String tag : new String[]{"FRAGMENT_PREFERENCES", "FRAGMENT_ABOUT", "FRAGMENT_DIALOG"}) {
            activity.onAction(tag, action(23, null));
            activity.onAction(tag, action(17, null));
        }
        assertTrue(activity.workspaceView.hasWorkspace());
        assertFalse(activity.isFinishing());

        // Action 12 from the workspace view opens the text dialog; from the text dialog it sets the text.
        activity.onAction("MYWORKSPACE_VIEW", action(12, "Edit me"));
        idle();
        // The opened dialog's edit field is prefilled with the item carried in the Bundle.
        assertEquals("Edit me", ((EditText) dialog().findViewById(R.id.edtText)).getText().toString());
        assertEquals(text, activity.workspaceView.getTextForShare());
        activity.onAction("FRAGMENT_ADD_TEXT", action(12, "Routed"));
        assertTrue(activity.workspaceView.getTextForShare().contains("Routed"));

        // Action 23 from settings clears to a new, empty workspace that takes text.
        activity.onAction("FRAGMENT_SETTINGS", action(23, null));
        assertEquals("", activity.workspaceView.getTextForShare());
        activity.onAction("FRAGMENT_ADD_TEXT", action(12, "Fresh"));
        assertTrue(activity.workspaceView.getTextForShare().contains("Fresh"));

        // Action 17 closes the app only from the welcome dialog (FRAGMENT_START, ordinal 0).
        activity.onAction("FRAGMENT_START", action(17, null));
        assertTrue(activity.isFinishing());
    }

    // Back: a folder's images go back to the folders, then the open menu is hidden, then the app closes.
    @Test
    public void backStepsOutOfGalleryThenMenuThenApp() throws Exception {
        startAccepted();
        // Granted before the save so that it writes straight into the media store and the
        // "Pictures" folder has an entry to open.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A picture in the gallery: the app's own save.
        touch(activity.findViewById(R.id.btnShare));
        idle();
        menu().getView().findViewById(R.id.btnSave).performClick();
        // Back here only closes the share menu, so that the gallery can be opened next.
        activity.onBackPressed();
        idle();

        touch(activity.wallpapersButton);
        idle();
        menu().getView().findViewById(R.id.btnGallery).performClick();
        idle();
        FolderGalleryFragment gallery = menu();
        // Opening the folder by its visible name switches the gallery from folders to that
        // folder's images.
        clickText(gallery.getView(), "Pictures");
        assertTrue(gallery.hasImageSelected());

        // First back: the same fragment instance stays on screen with its image selection dropped
        // and the menu layout still visible.
        activity.onBackPressed();
        idle();
        assertSame(gallery, menu());
        assertFalse(gallery.hasImageSelected());
        assertEquals(View.VISIBLE, activity.fragmentLayout.getVisibility());

        // Second back: with no image selected, the menu itself is removed and its layout hidden,
        // while the activity keeps running.
        activity.onBackPressed();
        idle();
        assertNull(menu());
        assertEquals(View.GONE, activity.fragmentLayout.getVisibility());
        assertFalse(activity.isFinishing());

        // Third back: with no menu open, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // The clients' error answers: Pixabay wraps a non-200 reply as an error; an unknown post shows no panel.
    @Test
    public void clientsTurnErrorAnswersIntoErrorsOrNothing() throws Exception {
        // Started on port 0, and its actual address is then read through baseUrl() for both
        // properties.
        server = StandInServer.start(0);
        // The trailing "/missing/" path makes the search get an error reply; the client returns a
        // response carrying the error text and no result rather than throwing.
        System.setProperty("pixabay.api", server.baseUrl() + "/missing/");
        System.setProperty("instagram.oembed", server.baseUrl() + "/oembed");

        PixabayResponse response = PixabayClient.searchImages("nature");
        assertEquals("Not found", response.getError());
        assertNull(response.getResponse());

        // The post is fetched on the calling thread, so the panel's state is final after idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The post URL is one the server has no data for, so the notification panel is never made
        // visible.
        start(new Intent().putExtra(Notif.KEY_TYPE, Notif.TYPE_MEDIA)
                .putExtra(Notif.KEY_URL, "https://www.instagram.com/p/unknown/")
                .putExtra(Notif.KEY_DIALOG_TITLE, "New post by %s"));
        assertEquals(View.GONE, activity.findViewById(R.id.layNotification).getVisibility());
    }
}
