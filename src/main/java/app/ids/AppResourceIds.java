/*
 * Groups fixed int identifiers into nested holder classes, one per kind of value, and adds
 * StyleableIds, which pairs int arrays with int fields that count positions within them. No method
 * runs here: every member is a public static field that gets its value when its nested class is
 * initialized, and reading a field is the whole of the API. The literal values in each holder
 * share one upper 16-bit half, such as 0x7f01 in AttrIds or 0x7f14 in StyleIds, while StringIds
 * also copies values from resources.R.string. Many StyleableIds array entries equal LayoutIds
 * values, so editing one group can leave the other out of step.
 */
package app.ids;

/**
 * Outer holder with no fields of its own. Being final and having only a private constructor, it
 * can be neither subclassed nor created, so code reaches the identifiers only as static reads such
 * as AppResourceIds.LayoutIds.a.
 */
public final class AppResourceIds {
    // Prevent instantiation.
    private AppResourceIds() {
    }

    /**
     * Holds 25 literal values, a through y, each with upper half 0x7f01, in ascending order from
     * 0x7f010000 to 0x7f01001e. None is final, so none is a compile-time constant: code cannot use
     * them as switch case labels or annotation values, and each read fetches the field's current
     * value at run time.
     */
    public static final class AttrIds
    {
        /**
         * This is the only constructor and it is private, so code outside AppResourceIds cannot
         * create an AttrIds. Java still lets the enclosing class call it, because outer and nested
         * classes share access to private members. Every other holder below repeats this pattern.
         */
        private AttrIds () {
        } // Do not instantiate

        /**
         * a holds the lowest value, 0x7f010000. From here through l each field is one above the
         * previous, so l ends at 0x7f01000b, and in this stretch the low half of each value equals
         * the field's zero-based position.
         */
        public static int a = 0x7f010000;
        public static int b = 0x7f010001;
        public static int c = 0x7f010002;
        public static int d = 0x7f010003;
        public static int e = 0x7f010004;
        public static int f = 0x7f010005;
        public static int g = 0x7f010006;
        public static int h = 0x7f010007;
        public static int i = 0x7f010008;
        public static int j = 0x7f010009;
        public static int k = 0x7f01000a;
        public static int l = 0x7f01000b;
        /**
         * m breaks the run: it jumps from l's 0x7f01000b to 0x7f01000e and skips two values. From
         * here on the low half no longer equals position, so m is at position 12 but its low half
         * is 14.
         */
        public static int m = 0x7f01000e;
        public static int n = 0x7f01000f;
        public static int o = 0x7f010010;
        public static int p = 0x7f010011;
        public static int q = 0x7f010012;
        public static int r = 0x7f010013;
        public static int s = 0x7f010014;
        public static int t = 0x7f010015;
        public static int u = 0x7f010016;
        public static int v = 0x7f010017;
        public static int w = 0x7f010018;
        public static int x = 0x7f010019;
        /**
         * y is five above x (0x7f010019 to 0x7f01001e), the second gap in this class. A value
         * inserted between them keeps the fields ascending only if it goes between x and y.
         */
        public static int y = 0x7f01001e;
    }

    /**
     * Six values with upper half 0x7f02, one apart from 0x7f020005 (a) to 0x7f02000a (f). The low
     * half starts at 5, so unlike AnimIds or MipmapIds it does not equal the field's position: f
     * is at position 5 but has low half 10.
     */
    public static final class DrawableIds
    {
        private DrawableIds () {
        } // Do not instantiate

        public static int a = 0x7f020005;
        public static int b = 0x7f020006;
        public static int c = 0x7f020007;
        public static int d = 0x7f020008;
        public static int e = 0x7f020009;
        public static int f = 0x7f02000a;
    }

    /**
     * Holds 306 literal values with upper half 0x7f04, ascending in field order from 0x7f040003
     * (a) to 0x7f0406bb (T4). The names run a to z, then A to Z, then the same 52 letters again
     * with the suffixes 0, 1, 2 and 3, and a last partial round with suffix 4 that ends at T4.
     * Many of these values reappear as entries in the StyleableIds arrays, where code finds them
     * by array position and not by these names.
     */
    public static final class LayoutIds
    {
        private LayoutIds () {
        } // Do not instantiate

        /**
         * a opens a run of 34 consecutive values through H (0x7f040003 to 0x7f040024). It is also
         * entry 2 of StyleableIds.h1, and StyleableIds.k1 holds 2, so
         * StyleableIds.h1[StyleableIds.k1] equals this value.
         */
        public static int a = 0x7f040003;
        public static int b = 0x7f040004;
        public static int c = 0x7f040005;
        public static int d = 0x7f040006;
        public static int e = 0x7f040007;
        public static int f = 0x7f040008;
        public static int g = 0x7f040009;
        public static int h = 0x7f04000a;
        public static int i = 0x7f04000b;
        public static int j = 0x7f04000c;
        public static int k = 0x7f04000d;
        public static int l = 0x7f04000e;
        public static int m = 0x7f04000f;
        /**
         * n (0x7f040010) lies inside the opening run but is absent from StyleableIds.h1, which
         * goes from 0x7f04000f straight to 0x7f040011. n appears in StyleableIds.O5 instead, at
         * position 13, the value of StyleableIds.c6.
         */
        public static int n = 0x7f040010;
        public static int o = 0x7f040011;
        public static int p = 0x7f040012;
        public static int q = 0x7f040013;
        public static int r = 0x7f040014;
        public static int s = 0x7f040015;
        public static int t = 0x7f040016;
        public static int u = 0x7f040017;
        public static int v = 0x7f040018;
        public static int w = 0x7f040019;
        public static int x = 0x7f04001a;
        public static int y = 0x7f04001b;
        public static int z = 0x7f04001c;
        public static int A = 0x7f04001d;
        public static int B = 0x7f04001e;
        public static int C = 0x7f04001f;
        public static int D = 0x7f040020;
        public static int E = 0x7f040021;
        public static int F = 0x7f040022;
        public static int G = 0x7f040023;
        public static int H = 0x7f040024;
        public static int I = 0x7f040026;
        public static int J = 0x7f04002a;
        public static int K = 0x7f040030;
        public static int L = 0x7f040031;
        public static int M = 0x7f040032;
        public static int N = 0x7f040033;
        public static int O = 0x7f040038;
        public static int P = 0x7f040039;
        public static int Q = 0x7f04003a;
        public static int R = 0x7f04004f;
        public static int S = 0x7f040051;
        public static int T = 0x7f040056;
        public static int U = 0x7f040058;
        public static int V = 0x7f040059;
        public static int W = 0x7f04005a;
        public static int X = 0x7f04005b;
        public static int Y = 0x7f04005c;
        /**
         * Z (0x7f040060) is entry 0 of both StyleableIds.a and StyleableIds.J. StyleableIds.b and
         * StyleableIds.K are both left at the default 0, so either one addresses this value in its
         * own array.
         */
        public static int Z = 0x7f040060;
        public static int a0 = 0x7f040061;
        public static int b0 = 0x7f040067;
        public static int c0 = 0x7f040068;
        public static int d0 = 0x7f040069;
        public static int e0 = 0x7f04006a;
        public static int f0 = 0x7f04007c;
        public static int g0 = 0x7f040093;
        public static int h0 = 0x7f0400b2;
        public static int i0 = 0x7f0400b3;
        public static int j0 = 0x7f0400b4;
        public static int k0 = 0x7f0400b5;
        public static int l0 = 0x7f0400b6;
        public static int m0 = 0x7f0400b7;
        public static int n0 = 0x7f0400b8;
        public static int o0 = 0x7f0400ba;
        public static int p0 = 0x7f0400bd;
        public static int q0 = 0x7f0400be;
        public static int r0 = 0x7f0400bf;
        public static int s0 = 0x7f0400c0;
        public static int t0 = 0x7f0400c1;
        public static int u0 = 0x7f0400c2;
        public static int v0 = 0x7f040109;
        public static int w0 = 0x7f04010a;
        public static int x0 = 0x7f04010b;
        public static int y0 = 0x7f04010c;
        public static int z0 = 0x7f040117;
        public static int A0 = 0x7f04012c;
        public static int B0 = 0x7f04013b;
        public static int C0 = 0x7f040142;
        public static int D0 = 0x7f040144;
        public static int E0 = 0x7f040145;
        public static int F0 = 0x7f04014f;
        public static int G0 = 0x7f040150;
        public static int H0 = 0x7f040151;
        public static int I0 = 0x7f040152;
        public static int J0 = 0x7f040154;
        public static int K0 = 0x7f040155;
        public static int L0 = 0x7f040156;
        public static int M0 = 0x7f040157;
        public static int N0 = 0x7f040170;
        public static int O0 = 0x7f040172;
        public static int P0 = 0x7f040178;
        public static int Q0 = 0x7f040188;
        public static int R0 = 0x7f040190;
        public static int S0 = 0x7f04019a;
        /**
         * T0 through Y0 (0x7f04019b to 0x7f0401a0) are six consecutive values. They appear, still
         * consecutive and in the same order, at positions 3 to 8 of StyleableIds.a and at
         * positions 5 to 10 of StyleableIds.i8.
         */
        public static int T0 = 0x7f04019b;
        public static int U0 = 0x7f04019c;
        public static int V0 = 0x7f04019d;
        public static int W0 = 0x7f04019e;
        public static int X0 = 0x7f04019f;
        public static int Y0 = 0x7f0401a0;
        public static int Z0 = 0x7f0401aa;
        public static int a1 = 0x7f0401ac;
        public static int b1 = 0x7f0401ca;
        public static int c1 = 0x7f0401db;
        public static int d1 = 0x7f0401ee;
        public static int e1 = 0x7f0401f3;
        public static int f1 = 0x7f0401f4;
        public static int g1 = 0x7f0401f7;
        public static int h1 = 0x7f0401f8;
        public static int i1 = 0x7f0401fa;
        public static int j1 = 0x7f0401fd;
        public static int k1 = 0x7f0401ff;
        public static int l1 = 0x7f040209;
        public static int m1 = 0x7f04020a;
        public static int n1 = 0x7f04020b;
        public static int o1 = 0x7f04020c;
        public static int p1 = 0x7f04020d;
        public static int q1 = 0x7f04020e;
        public static int r1 = 0x7f04020f;
        public static int s1 = 0x7f040210;
        public static int t1 = 0x7f040211;
        public static int u1 = 0x7f040212;
        public static int v1 = 0x7f040216;
        public static int w1 = 0x7f040217;
        public static int x1 = 0x7f04021b;
        public static int y1 = 0x7f04021c;
        public static int z1 = 0x7f04021e;
        public static int A1 = 0x7f04021f;
        public static int B1 = 0x7f040226;
        public static int C1 = 0x7f040244;
        public static int D1 = 0x7f04026d;
        public static int E1 = 0x7f040294;
        public static int F1 = 0x7f040295;
        /**
         * G1 through N1 (0x7f040296 to 0x7f04029d) form the whole of StyleableIds.u4, in the same
         * order. Within that array G1's value is at position 0 (StyleableIds.v4) and N1's is at
         * position 7 (StyleableIds.C4).
         */
        public static int G1 = 0x7f040296;
        public static int H1 = 0x7f040297;
        public static int I1 = 0x7f040298;
        public static int J1 = 0x7f040299;
        public static int K1 = 0x7f04029a;
        public static int L1 = 0x7f04029b;
        public static int M1 = 0x7f04029c;
        public static int N1 = 0x7f04029d;
        public static int O1 = 0x7f04029e;
        public static int P1 = 0x7f04029f;
        public static int Q1 = 0x7f0402a0;
        public static int R1 = 0x7f0402a9;
        public static int S1 = 0x7f0402ab;
        public static int T1 = 0x7f0402fb;
        public static int U1 = 0x7f040303;
        public static int V1 = 0x7f04030c;
        public static int W1 = 0x7f04030d;
        public static int X1 = 0x7f040312;
        public static int Y1 = 0x7f040319;
        public static int Z1 = 0x7f04031a;
        public static int a2 = 0x7f04031b;
        public static int b2 = 0x7f04031e;
        public static int c2 = 0x7f04031f;
        public static int d2 = 0x7f040320;
        public static int e2 = 0x7f04032d;
        public static int f2 = 0x7f040336;
        public static int g2 = 0x7f04033a;
        public static int h2 = 0x7f040349;
        public static int i2 = 0x7f040362;
        public static int j2 = 0x7f040363;
        public static int k2 = 0x7f040368;
        public static int l2 = 0x7f04036b;
        public static int m2 = 0x7f04036f;
        public static int n2 = 0x7f040370;
        public static int o2 = 0x7f040372;
        public static int p2 = 0x7f0403a6;
        public static int q2 = 0x7f0403b2;
        public static int r2 = 0x7f0403b3;
        public static int s2 = 0x7f0403cd;
        public static int t2 = 0x7f0403d0;
        public static int u2 = 0x7f0403d1;
        public static int v2 = 0x7f0403d2;
        public static int w2 = 0x7f0403d3;
        public static int x2 = 0x7f0403d4;
        public static int y2 = 0x7f0403d5;
        public static int z2 = 0x7f0403d6;
        public static int A2 = 0x7f0403d7;
        public static int B2 = 0x7f0403d8;
        public static int C2 = 0x7f0403d9;
        public static int D2 = 0x7f0403da;
        public static int E2 = 0x7f0403db;
        public static int F2 = 0x7f0403dc;
        public static int G2 = 0x7f0403dd;
        public static int H2 = 0x7f0403de;
        public static int I2 = 0x7f0403df;
        public static int J2 = 0x7f0403e1;
        public static int K2 = 0x7f04041a;
        public static int L2 = 0x7f040422;
        public static int M2 = 0x7f040434;
        public static int N2 = 0x7f040473;
        public static int O2 = 0x7f040475;
        public static int P2 = 0x7f040476;
        public static int Q2 = 0x7f040478;
        public static int R2 = 0x7f04047d;
        public static int S2 = 0x7f040484;
        public static int T2 = 0x7f040499;
        public static int U2 = 0x7f04049e;
        public static int V2 = 0x7f0404a0;
        public static int W2 = 0x7f0404a3;
        public static int X2 = 0x7f0404a5;
        public static int Y2 = 0x7f0404a7;
        public static int Z2 = 0x7f0404a8;
        public static int a3 = 0x7f0404a9;
        public static int b3 = 0x7f0404e6;
        public static int c3 = 0x7f0404e7;
        public static int d3 = 0x7f0404e8;
        public static int e3 = 0x7f0404f7;
        public static int f3 = 0x7f0404fb;
        public static int g3 = 0x7f0404fc;
        public static int h3 = 0x7f040501;
        public static int i3 = 0x7f040502;
        public static int j3 = 0x7f040503;
        public static int k3 = 0x7f040504;
        public static int l3 = 0x7f040506;
        public static int m3 = 0x7f040507;
        public static int n3 = 0x7f040508;
        public static int o3 = 0x7f040533;
        public static int p3 = 0x7f04053c;
        public static int q3 = 0x7f04053d;
        public static int r3 = 0x7f040544;
        public static int s3 = 0x7f04054a;
        public static int t3 = 0x7f04054c;
        public static int u3 = 0x7f04054d;
        public static int v3 = 0x7f04055e;
        public static int w3 = 0x7f040562;
        public static int x3 = 0x7f040564;
        public static int y3 = 0x7f040569;
        public static int z3 = 0x7f04056a;
        public static int A3 = 0x7f04057f;
        public static int B3 = 0x7f04058b;
        public static int C3 = 0x7f04058c;
        public static int D3 = 0x7f04058d;
        public static int E3 = 0x7f040595;
        public static int F3 = 0x7f04059b;
        public static int G3 = 0x7f0405a7;
        public static int H3 = 0x7f0405b0;
        public static int I3 = 0x7f0405b6;
        public static int J3 = 0x7f0405bb;
        public static int K3 = 0x7f0405bc;
        public static int L3 = 0x7f0405be;
        public static int M3 = 0x7f0405bf;
        public static int N3 = 0x7f0405c0;
        public static int O3 = 0x7f0405c6;
        public static int P3 = 0x7f0405cc;
        public static int Q3 = 0x7f0405cd;
        public static int R3 = 0x7f0405d0;
        public static int S3 = 0x7f0405d1;
        public static int T3 = 0x7f0405f9;
        public static int U3 = 0x7f040610;
        public static int V3 = 0x7f040612;
        public static int W3 = 0x7f040613;
        public static int X3 = 0x7f040614;
        public static int Y3 = 0x7f040616;
        public static int Z3 = 0x7f040617;
        public static int a4 = 0x7f040618;
        public static int b4 = 0x7f040619;
        public static int c4 = 0x7f040624;
        public static int d4 = 0x7f040625;
        public static int e4 = 0x7f040630;
        public static int f4 = 0x7f04063a;
        public static int g4 = 0x7f04063b;
        public static int h4 = 0x7f040646;
        public static int i4 = 0x7f040647;
        public static int j4 = 0x7f040648;
        public static int k4 = 0x7f040652;
        public static int l4 = 0x7f040653;
        public static int m4 = 0x7f040654;
        public static int n4 = 0x7f04065a;
        public static int o4 = 0x7f04065b;
        public static int p4 = 0x7f04065d;
        public static int q4 = 0x7f040661;
        public static int r4 = 0x7f040662;
        public static int s4 = 0x7f040663;
        public static int t4 = 0x7f040664;
        public static int u4 = 0x7f040665;
        public static int v4 = 0x7f040666;
        public static int w4 = 0x7f040668;
        public static int x4 = 0x7f040669;
        public static int y4 = 0x7f04066b;
        public static int z4 = 0x7f04066e;
        public static int A4 = 0x7f04066f;
        public static int B4 = 0x7f040671;
        public static int C4 = 0x7f040672;
        public static int D4 = 0x7f040674;
        public static int E4 = 0x7f04067a;
        public static int F4 = 0x7f040686;
        public static int G4 = 0x7f040687;
        public static int H4 = 0x7f040691;
        public static int I4 = 0x7f0406a2;
        public static int J4 = 0x7f0406a8;
        public static int K4 = 0x7f0406b2;
        public static int L4 = 0x7f0406b3;
        public static int M4 = 0x7f0406b4;
        public static int N4 = 0x7f0406b5;
        public static int O4 = 0x7f0406b6;
        public static int P4 = 0x7f0406b7;
        public static int Q4 = 0x7f0406b8;
        public static int R4 = 0x7f0406b9;
        public static int S4 = 0x7f0406ba;
        /**
         * T4 is the highest value here, 0x7f0406bb, and also the last of the 127 entries of
         * StyleableIds.h1, at position 126, the value of StyleableIds.E3. K4 through T4 make up
         * that array's final ten entries in field order.
         */
        public static int T4 = 0x7f0406bb;
    }

