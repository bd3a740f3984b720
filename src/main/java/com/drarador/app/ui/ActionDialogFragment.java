package com.drarador.app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Base for dialogs that report user actions to the host activity. The listener is held only from
 * onAttach(Context) until onDetach().
 */
public class ActionDialogFragment extends android.support.v4.app.DialogFragment {

  /* Listener implemented by the host activity */
  OnFragmentAction actionListener;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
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
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    actionListener = null;
  }
}
