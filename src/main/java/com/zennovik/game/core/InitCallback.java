/*
 * Delivers an integer result code and an untyped result object.
 */
package com.zennovik.game.core;

public interface InitCallback {
    void callBack(int code, Object data);
}