    /**
     * Four consecutive values with upper half 0x7f05. The low half starts at 0, so it equals each
     * field's position, from a at 0x7f050000 to d at 0x7f050003.
     */
    public static final class AnimIds
    {
        private AnimIds () {
        } // Do not instantiate

        public static int a = 0x7f050000;
        public static int b = 0x7f050001;
        public static int c = 0x7f050002;
        public static int d = 0x7f050003;
    }

    /**
     * Holds 100 ascending values with upper half 0x7f06, from a at 0x7f060000 to V0 at 0x7f06040f.
     * Long consecutive runs alternate with jumps, so a field's position tells nothing about its
     * value past the first run.
     */
    public static final class AnimatorIds
    {
        private AnimatorIds () {
        } // Do not instantiate

        /**
         * a through A form a run of 27 values, 0x7f060000 to 0x7f06001a, and in this run each low
         * half equals the field's position. B then jumps to 0x7f06002e, which breaks that link.
         */
        public static int a = 0x7f060000;
        public static int b = 0x7f060001;
        public static int c = 0x7f060002;
        public static int d = 0x7f060003;
        public static int e = 0x7f060004;
        public static int f = 0x7f060005;
        public static int g = 0x7f060006;
        public static int h = 0x7f060007;
        public static int i = 0x7f060008;
        public static int j = 0x7f060009;
        public static int k = 0x7f06000a;
        public static int l = 0x7f06000b;
        public static int m = 0x7f06000c;
        public static int n = 0x7f06000d;
        public static int o = 0x7f06000e;
        public static int p = 0x7f06000f;
        public static int q = 0x7f060010;
        public static int r = 0x7f060011;
        public static int s = 0x7f060012;
        public static int t = 0x7f060013;
        public static int u = 0x7f060014;
        public static int v = 0x7f060015;
        public static int w = 0x7f060016;
        public static int x = 0x7f060017;
        public static int y = 0x7f060018;
        public static int z = 0x7f060019;
        public static int A = 0x7f06001a;
        public static int B = 0x7f06002e;
        public static int C = 0x7f06002f;
        public static int D = 0x7f060030;
        public static int E = 0x7f060031;
        public static int F = 0x7f060032;
        public static int G = 0x7f060033;
        public static int H = 0x7f060036;
        public static int I = 0x7f060037;
        public static int J = 0x7f060038;
        public static int K = 0x7f060039;
        public static int L = 0x7f06003a;
        public static int M = 0x7f06003b;
        public static int N = 0x7f060040;
        public static int O = 0x7f060041;
        public static int P = 0x7f060042;
        public static int Q = 0x7f060043;
        /**
         * R through b0 are eleven consecutive values, 0x7f06005d to 0x7f060067, after a jump of
         * 0x1a from Q's 0x7f060043.
         */
        public static int R = 0x7f06005d;
        public static int S = 0x7f06005e;
        public static int T = 0x7f06005f;
        public static int U = 0x7f060060;
        public static int V = 0x7f060061;
        public static int W = 0x7f060062;
        public static int X = 0x7f060063;
        public static int Y = 0x7f060064;
        public static int Z = 0x7f060065;
        public static int a0 = 0x7f060066;
        public static int b0 = 0x7f060067;
        public static int c0 = 0x7f060093;
        public static int d0 = 0x7f060094;
        public static int e0 = 0x7f060095;
        public static int f0 = 0x7f060096;
        public static int g0 = 0x7f060097;
        public static int h0 = 0x7f060098;
        public static int i0 = 0x7f0600a2;
        public static int j0 = 0x7f0600a3;
        public static int k0 = 0x7f0600a5;
        public static int l0 = 0x7f0600a6;
        /**
         * m0 jumps from l0's 0x7f0600a6 to 0x7f0602a1, a step of 0x1fb and the largest in this
         * class. m0 is at position 64, so position and low half are far apart from here on.
         */
        public static int m0 = 0x7f0602a1;
        public static int n0 = 0x7f0602a2;
        public static int o0 = 0x7f0602a3;
        public static int p0 = 0x7f0602a5;
        public static int q0 = 0x7f0602a6;
        public static int r0 = 0x7f0602f1;
        public static int s0 = 0x7f0602f2;
        public static int t0 = 0x7f0602f3;
        public static int u0 = 0x7f0602f4;
        public static int v0 = 0x7f0602f5;
        public static int w0 = 0x7f0602f6;
        public static int x0 = 0x7f0602f7;
        public static int y0 = 0x7f06038e;
        public static int z0 = 0x7f06038f;
        public static int A0 = 0x7f060392;
        public static int B0 = 0x7f060393;
        public static int C0 = 0x7f060394;
        public static int D0 = 0x7f060395;
        public static int E0 = 0x7f060396;
        public static int F0 = 0x7f060397;
        public static int G0 = 0x7f060398;
        public static int H0 = 0x7f060399;
        public static int I0 = 0x7f0603ad;
        public static int J0 = 0x7f0603ae;
        public static int K0 = 0x7f0603ca;
        public static int L0 = 0x7f0603cb;
        public static int M0 = 0x7f0603cc;
        public static int N0 = 0x7f0603cd;
        /**
         * O0 through V0 close the class with eight consecutive values, 0x7f060408 to 0x7f06040f.
         */
        public static int O0 = 0x7f060408;
        public static int P0 = 0x7f060409;
        public static int Q0 = 0x7f06040a;
        public static int R0 = 0x7f06040b;
        public static int S0 = 0x7f06040c;
        public static int T0 = 0x7f06040d;
        public static int U0 = 0x7f06040e;
        public static int V0 = 0x7f06040f;
    }

    /**
     * Holds 120 ascending values with upper half 0x7f07, from a at 0x7f070000 to p1 at 0x7f07051f,
     * in four stretches of consecutive values separated by jumps.
     */
    public static final class ColorIds
    {
        private ColorIds () {
        } // Do not instantiate

        /**
         * a through C0 are 81 consecutive values, 0x7f070000 to 0x7f070050. In that stretch the
         * low half equals the field's position, so C0, at position 80, has low half 0x50.
         */
        public static int a = 0x7f070000;
        public static int b = 0x7f070001;
        public static int c = 0x7f070002;
        public static int d = 0x7f070003;
        public static int e = 0x7f070004;
        public static int f = 0x7f070005;
        public static int g = 0x7f070006;
        public static int h = 0x7f070007;
        public static int i = 0x7f070008;
        public static int j = 0x7f070009;
        public static int k = 0x7f07000a;
        public static int l = 0x7f07000b;
        public static int m = 0x7f07000c;
        public static int n = 0x7f07000d;
        public static int o = 0x7f07000e;
        public static int p = 0x7f07000f;
        public static int q = 0x7f070010;
        public static int r = 0x7f070011;
        public static int s = 0x7f070012;
        public static int t = 0x7f070013;
        public static int u = 0x7f070014;
        public static int v = 0x7f070015;
        public static int w = 0x7f070016;
        public static int x = 0x7f070017;
        public static int y = 0x7f070018;
        public static int z = 0x7f070019;
        public static int A = 0x7f07001a;
        public static int B = 0x7f07001b;
        public static int C = 0x7f07001c;
        public static int D = 0x7f07001d;
        public static int E = 0x7f07001e;
        public static int F = 0x7f07001f;
        public static int G = 0x7f070020;
        public static int H = 0x7f070021;
        public static int I = 0x7f070022;
        public static int J = 0x7f070023;
        public static int K = 0x7f070024;
        public static int L = 0x7f070025;
        public static int M = 0x7f070026;
        public static int N = 0x7f070027;
        public static int O = 0x7f070028;
        public static int P = 0x7f070029;
        public static int Q = 0x7f07002a;
        public static int R = 0x7f07002b;
        public static int S = 0x7f07002c;
        public static int T = 0x7f07002d;
        public static int U = 0x7f07002e;
        public static int V = 0x7f07002f;
        public static int W = 0x7f070030;
        public static int X = 0x7f070031;
        public static int Y = 0x7f070032;
        public static int Z = 0x7f070033;
        public static int a0 = 0x7f070034;
        public static int b0 = 0x7f070035;
        public static int c0 = 0x7f070036;
        public static int d0 = 0x7f070037;
        public static int e0 = 0x7f070038;
        public static int f0 = 0x7f070039;
        public static int g0 = 0x7f07003a;
        public static int h0 = 0x7f07003b;
        public static int i0 = 0x7f07003c;
        public static int j0 = 0x7f07003d;
        public static int k0 = 0x7f07003e;
        public static int l0 = 0x7f07003f;
        public static int m0 = 0x7f070040;
        public static int n0 = 0x7f070041;
        public static int o0 = 0x7f070042;
        public static int p0 = 0x7f070043;
        public static int q0 = 0x7f070044;
        public static int r0 = 0x7f070045;
        public static int s0 = 0x7f070046;
        public static int t0 = 0x7f070047;
        public static int u0 = 0x7f070048;
        public static int v0 = 0x7f070049;
        public static int w0 = 0x7f07004a;
        public static int x0 = 0x7f07004b;
        public static int y0 = 0x7f07004c;
        public static int z0 = 0x7f07004d;
        public static int A0 = 0x7f07004e;
        public static int B0 = 0x7f07004f;
        public static int C0 = 0x7f070050;
        /**
         * D0 jumps from 0x7f070050 to 0x7f07009e and starts a run of seven values through J0 at
         * 0x7f0700a4. K0 and L0 add two more at 0x7f0700de, and M0 to S0 a run of seven from
         * 0x7f070117.
         */
        public static int D0 = 0x7f07009e;
        public static int E0 = 0x7f07009f;
        public static int F0 = 0x7f0700a0;
        public static int G0 = 0x7f0700a1;
        public static int H0 = 0x7f0700a2;
        public static int I0 = 0x7f0700a3;
        public static int J0 = 0x7f0700a4;
        public static int K0 = 0x7f0700de;
        public static int L0 = 0x7f0700df;
        public static int M0 = 0x7f070117;
        public static int N0 = 0x7f070118;
        public static int O0 = 0x7f070119;
        public static int P0 = 0x7f07011a;
        public static int Q0 = 0x7f07011b;
        public static int R0 = 0x7f07011c;
        public static int S0 = 0x7f07011d;
        /**
         * T0 through h1 are 15 consecutive values (0x7f0704c3 to 0x7f0704d1). i1 through p1 then
         * form a final run of eight (0x7f070518 to 0x7f07051f).
         */
        public static int T0 = 0x7f0704c3;
        public static int U0 = 0x7f0704c4;
        public static int V0 = 0x7f0704c5;
        public static int W0 = 0x7f0704c6;
        public static int X0 = 0x7f0704c7;
        public static int Y0 = 0x7f0704c8;
        public static int Z0 = 0x7f0704c9;
        public static int a1 = 0x7f0704ca;
        public static int b1 = 0x7f0704cb;
        public static int c1 = 0x7f0704cc;
        public static int d1 = 0x7f0704cd;
        public static int e1 = 0x7f0704ce;
        public static int f1 = 0x7f0704cf;
        public static int g1 = 0x7f0704d0;
        public static int h1 = 0x7f0704d1;
        public static int i1 = 0x7f070518;
        public static int j1 = 0x7f070519;
        public static int k1 = 0x7f07051a;
        public static int l1 = 0x7f07051b;
        public static int m1 = 0x7f07051c;
        public static int n1 = 0x7f07051d;
        public static int o1 = 0x7f07051e;
        public static int p1 = 0x7f07051f;
    }

