/*
 * Binds ManagerActivity's app list, progress bar and sort image from a view tree, and sends clicks
 * on the sort and back buttons to the activity's sort() and back() methods through debouncing
 * listeners. The one-argument constructor searches the whole window through its decor view. Each
 * required lookup fails when its id is absent or the view has the wrong type. unbind undoes every
 * binding and listener, and may run only once per instance.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnenor.qwerty.com.R;

public class ManagerActivity_ViewBinding implements Unbinder {
  private ManagerActivity target;

  private View btnBackView;

  private View btnSortView;

  @UiThread
  public ManagerActivity_ViewBinding(ManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerActivity_ViewBinding(final ManagerActivity target, View source) {
    this.target = target;

    View view;
    target.rvApps = Utils.findRequiredViewAsType(source, R.id.rv_apps, "field 'rvApps'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pr_bar, "field 'progressBar'", ProgressBar.class);
    // One lookup serves both the imgSort field and the sort click, so the view is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.btn_sort, "field 'imgSort' and method 'sort'");
    target.imgSort = Utils.castView(view, R.id.btn_sort, "field 'imgSort'", ImageView.class);
    btnSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerActivity target = this.target;
    // A second call throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApps = null;
    target.progressBar = null;
    target.imgSort = null;

    btnSortView.setOnClickListener(null);
    btnSortView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
