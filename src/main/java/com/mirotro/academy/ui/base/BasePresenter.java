package com.mirotro.academy.ui.base;

/** The base of the mirotro screens' presenters; V is the view a presenter serves. */
public class BasePresenter<V> {
}
