package com.brarofen.wukonghf.activity.image.view;

import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.VideoFolder;

import java.util.List;

/**
 * Document scan screen: the found files, the running count (reported off the UI thread), the VIP
 * answer and the end of a recovery.
 */
public interface FileRecoveryView extends BaseView {

    void setFileList(List<VideoFolder> videoFolders);

    void setNum(int num);

    void setRecoverySuccess(String path);

    void setVip();

    void setNoVip();

    void setFinish();
}
