/*
 * Checks MyWorkspace's layout on a fixed 320-pixel square. Each layout test starts the accepted
 * app once through show(), swaps in a fresh Workspace holding only its own sentences, and calls
 * processSentences, alignAll and centerAllSentences directly instead of going through touches. The
 * touch and restore tests drive the real view with events, and the last test checks Sentence
 * alone. Each sentence gets a new colour so that none shares a cached Paint unless a test means it
 * to, and expected sizes are recomputed with a Paint on the same font.
 */
package com.drarador.app.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.drarador.app.AppTest;
import com.drarador.app.R;
import com.drarador.app.objects.Sentence;
import com.drarador.app.objects.Theme;
import com.drarador.app.objects.Word;
import com.drarador.app.objects.WordStyle;
import com.drarador.app.objects.Workspace;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of MyWorkspace's layout engine: wrapping, font fitting, alignment, placement, hit tests and the stored
 * workspace; and Sentence's text round trip they rely on. Text is measured with real fonts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutRulesTest extends AppTest {

    /**
     * The square's side in pixels, forced onto the view so results do not depend on the display.
     */
    private static final int SIDE = 320;
    private static final String FONT = "Pacifico.ttf";

    /**
     * Set by the first show() call, or directly by tests that add text through the app; later
     * show() calls reuse it.
     */
    private MyWorkspace view;
    /**
     * The handle radius in pixels, read from R.dimen.circle_radius, by which box bounds and line
     * starts are offset.
     */
    private int radius;
    /**
     * Static and incremented per sentence, so colours stay distinct across every sentence created
     * in a run.
     */
    private static int colour = 0xFF101010;

    @Test
    public void wordsWrapAtMaxWidthAndForcedBreaksStartNewLines() throws Exception {
        Sentence sentence = show(sentence("one two three\nfour"));
        List<Word> words = sentence.getWords();

        layOutUnfitted(sentence, 1000);
        assertEquals(List.of(1, 1, 1, 2), lines(sentence));
        assertEquals(words.get(0).getLeft() + words.get(0).getWidth(), words.get(1).getLeft(), 0);
        assertEquals(0, words.get(3).getLeft(), 0);
        assertEquals(2 * words.get(0).getTop(), words.get(3).getTop(), 0);

        // A word that exactly fills the line stays on it; one pixel less and it wraps.
        float oneTwo = words.get(0).getWidth() + words.get(1).getWidth();
        layOutUnfitted(sentence, oneTwo);
        assertEquals(List.of(1, 1, 2, 3), lines(sentence));
        layOutUnfitted(sentence, oneTwo - 1);
        assertEquals(2, words.get(1).getRenderLineNumber());
        assertEquals(0, words.get(1).getLeft(), 0);
    }

    @Test
    public void fitFontSizeGrowsToABoundAndShrinksNoFurtherThanTheMinimum() throws Exception {
        // A short text in the default box (the view less three handle diameters) grows until one more step would
        // reach its width or height.
        Sentence shortText = show(sentence("Hi"));
        view.processSentences();
        // Three handle diameters are six radii.
        float bound = SIDE - radius * 6;
        float size = shortText.getWords().get(0).getWordStyle().getSize();
        assertTrue(size > 40);
        assertTrue(shortText.getWidth() <= bound);
        // A Paint one size up measures the text's width and, through a sample string's bounds, the
        // line height; at least one of them must already reach the bound.
        Paint next = paint(size + 1);
        Rect line = new Rect();
        next.getTextBounds("pqla", 0, 4, line);
        assertTrue(next.measureText("Hi") >= bound || line.height() >= bound);

        // A long one shrinks until its lines fit the box.
        Sentence longText = show(sentence("one two three four five six seven eight nine ten"));
        longText.setMaxWidth(150);
        longText.setMaxHeight(60);
        view.processSentences();
        List<Word> words = longText.getWords();
        // Fitting must go below the starting 40, with the width within 150 and the last word's top
        // within 60.
        assertTrue(words.get(0).getWordStyle().getSize() < 40);
        assertTrue(longText.getWidth() <= 150);
        assertTrue(words.get(words.size() - 1).getTop() <= 60);

        // One that cannot fit stops at the minimum size, and fitting it again keeps it there.
        Sentence tooLong = show(sentence("word ".repeat(200)));
        // Both rounds of fitting end at 5, so refitting from the minimum does not go lower.
        for (int fit = 0; fit < 2; fit++) {
            tooLong.setMaxWidth(40);
            tooLong.setMaxHeight(40);
            view.processSentences();
            assertEquals(5, tooLong.getWords().get(0).getWordStyle().getSize(), 0);
        }

        // Sentences sharing a style share one cached Paint, yet each is measured at its own size: "Bottom" grows
        // like "Top" did, rather than shrinking from Top's size.
        Sentence top = sentence("Top");
        Sentence bottom = new Sentence();
        bottom.setString("Bottom", top.getWords().get(0).getWordStyle());
        show(top, bottom);
        view.processSentences();
        assertTrue(bottom.getWords().get(0).getWordStyle().getSize() > 40);
    }

    @Test
    public void alignmentPlacesEveryLineInTheBox() throws Exception {
        Sentence left = sentence("Hi\nthere friends");
        Sentence centre = sentence("Hi\nthere friends");
        Sentence right = sentence("Hi\nthere friends");
        // Alignment 1 is left and 3 is right, while the centre sentence keeps its default.
        left.setAlignment(1);
        right.setAlignment(3);
        show(left, centre, right);
        view.processSentences();
        view.alignAll();
        view.centerAllSentences();

        // Right-aligned lines end one space width short of the box's right edge, measured at the
        // sentence's own font size.
        float space = paint(right.getWords().get(0).getWordStyle().getSize()).measureText(" ");
        for (int line = 1; line <= 2; line++) {
            // Left-aligned lines start one handle radius inside the box, and centred lines sit
            // within half a pixel of the box's middle.
            assertEquals(left.getLeft() + radius, lineStart(left, line), 0.01);
            assertEquals((centre.getLeft() + centre.getRight()) / 2, (lineStart(centre, line) + lineEnd(centre, line)) / 2, 0.5);
            assertEquals(right.getRight() - space, lineEnd(right, line), 0.01);
        }
    }

    @Test
    public void centerSentencePlacesTheBoxByItsVerticalMode() throws Exception {
        Sentence middle = sentence("Middle");
        Sentence top = sentence("Top");
        Sentence bottom = sentence("Bottom");
        Sentence unknown = sentence("None");
        top.setAlignmentVertical(1);
        bottom.setAlignmentVertical(2);
        unknown.setAlignmentVertical(9);
        show(middle, top, bottom, unknown);
        view.processSentences();
        // The first word's offset from the box is recorded before centring, to show that centring
        // moves the words with the box.
        float offset = middle.getWords().get(0).getLeft() - middle.getLeft();
        view.centerAllSentences();

        for (Sentence sentence : List.of(middle, top, bottom)) {
            assertEquals(SIDE / 2f, (sentence.getLeft() + sentence.getRight()) / 2, 1);
        }
        assertEquals(SIDE / 2f, (middle.getTop() + middle.getBottom()) / 2, 1);
        assertEquals(offset, middle.getWords().get(0).getLeft() - middle.getLeft(), 0);
        // Vertical mode 1 puts the box's middle two radii from the top, and mode 2 puts its bottom
        // one radius above the square's bottom.
        assertEquals(2 * radius, (top.getTop() + top.getBottom()) / 2, 1);
        assertEquals(SIDE - radius, bottom.getBottom(), 1);
        // Any other mode leaves the box where the layout put it.
        assertEquals(-radius, unknown.getLeft(), 0);
        // The layout put this box at -radius on both axes.
        assertEquals(-radius, unknown.getTop(), 0);
    }

    @Test
    public void aSentenceKeepsItsBoxWhenAnotherIsAdded() throws Exception {
        // Every added text lays all sentences out again.
        startAccepted();
        // This test needs the app's own add flow, so it sets view itself rather than through
        // show().
        view = activity.findViewById(R.id.workspace);
        addText("Short");
        Sentence first = view.workspace.getSentences().get(0);
        float left = first.getLeft(), right = first.getRight();
        addText("Another");
        addText("Third");
        assertEquals(3, view.workspace.getSentences().size());
        // Adding two more sentences lays all of them out again, yet the first keeps both of its
        // horizontal edges.
        assertEquals(left, first.getLeft(), 0);
        assertEquals(right, first.getRight(), 0);
    }

    @Test
    public void touchSelectsTheSelectedElseTheFirstSentenceContainingItAndOutsideDeselects() throws Exception {
        Sentence first = box(sentence("First"), 20, 20, 200, 120);
        Sentence second = box(sentence("Second"), 100, 80, 300, 200);
        show(first, second);

        // (150,100) lies in both boxes, and with nothing selected the first one in the list wins.
        touch(view, 150, 100);
        assertSame(first, view.getSelectedSentence());
        assertFalse(second.isInteracting());

        // (310,310) lies outside both boxes, so the touch clears the selection.
        touch(view, 310, 310);
        assertNull(view.getSelectedSentence());
        assertFalse(first.isInteracting());

        // Where the boxes overlap, the selected sentence keeps the touch.
        touch(view, 250, 180);
        // (250,180) is only in the second box and selects it; (150,100) then stays with it even
        // though the first box also contains that point.
        touch(view, 150, 100);
        assertSame(second, view.getSelectedSentence());
        assertFalse(first.isInteracting());

        // Touching another sentence moves the selection to it: the drag moves that one only.
        long now = SystemClock.uptimeMillis();
        // A raw down at (50,50), inside only the first box, then a move 20 right and 10 down: the
        // first box goes from (20,20) to (40,30) while the second stays at left 100.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 70, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 70, 60, 0));
        assertSame(first, view.getSelectedSentence());
        assertFalse(second.isInteracting());
        assertEquals(40, first.getLeft(), 0);
        assertEquals(30, first.getTop(), 0);
        assertEquals(100, second.getLeft(), 0);
    }

    @Test
    public void sharedWorkspaceComesBackAtTheNextStart() throws Exception {
        startAccepted();
        view = activity.findViewById(R.id.workspace);
        addText("Stored\ntext");
        touch(view, SIDE / 2f, SIDE / 2f);
        Sentence stored = view.getSelectedSentence();
        String text = view.getTextForShare();
        // saveWorkspace stores the workspace so the next start() brings back the same text, box
        // and background.
        view.saveWorkspace();

        start();
        MyWorkspace restored = activity.findViewById(R.id.workspace);
        assertEquals(text, restored.getTextForShare());
        touch(restored, SIDE / 2f, SIDE / 2f);
        Sentence again = restored.getSelectedSentence();
        assertEquals("Stored\ntext", again.getFullText());
        assertEquals(stored.getLeft(), again.getLeft(), 0);
        assertEquals(stored.getBottom(), again.getBottom(), 0);
        Bitmap drawn = Bitmap.createBitmap(restored.getWidth(), restored.getHeight(), Bitmap.Config.ARGB_8888);
        restored.draw(new Canvas(drawn));
        // The restored background still matches the first theme's drawable sampled at (0,0).
        int night = BitmapFactory.decodeResource(activity.getResources(), R.drawable.theme_bg_night).getPixel(0, 0);
        assertEquals(night, drawn.getPixel(5, 5));
    }

    @Test
    public void sentenceTextRoundTripsThroughItsWords() {
        WordStyle style = new WordStyle(FONT, 40, 0, 0);
        // Each text, including leading, doubled and trailing breaks and the empty string, comes
        // back unchanged from getFullText.
        for (String text : new String[]{"Hello there friends", "  lead\n\nlast line \n", "a\nb", ""}) {
            Sentence sentence = new Sentence();
            sentence.setString(text, style);
            assertEquals(text, sentence.getFullText());
        }
        // Leading spaces stay with the first word, trailing ones with their word; an empty line is an empty word.
        Sentence sentence = new Sentence();
        sentence.setString("  Hi there\n\nyou", style);
        List<String> texts = new ArrayList<>();
        List<Boolean> breaks = new ArrayList<>();
        for (Word word : sentence.getWords()) {
            texts.add(word.getText());
            breaks.add(word.isNewLine());
        }
        // The empty line between the two breaks becomes an empty word flagged as a new line, and
        // so does "you".
        assertEquals(List.of("  Hi ", "there", "", "you"), texts);
        assertEquals(List.of(false, false, true, true), breaks);
    }

    /** The started app's workspace view, showing only these sentences on a square of SIDE pixels. */
    private Sentence show(Sentence... sentences) throws Exception {
        // Only the first call starts the app; later calls in the same test reuse the view and just
        // swap the workspace.
        if (view == null) {
            startAccepted();
            view = activity.findViewById(R.id.workspace);
            radius = activity.getResources().getDimensionPixelSize(R.dimen.circle_radius);
        }
        // Each call builds a fresh Workspace on theme 0, so sentences from an earlier show() never
        // remain.
        Workspace workspace = new Workspace(Theme.getAllThemes().get(0));
        workspace.getSentences().addAll(List.of(sentences));
        view.workspace = workspace;
        // The size fields are set directly, overriding the view's measured size, so layout sees a
        // SIDE by SIDE square.
        view.viewWidth = SIDE;
        view.viewHeight = SIDE;
        return sentences[0];
    }

    /** Each sentence in a colour of its own: the workspace keeps one Paint per font and colours. */
    private static Sentence sentence(String text) {
        Sentence sentence = new Sentence();
        sentence.setString(text, new WordStyle(FONT, 40, colour++, 0xFF000000));
        return sentence;
    }

    private static Sentence box(Sentence sentence, float left, float top, float right, float bottom) {
        sentence.setLeft(left);
        sentence.setTop(top);
        sentence.setRight(right);
        sentence.setBottom(bottom);
        return sentence;
    }

    /** Lays out at the current font size: a maximum height within one handle diameter turns fitting off. */
    private void layOutUnfitted(Sentence sentence, float maxWidth) {
        sentence.setMaxWidth(maxWidth);
        sentence.setMaxHeight(1);
        view.processSentences();
    }

    private static List<Integer> lines(Sentence sentence) {
        List<Integer> lines = new ArrayList<>();
        for (Word word : sentence.getWords()) {
            lines.add(word.getRenderLineNumber());
        }
        return lines;
    }

    private static float lineStart(Sentence sentence, int line) {
        // A line with no words returns Float.MAX_VALUE here, and lineEnd likewise returns
        // -Float.MAX_VALUE.
        float start = Float.MAX_VALUE;
        for (Word word : sentence.getWords()) {
            if (word.getRenderLineNumber() == line) start = Math.min(start, word.getLeftRect());
        }
        return start;
    }

    private static float lineEnd(Sentence sentence, int line) {
        float end = -Float.MAX_VALUE;
        for (Word word : sentence.getWords()) {
            if (word.getRenderLineNumber() == line) end = Math.max(end, word.getRightRect());
        }
        return end;
    }

    private Paint paint(float size) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The font comes from assets/fonts at the requested size, for comparison against the
        // layout's own measurements.
        paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/" + FONT));
        paint.setTextSize(size);
        return paint;
    }
}
