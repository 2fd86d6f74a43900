// Stand-in for TapTap's signed-in player.
package com.taptap.sdk;

public class Profile {

    private final String name;
    private final String avatar;
    private final String unionid;

    Profile(String name, String avatar, String unionid) {
        this.name = name;
        this.avatar = avatar;
        this.unionid = unionid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUnionid() {
        return unionid;
    }
}
