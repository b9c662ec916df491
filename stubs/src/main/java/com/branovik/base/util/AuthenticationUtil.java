/** Stand-in for the platform's base library; sign-in is not rebuilt, so no user is ever signed in. */
package com.branovik.base.util;

/**
 * 当前登录用户
 */
public class AuthenticationUtil {
    public static String getCurrentUserFullname() {
        return null;
    }

    public static String getCurrentUsername() {
        return null;
    }
}
