/*
 * Vertical list of all themes with native ad views inserted every ten rows, starting at index 3.
 * onCreateView fills the mixed list, posts AdLoadRunnable to size the ads and start loading, and
 * attaches a ThemeAdapter whose clicks go to ThemeItemClickListener. Ads load one after another:
 * loadAd starts the ad at a position, and that ad's ThemeAdListener asks for the next one ten rows
 * on. When DebugFlags.enabled is set, the ad views are still inserted but never loaded.
 */
package com.drarador.app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarador.app.R;
import com.drarador.app.adapter.ThemeAdapter;
import com.drarador.app.objects.Theme;
import com.drarador.app.util.DebugFlags;

import java.util.ArrayList;

public class ThemesFragment extends ActionFragment {

    RecyclerView recyclerView;
    ThemeAdapter themeAdapter;
    /**
     * Mixed list of Theme entries and NativeExpressAdView objects; the adapter shares it, and
     * AdLoadRunnable and loadAdAt read it.
     */
    ArrayList<Object> themes = null;

    //Defer the ad setup to the view's message queue
    private void scheduleAdLoad() {
        // Posting makes the sizing run later on the UI thread, after onCreateView has filled the
        // list.
        if (!DebugFlags.enabled) recyclerView.post(new AdLoadRunnable(this));
    }

    /**
     * Package-level entry point that lets AdLoadRunnable and ThemeAdListener start a load.
     */
    static void loadAd(ThemesFragment fragment, int pos) {
        fragment.loadAdAt(pos);
    }

    public ThemesFragment() {
        // Required empty public constructor
    }

    public static ThemesFragment newInstance(int startPadding) {
        ThemesFragment fragment = new ThemesFragment();
        Bundle args = new Bundle();
        args.putInt("left", startPadding);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadAdAt(int pos) {
        // The chain stops when pos passes the end of the list or lands on a row that is not an ad
        // view.
        if (pos < themes.size()) {
            if (themes.get(pos) instanceof com.google.android.gms.ads.NativeExpressAdView) {
                com.google.android.gms.ads.NativeExpressAdView adview =
                        (com.google.android.gms.ads.NativeExpressAdView)
                                themes.get(pos);
                adview.setAdListener(new ThemeAdListener(this, pos));
                adview.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_themes, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.VERTICAL,
                        false));

        //Populate the list with themes
        themes = new ArrayList<>();
        themes.addAll(Theme.getAllThemes());

        //Add ads in the list
        for (int i = 3; i <= themes.size(); i += 10) {
            // The loop bound grows with each insert. For 25 themes, ads go in at 3, 13 and 23, and
            // the loop ends at 33 when the list holds 28 items.
            themes.add(i,
                    new com.google.android.gms.ads.NativeExpressAdView(getActivity()));
        }

        scheduleAdLoad();

        themeAdapter = new ThemeAdapter(getActivity(), themes);
        recyclerView.setAdapter(themeAdapter);
        themeAdapter.setListener(new ThemeItemClickListener(this));
        return v;
    }
}
