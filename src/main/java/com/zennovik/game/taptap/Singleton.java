/*
 * Keeps one shared instance, made on the first getInstance call; repeating the null check inside
 * the lock keeps racing threads from making two.
 */
package com.zennovik.game.taptap;

public class Singleton {

    private static Singleton instance;
    //上次点击返回的时间
    public long clickTime;

    private Singleton() {
    }

    public static Singleton getInstance() {
        if (instance == null) {
            synchronized (Singleton.class) {
                if (instance == null) {
                    instance = new Singleton();
                }
            }
        }
        return instance;
    }
}
