/*
 * Runs the editing screen: a MyWorkspace view shows the current Workspace, and six buttons open
 * menus as fragments in layFragment. onCreate restores the stored workspace or starts a new one on
 * the first theme. It shows the welcome dialog when AppPreferences reports a new version, and
 * turns notification extras of the start intent into a task or an on-screen banner. Every fragment
 * and dialog calls back through onAction with its tag and a Bundle holding an "action" int and
 * often an "item". onAction then edits the workspace, opens further dialogs, or saves and shares
 * the picture. The caption flow spans showCaption, PasteAdListener and onResume, which share
 * interstitialAd, pendingPaste and paused.
 */
package com.drarador.app;

import android.Manifest;
import android.animation.Animator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.messaging.FirebaseMessaging;
import com.drarador.app.customviews.MyWorkspace;
import com.drarador.app.objects.Notif;
import com.drarador.app.objects.Sentence;
import com.drarador.app.objects.Theme;
import com.drarador.app.objects.Word;
import com.drarador.app.objects.Workspace;
import com.drarador.app.ui.AddTextDialog;
import com.drarador.app.ui.ColorMixFragment;
import com.drarador.app.ui.CropImageFragment;
import com.drarador.app.ui.FolderGalleryFragment;
import com.drarador.app.ui.FontStyleFragment;
import com.drarador.app.ui.LoadingDialog;
import com.drarador.app.ui.OnFragmentAction;
import com.drarador.app.ui.PasteDialog;
import com.drarador.app.ui.PixabayFragment;
import com.drarador.app.ui.PreferencesDialog;
import com.drarador.app.ui.TextDisplayDialog;
import com.drarador.app.ui.WelcomeDialog;
import com.drarador.app.util.AppPreferences;
import com.drarador.app.util.Permissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.codetail.animation.ViewAnimationUtils;

/**
 * The workspace with its six menu buttons. Menus open in layFragment with a circular reveal; fragments and dialogs
 * report back through onAction.
 */
public class MainActivity extends FragmentActivity implements OnFragmentAction {

    /**
     * Request code for the camera intent; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Package name used twice: first to test that the app is installed, then to aim the share
     * intent at it.
     */
    private static final String INSTAGRAM = "com.instagram.android";

    final MainActivity activity = this;
    Button addButton;
    Button wallpapersButton;
    Button themesButton;
    MyWorkspace workspaceView;
    LinearLayout fragmentLayout;
    /**
     * Replaced by a new instance on every showCaption; onResume shows pendingPaste only while this
     * ad reports it is loaded.
     */
    InterstitialAd interstitialAd;
    /**
     * Set by onPause and cleared by onResume, so it is true exactly while the activity is not in
     * the foreground.
     */
    boolean paused;
    /**
     * Shown once the interstitial ad is over, by PasteAdListener or by onResume.
     */
    PasteDialog pendingPaste;

    /**
     * The model shown by workspaceView; onCreate and newWorkspace hand it to the view, and addText
     * and the delete branch of onAction edit its sentence list directly.
     */
    private Workspace workspace;
    // Centre of the last reveal, in layFragment's coordinates; the hide runs back to it.
    private int revealX, revealY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        workspaceView = (MyWorkspace) findViewById(R.id.workspace);
        fragmentLayout = (LinearLayout) findViewById(R.id.layFragment);
        addButton = (Button) findViewById(R.id.btnAdd);
        wallpapersButton = (Button) findViewById(R.id.btnWallpapers);
        themesButton = (Button) findViewById(R.id.btnThemes);

        addButton.setOnClickListener(new AddTextClickListener(this));
        wallpapersButton.setOnTouchListener(new MenuImagesTouchListener(this));
        themesButton.setOnTouchListener(new MenuThemesTouchListener(this));
        findViewById(R.id.btnText).setOnTouchListener(new MenuTextTouchListener(this));
        findViewById(R.id.btnShare).setOnTouchListener(new MenuShareTouchListener(this));
        findViewById(R.id.btnSettings).setOnTouchListener(new SettingsTouchListener(this));

