/*
 * Loads the user's message list and a contact list off the main thread and hands each result to
 * the bound view. Each public method builds an Observable whose body runs a blocking lookup on the
 * RxJava io scheduler and whose result is delivered on the Android main thread. The subscription
 * is registered through addSubscribe, inherited from BasePresenter. On success the list goes to
 * the matching MsgView setter; on failure the stack trace is printed and the view is not called.
 */
package com.brarofen.wukonghf.activity.msg.presenter;

import android.content.Context;

import com.brarofen.wukonghf.activity.msg.view.MsgView;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.bean.Contact;
import com.brarofen.wukonghf.bean.MessageBean;
import com.brarofen.wukonghf.utils.DBUtil;
import com.brarofen.wukonghf.utils.manager.MsgManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MsgPresenter extends BasePresenter<MsgView> {

    public MsgPresenter(MsgView baseView) {
        super(baseView);
    }

    /**
     * id, count and isCall are passed unchanged to DBUtil.listContact; if that lookup fails, only
     * the stack trace is printed and setAllContact is never called.
     */
    public void getAllContact(long id, String count, int isCall) {
        addSubscribe(getAllContactObservable(id, count, isCall)
                .subscribe(contacts -> {
                    baseView.setAllContact(contacts);
                }, Throwable::printStackTrace));
    }

    /**
     * On an error the stack trace is printed and setAllMsgList is never called.
     */
    public void getAllMsgList(final Context context) {
        addSubscribe(getAllMsgListObservable(context)
                .subscribe(list -> {
                    baseView.setAllMsgList(list);
                }, Throwable::printStackTrace));
    }

    /**
     * Observable.create runs its body only once something subscribes, so getUserMessage executes
     * on an io thread, and observeOn moves the setAllMsgList callback back to the main thread.
     */
    private Observable<List<MessageBean>> getAllMsgListObservable(final Context context) {
        return Observable.create(new ObservableOnSubscribe<List<MessageBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MessageBean>> emitter) {
                emitter.onNext(MsgManager.getInstance(context).getUserMessage());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Exceptions thrown inside the create body, including any from DBUtil.listContact, are routed
     * by RxJava to the error consumer, which prints them.
     */
    private Observable<List<Contact>> getAllContactObservable(final long id, final String count, final int isCall) {
        return Observable.create(new ObservableOnSubscribe<List<Contact>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Contact>> emitter) throws Exception {
                emitter.onNext(DBUtil.listContact(id, count, isCall));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
