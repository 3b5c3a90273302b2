package com.brarofen.wukonghf.base.mvp;

import com.brarofen.wukonghf.api.ApiRetrofit;
import com.brarofen.wukonghf.api.ApiServer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 说明：Presenter基类
 */
public class BasePresenter<V extends BaseView> {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected V baseView;
    protected ApiServer apiServer = ApiRetrofit.getInstance().getApiService();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    public void detachView() {
        baseView = null;
        compositeDisposable.dispose();
    }

    /** Runs the call on the io scheduler and hands its results to the observer on the main thread. */
    public void addDisposable(Observable observable, DisposableObserver observer) {
        compositeDisposable.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void addSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /** Stops what runs now; later calls still work. */
    public void removeDisposable() {
        compositeDisposable.clear();
    }
}
