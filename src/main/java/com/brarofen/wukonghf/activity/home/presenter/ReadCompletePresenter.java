/*
 * Serves ReadCompletedActivity in three steps: listing the accounts, checking a tapped account
 * against the server, then recovering that account. MsgManager reads the accounts and recovers
 * them on the IO scheduler, and the results return on the main thread. getVip passes the tapped
 * account through to both of its callbacks, so the view can go on to recoverUserData with the same
 * object.
 */
package com.brarofen.wukonghf.activity.home.presenter;

import android.content.Context;

import com.brarofen.wukonghf.activity.home.view.ReadCompleteView;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.base.mvp.BaseObserver;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.bean.User;
import com.brarofen.wukonghf.utils.manager.MsgManager;
import com.iyongzhuo.amr.MMUserInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Reads the accounts of the unpacked backup and recovers the one picked, off the main thread.
 */
public class ReadCompletePresenter extends BasePresenter<ReadCompleteView> {

    public ReadCompletePresenter(ReadCompleteView baseView) {
        super(baseView);
    }

    public void getUserInfoList(final Context context) {
        // Any failure while reading becomes an empty list, so the view shows no accounts rather
        // than an error. A null list from MsgManager also ends here, because fromCallable turns a
        // null result into an error.
        addSubscribe(Observable.fromCallable(() -> MsgManager.getInstance(context).getUserInfoList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> baseView.setUserInfoList(list),
                        e -> baseView.setUserInfoList(new ArrayList<>())));
    }

    /**
     * Asks the server whether the device bought WeChat recovery (feature 1). Success reaches
     * setVipSuccess; a refusal ("未开通会员") reaches onErrorCode and then setVipError, as does
     * any other error, each with the account asked for.
     */
    public void getVip(String phoneModel, String phoneId, final MMUserInfo info) {
        addDisposable(apiServer.getVip(1, phoneModel, phoneId), new BaseObserver<BaseModel<Object>>(baseView) {
            @Override
            public void onNext(BaseModel<Object> model) {
                super.onNext(model);
                // After the base handling, a non-null code other than CODE is sent to onError with
                // the server's message. A null code is left to the base observer.
                if (model.getCode() != null && !CODE.equals(model.getCode())) {
                    onError(model.getMsg());
                }
            }

            @Override
            public void onSuccess(BaseModel<Object> o) {
                baseView.setVipSuccess(o.getMsg(), info);
            }

            @Override
            public void onError(String msg) {
                baseView.setVipError(msg, info);
            }
        });
    }

    /** setSuccess gets the account as a User and its uin, which names its folder (md5("mm" + uin)). */
    public void recoverUserData(final Context context, final MMUserInfo info) {
        // Shown before the work starts; both result paths below call hideLoading.
        baseView.showLoading();
        addSubscribe(Observable.<MMUserInfo>create(emitter -> {
            MMUserInfo recovered = MsgManager.getInstance(context).recoverUserData(info);
            // RxJava 2 does not allow emitting null, so a failed recovery becomes an error whose
            // message reaches showError.
            if (recovered == null) {
                emitter.onError(new IllegalStateException("读取账号数据失败"));
            } else {
                emitter.onNext(recovered);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recovered -> {
                    baseView.hideLoading();
                    // The uid comes from the account that was passed in, while nickname, avatar
                    // and wxid come from the recovered copy. The backup folder is whatever
                    // BaseContent.backupFile points at when this runs.
                    User user = User.builder()
                            .setUid(String.valueOf(info.getUin()))
                            .setNickName(recovered.getNickName())
                            .setAvatar(recovered.getHeadImg())
                            .setBackupFolder(BaseContent.backupFile)
                            .build();
                    user.setWxid(recovered.getUserName());
                    baseView.setSuccess(user, info.getUin());
                }, e -> {
                    baseView.hideLoading();
                    baseView.showError(e.getMessage());
                }));
    }
}
