// Stand-in for the support library's DialogFragment: the shrunk members hand on to android.app.DialogFragment.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class r extends android.app.DialogFragment {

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

    public void a(int style, int theme) {
        setStyle(style, theme);
    }

    public void b(boolean cancelable) {
        setCancelable(cancelable);
    }

    public Dialog b() {
        return getDialog();
    }

    public void a() {
        dismiss();
    }

    public void a(FragmentManager manager, String tag) {
        show(manager.manager, tag);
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
