/*
 * Presenter callback that delivers a list of files for display.
 */
package com.brarofen.wukonghf.activity.msg.view;

import com.brarofen.wukonghf.base.mvp.BaseView;

import java.io.File;
import java.util.List;

public interface AlbumView extends BaseView {
    void setFileList(List<File> list);

}
