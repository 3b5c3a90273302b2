/*
 * A single callback hands the view the recovered items, grouped as VideoFolder entries.
 */
package com.brarofen.wukonghf.activity.image.view;

import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.VideoFolder;

import java.util.List;

/**
 * Receives the documents already recovered.
 */
public interface FileCoverView extends BaseView {

    void setFileFolder(List<VideoFolder> videoFolders);
}
