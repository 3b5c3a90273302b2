package com.brarofen.wukonghf.activity.image.view;

import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.VideoFolder;

import java.util.List;

/**
 * Receives the videos already recovered.
 */
public interface VideoCoverView extends BaseView {

    void setVideoFolder(List<VideoFolder> videoList);
}
