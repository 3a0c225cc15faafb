/*
 * Builds a binding for the home screen layout rooted at a CoordinatorLayout. bind runs nineteen
 * lookups through c_2.f in a fixed order and null-checks and casts each result. On success it
 * builds a HomeBinding that holds fourteen of the found views plus the root; the other five must
 * exist but are not kept. The first null result ends the labeled block, and the method throws a
 * NullPointerException carrying that id's resource name. b() returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.c_2;
import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.mirotro.academy.R;

import a2.ViewBinding;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomeBinding implements ViewBinding {
  /**
   * Root view given to bind, cast to CoordinatorLayout only after all nineteen lookups succeed;
   * b() returns it.
   */
  public final CoordinatorLayout rootView;

  /**
   * The {@code cl_current_read} view.
   */
  public final CardView currentRead;

  /**
   * The {@code iv_close} view.
   */
  public final AppCompatImageView closeIcon;

  /**
   * The {@code iv_cover} view.
   */
  public final AppCompatImageView coverImage;

  /**
   * The {@code iv_welfare} view.
   */
  public final AppCompatImageView welfareIcon;

  /**
   * The {@code ll_search} view.
   */
  public final LinearLayoutCompat searchLayout;

  /**
   * The {@code main_status} view.
   */
  public final NewStatusLayout mainStatus;

  /**
   * The {@code tab_main} view.
   */
  public final MagicIndicator tabMain;

  /**
   * The {@code tv_book_title} view.
   */
  public final TextView bookTitle;

  /**
   * The {@code tv_continue_read} view.
   */
  public final TextView continueRead;

  /**
   * The {@code tv_nvsheng} view.
   */
  public final AppCompatTextView nvsheng;

  /**
   * The {@code tv_nvsheng_img} view.
   */
  public final AppCompatImageView nvshengImg;

  /**
   * The {@code tv_read_progress} view.
   */
  public final TextView readProgress;

  /**
   * The {@code tv_search} view.
   */
  public final AppCompatTextView search;

  /**
   * The {@code vp_main} view.
   */
  public final ViewPager2 mainPager;

  /**
   * Takes the fourteen child views in the order bind passes them and stores each as is. It does no
   * lookups or null checks, so a caller other than bind must supply views that are already
   * resolved.
   */
  public HomeBinding(CoordinatorLayout rootView, CardView currentRead,
      AppCompatImageView closeIcon, AppCompatImageView coverImage,
      AppCompatImageView welfareIcon, LinearLayoutCompat searchLayout,
      NewStatusLayout mainStatus, MagicIndicator tabMain,
      TextView bookTitle, TextView continueRead,
      AppCompatTextView nvsheng, AppCompatImageView nvshengImg,
      TextView readProgress, AppCompatTextView search,
      ViewPager2 mainPager) {
    this.rootView = rootView;
    this.currentRead = currentRead;
    this.closeIcon = closeIcon;
    this.coverImage = coverImage;
    this.welfareIcon = welfareIcon;
    this.searchLayout = searchLayout;
    this.mainStatus = mainStatus;
    this.tabMain = tabMain;
    this.bookTitle = bookTitle;
    this.continueRead = continueRead;
    this.nvsheng = nvsheng;
    this.nvshengImg = nvshengImg;
    this.readProgress = readProgress;
    this.search = search;
    this.mainPager = mainPager;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and then looks it up, and a null result breaks straight to the throw
    // with id still set. Example: if bg_home_content and cl_current_read are found but
    // cl_current_read_guide is not, id equals R.id.cl_current_read_guide and no later id is tried.
    missingId: {
      id = R.id.bg_home_content;
      // bg_home_content is required even though the binding keeps no reference to it. The same
      // holds for cl_current_read_guide, ll_content, topPanel and welfare_icon.
      LinearLayoutCompat bgHomeContent = (LinearLayoutCompat) c_2.f(id, rootView);
      if (bgHomeContent == null) {
        break missingId;
      }

      id = R.id.cl_current_read;
      CardView currentRead = (CardView) c_2.f(id, rootView);
      if (currentRead == null) {
        break missingId;
      }

      id = R.id.cl_current_read_guide;
      // Because of the cast to Guideline, a non-null view of another class under this id throws a
      // ClassCastException before the null check is reached.
      Guideline clCurrentReadGuide = (Guideline) c_2.f(id, rootView);
      if (clCurrentReadGuide == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = (AppCompatImageView) c_2.f(id, rootView);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView coverImage = (AppCompatImageView) c_2.f(id, rootView);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_welfare;
      // iv_welfare becomes the welfareIcon field. welfare_icon, checked last, is a separate id
      // that must also be present.
      AppCompatImageView welfareIcon = (AppCompatImageView) c_2.f(id, rootView);
      if (welfareIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = (LinearLayoutCompat) c_2.f(id, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayoutCompat searchLayout = (LinearLayoutCompat) c_2.f(id, rootView);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.main_status;
      NewStatusLayout mainStatus = (NewStatusLayout) c_2.f(id, rootView);
      if (mainStatus == null) {
        break missingId;
      }

      id = R.id.tab_main;
      MagicIndicator tabMain = (MagicIndicator) c_2.f(id, rootView);
      if (tabMain == null) {
        break missingId;
      }

      // This id comes from the com.appsflyer R class, not R.id. The lookup finds the view only
      // if it carries that same id value, and the view must be an AppBarLayout.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) c_2.f(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      TextView bookTitle = (TextView) c_2.f(id, rootView);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.tv_continue_read;
      TextView continueRead = (TextView) c_2.f(id, rootView);
      if (continueRead == null) {
        break missingId;
      }

      id = R.id.tv_nvsheng;
      AppCompatTextView nvsheng = (AppCompatTextView) c_2.f(id, rootView);
      if (nvsheng == null) {
        break missingId;
      }

      id = R.id.tv_nvsheng_img;
      AppCompatImageView nvshengImg = (AppCompatImageView) c_2.f(id, rootView);
      if (nvshengImg == null) {
        break missingId;
      }

      id = R.id.tv_read_progress;
      TextView readProgress = (TextView) c_2.f(id, rootView);
      if (readProgress == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView search = (AppCompatTextView) c_2.f(id, rootView);
      if (search == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager2 mainPager = (ViewPager2) c_2.f(id, rootView);
      if (mainPager == null) {
        break missingId;
      }

      // This is the final lookup, so a missing welfare_icon is reported only after all eighteen
      // earlier ids have been found.
      id = R.id.welfare_icon;
      AppCompatImageView welfareIcon2 = (AppCompatImageView) c_2.f(id, rootView);
      if (welfareIcon2 == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which is the lookup order with the
      // unstored views skipped. Several parameters share a type, such as the four
      // AppCompatImageView ones, so swapping two of them would still compile.
      return new HomeBinding((CoordinatorLayout) rootView, currentRead, closeIcon, coverImage,
          welfareIcon, searchLayout, mainStatus, tabMain, bookTitle, continueRead, nvsheng,
          nvshengImg, readProgress, search, mainPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name. If vp_main is absent,
    // for example, the message ends with a name ending in id/vp_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
