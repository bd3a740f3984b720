// Stand-in for the support library's Fragment: the shrunk members hand on to android.app.Fragment.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /** The host activity. */
    public Activity k() {
        return getActivity();
    }

    public Bundle j() {
        return getArguments();
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public String i() {
        return getTag();
    }

    public Resources l() {
        return getResources();
    }

    public String a(int resId) {
        return getString(resId);
    }

    public FragmentManager n() {
        return new FragmentManager(getFragmentManager());
    }

    // The framework callbacks call the shrunk ones, which subclasses override.

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        d();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public void a(Context context) {
    }

    public void a(Bundle savedInstanceState) {
    }

    public void d() {
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
