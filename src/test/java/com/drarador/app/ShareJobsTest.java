/*
 * Robolectric tests of the main activity's outward jobs: sharing the workspace picture with a
 * caption, saving it to the gallery, the settings rows, turning a push message into a notification
 * and an in-app panel, and the refused storage-permission flow. The tests drive the UI through
 * AppTest helpers and read the results from Robolectric shadows: started intents, toasts, alert
 * dialogs, the clipboard, the notification manager and the package manager. The helpers at the
 * bottom build the system's permission answer, fake an installed Instagram, check store intents
 * and shared pictures, and find and click views by their text. The one test that starts a server
 * sets the instagram.oembed property, and @After clears it again.
 */
package com.drarador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.drarador.app.objects.Notif;
import com.drarador.app.services.MessagingService;
import com.drarador.app.ui.ImageSourceFragment;
import com.drarador.app.ui.LoadingDialog;
import com.drarador.app.util.AppPreferences;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import standin.StandInServer;

/**
 * Share, settings, push notification, permissions.
 */
public class ShareJobsTest extends AppTest {

    /**
     * Package name used both as the install marker in installInstagram and as the store id and
     * target package the tests expect.
     */
    static final String INSTAGRAM = "com.instagram.android";
    /**
     * Post URL sent in the push data; the tests expect it to come back unchanged in the tap intent
     * and in the intent that opens Instagram.
     */
    static final String POST = "https://www.instagram.com/p/standin1/";

    private StandInServer server;

    @After
    public void stopServer() {
        // Only the push test starts a server, so the other tests skip the cleanup.
        if (server != null) {
            server.stop();
            System.clearProperty("instagram.oembed");
        }
    }

