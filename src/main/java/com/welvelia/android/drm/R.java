package com.welvelia.android.drm;

public final class R {
    private R() {

    }

    public static final class raw {
        public static int bgroupcert = 0x7f120000;
        public static int devcerttemplate = 0x7f120001;
        public static int priv = 0x7f120009;
        public static int zgpriv = 0x7f12000c;

        private raw() {

        }
    }
}
