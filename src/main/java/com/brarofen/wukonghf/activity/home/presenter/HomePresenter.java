/*
 * Builds a fixed list of eight home-screen entries, recovery and clearing features, and passes it
 * to the view in a single setHomeBean call. Nothing is fetched; each entry's id, drawable and
 * title are hard-coded.
 */
package com.brarofen.wukonghf.activity.home.presenter;

import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.home.view.HomeView;
import com.brarofen.wukonghf.base.mvp.BasePresenter;
import com.brarofen.wukonghf.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> {

    public HomePresenter(HomeView mvpView) {
        super(mvpView);
    }

    /**
     * List order, not id, sets the sequence handed to the view: ids run 3, 4, 7, 5, 8, 1, 6, 2.
     * Each entry's drawable number matches its id, e.g. id 7 uses ic_image_7, so reordering means
     * moving whole blocks rather than renumbering them.
     */
    public void getHomeBean() {
        List<HomeBean> homeBeans = new ArrayList<>();
        HomeBean bean = new HomeBean();
        bean.id = 3;
        bean.img_path = R.drawable.ic_image_3;
        bean.title = "微信恢复";
        homeBeans.add(bean);
        HomeBean bean3 = new HomeBean();
        bean3.id = 4;
        bean3.img_path = R.drawable.ic_image_4;
        bean3.title = "文件恢复";
        homeBeans.add(bean3);
        HomeBean bean4 = new HomeBean();
        bean4.id = 7;
        bean4.img_path = R.drawable.ic_image_7;
        bean4.title = "照片恢复";
        homeBeans.add(bean4);
        HomeBean bean5 = new HomeBean();
        bean5.id = 5;
        bean5.img_path = R.drawable.ic_image_5;
        bean5.title = "视频恢复";
        homeBeans.add(bean5);
        HomeBean bean6 = new HomeBean();
        bean6.id = 8;
        bean6.img_path = R.drawable.ic_image_8;
        bean6.title = "QQ恢复";
        homeBeans.add(bean6);
        HomeBean bean2 = new HomeBean();
        bean2.id = 1;
        bean2.img_path = R.drawable.ic_image_1;
        bean2.title = "清除QQ";
        homeBeans.add(bean2);
        HomeBean bean7 = new HomeBean();
        bean7.id = 6;
        bean7.img_path = R.drawable.ic_image_6;
        bean7.title = "清除照片";
        homeBeans.add(bean7);
        HomeBean bean1 = new HomeBean();
        bean1.id = 2;
        bean1.img_path = R.drawable.ic_image_2;
        bean1.title = "清除微信";
        homeBeans.add(bean1);

        baseView.setHomeBean(homeBeans);

    }
}
