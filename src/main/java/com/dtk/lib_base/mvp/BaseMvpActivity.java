/*
 * Base for screens split into a view and a presenter. Subclasses supply the layout, the presenter
 * and the view setup. The presenter reaches the screen through attachView until onDestroy detaches
 * it.
 */
package com.dtk.lib_base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Sets the layout, binds the views, attaches the presenter, then calls initViews. The presenter and
 * the disposables added here are let go on destroy.
 */
public abstract class BaseMvpActivity extends AppCompatActivity {
    protected Context context;
    private BasePresenter presenter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract BasePresenter createPresenter();

    protected abstract void initViews();

    protected abstract int getLayoutRes();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutRes());
        // Views are bound after setContentView, since binding looks them up in the layout just
        // set. initViews runs last so that it can use both the bound views and the presenter.
        ButterKnife.bind(this);
        presenter = createPresenter();
        presenter.attachView(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending results before the presenter loses its view.
        disposables.dispose();
        presenter.detachView();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    public Context getContext() {
        return this;
    }

    public void showError(Throwable e) {
        Log.w(getClass().getSimpleName(), e);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
