package com.brarofen.wukonghf.activity;

import com.brarofen.wukonghf.base.mvp.BaseModel;
import com.brarofen.wukonghf.base.mvp.BaseView;

import java.util.List;

/**
 * Contract for screens that receive the loaded main data list.
 */
public interface MainView extends BaseView {
    void onMainSuccess(BaseModel<List<MainBean>> baseModel);
}
