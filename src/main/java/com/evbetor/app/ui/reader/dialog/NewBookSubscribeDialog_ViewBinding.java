/*
 * Looks up the subscribe button by id in the given root view, requesting it as a Button, and then
 * requires the target dialog to be non-null.
 */
package com.evbetor.app.ui.reader.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.mirotro.academy.R;

import java.util.Objects;

import binding.ViewBinder;

public class NewBookSubscribeDialog_ViewBinding implements Unbinder {
  public NewBookSubscribeDialog_ViewBinding(NewBookSubscribeDialog target) {
    throw null;
  }

  public NewBookSubscribeDialog_ViewBinding(NewBookSubscribeDialog target, View source) {
    Button button = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.subscribe, "field 'mButton'"),
      R.id.subscribe, "field 'mButton'", Button.class);
    Objects.requireNonNull(target);
    throw null;
  }

    @Override
    public void unbind() {
    }
}