    /**
     * Holds 130 ascending values with upper half 0x7f08, from a at 0x7f080035 to z1 at 0x7f0803b4,
     * in several consecutive runs.
     */
    public static final class DimenIds
    {
        private DimenIds () {
        } // Do not instantiate

        /**
         * a through A0 are 79 consecutive values (0x7f080035 to 0x7f080083). Because a starts at
         * low half 0x35, each low half in this run is the field's position plus 53; A0 is at
         * position 78, so its low half is 131, or 0x83.
         */
        public static int a = 0x7f080035;
        public static int b = 0x7f080036;
        public static int c = 0x7f080037;
        public static int d = 0x7f080038;
        public static int e = 0x7f080039;
        public static int f = 0x7f08003a;
        public static int g = 0x7f08003b;
        public static int h = 0x7f08003c;
        public static int i = 0x7f08003d;
        public static int j = 0x7f08003e;
        public static int k = 0x7f08003f;
        public static int l = 0x7f080040;
        public static int m = 0x7f080041;
        public static int n = 0x7f080042;
        public static int o = 0x7f080043;
        public static int p = 0x7f080044;
        public static int q = 0x7f080045;
        public static int r = 0x7f080046;
        public static int s = 0x7f080047;
        public static int t = 0x7f080048;
        public static int u = 0x7f080049;
        public static int v = 0x7f08004a;
        public static int w = 0x7f08004b;
        public static int x = 0x7f08004c;
        public static int y = 0x7f08004d;
        public static int z = 0x7f08004e;
        public static int A = 0x7f08004f;
        public static int B = 0x7f080050;
        public static int C = 0x7f080051;
        public static int D = 0x7f080052;
        public static int E = 0x7f080053;
        public static int F = 0x7f080054;
        public static int G = 0x7f080055;
        public static int H = 0x7f080056;
        public static int I = 0x7f080057;
        public static int J = 0x7f080058;
        public static int K = 0x7f080059;
        public static int L = 0x7f08005a;
        public static int M = 0x7f08005b;
        public static int N = 0x7f08005c;
        public static int O = 0x7f08005d;
        public static int P = 0x7f08005e;
        public static int Q = 0x7f08005f;
        public static int R = 0x7f080060;
        public static int S = 0x7f080061;
        public static int T = 0x7f080062;
        public static int U = 0x7f080063;
        public static int V = 0x7f080064;
        public static int W = 0x7f080065;
        public static int X = 0x7f080066;
        public static int Y = 0x7f080067;
        public static int Z = 0x7f080068;
        public static int a0 = 0x7f080069;
        public static int b0 = 0x7f08006a;
        public static int c0 = 0x7f08006b;
        public static int d0 = 0x7f08006c;
        public static int e0 = 0x7f08006d;
        public static int f0 = 0x7f08006e;
        public static int g0 = 0x7f08006f;
        public static int h0 = 0x7f080070;
        public static int i0 = 0x7f080071;
        public static int j0 = 0x7f080072;
        public static int k0 = 0x7f080073;
        public static int l0 = 0x7f080074;
        public static int m0 = 0x7f080075;
        public static int n0 = 0x7f080076;
        public static int o0 = 0x7f080077;
        public static int p0 = 0x7f080078;
        public static int q0 = 0x7f080079;
        public static int r0 = 0x7f08007a;
        public static int s0 = 0x7f08007b;
        public static int t0 = 0x7f08007c;
        public static int u0 = 0x7f08007d;
        public static int v0 = 0x7f08007e;
        public static int w0 = 0x7f08007f;
        public static int x0 = 0x7f080080;
        public static int y0 = 0x7f080081;
        public static int z0 = 0x7f080082;
        public static int A0 = 0x7f080083;
        /**
         * B0 to I0 are eight consecutive values from 0x7f0800ba. J0 to b1 then form a run of 19
         * from 0x7f0800fa to 0x7f08010c.
         */
        public static int B0 = 0x7f0800ba;
        public static int C0 = 0x7f0800bb;
        public static int D0 = 0x7f0800bc;
        public static int E0 = 0x7f0800bd;
        public static int F0 = 0x7f0800be;
        public static int G0 = 0x7f0800bf;
        public static int H0 = 0x7f0800c0;
        public static int I0 = 0x7f0800c1;
        public static int J0 = 0x7f0800fa;
        public static int K0 = 0x7f0800fb;
        public static int L0 = 0x7f0800fc;
        public static int M0 = 0x7f0800fd;
        public static int N0 = 0x7f0800fe;
        public static int O0 = 0x7f0800ff;
        public static int P0 = 0x7f080100;
        public static int Q0 = 0x7f080101;
        public static int R0 = 0x7f080102;
        public static int S0 = 0x7f080103;
        public static int T0 = 0x7f080104;
        public static int U0 = 0x7f080105;
        public static int V0 = 0x7f080106;
        public static int W0 = 0x7f080107;
        public static int X0 = 0x7f080108;
        public static int Y0 = 0x7f080109;
        public static int Z0 = 0x7f08010a;
        public static int a1 = 0x7f08010b;
        public static int b1 = 0x7f08010c;
        public static int c1 = 0x7f08016f;
        public static int d1 = 0x7f080170;
        public static int e1 = 0x7f080177;
        public static int f1 = 0x7f080178;
        public static int g1 = 0x7f080179;
        public static int h1 = 0x7f08017a;
        public static int i1 = 0x7f08017b;
        public static int j1 = 0x7f08017c;
        /**
         * k1 jumps from j1's 0x7f08017c to 0x7f08032c and opens a run of 13 values through w1 at
         * 0x7f080338. x1 to z1 then add three more, starting at 0x7f0803b2.
         */
        public static int k1 = 0x7f08032c;
        public static int l1 = 0x7f08032d;
        public static int m1 = 0x7f08032e;
        public static int n1 = 0x7f08032f;
        public static int o1 = 0x7f080330;
        public static int p1 = 0x7f080331;
        public static int q1 = 0x7f080332;
        public static int r1 = 0x7f080333;
        public static int s1 = 0x7f080334;
        public static int t1 = 0x7f080335;
        public static int u1 = 0x7f080336;
        public static int v1 = 0x7f080337;
        public static int w1 = 0x7f080338;
        public static int x1 = 0x7f0803b2;
        public static int y1 = 0x7f0803b3;
        public static int z1 = 0x7f0803b4;
    }

    /**
     * Holds 177 ascending values with upper half 0x7f0b, from a at 0x7f0b0015 to u2 at 0x7f0b05ea.
     * After the opening run the values come mostly in short runs with gaps of varying size.
     */
    public static final class ViewIds
    {
        private ViewIds () {
        } // Do not instantiate

        /**
         * a through G are 33 consecutive values, 0x7f0b0015 to 0x7f0b0035. H then skips seven
         * values and lands on 0x7f0b003d, where a run of ten through Q begins.
         */
        public static int a = 0x7f0b0015;
        public static int b = 0x7f0b0016;
        public static int c = 0x7f0b0017;
        public static int d = 0x7f0b0018;
        public static int e = 0x7f0b0019;
        public static int f = 0x7f0b001a;
        public static int g = 0x7f0b001b;
        public static int h = 0x7f0b001c;
        public static int i = 0x7f0b001d;
        public static int j = 0x7f0b001e;
        public static int k = 0x7f0b001f;
        public static int l = 0x7f0b0020;
        public static int m = 0x7f0b0021;
        public static int n = 0x7f0b0022;
        public static int o = 0x7f0b0023;
        public static int p = 0x7f0b0024;
        public static int q = 0x7f0b0025;
        public static int r = 0x7f0b0026;
        public static int s = 0x7f0b0027;
        public static int t = 0x7f0b0028;
        public static int u = 0x7f0b0029;
        public static int v = 0x7f0b002a;
        public static int w = 0x7f0b002b;
        public static int x = 0x7f0b002c;
        public static int y = 0x7f0b002d;
        public static int z = 0x7f0b002e;
        public static int A = 0x7f0b002f;
        public static int B = 0x7f0b0030;
        public static int C = 0x7f0b0031;
        public static int D = 0x7f0b0032;
        public static int E = 0x7f0b0033;
        public static int F = 0x7f0b0034;
        public static int G = 0x7f0b0035;
        public static int H = 0x7f0b003d;
        public static int I = 0x7f0b003e;
        public static int J = 0x7f0b003f;
        public static int K = 0x7f0b0040;
        public static int L = 0x7f0b0041;
        public static int M = 0x7f0b0042;
        public static int N = 0x7f0b0043;
        public static int O = 0x7f0b0044;
        public static int P = 0x7f0b0045;
        public static int Q = 0x7f0b0046;
        public static int R = 0x7f0b004a;
        public static int S = 0x7f0b004b;
        public static int T = 0x7f0b004c;
        public static int U = 0x7f0b004d;
        public static int V = 0x7f0b004e;
        public static int W = 0x7f0b004f;
        public static int X = 0x7f0b0050;
        public static int Y = 0x7f0b0051;
        public static int Z = 0x7f0b0053;
        public static int a0 = 0x7f0b005b;
        public static int b0 = 0x7f0b005d;
        public static int c0 = 0x7f0b005e;
        public static int d0 = 0x7f0b005f;
        public static int e0 = 0x7f0b00a2;
        public static int f0 = 0x7f0b00a4;
        public static int g0 = 0x7f0b00bd;
        public static int h0 = 0x7f0b00bf;
        public static int i0 = 0x7f0b00d7;
        public static int j0 = 0x7f0b0101;
        public static int k0 = 0x7f0b0102;
        public static int l0 = 0x7f0b0103;
        public static int m0 = 0x7f0b011f;
        public static int n0 = 0x7f0b0120;
        public static int o0 = 0x7f0b0146;
        public static int p0 = 0x7f0b0147;
        public static int q0 = 0x7f0b0149;
        public static int r0 = 0x7f0b014d;
        public static int s0 = 0x7f0b0150;
        public static int t0 = 0x7f0b0151;
        public static int u0 = 0x7f0b016c;
        public static int v0 = 0x7f0b019f;
        public static int w0 = 0x7f0b01a0;
        public static int x0 = 0x7f0b01a3;
        public static int y0 = 0x7f0b01e6;
        public static int z0 = 0x7f0b01e8;
        public static int A0 = 0x7f0b0207;
        public static int B0 = 0x7f0b0209;
        public static int C0 = 0x7f0b0214;
        public static int D0 = 0x7f0b0239;
        public static int E0 = 0x7f0b023c;
        public static int F0 = 0x7f0b0276;
        public static int G0 = 0x7f0b0278;
        public static int H0 = 0x7f0b0279;
        public static int I0 = 0x7f0b027e;
        public static int J0 = 0x7f0b0288;
        public static int K0 = 0x7f0b02ae;
        public static int L0 = 0x7f0b02d6;
        public static int M0 = 0x7f0b02da;
        public static int N0 = 0x7f0b02db;
        public static int O0 = 0x7f0b02dc;
        public static int P0 = 0x7f0b02df;
        public static int Q0 = 0x7f0b02e0;
        public static int R0 = 0x7f0b0331;
        public static int S0 = 0x7f0b03a6;
        public static int T0 = 0x7f0b03bd;
        public static int U0 = 0x7f0b03be;
        public static int V0 = 0x7f0b03c0;
        public static int W0 = 0x7f0b03c1;
        public static int X0 = 0x7f0b03c2;
        public static int Y0 = 0x7f0b03c3;
        public static int Z0 = 0x7f0b03c4;
        public static int a1 = 0x7f0b03ca;
        public static int b1 = 0x7f0b03e5;
        public static int c1 = 0x7f0b0433;
        public static int d1 = 0x7f0b0453;
        public static int e1 = 0x7f0b0454;
        public static int f1 = 0x7f0b047a;
        public static int g1 = 0x7f0b048d;
        public static int h1 = 0x7f0b049b;
        public static int i1 = 0x7f0b049e;
        public static int j1 = 0x7f0b049f;
        public static int k1 = 0x7f0b04ac;
        public static int l1 = 0x7f0b04ae;
        public static int m1 = 0x7f0b04af;
        public static int n1 = 0x7f0b04b0;
        public static int o1 = 0x7f0b04b2;
        public static int p1 = 0x7f0b04b3;
        public static int q1 = 0x7f0b04b4;
        public static int r1 = 0x7f0b04b5;
        public static int s1 = 0x7f0b04b6;
        public static int t1 = 0x7f0b04b7;
        public static int u1 = 0x7f0b04b8;
        public static int v1 = 0x7f0b04ba;
        public static int w1 = 0x7f0b04bb;
        public static int x1 = 0x7f0b04bc;
        public static int y1 = 0x7f0b04c5;
        public static int z1 = 0x7f0b04d9;
        public static int A1 = 0x7f0b04ef;
        public static int B1 = 0x7f0b04f0;
        public static int C1 = 0x7f0b04f4;
        public static int D1 = 0x7f0b0536;
        public static int E1 = 0x7f0b0537;
        public static int F1 = 0x7f0b0538;
        public static int G1 = 0x7f0b0539;
        public static int H1 = 0x7f0b053a;
        public static int I1 = 0x7f0b054a;
        public static int J1 = 0x7f0b054b;
        public static int K1 = 0x7f0b0550;
        /**
         * L1 through Z1 (0x7f0b0552 to 0x7f0b0560) are 15 consecutive values, the longest run
         * after the opening one. K1 at 0x7f0b0550 sits just before it, with a gap of one.
         */
        public static int L1 = 0x7f0b0552;
        public static int M1 = 0x7f0b0553;
        public static int N1 = 0x7f0b0554;
        public static int O1 = 0x7f0b0555;
        public static int P1 = 0x7f0b0556;
        public static int Q1 = 0x7f0b0557;
        public static int R1 = 0x7f0b0558;
        public static int S1 = 0x7f0b0559;
        public static int T1 = 0x7f0b055a;
        public static int U1 = 0x7f0b055b;
        public static int V1 = 0x7f0b055c;
        public static int W1 = 0x7f0b055d;
        public static int X1 = 0x7f0b055e;
        public static int Y1 = 0x7f0b055f;
        public static int Z1 = 0x7f0b0560;
        public static int a2 = 0x7f0b0562;
        public static int b2 = 0x7f0b0563;
        public static int c2 = 0x7f0b0565;
        public static int d2 = 0x7f0b0566;
        public static int e2 = 0x7f0b0578;
        public static int f2 = 0x7f0b057a;
        public static int g2 = 0x7f0b057b;
        public static int h2 = 0x7f0b057e;
        public static int i2 = 0x7f0b0585;
        public static int j2 = 0x7f0b0586;
        public static int k2 = 0x7f0b05bc;
        public static int l2 = 0x7f0b05bd;
        public static int m2 = 0x7f0b05bf;
        public static int n2 = 0x7f0b05d7;
        public static int o2 = 0x7f0b05d8;
        public static int p2 = 0x7f0b05da;
        public static int q2 = 0x7f0b05db;
        public static int r2 = 0x7f0b05dc;
        public static int s2 = 0x7f0b05df;
        public static int t2 = 0x7f0b05e5;
        /**
         * u2, 0x7f0b05ea, is the highest value in this class, five above t2's 0x7f0b05e5.
         */
        public static int u2 = 0x7f0b05ea;
    }

