/*
 * Keeps one view reference between attachView and detachView. Callers must check getView for null
 * before using it, as InvitePresenter does.
 */
package com.dtk.lib_base.mvp;

/**
 * Holds the view while it is attached; a result that arrives after detachView has no view left.
 */
public class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
