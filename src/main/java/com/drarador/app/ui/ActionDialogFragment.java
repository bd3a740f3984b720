package com.drarador.app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Base for dialogs that report user actions to the host activity. The listener is held only from
 * a(Context) until d().
 */
public class ActionDialogFragment extends android.support.v4.app.r {

  /* Listener implemented by the host activity */
  OnFragmentAction actionListener;

  @Override
  public void a(Context context) {
    super.a(context);
    //Check for the listener
    Activity activity = null;
    if (context instanceof Activity) {
      activity = (Activity) context;
    }
    // A host that does not implement OnFragmentAction fails here with a message naming it.
    try {
      actionListener = (OnFragmentAction) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement OnFragmentAction");
    }
  }

  @Override
  public void a(Bundle savedInstanceState) {
    super.a(savedInstanceState);
  }

  @Override
  public void d() {
    super.d();
    actionListener = null;
  }
}
