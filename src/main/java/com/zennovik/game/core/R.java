package com.zennovik.game.core;

public final class R {
    private R(){}
}
