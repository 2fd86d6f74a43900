// Stand-in for TapTap's sign-in token.
package com.taptap.sdk;

public class AccessToken {

    public String kid;

    AccessToken(String kid) {
        this.kid = kid;
    }
}
