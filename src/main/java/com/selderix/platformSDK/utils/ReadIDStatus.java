/*
 * Defines the status codes an ID card read can return, zero for success and -1 through -9 for
 * failures, and maps each code to an English message through getMapMsg.
 */
package com.selderix.platformSDK.utils;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 读身份证时的状态码及其信息
 */

public class ReadIDStatus {

    /**
     * 没有读写权限
     */
    public static final int NOT_FILE_PERMISSIONS =-1;

    /**
     * 初始化失败
     */
    public static final int NOT_INIT =-2;

    /**
     * 没上电
     */
    public static final int NOT_POWER_NO = -3;

    /**
     * 没有连接
     */
    public static final int NOT_CONNECT =-4;

    /**
     * 自动刷身份证
     */
    public static final int READEING_ID = -5;

    /**
     * 参数为空
     */
    public static final int PARAMETE_EMPTY=-6;


    /**
     * 卡片认证失败
     */
    public static final int CARD_AUTHE_FAIL =-7;

    /**
     * 读卡失败
     */
    public static final int READ_ID_FAIL=-8;

    /**
     * 请放卡
     */
    public static final int PLEASE_PUT_CARD =-9;

    /**
     * 成功
     */
    public static final int SUCCESS = 0;

    /**
     * Filled once by the static block at class load, with one message for each constant, keyed by
     * its code.
     */
    private static HashMap<Integer, String> hashMap =new HashMap<>();
    static{
        hashMap.put(ReadIDStatus.SUCCESS, "success.");
        hashMap.put(ReadIDStatus.NOT_FILE_PERMISSIONS, "No read and write permission.");
        hashMap.put(ReadIDStatus.NOT_INIT, "Initialization failed.");
        hashMap.put(ReadIDStatus.NOT_POWER_NO, "The device is not powered on.");
        hashMap.put(ReadIDStatus.NOT_CONNECT, "The device is not connect.");
        hashMap.put(ReadIDStatus.READEING_ID, "Automatic card reading.");
        hashMap.put(ReadIDStatus.PARAMETE_EMPTY, "parameters is empty.");
        hashMap.put(ReadIDStatus.CARD_AUTHE_FAIL, " Card auth fail.");
        hashMap.put(ReadIDStatus.READ_ID_FAIL, "Read the card fail.");
        hashMap.put(ReadIDStatus.PLEASE_PUT_CARD, "Please put the card.");


    }

    /**
     * Looks the code up in the map; an unmapped code such as 1 or -10 gets null from the HashMap
     * and becomes "unknown error", so the result is never null or empty.
     */
    public static String getMapMsg(int key){
        String msg = null;
        try{
            if(hashMap!=null){
               msg = hashMap.get(key);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Also replaces an empty stored message, though none of the mapped messages is empty.
        if(TextUtils.isEmpty(msg)){
            msg="unknown error";

        }
        return msg;
    }
}
