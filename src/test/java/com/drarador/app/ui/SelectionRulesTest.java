package com.drarador.app.ui;

import static com.drarador.app.BackgroundJobsTest.mediaStore;
import static com.drarador.app.BackgroundJobsTest.palette;
import static com.drarador.app.BackgroundJobsTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.drarador.app.AppTest;
import com.drarador.app.R;
import com.drarador.app.customviews.MyWorkspace;
import com.drarador.app.util.Logger;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules under the images and shout-out menus: palette selection, the two crop actions, the gallery's folders.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectionRulesTest extends AppTest {

    // Index of black in ColorPalette.defaultPalette(), the colours of a new mix.
    private static final int BLACK = 36;

    @Test
    public void shoutoutGridsKeepOneSwatchEachAndAgreeWithTheirPickers() throws Exception {
        startAccepted();
        touch(activity.findViewById(R.id.btnThemes));
        idle();
        rows(menu().getView().findViewById(R.id.recyclerView)).get(2).performClick(); // Thank You, type 2
        idle();
        activity.onBackPressed();
        idle();
        touch(activity.findViewById(R.id.btnWallpapers));
        idle();
        View menu = menu().getView();
        List<View> stickers = rows(menu.findViewById(R.id.rvColorStickers));

        stickers.get(3).performClick();
        stickers.get(8).performClick();
        assertEquals(List.of(8), checked(stickers));
        assertEquals(palette(8), pickerColour(menu.findViewById(R.id.colorPickerColorSticker)));

        // The background section replaces the sticker one and keeps its own selection.
        menu.findViewById(R.id.radColorBackground).performClick();
        idle();
        assertEquals(View.GONE, menu.findViewById(R.id.layColorSticker).getVisibility());
        List<View> backgrounds = rows(menu.findViewById(R.id.rvColorBackground));
        backgrounds.get(2).performClick();
        assertEquals(List.of(2), checked(backgrounds));
        assertEquals(List.of(8), checked(stickers));

        // A colour picked freely matches no swatch: the grid is cleared.
        touch(menu.findViewById(R.id.colorPickerColorBackground), 10, 10);
        assertEquals(List.of(), checked(backgrounds));
    }

    @Test
    public void colourMixGridsKeepOneSwatchEachAndReopenOnTheChosenMix() throws Exception {
        startAccepted();
        View menu = openColourMix();
        // A new mix is linear, black to black to black.
        assertTrue(((RadioButton) menu.findViewById(R.id.radLinear)).isChecked());
        assertEquals(List.of(BLACK), checked(rows(menu.findViewById(R.id.recyclerViewStart))));
        rows(menu.findViewById(R.id.recyclerViewStart)).get(0).performClick();
        rows(menu.findViewById(R.id.recyclerViewStart)).get(4).performClick();
        rows(menu.findViewById(R.id.recyclerViewEnd)).get(9).performClick();
        menu.findViewById(R.id.radSweep).performClick();
        assertEquals(List.of(4), checked(rows(menu.findViewById(R.id.recyclerViewStart))));
        activity.onBackPressed();
        idle();

        menu = openColourMix();
        assertTrue(((RadioButton) menu.findViewById(R.id.radSweep)).isChecked());
        assertEquals(List.of(4), checked(rows(menu.findViewById(R.id.recyclerViewStart))));
        assertEquals(List.of(BLACK), checked(rows(menu.findViewById(R.id.recyclerViewCenter))));
        assertEquals(List.of(9), checked(rows(menu.findViewById(R.id.recyclerViewEnd))));
    }

    @Test
    public void cropForTheBackgroundWrites101AndForAStickerATimestampedFile() throws Exception {
        File picture = picture(new File(Environment.getExternalStorageDirectory(), "p.png"), 100, 50, 0xFFFF0000, 0xFF0000FF);
        File temporary = new File(Environment.getExternalStorageDirectory(), "PostMaker/Temporary");
        File background = new File(temporary, "101");
        startAccepted();
        MyWorkspace workspace = activity.findViewById(R.id.workspace);

        // Action 5: the background's fixed file, no sticker.
        ImageView cropView = showCrop(picture, 5);
        assertEquals(Integer.MAX_VALUE, cropView.getMaxWidth());
        dialog().findViewById(R.id.btnCrop).performClick();
        waitFor(background::exists);
        assertTrue(background.exists());
        long written = background.lastModified();
        idle();
        assertNull(workspace.getSelectedSticker());

        // Action 15: a crop view half the screen wide, a new "102" + ddMMhhmmss file that becomes the sticker.
        cropView = showCrop(picture, 15);
        assertEquals(Logger.screenWidth(activity) / 2, cropView.getMaxWidth());
        dialog().findViewById(R.id.btnCrop).performClick();
        waitFor(() -> workspace.getSelectedSticker() != null);
        File sticker = new File(workspace.getSelectedSticker().getPath());
        assertEquals(temporary, sticker.getParentFile());
        assertTrue(sticker.getName(), sticker.getName().matches("102\\d{10}"));
        assertTrue(sticker.exists());
        assertEquals(written, background.lastModified());
    }

    @Test
    public void galleryGroupsPicturesByBucketInFirstSeenOrder() throws Exception {
        mediaStore(new String[]{"/sdcard/Pictures/Shots/b.png", "Shots"},
                new String[]{"/sdcard/DCIM/Camera/a.jpg", "Camera"},
                new String[]{"/sdcard/Download/notes.txt", "Download"},
                new String[]{"/sdcard/DCIM/camera/c.PNG", "camera"},
                new String[]{"/sdcard/Pictures/Shots/d.bmp", "Shots"});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startAccepted();
        touch(activity.findViewById(R.id.btnWallpapers));
        idle();
        menu().getView().findViewById(R.id.btnGallery).performClick();
        idle();
        View list = menu().getView().findViewById(R.id.recyclerView);
        // First-seen order; "camera" joins "Camera"; the text file is left out.
        assertEquals(List.of("Shots", "Camera"), texts(rows(list), R.id.txtName));
        assertEquals(List.of("2", "2"), texts(rows(list), R.id.txtSize));

        rows(list).get(1).performClick();
        assertEquals(List.of("a.jpg", "c.PNG"), texts(rows(list), R.id.txtName));
    }

    private View openColourMix() throws Exception {
        touch(activity.findViewById(R.id.btnWallpapers));
        idle();
        menu().getView().findViewById(R.id.btnColorMix).performClick();
        idle();
        return menu().getView();
    }

    /** Shows the crop dialog as the gallery does for the action; returns its crop view once the picture is in. */
    private ImageView showCrop(File picture, int action) throws Exception {
        CropImageFragment.newInstance(picture.getPath(), action).show(activity.getSupportFragmentManager(), "FRAGMET_CROP_IMAGE");
        waitFor(() -> dialog().isShowing() && dialog().findViewById(R.id.progressBar) != null
                && dialog().findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return dialog().findViewById(R.id.cropImageView);
    }

    /** The positions whose swatch shows its check mark. */
    private static List<Integer> checked(List<View> rows) {
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).findViewById(R.id.chk).getVisibility() == View.VISIBLE) {
                checked.add(i);
            }
        }
        return checked;
    }

    /** The colour a picker shows (the picker has no getter the app calls). */
    private static int pickerColour(View picker) throws Exception {
        Field colour = picker.getClass().getDeclaredField("color");
        colour.setAccessible(true);
        return colour.getInt(picker);
    }
}