    /**
     * Six ascending values with upper half 0x7f0c. Their low halves are 0, 1, 4, 8, 0xd and 0x75,
     * so only a and b match their positions.
     */
    public static final class MenuIds
    {
        private MenuIds () {
        } // Do not instantiate

        public static int a = 0x7f0c0000;
        public static int b = 0x7f0c0001;
        public static int c = 0x7f0c0004;
        public static int d = 0x7f0c0008;
        public static int e = 0x7f0c000d;
        public static int f = 0x7f0c0075;
    }

    /**
     * Seven consecutive values, 0x7f0d0000 (a) to 0x7f0d0006 (g), where each low half equals the
     * field's position.
     */
    public static final class MipmapIds
    {
        private MipmapIds () {
        } // Do not instantiate

        public static int a = 0x7f0d0000;
        public static int b = 0x7f0d0001;
        public static int c = 0x7f0d0002;
        public static int d = 0x7f0d0003;
        public static int e = 0x7f0d0004;
        public static int f = 0x7f0d0005;
        public static int g = 0x7f0d0006;
    }

    /**
     * Holds 41 ascending values with upper half 0x7f0e, from a at 0x7f0e0000 to O at 0x7f0e015f.
     */
    public static final class RawIds
    {
        private RawIds () {
        } // Do not instantiate

        /**
         * a through B are 28 consecutive values from 0x7f0e0000, so the low half equals the
         * position up to B at 0x7f0e001b. C then jumps to 0x7f0e0042, and the rest come in pairs
         * or threes.
         */
        public static int a = 0x7f0e0000;
        public static int b = 0x7f0e0001;
        public static int c = 0x7f0e0002;
        public static int d = 0x7f0e0003;
        public static int e = 0x7f0e0004;
        public static int f = 0x7f0e0005;
        public static int g = 0x7f0e0006;
        public static int h = 0x7f0e0007;
        public static int i = 0x7f0e0008;
        public static int j = 0x7f0e0009;
        public static int k = 0x7f0e000a;
        public static int l = 0x7f0e000b;
        public static int m = 0x7f0e000c;
        public static int n = 0x7f0e000d;
        public static int o = 0x7f0e000e;
        public static int p = 0x7f0e000f;
        public static int q = 0x7f0e0010;
        public static int r = 0x7f0e0011;
        public static int s = 0x7f0e0012;
        public static int t = 0x7f0e0013;
        public static int u = 0x7f0e0014;
        public static int v = 0x7f0e0015;
        public static int w = 0x7f0e0016;
        public static int x = 0x7f0e0017;
        public static int y = 0x7f0e0018;
        public static int z = 0x7f0e0019;
        public static int A = 0x7f0e001a;
        public static int B = 0x7f0e001b;
        public static int C = 0x7f0e0042;
        public static int D = 0x7f0e0068;
        public static int E = 0x7f0e0069;
        public static int F = 0x7f0e010a;
        public static int G = 0x7f0e010b;
        public static int H = 0x7f0e0112;
        public static int I = 0x7f0e0113;
        public static int J = 0x7f0e0117;
        public static int K = 0x7f0e0118;
        /**
         * L, M and N (0x7f0e0145 to 0x7f0e0147) are the last run. O at 0x7f0e015f ends the class.
         */
        public static int L = 0x7f0e0145;
        public static int M = 0x7f0e0146;
        public static int N = 0x7f0e0147;
        public static int O = 0x7f0e015f;
    }

    /**
     * Holds a single value, 0x7f120002, with upper half 0x7f12. Its low half is 2, although a is
     * the only field.
     */
    public static final class BoolIds
    {
        private BoolIds () {
        } // Do not instantiate

        public static int a = 0x7f120002;
    }

    /**
     * Holds two kinds of field. The first 36 copy their values from resources.R.string, and the
     * 141 literal fields that follow, a to K1, have upper half 0x7f13. Java runs static
     * initializers in textual order, so the copied fields get their values before the literal
     * ones.
     */
    public static final class StringIds
    {
        private StringIds () {
        } // Do not instantiate

        /**
         * Each of these fields takes its value from the resources.R.string field it names when
         * StringIds is initialized. Its number is therefore set by that class and not here: if
         * resources.R.string changes, these fields follow without any edit in this file.
         */
        public static int CREATE_TOKEN_SERVICE_NAME = resources.R.string.create_token_service_name;
        public static int GENERATE_OTP_SERVICE_NAME = resources.R.string.generate_otp_service_name;
        public static int VALIDATE_OTP_SERVICE_NAME = resources.R.string.validate_otp_service_name;
        public static int USER_PROFILE_SERVICE_NAME = resources.R.string.user_profile_service_name;
        public static int GENERATE_OTP = resources.R.string.GENERATE_OTP;
        public static int GET_OTP_MEDIAS = resources.R.string.GET_OTP_MEDIAS;
        public static int OTP_CONTACT_MEDIA_GENERATION = resources.R.string.OTP_CONTACT_MEDIA_GENERATION;
        public static int OTP_MEDIA_LIST = resources.R.string.OTP_MEDIA_LIST;
        public static int OTP_TRANSFORMATION_GENERATION = resources.R.string.OTP_TRANSFORMATION_GENERATION;
        public static int OTP_VALIDATION = resources.R.string.OTP_VALIDATION;
        public static int RESCUE_GENERATE_OTP_MODIFICATION = resources.R.string.RESCUE_GENERATE_OTP_MODIFICATION;
        public static int RESCUE_GENERATE_OTP_VERIFICATION = resources.R.string.RESCUE_GENERATE_OTP_VERIFICATION;
        public static int RESCUE_GET_OTP_MEDIAS = resources.R.string.RESCUE_GET_OTP_MEDIAS;
        public static int RESCUE_MODIFY_MEDIA = resources.R.string.RESCUE_MODIFY_MEDIA;
        public static int RESCUE_VALIDATE_OTP_MODIFICATION = resources.R.string.RESCUE_VALIDATE_OTP_MODIFICATION;
        public static int RESCUE_VALIDATE_OTP_VERIFICATION = resources.R.string.RESCUE_VALIDATE_OTP_VERIFICATION;
        /**
         * From here the source names change style, but the mechanism is the same: each field is a
         * plain copy of the resources.R.string field it names, read at class initialization.
         */
        public static int ascVerifyLogin = resources.R.string.ascVerifyLogin;
        public static int fingerprintFormat = resources.R.string.fingerprintFormat;
        public static int userProfileEventType = resources.R.string.userProfileEventType;
        public static int unknownAccountError = resources.R.string.unknownAccountError;
        public static int serviceGenerateOtpConfirmContactPhone = resources.R.string.serviceGenerateOtpConfirmContactPhone;
        public static int serviceGenerateOtpConfirmContactMail = resources.R.string.serviceGenerateOtpConfirmContactMail;
        public static int serviceValidateOtpConfirmContactPhone = resources.R.string.serviceValidateOtpConfirmContactPhone;
        public static int serviceValidateOtpConfirmContactMail = resources.R.string.serviceValidateOtpConfirmContactMail;
        public static int kpiChangePasswordV2 = resources.R.string.kpiChangePasswordV2;
        public static int kpiGenerateOtpToResetPasswordV3 = resources.R.string.kpiGenerateOtpToResetPasswordV3;
        public static int kpiGenerateOtpToResetPasswordV4 = resources.R.string.kpiGenerateOtpToResetPasswordV4;
        public static int kpiGetMediaForResetPasswordV2 = resources.R.string.kpiGetMediaForResetPasswordV2;
        public static int kpiGetOtpMediasToResetPassword = resources.R.string.kpiGetOtpMediasToResetPassword;
        public static int kpiGetPasswordRules = resources.R.string.kpiGetPasswordRules;
        public static int kpiGetPasswordRulesV2 = resources.R.string.kpiGetPasswordRulesV2;
        public static int kpiResetPassword = resources.R.string.kpiResetPassword;
        public static int kpiResetPasswordV2 = resources.R.string.kpiResetPasswordV2;
        public static int kpiValidateOtpToResetPassword = resources.R.string.kpiValidateOtpToResetPassword;
        public static int resetPasswordKpiVersionV3 = resources.R.string.resetPasswordKpiVersionV3;
        public static int resetPasswordKpiVersionV4 = resources.R.string.resetPasswordKpiVersionV4;
        /**
         * The literal fields start here at 0x7f130001. a through A are 27 consecutive values
         * ending at 0x7f13001b, so in this run each low half is the field's position plus one.
         */
        public static int a = 0x7f130001;
        public static int b = 0x7f130002;
        public static int c = 0x7f130003;
        public static int d = 0x7f130004;
        public static int e = 0x7f130005;
        public static int f = 0x7f130006;
        public static int g = 0x7f130007;
        public static int h = 0x7f130008;
        public static int i = 0x7f130009;
        public static int j = 0x7f13000a;
        public static int k = 0x7f13000b;
        public static int l = 0x7f13000c;
        public static int m = 0x7f13000d;
        public static int n = 0x7f13000e;
        public static int o = 0x7f13000f;
        public static int p = 0x7f130010;
        public static int q = 0x7f130011;
        public static int r = 0x7f130012;
        public static int s = 0x7f130013;
        public static int t = 0x7f130014;
        public static int u = 0x7f130015;
        public static int v = 0x7f130016;
        public static int w = 0x7f130017;
        public static int x = 0x7f130018;
        public static int y = 0x7f130019;
        public static int z = 0x7f13001a;
        public static int A = 0x7f13001b;
        /**
         * B jumps from A's 0x7f13001b to 0x7f13005e. C and D follow at 0x7f13007f and 0x7f130080,
         * and E to H form a run of four from 0x7f13008f.
         */
        public static int B = 0x7f13005e;
        public static int C = 0x7f13007f;
        public static int D = 0x7f130080;
        public static int E = 0x7f13008f;
        public static int F = 0x7f130090;
        public static int G = 0x7f130091;
        public static int H = 0x7f130092;
        public static int I = 0x7f1300b3;
        public static int J = 0x7f1300b4;
        public static int K = 0x7f1300b5;
        public static int L = 0x7f1300b6;
        public static int M = 0x7f1300b7;
        public static int N = 0x7f1300b8;
        public static int O = 0x7f1300b9;
        public static int P = 0x7f1300ba;
        public static int Q = 0x7f1300bb;
        public static int R = 0x7f1300bc;
        public static int S = 0x7f1300bd;
        public static int T = 0x7f1300be;
        public static int U = 0x7f1300bf;
        public static int V = 0x7f1300c0;
        public static int W = 0x7f1300c1;
        public static int X = 0x7f1300c2;
        public static int Y = 0x7f1300c3;
        public static int Z = 0x7f1300c4;
        public static int a0 = 0x7f1300c5;
        public static int b0 = 0x7f1300c6;
        public static int c0 = 0x7f1300c7;
        public static int d0 = 0x7f1300c8;
        public static int e0 = 0x7f1300c9;
        public static int f0 = 0x7f1300ca;
        public static int g0 = 0x7f1300cb;
        public static int h0 = 0x7f1300cc;
        public static int i0 = 0x7f1300cd;
        public static int j0 = 0x7f1300ce;
        public static int k0 = 0x7f1300cf;
        public static int l0 = 0x7f1300d0;
        public static int m0 = 0x7f1300d1;
        public static int n0 = 0x7f1300d2;
        public static int o0 = 0x7f1300ed;
        public static int p0 = 0x7f1300ee;
        public static int q0 = 0x7f1300ef;
        public static int r0 = 0x7f1300f0;
        public static int s0 = 0x7f1300f1;
        public static int t0 = 0x7f1300f2;
        public static int u0 = 0x7f1300f3;
        /**
         * v0 through i1 are 40 consecutive values, 0x7f130236 to 0x7f13025d, the longest run in
         * this class.
         */
        public static int v0 = 0x7f130236;
        public static int w0 = 0x7f130237;
        public static int x0 = 0x7f130238;
        public static int y0 = 0x7f130239;
        public static int z0 = 0x7f13023a;
        public static int A0 = 0x7f13023b;
        public static int B0 = 0x7f13023c;
        public static int C0 = 0x7f13023d;
        public static int D0 = 0x7f13023e;
        public static int E0 = 0x7f13023f;
        public static int F0 = 0x7f130240;
        public static int G0 = 0x7f130241;
        public static int H0 = 0x7f130242;
        public static int I0 = 0x7f130243;
        public static int J0 = 0x7f130244;
        public static int K0 = 0x7f130245;
        public static int L0 = 0x7f130246;
        public static int M0 = 0x7f130247;
        public static int N0 = 0x7f130248;
        public static int O0 = 0x7f130249;
        public static int P0 = 0x7f13024a;
        public static int Q0 = 0x7f13024b;
        public static int R0 = 0x7f13024c;
        public static int S0 = 0x7f13024d;
        public static int T0 = 0x7f13024e;
        public static int U0 = 0x7f13024f;
        public static int V0 = 0x7f130250;
        public static int W0 = 0x7f130251;
        public static int X0 = 0x7f130252;
        public static int Y0 = 0x7f130253;
        public static int Z0 = 0x7f130254;
        public static int a1 = 0x7f130255;
        public static int b1 = 0x7f130256;
        public static int c1 = 0x7f130257;
        public static int d1 = 0x7f130258;
        public static int e1 = 0x7f130259;
        public static int f1 = 0x7f13025a;
        public static int g1 = 0x7f13025b;
        public static int h1 = 0x7f13025c;
        public static int i1 = 0x7f13025d;
        public static int j1 = 0x7f1302bf;
        public static int k1 = 0x7f1302c0;
        public static int l1 = 0x7f1302c1;
        public static int m1 = 0x7f1302c2;
        public static int n1 = 0x7f1302c3;
        public static int o1 = 0x7f1302c4;
        public static int p1 = 0x7f1302c5;
        /**
         * q1 through H1 are 18 consecutive values, 0x7f1302fa to 0x7f13030b. The last three
         * fields, I1, J1 and K1, stand alone at 0x7f1303a1, 0x7f1305b1 and 0x7f130654.
         */
        public static int q1 = 0x7f1302fa;
        public static int r1 = 0x7f1302fb;
        public static int s1 = 0x7f1302fc;
        public static int t1 = 0x7f1302fd;
        public static int u1 = 0x7f1302fe;
        public static int v1 = 0x7f1302ff;
        public static int w1 = 0x7f130300;
        public static int x1 = 0x7f130301;
        public static int y1 = 0x7f130302;
        public static int z1 = 0x7f130303;
        public static int A1 = 0x7f130304;
        public static int B1 = 0x7f130305;
        public static int C1 = 0x7f130306;
        public static int D1 = 0x7f130307;
        public static int E1 = 0x7f130308;
        public static int F1 = 0x7f130309;
        public static int G1 = 0x7f13030a;
        public static int H1 = 0x7f13030b;
        public static int I1 = 0x7f1303a1;
        public static int J1 = 0x7f1305b1;
        public static int K1 = 0x7f130654;
    }

