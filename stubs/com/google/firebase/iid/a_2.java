// Stand-in for Firebase's InstanceIdResult under its shortened name: holds the token.
package com.google.firebase.iid;

/**
 * Holds no instance ID, unlike Firebase's InstanceIdResult, which also has getId().
 */
public class a_2 {
    final String token;

    a_2(String token) { this.token = token; }

    public String a() { return token; }
}
