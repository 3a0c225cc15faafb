/*
 * Holds the views of a comment report form rooted in a ConstraintLayout: a title, a close button,
 * a report action, and a radio group with four choice buttons. bind checks eight ids in order
 * through c_2.f and throws on the first null with that id's resource name; otherwise it builds the
 * binding. b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirotro.academy.R;

import a2.ViewBinding;

public final class CommentReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView reportButton;

  @NonNull
  public final AppCompatTextView reportTitle;

  @NonNull
  public final RadioButton reportType1;

  @NonNull
  public final RadioButton reportType2;

  @NonNull
  public final RadioButton reportType3;

  @NonNull
  public final RadioButton reportType4;

  @NonNull
  public final RadioGroup reportTypes;

  /**
   * Parameters run title, close, report, then the four choices and the group, which differs from
   * the field order above. Callers passing arguments positionally must follow this list, as bind
   * does.
   */
  public CommentReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView reportTitle, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatTextView reportButton, @NonNull RadioButton reportType1,
      @NonNull RadioButton reportType2, @NonNull RadioButton reportType3,
      @NonNull RadioButton reportType4, @NonNull RadioGroup reportTypes) {
    this.rootView = rootView;
    this.reportTitle = reportTitle;
    this.closeButton = closeButton;
    this.reportButton = reportButton;
    this.reportType1 = reportType1;
    this.reportType2 = reportType2;
    this.reportType3 = reportType3;
    this.reportType4 = reportType4;
    this.reportTypes = reportTypes;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static CommentReportBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check leaves this block with id still set to the failed lookup, which the
    // code after the block turns into the exception text.
    missingId: {
      id = R.id.book_report_title;
      // The title view comes from the book_report_title id and becomes reportTitle.
      AppCompatTextView bookReportTitle = (AppCompatTextView) com.bumptech.glide.c_2.f(R.id.book_report_title, rootView);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = (AppCompatImageButton) com.bumptech.glide.c_2.f(R.id.btn_close, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_report;
      AppCompatTextView btnReport = (AppCompatTextView) com.bumptech.glide.c_2.f(R.id.btn_report, rootView);
      if (btnReport == null) {
        break missingId;
      }

      // The four choice ids are checked 1 to 4, and each maps to the field with the same number,
      // so reportType1 holds comment_report_type1 and so on.
      id = R.id.comment_report_type1;
      RadioButton commentReportType1 = (RadioButton) com.bumptech.glide.c_2.f(R.id.comment_report_type1, rootView);
      if (commentReportType1 == null) {
        break missingId;
      }

      id = R.id.comment_report_type2;
      RadioButton commentReportType2 = (RadioButton) com.bumptech.glide.c_2.f(R.id.comment_report_type2, rootView);
      if (commentReportType2 == null) {
        break missingId;
      }

      id = R.id.comment_report_type3;
      RadioButton commentReportType3 = (RadioButton) com.bumptech.glide.c_2.f(R.id.comment_report_type3, rootView);
      if (commentReportType3 == null) {
        break missingId;
      }

      id = R.id.comment_report_type4;
      RadioButton commentReportType4 = (RadioButton) com.bumptech.glide.c_2.f(R.id.comment_report_type4, rootView);
      if (commentReportType4 == null) {
        break missingId;
      }

      id = R.id.rg_types;
      RadioGroup rgTypes = (RadioGroup) com.bumptech.glide.c_2.f(R.id.rg_types, rootView);
      if (rgTypes == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eight views are found. btnClose
      // fills closeButton, and btnReport fills reportButton.
      return new CommentReportBinding((ConstraintLayout) rootView, bookReportTitle, btnClose, btnReport, commentReportType1, commentReportType2, commentReportType3, commentReportType4, rgTypes);
    }
    // If rg_types alone is absent, the seven earlier checks pass and the message ends with
    // id/rg_types.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
