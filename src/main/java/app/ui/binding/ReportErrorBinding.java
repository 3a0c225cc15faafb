/*
 * Binds an error-report form rooted in a ConstraintLayout: a close image, a count text, an input
 * field, a submit text, a checkbox and a screenshot image. bind passes eight ids through c_2.f in
 * a fixed order and throws a NullPointerException naming the first one that yields null. The input
 * container and the title must also be present, but they are not stored. Only a fully checked set
 * of views reaches the constructor, and b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class ReportErrorBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView reportClose;
    public final TextView reportErrorCount;
    public final AppCompatEditText reportErrorInput;
    public final TextView submit;
    public final CheckBox webReportErrorCb;
    public final AppCompatImageView webReportScreenshot;

    /**
     * Parameters follow the field order. The two AppCompatImageView parameters and the two
     * TextView parameters can be swapped without a compile error, so bind's call must stay in step
     * with this signature.
     */
    public ReportErrorBinding(ConstraintLayout root, AppCompatImageView reportClose,
            TextView reportErrorCount, AppCompatEditText reportErrorInput, TextView submit,
            CheckBox webReportErrorCb, AppCompatImageView webReportScreenshot) {
        this.root = root;
        this.reportClose = reportClose;
        this.reportErrorCount = reportErrorCount;
        this.reportErrorInput = reportErrorInput;
        this.submit = submit;
        this.webReportErrorCb = webReportErrorCb;
        this.webReportScreenshot = webReportScreenshot;
    }

    @Override
    public final View b() {
        return root;
    }

    // Looks up each required child view; throws with the resource name of the first one missing.
    @NonNull
    public static ReportErrorBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a failed check it identifies the view that
        // was missing.
        int id;
        id = R.id.report_close;
        AppCompatImageView reportClose = (AppCompatImageView) c_2.f(R.id.report_close, rootView);
        if (reportClose != null) {
            id = R.id.report_error_edit_count;
            TextView reportErrorCount = (TextView) c_2.f(R.id.report_error_edit_count, rootView);
            if (reportErrorCount != null) {
                id = R.id.report_error_edit_input;
                AppCompatEditText reportErrorInput = (AppCompatEditText) c_2.f(R.id.report_error_edit_input, rootView);
                if (reportErrorInput != null) {
                    id = R.id.report_input;
                    // This container must be non-null for bind to succeed, but the constructor has
                    // no slot for it.
                    ConstraintLayout reportInput = (ConstraintLayout) c_2.f(R.id.report_input, rootView);
                    if (reportInput != null) {
                        id = R.id.submit;
                        TextView submit = (TextView) c_2.f(R.id.submit, rootView);
                        if (submit != null) {
                            // The id is resolved through another package's R class. If this layout
                            // lacks a view with that id, binding fails here and its name appears
                            // in the message.
                            id = com.appsflyer.R.id.title;
                            TextView title = (TextView) c_2.f(com.appsflyer.R.id.title, rootView);
                            if (title != null) {
                                id = R.id.web_report_error_cb;
                                CheckBox webReportErrorCb = (CheckBox) c_2.f(R.id.web_report_error_cb, rootView);
                                if (webReportErrorCb != null) {
                                    id = R.id.web_report_screenshot;
                                    AppCompatImageView webReportScreenshot = (AppCompatImageView) c_2.f(R.id.web_report_screenshot, rootView);
                                    if (webReportScreenshot != null) {
                                        return new ReportErrorBinding((ConstraintLayout) rootView, reportClose,
                                                reportErrorCount, reportErrorInput, submit,
                                                webReportErrorCb, webReportScreenshot);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout without the checkbox passes six checks, then stops with id equal
        // to R.id.web_report_error_cb. The screenshot lookup is never reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
