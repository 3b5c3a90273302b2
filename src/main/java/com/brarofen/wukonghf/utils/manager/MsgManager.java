/*
 * Wraps an AndMMTest reader over a backup file in a shared instance and turns its accounts,
 * contacts and conversation records into lists for callers, sending MobclickAgent events for most
 * outcomes. The constructor passes BaseContent.tempDir and BaseContent.backupFile to the reader's
 * init, and every later query goes through that reader. Contacts seen by recoverUserData and
 * getUserContact are cached in the static mmUserMap by user name, and the first entry for a name
 * is kept. getUserMessage pairs each contact that has at least one record with that contact's last
 * record. onDestroy releases the reader and clears the singleton, so the next getInstance builds a
 * fresh one.
 */
package com.brarofen.wukonghf.utils.manager;

import android.content.Context;

import com.brarofen.wukonghf.api.OnWxProgressListener;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.bean.MessageBean;
import com.brarofen.wukonghf.utils.LogUtils;
import com.iyongzhuo.amr.AndMMException;
import com.iyongzhuo.amr.AndMMNotify;
import com.iyongzhuo.amr.AndMMTest;
import com.iyongzhuo.amr.MMTalkMessage;
import com.iyongzhuo.amr.MMUser;
import com.iyongzhuo.amr.MMUserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgManager implements AndMMNotify {

    private static MsgManager msgManager;

    private OnWxProgressListener progressListener;

    public void setProgressListener(OnWxProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * The reader gets this instance as its AndMMNotify callback, so its progress strings arrive in
     * notify. An AndMMException from construction or init is only printed, and the object is still
     * built.
     */
    public MsgManager(Context context) {
        this.context = context;
        try {
            andMMTest = new AndMMTest(this);
            LogUtils.i("backupfile:"+BaseContent.backupFile+"/tempdir："+BaseContent.tempDir);
            andMMTest.init(BaseContent.tempDir, BaseContent.backupFile);
            HashMap<String, String> map = new HashMap<>();
            map.put("backupFile",BaseContent.backupFile);
            MobclickAgent.onEvent(context,"msg_manager1",map);
        } catch (AndMMException e) {
            e.printStackTrace();
        }
    }

    /**
     * The context only matters when no instance exists yet; later calls return the existing
     * instance whatever context they pass, until onDestroy resets it to null.
     */
    public static MsgManager getInstance(Context context){
        if(msgManager == null){
            synchronized (Object.class){
                if(msgManager == null){
                    msgManager = new MsgManager(context);
                }
            }
        }
        return msgManager;
    }

    private Context context;
    private volatile AndMMTest andMMTest;
    /**
     * Static, so its entries outlive onDestroy and any new instance. An entry is added only when
     * its user name key is absent.
     */
    public static Map<String,MMUser> mmUserMap = new HashMap<>();


    private MMUserInfo userInfo;

    /**
     * The argument is kept for getUserInfo before the query runs, so it is kept even when the
     * query fails. On success a contact entry is built from the returned info but stored under the
     * argument's user name. On AndMMException the method returns null.
     */
    public MMUserInfo recoverUserData(MMUserInfo userInfo){
        this.userInfo = userInfo;
        try {
            LogUtils.i(System.currentTimeMillis());
            MMUserInfo info = andMMTest.recoverUserData(userInfo);
            String key = userInfo.getUserName();
            if(!mmUserMap.containsKey(key)){
                MMUser mmUser = new MMUser();
                mmUser.setHeadImg(info.getHeadImg());
                mmUser.setNickName(info.getNickName());
                mmUser.setUserName(info.getUserName());
                mmUser.setRemark(info.getConRemark());
                mmUserMap.put(key,mmUser);
            }
            LogUtils.i(System.currentTimeMillis());
            MobclickAgent.onEvent(context,"msg_manager2");
            return info;
        } catch (AndMMException e) {
            e.printStackTrace();
            MobclickAgent.onEvent(context,"msg_manager3");
            return null;
        }
    }

    /**
     * Walks reader indices 0 to count-1 and drops users whose names start with "gh_" or "fake_".
     * Returns null rather than an empty list on AndMMException, and getUserMessage checks for
     * that. A contact already in mmUserMap is still added to the result, while the map keeps its
     * first object.
     */
    public List<MMUser> getUserContact(){
        List<MMUser> list = new ArrayList<>();
        try {
            int count = andMMTest.getMMUserCount();
            for(int i =0;i < count; i++){
                MMUser mmUser = andMMTest.getMMUser(i);
                if(!mmUser.getUserName().startsWith("gh_") && !mmUser.getUserName().startsWith("fake_")){
                    String key = mmUser.getUserName();
                    mmUser.getHeadImg();
                    if(!mmUserMap.containsKey(key)){
                        mmUserMap.put(key,mmUser);
                    }
                    list.add(mmUser);
                }

            }
            MobclickAgent.onEvent(context,"msg_manager4");
        } catch (AndMMException e) {
            e.printStackTrace();
            MobclickAgent.onEvent(context,"msg_manager5");
            return null;
        }
        return list;
    }

    /**
     * The reader is destroyed before the fields are cleared. If destroy throws, the reader and the
     * singleton both stay set, and getInstance keeps returning this instance.
     */
    public void onDestroy() {
        try {
            andMMTest.destroy();
            andMMTest = null;
            msgManager = null;
            MobclickAgent.onEvent(context,"msg_manager9");
        } catch (AndMMException e) {
            e.printStackTrace();
            LogUtils.i(e.getMessage());
        }
    }

    /**
     * Only contacts whose live plus deleted record count is above zero are looked up. For example,
     * 2 live and 0 deleted fetches record index 1. A contact whose lookup returns null is left out
     * instead of being added with no record.
     */
    public List<MessageBean> getUserMessage(){
        List<MessageBean> mlist = new ArrayList<>();
        List<MMUser> list = getUserContact();
        // The contacts could not be read: no conversation can be listed either.
        if(list == null){
            return mlist;
        }
        for(int i = 0; i<list.size(); i++){
            MMUser mmUser = list.get(i);
            if(mmUser.getTalkCount()+mmUser.getDelTalkCount() > 0){
                MMTalkMessage mmTalkMessage = getUserMessage(mmUser);
                if(mmTalkMessage != null){
                    MessageBean bean = new MessageBean();
                    bean.messages = mmTalkMessage;
                    bean.users = mmUser;
                    mlist.add(bean);
                }
            }
        }
        MobclickAgent.onEvent(context,"msg_manager6");
        return mlist;
    }

    /**
     * Fetches the last record by index: count is talkCount plus delTalkCount, and the index is
     * count-1. For example, 5 live and 2 deleted gives index 6. The queryTalkMessages call comes
     * before the fetch, as it does in getUserAllMessage.
     */
    public MMTalkMessage getUserMessage(MMUser user){
        int count = user.getTalkCount()+user.getDelTalkCount();
        try {
            andMMTest.queryTalkMessages(user,3);
            MMTalkMessage mMTalkMessage = andMMTest.getMMTalkMessage(user,count-1);
            MobclickAgent.onEvent(context,"msg_manager7");
            return mMTalkMessage;
        } catch (AndMMException e) {
            e.printStackTrace();
            MobclickAgent.onEvent(context,"msg_manager8");
            return null;
        }
    }

    /**
     * A zero count returns an empty list without using the reader. A failure on one index is
     * printed and that record is skipped, so the list can be shorter than count. A failure in
     * queryTalkMessages returns null.
     */
    public List<MMTalkMessage> getUserAllMessage(MMUser user){
        List<MMTalkMessage> mMTalkMessages = new ArrayList<>();
        MobclickAgent.onEvent(context,"msg_manager10");
        int count = user.getTalkCount()+user.getDelTalkCount();
        if(count > 0){
            try {
                andMMTest.queryTalkMessages(user,3);
                for(int i = 0; i < count; i++){
                    try {
                        mMTalkMessages.add(andMMTest.getMMTalkMessage(user,i));
                    } catch (AndMMException e) {
                        e.printStackTrace();
                    }
                }
            } catch (AndMMException e) {
                e.printStackTrace();
                MobclickAgent.onEvent(context,"msg_manager11");
                return null;
            }
        }
        return mMTalkMessages;
    }

    /** The accounts the reader found in the backup; empty when it holds none or init failed. */
    public List<MMUserInfo> getUserInfoList() {
        try {
            return andMMTest.getUserInfoList();
        } catch (AndMMException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Returns the last argument given to recoverUserData, or null before any call.
     */
    public MMUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Logs each string the reader sends and always answers 1.
     */
    @Override
    public int notify(String s) {
        LogUtils.i(s);
        return 1;
    }
}
