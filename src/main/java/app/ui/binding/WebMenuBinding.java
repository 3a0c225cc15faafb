/*
 * Builds a binding for a web menu panel rooted at a ConstraintLayout. bind looks up fifteen ids in
 * a fixed order, null-checks and casts each result, and builds the binding from thirteen of them
 * plus the root; icon and title must exist but are not kept. The first null result breaks out of
 * the labeled block, and the method throws a NullPointerException naming that id. b() returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class WebMenuBinding implements ViewBinding {
  /**
   * Root cast to ConstraintLayout only after all fifteen lookups succeed; b() returns it.
   */
  public final ConstraintLayout rootView;

  /**
   * The {@code back} view.
   */
  public final ConstraintLayout backLayout;

  /**
   * The {@code back_top_bg} view.
   */
  public final View backTopBg;

  /**
   * The {@code close} view.
   */
  public final AppCompatImageView closeIcon;

  /**
   * The {@code external_menu_list} view.
   */
  public final RecyclerView externalMenuList;

  /**
   * The {@code external_view} view.
   */
  public final FrameLayout externalView;

  /**
   * The {@code forward} view.
   */
  public final ConstraintLayout forwardLayout;

  /**
   * The {@code forward_top_bg} view.
   */
  public final View forwardTopBg;

  /**
   * The {@code refresh} view.
   */
  public final ConstraintLayout refreshLayout;

  /**
   * The {@code refresh_top_bg} view.
   */
  public final View refreshTopBg;

  /**
   * The {@code report} view.
   */
  public final ConstraintLayout reportLayout;

  /**
   * The {@code report_top_bg} view.
   */
  public final View reportTopBg;

  /**
   * The {@code second_line} view.
   */
  public final View secondLine;

  /**
   * The {@code web_menu_title} view.
   */
  public final TextView webMenuTitle;

  /**
   * Takes the thirteen child views in lookup order, without icon and title, and stores them
   * without any checks.
   */
  public WebMenuBinding(ConstraintLayout rootView, ConstraintLayout backLayout,
      View backTopBg, AppCompatImageView closeIcon,
      RecyclerView externalMenuList, FrameLayout externalView,
      ConstraintLayout forwardLayout, View forwardTopBg,
      ConstraintLayout refreshLayout, View refreshTopBg,
      ConstraintLayout reportLayout, View reportTopBg, View secondLine,
      TextView webMenuTitle) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.backTopBg = backTopBg;
    this.closeIcon = closeIcon;
    this.externalMenuList = externalMenuList;
    this.externalView = externalView;
    this.forwardLayout = forwardLayout;
    this.forwardTopBg = forwardTopBg;
    this.refreshLayout = refreshLayout;
    this.refreshTopBg = refreshTopBg;
    this.reportLayout = reportLayout;
    this.reportTopBg = reportTopBg;
    this.secondLine = secondLine;
    this.webMenuTitle = webMenuTitle;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static WebMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the throw below names the step that broke. If back and
    // back_top_bg are found but close is absent, the message names close and the twelve later ids
    // are not tried.
    missingId: {
      id = R.id.back;
      ConstraintLayout backLayout = (ConstraintLayout) c_2.f(id, rootView);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.back_top_bg;
      // The back_top_bg, forward_top_bg, refresh_top_bg, report_top_bg and second_line lookups
      // keep their result as a plain View, so only presence is checked, not type.
      View backTopBg = c_2.f(id, rootView);
      if (backTopBg == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView closeIcon = (AppCompatImageView) c_2.f(id, rootView);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.external_menu_list;
      RecyclerView externalMenuList = (RecyclerView) c_2.f(id, rootView);
      if (externalMenuList == null) {
        break missingId;
      }

      id = R.id.external_view;
      FrameLayout externalView = (FrameLayout) c_2.f(id, rootView);
      if (externalView == null) {
        break missingId;
      }

      id = R.id.forward;
      ConstraintLayout forwardLayout = (ConstraintLayout) c_2.f(id, rootView);
      if (forwardLayout == null) {
        break missingId;
      }

      id = R.id.forward_top_bg;
      View forwardTopBg = c_2.f(id, rootView);
      if (forwardTopBg == null) {
        break missingId;
      }

      // icon and title take their ids from the com.appsflyer R class. The view found for each must
      // still be non-null and match its cast: AppCompatImageView for icon and TextView for title.
      id = com.appsflyer.R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) c_2.f(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.refresh;
      ConstraintLayout refreshLayout = (ConstraintLayout) c_2.f(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refresh_top_bg;
      View refreshTopBg = c_2.f(id, rootView);
      if (refreshTopBg == null) {
        break missingId;
      }

      id = R.id.report;
      ConstraintLayout reportLayout = (ConstraintLayout) c_2.f(id, rootView);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.report_top_bg;
      View reportTopBg = c_2.f(id, rootView);
      if (reportTopBg == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = c_2.f(id, rootView);
      if (secondLine == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      // title and web_menu_title are separate required lookups, and only web_menu_title becomes a
      // field.
      TextView title = (TextView) c_2.f(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_menu_title;
      TextView webMenuTitle = (TextView) c_2.f(id, rootView);
      if (webMenuTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor. Besides the root there are four
      // ConstraintLayout parameters and five View parameters of the same types, so a misordered
      // call still compiles.
      return new WebMenuBinding((ConstraintLayout) rootView, backLayout, backTopBg, closeIcon,
          externalMenuList, externalView, forwardLayout, forwardTopBg, refreshLayout, refreshTopBg,
          reportLayout, reportTopBg, secondLine, webMenuTitle);
    }
    // getResourceName gives the package:type/entry form of whichever id failed, including the ids
    // taken from the com.appsflyer R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
