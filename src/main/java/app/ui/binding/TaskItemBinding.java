/*
 * Binds a task row whose LinearLayout root holds a title text. bind looks up that one child and
 * throws a NullPointerException naming its resource if it is absent; otherwise it returns the
 * binding, whose b() is the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class TaskItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView taskTitle;

  public TaskItemBinding(@NonNull LinearLayout root, @NonNull TextView taskTitle) {
    this.root = root;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public final View b() {
    return root;
  }

  @NonNull
  public static TaskItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With a single lookup, the only id that can reach the error message is task_title.
    missingId: {
      id = R.id.task_title;
      TextView taskTitle = (TextView) c_2.f(R.id.task_title, rootView);
      if (taskTitle == null) {
        break missingId;
      }

      // This line throws ClassCastException if the root is not a LinearLayout.
      return new TaskItemBinding((LinearLayout) rootView, taskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
