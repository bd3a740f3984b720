/*
 * Checks the images menu end to end by what reaches the screen. It covers gallery, search and
 * camera pictures cropped into backgrounds, radial colour mixes, a gallery sticker moved, resized
 * and selected against a word, and the shout-out menu's sticker and background colours. Device
 * pictures are made as two-colour PNGs on external storage and listed through a content provider
 * registered for the media store authority. The picture search runs against a local server whose
 * address is given through a system property. Each change is waited for by polling a workspace
 * pixel, then checked with exact colours or with assertColour's per-channel tolerance.
 */
package com.drarador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drarador.app.customviews.MyWorkspace;
import com.drarador.app.objects.Sticker;
import com.drarador.app.objects.Word;
import com.drarador.app.util.ColorPalette;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The images menu's backgrounds and stickers, and the shout-out menu, checked on the
 * workspace as drawn.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundJobsTest extends AppTest {

    /**
     * Opaque ARGB values, in the form Bitmap.getPixel returns them.
     */
    static final int RED = 0xFFFF0000;
    static final int GREEN = 0xFF00FF00;
    static final int BLUE = 0xFF0000FF;
    /**
     * The index passed to chooseTheme, that is, position 2 of Theme.getAllThemes().
     */
    static final int THANK_YOU = 2;

    @Test
    public void galleryPictureCroppedBecomesTheBackground() throws Exception {
        // A 100x200 picture with a red top half and a blue bottom half.
        File tall = picture(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/tall.png"), 100, 200, RED, BLUE);
        // The media store query answers with this one row only.
        mediaStore(new String[]{tall.getPath(), "Camera"});
        startAccepted();
        int themed = drawn().getPixel(10, 10);
        openImages(R.id.btnGallery);
        // The first row is the folder; clicking it lists the folder's pictures, whose first row is
        // this picture.
        rows(R.id.recyclerView).get(0).performClick();
        View image = rows(R.id.recyclerView).get(0);

        // Without external storage the crop has nowhere to go: the dialog stays, its spinner stops.
        image.performClick();
        Dialog crop = cropDialog();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        crop.findViewById(R.id.btnCrop).performClick();
        idle();
        assertTrue(crop.isShowing());
        assertEquals(View.GONE, crop.findViewById(R.id.progressBar).getVisibility());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Cancel closes the crop dialog and leaves the background as it was.
        crop.findViewById(R.id.btnCancel).performClick();
        idle();
        assertFalse(crop.isShowing());
        assertEquals(themed, drawn().getPixel(10, 10));

        image.performClick();
        crop = cropDialog();
        crop.findViewById(R.id.btn11).performClick();
        crop.findViewById(R.id.btnRotate).performClick();
        crop.findViewById(R.id.btnCrop).performClick();
        // The crop finishes on another thread, so waitFor polls until the corner pixel leaves the
        // theme's colour.
        waitFor(() -> drawn().getPixel(10, 10) != themed);
        // Turned a quarter clockwise the red top lies right, and the square cut gives a square workspace.
        Bitmap drawn = drawn();
        assertEquals(drawn.getWidth(), drawn.getHeight());
        assertEquals(BLUE, drawn.getPixel(10, 10));
        assertEquals(RED, drawn.getPixel(drawn.getWidth() - 10, 10));
        assertFalse(crop.isShowing());
        // The menu panel is hidden once the background is set.
        assertEquals(View.GONE, activity.fragmentLayout.getVisibility());
    }

    @Test
    public void pixabayResultCroppedBecomesTheBackground() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            // Set before startAccepted, so the search goes to the local server, and cleared in
            // finally so later tests do not inherit it.
            System.setProperty("pixabay.api", server.baseUrl() + "/api/");
            startAccepted();
                View menu = openImages(R.id.btnPixabay);
            EditText query = menu.findViewById(R.id.edtSearch);
            query.setText("mountain");
            // Runs the query as the keyboard's search key would.
            query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor(() -> !rows(R.id.recyclerView).isEmpty());
            assertEquals(List.of("alpine_anna", "peak_eve"), texts(rows(R.id.recyclerView), R.id.txtName));
            String limits = ((TextView) menu.findViewById(R.id.txtLimits)).getText().toString();
            // Accepts either 59 or 60 minutes, so the check does not depend on where the clock
            // falls within a minute.
            assertTrue(limits, limits.matches("99 remaining calls\\. Limit reset in (59|60) minutes"));

            // A search the server answers with an error leaves the list as it was.
            System.setProperty("pixabay.api", server.baseUrl() + "/broken/");
            query.setText("city");
            // This search goes through a click on laySearch instead of the editor action.
            menu.findViewById(R.id.laySearch).performClick();
            // The spinner going away marks the failed search as finished.
            waitFor(() -> menu.findViewById(R.id.progressBar).getVisibility() == View.GONE);
            assertEquals(List.of("alpine_anna", "peak_eve"), texts(rows(R.id.recyclerView), R.id.txtName));

            int themed = drawn().getPixel(10, 10);
            rows(R.id.recyclerView).get(0).performClick();
            cropDialog().findViewById(R.id.btnCrop).performClick();
            waitFor(() -> drawn().getPixel(10, 10) != themed);
            // The 960x540 picture of alpine_anna, fitted whole, over the workspace's width.
            Bitmap drawn = drawn();
            // Example: a workspace 1080 wide must be 1080 * 540 / 960 = 607 high in integer
            // division.
            assertEquals(drawn.getWidth() * 540 / 960, drawn.getHeight());
            // A tolerance of 8 per channel allows for scaling of the server's picture.
            assertColour(0xFF3A6EA5, drawn.getPixel(10, 10), 8);
        } finally {
            System.clearProperty("pixabay.api");
            server.stop();
        }
    }

    @Test
    public void cameraPictureCroppedBecomesTheBackground() throws Exception {
        startAccepted();
        int themed = drawn().getPixel(10, 10);
        openImages(R.id.btnTakePicture);
        // Taking a picture starts the capture intent for a result instead of showing a list.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());

        Bitmap photo = Bitmap.createBitmap(160, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GREEN);
        // The picture comes back as a bitmap in the "data" extra, which is how
        // ACTION_IMAGE_CAPTURE returns a thumbnail when no output URI is given.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        cropDialog().findViewById(R.id.btnCrop).performClick();
        waitFor(() -> drawn().getPixel(10, 10) != themed);
        Bitmap drawn = drawn();
        // The 160x80 photo keeps its 2:1 shape: a 1080-wide workspace becomes 540 high.
        assertEquals(drawn.getWidth() / 2, drawn.getHeight());
        assertEquals(GREEN, drawn.getPixel(10, 10));
    }

    @Test
    public void colourMixMakesAGradientBackground() throws Exception {
        startAccepted();
        View menu = openImages(R.id.btnColorMix);
        // Radial mode first, then the start, centre and end colours at palette positions 0, 10 and
        // 20.
        menu.findViewById(R.id.radRadial).performClick();
        rows(R.id.recyclerViewStart).get(0).performClick();
        rows(R.id.recyclerViewCenter).get(10).performClick();
        rows(R.id.recyclerViewEnd).get(20).performClick();
        // Radial from the centre: start colour there, centre colour halfway out, end colour at the edge.
        Bitmap drawn = drawn();
        int w = drawn.getWidth();
        int y = drawn.getHeight() / 2;
        // w / 4 lies halfway from the centre to the left edge, where the centre colour is
        // expected; a tolerance of 4 allows for interpolation.
        assertColour(palette(0), drawn.getPixel(w / 2, y), 4);
        assertColour(palette(10), drawn.getPixel(w / 4, y), 4);
        assertColour(palette(20), drawn.getPixel(1, y), 4);
    }

    @Test
    public void stickerFromTheGalleryIsAddedAndEdited() throws Exception {
        File square = picture(new File(Environment.getExternalStorageDirectory(), "Stickers/green.png"), 100, 100, GREEN, GREEN);
        // One all-green 100x100 picture, so every sticker pixel is green.
        mediaStore(new String[]{square.getPath(), "Stickers"});
        startAccepted();
        openImages(R.id.btnSticker);
        rows(R.id.recyclerView).get(0).performClick();
        // The first click opens the folder and the second picks the picture, as in the gallery.
        rows(R.id.recyclerView).get(0).performClick();
        cropDialog().findViewById(R.id.btnCrop).performClick();
        MyWorkspace workspace = activity.workspaceView;
        // The new sticker comes back selected once it is loaded, which ends the wait.
        waitFor(() -> workspace.getSelectedSticker() != null);
        Sticker sticker = workspace.getSelectedSticker();
        // The cast applies to the sum before the integer division: for example, 100 and 301 give
        // 401 / 2 = 200.
        int x = (int) (sticker.getLeft() + sticker.getRight()) / 2;
        int y = (int) (sticker.getTop() + sticker.getBottom()) / 2;
        assertEquals(GREEN, drawn().getPixel(x, y));

        // Touching beside it deselects it, touching it selects it.
        touch(workspace, 2, 2);
        assertNull(workspace.getSelectedSticker());
        touch(workspace, x, y);
        assertSame(sticker, workspace.getSelectedSticker());

        float left = sticker.getLeft();
        // A drag from the centre moves the sticker by the drag's offset; only the left edge is
        // checked, for the 20 px to the right.
        drag(workspace, x, y, x + 20, y + 10);
        assertEquals(left + 20, sticker.getLeft(), 0.01);

        float width = sticker.getWidth();
        // A drag from the bottom-right corner resizes instead: 15 px to the right adds 15 to the
        // width.
        drag(workspace, sticker.getRight(), sticker.getBottom(), sticker.getRight() + 15, sticker.getBottom() + 15);
        assertEquals(width + 15, sticker.getWidth(), 0.01);

        // A word highlighted left of the sticker is let go when the sticker is touched.
        addText("Hi there\nfriends");
        // Touching the left of the workspace at mid-height selects the sentence before a single
        // word can be picked.
        touch(workspace, 20, workspace.getHeight() / 2f);
        // Index 2 of "Hi there\nfriends" is its third word.
        Word word = workspace.getSelectedSentence().getWords().get(2);
        // The touch lands 5 px inside the word's left edge, halfway between getTopRect and
        // getBottomRect.
        touch(workspace, word.getLeftRect() + 5, (word.getTopRect() + word.getBottomRect()) / 2);
        assertSame(word, workspace.getSelectedWord());
        // A touch 30 px inside the top-left corner lands on the sticker.
        touch(workspace, sticker.getLeft() + 30, sticker.getTop() + 30);
        assertSame(sticker, workspace.getSelectedSticker());
        assertNull(workspace.getSelectedWord());
        assertFalse(word.isInteracting());

        // The same point is confirmed green first, so the change seen after the corner touch is
        // known to come from that touch.
        x = (int) sticker.getLeft() + 30;
        y = (int) sticker.getTop() + 30;
        assertEquals(GREEN, drawn().getPixel(x, y));
        touch(workspace, sticker.getLeft(), sticker.getTop());
        assertNull(workspace.getSelectedSticker());
        assertNotEquals(GREEN, drawn().getPixel(x, y));
    }

    @Test
    public void shoutoutMenuColoursStickerAndBackground() throws Exception {
        startAccepted();
        chooseTheme(THANK_YOU);
        // The artwork's pixel at (80, 80) under the theme's own colouring is the base for the tint
        // checks.
        int artwork = drawn().getPixel(80, 80);
        touch(activity.wallpapersButton);
        idle();
        View menu = menu().getView();

        rows(R.id.rvColorStickers).get(5).performClick();
        // Palette entry 5 is multiplied into the artwork; a tolerance of 2 covers rounding.
        assertColour(tint(artwork, palette(5)), drawn().getPixel(80, 80), 2);
        View stickerPicker = menu.findViewById(R.id.colorPickerColorSticker);
        // The picker's middle row at a third of its width is pure green.
        touch(stickerPicker, stickerPicker.getWidth() / 3f, stickerPicker.getHeight() / 2f);
        assertColour(tint(artwork, GREEN), drawn().getPixel(80, 80), 2);

        // The radio button switches the menu from sticker colours to background colours.
        menu.findViewById(R.id.radColorBackground).performClick();
        idle();
        rows(R.id.rvColorBackground).get(7).performClick();
        Bitmap drawn = drawn();
        // The top-right corner (width - 5, 5) is sampled as background.
        assertEquals(palette(7), drawn.getPixel(drawn.getWidth() - 5, 5));
        View backgroundPicker = menu.findViewById(R.id.colorPickerColorBackground);
        // The picker's left edge at mid-height gives pure red, as the following assertion checks.
        touch(backgroundPicker, 0, backgroundPicker.getHeight() / 2f);
        assertColour(RED, drawn().getPixel(drawn.getWidth() - 5, 5), 2);
    }

    // The user's steps

    /** Opens the images menu and taps one of its buttons; returns the view of the menu then shown. */
    View openImages(int button) throws Exception {
        // Write permission is granted first, so the menu's buttons go ahead without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        touch(activity.wallpapersButton);
        idle();
        // The button changes the menu fragment, so menu() is looked up again afterwards.
        menu().getView().findViewById(button).performClick();
        idle();
        return menu().getView();
    }

    /** The crop dialog once its picture is loaded. */
    Dialog cropDialog() throws Exception {
        // The progress bar check keeps a dialog without one, such as the welcome dialog, from
        // counting as ready.
        BooleanSupplier ready = () -> dialog().isShowing() && dialog().findViewById(R.id.progressBar) != null
                && dialog().findViewById(R.id.progressBar).getVisibility() == View.GONE;
        waitFor(ready);
        // Fails with a message instead of handing back a dialog that is still loading.
        assertTrue("the crop dialog shows its picture", ready.getAsBoolean());
        return dialog();
    }

    // What the user sees

    /** The workspace as drawn on screen. */
    Bitmap drawn() {
        return drawn(activity.workspaceView);
    }

    /** The rows of a list in the open menu, in position order. */
    List<View> rows(int listId) {
        // Looks in the menu shown at the moment, so call it after any step that changes the menu.
        return rows(menu().getView().findViewById(listId));
    }

    public static int palette(int index) {
        // The colour at the given position of ColorPalette's default list, for comparison with the
        // menus' colour rows.
        return ColorPalette.defaultPalette().get(index).getColor();
    }

    /** A pixel multiplied by a sticker colour, as the workspace tints the theme's artwork. */
    static int tint(int pixel, int colour) {
        // Each channel is scaled by colour / 255; for example, red 200 under a colour red of 128
        // gives 200 * 128 / 255 = 100. Blue gets 1 added, capped at 255.
        return Color.rgb(Color.red(pixel) * Color.red(colour) / 255, Color.green(pixel) * Color.green(colour) / 255,
                Math.min(255, Color.blue(pixel) * Color.blue(colour) / 255 + 1));
    }

    static void assertColour(int expected, int actual, int tolerance) {
        String message = String.format("expected %08x, was %08x", expected, actual);
        // Alpha must match exactly; only red, green and blue get the tolerance.
        assertEquals(message, Color.alpha(expected), Color.alpha(actual));
        assertEquals(message, Color.red(expected), Color.red(actual), tolerance);
        assertEquals(message, Color.green(expected), Color.green(actual), tolerance);
        assertEquals(message, Color.blue(expected), Color.blue(actual), tolerance);
    }

    // The device's pictures

    /** A PNG whose top half has one colour and bottom half another. */
    public static File picture(File file, int width, int height, int top, int bottom) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(top);
        // The halves split at height / 2 as a float: a height of 200 gives rows 0 to 99 in the top
        // colour and rows 100 to 199 in the bottom colour.
        canvas.drawRect(0, 0, width, height / 2f, paint);
        paint.setColor(bottom);
        canvas.drawRect(0, height / 2f, width, height, paint);
        // Folders are created first, because FileOutputStream fails when the parent folder is
        // missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so exact colours survive decoding; the quality value of 100 has no
            // effect on PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The media store's images: rows of (path, bucket name). */
    public static void mediaStore(String[]... rows) {
        // Registering under MediaStore.AUTHORITY makes every media store query in the test return
        // these rows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Only the data and bucket-name columns exist, whatever projection, selection or
                // order is asked for.
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
                for (String[] row : rows) {
                    cursor.addRow(row);
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                // The other operations answer null or zero; the tests only query.
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }
}
