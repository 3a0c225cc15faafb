/*
 * The two digest algorithms, MD5 and SHA-1, each holding the lowercase name string that getName
 * returns.
 */
package com.evbetor.app.util;

public enum MessageDigestUtils$ALGORITHM {
    MD5("md5"),
    SHA_1("sha-1");

    private String name;

    MessageDigestUtils$ALGORITHM(String name) {
        this.name = name;
    }

    public static String getName(MessageDigestUtils$ALGORITHM instance) {
        return instance.name;
    }
}
