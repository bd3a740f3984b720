/*
 * Shows a style editor for a word or a sentence with three tabs: fonts, text colors and shadow
 * colors. onCreateView reads the "word" and "sentence" arguments and builds each tab, and
 * StyleTabChangeListener switches which tab's layout is visible. Taps and picker changes become
 * action bundles through listener classes that read this fragment's package-private fields.
 * setWord and setSentence refresh the shown selection later, so they need onCreateView to have run
 * first. The font list mixes fonts with ad views, which are sized and then loaded one at a time
 * through AdSizingRunnable, loadAd and FontAdListener.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.drarador.app.R;
import com.drarador.app.adapter.ColorAdapter;
import com.drarador.app.adapter.FontAdapter;
import com.drarador.app.objects.FontFile;
import com.drarador.app.objects.Sentence;
import com.drarador.app.objects.Word;
import com.drarador.app.util.ColorPalette;
import com.drarador.app.util.DebugFlags;
import com.drarador.app.util.Logger;

import java.util.ArrayList;

public class FontStyleFragment extends ActionFragment {

    /**
     * Both come from the arguments. When both are set, word wins for the preview text, the initial
     * colors and the shadows.
     */
    private Word word;
    private Sentence sentence;
    /**
     * A scratch index shared by all three tabs and by setWord. It keeps its old value when no
     * match is found, so a later scroll can go to a position left over from another tab.
     */
    private int selectedIndex;

    LinearLayout fontsLayout;
    private RecyclerView fontsRecycler;
    FontAdapter fontAdapter;
    /**
     * Holds the font entries and the NativeExpressAdView slots in one list. The adapter,
     * AdSizingRunnable and loadAd all index into this same list.
     */
    ArrayList<Object> fontItems;

    LinearLayout colorsLayout;
    private RecyclerView colorsRecycler;
    ColorAdapter colorAdapter;
    ColorPickerView colorPicker;
    private RecyclerView shadowsRecycler;

    LinearLayout shadowsLayout;
    ColorAdapter shadowsAdapter;
    ColorPickerView shadowColorPicker;

    /**
     * Either object may be null; onCreateView reads both back and falls back in order from word to
     * sentence.
     */
    public static FontStyleFragment newInstance(Sentence sen, Word word) {
        FontStyleFragment fragment = new FontStyleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("sentence", sen);
        bundle.putParcelable("word", word);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The runnable is posted to the recycler's message queue, so it runs after onCreateView
     * returns. With DebugFlags.enabled, no sizing runs and no ad loading is started from here.
     */
    private void postAdSizing() {
        if (!DebugFlags.enabled) {
            this.fontsRecycler.post(new AdSizingRunnable(this));
        }
    }

    private void initFonts(View fragView) {
        this.fontsLayout = (LinearLayout) fragView.findViewById(R.id.layFont);
        this.fontsRecycler = (RecyclerView) fragView.findViewById(R.id.recyclerFonts);

        this.fontsRecycler.setHasFixedSize(true);

        // use a linear layout manager
        this.fontsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.fontItems = new ArrayList();
        this.fontItems.addAll(FontFile.getFonts());
        // an ad slot every 10 items, starting at position 4
        for (int i = 4; i <= this.fontItems.size(); i += 10) {
            // Positions are counted in the growing list. With 20 fonts, slots go in at 4 (size 21)
            // and at 14 (size 22); 24 then exceeds the size and the loop stops.
            this.fontItems.add(i, new NativeExpressAdView(getActivity()));
        }
        // This must come after the inserts, because the runnable casts exactly these positions.
        postAdSizing();
        // The preview text falls back from the word's text, to the sentence's full text, to the
        // select_text string.
        this.fontAdapter = new FontAdapter(getActivity(), this.fontItems, this.word != null ? this.word.getText() : this.sentence != null ? this.sentence.getFullText() : getString(R.string.select_text));
        this.fontAdapter.setListener(new FontSelectListener(this));

        this.fontsRecycler.setAdapter(this.fontAdapter);
    }

    private void initColors(View fragView) {
        int i;
        this.colorsLayout = (LinearLayout) fragView.findViewById(R.id.layColors);
        this.colorsRecycler = (RecyclerView) fragView.findViewById(R.id.rvColors);
        this.colorsRecycler.setHasFixedSize(true);
        this.colorsRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        this.colorAdapter = new ColorAdapter(getActivity(), ColorPalette.defaultPalette());
        this.colorsRecycler.setAdapter(this.colorAdapter);
        this.colorAdapter.setListener(new ColorSelectListener(this));
        this.colorPicker = (ColorPickerView) fragView.findViewById(R.id.colorPickerColors);
        // Every swatch matching the word's color is marked, and the last match sets selectedIndex.
        // With no match, nothing is marked and the scroll uses the old selectedIndex.
        if (this.word != null) {
            this.colorPicker.setColor(this.word.getWordStyle().getColor());
            for (i = 0; i < this.colorAdapter.getColors().size(); i++) {
                if (this.colorAdapter.getColors().get(i).getColor() == this.word.getWordStyle().getColor()) {
                    this.colorAdapter.getColors().get(i).setSelected(true);
                    this.selectedIndex = i;
                }
            }
            this.colorsRecycler.scrollToPosition(this.selectedIndex);
        } else if (this.sentence != null) {
            // A sentence is shown with its first word's style, so the sentence needs at least one
            // word.
            this.colorPicker.setColor(this.sentence.getWords().get(0).getWordStyle().getColor());
            for (i = 0; i < this.colorAdapter.getColors().size(); i++) {
                if (this.colorAdapter.getColors().get(i).getColor() == this.sentence.getWords().get(0).getWordStyle().getColor()) {
                    this.colorAdapter.getColors().get(i).setSelected(true);
                    this.selectedIndex = i;
                }
            }
            this.colorsRecycler.scrollToPosition(this.selectedIndex);
        }
        this.colorPicker.setOnColorChangedListener(new ColorPickerListener(this));
    }

    /**
     * Starts one ad load. An index at or past the end of the list, or one holding a non-ad item,
     * ends the chain. FontAdListener calls this again with index + 10 once the ad loads or fails.
     */
    void loadAd(int index) {
        if (index < this.fontItems.size()) {
            if (this.fontItems.get(index) instanceof NativeExpressAdView) {
                NativeExpressAdView adView = (NativeExpressAdView) this.fontItems.get(index);
                adView.setAdListener(new FontAdListener(FontStyleFragment.this, index));
                // With DebugFlags.enabled, the request names test devices.
                if (DebugFlags.enabled) {
                    adView.loadAd(new AdRequest.Builder().addTestDevice("8407A5FE77F41C36708F7B9AC5ABCF19").addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());
                } else {
                    adView.loadAd(new AdRequest.Builder().build());
                }
            }
        }
    }

    /**
     * Builds the shadow tab the same way initColors builds the color tab, using the shadow color
     * and listeners that report action 9.
     */
    private void initShadows(View fragView) {
        int i;
        this.shadowsLayout = (LinearLayout) fragView.findViewById(R.id.layShadows);
        this.shadowsRecycler = (RecyclerView) fragView.findViewById(R.id.rvShadows);
        this.shadowsRecycler.setHasFixedSize(true);
        this.shadowsRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        this.shadowsAdapter = new ColorAdapter(getActivity(), ColorPalette.defaultPalette());
        this.shadowsRecycler.setAdapter(this.shadowsAdapter);
        this.shadowsAdapter.setListener(new ShadowColorSelectListener(this));
        this.shadowColorPicker = (ColorPickerView) fragView.findViewById(R.id.colorPickerShadows);
        if (this.word != null) {
            this.shadowColorPicker.setColor(this.word.getWordStyle().getShadowColor());
            for (i = 0; i < this.shadowsAdapter.getColors().size(); i++) {
                if (this.shadowsAdapter.getColors().get(i).getColor() == this.word.getWordStyle().getShadowColor()) {
                    this.shadowsAdapter.getColors().get(i).setSelected(true);
                    this.selectedIndex = i;
                }
            }
            this.shadowsRecycler.scrollToPosition(this.selectedIndex);
        } else if (this.sentence != null) {
            this.shadowColorPicker.setColor(this.sentence.getWords().get(0).getWordStyle().getShadowColor());
            for (i = 0; i < this.shadowsAdapter.getColors().size(); i++) {
                if (this.shadowsAdapter.getColors().get(i).getColor() == this.sentence.getWords().get(0).getWordStyle().getShadowColor()) {
                    this.shadowsAdapter.getColors().get(i).setSelected(true);
                    this.selectedIndex = i;
                }
            }
            this.shadowsRecycler.getLayoutManager().smoothScrollToPosition(this.shadowsRecycler, null, this.selectedIndex);
        }
        this.shadowColorPicker.setOnColorChangedListener(new ShadowPickerListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_text, container, false);
        // These are read before the init methods, which use them to pick the preview text and the
        // initial colors.
        this.word = getArguments().getParcelable("word");
        this.sentence = getArguments().getParcelable("sentence");

        RadioGroup radGroup = (RadioGroup) rootView.findViewById(R.id.radGroup);
        radGroup.setOnCheckedChangeListener(new StyleTabChangeListener(this));

        // Each init fills fields that setWord, setSentence and the listener classes use, so none
        // of those may run before this point.
        initFonts(rootView);
        initColors(rootView);
        initShadows(rootView);
        return rootView;
    }

    /**
     * Changes only the font preview text; a null sentence falls back to the select_text string.
     * fontAdapter must already exist.
     */
    public void setSentence(Sentence sen) {
        this.sentence = sen;
        if (this.sentence != null) {
            this.fontAdapter.setPreviewText(this.sentence.getFullText());
        } else {
            this.fontAdapter.setPreviewText(getString(R.string.select_text));
        }
    }

    /**
     * Refreshes all three tabs for w. Fonts match by file name, ignoring case; colors and shadows
     * match by exact int value; each takes the first match only. w must not be null.
     */
    public void setWord(Word w) {
        int i;
        Logger.log("Update " + w.getText());
        this.word = w;
        // Clearing first leaves at most one font selected after the match below.
        for (i = 0; i < this.fontAdapter.getItems().size(); i++) {
            if (this.fontAdapter.getFont(i) != null) {
                if (this.fontAdapter.getFont(i).isSelected()) {
                    this.fontAdapter.getFont(i).setSelected(false);
                    this.fontAdapter.notifyItemChanged(i);
                }
            }
        }
        this.fontAdapter.setPreviewText(this.word.getText());
        for (i = 0; i < this.fontAdapter.getItems().size(); i++) {
            if (this.fontAdapter.getFont(i) != null && this.fontAdapter.getFont(i).getFileName().equalsIgnoreCase(this.word.getWordStyle().getFontFileName())) {
                this.fontAdapter.getFont(i).setSelected(true);
                this.fontAdapter.notifyItemChanged(i);
                this.selectedIndex = i;
                break;
            }
        }
        // If no font matched, this scrolls to whatever selectedIndex held before.
        this.fontsRecycler.scrollToPosition(this.selectedIndex);
        this.colorPicker.setColor(this.word.getWordStyle().getColor());
        for (i = 0; i < this.colorAdapter.getColors().size(); i++) {
            if (this.colorAdapter.getColor(i).isSelected()) {
                this.colorAdapter.getColor(i).setSelected(false);
                this.colorAdapter.notifyItemChanged(i);
            }
        }
        for (i = 0; i < this.colorAdapter.getColors().size(); i++) {
            if (this.colorAdapter.getColors().get(i).getColor() == this.word.getWordStyle().getColor()) {
                this.colorAdapter.getColors().get(i).setSelected(true);
                this.colorAdapter.notifyItemChanged(i);
                this.selectedIndex = i;
                break;
            }
        }
        this.colorsRecycler.scrollToPosition(this.selectedIndex);
        this.shadowColorPicker.setColor(this.word.getWordStyle().getShadowColor());
        for (i = 0; i < this.shadowsAdapter.getColors().size(); i++) {
            if (this.shadowsAdapter.getColor(i).isSelected()) {
                this.shadowsAdapter.getColor(i).setSelected(false);
                this.shadowsAdapter.notifyItemChanged(i);
            }
        }
        for (i = 0; i < this.shadowsAdapter.getColors().size(); i++) {
            if (this.shadowsAdapter.getColors().get(i).getColor() == this.word.getWordStyle().getShadowColor()) {
                this.shadowsAdapter.getColors().get(i).setSelected(true);
                this.shadowsAdapter.notifyItemChanged(i);
                this.selectedIndex = i;
                break;
            }
        }
        this.shadowsRecycler.scrollToPosition(this.selectedIndex);
    }
}
