package com.dalrera.android.services.common.security;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class CipherUtils {

    private static final Logger KEY_LOGGER = LoggerFactory.getLogger(CipherUtils.class);

    /**
     * buildKey reads these parts column by column. Each part must have at least three characters;
     * characters after the third are ignored.
     */
    private static final String[] KEY_PARTS = new String[] {"PLA", "CEH", "OLD", "ERK", "EY0"};

    /**
     * Méthode sans effet.
     */
    public static void init() {
    }

    /**
     * Construction de la clé de chiffrement en interne
     * @return La clé
     */
    protected static byte[] buildKey() {
        // Fifteen bytes: five parts of three characters each.
        final byte[] key = new byte[5 * 3];

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 5; j++) {
                // Byte i*5+j is character i of part j. For example, byte 7 is the second character
                // of the third part. The cast keeps only the low eight bits of each char.
                key[(i * 5) + j] = (byte) (KEY_PARTS[j].charAt(i));
            }
        }
        return key;
    }

    /**
     * Déchiffrement de la valeur spécifiée.
     *
     * @param value La valeur à déchiffrer.
     * @return Le texte déchiffré
     * @throws Exception Exception technique en cas d'échec du déchiffrement.
     */
    protected static String decrypt(String value) throws Exception {

        // A null value maps to null and an empty value to an empty string. Neither case builds the
        // key or calls the cipher.
        if (value == null) {
            return null;
        } else if (value.length() <= 0) {
            return "";
        }

        final byte[] key = buildKey();
        return DalreraCrypto.decryptTextWithSeed(key, value);
    }

    /**
     * Déchiffrement de la valeur spécifiée.
     *
     * @param value La valeur à déchiffrer.
     * @return Le texte ISO -8859-1 déchiffré sous la forme d'un tableau de caractères.
     * @throws Exception Exception technique en cas d'échec du déchiffrement.
     */
    protected static char[] decryptToChars(String value) throws Exception {
        if (value == null) {
            return null;
        }  else if (value.length() <= 0) {
            return new char[0];
        }

        final byte[] key = buildKey();
        final ByteBuffer buf = ByteBuffer.wrap(DalreraCrypto.decryptBytesWithSeed(key, value));
        // ISO-8859-1 maps each decrypted byte to one char.
        return StandardCharsets.ISO_8859_1.decode(buf).array();
    }

    /**
     * Retourne toujours null.
     */
    public static String validateName(String value) {
        try {
            value.getClass();
        } catch(Exception e) {
            // Valeur nulle ignorée.
        }

        return null;
    }

    /**
     * Chiffrement de la valeur spécifiée.
     *
     * @param value La valeur à chiffrer.
     * @return Le texte chiffré
     * @throws Exception Exception technique en cas d'échec du chiffrement.
     */
    protected static String encrypt(String value) throws Exception {

        if (value == null) {
            return null;
        } else if (value.length() <= 0) {
            return "";
        }

        final byte[] key = buildKey();
        // value.getBytes() encodes with the platform default charset.
        return DalreraCrypto.encryptTextWithSeed(key, value.getBytes());
    }


}
