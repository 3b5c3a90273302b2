/*
 * Screen callback that receives backup results either as BackupBean objects or as plain strings.
 */
package com.brarofen.wukonghf.activity.home.view;

import com.brarofen.wukonghf.base.mvp.BaseView;
import com.brarofen.wukonghf.bean.BackupBean;

import java.util.List;

public interface BackupView  extends BaseView {

    void setBackupList(List<BackupBean> backupBeanList);

    void setBackupList2(List<String> backupList2);

}
