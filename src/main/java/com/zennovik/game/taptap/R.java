package com.zennovik.game.taptap;

public final class R {

    private R() {
    }

}
