/*
 * Binds the activity's layout views to its fields and wires five of them to click methods. inject
 * looks up each id in source through the Finder, casts the view to the field's type and stores it
 * on target. For clickable views it also attaches a DebouncingOnClickListener that forwards to the
 * matching target method. reset nulls all fifteen fields that inject set.
 */
package com.ixmeza.ybg_app.views.product;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;

/**
 * The type parameter lets any FabricSelectActivity subtype be bound with the same field and method
 * set.
 */
public class FabricSelectActivity$$ViewInjector<T extends FabricSelectActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is not found in source, and the description string names
   * the field and method, so a missing view fails here with a readable message rather than later
   * with a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup feeds both the field and the click binding, so the listener goes on exactly
    // the view that is stored.
    view = finder.findRequiredView(source, R.id.fabric_my_back, "field 'fabricMyBack' and method 'fabricMyBackOnclick'");
    target.fabricMyBack = finder.castView(view, R.id.fabric_my_back, "field 'fabricMyBack'");
    // The debouncing listener ignores further clicks until the main thread has finished the
    // current one, so a quick double tap on back runs finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fabricMyBackOnclick(p0);
      }
    });
    // The search box gets no listener; its text is read only when the search button is clicked.
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.fs_font_search_ib, "field 'fsFontSearchIb' and method 'setFsFontSearchIb'");
    target.fsFontSearchIb = finder.castView(view, R.id.fs_font_search_ib, "field 'fsFontSearchIb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setFsFontSearchIb(p0);
      }
    });
    // This button returns from search results to the category pager.
    view = finder.findRequiredView(source, R.id.tv_fabric_select_all, "field 'tvFabricSelectAll' and method 'tvFabricSelectAllOnclick'");
    target.tvFabricSelectAll = finder.castView(view, R.id.tv_fabric_select_all, "field 'tvFabricSelectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvFabricSelectAllOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fabric_select_show_null, "field 'tvFabricSelectShowNull'");
    target.tvFabricSelectShowNull = finder.castView(view, R.id.tv_fabric_select_show_null, "field 'tvFabricSelectShowNull'");
    view = finder.findRequiredView(source, R.id.listviewSearch, "field 'listviewSearch'");
    target.listviewSearch = finder.castView(view, R.id.listviewSearch, "field 'listviewSearch'");
    view = finder.findRequiredView(source, R.id.fabric_search_ll, "field 'fabricSearchLl'");
    target.fabricSearchLl = finder.castView(view, R.id.fabric_search_ll, "field 'fabricSearchLl'");
    view = finder.findRequiredView(source, R.id.ll_fabric_select_top_choose, "field 'llFabricSelectTopChoose'");
    target.llFabricSelectTopChoose = finder.castView(view, R.id.ll_fabric_select_top_choose, "field 'llFabricSelectTopChoose'");
    view = finder.findRequiredView(source, R.id.fs_top_layout, "field 'fsTopLayout'");
    target.fsTopLayout = finder.castView(view, R.id.fs_top_layout, "field 'fsTopLayout'");
    // castView checks that the found view can be cast to the ViewPager field type before it is
    // assigned.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.fabric_select_activity_ll, "field 'fabricSelectActivityLl'");
    target.fabricSelectActivityLl = finder.castView(view, R.id.fabric_select_activity_ll, "field 'fabricSelectActivityLl'");
    view = finder.findRequiredView(source, R.id.txt_show_fabric, "field 'txtShowFabric' and method 'tvShowFabricOnclick'");
    target.txtShowFabric = finder.castView(view, R.id.txt_show_fabric, "field 'txtShowFabric'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvShowFabricOnclick(p0);
      }
    });
    // Submit is debounced like the other buttons, so a double tap sends one cache request rather
    // than two.
    view = finder.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'tvSubmit'");
    target.txtSubmit = finder.castView(view, R.id.txt_submit, "field 'txtSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvSubmit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fabric_select_bottom_ll, "field 'fabricSelectBottomLl'");
    target.fabricSelectBottomLl = finder.castView(view, R.id.fabric_select_bottom_ll, "field 'fabricSelectBottomLl'");
    // The field is a plain View, so the found view is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.fabric_select_line, "field 'fabric_select_line'");
    target.fabric_select_line = view;
  }

  /**
   * Clears exactly the fields inject set so the views can be released. The click listeners stay on
   * the views themselves.
   */
  @Override public void reset(T target) {
    target.fabricMyBack = null;
    target.editText = null;
    target.fsFontSearchIb = null;
    target.tvFabricSelectAll = null;
    target.tvFabricSelectShowNull = null;
    target.listviewSearch = null;
    target.fabricSearchLl = null;
    target.llFabricSelectTopChoose = null;
    target.fsTopLayout = null;
    target.viewPager = null;
    target.fabricSelectActivityLl = null;
    target.txtShowFabric = null;
    target.txtSubmit = null;
    target.fabricSelectBottomLl = null;
    target.fabric_select_line = null;
  }
}
