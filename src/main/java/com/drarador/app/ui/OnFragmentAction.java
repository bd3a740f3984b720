/*
 * Callback the host activity implements to receive a fragment's tag together with an action
 * Bundle.
 */
package com.drarador.app.ui;

import android.os.Bundle;

public interface OnFragmentAction {
  void onAction(String fragmentTag, Bundle args);
}
