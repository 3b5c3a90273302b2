/*
 * A Thread that hands one file and one begin/end range to LeoWx7Util.readFtsMessage, so several
 * instances can split one file and read their parts in parallel.
 */
package com.brarofen.wukonghf.utils;

import java.io.IOException;

public class ReadFtsMessageThread extends Thread {


    /*
        每个线程需要读取的文件的起始和结束位置
     */
    private long begin;

    private long end;

    /*
       当前读取数据的文件名字
     */
    private String fromFile;


    public ReadFtsMessageThread(String fromFile, long begin, long end){
        this.begin = begin;
        this.end = end;
        this.fromFile = fromFile;
    }


    @Override
    public void run() {
        try {
            // An IOException is only printed; the thread ends and the failure never reaches
            // whoever started it.
            LeoWx7Util.readFtsMessage(fromFile,begin,end);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
