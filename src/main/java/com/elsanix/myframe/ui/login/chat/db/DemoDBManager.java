/*
 * Eagerly created singleton whose closeDB has an empty body, so calling it has no effect.
 */
package com.elsanix.myframe.ui.login.chat.db;

/**
 * 聊天的本地数据库管理；换用户登录前关闭。聊天记录由聊天 SDK 保存，这里没有自己的库要关
 */
public class DemoDBManager {
    private static DemoDBManager dbMgr = new DemoDBManager();

    public static synchronized DemoDBManager getInstance() {
        return dbMgr;
    }

    public synchronized void closeDB() {
    }
}