    /**
     * Holds 351 values with upper half 0x7f14, from a at 0x7f140000 to M5 at 0x7f1405fd. Unlike
     * the other holders, the field order here is not always ascending, so code that needs the
     * values sorted must sort them itself rather than rely on field order.
     */
    public static final class StyleIds
    {
        private StyleIds () {
        } // Do not instantiate

        public static int a = 0x7f140000;
        public static int b = 0x7f140001;
        public static int c = 0x7f140004;
        public static int d = 0x7f140005;
        public static int e = 0x7f140006;
        public static int f = 0x7f14000d;
        public static int g = 0x7f14000e;
        public static int h = 0x7f14000f;
        public static int i = 0x7f140010;
        public static int j = 0x7f140011;
        /**
         * k (0x7f140014) comes before l (0x7f140013), the first place where field order and
         * numeric order differ. Sorting these fields by name therefore does not sort them by
         * value.
         */
        public static int k = 0x7f140014;
        public static int l = 0x7f140013;
        public static int m = 0x7f140018;
        public static int n = 0x7f140019;
        public static int o = 0x7f14001a;
        public static int p = 0x7f14001b;
        public static int q = 0x7f14001c;
        public static int r = 0x7f14001d;
        public static int s = 0x7f14001e;
        public static int t = 0x7f14001f;
        public static int u = 0x7f140020;
        public static int v = 0x7f140021;
        public static int w = 0x7f140022;
        public static int x = 0x7f140023;
        public static int y = 0x7f140024;
        public static int z = 0x7f140025;
        public static int A = 0x7f140026;
        public static int B = 0x7f140027;
        public static int C = 0x7f140028;
        public static int D = 0x7f140029;
        public static int E = 0x7f14002a;
        public static int F = 0x7f14002b;
        public static int G = 0x7f14002c;
        public static int H = 0x7f14002d;
        public static int I = 0x7f14002e;
        public static int J = 0x7f14002f;
        public static int K = 0x7f140030;
        public static int L = 0x7f140031;
        public static int M = 0x7f140032;
        public static int N = 0x7f140033;
        public static int O = 0x7f140034;
        public static int P = 0x7f140035;
        public static int Q = 0x7f140036;
        public static int R = 0x7f140037;
        public static int S = 0x7f140038;
        public static int T = 0x7f140039;
        public static int U = 0x7f14003a;
        public static int V = 0x7f14003b;
        public static int W = 0x7f14003c;
        public static int X = 0x7f14003d;
        public static int Y = 0x7f14003e;
        public static int Z = 0x7f14003f;
        public static int a0 = 0x7f140040;
        public static int b0 = 0x7f140041;
        public static int c0 = 0x7f140042;
        public static int d0 = 0x7f140043;
        public static int e0 = 0x7f140044;
        public static int f0 = 0x7f14004a;
        public static int g0 = 0x7f14004b;
        public static int h0 = 0x7f14004c;
        /**
         * i0 through o0 (0x7f14007a to 0x7f140080) sit out of numeric order. p0 on the next lines
         * drops back to 0x7f14004d after o0's 0x7f140080.
         */
        public static int i0 = 0x7f14007a;
        public static int j0 = 0x7f14007b;
        public static int k0 = 0x7f14007c;
        public static int l0 = 0x7f14007d;
        public static int m0 = 0x7f14007e;
        public static int n0 = 0x7f14007f;
        public static int o0 = 0x7f140080;
        /**
         * From p0 the values 0x7f14004d to 0x7f14005a come with local swaps. s0 (0x53) precedes t0
         * (0x50), and z0 (0x5a) precedes A0 (0x57), so within this block only the set of values is
         * contiguous, not their order.
         */
        public static int p0 = 0x7f14004d;
        public static int q0 = 0x7f14004e;
        public static int r0 = 0x7f14004f;
        public static int s0 = 0x7f140053;
        public static int t0 = 0x7f140050;
        public static int u0 = 0x7f140051;
        public static int v0 = 0x7f140052;
        public static int w0 = 0x7f140054;
        public static int x0 = 0x7f140055;
        public static int y0 = 0x7f140056;
        public static int z0 = 0x7f14005a;
        public static int A0 = 0x7f140057;
        public static int B0 = 0x7f140058;
        public static int C0 = 0x7f140059;
        /**
         * D0 (0x7f1400ab) comes before E0 to H0 (0x7f1400a3 to 0x7f1400a6). In the same way R0
         * (0x7f1400c0) later precedes S0 to V0 (0x7f1400bc to 0x7f1400bf).
         */
        public static int D0 = 0x7f1400ab;
        public static int E0 = 0x7f1400a3;
        public static int F0 = 0x7f1400a4;
        public static int G0 = 0x7f1400a5;
        public static int H0 = 0x7f1400a6;
        public static int I0 = 0x7f1400af;
        public static int J0 = 0x7f1400b0;
        public static int K0 = 0x7f1400b1;
        public static int L0 = 0x7f1400b2;
        public static int M0 = 0x7f1400b7;
        public static int N0 = 0x7f1400b8;
        public static int O0 = 0x7f1400b9;
        public static int P0 = 0x7f1400ba;
        public static int Q0 = 0x7f1400bb;
        public static int R0 = 0x7f1400c0;
        public static int S0 = 0x7f1400bc;
        public static int T0 = 0x7f1400bd;
        public static int U0 = 0x7f1400be;
        public static int V0 = 0x7f1400bf;
        public static int W0 = 0x7f1400c1;
        public static int X0 = 0x7f1400c2;
        public static int Y0 = 0x7f1400c3;
        public static int Z0 = 0x7f1400c4;
        public static int a1 = 0x7f1400c5;
        public static int b1 = 0x7f1400c6;
        public static int c1 = 0x7f1400c7;
        public static int d1 = 0x7f1400c8;
        public static int e1 = 0x7f1400c9;
        public static int f1 = 0x7f1400ca;
        public static int g1 = 0x7f1400cb;
        public static int h1 = 0x7f1400cc;
        public static int i1 = 0x7f1400cd;
        public static int j1 = 0x7f1400ce;
        public static int k1 = 0x7f1400cf;
        /**
         * l1 and m1 (0x7f1400d5 and 0x7f1400d6) come ahead of n1 to r1 (0x7f1400d0 to 0x7f1400d4).
         * From s1 at 0x7f1400d7 the order is ascending again through e2.
         */
        public static int l1 = 0x7f1400d5;
        public static int m1 = 0x7f1400d6;
        public static int n1 = 0x7f1400d0;
        public static int o1 = 0x7f1400d1;
        public static int p1 = 0x7f1400d2;
        public static int q1 = 0x7f1400d3;
        public static int r1 = 0x7f1400d4;
        public static int s1 = 0x7f1400d7;
        public static int t1 = 0x7f1400d8;
        public static int u1 = 0x7f1400d9;
        public static int v1 = 0x7f1400da;
        public static int w1 = 0x7f1400db;
        public static int x1 = 0x7f1400dc;
        public static int y1 = 0x7f1400dd;
        public static int z1 = 0x7f1400de;
        public static int A1 = 0x7f1400df;
        public static int B1 = 0x7f1400e0;
        public static int C1 = 0x7f1400e1;
        public static int D1 = 0x7f1400e2;
        public static int E1 = 0x7f1400e3;
        public static int F1 = 0x7f1400e4;
        public static int G1 = 0x7f1400e5;
        public static int H1 = 0x7f1400e6;
        public static int I1 = 0x7f1400e7;
        public static int J1 = 0x7f1400e8;
        public static int K1 = 0x7f1400e9;
        public static int L1 = 0x7f1400ea;
        public static int M1 = 0x7f1400eb;
        public static int N1 = 0x7f1400ec;
        public static int O1 = 0x7f1400ed;
        public static int P1 = 0x7f1400ee;
        public static int Q1 = 0x7f1400ef;
        public static int R1 = 0x7f1400f0;
        public static int S1 = 0x7f1400f1;
        public static int T1 = 0x7f1400f2;
        public static int U1 = 0x7f1400f3;
        public static int V1 = 0x7f1400f4;
        public static int W1 = 0x7f1400f5;
        public static int X1 = 0x7f1400f6;
        public static int Y1 = 0x7f1400f7;
        public static int Z1 = 0x7f1400f8;
        public static int a2 = 0x7f1400f9;
        public static int b2 = 0x7f1400fa;
        public static int c2 = 0x7f1400fb;
        public static int d2 = 0x7f1400fc;
        public static int e2 = 0x7f1400fd;
        public static int f2 = 0x7f140174;
        public static int g2 = 0x7f140175;
        public static int h2 = 0x7f14017a;
        public static int i2 = 0x7f14017b;
        public static int j2 = 0x7f14017c;
        public static int k2 = 0x7f14017d;
        public static int l2 = 0x7f14017e;
        public static int m2 = 0x7f14017f;
        public static int n2 = 0x7f140180;
        public static int o2 = 0x7f140181;
        public static int p2 = 0x7f1401d8;
        public static int q2 = 0x7f1401d9;
        public static int r2 = 0x7f1401da;
        public static int s2 = 0x7f1401db;
        public static int t2 = 0x7f1401dc;
        public static int u2 = 0x7f1401dd;
        public static int v2 = 0x7f1401de;
        public static int w2 = 0x7f1401df;
        public static int x2 = 0x7f1401e0;
        /**
         * y2 (0x7f1401e6) precedes z2 to D2 (0x7f1401e1 to 0x7f1401e5). E2 and F2 then resume at
         * 0x7f1401e7.
         */
        public static int y2 = 0x7f1401e6;
        public static int z2 = 0x7f1401e1;
        public static int A2 = 0x7f1401e2;
        public static int B2 = 0x7f1401e3;
        public static int C2 = 0x7f1401e4;
        public static int D2 = 0x7f1401e5;
        public static int E2 = 0x7f1401e7;
        public static int F2 = 0x7f1401e8;
        public static int G2 = 0x7f14023e;
        public static int H2 = 0x7f14023f;
        public static int I2 = 0x7f140241;
        public static int J2 = 0x7f140242;
        public static int K2 = 0x7f140243;
        public static int L2 = 0x7f140244;
        public static int M2 = 0x7f140245;
        public static int N2 = 0x7f140246;
        public static int O2 = 0x7f140247;
        public static int P2 = 0x7f140248;
        public static int Q2 = 0x7f140249;
        public static int R2 = 0x7f14024a;
        public static int S2 = 0x7f14024b;
        public static int T2 = 0x7f14024c;
        public static int U2 = 0x7f14024d;
        public static int V2 = 0x7f14024e;
        public static int W2 = 0x7f14024f;
        public static int X2 = 0x7f140250;
        public static int Y2 = 0x7f140251;
        public static int Z2 = 0x7f140252;
        public static int a3 = 0x7f140253;
        public static int b3 = 0x7f140254;
        public static int c3 = 0x7f140255;
        public static int d3 = 0x7f140256;
        public static int e3 = 0x7f140257;
        public static int f3 = 0x7f140258;
        public static int g3 = 0x7f140259;
        public static int h3 = 0x7f14025a;
        public static int i3 = 0x7f14025b;
        public static int j3 = 0x7f14025c;
        public static int k3 = 0x7f14025d;
        public static int l3 = 0x7f14025e;
        public static int m3 = 0x7f14025f;
        public static int n3 = 0x7f140260;
        public static int o3 = 0x7f140261;
        public static int p3 = 0x7f140262;
        public static int q3 = 0x7f140263;
        public static int r3 = 0x7f140264;
        public static int s3 = 0x7f140265;
        public static int t3 = 0x7f140266;
        public static int u3 = 0x7f140267;
        public static int v3 = 0x7f140268;
        public static int w3 = 0x7f140269;
        public static int x3 = 0x7f14026a;
        public static int y3 = 0x7f14026b;
        public static int z3 = 0x7f14026c;
        public static int A3 = 0x7f14026d;
        public static int B3 = 0x7f14026e;
        public static int C3 = 0x7f14027e;
        public static int D3 = 0x7f14027f;
        public static int E3 = 0x7f140281;
        public static int F3 = 0x7f140284;
        public static int G3 = 0x7f140286;
        public static int H3 = 0x7f1402f2;
        public static int I3 = 0x7f1402f3;
        public static int J3 = 0x7f1402f4;
        /**
         * K3 through S3 (0x7f14038a to 0x7f140392) are higher than the values after them. T3 falls
         * back to 0x7f1402fb, so the largest value in this stretch is not the last one listed.
         */
        public static int K3 = 0x7f14038a;
        public static int L3 = 0x7f14038b;
        public static int M3 = 0x7f14038c;
        public static int N3 = 0x7f14038d;
        public static int O3 = 0x7f14038e;
        public static int P3 = 0x7f14038f;
        public static int Q3 = 0x7f140390;
        public static int R3 = 0x7f140391;
        public static int S3 = 0x7f140392;
        public static int T3 = 0x7f1402fb;
        public static int U3 = 0x7f1402fc;
        public static int V3 = 0x7f1402fd;
        public static int W3 = 0x7f1402fe;
        public static int X3 = 0x7f1402ff;
        /**
         * Further small swaps follow. Y3 (0x302) precedes Z3 and a4 (0x300, 0x301), d4 (0x307)
         * precedes e4 and f4, and k4 (0x319) precedes l4 and m4 (0x317, 0x318).
         */
        public static int Y3 = 0x7f140302;
        public static int Z3 = 0x7f140300;
        public static int a4 = 0x7f140301;
        public static int b4 = 0x7f140303;
        public static int c4 = 0x7f140304;
        public static int d4 = 0x7f140307;
        public static int e4 = 0x7f140305;
        public static int f4 = 0x7f140306;
        public static int g4 = 0x7f140308;
        public static int h4 = 0x7f140314;
        public static int i4 = 0x7f140315;
        public static int j4 = 0x7f140316;
        public static int k4 = 0x7f140319;
        public static int l4 = 0x7f140317;
        public static int m4 = 0x7f140318;
        public static int n4 = 0x7f14031a;
        public static int o4 = 0x7f14031b;
        public static int p4 = 0x7f140417;
        public static int q4 = 0x7f140418;
        public static int r4 = 0x7f140419;
        public static int s4 = 0x7f14041a;
        public static int t4 = 0x7f14041b;
        public static int u4 = 0x7f14041c;
        public static int v4 = 0x7f14041d;
        public static int w4 = 0x7f14041e;
        public static int x4 = 0x7f14041f;
        public static int y4 = 0x7f140420;
        public static int z4 = 0x7f140421;
        public static int A4 = 0x7f140422;
        /**
         * B4 and C4 (0x7f14042b, 0x7f14042c) come before D4 to H4 (0x7f140423 to 0x7f140429). From
         * I4 at 0x7f14042d the values rise by one through J5 at 0x7f140462.
         */
        public static int B4 = 0x7f14042b;
        public static int C4 = 0x7f14042c;
        public static int D4 = 0x7f140423;
        public static int E4 = 0x7f140424;
        public static int F4 = 0x7f140425;
        public static int G4 = 0x7f140426;
        public static int H4 = 0x7f140429;
        public static int I4 = 0x7f14042d;
        public static int J4 = 0x7f14042e;
        public static int K4 = 0x7f14042f;
        public static int L4 = 0x7f140430;
        public static int M4 = 0x7f140431;
        public static int N4 = 0x7f140432;
        public static int O4 = 0x7f140433;
        public static int P4 = 0x7f140434;
        public static int Q4 = 0x7f140435;
        public static int R4 = 0x7f140436;
        public static int S4 = 0x7f140437;
        public static int T4 = 0x7f140438;
        public static int U4 = 0x7f140439;
        public static int V4 = 0x7f14043a;
        public static int W4 = 0x7f14043b;
        public static int X4 = 0x7f14043c;
        public static int Y4 = 0x7f14043d;
        public static int Z4 = 0x7f14043e;
        public static int a5 = 0x7f14043f;
        public static int b5 = 0x7f140440;
        public static int c5 = 0x7f140441;
        public static int d5 = 0x7f140442;
        public static int e5 = 0x7f140443;
        public static int f5 = 0x7f140444;
        public static int g5 = 0x7f140445;
        public static int h5 = 0x7f140446;
        public static int i5 = 0x7f140447;
        public static int j5 = 0x7f140448;
        public static int k5 = 0x7f140449;
        public static int l5 = 0x7f14044a;
        public static int m5 = 0x7f14044b;
        public static int n5 = 0x7f14044c;
        public static int o5 = 0x7f14044d;
        public static int p5 = 0x7f14044e;
        public static int q5 = 0x7f14044f;
        public static int r5 = 0x7f140450;
        public static int s5 = 0x7f140451;
        public static int t5 = 0x7f140452;
        public static int u5 = 0x7f140453;
        public static int v5 = 0x7f140454;
        public static int w5 = 0x7f140455;
        public static int x5 = 0x7f140456;
        public static int y5 = 0x7f140457;
        public static int z5 = 0x7f140458;
        public static int A5 = 0x7f140459;
        public static int B5 = 0x7f14045a;
        public static int C5 = 0x7f14045b;
        public static int D5 = 0x7f14045c;
        public static int E5 = 0x7f14045d;
        public static int F5 = 0x7f14045e;
        public static int G5 = 0x7f14045f;
        public static int H5 = 0x7f140460;
        public static int I5 = 0x7f140461;
        public static int J5 = 0x7f140462;
        public static int K5 = 0x7f140467;
        public static int L5 = 0x7f140468;
        /**
         * M5, 0x7f1405fd, is the highest value in this class and stands apart from L5's
         * 0x7f140468.
         */
        public static int M5 = 0x7f1405fd;
    }

