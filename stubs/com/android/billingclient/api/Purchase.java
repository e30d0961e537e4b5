// Stand-in for the Play Billing library's Purchase: only the type that main's purchase subs cast to.
// The billing stand-in holds no purchase, so none is ever made.
package com.android.billingclient.api;

public final class Purchase {
    private Purchase() {}
}
