/*
 * Presenter for the web screen, typed to WebViewInterFace views, with no members of its own.
 */
package com.mirotro.academy.ui.web;

import com.mirotro.academy.ui.base.BasePresenter;

public class WebPresenter extends BasePresenter<WebViewInterFace> {}