    // Tags, caption to Instagram (with and without it), save, share to others, stored workspace.
    @Test
    public void shareCaptionToInstagramSaveToGalleryShareToOthersAndStoreTheWorkspace() throws Exception {
        startAccepted();
        addText("Kept words");
        // Read back after adding the words, since the shared caption is built from the workspace's
        // whole text and not just the added line.
        String text = activity.workspaceView.getTextForShare();
        assertTrue(text, text.contains("Kept words"));

        touch(activity.findViewById(R.id.btnShare));
        idle();
        // Selecting a suggested tag is done by clicking its visible label; clickText climbs to the
        // clickable row when the label itself has no listener.
        clickText(menu().getView(), "#love");
        ((EditText) menu().getView().findViewById(R.id.edtManualTags)).setText("#mine");
        menu().getView().findViewById(R.id.btnInstagram).performClick();
        // Runs the pending fragment transaction at once, so the loading dialog can be found under
        // its tag before idle() lets the work behind it finish.
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(activity.getFragmentManager().findFragmentByTag("FRAGMENT_DIALOG") instanceof LoadingDialog);
        idle();
        // No ad: the loading dialog goes, the paste dialog shows the caption that is also on the clipboard.
        assertNull(activity.getFragmentManager().findFragmentByTag("FRAGMENT_DIALOG"));
        // The caption is the workspace text, a blank line, then the picked tags before the typed
        // ones, joined by spaces: for example "Kept words\n\n#love #mine".
        String caption = text + "\n\n#love #mine";
        assertEquals(caption, ((TextView) dialog().findViewById(R.id.txtCaption)).getText().toString());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(caption, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.GONE, activity.fragmentLayout.getVisibility());

        // Without Instagram a snackbar offers it in the store.
        dialog().findViewById(R.id.btnContinue).performClick();
        clickText(activity.findViewById(R.id.layParent), "Get it");
        assertStorePage(INSTAGRAM, shadowOf(activity).getNextStartedActivity());

        // Own tags are kept; with Instagram installed the picture goes to it.
        installInstagram();
        touch(activity.findViewById(R.id.btnShare));
        idle();
        // The typed tags survive closing and reopening the share menu.
        assertEquals("#mine", ((EditText) menu().getView().findViewById(R.id.edtManualTags)).getText().toString());
        menu().getView().findViewById(R.id.btnInstagram).performClick();
        idle();
        dialog().findViewById(R.id.btnContinue).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(INSTAGRAM, send.getPackage());
        assertPicture(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Save: into the gallery, with a toast.
        touch(activity.findViewById(R.id.btnShare));
        idle();
        // Counted before the save, so that the check afterwards proves exactly one new image row.
        int pictures = galleryCount();
        menu().getView().findViewById(R.id.btnSave).performClick();
        assertEquals(activity.getString(R.string.picture_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(pictures + 1, galleryCount());

        // Others: a chooser with the picture.
        menu().getView().findViewById(R.id.btnShareOthers).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent others = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, others.getAction());
        // No package on the inner intent, so the chooser may offer any app that takes ACTION_SEND.
        assertNull(others.getPackage());
        assertPicture(others.getParcelableExtra(Intent.EXTRA_STREAM));

        // The shared workspace comes back at the next start.
        start();
        assertEquals(text, activity.workspaceView.getTextForShare());
    }

    // Preferences (notifications and topics), clear, e-mail, rate, terms, privacy, about.
    @Test
    public void settingsMenuDoesEachRow() throws Exception {
        startAccepted();
        touch(activity.findViewById(R.id.btnSettings));
        idle();
        View settings = menu().getView();

        settings.findViewById(R.id.btnPreferences).performClick();
        idle();
        CheckBox notifications = (CheckBox) dialog().findViewById(R.id.chk);
        // Notifications start enabled, so the first click turns them off and the second turns them
        // back on.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertFalse(AppPreferences.areNotificationsEnabled(activity));
        // Turning notifications off leaves no subscribed topics; turning them on subscribes to
        // exactly the daily-pickup and news topics.
        assertTrue(FirebaseMessaging.getInstance().getTopics().isEmpty());
        notifications.performClick();
        assertTrue(AppPreferences.areNotificationsEnabled(activity));
        assertEquals(Set.of(Notif.TOPIC_POSTMAKER_DAILY_PICKUP, Notif.TOPIC_POSTMAKER_NEWS),
                FirebaseMessaging.getInstance().getTopics());
        // The preferences dialog is closed before the next row, so that dialog() later returns the
        // dialog that row opens.
        dialog().findViewById(R.id.btnClose).performClick();
        idle();

        settings.findViewById(R.id.btnEmail).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        settings.findViewById(R.id.btnRate).performClick();
        // Rate opens the store page of the app's own package.
        assertStorePage(activity.getPackageName(), shadowOf(activity).getNextStartedActivity());

        assertTextDialog(settings, R.id.btnTerms, "Terms of Service\n");
        assertTextDialog(settings, R.id.btnPrivacy, "Privacy Policy\n");
        // The about text keeps its lines.
        assertTextDialog(settings, R.id.btnAbout, "Text Picture, version 1.0\nPut your own words");

        // Clear leaves an empty workspace on the first theme, which takes the next touch.
        settings.findViewById(R.id.btnClear).performClick();
        // Back hides the settings menu, so the touch below reaches the workspace.
        activity.onBackPressed();
        idle();
        touch(activity.workspaceView, 5, 5);
        // The touch on the cleared workspace adds no text, so the shared text stays empty.
        assertEquals("", activity.workspaceView.getTextForShare());
    }

    // A message -> system notification -> tap opens the app with the post in the panel; a news message.
    @Test
    public void pushMessageBecomesNotificationAndPanel() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("instagram.oembed", server.baseUrl() + "/oembed");
        Map<String, String> data = new HashMap<>();
        data.put(Notif.KEY_TYPE, Notif.TYPE_MEDIA);
        data.put(Notif.KEY_URL, POST);
        data.put(Notif.KEY_DIALOG_TITLE, "New post by %s");
        data.put(Notif.KEY_DIALOG_MESSAGE, "Have a look");
        data.put(Notif.KEY_BUTTON_TEXT, "See it");
        // Built and created through Robolectric so that the service has a context with a shadowed
        // notification manager.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // A data-only message has nothing to show.
        service.onMessageReceived(new RemoteMessage(null, null, data));
        assertEquals(0, manager.getActiveNotifications().length);
        service.onMessageReceived(new RemoteMessage("Daily pick", "A post for you", data));

        assertEquals(1, manager.getActiveNotifications().length);
        Notification notification = manager.getActiveNotifications()[0].getNotification();
        assertEquals("Daily pick", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The pending intent's saved intent is what a tap would start; it targets MainActivity and
        // carries the data extras, including the post URL.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(POST, tap.getStringExtra(Notif.KEY_URL));

        // The post is fetched on the calling thread, so the panel is filled after idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        start(tap);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layNotification).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layMedia).getVisibility());
        // The %s in the title is filled with the author name from the server's oEmbed reply; the
        // media title comes from the same reply.
        assertText("New post by standin_author", R.id.txtNotificationTitle);
        assertText("Have a look", R.id.txtNotificationMessage);
        assertText("Morning by the lake", R.id.txtTitle);
        assertText("See it", R.id.btnOperation);

        // Without Instagram: a snackbar offering the store; with it: the post opens in Instagram.
        activity.findViewById(R.id.btnOperation).performClick();
        clickText(activity.findViewById(R.id.layParent), "Get it");
        assertStorePage(INSTAGRAM, shadowOf(activity).getNextStartedActivity());
        installInstagram();
        activity.findViewById(R.id.btnOperation).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(INSTAGRAM, open.getPackage());
        assertEquals(POST, open.getDataString());
        activity.findViewById(R.id.btnCancel).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layNotification).getVisibility());

        // A news message shows its texts; its button opens the app's store page, cancel hides the panel.
        start(new Intent().putExtra(Notif.KEY_TYPE, Notif.TYPE_NEWS).putExtra(Notif.KEY_DIALOG_TITLE, "Update")
                .putExtra(Notif.KEY_DIALOG_MESSAGE, "New themes are in").putExtra(Notif.KEY_BUTTON_TEXT, "Get it now"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layNotification).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layMedia).getVisibility());
        assertText("Update", R.id.txtNotificationTitle);
        assertText("New themes are in", R.id.txtNotificationMessage);
        assertText("Get it now", R.id.btnOperation);
        activity.findViewById(R.id.btnOperation).performClick();
        assertStorePage(activity.getPackageName(), shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.btnCancel).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layNotification).getVisibility());
    }

    // The refused storage permission: rationale with retry, else the app's settings.
    @Test
    public void refusedStoragePermissionOffersRetryOrSettings() throws Exception {
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        startAccepted();
        touch(activity.wallpapersButton);
        idle();
        menu().getView().findViewById(R.id.btnGallery).performClick();
        idle();
        // No gallery: the permission is asked for.
        assertTrue(menu() instanceof ImageSourceFragment);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(storage, request.requestedPermissions[0]);

        // An interrupted request comes back with no answers: nothing is shown.
        activity.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the system saying a rationale should be shown, a refusal brings the Retry dialog,
        // and Retry issues a new request.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(storage, true);
        refuse(request.requestCode, storage);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Retry", rationale.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // A new request object proves that Retry asked again instead of reusing the earlier
        // answer.
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(storage, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Without a rationale a refusal is treated as final, so the dialog sends the user to the
        // app's details page in the system settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(storage, false);
        // Both refusals reuse the first request's code, so the activity must accept that code
        // again.
        refuse(request.requestCode, storage);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Go to settings", settings.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + activity.getPackageName(), details.getDataString());
    }

    /** The system's answer to a permission request: refused. */
    private void refuse(int requestCode, String permission) {
        // Builds the result intent in the platform's permission-answer form: parallel arrays of
        // names and results, here a single denial.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED});
        // Dispatching under the platform's request-permissions key routes the answer through the
        // activity's normal result handling into onRequestPermissionsResult.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode,
                Activity.RESULT_OK, answer);
    }

    private void installInstagram() {
        PackageInfo info = new PackageInfo();
        info.packageName = INSTAGRAM;
        // Installs a bare PackageInfo with only the package name set, which is enough for the
        // package manager to report Instagram as installed.
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private void assertStorePage(String packageName, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the "details?id=" suffix is checked, so any store URL scheme passes as long as it
        // names the package.
        assertTrue(intent.getDataString(), intent.getDataString().endsWith("details?id=" + packageName));
    }

    /** The shared picture is in the media store: the workspace drawn at its size. */
    private void assertPicture(Uri uri) throws Exception {
        assertNotNull(uri);
        Bitmap picture;
        // Opens the shared URI through the content resolver, proving that the picture is readable
        // from the media store and not only present as a reference.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            picture = BitmapFactory.decodeStream(in);
        }
        // The saved picture must have the workspace view's exact width and height, so it is drawn
        // at full view size.
        assertEquals(activity.workspaceView.getWidth(), picture.getWidth());
        assertEquals(activity.workspaceView.getHeight(), picture.getHeight());
    }

    private int galleryCount() {
        // Counts every row of the external images table; callers compare counts before and after a
        // save.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private void assertTextDialog(View settings, int row, String start) throws Exception {
        settings.findViewById(row).performClick();
        // Idles after each click so that the dialog opens before it is read and is gone before the
        // next row is tried.
        idle();
        Dialog shown = dialog();
        String content = ((TextView) shown.findViewById(R.id.txtContent)).getText().toString();
        // Only the start of the text is compared, so the long documents need not be spelled out;
        // the message shows the full content on failure.
        assertTrue(content, content.startsWith(start));
        shown.findViewById(R.id.btnClose).performClick();
        idle();
    }

    private void assertText(String expected, int id) {
        assertEquals(expected, ((TextView) activity.findViewById(id)).getText().toString());
    }

    /** Clicks the view showing the text, or the nearest ancestor that takes clicks (a list row). */
    static void clickText(View root, String text) {
        // Finds the first view in depth-first order whose text equals the given text; a missing
        // one fails with the text named in the message.
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        // Climbs parents until one has a click listener, for example from a label inside a list
        // row up to the row itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View findText(View view, String text) {
        // contentEquals compares characters, so styled text still matches plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order, and the first match found deepest along the earliest
            // branch is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // No match in this subtree; the caller moves on to the next sibling.
        return null;
    }
}
