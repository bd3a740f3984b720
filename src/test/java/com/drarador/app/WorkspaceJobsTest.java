/*
 * Exercises MainActivity end to end through the AppTest helpers: each test starts the app, acts
 * through touches, clicks and dialogs, and checks the workspace's sentences, words, styles and
 * drawn pixels. The welcome test covers the first-run flow and what acceptance stores, while the
 * others start already accepted. The canvas test chains every step on one sentence, so each
 * assertion depends on the state the step before it left. The text-menu test likewise reuses one
 * menu view and one word list throughout.
 */
package com.drarador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarador.app.customviews.MyWorkspace;
import com.drarador.app.objects.Notif;
import com.drarador.app.objects.Sentence;
import com.drarador.app.objects.Theme;
import com.drarador.app.objects.Word;
import com.drarador.app.util.ColorPalette;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Driven as a user does: start, add text, edit on the canvas, the Text menu, the Themes menu.
 * Text is measured with real fonts, so graphics run natively.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkspaceJobsTest extends AppTest {

    /**
     * Index of the follow shout-out theme, used both as its row in the Themes menu and as its
     * position in Theme.getAllThemes(), so those two orders must agree up to this index.
     */
    private static final int FOLLOW_ME = 1;
    /**
     * The text of that theme's fixed sentence, which also leads the share text whenever that theme
     * is on.
     */
    private static final String FOLLOW_TEXT = "Follow\n@examplehandle";

    @Test
    public void startShowsFirstThemeAndWelcomeUntilAccepted() throws Exception {
        start();
        // The first theme's background is checked by comparing pixel (0,0) of its drawable with
        // pixel (5,5) of the drawn workspace.
        int nightColour = BitmapFactory.decodeResource(activity.getResources(), R.drawable.theme_bg_night).getPixel(0, 0);
        assertEquals(nightColour, drawn(activity.workspaceView).getPixel(5, 5));
        for (int id : new int[]{R.id.btnAdd, R.id.btnWallpapers, R.id.btnThemes, R.id.btnText, R.id.btnShare, R.id.btnSettings}) {
            assertTrue(activity.findViewById(id).isShown());
        }

        // Welcome: what's new, and links to the terms and the privacy policy; decline closes the app.
        Dialog welcome = dialog();
        assertTrue(((TextView) welcome.findViewById(R.id.txtWhatsNew)).getText().toString().startsWith("What is new"));
        welcome.findViewById(R.id.btnClose).performClick();
        // Idling lets the click's posted work run before isFinishing is read.
        idle();
        assertTrue(activity.isFinishing());

        // Not accepted, so the next start welcomes again; the terms link opens the terms text.
        start();
        welcome = dialog();
        TextView terms = welcome.findViewById(R.id.txtTerms);
        Spanned text = (Spanned) terms.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // There are exactly two clickable spans: the terms link first, the privacy link second.
        assertEquals(2, links.length);
        assertEquals("Privacy Policy", linkText(text, links[1]));
        // Only the terms link text is trimmed, so its span may include surrounding whitespace,
        // while the privacy link must match exactly.
        assertEquals("Terms of Service", linkText(text, links[0]).trim());
        links[0].onClick(terms);
        idle();
        Dialog termsDialog = dialog();
        assertTrue(((TextView) termsDialog.findViewById(R.id.txtContent)).getText().toString().startsWith("Terms of Service"));
        termsDialog.findViewById(R.id.btnClose).performClick();
        idle();

        // Accept with notifications ticked (the default): version, choice and topics are kept.
        welcome.findViewById(R.id.btnContinue).performClick();
        idle();
        assertFalse(activity.isFinishing());
        // Mode 0 is Context.MODE_PRIVATE, and the file name and keys must match what the welcome
        // screen writes.
        SharedPreferences preferences = activity.getSharedPreferences("preferences", 0);
        assertEquals("1.0", preferences.getString("ver", null));
        assertTrue(preferences.getBoolean("notif", false));
        // Accepting with notifications on subscribes to both topics, and containsAll still passes
        // if other topics are present too.
        assertTrue(FirebaseMessaging.getInstance().getTopics().containsAll(
                List.of(Notif.TOPIC_POSTMAKER_DAILY_PICKUP, Notif.TOPIC_POSTMAKER_NEWS)));

        start();
        // Once the version is stored, a later start shows no start fragment, which is looked up by
        // its FragmentType tag.
        assertNull(activity.getFragmentManager().findFragmentByTag(FragmentType.FRAGMENT_START.toString()));
    }

    @Test
    public void addedTextIsFittedAndCentredAndDeleteRemovesIt() throws Exception {
        startAccepted();
        MyWorkspace workspace = activity.workspaceView;
        addText("Hello there\nfriends");
        assertEquals("Hello there\nfriends", workspace.getTextForShare());

        // The new sentence sits in the middle of the square workspace, in a font fitted to it.
        touch(workspace, workspace.getWidth() / 2f, workspace.getHeight() / 2f);
        Sentence sentence = workspace.getSelectedSentence();
        assertEquals("Hello there\nfriends", sentence.getFullText());
        // Both centres are checked to within one pixel, since the box edges are floats.
        assertEquals(workspace.getWidth() / 2f, (sentence.getLeft() + sentence.getRight()) / 2, 1);
        assertEquals(workspace.getHeight() / 2f, (sentence.getTop() + sentence.getBottom()) / 2, 1);
        for (Word word : sentence.getWords()) {
            // Every word has moved off size 40, so fitting ran, and each word lies strictly inside
            // the sentence box.
            assertNotEquals(40, word.getWordStyle().getSize(), 0);
            assertTrue(word.getLeftRect() > sentence.getLeft() && word.getRightRect() < sentence.getRight());
            assertTrue(word.getTopRect() > sentence.getTop() && word.getBottomRect() < sentence.getBottom());
        }

        // Edit it, then the dialog's delete button removes it.
        touch(workspace, sentence.getLeft(), sentence.getTop());
        idle();
        // The top-left touch opened the text dialog, and its delete button is used here.
        dialog().findViewById(R.id.btnDelete).performClick();
        idle();
        // Deleting the only sentence leaves an empty share text and no selection.
        assertEquals("", workspace.getTextForShare());
        assertNull(workspace.getSelectedSentence());
    }

    @Test
    public void canvasSelectsEditsAlignsSpacesResizesMovesAndHighlights() throws Exception {
        startAccepted();
        MyWorkspace workspace = activity.workspaceView;

        // The follow shout-out's own sentence is fixed: a drag leaves it in place.
        chooseTheme(FOLLOW_ME);
        // Centred and ten pixels above the bottom lands on the follow theme's fixed sentence.
        touch(workspace, workspace.getWidth() / 2f, workspace.getHeight() - 10);
        Sentence fixed = workspace.getSelectedSentence();
        assertEquals(FOLLOW_TEXT, fixed.getFullText());
        float fixedLeft = fixed.getLeft(), fixedTop = fixed.getTop();
        float fixedMiddle = (fixed.getTop() + fixed.getBottom()) / 2;
        // A drag of 40 right and 40 up, started inside the box, must leave both edges unchanged.
        drag(workspace, fixed.getLeft() + 5, fixedMiddle, fixed.getLeft() + 45, fixedMiddle - 40);
        assertEquals(fixedLeft, fixed.getLeft(), 0);
        assertEquals(fixedTop, fixed.getTop(), 0);

        // A touch off every sentence deselects, so the add button makes a new sentence.
        touch(workspace, 5, 5);
        assertNull(workspace.getSelectedSentence());
        addText("Hello\nfriends");
        touch(workspace, workspace.getWidth() / 2f, workspace.getHeight() / 2f);
        Sentence sentence = workspace.getSelectedSentence();
        // Selecting the new sentence leaves the fixed one not interacting.
        assertFalse(fixed.isInteracting());

        // Top left: the text dialog with the sentence's text; the edited text replaces it.
        touch(workspace, sentence.getLeft(), sentence.getTop());
        idle();
        EditText input = dialog().findViewById(R.id.edtText);
        assertEquals("Hello\nfriends", input.getText().toString());
        input.setText("Hello there\nfriends");
        dialog().findViewById(R.id.btnSave).performClick();
        idle();
        // The share text joins the sentences' texts with nothing between them, the fixed sentence
        // first.
        assertEquals(FOLLOW_TEXT + "Hello there\nfriends", workspace.getTextForShare());
        touch(workspace, workspace.getWidth() / 2f, workspace.getHeight() / 2f);
        // The same Sentence object is still there: saving replaced its text, not the sentence.
        assertEquals(sentence, workspace.getSelectedSentence());

        // Top right: centre -> right, every line ending at the same x.
        touch(workspace, sentence.getRight(), sentence.getTop());
        // One tap turns the centre alignment into 3, which the matching right edges show to be
        // right alignment; the 0.5 tolerance absorbs measuring rounding.
        assertEquals(3, sentence.getAlignment());
        List<Word> words = sentence.getWords();
        assertEquals(words.get(0).getRightRect(), words.get(1).getRightRect(), 0.5);
        assertEquals(words.get(0).getRightRect(), words.get(2).getRightRect(), 0.5);

        // Bottom left: dragging 30 down spreads the three lines evenly down to the new bottom.
        float gap = words.get(1).getTop() - words.get(0).getTop();
        drag(workspace, sentence.getLeft(), sentence.getBottom(), sentence.getLeft(), sentence.getBottom() + 30);
        // The extra 30 pixels are shared by the three lines, 10 each, so each gap between line
        // tops grows by 10.
        assertEquals(gap + 10, words.get(1).getTop() - words.get(0).getTop(), 0.01);
        assertEquals(gap + 10, words.get(2).getTop() - words.get(1).getTop(), 0.01);

        // Bottom right: a smaller box refits the font into it.
        float size = words.get(0).getWordStyle().getSize();
        // A drag of 60 left and 60 up from the bottom-right corner shrinks the box, so the font
        // must come down with every word still inside it.
        drag(workspace, sentence.getRight(), sentence.getBottom(), sentence.getRight() - 60, sentence.getBottom() - 60);
        assertTrue(words.get(0).getWordStyle().getSize() < size);
        for (Word word : words) {
            assertTrue(word.getLeftRect() >= sentence.getLeft() && word.getRightRect() <= sentence.getRight());
            assertTrue(word.getBottomRect() <= sentence.getBottom());
        }

        // A drag from inside the box (off the words and handles) moves box and words.
        float left = sentence.getLeft(), top = sentence.getTop(), wordLeft = words.get(2).getLeft();
        float y = (sentence.getTop() + sentence.getBottom()) / 2;
        // Start and end differ by -20 in x and -25 in y, so the box edges and the words shift by
        // exactly those amounts.
        drag(workspace, sentence.getLeft() + 5, y, sentence.getLeft() - 15, y - 25);
        assertEquals(left - 20, sentence.getLeft(), 0);
        assertEquals(top - 25, sentence.getTop(), 0);
        assertEquals(wordLeft - 20, words.get(2).getLeft(), 0);

        // Tapping a word highlights it in the theme's secondary style.
        Word tapped = words.get(2);
        // The touch x is half the word's width right of getLeft and the y is half its height above
        // getTop, so the tap lands on the word itself rather than just the box.
        touch(workspace, tapped.getLeft() + tapped.getWidth() / 2, tapped.getTop() - tapped.getHeight() / 2);
        Theme theme = Theme.getAllThemes().get(FOLLOW_ME);
        assertEquals(tapped, workspace.getSelectedWord());
        assertTrue(tapped.isInteracting());
        assertEquals(theme.getSecondaryWordStyle().getColor(), tapped.getWordStyle().getColor());
        assertEquals(theme.getSecondaryWordStyle().getFontFileName(), tapped.getWordStyle().getFontFileName());
        // The untapped first word keeps the theme's primary colour.
        assertEquals(theme.getWordStyle().getColor(), words.get(0).getWordStyle().getColor());
    }

    @Test
    public void textMenuRestylesSelectedWordElseSentence() throws Exception {
        startAccepted();
        MyWorkspace workspace = activity.workspaceView;
        addText("Hello there\nfriends");
        touch(workspace, workspace.getWidth() / 2f, workspace.getHeight() / 2f);
        List<Word> words = workspace.getSelectedSentence().getWords();
        // The text button opens a menu fragment, and idling lets it attach before its view is
        // read.
        touch(activity.findViewById(R.id.btnText));
        idle();
        View menu = menu().getView();

        // 43 fonts with an ad slot every ten rows from the fifth.
        List<View> fontRows = rows(menu.findViewById(R.id.recyclerFonts));
        List<Integer> adSlots = new ArrayList<>();
        View kranky = null;
        for (int i = 0; i < fontRows.size(); i++) {
            View row = fontRows.get(i);
            // Ad rows are recognised by a NativeExpressAdView first child; every other row is a
            // font row with a txtFont label.
            if (((ViewGroup) row).getChildCount() > 0 && ((ViewGroup) row).getChildAt(0) instanceof NativeExpressAdView) {
                adSlots.add(i);
            } else if ("Kranky".equals(((TextView) row.findViewById(R.id.txtFont)).getText().toString())) {
                kranky = row;
            }
        }
        // 43 fonts plus five ad rows make 48 rows, with the ads at indices 4, 14, 24, 34 and 44.
        assertEquals(48, fontRows.size());
        assertEquals(List.of(4, 14, 24, 34, 44), adSlots);
        kranky.performClick();
        menu.findViewById(R.id.radColor).performClick();
        // Colour and shadow rows are checked against the default palette at the same index, so the
        // lists keep the palette's order; each list's radio button is clicked before the list is
        // used.
        rows(menu.findViewById(R.id.rvColors)).get(6).performClick();
        menu.findViewById(R.id.radShadow).performClick();
        rows(menu.findViewById(R.id.rvShadows)).get(10).performClick();
        int colour = ColorPalette.defaultPalette().get(6).getColor();
        int shadow = ColorPalette.defaultPalette().get(10).getColor();
        // With no word tapped, the font, colour and shadow all reach every word of the selected
        // sentence.
        for (Word word : words) {
            assertEquals("Kranky.ttf", word.getWordStyle().getFontFileName());
            assertEquals(colour, word.getWordStyle().getColor());
            assertEquals(shadow, word.getWordStyle().getShadowColor());
        }

        // The pickers: the left edge halfway down is pure red, the bottom left corner black.
        menu.findViewById(R.id.radColor).performClick();
        idle();
        View picker = menu.findViewById(R.id.colorPickerColors);
        touch(picker, 0, picker.getHeight() / 2f);
        menu.findViewById(R.id.radShadow).performClick();
        idle();
        View shadowPicker = menu.findViewById(R.id.colorPickerShadows);
        touch(shadowPicker, 0, shadowPicker.getHeight());
        for (Word word : words) {
            assertEquals(Color.RED, word.getWordStyle().getColor());
            assertEquals(Color.BLACK, word.getWordStyle().getShadowColor());
        }

        // With a word tapped, only that word takes the next font, colour and shadow.
        Word tapped = words.get(1);
        touch(workspace, tapped.getLeft() + tapped.getWidth() / 2, tapped.getTop() - tapped.getHeight() / 2);
        // Font row 0 is armalite_rifle.ttf, and the shadow choice is made before switching back to
        // colours; all three reach the tapped word only.
        fontRows.get(0).performClick();
        rows(menu.findViewById(R.id.rvShadows)).get(20).performClick();
        menu.findViewById(R.id.radColor).performClick();
        rows(menu.findViewById(R.id.rvColors)).get(30).performClick();
        assertEquals("armalite_rifle.ttf", tapped.getWordStyle().getFontFileName());
        assertEquals("Kranky.ttf", words.get(0).getWordStyle().getFontFileName());
        assertEquals(ColorPalette.defaultPalette().get(30).getColor(), tapped.getWordStyle().getColor());
        assertEquals(ColorPalette.defaultPalette().get(20).getColor(), tapped.getWordStyle().getShadowColor());
        // The untapped words keep the red and black set from the pickers.
        assertEquals(Color.RED, words.get(0).getWordStyle().getColor());
        assertEquals(Color.BLACK, words.get(2).getWordStyle().getShadowColor());
    }

    @Test
    public void themesMenuRestylesWorkspace() throws Exception {
        startAccepted();
        MyWorkspace workspace = activity.workspaceView;
        // The Themes menu is opened through the activity's themesButton field rather than an id
        // lookup.
        touch(activity.themesButton);
        idle();

        // The four themes with their previews, and an ad slot after the third.
        List<View> rows = rows(menu().getView().findViewById(R.id.recyclerView));
        // There are five rows with the ad at index 3; rows 0, 1 and 2 are the theme rows clicked
        // below.
        assertEquals(5, rows.size());
        assertTrue(((ViewGroup) rows.get(3)).getChildAt(0) instanceof NativeExpressAdView);
        View night = rows.get(0);
        assertEquals("Night", ((TextView) night.findViewById(R.id.txtName1)).getText().toString());
        assertEquals("Sky", ((TextView) night.findViewById(R.id.txtName2)).getText().toString());
        assertNotNull(((ImageView) night.findViewById(R.id.imgBackground)).getDrawable());

        // Type 2: the square thank-you shout-out with its sentence and sticker over the theme's colour.
        rows.get(2).performClick();
        idle();
        assertEquals("Thank you @examplestudio\nfor all the likes and comments", workspace.getTextForShare());
        Bitmap picture = drawn(workspace);
        // The picture's height equals the display width, so the workspace is a square at full
        // width.
        int side = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(side, picture.getHeight());
        // A pixel near the top-right corner shows the theme's plain colour, and one a quarter in
        // from the top left is compared with the sticker drawable's pixel (270, 270).
        assertEquals(0xFFFCE4EC, picture.getPixel(side - 5, 5));
        int sticker = BitmapFactory.decodeResource(activity.getResources(), R.drawable.theme_img_thanks).getPixel(270, 270);
        assertEquals(sticker, picture.getPixel(side / 4, side / 4));

        // Type 1: the follow shout-out.
        rows.get(FOLLOW_ME).performClick();
        idle();
        assertEquals(FOLLOW_TEXT, workspace.getTextForShare());
        picture = drawn(workspace);
        assertEquals(0xFFFFF3C4, picture.getPixel(side - 5, 5));
        sticker = BitmapFactory.decodeResource(activity.getResources(), R.drawable.theme_img_follow).getPixel(270, 270);
        assertEquals(sticker, picture.getPixel(side / 4, side / 4));

        // Type 0: the theme's picture is the background.
        night.performClick();
        idle();
        int nightColour = BitmapFactory.decodeResource(activity.getResources(), R.drawable.theme_bg_night).getPixel(0, 0);
        assertEquals(nightColour, drawn(workspace).getPixel(5, 5));
    }

    /**
     * Returns the characters a span covers, read from its start and end offsets in the text.
     */
    private static String linkText(Spanned text, Object span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

}
