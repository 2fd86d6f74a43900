// Stand-in for TapTap's sign-in error.
package com.taptap.sdk;

public class AccountGlobalError {

    private final String error;

    AccountGlobalError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