    /**
     * Pairs int arrays with runs of plain int fields. Each non-empty array is followed by one int
     * field per entry, with values 0, 1, 2 and so on, so each field names a position in the array
     * just above it. Entries within every array are in ascending numeric order, so 0x0101 values
     * come before 0x7f04 values. A position field has meaning only with its own array, because the
     * same value can sit at different positions in different arrays.
     */
    public static final class StyleableIds
    {
        private StyleableIds () {
        } // Do not instantiate

        /**
         * 29 entries, all with upper half 0x7f04 and each equal to a LayoutIds value, from
         * 0x7f040060 (LayoutIds.Z) to 0x7f04066b (LayoutIds.y4). The 29 fields b through D that
         * follow hold positions 0 to 28 in this array.
         */
        public static int[] a = {
            0x7f040060, 0x7f040067, 0x7f040068, 0x7f04019b, 0x7f04019c, 0x7f04019d, 0x7f04019e, 0x7f04019f,
            0x7f0401a0, 0x7f0401ca, 0x7f0401f7, 0x7f0401f8, 0x7f04021f, 0x7f0402fb, 0x7f040303, 0x7f04030c,
            0x7f04030d, 0x7f040312, 0x7f04032d, 0x7f040349, 0x7f0403df, 0x7f040478, 0x7f0404e7, 0x7f0404fb,
            0x7f0404fc, 0x7f0405bc, 0x7f0405c0, 0x7f04065d, 0x7f04066b,
        };
        /**
         * b has no initializer, so it holds Java's default 0, the first position: a[b] is
         * 0x7f040060. Every later position run in this class starts the same way. With c at 1 up
         * to D at 28, a[D] reads the last entry, 0x7f04066b, and an index of 29 or more throws
         * ArrayIndexOutOfBoundsException.
         */
        public static int b;
        public static int c = 1;
        public static int d = 2;
        public static int e = 3;
        public static int f = 4;
        public static int g = 5;
        public static int h = 6;
        public static int i = 7;
        public static int j = 8;
        public static int k = 9;
        public static int l = 10;
        public static int m = 11;
        public static int n = 12;
        public static int o = 13;
        public static int p = 14;
        public static int q = 15;
        public static int r = 16;
        public static int s = 17;
        public static int t = 18;
        public static int u = 19;
        public static int v = 20;
        public static int w = 21;
        public static int x = 22;
        public static int y = 23;
        public static int z = 24;
        public static int A = 25;
        public static int B = 26;
        public static int C = 27;
        public static int D = 28;
        /**
         * Single-entry array holding 0x010100b3, whose upper half 0x0101 matches none of the
         * holder classes above. Its only position field, F, is 0, so E[F] is 0x010100b3. The same
         * value also opens d4 and v5.
         */
        public static int[] E = {
            0x010100b3,
        };
        public static int F;
        /**
         * Single entry 0x0101013f with one position field, H, at the default 0, so G[H] returns
         * that entry.
         */
        public static int[] G = {
            0x0101013f,
        };
        public static int H;
        /**
         * Empty array with length 0. No position fields follow it because there is no position to
         * name, and any index into it throws ArrayIndexOutOfBoundsException.
         */
        public static int[] I = {
        };
        /**
         * Six 0x7f04 entries. Five of them also appear in a, but at other positions, so J's fields
         * K to P cannot stand in for a's. For instance 0x7f0402fb is J[3] through N but a[13]
         * through o.
         */
        public static int[] J = {
            0x7f040060, 0x7f040067, 0x7f040142, 0x7f0402fb, 0x7f0405c0, 0x7f04066b,
        };
        /**
         * K through P count 0 to 5, one per entry of J. J[P] is 0x7f04066b, the same value as
         * a[D].
         */
        public static int K;
        public static int L = 1;
        public static int M = 2;
        public static int N = 3;
        public static int O = 4;
        public static int P = 5;
        /**
         * Two entries, the LayoutIds.C1 value (0x7f040244) and the LayoutIds.f2 value
         * (0x7f040336), at positions R (0) and S (1).
         */
        public static int[] Q = {
            0x7f040244, 0x7f040336,
        };
        public static int R;
        public static int S = 1;
        /**
         * Eight entries: one 0x0101 value first, then seven that equal LayoutIds o0, p0, x2, y2,
         * N2, z3 and A3, kept in ascending order. U to b0 index them 0 to 7, so T[b0] is
         * 0x7f04057f.
         */
        public static int[] T = {
            0x010100f2, 0x7f0400ba, 0x7f0400bd, 0x7f0403d4, 0x7f0403d5, 0x7f040473, 0x7f04056a, 0x7f04057f,
        };
        /**
         * The default 0 selects 0x010100f2, the only entry here outside the 0x7f04 range. It sorts
         * first because 0x0101 is below 0x7f04.
         */
        public static int U;
        public static int V = 1;
        public static int W = 2;
        public static int X = 3;
        public static int Y = 4;
        public static int Z = 5;
        public static int a0 = 6;
        public static int b0 = 7;
        /**
         * Six 0x0101 entries only. t7 further down holds exactly the same six values in the same
         * order, so d0 to i0 and u7 to z7 carry the same numbers pairwise. They are still separate
         * array objects, and a write into one leaves the other unchanged.
         */
        public static int[] c0 = {
            0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d,
        };
        /**
         * d0 through i0 count 0 to 5. c0[i0] is 0x0101030d, the largest entry.
         */
        public static int d0;
        public static int e0 = 1;
        public static int f0 = 2;
        public static int g0 = 3;
        public static int h0 = 4;
        public static int i0 = 5;
        /**
         * Two 0x0101 entries. 0x01010199 is at position l0 (1) here, at n0 (0) in m0, and is the
         * sole entry of A7, so one value has a different position in each array.
         */
        public static int[] j0 = {
            0x010100d0, 0x01010199,
        };
        /**
         * k0 is 0, so j0[k0] is 0x010100d0. That value also appears in O4 at Q4 (1), in H5 at J5
         * (1), in O5 at R5 (2) and in X8 at Y8 (0).
         */
        public static int k0;
        public static int l0 = 1;
        /**
         * Four 0x0101 entries, indexed 0 to 3 by n0 to q0, so m0[q0] is 0x0101044b.
         */
        public static int[] m0 = {
            0x01010199, 0x01010449, 0x0101044a, 0x0101044b,
        };
        public static int n0;
        public static int o0 = 1;
        public static int p0 = 2;
        public static int q0 = 3;
        /**
         * Empty like I, with no position fields. Its length is 0 and any index throws
         * ArrayIndexOutOfBoundsException.
         */
        public static int[] r0 = {
        };
        /**
         * One 0x0101 entry followed by the LayoutIds F3, n4 and o4 values. t0 to w0 index 0 to 3,
         * so s0[u0] is 0x7f04059b.
         */
        public static int[] s0 = {
            0x01010119, 0x7f04059b, 0x7f04065a, 0x7f04065b,
        };
        public static int t0;
        public static int u0 = 1;
        public static int v0 = 2;
        public static int w0 = 3;
        /**
         * Same shape as s0: 0x01010142 first, then the LayoutIds k4, l4 and m4 values (0x7f040652
         * to 0x7f040654). y0 to B0 index 0 to 3. 0x01010142 also sits at C7[F7], position 2 there.
         */
        public static int[] x0 = {
            0x01010142, 0x7f040652, 0x7f040653, 0x7f040654,
        };
        public static int y0;
        public static int z0 = 1;
        public static int A0 = 2;
        public static int B0 = 3;
        /**
         * Seven 0x0101 entries, indexed 0 to 6 by D0 to J0. The first entry, 0x01010034, also
         * opens K0 and F6, and it is at position 0 in all three because it is the smallest value
         * in each.
         */
        public static int[] C0 = {
            0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393,
        };
        public static int D0;
        public static int E0 = 1;
        public static int F0 = 2;
        public static int G0 = 3;
        public static int H0 = 4;
        public static int I0 = 5;
        public static int J0 = 6;
        /**
         * 22 entries: 0x01010034, then 21 values that equal LayoutIds fields, from 0x7f040058 (U)
         * to 0x7f040630 (e4). L0 to g1 index 0 to 21. 0x7f04020d (LayoutIds.p1) is absent between
         * 0x7f04020c and 0x7f04020e, so positions there do not follow the LayoutIds sequence.
         */
        public static int[] K0 = {
            0x01010034, 0x7f040058, 0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f040209, 0x7f04020a,
            0x7f04020b, 0x7f04020c, 0x7f04020e, 0x7f04020f, 0x7f040210, 0x7f040211, 0x7f040226, 0x7f04026d,
            0x7f040295, 0x7f04029f, 0x7f040368, 0x7f0403cd, 0x7f0405f9, 0x7f040630,
        };
        /**
         * The default 0 picks 0x01010034. The last entries 0x7f040295, 0x7f04029f, 0x7f0405f9 and
         * 0x7f040630 also end R7, where they sit at positions 12 to 15 (e8 to h8). In this array
         * they are at 16, 17, 20 and 21 (b1, c1, f1, g1).
         */
        public static int L0;
        public static int M0 = 1;
        public static int N0 = 2;
        public static int O0 = 3;
        public static int P0 = 4;
        public static int Q0 = 5;
        public static int R0 = 6;
        public static int S0 = 7;
        public static int T0 = 8;
        public static int U0 = 9;
        public static int V0 = 10;
        public static int W0 = 11;
        public static int X0 = 12;
        public static int Y0 = 13;
        public static int Z0 = 14;
        public static int a1 = 15;
        public static int b1 = 16;
        public static int c1 = 17;
        public static int d1 = 18;
        public static int e1 = 19;
        public static int f1 = 20;
        public static int g1 = 21;
        /**
         * The largest array, with 127 entries: two 0x0101 values, then 125 values in the 0x7f04
         * range, including LayoutIds.a (0x7f040003) at position 2 and LayoutIds.T4 (0x7f0406bb)
         * last. Its position fields run from i1 (0) to E3 (126). Adding or removing an entry
         * anywhere shifts every later position, and a field left unchanged would then point at a
         * neighbouring entry.
         */
        public static int[] h1 = {
            0x01010057, 0x010100ae, 0x7f040003, 0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007, 0x7f040008,
            0x7f040009, 0x7f04000a, 0x7f04000b, 0x7f04000c, 0x7f04000d, 0x7f04000e, 0x7f04000f, 0x7f040011,
            0x7f040012, 0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017, 0x7f040018, 0x7f040019,
            0x7f04001a, 0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020, 0x7f040021,
            0x7f040022, 0x7f040023, 0x7f04002a, 0x7f040030, 0x7f040031, 0x7f040032, 0x7f040033, 0x7f040056,
            0x7f040093, 0x7f0400b2, 0x7f0400b3, 0x7f0400b4, 0x7f0400b5, 0x7f0400b6, 0x7f0400bf, 0x7f0400c0,
            0x7f04010c, 0x7f040117, 0x7f040150, 0x7f040151, 0x7f040152, 0x7f040154, 0x7f040155, 0x7f040156,
            0x7f040157, 0x7f040170, 0x7f040172, 0x7f040188, 0x7f0401aa, 0x7f0401ee, 0x7f0401f3, 0x7f0401f4,
            0x7f0401fa, 0x7f0401ff, 0x7f040216, 0x7f040217, 0x7f04021b, 0x7f04021c, 0x7f04021e, 0x7f04030c,
            0x7f040320, 0x7f0403d0, 0x7f0403d1, 0x7f0403d2, 0x7f0403d3, 0x7f0403d6, 0x7f0403d7, 0x7f0403d8,
            0x7f0403d9, 0x7f0403da, 0x7f0403db, 0x7f0403dc, 0x7f0403dd, 0x7f0403de, 0x7f0404a7, 0x7f0404a8,
            0x7f0404a9, 0x7f0404e6, 0x7f0404e8, 0x7f040504, 0x7f040506, 0x7f040507, 0x7f040508, 0x7f040544,
            0x7f04054a, 0x7f04054c, 0x7f04054d, 0x7f04058c, 0x7f04058d, 0x7f0405d0, 0x7f040610, 0x7f040612,
            0x7f040613, 0x7f040614, 0x7f040616, 0x7f040617, 0x7f040618, 0x7f040619, 0x7f040624, 0x7f040625,
            0x7f04066e, 0x7f04066f, 0x7f040671, 0x7f040672, 0x7f0406a2, 0x7f0406b2, 0x7f0406b3, 0x7f0406b4,
            0x7f0406b5, 0x7f0406b6, 0x7f0406b7, 0x7f0406b8, 0x7f0406b9, 0x7f0406ba, 0x7f0406bb,
        };
        /**
         * i1 is 0 and selects 0x01010057. With j1 at 1 and k1 at 2, h1[k1] is 0x7f040003, the
         * value of LayoutIds.a.
         */
        public static int i1;
        public static int j1 = 1;
        public static int k1 = 2;
        public static int l1 = 3;
        public static int m1 = 4;
        public static int n1 = 5;
        public static int o1 = 6;
        public static int p1 = 7;
        public static int q1 = 8;
        public static int r1 = 9;
        public static int s1 = 10;
        public static int t1 = 11;
        public static int u1 = 12;
        public static int v1 = 13;
        public static int w1 = 14;
        public static int x1 = 15;
        public static int y1 = 16;
        public static int z1 = 17;
        public static int A1 = 18;
        public static int B1 = 19;
        public static int C1 = 20;
        public static int D1 = 21;
        public static int E1 = 22;
        public static int F1 = 23;
        public static int G1 = 24;
        public static int H1 = 25;
        public static int I1 = 26;
        public static int J1 = 27;
        public static int K1 = 28;
        public static int L1 = 29;
        public static int M1 = 30;
        public static int N1 = 31;
        public static int O1 = 32;
        public static int P1 = 33;
        public static int Q1 = 34;
        public static int R1 = 35;
        public static int S1 = 36;
        public static int T1 = 37;
        public static int U1 = 38;
        public static int V1 = 39;
        public static int W1 = 40;
        public static int X1 = 41;
        public static int Y1 = 42;
        public static int Z1 = 43;
        public static int a2 = 44;
        public static int b2 = 45;
        public static int c2 = 46;
        public static int d2 = 47;
        public static int e2 = 48;
        public static int f2 = 49;
        public static int g2 = 50;
        public static int h2 = 51;
        public static int i2 = 52;
        public static int j2 = 53;
        public static int k2 = 54;
        public static int l2 = 55;
        public static int m2 = 56;
        public static int n2 = 57;
        public static int o2 = 58;
        public static int p2 = 59;
        public static int q2 = 60;
        public static int r2 = 61;
        public static int s2 = 62;
        public static int t2 = 63;
        public static int u2 = 64;
        public static int v2 = 65;
        public static int w2 = 66;
        public static int x2 = 67;
        public static int y2 = 68;
        public static int z2 = 69;
        public static int A2 = 70;
        public static int B2 = 71;
        public static int C2 = 72;
        public static int D2 = 73;
        public static int E2 = 74;
        public static int F2 = 75;
        public static int G2 = 76;
        public static int H2 = 77;
        public static int I2 = 78;
        public static int J2 = 79;
        public static int K2 = 80;
        public static int L2 = 81;
        public static int M2 = 82;
        public static int N2 = 83;
        public static int O2 = 84;
        public static int P2 = 85;
        public static int Q2 = 86;
        public static int R2 = 87;
        public static int S2 = 88;
        public static int T2 = 89;
        public static int U2 = 90;
        public static int V2 = 91;
        public static int W2 = 92;
        public static int X2 = 93;
        public static int Y2 = 94;
        public static int Z2 = 95;
        public static int a3 = 96;
        public static int b3 = 97;
        public static int c3 = 98;
        public static int d3 = 99;
        public static int e3 = 100;
        public static int f3 = 101;
        public static int g3 = 102;
        public static int h3 = 103;
        public static int i3 = 104;
        public static int j3 = 105;
        public static int k3 = 106;
        public static int l3 = 107;
        public static int m3 = 108;
        public static int n3 = 109;
        public static int o3 = 110;
        public static int p3 = 111;
        public static int q3 = 112;
        public static int r3 = 113;
        public static int s3 = 114;
        public static int t3 = 115;
        public static int u3 = 116;
        public static int v3 = 117;
        public static int w3 = 118;
        public static int x3 = 119;
        public static int y3 = 120;
        public static int z3 = 121;
        public static int A3 = 122;
        public static int B3 = 123;
        public static int C3 = 124;
        public static int D3 = 125;
        /**
         * E3 = 126 is the last position, h1.length - 1, and h1[E3] is 0x7f0406bb.
         */
        public static int E3 = 126;
        /**
         * One entry, 0x7f040038, the value of LayoutIds.O. G3, at the default 0, indexes it.
         */
        public static int[] F3 = {
            0x7f040038,
        };
        public static int G3;
        /**
         * The LayoutIds j3 and v3 values (0x7f040503, 0x7f04055e), at positions I3 (0) and J3 (1).
         */
        public static int[] H3 = {
            0x7f040503, 0x7f04055e,
        };
        public static int I3;
        public static int J3 = 1;
        /**
         * 0x01010108, then the LayoutIds v0, w0 and x0 values (0x7f040109 to 0x7f04010b). L3 to O3
         * index 0 to 3, so K3[O3] is 0x7f04010b.
         */
        public static int[] K3 = {
            0x01010108, 0x7f040109, 0x7f04010a, 0x7f04010b,
        };
        public static int L3;
        public static int M3 = 1;
        public static int N3 = 2;
        public static int O3 = 3;
        /**
         * Three 0x0101 entries ahead of the LayoutIds P (0x7f040039) and j2 (0x7f040363) values.
         * Q3 to U3 index 0 to 4. 0x010101a5 is also i5[j5], at position 0 there as well.
         */
        public static int[] P3 = {
            0x010101a5, 0x0101031f, 0x01010647, 0x7f040039, 0x7f040363,
        };
        public static int Q3;
        public static int R3 = 1;
        public static int S3 = 2;
        public static int T3 = 3;
        public static int U3 = 4;
        /**
         * Same shape as K3: 0x01010107, then the LayoutIds m0, t0 and u0 values. W3 to Z3 index 0
         * to 3, so V3[Z3] is 0x7f0400c2.
         */
        public static int[] V3 = {
            0x01010107, 0x7f0400b7, 0x7f0400c1, 0x7f0400c2,
        };
        public static int W3;
        public static int X3 = 1;
        public static int Y3 = 2;
        public static int Z3 = 3;
        /**
         * The LayoutIds i2 and H3 values (0x7f040362, 0x7f0405b0), at b4 (0) and c4 (1).
         */
        public static int[] a4 = {
            0x7f040362, 0x7f0405b0,
        };
        public static int b4;
        public static int c4 = 1;
        /**
         * Opens with 0x010100b3, E's only entry, then the six LayoutIds values m2, n2, o2, p2, q2
         * and r2. e4 to k4 index 0 to 6, so d4[k4] is 0x7f0403b3.
         */
        public static int[] d4 = {
            0x010100b3, 0x7f04036f, 0x7f040370, 0x7f040372, 0x7f0403a6, 0x7f0403b2, 0x7f0403b3,
        };
        public static int e4;
        public static int f4 = 1;
        public static int g4 = 2;
        public static int h4 = 3;
        public static int i4 = 4;
        public static int j4 = 5;
        public static int k4 = 6;
        /**
         * Eight 0x7f04 entries, the LayoutIds values R, S, f0, F0, p1, R1, B3 and g4 in that
         * order. m4 to t4 index 0 to 7, and l4[q4] is 0x7f04020d, the p1 value that K0 does not
         * contain.
         */
        public static int[] l4 = {
            0x7f04004f, 0x7f040051, 0x7f04007c, 0x7f04014f, 0x7f04020d, 0x7f0402a9, 0x7f04058b, 0x7f04063b,
        };
        public static int m4;
        public static int n4 = 1;
        public static int o4 = 2;
        public static int p4 = 3;
        public static int q4 = 4;
        public static int r4 = 5;
        public static int s4 = 6;
        public static int t4 = 7;
        /**
         * Exactly LayoutIds G1 through N1, eight consecutive values from 0x7f040296 to 0x7f04029d,
         * indexed 0 to 7 by v4 to C4. Each entry equals 0x7f040296 plus its position: u4[z4] is
         * 0x7f040296 + 4 = 0x7f04029a.
         */
        public static int[] u4 = {
            0x7f040296, 0x7f040297, 0x7f040298, 0x7f040299, 0x7f04029a, 0x7f04029b, 0x7f04029c, 0x7f04029d,
        };
        public static int v4;
        public static int w4 = 1;
        public static int x4 = 2;
        public static int y4 = 3;
        public static int z4 = 4;
        public static int A4 = 5;
        public static int B4 = 6;
        public static int C4 = 7;
        /**
         * Five 0x0101 entries, then the LayoutIds E1, O1, P1, Q1 and H4 values. E4 to N4 index 0
         * to 9, so D4[J4] is 0x7f040294, the first entry past the 0x0101 block.
         */
        public static int[] D4 = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040294, 0x7f04029e, 0x7f04029f,
            0x7f0402a0, 0x7f040691,
        };
        public static int E4;
        public static int F4 = 1;
        public static int G4 = 2;
        public static int H4 = 3;
        public static int I4 = 4;
        public static int J4 = 5;
        public static int K4 = 6;
        public static int L4 = 7;
        public static int M4 = 8;
        public static int N4 = 9;
        /**
         * Three 0x0101 entries, at P4, Q4 and R4. S4 below drops the middle one, so 0x010100d1 is
         * at position 2 (R4) here but at position 1 (U4) there. R4 used on S4, whose length is 2,
         * throws ArrayIndexOutOfBoundsException.
         */
        public static int[] O4 = {
            0x01010003, 0x010100d0, 0x010100d1,
        };
        public static int P4;
        public static int Q4 = 1;
        public static int R4 = 2;
        /**
         * Two entries shared with O4. T4 is 0 and U4 is 1.
         */
        public static int[] S4 = {
            0x01010003, 0x010100d1,
        };
        public static int T4;
        public static int U4 = 1;
        /**
         * Twelve 0x0101 entries only. W4 to h5 index 0 to 11, and V4[h5] is 0x01010513.
         */
        public static int[] V4 = {
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
            0x01010510, 0x01010511, 0x01010512, 0x01010513,
        };
        public static int W4;
        public static int X4 = 1;
        public static int Y4 = 2;
        public static int Z4 = 3;
        public static int a5 = 4;
        public static int b5 = 5;
        public static int c5 = 6;
        public static int d5 = 7;
        public static int e5 = 8;
        public static int f5 = 9;
        public static int g5 = 10;
        public static int h5 = 11;
        /**
         * Two 0x0101 entries. j5 (0) reaches 0x010101a5 and k5 (1) reaches 0x01010514.
         */
        public static int[] i5 = {
            0x010101a5, 0x01010514,
        };
        public static int j5;
        public static int k5 = 1;
        /**
         * Five 0x0101 entries, then the LayoutIds h1, j1, L2 and x3 values. m5 to u5 index 0 to 8,
         * and l5[r5] is 0x7f0401f8, which is also found in a at position m (11).
         */
        public static int[] l5 = {
            0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f0401f8, 0x7f0401fd, 0x7f040422,
            0x7f040564,
        };
        public static int m5;
        public static int n5 = 1;
        public static int o5 = 2;
        public static int p5 = 3;
        public static int q5 = 4;
        public static int r5 = 5;
        public static int s5 = 6;
        public static int t5 = 7;
        public static int u5 = 8;
        /**
         * Four 0x0101 entries that start, like E and d4, with 0x010100b3. w5 to z5 index 0 to 3.
         */
        public static int[] v5 = {
            0x010100b3, 0x010100f4, 0x010100f5, 0x01010181,
        };
        public static int w5;
        public static int x5 = 1;
        public static int y5 = 2;
        public static int z5 = 3;
        /**
         * Two consecutive 0x0101 values, 0x010102ac and 0x010102ad, at B5 (0) and C5 (1).
         */
        public static int[] A5 = {
            0x010102ac, 0x010102ad,
        };
        public static int B5;
        public static int C5 = 1;
        /**
         * The LayoutIds A0, b2 and c2 values. E5 to G5 index 0 to 2, so D5[G5] is 0x7f04031f.
         */
        public static int[] D5 = {
            0x7f04012c, 0x7f04031e, 0x7f04031f,
        };
        public static int E5;
        public static int F5 = 1;
        public static int G5 = 2;
        /**
         * Six 0x0101 entries, indexed 0 to 5 by I5 to N5. Its first five values all recur in O5,
         * but shifted: 0x0101000e is H5[I5] at 0 yet O5[Q5] at 1, because O5 has the smaller
         * 0x01010002 ahead of it.
         */
        public static int[] H5 = {
            0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0,
        };
        public static int I5;
        public static int J5 = 1;
        public static int K5 = 2;
        public static int L5 = 3;
        public static int M5 = 4;
        public static int N5 = 5;
        /**
         * 23 entries: 13 in the 0x0101 range, then ten 0x7f04 values, the first being LayoutIds.n
         * at position 13. P5 to l6 index 0 to 22, so O5[l6] is 0x7f040674, the LayoutIds.D4 value.
         */
        public static int[] O5 = {
            0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1,
            0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f040010, 0x7f040024, 0x7f040026,
            0x7f04003a, 0x7f04019a, 0x7f040319, 0x7f04031a, 0x7f040484, 0x7f040562, 0x7f040674,
        };
        public static int P5;
        public static int Q5 = 1;
        public static int R5 = 2;
        public static int S5 = 3;
        public static int T5 = 4;
        public static int U5 = 5;
        public static int V5 = 6;
        public static int W5 = 7;
        public static int X5 = 8;
        public static int Y5 = 9;
        public static int Z5 = 10;
        public static int a6 = 11;
        public static int b6 = 12;
        public static int c6 = 13;
        public static int d6 = 14;
        public static int e6 = 15;
        public static int f6 = 16;
        public static int g6 = 17;
        public static int h6 = 18;
        public static int i6 = 19;
        public static int j6 = 20;
        public static int k6 = 21;
        public static int l6 = 22;
        /**
         * Seven 0x0101 entries, then the LayoutIds e3 and I3 values. n6 to v6 index 0 to 8, and
         * the last two, u6 and v6, reach 0x7f0404f7 and 0x7f0405b6.
         */
        public static int[] m6 = {
            0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f0404f7,
            0x7f0405b6,
        };
        public static int n6;
        public static int o6 = 1;
        public static int p6 = 2;
        public static int q6 = 3;
        public static int r6 = 4;
        public static int s6 = 5;
        public static int t6 = 6;
        public static int u6 = 7;
        public static int v6 = 8;
        /**
         * Two 0x0101 entries and the LayoutIds.T2 value (0x7f040499). x6 to z6 index 0 to 2.
         * 0x01010176 is w6[y6] here and n7[p7] below, at position 1 in both.
         */
        public static int[] w6 = {
            0x01010176, 0x010102c9, 0x7f040499,
        };
        public static int x6;
        public static int y6 = 1;
        public static int z6 = 2;
        /**
         * One entry, the LayoutIds.G3 value (0x7f0405a7), at B6 = 0.
         */
        public static int[] A6 = {
            0x7f0405a7,
        };
        public static int B6;
        /**
         * The LayoutIds U2 and X2 values, at D6 (0) and E6 (1).
         */
        public static int[] C6 = {
            0x7f04049e, 0x7f0404a5,
        };
        public static int D6;
        public static int E6 = 1;
        /**
         * 29 entries: seven 0x0101 values, then 22 in the 0x7f04 range. G6 to i7 index 0 to 28,
         * and F6[i7] is 0x7f0406a8, the same value as LayoutIds.J4.
         */
        public static int[] F6 = {
            0x01010034, 0x010100da, 0x0101011f, 0x0101014f, 0x01010150, 0x01010220, 0x01010264, 0x7f040043,
            0x7f040044, 0x7f040057, 0x7f04005f, 0x7f040069, 0x7f04013b, 0x7f040190, 0x7f0401db, 0x7f0402ab,
            0x7f0402f8, 0x7f040302, 0x7f04031b, 0x7f04036b, 0x7f040501, 0x7f040502, 0x7f04053c, 0x7f04053d,
            0x7f040543, 0x7f0405bb, 0x7f0405c6, 0x7f040699, 0x7f0406a8,
        };
        public static int G6;
        public static int H6 = 1;
        public static int I6 = 2;
        public static int J6 = 3;
        public static int K6 = 4;
        public static int L6 = 5;
        public static int M6 = 6;
        public static int N6 = 7;
        public static int O6 = 8;
        public static int P6 = 9;
        public static int Q6 = 10;
        public static int R6 = 11;
        public static int S6 = 12;
        public static int T6 = 13;
        public static int U6 = 14;
        public static int V6 = 15;
        public static int W6 = 16;
        public static int X6 = 17;
        public static int Y6 = 18;
        public static int Z6 = 19;
        public static int a7 = 20;
        public static int b7 = 21;
        public static int c7 = 22;
        public static int d7 = 23;
        public static int e7 = 24;
        public static int f7 = 25;
        public static int g7 = 26;
        public static int h7 = 27;
        public static int i7 = 28;
        /**
         * The LayoutIds q0, P0 and o3 values, indexed 0 to 2 by k7 to m7.
         */
        public static int[] j7 = {
            0x7f0400be, 0x7f040178, 0x7f040533,
        };
        public static int k7;
        public static int l7 = 1;
        public static int m7 = 2;
        /**
         * Four 0x0101 entries, then 0x7f0404e7, the LayoutIds.c3 value. It sits here at s7 (4),
         * while it is at a[x] (22) and at i8[A8] (17).
         */
        public static int[] n7 = {
            0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f0404e7,
        };
        public static int o7;
        public static int p7 = 1;
        public static int q7 = 2;
        public static int r7 = 3;
        public static int s7 = 4;
        /**
         * The same six values as c0, in the same order, indexed 0 to 5 by u7 to z7.
         */
        public static int[] t7 = {
            0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d,
        };
        public static int u7;
        public static int v7 = 1;
        public static int w7 = 2;
        public static int x7 = 3;
        public static int y7 = 4;
        public static int z7 = 5;
        /**
         * Single entry 0x01010199, at B7 = 0.
         */
        public static int[] A7 = {
            0x01010199,
        };
        public static int B7;
        /**
         * Three 0x0101 entries, then eleven 0x7f04 values, including the consecutive LayoutIds h4,
         * i4 and j4 values (0x7f040646 to 0x7f040648) at positions 8 to 10. D7 to Q7 index 0 to
         * 13.
         */
        public static int[] C7 = {
            0x01010124, 0x01010125, 0x01010142, 0x7f040569, 0x7f040595, 0x7f0405cc, 0x7f0405cd, 0x7f0405d1,
            0x7f040646, 0x7f040647, 0x7f040648, 0x7f04067a, 0x7f040686, 0x7f040687,
        };
        public static int D7;
        public static int E7 = 1;
        public static int F7 = 2;
        public static int G7 = 3;
        public static int H7 = 4;
        public static int I7 = 5;
        public static int J7 = 6;
        public static int K7 = 7;
        public static int L7 = 8;
        public static int M7 = 9;
        public static int N7 = 10;
        public static int O7 = 11;
        public static int P7 = 12;
        public static int Q7 = 13;
        /**
         * Twelve 0x0101 entries, then four 0x7f04 values that also end K0. S7 to h8 index 0 to 15.
         */
        public static int[] R7 = {
            0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162,
            0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f040295, 0x7f04029f, 0x7f0405f9, 0x7f040630,
        };
        public static int S7;
        public static int T7 = 1;
        public static int U7 = 2;
        public static int V7 = 3;
        public static int W7 = 4;
        public static int X7 = 5;
        public static int Y7 = 6;
        public static int Z7 = 7;
        public static int a8 = 8;
        public static int b8 = 9;
        public static int c8 = 10;
        public static int d8 = 11;
        public static int e8 = 12;
        public static int f8 = 13;
        public static int g8 = 14;
        public static int h8 = 15;
        /**
         * 30 entries: two 0x0101 values, then 28 in the 0x7f04 range, among them the LayoutIds T0
         * to Y0 values at positions 5 to 10. j8 to M8 index 0 to 29.
         */
        public static int[] i8 = {
            0x010100af, 0x01010140, 0x7f0400b8, 0x7f040144, 0x7f040145, 0x7f04019b, 0x7f04019c, 0x7f04019d,
            0x7f04019e, 0x7f04019f, 0x7f0401a0, 0x7f0403df, 0x7f0403e1, 0x7f04041a, 0x7f040434, 0x7f040475,
            0x7f040476, 0x7f0404e7, 0x7f0405bc, 0x7f0405be, 0x7f0405bf, 0x7f04065d, 0x7f040661, 0x7f040662,
            0x7f040663, 0x7f040664, 0x7f040665, 0x7f040666, 0x7f040668, 0x7f040669,
        };
        public static int j8;
        public static int k8 = 1;
        public static int l8 = 2;
        public static int m8 = 3;
        public static int n8 = 4;
        public static int o8 = 5;
        public static int p8 = 6;
        public static int q8 = 7;
        public static int r8 = 8;
        public static int s8 = 9;
        public static int t8 = 10;
        public static int u8 = 11;
        public static int v8 = 12;
        public static int w8 = 13;
        public static int x8 = 14;
        public static int y8 = 15;
        public static int z8 = 16;
        public static int A8 = 17;
        public static int B8 = 18;
        public static int C8 = 19;
        public static int D8 = 20;
        public static int E8 = 21;
        public static int F8 = 22;
        public static int G8 = 23;
        public static int H8 = 24;
        public static int I8 = 25;
        public static int J8 = 26;
        public static int K8 = 27;
        public static int L8 = 28;
        public static int M8 = 29;
        /**
         * 0x01010000, the smallest value in any array here, then 0x010100da and the LayoutIds V2,
         * W2 and f4 values. O8 to S8 index 0 to 4.
         */
        public static int[] N8 = {
            0x01010000, 0x010100da, 0x7f0404a0, 0x7f0404a3, 0x7f04063a,
        };
        public static int O8;
        public static int P8 = 1;
        public static int Q8 = 2;
        public static int R8 = 3;
        public static int S8 = 4;
        /**
         * 0x010100d4, then the LayoutIds d0 and e0 values (0x7f040069, 0x7f04006a), at U8, V8 and
         * W8 (0 to 2).
         */
        public static int[] T8 = {
            0x010100d4, 0x7f040069, 0x7f04006a,
        };
        public static int U8;
        public static int V8 = 1;
        public static int W8 = 2;
        /**
         * Three 0x0101 entries, the last array in the class. Y8, Z8 and a9 index 0 to 2, so X8[a9]
         * is 0x010100f3.
         */
        public static int[] X8 = {
            0x010100d0, 0x010100f2, 0x010100f3,
        };
        public static int Y8;
        public static int Z8 = 1;
        public static int a9 = 2;
    }
}
