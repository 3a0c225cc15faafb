package com.google.android.gms.internal.measurement;

import math.galois.GaloisField;

/** Reed-Solomon error correction over a GaloisField, as used by encoding.CodewordUtils. */
public final class ReedSolomonEncoder {
    private final GaloisField field;

    public ReedSolomonEncoder(GaloisField field) {
        this.field = field;
    }

    /**
     * The last ecCount entries of words are replaced with the check words of the entries before
     * them.
     */
    public void encode(int ecCount, int[] words) {
        if (ecCount <= 0) {
            throw new IllegalArgumentException("No error correction words");
        }
        int dataCount = words.length - ecCount;
        if (dataCount <= 0) {
            throw new IllegalArgumentException("No data words provided");
        }
        // generator (x - a^b)(x - a^(b+1))..., coefficients from the highest degree down
        int[] generator = {1};
        for (int i = 0; i < ecCount; i++) {
            int root = field.expTable[(i + field.generatorBase) % (field.size - 1)];
            int[] next = new int[generator.length + 1];
            for (int j = 0; j < generator.length; j++) {
                next[j] ^= generator[j];
                next[j + 1] ^= field.multiply(generator[j], root);
            }
            generator = next;
        }
        int[] check = new int[ecCount];
        for (int i = 0; i < dataCount; i++) {
            int factor = words[i] ^ check[0];
            System.arraycopy(check, 1, check, 0, ecCount - 1);
            check[ecCount - 1] = 0;
            for (int j = 0; j < ecCount; j++) {
                check[j] ^= field.multiply(generator[j + 1], factor);
            }
        }
        System.arraycopy(check, 0, words, dataCount, ecCount);
    }
}
