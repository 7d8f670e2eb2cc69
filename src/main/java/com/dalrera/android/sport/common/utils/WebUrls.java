/*
 * Holds fixed web page addresses as string constants for forgotten-id, contact, chat,
 * data-management and consent pages. The private constructor leaves INSTANCE as the only object of
 * the class.
 */
package com.dalrera.android.sport.common.utils;

import bb.l;

public final class WebUrls {

    @l public static final String FORGOTTEN_ID_URL = "https://c.tvservice.example/identifiant-oublie";

    @l public static final String CONTACT_SC_URL = "https://c.tvservice.example/contactsc";

    @l public static final String CONTACT_DIGITAL_URL = "https://c.tvservice.example/contact-digital";

    @l public static final String CONTACT_CHAT_URL = "https://c.tvservice.example/contactchat";

    @l public static final String MANAGE_DATA_URL = "https://c.operator.example/gerer-donnees-app";

    @l public static final String CONSENTS_URL = "https://c.tvservice.example/consentements-ec";

    @l public static final WebUrls INSTANCE = new WebUrls();

    private WebUrls() {
    }
}
