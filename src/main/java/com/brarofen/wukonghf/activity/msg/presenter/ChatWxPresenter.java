package com.brarofen.wukonghf.activity.msg.presenter;

import android.content.Context;
import android.media.MediaPlayer;

import com.brarofen.wukonghf.activity.msg.view.ChatWxView;
import com.brarofen.wukonghf.base.BusinessException;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.utils.manager.MsgManager;
import com.iyongzhuo.amr.MMTalkMessage;
import com.iyongzhuo.amr.MMUser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

/**
 * Reads one conversation off the main thread and plays its voice messages.
 */
public class ChatWxPresenter extends BasePresenter<ChatWxView> {

    private MediaPlayer mediaPlayer;

    public ChatWxPresenter(ChatWxView baseView) {
        super(baseView);
    }

    /**
     * All messages of the user, oldest first. A failed read (null from MsgManager) or any
     * exception answers setAllMessageError.
     */
    public void getAllMessage(final Context context, final MMUser user) {
        addSubscribe(Observable.fromCallable(() -> {
            List<MMTalkMessage> list = MsgManager.getInstance(context).getUserAllMessage(user);
            if (list == null) {
                throw new BusinessException("聊天记录读取失败");
            }
            return list;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> baseView.setAllMessage(list),
                        e -> baseView.setAllMessageError(e.getMessage())));
    }

    /**
     * Plays the file at path, stopping any voice still playing.
     */
    public void getPlayVoice(String path) {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            baseView.showError("语音播放失败");
        }
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
