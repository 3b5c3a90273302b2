package com.brarofen.wukonghf.activity.image.view;

import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.VideoFolder;

import java.util.List;

/**
 * Video scan screen: the found videos, the running count (reported off the UI thread), the VIP
 * answer and the end of a recovery.
 */
public interface VideoRecoveryView extends BaseView {

    void setVideoList(List<VideoFolder> videoFolders);

    void setNum(int num);

    void setRecoverySuccess();

    void setVip();

    void setNoVip();

    void setFinish();
}