        // A null result means no stored workspace, and a fresh one is built on the default theme
        // instead.
        workspace = AppPreferences.getWorkspace(this);
        if (workspace != null) {
            workspaceView.loadWorkspace(workspace);
        } else {
            newWorkspace();
        }

        // versionName can be null if the lookup fails; acceptTerms later stores the accepted
        // version through saveVersion, which is what isNewVersion compares against.
        if (AppPreferences.isNewVersion(this, versionName())) {
            WelcomeDialog.newInstance().show(getSupportFragmentManager(), FragmentType.FRAGMENT_START.toString());
        }
        // getIntent is the launch intent; without notification extras showNotification changes
        // nothing.
        showNotification(getIntent());
    }

    /**
     * Returns the installed app's versionName, or null when the package lookup fails.
     */
    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            return null;
        }
    }

    /**
     * Builds the model on entry 0 of getAllThemes, the default theme; getAllThemes makes new
     * objects each call, so the new workspace never shares a Theme with the old one.
     */
    private void newWorkspace() {
        workspace = new Workspace(Theme.getAllThemes().get(0));
        workspaceView.setWorkspace(workspace);
    }

    /**
     * A notification's data arrives as extras of the start intent (see MessagingService).
     */
    private void showNotification(Intent intent) {
        // type is null when the intent has no notification extras; both equals calls are made on
        // the constants, so null simply falls through both branches.
        String type = intent.getStringExtra(Notif.KEY_TYPE);
        // A media notification is rebuilt into a Notif from the same extra keys and handed to
        // NotificationTask.
        if (Notif.TYPE_MEDIA.equals(type)) {
            Notif notif = new Notif();
            notif.setType(type);
            notif.setUserName(intent.getStringExtra(Notif.KEY_USERNAME));
            notif.setUrl(intent.getStringExtra(Notif.KEY_URL));
            notif.setDialogTitle(intent.getStringExtra(Notif.KEY_DIALOG_TITLE));
            notif.setDialogMessage(intent.getStringExtra(Notif.KEY_DIALOG_MESSAGE));
            notif.setButtonText(intent.getStringExtra(Notif.KEY_BUTTON_TEXT));
            // A Notif[] is passed as the whole varargs array, as doInBackground casts it back.
            new NotificationTask(this).execute(new Notif[]{notif});
        } else if (Notif.TYPE_NEWS.equals(type)) {
            // A news notification shows the layNotification banner that is already in the layout,
            // fills its texts from the extras and wires its two buttons.
            findViewById(R.id.layNotification).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtNotificationTitle)).setText(intent.getStringExtra(Notif.KEY_DIALOG_TITLE));
            ((TextView) findViewById(R.id.txtNotificationMessage)).setText(intent.getStringExtra(Notif.KEY_DIALOG_MESSAGE));
            Button operation = (Button) findViewById(R.id.btnOperation);
            operation.setText(intent.getStringExtra(Notif.KEY_BUTTON_TEXT));
            operation.setOnClickListener(new OpenAppClickListener(this));
            findViewById(R.id.btnCancel).setOnClickListener(new HideNotificationClickListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // The ad was loaded while paused, or has been shown and closed: the caption comes next.
        if (pendingPaste != null && interstitialAd != null && interstitialAd.isLoaded()) {
            pendingPaste.show(getSupportFragmentManager(), FragmentType.FRAGMENT_PASTE.toString());
            // Cleared so the dialog is shown once only, not again on later resumes.
            pendingPaste = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onBackPressed() {
        // Back first returns a gallery with a picked image to its folder list, then closes an open
        // menu with the reverse reveal, and only then leaves the activity.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.layFragment);
        if (f instanceof FolderGalleryFragment && ((FolderGalleryFragment) f).hasImageSelected()) {
            ((FolderGalleryFragment) f).resetToFolders();
        } else if (fragmentLayout.getVisibility() == View.VISIBLE) {
            hideFragmentReveal();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go on to Permissions, the same helper onAction uses to ask for storage access.
        Permissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted camera results are handled; a cancelled capture leaves everything
        // unchanged.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The thumbnail in the "data" extra is written as a PNG to camera.png in the cache
            // directory, replacing any earlier file; the quality value 100 has no effect on PNG,
            // which is lossless.
            File file = new File(getCacheDir(), "camera.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // If writing fails, the crop dialog is not opened.
                return;
            }
            // The cropper is given action 5; onAction's crop branch sets a custom background only
            // for action 6 and adds a sticker for any other.
            CropImageFragment.newInstance(file.getAbsolutePath(), 5).show(getSupportFragmentManager(), FragmentType.FRAGMET_CROP_IMAGE.toString());
        }
    }

    /**
     * Shows layFragment with a circular reveal from a point given in screen coordinates.
     */
    void revealFragment(int x, int y) {
        // Screen coordinates are turned into layFragment's own by subtracting its on-screen
        // origin: a touch at (300, 900) with the layout at (0, 200) reveals from (300, 700).
        int[] origin = new int[2];
        fragmentLayout.getLocationOnScreen(origin);
        revealX = x - origin[0];
        revealY = y - origin[1];
        // The layout is made visible before the animator starts so the growing circle has content
        // to show.
        fragmentLayout.setVisibility(View.VISIBLE);
        // The radius grows from 0 to the parent's diagonal, which reaches every corner from any
        // centre inside the parent.
        ViewAnimationUtils.createCircularReveal(fragmentLayout, revealX, revealY, 0, revealRadius()).start();
    }

    /**
     * Runs the reveal backwards; NotificationAnimatorListener then hides layFragment and removes its fragment.
     */
    void hideFragmentReveal() {
        // Shrinks from the full radius to 0 around the stored centre; if no reveal has run yet,
        // that centre is still (0, 0).
        Animator animator = ViewAnimationUtils.createCircularReveal(fragmentLayout, revealX, revealY, revealRadius(), 0);
        animator.addListener(new NotificationAnimatorListener(this));
        animator.start();
    }

    private float revealRadius() {
        // The size is read at call time, so before the first layout pass it is 0; a 1080 by 1920
        // parent gives a radius of about 2203.
        View parent = (View) fragmentLayout.getParent();
        return (float) Math.hypot(parent.getWidth(), parent.getHeight());
    }

    public void onBackgroundLoaded(int height) {
        // Passes the height on unchanged.
        setWorkspaceHeight(height);
    }

    public void setWorkspaceHeight(int height) {
        // The existing LayoutParams are changed and set back, because setLayoutParams is what
        // requests a new layout.
        ViewGroup.LayoutParams params = workspaceView.getLayoutParams();
        params.height = height;
        workspaceView.setLayoutParams(params);
    }

    public void updateTextMenuSentence(Sentence sentence) {
        // Updates the text menu only when it is the fragment currently in layFragment; otherwise
        // the sentence is dropped.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.layFragment);
        if (f instanceof FontStyleFragment) {
            ((FontStyleFragment) f).setSentence(sentence);
        }
    }

    public void updateTextMenuWord(Word word) {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.layFragment);
        if (f instanceof FontStyleFragment) {
            ((FontStyleFragment) f).setWord(word);
        }
    }

    private void showMenu(Fragment fragment, FragmentType type) {
        // Any fragment already in layFragment is removed before the new one is added under the
        // type's tag, so the container holds one menu and findFragmentById finds it. The two
        // transactions are committed in this order. The layout itself is not revealed here.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.layFragment);
        if (f != null) getSupportFragmentManager().beginTransaction().remove(f).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.layFragment, fragment, type.toString()).commit();
    }

    /**
     * Text for the selected sentence, else for a new one.
     */
    private void addText(String text) {
        // With no selected sentence, a new one marked as interacting is added to the model before
        // setText is called.
        if (workspaceView.getSelectedSentence() == null) {
            Sentence sentence = new Sentence();
            sentence.setInteracting(true);
            workspace.getSentences().add(sentence);
        }
        workspaceView.setText(text);
    }

    /**
     * The workspace drawn without its selection goes into the gallery; the workspace itself is stored.
     */
    private Uri savePicture() {
        // The selection is cleared first so it is not drawn; the view is then drawn at its current
        // size onto an ARGB_8888 bitmap.
        workspaceView.clearSelection();
        workspaceView.saveWorkspace();
        Bitmap bitmap = Bitmap.createBitmap(workspaceView.getWidth(), workspaceView.getHeight(), Bitmap.Config.ARGB_8888);
        workspaceView.draw(new Canvas(bitmap));
        // insertImage adds the bitmap to the gallery, titled with the app name, and returns the
        // new item's URI as a string, which is parsed for the share intents.
        return Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, getString(R.string.app_name), null));
    }

    private void shareToInstagram() {
        try {
            // The lookup only tests that the app is installed; on NameNotFoundException the
            // Snackbar is shown and nothing is saved.
            getPackageManager().getPackageInfo(INSTAGRAM, 0);
            startActivity(new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(INSTAGRAM)
                    .putExtra(Intent.EXTRA_STREAM, savePicture()));
        } catch (PackageManager.NameNotFoundException notInstalled) {
            Snackbar.make(findViewById(R.id.layParent), getString(R.string.no_instagram), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.open_google_play), new InstagramShareClickListener(this)).show();
        }
    }

    /**
     * Copies the caption to the clipboard, using the caption itself as the label, then shows a
     * loading dialog that PasteAdListener receives. It starts loading a fresh interstitial, and
     * the paste dialog waits in pendingPaste meanwhile.
     */
    private void showCaption(String caption) {
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(caption, caption));
        LoadingDialog loading = LoadingDialog.newInstance();
        loading.show(getSupportFragmentManager(), FragmentType.FRAGMENT_DIALOG.toString());
        pendingPaste = PasteDialog.newInstance(caption);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        interstitialAd.setAdListener(new PasteAdListener(this, loading));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void acceptTerms(boolean notifications) {
        // Storing the version marks the welcome dialog as answered for this version.
        AppPreferences.saveVersion(this, versionName());
        AppPreferences.setNotificationsEnabled(this, notifications);
        // Both topics are always subscribed or unsubscribed together, following the single
        // notifications choice.
        for (String topic : new String[]{Notif.TOPIC_POSTMAKER_DAILY_PICKUP, Notif.TOPIC_POSTMAKER_NEWS}) {
            if (notifications) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic);
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
            }
        }
    }

    @Override
    public void onAction(String fragmentTag, Bundle args) {
        // getInt gives 0 when a sender puts no "action".
        int action = args.getInt("action");
        // valueOf throws IllegalArgumentException for a tag that is not a FragmentType name; the
        // constant's ordinal indexes FragmentSwitchMap.CASE_BY_ORDINAL, and a number with no case
        // here is ignored.
        switch (FragmentSwitchMap.CASE_BY_ORDINAL[FragmentType.valueOf(fragmentTag).ordinal()]) {
            case 1: // FRAGMENT_MENU_IMAGES
                // Actions 1 and 14 both open the gallery, which receives the action; without
                // storage permission only the request is made here.
                if (action == 1 || action == 14) {
                    if (Permissions.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        Permissions.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        showMenu(FolderGalleryFragment.newInstance(action), FragmentType.FRAGMENT_GALLERY);
                    }
                } else if (action == 2) {
                    showMenu(PixabayFragment.newInstance(), FragmentType.FRAGMENT_PIXABAY);
                } else if (action == 3) {
                    // The camera's result comes back in onActivityResult under REQUEST_CAMERA.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                } else if (action == 4) {
                    showMenu(ColorMixFragment.newInstance(workspace.getColorMix()), FragmentType.FRAGMENT_COLORMIX);
                }
                break;
            case 2: // FRAGMENT_GALLERY
            case 3: // FRAGMENT_PIXABAY
                // Gallery and Pixabay both send the chosen item as a string under "item", and
                // their action is passed on to the cropper unchanged.
                CropImageFragment.newInstance(args.getString("item"), action).show(getSupportFragmentManager(), FragmentType.FRAGMET_CROP_IMAGE.toString());
                break;
            case 4: // FRAGMET_CROP_IMAGE
                // Action 6 makes the crop the background and any other action adds it as a
                // sticker; the menu closes in both cases.
                if (action == 6) {
                    workspaceView.useCustomBackground();
                } else {
                    workspaceView.addSticker(args.getString("item"));
                }
                hideFragmentReveal();
                break;
            case 5: // FRAGMENT_COLORMIX
                workspaceView.setColorMix(args.getParcelable("item"));
                break;
            case 6: // FRAGMENT_MENU_TEXT
                // 7 sets the font file, 8 the text colour, and any other action the shadow colour.
                if (action == 7) {
                    workspaceView.setFontFile(args.getString("item"));
                } else if (action == 8) {
                    workspaceView.setTextColor(args.getInt("item"));
                } else {
                    workspaceView.setShadowColor(args.getInt("item"));
                }
                break;
            case 7: // FRAGMENT_MENU_THEMES
                workspaceView.setTheme(args.getParcelable("item"));
                break;
            case 8: // MYWORKSPACE_VIEW
                // The workspace view's "item" string is passed on to a new add-text dialog.
                AddTextDialog.newInstance(args.getString("item")).show(getSupportFragmentManager(), FragmentType.FRAGMENT_ADD_TEXT.toString());
                break;
            case 9: // FRAGMENT_ADD_TEXT
                // 12 adds the text; any other action removes the selected sentence from the model
                // and clears the selection.
                if (action == 12) {
                    addText(args.getString("item"));
                } else {
                    workspace.getSentences().remove(workspaceView.getSelectedSentence());
                    workspaceView.clearSelection();
                }
                break;
            case 10: // FRAGMENT_START
                // 17 closes the activity; any other action accepts the terms, with the boolean
                // "item" as the notifications choice.
                if (action == 17) {
                    finish();
                } else {
                    acceptTerms(args.getBoolean("item"));
                }
                break;
            case 11: // FRAGMENT_SETTINGS
                // 23 clears the text and starts a new workspace on the default theme, 29 opens
                // preferences, and every other action opens a text in TextDisplayDialog.
                if (action == 23) {
                    workspaceView.setText(null);
                    newWorkspace();
                } else if (action == 29) {
                    PreferencesDialog.newInstance().show(getSupportFragmentManager(), FragmentType.FRAGMENT_PREFERENCES.toString());
                } else {
                    // Action 24 shows R.raw.about, 27 shows R.raw.terms_of_service, and anything
                    // else, for example 28, shows R.raw.privacy_policy.
                    int text = action == 24 ? R.raw.about : action == 27 ? R.raw.terms_of_service : R.raw.privacy_policy;
                    TextDisplayDialog.newInstance(text).show(getSupportFragmentManager(), FragmentType.FRAGMENT_ABOUT.toString());
                }
                break;
            case 12: // FRAGMENT_MENU_SHARE
                // 19 only saves to the gallery, 20 copies the caption and runs the ad flow, and
                // any other action saves and then offers the picture through the share chooser.
                if (action == 19) {
                    savePicture();
                    Toast.makeText(this, R.string.picture_saved, Toast.LENGTH_SHORT).show();
                } else if (action == 20) {
                    showCaption(args.getString("item"));
                } else {
                    Intent share = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, savePicture());
                    startActivity(Intent.createChooser(share, getString(R.string.share_picture)));
                }
                break;
            case 13: // FRAGMENT_THEME_SHOUTOUT
                // 25 sets the theme sticker colour; any other action sets the theme background
                // colour.
                if (action == 25) {
                    workspaceView.setThemeStickerColor(args.getInt("item"));
                } else {
                    workspaceView.setThemeBackgroundColor(args.getInt("item"));
                }
                break;
            case 14: // FRAGMENT_PASTE
                // Once the paste dialog answers, the picture is saved and sent to the app if it is
                // installed.
                shareToInstagram();
                break;
        }
    }
}
