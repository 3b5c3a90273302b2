package com.brarofen.wukonghf.activity.image.view;

import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.ImageFolder;

import java.util.List;

/**
 * Receives the photos already recovered.
 */
public interface PhotoCoverView extends BaseView {

    void setImageFolder(List<ImageFolder> imageFolderList);
}
