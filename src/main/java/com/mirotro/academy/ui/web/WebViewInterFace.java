package com.mirotro.academy.ui.web;

/** The web screen as its presenter (WebPresenter) sees it. */
public interface WebViewInterFace {
}
