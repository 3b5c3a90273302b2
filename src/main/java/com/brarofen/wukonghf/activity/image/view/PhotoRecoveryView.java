package com.brarofen.wukonghf.activity.image.view;

import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.ImageFolder;

import java.util.List;

/**
 * Photo scan screen: the found photos, the running count (reported off the UI thread), the VIP
 * answer and the end of a recovery.
 */
public interface PhotoRecoveryView extends BaseView {

    void setPictureList(List<ImageFolder> imageFolders);

    void setNum(int num);

    void setRecoverySuccess(String message);

    void setVip();

    void setNoVip();

    void setFinish();
}
