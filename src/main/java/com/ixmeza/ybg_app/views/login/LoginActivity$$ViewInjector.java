/*
 * Binds the login screen's views to LoginActivity's fields and routes their clicks to its handler
 * methods. inject looks up each view by id through the Finder against the given source, casts it
 * to the field's type and stores it on the target. Where a handler exists, it then attaches a
 * click listener that forwards to that method. reset nulls the same eight fields afterwards, so
 * inject has to run before the activity touches any of them.
 */
package com.ixmeza.ybg_app.views.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.widget.editview.ClearEditText;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the description string names the
    // field and method for that failure message.
    view = finder.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'loginBack'");
    target.loginBack = (ImageView) finder.castView(view, R.id.login_back, "field 'loginBack'");
    // The debouncing listener forwards to the handler but collapses rapid repeated clicks, so one
    // tap triggers loginBack only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.loginBack(p0);
        }
      });
    // The two input fields get only a field binding and no click listener.
    view = finder.findRequiredView(source, R.id.ed_login_username, "field 'edLoginUsername'");
    target.edLoginUsername = (ClearEditText) finder.castView(view, R.id.ed_login_username, "field 'edLoginUsername'");
    view = finder.findRequiredView(source, R.id.ed_login_password, "field 'edLoginPassword'");
    target.edLoginPassword = (ClearEditText) finder.castView(view, R.id.ed_login_password, "field 'edLoginPassword'");
    // The submit button's click goes to loginBtnImg, which starts the network login.
    view = finder.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'loginBtnImg'");
    target.btnLoginSubmit = (Button) finder.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.loginBtnImg(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login_regist, "field 'tvLoginRegist' and method 'setLoginNoAccountGoregist'");
    target.tvLoginRegist = (TextView) finder.castView(view, R.id.tv_login_regist, "field 'tvLoginRegist'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setLoginNoAccountGoregist(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'setLoginForgetPwd'");
    target.tvForgetPassword = (TextView) finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setLoginForgetPwd(p0);
        }
      });
    // The WeChat and QQ rows are clickable layouts rather than buttons; each forwards to its own
    // third-party login handler.
    view = finder.findRequiredView(source, R.id.ll_login_weixin, "field 'llLoginWeixin' and method 'weixinLoginImg'");
    target.llLoginWeixin = (LinearLayout) finder.castView(view, R.id.ll_login_weixin, "field 'llLoginWeixin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.weixinLoginImg(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_login_qq, "field 'llLoginQq' and method 'qqLoginImg'");
    target.llLoginQq = (LinearLayout) finder.castView(view, R.id.ll_login_qq, "field 'llLoginQq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.qqLoginImg(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.loginBack = null;
    target.edLoginUsername = null;
    target.edLoginPassword = null;
    target.btnLoginSubmit = null;
    target.tvLoginRegist = null;
    target.tvForgetPassword = null;
    target.llLoginWeixin = null;
    target.llLoginQq = null;
  }
}
