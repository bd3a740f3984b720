/*
 * Renders and edits a poster canvas by touch: sentences of styled words, bitmap stickers, and a
 * background chosen by the theme's type. Type 0 draws a bitmap or gradient with full corner
 * handles, while types 1 and 2 use a square canvas that a theme image can fill with a preset
 * sentence. Text follows one pipeline: layoutSentence places words from a zero origin, fitFontSize
 * steps the size until it fits, and computeSentenceBounds sets the box. alignSentence,
 * centerSentence or repositionWords then move the words into view coordinates. Selection lives
 * both in cached fields and in each item's interacting flag, which the getters rescan;
 * onTouchEvent picks a target and touchMode on press, and later moves apply them.
 */
package com.drarador.app.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarador.app.MainActivity;
import com.drarador.app.R;
import com.drarador.app.objects.ColorMix;
import com.drarador.app.objects.Sentence;
import com.drarador.app.objects.Sticker;
import com.drarador.app.objects.Theme;
import com.drarador.app.objects.Word;
import com.drarador.app.objects.WordStyle;
import com.drarador.app.objects.Workspace;
import com.drarador.app.util.AppPreferences;
import com.drarador.app.util.ImageLoader;
import com.drarador.app.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MyWorkspace extends View {
    /**
     * Cast from the constructor's context in initialize, so this view works only inside a
     * MainActivity. It receives the edit action, the text-menu updates and the workspace height.
     */
    MainActivity activity;
    /**
     * Holds the theme, sentences, stickers and color mix. setText(null) sets it to null, after
     * which onDraw paints nothing and onTouchEvent hands events to the superclass; most public
     * setters dereference it without a check, so a workspace must be set first.
     */
    Workspace workspace;

    /**
     * Canvas size read by layout defaults, centering, guides, gradients and the watermark. In this
     * class only loadTheme assigns them, to the screen size for theme types 1 and 2, which makes
     * the canvas square; onSizeChanged leaves them alone.
     */
    int viewWidth, viewHeight;
    /**
     * Set on ACTION_DOWN and again after every ACTION_MOVE, so each move applies only the step
     * since the previous event, not the distance from the press.
     */
    private float lastTouchX, lastTouchY;
    /**
     * Width of one space in the first word's paint, measured on every right alignment and
     * subtracted from each word, so a right-aligned line ends one space short of the box's right
     * edge.
     */
    private float spaceWidth;

    /**
     * Reused by every getTextBounds call in layoutSentence, so no rectangle is allocated per word.
     */
    private Rect textBounds = new Rect();
    /**
     * Paint of the word that layoutSentence handled last. computeSentenceBounds reads its descent,
     * so it must run right after a layout of the same sentence, as processSentences does after
     * fitFontSize.
     */
    private Paint textPaint;
    /**
     * Created by the first applyColorMix and kept. onDraw fills a type 0 background with it only
     * while the workspace has a color mix and no custom background.
     */
    private Paint gradientPaint;
    private Paint fillPaint;
    private Paint handlePaint;
    private Paint borderPaint;
    private Paint wordHighlightPaint;
    private Paint bitmapPaint;
    /**
     * Each getter returns its field when set; otherwise it finds the first item whose interacting
     * flag is on and caches it. Code that writes these fields directly must keep the flags in
     * step.
     */
    private Sentence selectedSentence;
    private Word selectedWord;
    /**
     * Previous word during layoutSentence; a word on the same line starts at this word's right
     * edge.
     */
    private Word lastWord;

    /**
     * Scratch counters shared by layoutSentence and computeSentenceBounds. Each method resets them
     * before use, so their values mean nothing between calls.
     */
    private int lineCount = 1;
    private float currentLineWidth = 0;

    /**
     * Horizontal shift for each render line number, rebuilt by every alignment pass; each word
     * moves by the entry for its own line.
     */
    private HashMap<Integer, Float> lineOffsets;
    /**
     * Handle icons decoded once in initialize and keyed by drawable id; onDraw centers each icon
     * on a handle circle.
     */
    private HashMap<Integer, Bitmap> iconBitmaps;

    /**
     * Typefaces are cached by font file name and paints by style hash, so repeated layout and
     * drawing reuse objects instead of reading assets or building paints.
     */
    private HashMap<String, Typeface> typefaceCache = new HashMap<>();
    private HashMap<String, Paint> paintCache = new HashMap<>();

    /**
     * Radius of the handle circles in pixels, from a dimension resource. It also sets the touch
     * margin around boxes and corners, the padding between a box and its words, and the spacing of
     * the drag guide grid.
     */
    private int handleRadius;
    private Paint guidePaint;

    /**
     * Chosen on ACTION_DOWN from the handle that was hit and reset to 0 on ACTION_UP and
     * ACTION_CANCEL. ACTION_MOVE resizes for MODE_WIDTH, changes line spacing for MODE_SPACING,
     * and otherwise drags the item.
     */
    private int touchMode = 0;

    /**
     * MODE_EDIT, MODE_ALIGN and MODE_DELETE do their work on ACTION_DOWN; during a move they land
     * in the default branch, the same as 0.
     */
    private final int MODE_EDIT = 1;
    private final int MODE_ALIGN = 2;
    private final int MODE_SPACING = 4;
    private final int MODE_WIDTH = 6;
    private final int MODE_DELETE = 7;

    /**
     * Background image for type 0 themes. This class never assigns it, and onDraw draws it only
     * once it is non-null.
     */
    Bitmap backgroundBitmap;
    /**
     * True from the first ACTION_MOVE until ACTION_UP or ACTION_CANCEL; while it is set, onDraw
     * overlays guide lines on type 0 themes.
     */
    private boolean isDragging;
    /**
     * Loaded and scaled in initialize, then drawn last in the bottom-right corner for every theme
     * type.
     */
    private Bitmap watermarkBitmap;

    /**
     * Font size limits in pixels for fitFontSize and scaleFontSize; both methods compare only the
     * first word's size against them.
     */
    private final int MAX_FONT_SIZE = 400;
    private final int MIN_FONT_SIZE = 5;
    private Sticker selectedSticker;


    /**
     * All three constructors run initialize, so the paints, icons and watermark exist before the
     * first draw.
     */
    public MyWorkspace(Context context) {
        super(context);
        initialize(context);
    }

    public MyWorkspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public MyWorkspace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * Paints are cached by the style's hash and configured when first created. The hash leaves the
     * size out, so the size is set on every call: words that share a hash may differ in size.
     */
    private Paint getPaint(WordStyle wordStyle) {
        Paint textPaint;
        if (paintCache.get(wordStyle.getHash())!=null){
            textPaint = paintCache.get(wordStyle.getHash());
        }else{
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTypeface(getTypeface(wordStyle.getFontFileName()));
            textPaint.setColor(wordStyle.getColor());
            // Color and shadow are set only when the paint for this hash is first created. The
            // shadow has no offset, and its radius comes from a dimension resource.
            textPaint.setShadowLayer(getResources().getDimensionPixelSize(R.dimen.shadow_radius), 0.0f, 0.0f, wordStyle.getShadowColor());
            paintCache.put(wordStyle.getHash(), textPaint);
        }
        textPaint.setTextSize(wordStyle.getSize());
        return textPaint;
    }

    private void adjustLineSpacing(float touchUpY, float spaceDiff) {
        Logger.log("processLineSpacingChange "+ touchUpY + " "+ spaceDiff);

        if (touchUpY-getSelectedSentence().getTop()<viewHeight-handleRadius*2 && touchUpY-getSelectedSentence().getTop()>handleRadius*4){
            // The last word's render line number is the line count, because layoutSentence numbers
            // lines from 1 in word order.
            float spaceForWord = spaceDiff/getSelectedSentence().getWords().get(getSelectedSentence().getWords().size()-1).getRenderLineNumber();
            getSelectedSentence().setLineSpacing(getSelectedSentence().getLineSpacing()+spaceForWord);
            Logger.log("DIFFF "+getSelectedSentence().getLineSpacing());

            for (Word w : getSelectedSentence().getWords()){
                if (w.getRenderLineNumber()>1)
                    w.setTop(w.getTop()+spaceForWord*(w.getRenderLineNumber()-1));
            }
            // The bottom edge follows the finger directly instead of the summed word shift.
            getSelectedSentence().setBottom(touchUpY);

            invalidate();
        }

    }

    /**
     * Builds the fixed paints and decodes the handle icons. activity is assigned first because
     * loadWatermark needs it for the screen size.
     */
    private void initialize(Context context) {
        this.activity = (MainActivity) context;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.semitransparentwhite));

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));

        wordHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wordHighlightPaint.setStyle(Paint.Style.STROKE);
        wordHighlightPaint.setStrokeWidth(14.0f);
        wordHighlightPaint.setColor(ContextCompat.getColor(context, R.color.wordHighlight));


        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.0f);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));

        guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(2.0f);
        guidePaint.setColor(Color.parseColor("#50ffffff"));

        handleRadius = context.getResources().getDimensionPixelSize(R.dimen.circle_radius);



        iconBitmaps = new HashMap<>();
        iconBitmaps.put(R.drawable.ic_align_center_circle, BitmapFactory.decodeResource(getResources(), R.drawable.ic_align_center_circle));
        iconBitmaps.put(R.drawable.ic_align_left_circle, BitmapFactory.decodeResource(getResources(), R.drawable.ic_align_left_circle));
        iconBitmaps.put(R.drawable.ic_align_right_circle, BitmapFactory.decodeResource(getResources(), R.drawable.ic_align_right_circle));
        iconBitmaps.put(R.drawable.ic_edit_circle, BitmapFactory.decodeResource(getResources(), R.drawable.ic_edit_circle));
        iconBitmaps.put(R.drawable.ic_line_spacing_circle, BitmapFactory.decodeResource(getResources(), R.drawable.ic_line_spacing_circle));
        iconBitmaps.put(R.drawable.ic_width_circle, BitmapFactory.decodeResource(getResources(), R.drawable.ic_width_circle));
        iconBitmaps.put(R.drawable.ic_delete, BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete));

        loadWatermark();
    }

    /**
     * Shifts each render line inside the sentence box according to the alignment value: 1 is left,
     * 2 is center and 3 is right, as the log tags name them; other values leave words alone. Word
     * lefts must share the box's coordinates, with each line starting one handle radius inside the
     * left edge, as a fresh layout or repositionWords leaves them. Left and right first reset that
     * start, while center adds its offset to the current positions.
     */
    private void alignSentence(Sentence sentence) {
        int currentLineNumber = 0;
        float lineWidth = 0;
        if (sentence!=null) {
            switch (sentence.getAlignment()) {
                case 1:
                    Logger.log("ALIGN_LEFT");
                    lineOffsets = new HashMap<>();
                    for (Word w : sentence.getWords()) {
                        if (w.getRenderLineNumber() != currentLineNumber) {
                            currentLineNumber = w.getRenderLineNumber();
                            // Offset from each line's first word to one radius inside the left
                            // edge. With the box left at 100, a radius of 20 and a line starting
                            // at 150, the offset is 30 and the line moves to 120.
                            lineOffsets.put(currentLineNumber, w.getLeft() - sentence.getLeft() - handleRadius);
                        }
                    }
                    for (Word w : sentence.getWords()) {
                        // Every word shifts by its own line's offset, so the gaps between words on
                        // a line are kept.
                        w.setLeft(w.getLeft() - lineOffsets.get(w.getRenderLineNumber()));
                    }
                    invalidate();
                    break;
                case 3:
                    Logger.log("ALIGN_RIGHT");
                    // Needs at least one word, since get(0) throws on an empty sentence.
                    spaceWidth = getPaint(sentence.getWords().get(0).getWordStyle()).measureText(" ");
                    lineOffsets = new HashMap<>();
                    for (Word w : sentence.getWords()) {
                        if (w.getRenderLineNumber() != currentLineNumber) {
                            currentLineNumber = w.getRenderLineNumber();
                            lineOffsets.put(currentLineNumber, w.getLeft() - sentence.getLeft() - handleRadius);
                        }
                    }
                    for (Word w : sentence.getWords()) {
                        // The extra radius puts each line's first word exactly on the box's left
                        // edge before the shift to the right.
                        w.setLeft(w.getLeft() - lineOffsets.get(w.getRenderLineNumber()) - handleRadius);
                    }
                    lineOffsets = new HashMap<>();
                    currentLineNumber = 1;
                    for (Word w:sentence.getWords()){
                        if (w.getRenderLineNumber() == currentLineNumber){
                            lineWidth+=w.getWidth();
                        }else{
                            lineOffsets.put(currentLineNumber, sentence.getRight()-sentence.getLeft()-lineWidth);
                            currentLineNumber = w.getRenderLineNumber();
                            lineWidth = w.getWidth();
                        }
                    }
                    lineOffsets.put(currentLineNumber, (sentence.getRight()-sentence.getLeft()-lineWidth));
                    for (Word w : sentence.getWords()){
                        // With the box from 100 to 500, a 300 px line and a 10 px space, the first
                        // word moves from 100 to 190 and the line ends at 490.
                        w.setLeft(w.getLeft()+lineOffsets.get(w.getRenderLineNumber())-spaceWidth);
                    }

                    invalidate();

                    break;
                case 2:
                    Logger.log("ALIGN_CENTER");
                    lineOffsets = new HashMap<>();
                    int lineNumber = 1;
                    float sum = 0;
                    for (Word w : sentence.getWords()) {
                        if (w.getRenderLineNumber() == lineNumber) {
                            sum += w.getWidth();
                        } else {
                            // Half the free width. A box from 100 to 500 with a 200 px line gives
                            // 100; with a radius of 20 the first word moves from 120 to 200, which
                            // centers the line on 300.
                            lineOffsets.put(lineNumber, (sentence.getRight() - sentence.getLeft()) / 2f - sum / 2f);
                            lineNumber = w.getRenderLineNumber();
                            sum = w.getWidth();
                        }
                    }
                    lineOffsets.put(lineNumber, (sentence.getRight() - sentence.getLeft()) / 2f - sum / 2f);
                    for (Word w : sentence.getWords()) {
                        w.setLeft(w.getLeft() + lineOffsets.get(w.getRenderLineNumber()) - handleRadius);
                    }
                    invalidate();
                    break;
            }
        }
    }

    /**
     * Tests the four corner handles, each a square twice the handle radius wide around its corner,
     * in the order top-left, top-right, bottom-left, bottom-right; on a small box where squares
     * overlap, the earlier one wins. A touch on no handle leaves touchMode unchanged, and after
     * ACTION_UP that value is 0, a plain drag.
     */
    private void checkSentenceHandles(Sentence sentence, float touchDownX, float touchDownY) {

        if (touchDownX> sentence.getLeft()-handleRadius && touchDownX<sentence.getLeft()+handleRadius && touchDownY> sentence.getTop()-handleRadius && touchDownY<sentence.getTop()+handleRadius){
            // touched top left - edit
            touchMode = MODE_EDIT;
            Bundle bundle = new Bundle();
            // Passes action code 12 and the sentence's full text to the activity under this view's
            // tag; the view itself changes nothing for this handle.
            bundle.putInt("action", 12);
            bundle.putString("item", getSelectedSentence().getFullText());
            activity.onAction("MYWORKSPACE_VIEW", bundle);
        }else if (touchDownX>= sentence.getRight()-handleRadius && touchDownX<=sentence.getRight()+handleRadius && touchDownY>= sentence.getTop()-handleRadius && touchDownY<=sentence.getTop()+handleRadius) {
            // touched top right - cycle alignment
            touchMode = MODE_ALIGN;

            // The alignment changes on the press itself rather than on release, and the new layout
            // is drawn at once.
            cycleAlignment();
            alignSentence(getSelectedSentence());
        }
        else if (touchDownX>= sentence.getLeft()-handleRadius && touchDownX<=sentence.getLeft()+handleRadius && touchDownY>= sentence.getBottom()-handleRadius && touchDownY<=sentence.getBottom()+handleRadius){
            // touched bottom left
            touchMode = MODE_SPACING;
        }else if (touchDownX>= sentence.getRight()-handleRadius && touchDownX<=sentence.getRight()+handleRadius && touchDownY>= sentence.getBottom()-handleRadius && touchDownY<=sentence.getBottom()+handleRadius){
            // touched bottom right
            touchMode = MODE_WIDTH;
        }
        Logger.log("CACAT OPERATION: "+touchMode);
    }

    /**
     * Always scales from the unscaled bitmap, so repeated resizes do not compound, and filtering
     * is off. Sizes are truncated to whole pixels; resizeSticker's guard keeps them positive.
     */
    private void scaleSticker(Sticker sticker) {
        sticker.setScaledBitmap(Bitmap.createScaledBitmap(sticker.getBitmap(), (int) sticker.getWidth(),  (int) sticker.getHeight(), false));
    }

    /**
     * A sticker has only two handles. The top-left one deletes the sticker at once on the press,
     * and the bottom-right one starts a resize; any other point leaves touchMode as it is, so a
     * drag moves the sticker.
     */
    private void checkStickerHandles(Sticker sticker, float touchDownX, float touchDownY) {

        if (touchDownX> sticker.getLeft()-handleRadius && touchDownX<sticker.getLeft()+handleRadius && touchDownY> sticker.getTop()-handleRadius && touchDownY<sticker.getTop()+handleRadius){
            // touched top left - delete
            touchMode = MODE_DELETE;

            workspace.getStickers().remove(sticker);
            selectedSticker = null;
            invalidate();
        }
        else if (touchDownX>= sticker.getRight()-handleRadius && touchDownX<=sticker.getRight()+handleRadius && touchDownY>= sticker.getBottom()-handleRadius && touchDownY<=sticker.getBottom()+handleRadius){
            // touched bottom right
            touchMode = MODE_WIDTH;
        }
        Logger.log("CACAT OPERATION: "+touchMode);
    }


    /**
     * Prepares the canvas for the theme type. Type 0 requests the background and every workspace
     * sticker through ImageLoader with listeners that hold this view, so those bitmaps arrive
     * later. Types 1 and 2 make the canvas a screen-sized square. When the theme has an image,
     * they replace its stickers with that image and all sentences with one preset sentence, then
     * process, align and center it. isBackgroundReload is only passed on to the background
     * listeners.
     */
    private void loadTheme(boolean isBackgroundReload) {
        switch (workspace.getTheme().getType()){
            case 0:
                Logger.log("process background ");
                if (workspace.isCustomBackground()) {
                    // A custom background is always read from one fixed file under external
                    // storage and loaded at the screen size.
                    ImageLoader.getInstance(activity).requestUrl(new File(Environment.getExternalStorageDirectory(), "PostMaker" + File.separator + "Temporary" + File.separator + "101").getAbsolutePath())
                            .size(Logger.getScreenSize(activity))
                            .load(new BackgroundLoadListener(this, isBackgroundReload));
                }else {
                    ImageLoader.getInstance(activity).requestResource(workspace.getTheme().getBackgroundResId())
                            .size(Logger.getScreenSize(activity))
                            .load(new BackgroundReloadListener(this, isBackgroundReload));
                }

                // Each sticker is requested at its stored size, truncated to whole pixels.
                if (workspace.getStickers()!=null) {
                    for (Sticker sticker : workspace.getStickers()) {
                        ImageLoader.getInstance(activity).requestUrl(sticker.getPath())
                                .resize((int) sticker.getWidth(), (int) sticker.getHeight())
                                .load(new StickerDownloadListener(this));
                    }
                }
                break;
            case 1:
                // From here viewWidth equals viewHeight, so these layouts are square.
                viewHeight = Logger.getScreenSize(activity);
                viewWidth = viewHeight;
                // add sticker
                if (workspace.getTheme().getImageResId()!=0){
                    Sticker follow = new Sticker();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), workspace.getTheme().getImageResId());
                    // Scaled against a 1080 px reference: on a 720 px screen a 540 x 200 image
                    // becomes 360 x 133, because integer division drops the fraction.
                    follow.setScaledBitmap( Bitmap.createScaledBitmap(bitmap, Logger.getScreenSize(activity)*bitmap.getWidth()/1080, Logger.getScreenSize(activity)*bitmap.getHeight()/1080, true));

                    if (workspace.getTheme().getStickers()==null){
                        workspace.getTheme().setStickers(new ArrayList<Sticker>());
                    }
                    // A reload replaces the theme's sticker rather than adding another.
                    workspace.getTheme().getStickers().clear();
                    workspace.getTheme().getStickers().add(follow);

                    // add follow/likes sentence
                    workspace.setSentences(new ArrayList<Sentence>());
                    Sentence text = new Sentence();
                    // processSentences switches every interacting flag off when it finishes, so
                    // this sentence ends up unselected.
                    text.setInteracting(true);
                    workspace.getSentences().add(text);

                    text.setString("Follow\n@examplehandle", workspace.getTheme().getWordStyle());
                    for (Word w : text.getWords()){
                        // The two exact-match tests include a trailing space, so a word matches
                        // only when its text ends in one space.
                        if (w.getText().startsWith("@") || w.getText().equalsIgnoreCase("likes ") || w.getText().equalsIgnoreCase("comments ")){
                            w.setWordStyle(workspace.getTheme().getSecondaryWordStyle());
                        }
                    }

                    // Alignment 2 centers each line. Vertical alignment 2 makes centerSentence put
                    // the box one handle radius above the view bottom, and the fixed position
                    // stops onTouchEvent from dragging it.
                    text.setAlignment(2);
                    text.setFixedPosition(true);
                    text.setAlignmentVertical(2);
                    // The bounds are zeroed so that layoutSentence fills in default maxima.
                    text.setTop(0);
                    text.setBottom(0);
                    text.setRight(0);
                    text.setLeft(0);
                    text.setMaxHeight(0);
                    text.setMaxWidth(0);
                    text.setLineSpacing(0);
                    text.setHeight(0);
                    text.setWidth(0);

                    // The order matters: fitting and bounds work from the zero origin, alignment
                    // then shifts lines inside the box, and centering finally moves box and words
                    // together.
                    processSentences();
                    alignAll();
                    centerAllSentences();


                    invalidate();
                }
                // The height is reported even when the theme has no image and nothing above ran.
                activity.setWorkspaceHeight(viewHeight);
                invalidate();
                break;
            case 2:
                viewHeight = Logger.getScreenSize(activity);
                viewWidth = viewHeight;
                // add sticker
                if (workspace.getTheme().getImageResId()!=0){
                    Sticker follow = new Sticker();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), workspace.getTheme().getImageResId());
                    follow.setScaledBitmap( Bitmap.createScaledBitmap(bitmap, Logger.getScreenSize(activity)*bitmap.getWidth()/1080, Logger.getScreenSize(activity)*bitmap.getHeight()/1080, true));

                    if (workspace.getTheme().getStickers()==null){
                        workspace.getTheme().setStickers(new ArrayList<Sticker>());
                    }
                    // A reload replaces the theme's sticker rather than adding another.
                    workspace.getTheme().getStickers().clear();
                    workspace.getTheme().getStickers().add(follow);

                    // add follow/likes sentence
                    workspace.setSentences(new ArrayList<Sentence>());
                    Sentence text = new Sentence();
                    text.setInteracting(true);
                    workspace.getSentences().add(text);
                    text.setString("Thank you @examplestudio\nfor all the likes and comments", workspace.getTheme().getWordStyle());
                    for (Word w : text.getWords()){
                        if (w.getText().startsWith("@") || w.getText().equalsIgnoreCase("likes ") || w.getText().equalsIgnoreCase("comments ")){
                            w.setWordStyle(workspace.getTheme().getSecondaryWordStyle());
                        }
                    }

                    text.setAlignment(2);
                    text.setFixedPosition(true);
                    text.setAlignmentVertical(2);
                    text.setTop(0);
                    text.setBottom(0);
                    text.setRight(0);
                    text.setLeft(0);
                    // Limits the text to 35% of the square, which is 378 px on a 1080 px canvas;
                    // the width keeps the layout default.
                    text.setMaxHeight(0.35f*viewHeight);
                    text.setMaxWidth(0);
                    text.setLineSpacing(0);
                    text.setHeight(0);
                    text.setWidth(0);

                    processSentences();
                    alignAll();
                    centerAllSentences();


                    invalidate();
                }
                activity.setWorkspaceHeight(viewHeight);
                invalidate();
                break;
        }
    }

    /**
     * Adds fontSizeScaling to every word that stays at or above MIN_FONT_SIZE, but only while the
     * first word is at or below MAX_FONT_SIZE. Returns false when nothing was scaled or the first
     * word ended below MIN_FONT_SIZE.
     */
    private boolean scaleFontSize(Sentence sentence, float fontSizeScaling) {
        boolean result = false;
        if (sentence.getWords().get(0).getWordStyle().getSize()<=MAX_FONT_SIZE) {

            for (Word w : sentence.getWords()) {
                // With sizes 6 and 20 and a step of -2, the first word stays at 6 because 4 is
                // below 5, and the second drops to 18.
                if (w.getWordStyle().getSize()+fontSizeScaling>=MIN_FONT_SIZE){
                    w.getWordStyle().setSize(w.getWordStyle().getSize() + fontSizeScaling);
                }
            }
            result = sentence.getWords().get(0).getWordStyle().getSize()>=MIN_FONT_SIZE;
        }
        return result;
    }



    /**
     * Moves the bottom-right corner to the finger. The move is accepted only while the box stays
     * wider and taller than four handle radii and smaller than the view less two radii. The max
     * sizes leave one radius of padding on each side. fitFontSize lays words out again from zero,
     * so repositionWords must follow to move them back into the box before alignSentence runs.
     */
    private void resizeSentence(float x, float y) {
        if ((x-getSelectedSentence().getLeft()>handleRadius*4 && y-getSelectedSentence().getTop()>handleRadius*4) && (x-getSelectedSentence().getLeft()<viewWidth-handleRadius*2 && y-getSelectedSentence().getTop()<viewHeight-handleRadius*2)) {

            getSelectedSentence().setRight(x);
            getSelectedSentence().setBottom(y);

            getSelectedSentence().setMaxWidth(getSelectedSentence().getRight()-getSelectedSentence().getLeft() - handleRadius*2);
            getSelectedSentence().setMaxHeight(getSelectedSentence().getBottom()-getSelectedSentence().getTop() - handleRadius*2);

            // rescale all words now
            fitFontSize(getSelectedSentence());
            repositionWords();
            alignSentence(getSelectedSentence());

            invalidate();
        }
    }

    /**
     * Builds the gradient from the mix stored in the workspace, not from the argument, so
     * setColorMix stores it first. Linear runs from top to bottom over viewHeight, radial spreads
     * from the center with a radius of half the width, and sweep turns around the center; the
     * three colors are spaced evenly. The shader keeps the canvas size it was given, and an
     * unknown type keeps the previous shader.
     */
    void applyColorMix(ColorMix colorMix) {
        if (gradientPaint==null){
            gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        int[] colors = new int[]{workspace.getColorMix().getColorStart(), workspace.getColorMix().getColorCenter(), workspace.getColorMix().getColorEnd()};

        if (workspace.getColorMix().getGradientType() == ColorMix.TYPE_LINEAR) {
            gradientPaint.setShader(new LinearGradient(0, 0, 0, viewHeight, colors, null, Shader.TileMode.REPEAT));
        }else if (workspace.getColorMix().getGradientType() == ColorMix.TYPE_RADIAL) {
            gradientPaint.setShader(new RadialGradient(viewWidth/2, viewHeight/2, viewWidth/2, colors, null, Shader.TileMode.MIRROR));
        }else if (workspace.getColorMix().getGradientType() == ColorMix.TYPE_SWEEP){
            gradientPaint.setShader(new SweepGradient(viewWidth/2, viewHeight/2, colors, null));
        }
        invalidate();
    }


    /**
     * Places words from a zero origin, where each left starts at 0 and each top is a text
     * baseline. Every line gets the same height, the tallest bounds of one fixed sample string
     * across the sentence's styles, so mixed sizes never make lines uneven. A zero max width or
     * height becomes the view size less six handle radii. Min width only ever grows here.
     */
    private void layoutSentence(Sentence sentence) {
        if (sentence!=null) {
            if (sentence.getMaxWidth() == 0) {
                sentence.setMaxWidth(viewWidth - handleRadius * 6);
            }
            if (sentence.getMaxHeight() == 0) {
                sentence.setMaxHeight(viewHeight - handleRadius * 6);
            }


            sentence.setWidth(0);
            sentence.setHeight(0);
            lastWord = null;
            currentLineWidth = 0;
            lineCount = 1;
            int maxHeight = 0;
            for (Word w : sentence.getWords()) {
                textPaint = getPaint(w.getWordStyle());
                textPaint.getTextBounds("pqla", 0, 4, textBounds);

                if (maxHeight < textBounds.height()) {
                    maxHeight = textBounds.height();
                }
                Logger.log("Line height: " + maxHeight);
            }

            // layout all words
            for (Word w : sentence.getWords()) {
                textPaint = getPaint(w.getWordStyle());
                // Word height is the sample string's height in this word's own style, not the
                // shared line height.
                textPaint.getTextBounds("pqla", 0, 4, textBounds);
                w.setWidth(textPaint.measureText(w.getText()));
                w.setHeight(textBounds.height());
                if (sentence.getMinWidth()<w.getWidth()){
                    sentence.setMinWidth(w.getWidth());
                }
                // set position
                if (lastWord == null) {
                    // first word
                    w.setLeft(0);
                    w.setTop(maxHeight+sentence.getLineSpacing());
                } else {
                    // next words

                    if (w.isNewLine() || (currentLineWidth + w.getWidth() > sentence.getMaxWidth())) {
                        // newline
                        lineCount++;
                        currentLineWidth = 0;
                        w.setLeft(0);
                        w.setTop(maxHeight * lineCount+sentence.getLineSpacing());


                    } else {
                        //same line
                        w.setLeft(lastWord.getLeft() + lastWord.getWidth());
                        w.setTop(maxHeight * lineCount+sentence.getLineSpacing());
                    }
                }

                if (lineCount>1){
                    // Line n gets its baseline at n times (maxHeight plus spacing). With a height
                    // of 40 and spacing of 10, baselines fall at 50, 100 and 150, and three lines
                    // give a sentence height of 150.
                    w.setTop(w.getTop()+(lineCount-1)*sentence.getLineSpacing());
                }

                currentLineWidth += w.getWidth();
                if (sentence.getWidth() < currentLineWidth) {
                    sentence.setWidth(currentLineWidth);
                }
                sentence.setHeight(lineCount * (maxHeight+sentence.getLineSpacing()));
                w.setRenderLineNumber(lineCount);
                // Descent is stored per word, but computeSentenceBounds reads it from textPaint
                // instead.
                w.setDescentSize((int) textPaint.getFontMetrics().descent);
                lastWord = w;
            }
        }
    }

    /**
     * Toggles the highlight on the word under the point. A newly pressed word gets the theme's
     * secondary color, shadow and font copied into its own style; its size is kept, and the refit
     * for the new font waits for ACTION_UP. Pressing the highlighted word again restores the
     * primary style and refits at once. Afterwards every other interacting word is switched off;
     * onTouchEvent ignores the return value.
     */
    private boolean handleWordTouch(Sentence sentence, float x, float y) {
        for (Word w : sentence.getWords()){
            if (x>w.getLeftRect() && x<w.getRightRect() && y>w.getTopRect() && y<w.getBottomRect()){
                if (!w.isInteracting()){
                    Logger.log("Pressed "+w.getText());
                    w.setInteracting(true);

                    // apply the theme's secondary style to the pressed word
                    w.getWordStyle().setColor(workspace.getTheme().getSecondaryWordStyle().getColor());
                    w.getWordStyle().setShadowColor(workspace.getTheme().getSecondaryWordStyle().getShadowColor());
                    w.getWordStyle().setFontFileName(workspace.getTheme().getSecondaryWordStyle().getFontFileName());
                    w.setHasCustomWordStyle(true);
                    selectedWord = w;
                }else{
                    w.setHasCustomWordStyle(false);
                    w.setInteracting(false);
                    w.getWordStyle().setColor(workspace.getTheme().getWordStyle().getColor());
                    w.getWordStyle().setShadowColor(workspace.getTheme().getWordStyle().getShadowColor());
                    w.getWordStyle().setFontFileName(workspace.getTheme().getWordStyle().getFontFileName());

                    selectedWord = null;
                    fitFontSize(sentence);
                    repositionWords();
                    alignSentence(sentence);
                    activity.updateTextMenuSentence(getSelectedSentence());
                }
            }
        }
        for (Word w : sentence.getWords()){
            if (w.isInteracting() && w!= selectedWord)
                w.setInteracting(false);

        }
        return selectedWord!=null;
    }

    /**
     * Shifts the words and all four box edges by the same step so they stay together; ACTION_MOVE
     * passes the step since its previous event.
     */
    private void moveSentence(float diffX, float diffY) {

        if (getSelectedSentence()!=null){
            for (Word w : getSelectedSentence().getWords()){
                w.setLeft(w.getLeft()+diffX);
                w.setTop(w.getTop()+diffY);
            }
            getSelectedSentence().setTop(getSelectedSentence().getTop()+diffY);
            getSelectedSentence().setLeft(getSelectedSentence().getLeft()+diffX);
            getSelectedSentence().setRight(getSelectedSentence().getRight()+diffX);
            getSelectedSentence().setBottom(getSelectedSentence().getBottom()+diffY);
            Logger.log("LEFT"+ getSelectedSentence().getLeft()+", TOP "+ getSelectedSentence().getTop());
            invalidate();
        }
    }

    /**
     * Sets the box right after a layout, from the zero origin. The top-left corner sits one handle
     * radius before the point where the first word begins. The height runs from the first baseline
     * to the last baseline plus descent, plus the first word's height. The right edge is the
     * widest line plus one radius.
     */
    private void computeSentenceBounds(Sentence sentence) {

        // init
        sentence.setLeft(-handleRadius);
        sentence.setTop(-handleRadius);
        sentence.setRight(0);

        // compute height
        float lastTop = sentence.getWords().get(sentence.getWords().size()-1).getTop();
        float lastBottom = lastTop + (int) textPaint.getFontMetrics().descent;
        float size = lastBottom - sentence.getWords().get(0).getTop();
        // First baseline 50 with a height of 40, last baseline 150 and descent 10 give a size of
        // 110 and a height of 150; with a radius of 20 the bottom lands at 170.
        sentence.setHeight(sentence.getWords().get(0).getHeight()+size);
        sentence.setBottom(sentence.getHeight()+handleRadius);

        // compute width, begin with first word
        currentLineWidth = 0;
        // Starting at 0 makes the first word open a line, because render lines start at 1.
        lineCount = 0;
        // Right grows from 0 to the widest line.
        for (Word w : sentence.getWords()){
            if (lineCount!=w.getRenderLineNumber()){
                currentLineWidth = w.getWidth();
                lineCount = w.getRenderLineNumber();
            }else{
                currentLineWidth += w.getWidth();
            }
            if (sentence.getRight()<currentLineWidth)
                sentence.setRight(currentLineWidth);
        }

        sentence.setRight(sentence.getRight()+handleRadius);
        // The content height becomes the max height, so later fits keep to it until a resize or a
        // zeroing setText sets a new one.
        sentence.setMaxHeight(sentence.getHeight());
    }

    /**
     * Loads the typeface from the fonts folder in assets on the first request for a name and
     * reuses it after that.
     */
    private Typeface getTypeface(String fontName) {
        Typeface typeFace;
        if (typefaceCache.get(fontName)!=null){
            typeFace = typefaceCache.get(fontName);
        }else{
            typefaceCache.put(fontName,
                    Typeface.createFromAsset(getContext().getAssets(),
                            "fonts/" + fontName));
            typeFace = typefaceCache.get(fontName);
        }
        return typeFace;
    }

    /**
     * Only the bounds change; onDraw places the bitmap at left and top, so no rescale is needed.
     */
    private void moveSticker(float diffX, float diffY) {
        if (getSelectedSticker()!=null){
            getSelectedSticker().setTop(getSelectedSticker().getTop()+diffY);
            getSelectedSticker().setLeft(getSelectedSticker().getLeft()+diffX);
            getSelectedSticker().setRight(getSelectedSticker().getRight()+diffX);
            getSelectedSticker().setBottom(getSelectedSticker().getBottom()+diffY);
            Logger.log("LEFT"+ getSelectedSticker().getLeft()+", TOP "+ getSelectedSticker().getTop());
            invalidate();
        }
    }

    /**
     * Steps the font size by one pixel, laying out again after each step, until the sentence fits
     * its max box. If it overflows now, it only shrinks, stopping at MIN_FONT_SIZE. Otherwise it
     * grows until width or height reaches the max or the size reaches MAX_FONT_SIZE, then shrinks.
     * All three loops are do-while, so the final shrink takes at least one step: starting at 30
     * with the width reaching the max at 34, it ends at 33.
     */
    private void fitFontSize(Sentence sentence) {
        if (sentence!=null) {
            layoutSentence(sentence);
            // Boxes no bigger than two handle radii are laid out but not fitted.
            if (sentence.getMaxWidth()>handleRadius*2 && sentence.getMaxHeight()>handleRadius*2){

                if (sentence.getHeight() > sentence.getMaxHeight() || sentence.getWidth() > sentence.getMaxWidth()) {
                    do {
                        scaleFontSize(sentence, -1);
                        layoutSentence(sentence);
                        Logger.log("REDUCE FONT SIZE sentence height: " + sentence.getHeight() + "/" + sentence.getMaxHeight() + ", width: " + sentence.getWidth() + "/" + sentence.getMaxWidth() + ", fontSize " + sentence.getWords().get(0).getWordStyle().getSize());
                    } while ((sentence.getHeight() > sentence.getMaxHeight() || sentence.getWidth()>sentence.getMaxWidth()) && sentence.getWords().get(0).getWordStyle().getSize()>MIN_FONT_SIZE);
                } else {
                    do {
                        scaleFontSize(sentence, 1);
                        layoutSentence(sentence);
                        Logger.log("INCREASE FONT SIZE sentence height: " + sentence.getHeight() + "/" + sentence.getMaxHeight() + ", width: " + sentence.getWidth() + "/" + sentence.getMaxWidth() + ", fontSize " + sentence.getWords().get(0).getWordStyle().getSize());
                    } while (sentence.getHeight() < sentence.getMaxHeight() && sentence.getWidth()<sentence.getMaxWidth() && sentence.getWords().get(0).getWordStyle().getSize()<MAX_FONT_SIZE);
                    do {
                        scaleFontSize(sentence, -1);
                        layoutSentence(sentence);
                        Logger.log("REDUCE FONT SIZE sentence height: " + sentence.getHeight() + "/" + sentence.getMaxHeight() + ", width: " + sentence.getWidth() + "/" + sentence.getMaxWidth() + ", fontSize " + sentence.getWords().get(0).getWordStyle().getSize());
                    } while ((sentence.getHeight() > sentence.getMaxHeight() || sentence.getWidth()>sentence.getMaxWidth()) && sentence.getWords().get(0).getWordStyle().getSize()>MIN_FONT_SIZE);
                }
            }
        }
    }

    /**
     * Moves box and words by a whole-pixel step chosen by vertical alignment. 0 centers the box in
     * the view, 1 centers it horizontally with its middle two handle radii below the top, and 2
     * centers it horizontally with its bottom one radius above the view bottom. Other values leave
     * it in place. For 2, a 1080 px view, a radius of 20 and a box 200 tall give a middle at 960
     * and a bottom at 1060.
     */
    private void centerSentence(Sentence sentence) {
        int diffX=0, diffY=0;
        switch (sentence.getAlignmentVertical()){
            case 1:
                Logger.log("centerSentence ALIGN_TOP");
                diffX = viewWidth/2-(int) (sentence.getLeft()+(sentence.getRight()-sentence.getLeft())/2f);
                diffY = handleRadius*2-(int) (sentence.getTop()+(sentence.getBottom()-sentence.getTop())/2f);
                sentence.setBottom(sentence.getBottom()+diffY);
                sentence.setTop(sentence.getTop()+diffY);
                sentence.setLeft(sentence.getLeft()+diffX);
                sentence.setRight(sentence.getRight()+diffX);
                for (Word w : sentence.getWords()) {
                    w.setLeft(w.getLeft() + diffX);
                    w.setTop(w.getTop() + diffY);
                }
                break;
            case 2:
                Logger.log("centerSentence ALIGN_BOTTOM");
                diffX = viewWidth/2-(int) (sentence.getLeft()+(sentence.getRight()-sentence.getLeft())/2f);
                diffY = viewHeight-handleRadius-(int) (sentence.getBottom()-sentence.getTop())/2-(int) (sentence.getTop()+(sentence.getBottom()-sentence.getTop())/2f);
                sentence.setBottom(sentence.getBottom()+diffY);
                sentence.setTop(sentence.getTop()+diffY);
                sentence.setLeft(sentence.getLeft()+diffX);
                sentence.setRight(sentence.getRight()+diffX);
                for (Word w : sentence.getWords()) {
                    w.setLeft(w.getLeft() + diffX);
                    w.setTop(w.getTop() + diffY);
                }
                break;
            case 0:
                Logger.log("centerSentence ALIGN_CENTER");
                diffX = viewWidth/2-(int) (sentence.getLeft()+(sentence.getRight()-sentence.getLeft())/2f);
                diffY = viewHeight/2-(int) (sentence.getTop()+(sentence.getBottom()-sentence.getTop())/2f);
                sentence.setBottom(sentence.getBottom()+diffY);
                sentence.setTop(sentence.getTop()+diffY);
                sentence.setLeft(sentence.getLeft()+diffX);
                sentence.setRight(sentence.getRight()+diffX);
                for (Word w : sentence.getWords()) {
                    w.setLeft(w.getLeft() + diffX);
                    w.setTop(w.getTop() + diffY);
                }
                break;
        }
    }

    /**
     * The selected sentence keeps a point inside its box, grown by handleRadius. Otherwise the
     * first sentence in list order whose grown box contains the point is selected, after the
     * current selection is cleared, and the search returns there. Interacting sentences before it
     * are switched off along with their words and the selection fields.
     */
    private boolean findSentenceAt(float x, float y) {
        boolean result = false;
        Sentence selected = getSelectedSentence();
        if (selected != null && x> selected.getLeft()-handleRadius && x< selected.getRight()+handleRadius && y> selected.getTop()-handleRadius && y< selected.getBottom()+handleRadius){
            return true;
        }
        for (Sentence s : workspace.getSentences()){
            Logger.log("y: "+ y+", top="+ s.getTop()+", bottom: "+ s.getBottom());
            if (x> s.getLeft()-handleRadius && x< s.getRight()+handleRadius && y> s.getTop()-handleRadius && y< s.getBottom()+handleRadius){
                result = true;
                if (!s.isInteracting()){
                    // sentence on
                    clearSelection();
                    s.setInteracting(true);
                    invalidate();
                    activity.updateTextMenuSentence(s);
                }
                return result;
            }else if (s.isInteracting()){
                // sentence off
                s.setInteracting(false);
                for (Word w : s.getWords()){
                    if (w.isInteracting())
                        w.setInteracting(false);
                }
                selectedSentence = null;
                selectedWord = null;
                // Switching a sentence off tells the activity there is no selection, even when a
                // later sentence in the list is then selected and reported.
                activity.updateTextMenuSentence(null);
                invalidate();
            }
        }
        return result;
    }

    /**
     * Uses the same guard as resizeSentence: the new box must exceed four handle radii and stay
     * under the view size less two radii, so scaleSticker never gets a zero size.
     */
    private void resizeSticker(float x, float y) {
        if ((x-getSelectedSticker().getLeft()>handleRadius*4 && y-getSelectedSticker().getTop()>handleRadius*4) && (x-getSelectedSticker().getLeft()<viewWidth-handleRadius*2 && y-getSelectedSticker().getTop()<viewHeight-handleRadius*2)) {

            getSelectedSticker().setRight(x);
            getSelectedSticker().setBottom(y);

            getSelectedSticker().setWidth(getSelectedSticker().getRight()-getSelectedSticker().getLeft());
            getSelectedSticker().setHeight(getSelectedSticker().getBottom()-getSelectedSticker().getTop());

            // rescale the sticker bitmap
            scaleSticker(getSelectedSticker());


            invalidate();
        }
    }

    /**
     * Clears the sticker selection, then tests stickers from last to first. Stickers are drawn in
     * list order, so the topmost one is found first. A hit also drops the sentence and word selection.
     */
    private boolean hitSticker(float touchDownX, float touchDownY) {
        if (workspace!=null && workspace.getStickers()!=null) {
            if (getSelectedSticker() != null) {
                getSelectedSticker().setInteracting(false);
                selectedSticker = null;
            }
            for (int i=workspace.getStickers().size()-1; i>=0; i--) {
                if (touchDownX> workspace.getStickers().get(i).getLeft()-handleRadius && touchDownX< workspace.getStickers().get(i).getRight()+handleRadius && touchDownY> workspace.getStickers().get(i).getTop()-handleRadius && touchDownY< workspace.getStickers().get(i).getBottom()+handleRadius) {
                    Logger.log("CONTAINS");
                    if (!workspace.getStickers().get(i).isInteracting()) {
                        workspace.getStickers().get(i).setInteracting(true);
                        selectedSticker = workspace.getStickers().get(i);
                        invalidate();
                    }
                    // The highlighted word goes with its sentence, or ACTION_UP would open the
                    // text menu for it.
                    if (getSelectedWord() != null) {
                        selectedWord.setInteracting(false);
                        selectedWord = null;
                    }
                    if (getSelectedSentence() != null) {
                        getSelectedSentence().setInteracting(false);
                        selectedSentence = null;
                    }
                    return true;
                }else{
                    // Stickers above the hit one lose their highlight as the loop passes them;
                    // stickers below it are never visited.
                    if (workspace.getStickers().get(i).isInteracting()){
                        workspace.getStickers().get(i).setInteracting(false);
                        invalidate();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Turns the selected sentence's word coordinates from the zero origin into view coordinates by
     * adding its left and top plus one handle radius. For a box at left 100 and top 200 with a
     * radius of 20, a word at 0, 50 moves to 120, 270. A second run would add the offset again, so
     * it belongs right after a layout.
     */
    private void repositionWords(){
        if (getSelectedSentence()!=null){
            for (Word w : getSelectedSentence().getWords()) {
                w.setLeft(getSelectedSentence().getLeft() + w.getLeft() + handleRadius);
                w.setTop(w.getTop() + getSelectedSentence().getTop() + handleRadius);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Neither override changes anything here; the canvas size used elsewhere comes from loadTheme.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a workspace (setText(null) drops it) there is nothing to touch.
        if (workspace == null) return super.onTouchEvent(event);
        // DOWN and MOVE return true, so the framework keeps sending this view the rest of the
        // gesture.
        boolean handled = true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Logger.log("ACTION_DOWN");
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                Logger.log("TOUCHED: "+ lastTouchX+","+lastTouchY);
                // Stickers are tested first because they are drawn over text; a miss still clears
                // the sticker selection.
                if (hitSticker(lastTouchX, lastTouchY)) {
                    checkStickerHandles(getSelectedSticker(), lastTouchX, lastTouchY);
                }else {
                    // The word test runs before findSentenceAt, on the sentence selected before
                    // this press, so tapping one of its words toggles that word while the sentence
                    // stays selected.
                    if (getSelectedSentence() != null)
                        handleWordTouch(getSelectedSentence(), lastTouchX, lastTouchY);
                    if (findSentenceAt(lastTouchX, lastTouchY)) {
                        checkSentenceHandles(getSelectedSentence(), lastTouchX, lastTouchY);
                        Logger.log("OPERATION" + touchMode);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                Logger.log("ACTION_UP");
                isDragging = false;
                touchMode = 0;
                // A word highlighted on the press may now use the secondary font, so the sentence
                // is refit and realigned on release and the activity receives the word.
                if (getSelectedWord()!=null){
                    fitFontSize(getSelectedSentence());
                    repositionWords();
                    alignSentence(getSelectedSentence());
                    activity.updateTextMenuWord(selectedWord);
                }
                invalidate();

            // ACTION_UP has no break and runs on into the cancel and default branches, so an up
            // event returns whatever super.onTouchEvent returns. ACTION_MOVE sits after default and
            // is reached only through its own case label.
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends the drag too, so the next touch starts from a move.
                isDragging = false;
                touchMode = 0;
            default:
                handled = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.log("ACTION_MOVE"+ Math.abs(lastTouchX - event.getX())+"/"+ Math.abs(lastTouchY - event.getY()));
                Logger.log("ACTION_MOVEfasdada");

                isDragging = true;
                // A selected sticker takes every move; sentences are handled only when no sticker
                // is selected.
                if (getSelectedSticker()!=null){
                    switch (touchMode) {
                        case MODE_WIDTH:
                            resizeSticker(event.getX(), event.getY());
                            break;
                        default:
                            moveSticker(event.getX() - lastTouchX, event.getY() - lastTouchY);
                            break;
                    }
                }else if (getSelectedSentence()!=null){
                    switch (touchMode) {
                        case MODE_WIDTH:
                            resizeSentence(event.getX(), event.getY());
                            break;
                        case MODE_SPACING:
                            adjustLineSpacing(event.getY(),event.getY() - lastTouchY);
                            break;
                        default:
                            // Both axes must change by more than 1 px in one event. A step of 5 px
                            // right and 1 px down is dropped while lastTouch still advances, so
                            // purely horizontal or vertical drags do not move the sentence.
                            if (Math.abs(lastTouchX - event.getX())>1 && Math.abs(lastTouchY - event.getY())>1) {
                                // deactivate active word
                                if (getSelectedWord()!=null){
                                    selectedWord.setInteracting(false);
                                    selectedWord = null;
                                }
                                // move sentence
                                if (!getSelectedSentence().isFixedPosition()) {
                                    moveSentence(event.getX() - lastTouchX, event.getY() - lastTouchY);
                                }
                            }
                            break;
                    }
                }

                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
        }
        return handled;
    }

    /**
     * Cycles left, center, right and back to left: 3 wraps to 1, and any other value increases by
     * one.
     */
    private void cycleAlignment() {
        if (getSelectedSentence().getAlignment()==3){
            getSelectedSentence().setAlignment(1);
        }else{
            getSelectedSentence().setAlignment(getSelectedSentence().getAlignment()+1);
        }
    }


    /**
     * Realigns every sentence in list order; callers run it after processSentences and before
     * centerAllSentences.
     */
    final void alignAll(){
        for (Sentence s : workspace.getSentences()){
            alignSentence(s);
        }
    }

    /**
     * Paints from back to front: background, guides while dragging, sentence boxes and handles,
     * words, stickers and finally the watermark, so later items cover earlier ones. Stickers are
     * drawn in list order, which is why hitSticker tests the last one first.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (workspace !=null) {
            switch (workspace.getTheme().getType()) {
                case 0:
                    // Type 0 background priority: custom image, then the color mix gradient, then
                    // the theme's image, then dark gray.
                    if (workspace.isCustomBackground()){
                        if (backgroundBitmap != null) {
                            canvas.drawBitmap(backgroundBitmap, 0, 0, bitmapPaint);
                        }
                    }else{
                        if (workspace.getColorMix()!=null && gradientPaint!=null){
                            canvas.drawPaint(gradientPaint);
                        }else if (workspace.getTheme()!=null && workspace.getTheme().getBackgroundResId()!=0) {
                            if (backgroundBitmap != null) {
                                canvas.drawBitmap(backgroundBitmap, 0, 0, bitmapPaint);
                            }
                        }else {
                            canvas.drawColor(Color.DKGRAY);
                        }
                    }
                    if (isDragging) {
                        guidePaint.setStrokeWidth(3f);
                        canvas.drawLine(0, viewHeight / 2, viewWidth, viewHeight / 2, guidePaint);
                        canvas.drawLine(viewWidth / 2, 0, viewWidth / 2, viewHeight, guidePaint);

                        guidePaint.setStrokeWidth(1f);
                        // The grid steps one handle radius outward from each center line, so the
                        // center lines always lie on it.
                        for (int i = viewHeight / 2; i > 0; i -= handleRadius) {
                            canvas.drawLine(0, i, viewWidth, i, guidePaint);
                        }
                        for (int i = viewHeight / 2; i < viewHeight; i += handleRadius) {
                            canvas.drawLine(0, i, viewWidth, i, guidePaint);
                        }
                        for (int i = viewWidth / 2; i > 0; i -= handleRadius) {
                            canvas.drawLine(i, 0, i, viewHeight, guidePaint);
                        }
                        for (int i = viewWidth / 2; i < viewWidth; i += handleRadius) {
                            canvas.drawLine(i, 0, i, viewHeight, guidePaint);
                        }
                    }
                    for(Sentence s : workspace.getSentences()){
                        if (s.isInteracting()) {
                            canvas.drawRect(s.getLeft(), s.getTop(), s.getRight(), s.getBottom(), fillPaint);
                            canvas.drawRect(s.getLeft(), s.getTop(), s.getRight(), s.getBottom(), borderPaint);
                            canvas.drawCircle(s.getLeft(), s.getTop(), handleRadius, handlePaint);
                            // Each icon is centered on its handle by subtracting half its size.
                            // The top-right icon shows the current alignment, and each corner's
                            // icon matches the action checkSentenceHandles gives that corner.
                            canvas.drawBitmap(iconBitmaps.get(R.drawable.ic_edit_circle), s.getLeft() - iconBitmaps.get(R.drawable.ic_edit_circle).getWidth() / 2, s.getTop() - iconBitmaps.get(R.drawable.ic_edit_circle).getHeight() / 2, null);
                            canvas.drawCircle(s.getRight(), s.getTop(), handleRadius, handlePaint);
                            switch (s.getAlignment()) {
                                case 1:
                                    canvas.drawBitmap(iconBitmaps.get(R.drawable.ic_align_left_circle), s.getRight() - iconBitmaps.get(R.drawable.ic_align_left_circle).getWidth() / 2, s.getTop() - iconBitmaps.get(R.drawable.ic_align_left_circle).getHeight() / 2, null);
                                    break;
                                case 3:
                                    canvas.drawBitmap(iconBitmaps.get(R.drawable.ic_align_right_circle), s.getRight() - iconBitmaps.get(R.drawable.ic_align_right_circle).getWidth() / 2, s.getTop() - iconBitmaps.get(R.drawable.ic_align_right_circle).getHeight() / 2, null);
                                    break;
                                case 2:
                                    canvas.drawBitmap(iconBitmaps.get(R.drawable.ic_align_center_circle), s.getRight() - iconBitmaps.get(R.drawable.ic_align_center_circle).getWidth() / 2, s.getTop() - iconBitmaps.get(R.drawable.ic_align_center_circle).getHeight() / 2, null);
                                    break;
                            }
                            canvas.drawCircle(s.getLeft(), s.getBottom(), handleRadius, handlePaint);
                            canvas.drawBitmap(iconBitmaps.get(R.drawable.ic_line_spacing_circle), s.getLeft() - iconBitmaps.get(R.drawable.ic_line_spacing_circle).getWidth() / 2, s.getBottom() - iconBitmaps.get(R.drawable.ic_line_spacing_circle).getHeight() / 2, null);

                            canvas.drawCircle(s.getRight(), s.getBottom(), handleRadius, handlePaint);
                            canvas.drawBitmap(iconBitmaps.get(R.drawable.ic_width_circle), s.getRight() - iconBitmaps.get(R.drawable.ic_width_circle).getWidth() / 2, s.getBottom() - iconBitmaps.get(R.drawable.ic_width_circle).getHeight() / 2, null);

                        }


                        for (Word w : s.getWords()) {
                            // draw text
                            canvas.drawText(w.getText(), w.getLeft(), w.getTop(), getPaint(w.getWordStyle()));
                            if (w.isInteracting()) {
                                canvas.drawRect(w.getLeftRect(), w.getTopRect(), w.getRightRect(), w.getBottomRect(), wordHighlightPaint);
                            }
                        }
                    }

                    if (workspace.getStickers()!=null) {
                        for (Sticker sticker : workspace.getStickers()) {
                            if (sticker.getBitmap() != null) {
                                // Draws the scaled copy when one exists and the unscaled bitmap
                                // otherwise; a sticker whose unscaled bitmap is still null is
                                // skipped.
                                canvas.drawBitmap(sticker.getScaledBitmap()==null?sticker.getBitmap():sticker.getScaledBitmap(), sticker.getLeft(), sticker.getTop(), bitmapPaint);
                                if (sticker.isInteracting()) {
                                    canvas.drawRect(sticker.getLeft(), sticker.getTop(), sticker.getRight(), sticker.getBottom(), borderPaint);
                                    canvas.drawCircle(sticker.getLeft(), sticker.getTop(), handleRadius, handlePaint);
                                    // Delete at top-left and resize at bottom-right match the two
                                    // handles that checkStickerHandles tests.
                                    canvas.drawBitmap(iconBitmaps.get(R.drawable.ic_delete), sticker.getLeft() - iconBitmaps.get(R.drawable.ic_delete).getWidth() / 2, sticker.getTop() - iconBitmaps.get(R.drawable.ic_delete).getHeight() / 2, null);
                                    canvas.drawCircle(sticker.getRight(), sticker.getBottom(), handleRadius, handlePaint);
                                    canvas.drawBitmap(iconBitmaps.get(R.drawable.ic_width_circle), sticker.getRight() - iconBitmaps.get(R.drawable.ic_width_circle).getWidth() / 2, sticker.getBottom() - iconBitmaps.get(R.drawable.ic_width_circle).getHeight() / 2, null);
                                }
                            }
                        }
                    }

                    break;

                case 1:
                    canvas.drawColor(workspace.getTheme().getBackgroundColor());

                    for(Sentence s : workspace.getSentences()){
                        // Types 1 and 2 show the selection box but draw no handle circles.
                        if (s.isInteracting()) {
                            canvas.drawRect(s.getLeft(), s.getTop(), s.getRight(), s.getBottom(), fillPaint);
                            canvas.drawRect(s.getLeft(), s.getTop(), s.getRight(), s.getBottom(), borderPaint);

                        }
                        for (Word w : s.getWords()) {
                            // draw text

                            canvas.drawText(w.getText(), w.getLeft(), w.getTop() , getPaint(w.getWordStyle()));
                            if (w.isInteracting()) {
                                canvas.drawRect(w.getLeftRect(), w.getTopRect(), w.getRightRect(), w.getBottomRect(), wordHighlightPaint);
                            }
                        }
                    }
                    if (workspace.getTheme().getStickers()!=null) {
                        for (Sticker sticker : workspace.getTheme().getStickers()) {
                            if (sticker.getScaledBitmap() != null) {
                                // A nonzero sticker color tints the theme image through a lighting
                                // filter, which is cleared after each draw so later bitmaps drawn
                                // with bitmapPaint stay untinted.
                                if (sticker.getColor()!=0) {
                                    LightingColorFilter filter = new LightingColorFilter(sticker.getColor(), 1);
                                    bitmapPaint.setColorFilter(filter);
                                }
                                // Theme stickers ignore their bounds and are drawn from the
                                // top-left corner.
                                canvas.drawBitmap(sticker.getScaledBitmap(), 0, 0, bitmapPaint);
                                bitmapPaint.setColorFilter(null);
                            }
                        }
                    }
                    break;

                case 2:
                    canvas.drawColor(workspace.getTheme().getBackgroundColor());

                    for(Sentence s : workspace.getSentences()){
                        if (s.isInteracting()) {
                            canvas.drawRect(s.getLeft(), s.getTop(), s.getRight(), s.getBottom(), fillPaint);
                            canvas.drawRect(s.getLeft(), s.getTop(), s.getRight(), s.getBottom(), borderPaint);

                        }
                        for (Word w : s.getWords()) {
                            // draw text

                            canvas.drawText(w.getText(), w.getLeft(), w.getTop() , getPaint(w.getWordStyle()));
                            if (w.isInteracting()) {
                                canvas.drawRect(w.getLeftRect(), w.getTopRect(), w.getRightRect(), w.getBottomRect(), wordHighlightPaint);
                            }
                        }
                    }
                    if (workspace.getTheme().getStickers()!=null) {
                        for (Sticker sticker : workspace.getTheme().getStickers()) {
                            if (sticker.getScaledBitmap() != null) {
                                if (sticker.getColor()!=0) {
                                    LightingColorFilter filter = new LightingColorFilter(sticker.getColor(), 1);
                                    bitmapPaint.setColorFilter(filter);
                                }
                                canvas.drawBitmap(sticker.getScaledBitmap(), 0, 0, bitmapPaint);
                                bitmapPaint.setColorFilter(null);
                            }
                        }
                    }
                    break;
            }
            if (watermarkBitmap!=null){
                // Offset by its own size so it sits in the bottom-right corner of the canvas.
                canvas.drawBitmap(watermarkBitmap, viewWidth-watermarkBitmap.getWidth(), viewHeight-watermarkBitmap.getHeight(), bitmapPaint);
            }
        }
    }

    /**
     * Scaled against a 1080 px reference like theme images: on a 720 px screen a 300 x 90 image
     * becomes 200 x 60. activity must already be set.
     */
    private void loadWatermark() {
        watermarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.watermark);

        int width = Logger.getScreenSize(activity)*watermarkBitmap.getWidth()/1080;
        int height = Logger.getScreenSize(activity)*watermarkBitmap.getHeight()/1080;

        watermarkBitmap = Bitmap.createScaledBitmap(watermarkBitmap, width, height, true);
    }
    /**
     * Fits and measures every sentence from the zero origin after dropping any selection;
     * positions stay near the origin until alignAll and centerAllSentences run. Each sentence is
     * flagged interacting only while its own fit runs.
     */
    final void processSentences(){
        Logger.log("processSentences");
        clearSelection();
        for (Sentence s: workspace.getSentences()){
            s.setInteracting(true);
            fitFontSize(s);
            computeSentenceBounds(s);
            s.setInteracting(false);
        }

        invalidate();
    }

    final void centerAllSentences() {
        for (Sentence s: workspace.getSentences()) {
            centerSentence(s);
        }
    }

    private void reloadTheme() {
        loadTheme(false);
    }

    /**
     * Needs a workspace, which it dereferences without a check. A sentence found by scanning is
     * cached, so later calls skip the scan until the field is cleared.
     */
    public Sentence getSelectedSentence(){
        Sentence result = null;
        if (selectedSentence!=null){
            result = selectedSentence;
        }else if (workspace.getSentences() != null){
            for (Sentence s : workspace.getSentences()){
                if (s.isInteracting()){
                    selectedSentence = s;
                    result = selectedSentence;
                    break;
                }
            }
        }
        return result;
    }


    /**
     * Acts only when the selectedSentence field is set; a selection known only through flags is
     * ignored. With a word selected, the color also goes into the theme's secondary style, which
     * handleWordTouch copies to the next word pressed. Otherwise every word in the sentence takes
     * the color. The getPaint calls ensure a paint exists for each changed style, and their result
     * is not used.
     */
    public void setTextColor(int color){
        Logger.log("Update color to "+ color);
        if (selectedSentence!=null) {
            if (selectedWord != null) {
                selectedWord.getWordStyle().setColor(color);
                workspace.getTheme().getSecondaryWordStyle().setColor(color);
                getPaint(selectedWord.getWordStyle());
                invalidate();
            } else {
                for (Word w : selectedSentence.getWords()) {
                    w.getWordStyle().setColor(color);
                    getPaint(w.getWordStyle());
                }
                invalidate();
            }
        }
    }

    /**
     * Switches the custom background off so onDraw uses the new gradient for type 0.
     */
    public void setColorMix(ColorMix colorMix) {
        workspace.setColorMix(colorMix);
        workspace.setCustomBackground(false);
        applyColorMix(colorMix);
    }

    /**
     * Drops the selection before reloading, because the reload may replace every sentence.
     */
    public void setTheme(Theme theme) {
        workspace.setTheme(theme);
        clearSelection();
        reloadTheme();
    }

    /**
     * Differs from setWorkspace only in the reload flag passed to the type 0 background listener.
     */
    public void loadWorkspace(Workspace workspace) {
        this.workspace = workspace;
        loadTheme(true);
    }

    public void setWorkspace(Workspace workspace) {
        this.workspace = workspace;
        loadTheme(false);
    }

    /**
     * Loads the typeface into the cache first. With a word selected, only that word and the
     * theme's secondary style change, and the word is marked custom; otherwise words already
     * marked custom keep their font. Both paths refit, reposition and realign, because a new font
     * changes word widths.
     */
    public void setFontFile(String fontFileName){
        getTypeface(fontFileName);
        Logger.log("Update font to "+ fontFileName);
        if (selectedSentence!=null) {
            if (selectedWord != null) {
                selectedWord.getWordStyle().setFontFileName(fontFileName);
                fitFontSize(selectedSentence);
                repositionWords();
                alignSentence(getSelectedSentence());
                workspace.getTheme().getSecondaryWordStyle().setFontFileName(fontFileName);
                selectedWord.setHasCustomWordStyle(true);
                invalidate();
            } else {
                for (Word w : selectedSentence.getWords()) {
                    if (!w.hasCustomWordStyle()) {
                        w.getWordStyle().setFontFileName(fontFileName);
                    }
                }

                fitFontSize(selectedSentence);
                repositionWords();
                alignSentence(getSelectedSentence());
                invalidate();
            }
        }
    }


    /**
     * When no word is cached, scans only the selected sentence's words and caches the first
     * interacting one.
     */
    public Word getSelectedWord() {
        Word result = null;
        if (selectedWord!=null){
            result = selectedWord;
        }else if (getSelectedSentence() != null){
            for (Word w : getSelectedSentence().getWords()){
                if (w.isInteracting()){
                    selectedWord = w;
                    result = selectedWord;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Follows the same pattern as setTextColor for the shadow color, including the update to the
     * secondary style.
     */
    public void setShadowColor(int color) {
        Logger.log("Update shadpwcolor to "+ color);
        if (selectedSentence!=null) {
            if (selectedWord != null) {
                selectedWord.getWordStyle().setShadowColor(color);
                workspace.getTheme().getSecondaryWordStyle().setShadowColor(color);
                getPaint(selectedWord.getWordStyle());
                invalidate();
            } else {
                for (Word w : selectedSentence.getWords()) {
                    w.getWordStyle().setShadowColor(color);
                    getPaint(w.getWordStyle());
                }
                invalidate();
            }
        }
    }

    /**
     * A null text drops the workspace and the sentence selection, which turns off drawing and
     * touch handling. Any other text needs a selected sentence: its words are rebuilt in the
     * primary style and its geometry is zeroed so layoutSentence falls back to default maxima. The
     * sequence that follows refits, realigns and recenters every sentence, not only this one, so
     * dragged sentences go back to their aligned positions.
     */
    public void setText(String text) {
        if (text==null){
            if (workspace !=null) {
                workspace = null;
                selectedSentence = null;
                invalidate();
            }
        }else{
            getSelectedSentence().setString(text, workspace.getTheme().getWordStyle());
            getSelectedSentence().setTop(0);
            getSelectedSentence().setBottom(0);
            getSelectedSentence().setRight(0);
            getSelectedSentence().setLeft(0);
            getSelectedSentence().setMaxHeight(0);
            getSelectedSentence().setMaxWidth(0);
            getSelectedSentence().setLineSpacing(0);
            getSelectedSentence().setHeight(0);
            getSelectedSentence().setWidth(0);

            processSentences();
            alignAll();
            centerAllSentences();
        }
    }

    /**
     * Uses the same cache-or-scan lookup as getSelectedSentence, over the workspace's stickers.
     */
    public Sticker getSelectedSticker() {
        Sticker result = null;
        if (selectedSticker!=null){
            result = selectedSticker;
        }else if (workspace.getStickers() != null){
            for (Sticker s : workspace.getStickers()){
                if (s.isInteracting()){
                    selectedSticker = s;
                    result = selectedSticker;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * onDraw uses this color to tint theme stickers for types 1 and 2, and 0 means no tint.
     */
    public void setThemeStickerColor(int color){
        if (workspace.getTheme().getStickers()!=null) {
            for (Sticker s : workspace.getTheme().getStickers()) {
                s.setColor(color);
            }
        }
        invalidate();
    }


    /**
     * Clears any sentence and sticker selection, then requests the image at half the screen size.
     * The new sticker is only handed to the listener; this method neither adds it to the list nor
     * redraws.
     */
    public void addSticker(String path) {
        if (workspace.getStickers()==null){
            workspace.setStickers(new ArrayList<Sticker>());
        }
        if (getSelectedSentence()!=null){
            getSelectedSentence().setInteracting(false);
            selectedSentence = null;
        }
        if (getSelectedSticker()!=null){
            getSelectedSticker().setInteracting(false);
            selectedSticker = null;
        }
        Sticker sticker = new Sticker(path);
        ImageLoader.getInstance(activity).requestUrl(path).size(Logger.getScreenSize(activity)/2).load(new NewStickerDownloadListener(this, sticker));
    }

    /**
     * Read by onDraw for types 1 and 2 only.
     */
    public void setThemeBackgroundColor(int color) {
        workspace.getTheme().setBackgroundColor(color);
        invalidate();
    }

    /**
     * False when there is no workspace.
     */
    public boolean isType2Theme() {
        return workspace != null && workspace.getTheme().getType() == 2;
    }

    /**
     * For type 0 the reload then reads the background from the fixed custom file.
     */
    public void useCustomBackground() {
        workspace.setCustomBackground(true);
        loadTheme(false);
    }

    /**
     * Clears the sentence, then the word, then the sticker, turning off each one's flag and field,
     * then redraws. It uses the getters, so an item selected only by its flag is found as well.
     */
    public void clearSelection(){
        if (getSelectedSentence()!= null){
            getSelectedSentence().setInteracting(false);
            selectedSentence = null;
        }
        if (getSelectedWord()!= null){
            getSelectedWord().setInteracting(false);
            selectedWord = null;
        }
        if (getSelectedSticker()!= null){
            getSelectedSticker().setInteracting(false);
            selectedSticker = null;
        }
        invalidate();
    }

    /**
     * Persists the current workspace through AppPreferences.
     */
    public void saveWorkspace(){
        AppPreferences.saveWorkspace(activity, workspace);
    }

    /**
     * Joins every sentence's full text with no separator, so Hi and There give HiThere. Returns an
     * empty string when there are no sentences, and needs a workspace.
     */
    public String getTextForShare(){
        String result = "";
        if (workspace.getSentences() !=null){
            for (Sentence s : workspace.getSentences()){
                result+= s.getFullText();
            }
        }
        return result;
    }

    /**
     * False after setText(null) or before any workspace has been set.
     */
    public boolean hasWorkspace() {
        return workspace != null;
    }
}
