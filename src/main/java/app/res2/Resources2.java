/*
 * Holds fixed tables of integers, sorted into nested holder classes that each group one family of
 * values. No method runs here: each nested class fills its fields by static initialization the
 * first time it is used, and callers read the fields directly by name. Values in each group keep
 * to a numeric band of their own. The last group, Styleable, adds small position-like ints and
 * int[] arrays, and many array elements repeat numbers also held by AttrIds fields; for example
 * 2130968672 is attr_Z and is also the first element of styleable_a and styleable_J. The fields
 * are not final, so they are not compile-time constants, and each use reads the current field
 * value at run time.
 */
package app.res2;

/**
 * Outer holder with no state of its own; it exists only to nest the groups below. It is final, and
 * its only constructor is private, so it cannot be subclassed or created from outside. Each nested
 * class is a separate class and is initialized on its own, so reading ColorIds.color_a does not
 * initialize StyleIds or Styleable.
 */
public final class Resources2 {

    /**
     * Private and empty, so no code outside this class can create an instance. Every member is
     * static, so an instance would carry nothing.
     */
    private Resources2() {}

    /**
     * Twenty-five values, anim_a to anim_y. Here name order matches ascending value order, which
     * does not hold in every group below. They span 2130771968 to 2130771998, a range of 31
     * numbers for 25 fields, because the run skips twice.
     */
    public static final class AnimIds {
        /**
         * anim_a to anim_l each step up by exactly 1: 2130771968, 2130771969 and so on to
         * 2130771979, twelve values in an unbroken run.
         */
        public static int anim_a = 2130771968;
        public static int anim_b = 2130771969;
        public static int anim_c = 2130771970;
        public static int anim_d = 2130771971;
        public static int anim_e = 2130771972;
        public static int anim_f = 2130771973;
        public static int anim_g = 2130771974;
        public static int anim_h = 2130771975;
        public static int anim_i = 2130771976;
        public static int anim_j = 2130771977;
        public static int anim_k = 2130771978;
        public static int anim_l = 2130771979;
        /**
         * The run breaks here: anim_l is 2130771979 and anim_m is 2130771982, so 2130771980 and
         * 2130771981 belong to no field in this group. From anim_m to anim_x the step is 1 again,
         * ending at 2130771993.
         */
        public static int anim_m = 2130771982;
        public static int anim_n = 2130771983;
        public static int anim_o = 2130771984;
        public static int anim_p = 2130771985;
        public static int anim_q = 2130771986;
        public static int anim_r = 2130771987;
        public static int anim_s = 2130771988;
        public static int anim_t = 2130771989;
        public static int anim_u = 2130771990;
        public static int anim_v = 2130771991;
        public static int anim_w = 2130771992;
        public static int anim_x = 2130771993;
        /**
         * Second gap: anim_x ends at 2130771993 and anim_y jumps to 2130771998, so 2130771994 to
         * 2130771997 are unused here. anim_y is the largest value in AnimIds.
         */
        public static int anim_y = 2130771998;

        /**
         * Private so the class serves only as a namespace for its static fields.
         */
        private AnimIds() {}
    }

    /**
     * Six values that each rise by 1, from 2130837509 to 2130837514. The lowest sits 65541 above
     * anim_a (2130837509 - 2130771968), so this band never overlaps AnimIds.
     */
    public static final class AnimatorIds {
        /**
         * animator_a is 2130837509 and each later field adds 1, so animator_f at 2130837514 is the
         * last and largest.
         */
        public static int animator_a = 2130837509;
        public static int animator_b = 2130837510;
        public static int animator_c = 2130837511;
        public static int animator_d = 2130837512;
        public static int animator_e = 2130837513;
        public static int animator_f = 2130837514;

        /**
         * Private for the same reason as the other holders: only static members, no instances.
         */
        private AnimatorIds() {}
    }

    /**
     * The largest group. Each field name is one letter plus an optional digit suffix, and the
     * listing runs in name order, capitals first and then lower case, not in value order.
     * Lowercase letters and capitals A to T each carry the forms with no suffix and with suffixes
     * 0 to 4; capitals U to Z stop at suffix 3. Values range from 2130968579 (attr_a) to
     * 2130970299 (attr_T4), and many of them reappear as elements of the Styleable arrays.
     */
    public static final class AttrIds {
        /**
         * attr_A at 2130968605 comes directly after attr_z at 2130968604. The fields with no
         * suffix therefore form one run: attr_a to attr_z are 2130968579 to 2130968604, and attr_A
         * to attr_H continue to 2130968612 with no gap.
         */
        public static int attr_A = 2130968605;
        /**
         * attr_A0 is 2130968876, and it is the first element of Styleable.styleable_D5. Writing a
         * new value to this field would not change that array, because the array holds its own
         * copy of the number.
         */
        public static int attr_A0 = 2130968876;
        /**
         * This value, 2130969119, is also the thirteenth element (position 12) of
         * Styleable.styleable_a. Both hold the literal number, so neither follows a change to the
         * other.
         */
        public static int attr_A1 = 2130969119;
        public static int attr_A2 = 2130969559;
        public static int attr_A3 = 2130969983;
        public static int attr_A4 = 2130970223;
        public static int attr_B = 2130968606;
        public static int attr_B0 = 2130968891;
        public static int attr_B1 = 2130969126;
        public static int attr_B2 = 2130969560;
        public static int attr_B3 = 2130969995;
        public static int attr_B4 = 2130970225;
        public static int attr_C = 2130968607;
        public static int attr_C0 = 2130968898;
        public static int attr_C1 = 2130969156;
        public static int attr_C2 = 2130969561;
        public static int attr_C3 = 2130969996;
        public static int attr_C4 = 2130970226;
        public static int attr_D = 2130968608;
        public static int attr_D0 = 2130968900;
        public static int attr_D1 = 2130969197;
        public static int attr_D2 = 2130969562;
        public static int attr_D3 = 2130969997;
        public static int attr_D4 = 2130970228;
        public static int attr_E = 2130968609;
        public static int attr_E0 = 2130968901;
        public static int attr_E1 = 2130969236;
        public static int attr_E2 = 2130969563;
        public static int attr_E3 = 2130970005;
        public static int attr_E4 = 2130970234;
        /**
         * attr_F is 2130968610 and is also an element of styleable_h1. The no-suffix capitals
         * attr_A to attr_H appear there as consecutive elements, apart from attr_H, which is not
         * in that array.
         */
        public static int attr_F = 2130968610;
        public static int attr_F0 = 2130968911;
        public static int attr_F1 = 2130969237;
        public static int attr_F2 = 2130969564;
        public static int attr_F3 = 2130970011;
        public static int attr_F4 = 2130970246;
        public static int attr_G = 2130968611;
        public static int attr_G0 = 2130968912;
        public static int attr_G1 = 2130969238;
        public static int attr_G2 = 2130969565;
        public static int attr_G3 = 2130970023;
        public static int attr_G4 = 2130970247;
        public static int attr_H = 2130968612;
        public static int attr_H0 = 2130968913;
        public static int attr_H1 = 2130969239;
        public static int attr_H2 = 2130969566;
        public static int attr_H3 = 2130970032;
        public static int attr_H4 = 2130970257;
        /**
         * attr_I breaks the earlier run: attr_H is 2130968612 and attr_I is 2130968614, so
         * 2130968613 has no field here. From attr_I onward the no-suffix capitals step unevenly:
         * attr_J is 2130968618 and attr_K is 2130968624.
         */
        public static int attr_I = 2130968614;
        public static int attr_I0 = 2130968914;
        public static int attr_I1 = 2130969240;
        public static int attr_I2 = 2130969567;
        public static int attr_I3 = 2130970038;
        public static int attr_I4 = 2130970274;
        public static int attr_J = 2130968618;
        public static int attr_J0 = 2130968916;
        public static int attr_J1 = 2130969241;
        public static int attr_J2 = 2130969569;
        public static int attr_J3 = 2130970043;
        public static int attr_J4 = 2130970280;
        public static int attr_K = 2130968624;
        public static int attr_K0 = 2130968917;
        public static int attr_K1 = 2130969242;
        public static int attr_K2 = 2130969626;
        public static int attr_K3 = 2130970044;
        public static int attr_K4 = 2130970290;
        public static int attr_L = 2130968625;
        public static int attr_L0 = 2130968918;
        public static int attr_L1 = 2130969243;
        public static int attr_L2 = 2130969634;
        public static int attr_L3 = 2130970046;
        public static int attr_L4 = 2130970291;
        public static int attr_M = 2130968626;
        public static int attr_M0 = 2130968919;
        public static int attr_M1 = 2130969244;
        public static int attr_M2 = 2130969652;
        public static int attr_M3 = 2130970047;
        public static int attr_M4 = 2130970292;
        /**
         * attr_N is 2130968627. attr_K, attr_L, attr_M and attr_N hold 2130968624 to 2130968627
         * and sit side by side in styleable_h1.
         */
        public static int attr_N = 2130968627;
        public static int attr_N0 = 2130968944;
        public static int attr_N1 = 2130969245;
        public static int attr_N2 = 2130969715;
        public static int attr_N3 = 2130970048;
        public static int attr_N4 = 2130970293;
        public static int attr_O = 2130968632;
        public static int attr_O0 = 2130968946;
        public static int attr_O1 = 2130969246;
        public static int attr_O2 = 2130969717;
        public static int attr_O3 = 2130970054;
        public static int attr_O4 = 2130970294;
        /**
         * attr_P is 2130968633 and is the fourth element of styleable_P3. It comes right after
         * three much smaller numbers that match no field in AttrIds.
         */
        public static int attr_P = 2130968633;
        public static int attr_P0 = 2130968952;
        public static int attr_P1 = 2130969247;
        public static int attr_P2 = 2130969718;
        public static int attr_P3 = 2130970060;
        public static int attr_P4 = 2130970295;
        public static int attr_Q = 2130968634;
        public static int attr_Q0 = 2130968968;
        public static int attr_Q1 = 2130969248;
        public static int attr_Q2 = 2130969720;
        public static int attr_Q3 = 2130970061;
        public static int attr_Q4 = 2130970296;
        /**
         * attr_R at 2130968655 and attr_S at 2130968657 open styleable_l4 as its first two
         * elements. The skipped 2130968656 has no field in this group.
         */
        public static int attr_R = 2130968655;
        public static int attr_R0 = 2130968976;
        public static int attr_R1 = 2130969257;
        public static int attr_R2 = 2130969725;
        public static int attr_R3 = 2130970064;
        public static int attr_R4 = 2130970297;
        public static int attr_S = 2130968657;
        public static int attr_S0 = 2130968986;
        public static int attr_S1 = 2130969259;
        public static int attr_S2 = 2130969732;
        public static int attr_S3 = 2130970065;
        public static int attr_S4 = 2130970298;
        public static int attr_T = 2130968662;
        /**
         * attr_T0 through attr_Y0 hold 2130968987 to 2130968992, six consecutive values. The same
         * six numbers sit together in styleable_a at positions 3 to 8 and in styleable_i8 at
         * positions 5 to 10.
         */
        public static int attr_T0 = 2130968987;
        public static int attr_T1 = 2130969339;
        public static int attr_T2 = 2130969753;
        public static int attr_T3 = 2130970105;
        /**
         * attr_T4 at 2130970299 is the largest value in AttrIds and the last element of
         * styleable_h1. attr_N4 to attr_T4 climb by 1 from 2130970293.
         */
        public static int attr_T4 = 2130970299;
        /**
         * attr_U to attr_Y (2130968664 to 2130968668) are consecutive, and the same run fills
         * positions 1 to 5 of styleable_K0.
         */
        public static int attr_U = 2130968664;
        public static int attr_U0 = 2130968988;
        public static int attr_U1 = 2130969347;
        public static int attr_U2 = 2130969758;
        public static int attr_U3 = 2130970128;
        /**
         * The suffix series for U to Z ends at 3, so there is no attr_U4 through attr_Z4. Code
         * that loops over letters and expects suffixes up to 4 on every letter would find no such
         * fields here.
         */
        public static int attr_V = 2130968665;
        public static int attr_V0 = 2130968989;
        public static int attr_V1 = 2130969356;
        public static int attr_V2 = 2130969760;
        public static int attr_V3 = 2130970130;
        public static int attr_W = 2130968666;
        public static int attr_W0 = 2130968990;
        public static int attr_W1 = 2130969357;
        public static int attr_W2 = 2130969763;
        public static int attr_W3 = 2130970131;
        public static int attr_X = 2130968667;
        public static int attr_X0 = 2130968991;
        public static int attr_X1 = 2130969362;
        public static int attr_X2 = 2130969765;
        public static int attr_X3 = 2130970132;
        public static int attr_Y = 2130968668;
        public static int attr_Y0 = 2130968992;
        public static int attr_Y1 = 2130969369;
        public static int attr_Y2 = 2130969767;
        public static int attr_Y3 = 2130970134;
        /**
         * attr_Z is 2130968672, four above attr_Y's 2130968668, so 2130968669 to 2130968671 are
         * not used in this group.
         */
        public static int attr_Z = 2130968672;
        public static int attr_Z0 = 2130969002;
        public static int attr_Z1 = 2130969370;
        public static int attr_Z2 = 2130969768;
        public static int attr_Z3 = 2130970135;
        /**
         * attr_a at 2130968579 is the smallest value in AttrIds. It is also the third element
         * (position 2) of styleable_h1, right after that array's two smaller leading numbers.
         */
        public static int attr_a = 2130968579;
        public static int attr_a0 = 2130968673;
        public static int attr_a1 = 2130969004;
        public static int attr_a2 = 2130969371;
        public static int attr_a3 = 2130969769;
        public static int attr_a4 = 2130970136;
        public static int attr_b = 2130968580;
        /**
         * attr_b0 is 2130968679, and attr_c0 (2130968680) follows it by 1. Both appear as
         * positions 1 and 2 of styleable_a; styleable_J has attr_b0 at position 1 but holds
         * attr_C0 at position 2, not attr_c0.
         */
        public static int attr_b0 = 2130968679;
        public static int attr_b1 = 2130969034;
        public static int attr_b2 = 2130969374;
        public static int attr_b3 = 2130969830;
        public static int attr_b4 = 2130970137;
        public static int attr_c = 2130968581;
        public static int attr_c0 = 2130968680;
        public static int attr_c1 = 2130969051;
        public static int attr_c2 = 2130969375;
        public static int attr_c3 = 2130969831;
        public static int attr_c4 = 2130970148;
        public static int attr_d = 2130968582;
        public static int attr_d0 = 2130968681;
        public static int attr_d1 = 2130969070;
        public static int attr_d2 = 2130969376;
        public static int attr_d3 = 2130969832;
        public static int attr_d4 = 2130970149;
        public static int attr_e = 2130968583;
        public static int attr_e0 = 2130968682;
        public static int attr_e1 = 2130969075;
        public static int attr_e2 = 2130969389;
        public static int attr_e3 = 2130969847;
        public static int attr_e4 = 2130970160;
        public static int attr_f = 2130968584;
        public static int attr_f0 = 2130968700;
        public static int attr_f1 = 2130969076;
        public static int attr_f2 = 2130969398;
        public static int attr_f3 = 2130969851;
        public static int attr_f4 = 2130970170;
        public static int attr_g = 2130968585;
        public static int attr_g0 = 2130968723;
        public static int attr_g1 = 2130969079;
        public static int attr_g2 = 2130969402;
        public static int attr_g3 = 2130969852;
        public static int attr_g4 = 2130970171;
        public static int attr_h = 2130968586;
        public static int attr_h0 = 2130968754;
        public static int attr_h1 = 2130969080;
        public static int attr_h2 = 2130969417;
        public static int attr_h3 = 2130969857;
        public static int attr_h4 = 2130970182;
        public static int attr_i = 2130968587;
        public static int attr_i0 = 2130968755;
        /**
         * attr_i1 at 2130969082 is one of many lowercase values in styleable_h1. attr_a to attr_z
         * also fill positions 2 to 27 of that array, except attr_n (2130968592), which is skipped
         * there and appears in styleable_O5 instead.
         */
        public static int attr_i1 = 2130969082;
        public static int attr_i2 = 2130969442;
        public static int attr_i3 = 2130969858;
        public static int attr_i4 = 2130970183;
        public static int attr_j = 2130968588;
        public static int attr_j0 = 2130968756;
        public static int attr_j1 = 2130969085;
        public static int attr_j2 = 2130969443;
        public static int attr_j3 = 2130969859;
        public static int attr_j4 = 2130970184;
        public static int attr_k = 2130968589;
        public static int attr_k0 = 2130968757;
        public static int attr_k1 = 2130969087;
        public static int attr_k2 = 2130969448;
        public static int attr_k3 = 2130969860;
        public static int attr_k4 = 2130970194;
        public static int attr_l = 2130968590;
        public static int attr_l0 = 2130968758;
        public static int attr_l1 = 2130969097;
        public static int attr_l2 = 2130969451;
        public static int attr_l3 = 2130969862;
        public static int attr_l4 = 2130970195;
        public static int attr_m = 2130968591;
        public static int attr_m0 = 2130968759;
        public static int attr_m1 = 2130969098;
        public static int attr_m2 = 2130969455;
        public static int attr_m3 = 2130969863;
        public static int attr_m4 = 2130970196;
        public static int attr_n = 2130968592;
        public static int attr_n0 = 2130968760;
        public static int attr_n1 = 2130969099;
        /**
         * attr_n2 to attr_q2 (2130969456, 2130969458, 2130969510 and 2130969522), together with
         * attr_m2 and attr_r2, make up all six larger elements of styleable_d4.
         */
        public static int attr_n2 = 2130969456;
        public static int attr_n3 = 2130969864;
        public static int attr_n4 = 2130970202;
        public static int attr_o = 2130968593;
        public static int attr_o0 = 2130968762;
        public static int attr_o1 = 2130969100;
        public static int attr_o2 = 2130969458;
        public static int attr_o3 = 2130969907;
        public static int attr_o4 = 2130970203;
        public static int attr_p = 2130968594;
        public static int attr_p0 = 2130968765;
        public static int attr_p1 = 2130969101;
        public static int attr_p2 = 2130969510;
        public static int attr_p3 = 2130969916;
        public static int attr_p4 = 2130970205;
        public static int attr_q = 2130968595;
        public static int attr_q0 = 2130968766;
        public static int attr_q1 = 2130969102;
        public static int attr_q2 = 2130969522;
        public static int attr_q3 = 2130969917;
        public static int attr_q4 = 2130970209;
        public static int attr_r = 2130968596;
        public static int attr_r0 = 2130968767;
        public static int attr_r1 = 2130969103;
        public static int attr_r2 = 2130969523;
        public static int attr_r3 = 2130969924;
        public static int attr_r4 = 2130970210;
        public static int attr_s = 2130968597;
        public static int attr_s0 = 2130968768;
        public static int attr_s1 = 2130969104;
        public static int attr_s2 = 2130969549;
        public static int attr_s3 = 2130969930;
        public static int attr_s4 = 2130970211;
        public static int attr_t = 2130968598;
        public static int attr_t0 = 2130968769;
        public static int attr_t1 = 2130969105;
        public static int attr_t2 = 2130969552;
        public static int attr_t3 = 2130969932;
        public static int attr_t4 = 2130970212;
        public static int attr_u = 2130968599;
        public static int attr_u0 = 2130968770;
        public static int attr_u1 = 2130969106;
        public static int attr_u2 = 2130969553;
        public static int attr_u3 = 2130969933;
        public static int attr_u4 = 2130970213;
        public static int attr_v = 2130968600;
        public static int attr_v0 = 2130968841;
        public static int attr_v1 = 2130969110;
        public static int attr_v2 = 2130969554;
        public static int attr_v3 = 2130969950;
        public static int attr_v4 = 2130970214;
        public static int attr_w = 2130968601;
        public static int attr_w0 = 2130968842;
        public static int attr_w1 = 2130969111;
        public static int attr_w2 = 2130969555;
        public static int attr_w3 = 2130969954;
        public static int attr_w4 = 2130970216;
        public static int attr_x = 2130968602;
        public static int attr_x0 = 2130968843;
        public static int attr_x1 = 2130969115;
        /**
         * attr_x2 (2130969556) and attr_y2 (2130969557) are adjacent and appear together in
         * styleable_T and in styleable_h1.
         */
        public static int attr_x2 = 2130969556;
        public static int attr_x3 = 2130969956;
        public static int attr_x4 = 2130970217;
        public static int attr_y = 2130968603;
        public static int attr_y0 = 2130968844;
        public static int attr_y1 = 2130969116;
        public static int attr_y2 = 2130969557;
        public static int attr_y3 = 2130969961;
        public static int attr_y4 = 2130970219;
        public static int attr_z = 2130968604;
        public static int attr_z0 = 2130968855;
        public static int attr_z1 = 2130969118;
        /**
         * attr_z2 to attr_H2 (2130969558 to 2130969566) climb by 1 without a gap, even though the
         * listing splits them between capitals and lower case. This shows that value order crosses
         * the name order used in the listing.
         */
        public static int attr_z2 = 2130969558;
        public static int attr_z3 = 2130969962;
        public static int attr_z4 = 2130970222;

        /**
         * Private; only static fields live here.
         */
        private AttrIds() {}
    }

    /**
     * Four values, 2131034112 to 2131034115, each 1 above the one before, in the same order as
     * their names.
     */
    public static final class BoolIds {
        public static int bool_a = 2131034112;
        public static int bool_b = 2131034113;
        public static int bool_c = 2131034114;
        public static int bool_d = 2131034115;

        /**
         * Private constructor; the class is never instantiated.
         */
        private BoolIds() {}
    }

    /**
     * One hundred values. Every letter has a form with no suffix; lowercase letters and capitals A
     * to V also have a 0 form, and W to Z have only the form with no suffix. Values run from
     * 2131099648 (color_a) to 2131100687 (color_V0).
     */
    public static final class ColorIds {
        /**
         * color_A at 2131099674 directly follows color_z at 2131099673, so color_a through color_A
         * are 27 consecutive values. color_B then jumps to 2131099694, leaving a gap of 19 unused
         * numbers.
         */
        public static int color_A = 2131099674;
        public static int color_A0 = 2131100562;
        public static int color_B = 2131099694;
        public static int color_B0 = 2131100563;
        public static int color_C = 2131099695;
        public static int color_C0 = 2131100564;
        public static int color_D = 2131099696;
        public static int color_D0 = 2131100565;
        public static int color_E = 2131099697;
        public static int color_E0 = 2131100566;
        public static int color_F = 2131099698;
        public static int color_F0 = 2131100567;
        public static int color_G = 2131099699;
        public static int color_G0 = 2131100568;
        public static int color_H = 2131099702;
        public static int color_H0 = 2131100569;
        public static int color_I = 2131099703;
        public static int color_I0 = 2131100589;
        public static int color_J = 2131099704;
        public static int color_J0 = 2131100590;
        public static int color_K = 2131099705;
        public static int color_K0 = 2131100618;
        public static int color_L = 2131099706;
        public static int color_L0 = 2131100619;
        public static int color_M = 2131099707;
        public static int color_M0 = 2131100620;
        public static int color_N = 2131099712;
        public static int color_N0 = 2131100621;
        public static int color_O = 2131099713;
        public static int color_O0 = 2131100680;
        public static int color_P = 2131099714;
        public static int color_P0 = 2131100681;
        public static int color_Q = 2131099715;
        public static int color_Q0 = 2131100682;
        /**
         * color_R jumps to 2131099741 from color_Q at 2131099715, and color_R to color_Z then step
         * by 1 up to 2131099749.
         */
        public static int color_R = 2131099741;
        public static int color_R0 = 2131100683;
        public static int color_S = 2131099742;
        public static int color_S0 = 2131100684;
        public static int color_T = 2131099743;
        public static int color_T0 = 2131100685;
        public static int color_U = 2131099744;
        public static int color_U0 = 2131100686;
        public static int color_V = 2131099745;
        public static int color_V0 = 2131100687;
        /**
         * color_W to color_Z (2131099746 to 2131099749) continue straight into color_a0
         * (2131099750) and color_b0 (2131099751), six consecutive values. color_c0 then jumps to
         * 2131099795.
         */
        public static int color_W = 2131099746;
        public static int color_X = 2131099747;
        public static int color_Y = 2131099748;
        public static int color_Z = 2131099749;
        /**
         * color_a is the smallest value in ColorIds, 2131099648. color_a to color_z climb by 1 to
         * 2131099673.
         */
        public static int color_a = 2131099648;
        public static int color_a0 = 2131099750;
        public static int color_b = 2131099649;
        public static int color_b0 = 2131099751;
        public static int color_c = 2131099650;
        public static int color_c0 = 2131099795;
        public static int color_d = 2131099651;
        public static int color_d0 = 2131099796;
        public static int color_e = 2131099652;
        public static int color_e0 = 2131099797;
        public static int color_f = 2131099653;
        public static int color_f0 = 2131099798;
        public static int color_g = 2131099654;
        public static int color_g0 = 2131099799;
        public static int color_h = 2131099655;
        public static int color_h0 = 2131099800;
        public static int color_i = 2131099656;
        public static int color_i0 = 2131099810;
        public static int color_j = 2131099657;
        public static int color_j0 = 2131099811;
        public static int color_k = 2131099658;
        public static int color_k0 = 2131099813;
        public static int color_l = 2131099659;
        public static int color_l0 = 2131099814;
        public static int color_m = 2131099660;
        /**
         * color_m0 at 2131100321 jumps 507 above color_l0 (2131099814). So the 0 forms are not one
         * dense block: they come in runs such as color_m0 to color_q0 with a further gap inside at
         * 2131100324.
         */
        public static int color_m0 = 2131100321;
        public static int color_n = 2131099661;
        public static int color_n0 = 2131100322;
        public static int color_o = 2131099662;
        public static int color_o0 = 2131100323;
        public static int color_p = 2131099663;
        public static int color_p0 = 2131100325;
        public static int color_q = 2131099664;
        public static int color_q0 = 2131100326;
        public static int color_r = 2131099665;
        public static int color_r0 = 2131100401;
        public static int color_s = 2131099666;
        public static int color_s0 = 2131100402;
        public static int color_t = 2131099667;
        public static int color_t0 = 2131100403;
        public static int color_u = 2131099668;
        public static int color_u0 = 2131100404;
        public static int color_v = 2131099669;
        public static int color_v0 = 2131100405;
        public static int color_w = 2131099670;
        public static int color_w0 = 2131100406;
        public static int color_x = 2131099671;
        public static int color_x0 = 2131100407;
        public static int color_y = 2131099672;
        public static int color_y0 = 2131100558;
        public static int color_z = 2131099673;
        public static int color_z0 = 2131100559;

        /**
         * Private; static fields only.
         */
        private ColorIds() {}
    }

    /**
     * Values run from 2131165184 (dimen_a) to 2131166495 (dimen_p1). Every letter has the form
     * with no suffix and the 0 form, and only dimen_a1 to dimen_p1 have a 1 form; there is no
     * dimen_q1 or later.
     */
    public static final class DimenIds {
        public static int dimen_A = 2131165210;
        public static int dimen_A0 = 2131165262;
        public static int dimen_B = 2131165211;
        public static int dimen_B0 = 2131165263;
        public static int dimen_C = 2131165212;
        public static int dimen_C0 = 2131165264;
        public static int dimen_D = 2131165213;
        /**
         * The long run stops here: dimen_C0 is 2131165264 and dimen_D0 is 2131165342, 78 above it.
         * dimen_D0 to dimen_J0 then climb by 1 to 2131165348.
         */
        public static int dimen_D0 = 2131165342;
        public static int dimen_E = 2131165214;
        public static int dimen_E0 = 2131165343;
        public static int dimen_F = 2131165215;
        public static int dimen_F0 = 2131165344;
        public static int dimen_G = 2131165216;
        public static int dimen_G0 = 2131165345;
        public static int dimen_H = 2131165217;
        public static int dimen_H0 = 2131165346;
        public static int dimen_I = 2131165218;
        public static int dimen_I0 = 2131165347;
        public static int dimen_J = 2131165219;
        public static int dimen_J0 = 2131165348;
        public static int dimen_K = 2131165220;
        public static int dimen_K0 = 2131165406;
        public static int dimen_L = 2131165221;
        public static int dimen_L0 = 2131165407;
        public static int dimen_M = 2131165222;
        public static int dimen_M0 = 2131165463;
        public static int dimen_N = 2131165223;
        public static int dimen_N0 = 2131165464;
        public static int dimen_O = 2131165224;
        public static int dimen_O0 = 2131165465;
        public static int dimen_P = 2131165225;
        public static int dimen_P0 = 2131165466;
        public static int dimen_Q = 2131165226;
        public static int dimen_Q0 = 2131165467;
        public static int dimen_R = 2131165227;
        public static int dimen_R0 = 2131165468;
        public static int dimen_S = 2131165228;
        public static int dimen_S0 = 2131165469;
        public static int dimen_T = 2131165229;
        /**
         * dimen_T0 jumps to 2131166403, 934 above dimen_S0 (2131165469). It starts a run of 15
         * consecutive values that ends with dimen_h1 at 2131166417.
         */
        public static int dimen_T0 = 2131166403;
        public static int dimen_U = 2131165230;
        public static int dimen_U0 = 2131166404;
        public static int dimen_V = 2131165231;
        public static int dimen_V0 = 2131166405;
        public static int dimen_W = 2131165232;
        public static int dimen_W0 = 2131166406;
        public static int dimen_X = 2131165233;
        public static int dimen_X0 = 2131166407;
        public static int dimen_Y = 2131165234;
        public static int dimen_Y0 = 2131166408;
        public static int dimen_Z = 2131165235;
        public static int dimen_Z0 = 2131166409;
        /**
         * dimen_a to dimen_z, dimen_A to dimen_Z, dimen_a0 to dimen_z0 and dimen_A0 to dimen_C0
         * form one unbroken run of 81 values, from 2131165184 to 2131165264 (264 - 184 + 1 = 81,
         * which is 26 + 26 + 26 + 3).
         */
        public static int dimen_a = 2131165184;
        public static int dimen_a0 = 2131165236;
        public static int dimen_a1 = 2131166410;
        public static int dimen_b = 2131165185;
        public static int dimen_b0 = 2131165237;
        public static int dimen_b1 = 2131166411;
        public static int dimen_c = 2131165186;
        public static int dimen_c0 = 2131165238;
        public static int dimen_c1 = 2131166412;
        public static int dimen_d = 2131165187;
        public static int dimen_d0 = 2131165239;
        public static int dimen_d1 = 2131166413;
        public static int dimen_e = 2131165188;
        public static int dimen_e0 = 2131165240;
        public static int dimen_e1 = 2131166414;
        public static int dimen_f = 2131165189;
        public static int dimen_f0 = 2131165241;
        public static int dimen_f1 = 2131166415;
        public static int dimen_g = 2131165190;
        public static int dimen_g0 = 2131165242;
        public static int dimen_g1 = 2131166416;
        public static int dimen_h = 2131165191;
        public static int dimen_h0 = 2131165243;
        public static int dimen_h1 = 2131166417;
        public static int dimen_i = 2131165192;
        public static int dimen_i0 = 2131165244;
        /**
         * dimen_i1 at 2131166488 starts a second group of eight: dimen_a1 to dimen_h1 are
         * 2131166410 to 2131166417, and dimen_i1 to dimen_p1 are 2131166488 to 2131166495.
         */
        public static int dimen_i1 = 2131166488;
        public static int dimen_j = 2131165193;
        public static int dimen_j0 = 2131165245;
        public static int dimen_j1 = 2131166489;
        public static int dimen_k = 2131165194;
        public static int dimen_k0 = 2131165246;
        public static int dimen_k1 = 2131166490;
        public static int dimen_l = 2131165195;
        public static int dimen_l0 = 2131165247;
        public static int dimen_l1 = 2131166491;
        public static int dimen_m = 2131165196;
        public static int dimen_m0 = 2131165248;
        public static int dimen_m1 = 2131166492;
        public static int dimen_n = 2131165197;
        public static int dimen_n0 = 2131165249;
        public static int dimen_n1 = 2131166493;
        public static int dimen_o = 2131165198;
        public static int dimen_o0 = 2131165250;
        public static int dimen_o1 = 2131166494;
        public static int dimen_p = 2131165199;
        public static int dimen_p0 = 2131165251;
        public static int dimen_p1 = 2131166495;
        public static int dimen_q = 2131165200;
        public static int dimen_q0 = 2131165252;
        public static int dimen_r = 2131165201;
        public static int dimen_r0 = 2131165253;
        public static int dimen_s = 2131165202;
        public static int dimen_s0 = 2131165254;
        public static int dimen_t = 2131165203;
        public static int dimen_t0 = 2131165255;
        public static int dimen_u = 2131165204;
        public static int dimen_u0 = 2131165256;
        public static int dimen_v = 2131165205;
        public static int dimen_v0 = 2131165257;
        public static int dimen_w = 2131165206;
        public static int dimen_w0 = 2131165258;
        public static int dimen_x = 2131165207;
        public static int dimen_x0 = 2131165259;
        public static int dimen_y = 2131165208;
        public static int dimen_y0 = 2131165260;
        public static int dimen_z = 2131165209;
        public static int dimen_z0 = 2131165261;

        /**
         * Private; the class holds static fields only.
         */
        private DimenIds() {}
    }

    /**
     * Values run from 2131230773 (drawable_a) to 2131231668 (drawable_z1). Lowercase letters have
     * the forms with no suffix, 0 and 1; capitals have only the form with no suffix and 0.
     */
    public static final class DrawableIds {
        public static int drawable_A = 2131230799;
        public static int drawable_A0 = 2131230851;
        public static int drawable_B = 2131230800;
        /**
         * drawable_B0 jumps to 2131230906 after drawable_A0 at 2131230851, and drawable_B0 to
         * drawable_I0 then climb by 1 to 2131230913.
         */
        public static int drawable_B0 = 2131230906;
        public static int drawable_C = 2131230801;
        public static int drawable_C0 = 2131230907;
        public static int drawable_D = 2131230802;
        public static int drawable_D0 = 2131230908;
        public static int drawable_E = 2131230803;
        public static int drawable_E0 = 2131230909;
        public static int drawable_F = 2131230804;
        public static int drawable_F0 = 2131230910;
        public static int drawable_G = 2131230805;
        public static int drawable_G0 = 2131230911;
        public static int drawable_H = 2131230806;
        public static int drawable_H0 = 2131230912;
        public static int drawable_I = 2131230807;
        public static int drawable_I0 = 2131230913;
        public static int drawable_J = 2131230808;
        /**
         * A second jump: drawable_I0 is 2131230913 and drawable_J0 is 2131230970. From there
         * drawable_J0 to drawable_Z0 and drawable_a1, drawable_b1 run by 1 up to 2131230988.
         */
        public static int drawable_J0 = 2131230970;
        public static int drawable_K = 2131230809;
        public static int drawable_K0 = 2131230971;
        public static int drawable_L = 2131230810;
        public static int drawable_L0 = 2131230972;
        public static int drawable_M = 2131230811;
        public static int drawable_M0 = 2131230973;
        public static int drawable_N = 2131230812;
        public static int drawable_N0 = 2131230974;
        public static int drawable_O = 2131230813;
        public static int drawable_O0 = 2131230975;
        public static int drawable_P = 2131230814;
        public static int drawable_P0 = 2131230976;
        public static int drawable_Q = 2131230815;
        public static int drawable_Q0 = 2131230977;
        public static int drawable_R = 2131230816;
        public static int drawable_R0 = 2131230978;
        public static int drawable_S = 2131230817;
        public static int drawable_S0 = 2131230979;
        public static int drawable_T = 2131230818;
        public static int drawable_T0 = 2131230980;
        public static int drawable_U = 2131230819;
        public static int drawable_U0 = 2131230981;
        public static int drawable_V = 2131230820;
        public static int drawable_V0 = 2131230982;
        public static int drawable_W = 2131230821;
        public static int drawable_W0 = 2131230983;
        public static int drawable_X = 2131230822;
        public static int drawable_X0 = 2131230984;
        public static int drawable_Y = 2131230823;
        public static int drawable_Y0 = 2131230985;
        public static int drawable_Z = 2131230824;
        public static int drawable_Z0 = 2131230986;
        /**
         * drawable_a to drawable_z, drawable_A to drawable_Z, drawable_a0 to drawable_z0 and
         * drawable_A0 form one run of 79 consecutive values, 2131230773 to 2131230851 (26 * 3 + 1
         * = 79).
         */
        public static int drawable_a = 2131230773;
        public static int drawable_a0 = 2131230825;
        public static int drawable_a1 = 2131230987;
        public static int drawable_b = 2131230774;
        public static int drawable_b0 = 2131230826;
        public static int drawable_b1 = 2131230988;
        public static int drawable_c = 2131230775;
        public static int drawable_c0 = 2131230827;
        /**
         * drawable_c1 jumps to 2131231087, 99 above drawable_b1 (2131230988). drawable_c1 and
         * drawable_d1 are adjacent, and drawable_e1 starts another run at 2131231095.
         */
        public static int drawable_c1 = 2131231087;
        public static int drawable_d = 2131230776;
        public static int drawable_d0 = 2131230828;
        public static int drawable_d1 = 2131231088;
        public static int drawable_e = 2131230777;
        public static int drawable_e0 = 2131230829;
        public static int drawable_e1 = 2131231095;
        public static int drawable_f = 2131230778;
        public static int drawable_f0 = 2131230830;
        public static int drawable_f1 = 2131231096;
        public static int drawable_g = 2131230779;
        public static int drawable_g0 = 2131230831;
        public static int drawable_g1 = 2131231097;
        public static int drawable_h = 2131230780;
        public static int drawable_h0 = 2131230832;
        public static int drawable_h1 = 2131231098;
        public static int drawable_i = 2131230781;
        public static int drawable_i0 = 2131230833;
        public static int drawable_i1 = 2131231099;
        public static int drawable_j = 2131230782;
        public static int drawable_j0 = 2131230834;
        public static int drawable_j1 = 2131231100;
        public static int drawable_k = 2131230783;
        public static int drawable_k0 = 2131230835;
        /**
         * drawable_k1 at 2131231532 begins a run of 13 values through drawable_w1 at 2131231544.
         * drawable_x1 to drawable_z1 then sit apart at 2131231666 to 2131231668.
         */
        public static int drawable_k1 = 2131231532;
        public static int drawable_l = 2131230784;
        public static int drawable_l0 = 2131230836;
        public static int drawable_l1 = 2131231533;
        public static int drawable_m = 2131230785;
        public static int drawable_m0 = 2131230837;
        public static int drawable_m1 = 2131231534;
        public static int drawable_n = 2131230786;
        public static int drawable_n0 = 2131230838;
        public static int drawable_n1 = 2131231535;
        public static int drawable_o = 2131230787;
        public static int drawable_o0 = 2131230839;
        public static int drawable_o1 = 2131231536;
        public static int drawable_p = 2131230788;
        public static int drawable_p0 = 2131230840;
        public static int drawable_p1 = 2131231537;
        public static int drawable_q = 2131230789;
        public static int drawable_q0 = 2131230841;
        public static int drawable_q1 = 2131231538;
        public static int drawable_r = 2131230790;
        public static int drawable_r0 = 2131230842;
        public static int drawable_r1 = 2131231539;
        public static int drawable_s = 2131230791;
        public static int drawable_s0 = 2131230843;
        public static int drawable_s1 = 2131231540;
        public static int drawable_t = 2131230792;
        public static int drawable_t0 = 2131230844;
        public static int drawable_t1 = 2131231541;
        public static int drawable_u = 2131230793;
        public static int drawable_u0 = 2131230845;
        public static int drawable_u1 = 2131231542;
        public static int drawable_v = 2131230794;
        public static int drawable_v0 = 2131230846;
        public static int drawable_v1 = 2131231543;
        public static int drawable_w = 2131230795;
        public static int drawable_w0 = 2131230847;
        public static int drawable_w1 = 2131231544;
        public static int drawable_x = 2131230796;
        public static int drawable_x0 = 2131230848;
        public static int drawable_x1 = 2131231666;
        public static int drawable_y = 2131230797;
        public static int drawable_y0 = 2131230849;
        public static int drawable_y1 = 2131231667;
        public static int drawable_z = 2131230798;
        public static int drawable_z0 = 2131230850;
        public static int drawable_z1 = 2131231668;

        /**
         * Private; no instances.
         */
        private DrawableIds() {}
    }

    /**
     * Values run from 2131427349 (view_a) to 2131428842 (view_u2). Capitals have the forms with no
     * suffix, 0 and 1. Lowercase letters add a 2 form, but only for view_a2 to view_u2.
     */
    public static final class ViewIds {
        public static int view_A = 2131427375;
        public static int view_A0 = 2131427847;
        public static int view_A1 = 2131428591;
        public static int view_B = 2131427376;
        public static int view_B0 = 2131427849;
        public static int view_B1 = 2131428592;
        public static int view_C = 2131427377;
        public static int view_C0 = 2131427860;
        public static int view_C1 = 2131428596;
        public static int view_D = 2131427378;
        public static int view_D0 = 2131427897;
        public static int view_D1 = 2131428662;
        public static int view_E = 2131427379;
        public static int view_E0 = 2131427900;
        public static int view_E1 = 2131428663;
        public static int view_F = 2131427380;
        public static int view_F0 = 2131427958;
        public static int view_F1 = 2131428664;
        public static int view_G = 2131427381;
        public static int view_G0 = 2131427960;
        public static int view_G1 = 2131428665;
        /**
         * view_H jumps to 2131427389 after view_G at 2131427381, and view_H to view_Q then climb
         * by 1 to 2131427398.
         */
        public static int view_H = 2131427389;
        public static int view_H0 = 2131427961;
        public static int view_H1 = 2131428666;
        public static int view_I = 2131427390;
        public static int view_I0 = 2131427966;
        public static int view_I1 = 2131428682;
        public static int view_J = 2131427391;
        public static int view_J0 = 2131427976;
        public static int view_J1 = 2131428683;
        public static int view_K = 2131427392;
        public static int view_K0 = 2131428014;
        public static int view_K1 = 2131428688;
        public static int view_L = 2131427393;
        public static int view_L0 = 2131428054;
        public static int view_L1 = 2131428690;
        public static int view_M = 2131427394;
        public static int view_M0 = 2131428058;
        public static int view_M1 = 2131428691;
        public static int view_N = 2131427395;
        public static int view_N0 = 2131428059;
        public static int view_N1 = 2131428692;
        public static int view_O = 2131427396;
        public static int view_O0 = 2131428060;
        public static int view_O1 = 2131428693;
        public static int view_P = 2131427397;
        public static int view_P0 = 2131428063;
        public static int view_P1 = 2131428694;
        public static int view_Q = 2131427398;
        public static int view_Q0 = 2131428064;
        public static int view_Q1 = 2131428695;
        public static int view_R = 2131427402;
        public static int view_R0 = 2131428145;
        public static int view_R1 = 2131428696;
        public static int view_S = 2131427403;
        public static int view_S0 = 2131428262;
        public static int view_S1 = 2131428697;
        public static int view_T = 2131427404;
        public static int view_T0 = 2131428285;
        public static int view_T1 = 2131428698;
        public static int view_U = 2131427405;
        public static int view_U0 = 2131428286;
        public static int view_U1 = 2131428699;
        public static int view_V = 2131427406;
        public static int view_V0 = 2131428288;
        public static int view_V1 = 2131428700;
        public static int view_W = 2131427407;
        public static int view_W0 = 2131428289;
        public static int view_W1 = 2131428701;
        public static int view_X = 2131427408;
        public static int view_X0 = 2131428290;
        public static int view_X1 = 2131428702;
        public static int view_Y = 2131427409;
        public static int view_Y0 = 2131428291;
        public static int view_Y1 = 2131428703;
        /**
         * view_Z at 2131427411 skips 2131427410; view_Y is 2131427409. So the capitals with no
         * suffix are not fully consecutive even near the end.
         */
        public static int view_Z = 2131427411;
        public static int view_Z0 = 2131428292;
        public static int view_Z1 = 2131428704;
        /**
         * view_a to view_z are 2131427349 to 2131427374 and run straight into view_A to view_G
         * (2131427375 to 2131427381), 33 consecutive values.
         */
        public static int view_a = 2131427349;
        public static int view_a0 = 2131427419;
        public static int view_a1 = 2131428298;
        public static int view_a2 = 2131428706;
        public static int view_b = 2131427350;
        public static int view_b0 = 2131427421;
        public static int view_b1 = 2131428325;
        public static int view_b2 = 2131428707;
        public static int view_c = 2131427351;
        public static int view_c0 = 2131427422;
        public static int view_c1 = 2131428403;
        public static int view_c2 = 2131428709;
        public static int view_d = 2131427352;
        public static int view_d0 = 2131427423;
        public static int view_d1 = 2131428435;
        public static int view_d2 = 2131428710;
        public static int view_e = 2131427353;
        public static int view_e0 = 2131427490;
        public static int view_e1 = 2131428436;
        public static int view_e2 = 2131428728;
        public static int view_f = 2131427354;
        public static int view_f0 = 2131427492;
        public static int view_f1 = 2131428474;
        public static int view_f2 = 2131428730;
        public static int view_g = 2131427355;
        public static int view_g0 = 2131427517;
        public static int view_g1 = 2131428493;
        public static int view_g2 = 2131428731;
        public static int view_h = 2131427356;
        public static int view_h0 = 2131427519;
        public static int view_h1 = 2131428507;
        public static int view_h2 = 2131428734;
        public static int view_i = 2131427357;
        public static int view_i0 = 2131427543;
        public static int view_i1 = 2131428510;
        /**
         * view_i2 is 2131428741. The 2 forms come in runs with gaps: view_i2 and view_j2 are
         * adjacent, then view_k2 jumps to 2131428796.
         */
        public static int view_i2 = 2131428741;
        public static int view_j = 2131427358;
        public static int view_j0 = 2131427585;
        public static int view_j1 = 2131428511;
        public static int view_j2 = 2131428742;
        public static int view_k = 2131427359;
        public static int view_k0 = 2131427586;
        public static int view_k1 = 2131428524;
        public static int view_k2 = 2131428796;
        public static int view_l = 2131427360;
        public static int view_l0 = 2131427587;
        public static int view_l1 = 2131428526;
        public static int view_l2 = 2131428797;
        public static int view_m = 2131427361;
        public static int view_m0 = 2131427615;
        public static int view_m1 = 2131428527;
        public static int view_m2 = 2131428799;
        public static int view_n = 2131427362;
        public static int view_n0 = 2131427616;
        public static int view_n1 = 2131428528;
        public static int view_n2 = 2131428823;
        public static int view_o = 2131427363;
        public static int view_o0 = 2131427654;
        public static int view_o1 = 2131428530;
        public static int view_o2 = 2131428824;
        public static int view_p = 2131427364;
        public static int view_p0 = 2131427655;
        public static int view_p1 = 2131428531;
        public static int view_p2 = 2131428826;
        public static int view_q = 2131427365;
        public static int view_q0 = 2131427657;
        public static int view_q1 = 2131428532;
        public static int view_q2 = 2131428827;
        public static int view_r = 2131427366;
        public static int view_r0 = 2131427661;
        public static int view_r1 = 2131428533;
        public static int view_r2 = 2131428828;
        public static int view_s = 2131427367;
        public static int view_s0 = 2131427664;
        public static int view_s1 = 2131428534;
        public static int view_s2 = 2131428831;
        public static int view_t = 2131427368;
        public static int view_t0 = 2131427665;
        public static int view_t1 = 2131428535;
        public static int view_t2 = 2131428837;
        public static int view_u = 2131427369;
        public static int view_u0 = 2131427692;
        public static int view_u1 = 2131428536;
        public static int view_u2 = 2131428842;
        public static int view_v = 2131427370;
        public static int view_v0 = 2131427743;
        public static int view_v1 = 2131428538;
        public static int view_w = 2131427371;
        public static int view_w0 = 2131427744;
        public static int view_w1 = 2131428539;
        public static int view_x = 2131427372;
        public static int view_x0 = 2131427747;
        public static int view_x1 = 2131428540;
        public static int view_y = 2131427373;
        public static int view_y0 = 2131427814;
        public static int view_y1 = 2131428549;
        public static int view_z = 2131427374;
        public static int view_z0 = 2131427816;
        public static int view_z1 = 2131428569;

        /**
         * Private; static fields only.
         */
        private ViewIds() {}
    }

    /**
     * Six values with uneven steps. From 2131492864 they rise by 1, 3, 4, 5 and then 104, so
     * integer_f is 2131492981.
     */
    public static final class IntegerIds {
        public static int integer_a = 2131492864;
        public static int integer_b = 2131492865;
        public static int integer_c = 2131492868;
        public static int integer_d = 2131492872;
        public static int integer_e = 2131492877;
        public static int integer_f = 2131492981;

        /**
         * Private constructor.
         */
        private IntegerIds() {}
    }

    /**
     * Seven consecutive values, 2131558400 to 2131558406, in name order.
     */
    public static final class InterpolatorIds {
        public static int interpolator_a = 2131558400;
        public static int interpolator_b = 2131558401;
        public static int interpolator_c = 2131558402;
        public static int interpolator_d = 2131558403;
        public static int interpolator_e = 2131558404;
        public static int interpolator_f = 2131558405;
        public static int interpolator_g = 2131558406;

        /**
         * Private constructor.
         */
        private InterpolatorIds() {}
    }

    /**
     * layout_a to layout_z are 2131623936 to 2131623961 and run on into layout_A (2131623962) and
     * layout_B (2131623963), 28 consecutive values. layout_C then jumps to 2131624002, and
     * layout_O at 2131624287 is the largest.
     */
    public static final class LayoutIds {
        public static int layout_A = 2131623962;
        public static int layout_B = 2131623963;
        public static int layout_C = 2131624002;
        public static int layout_D = 2131624040;
        public static int layout_E = 2131624041;
        public static int layout_F = 2131624202;
        public static int layout_G = 2131624203;
        public static int layout_H = 2131624210;
        public static int layout_I = 2131624211;
        public static int layout_J = 2131624215;
        public static int layout_K = 2131624216;
        public static int layout_L = 2131624261;
        public static int layout_M = 2131624262;
        public static int layout_N = 2131624263;
        public static int layout_O = 2131624287;
        /**
         * layout_a is the smallest layout value, 2131623936; each lowercase field adds 1 through
         * layout_z.
         */
        public static int layout_a = 2131623936;
        public static int layout_b = 2131623937;
        public static int layout_c = 2131623938;
        public static int layout_d = 2131623939;
        public static int layout_e = 2131623940;
        public static int layout_f = 2131623941;
        public static int layout_g = 2131623942;
        public static int layout_h = 2131623943;
        public static int layout_i = 2131623944;
        public static int layout_j = 2131623945;
        public static int layout_k = 2131623946;
        public static int layout_l = 2131623947;
        public static int layout_m = 2131623948;
        public static int layout_n = 2131623949;
        public static int layout_o = 2131623950;
        public static int layout_p = 2131623951;
        public static int layout_q = 2131623952;
        public static int layout_r = 2131623953;
        public static int layout_s = 2131623954;
        public static int layout_t = 2131623955;
        public static int layout_u = 2131623956;
        public static int layout_v = 2131623957;
        public static int layout_w = 2131623958;
        public static int layout_x = 2131623959;
        public static int layout_y = 2131623960;
        public static int layout_z = 2131623961;

        /**
         * Private constructor.
         */
        private LayoutIds() {}
    }

    /**
     * A single value, 2131886082. It is the only field in this group.
     */
    public static final class RawIds {
        public static int raw_a = 2131886082;

        /**
         * Private constructor.
         */
        private RawIds() {}
    }

    /**
     * string_a to string_z are 2131951617 to 2131951642, and string_A follows at 2131951643, 27
     * consecutive values. Only string_a0 to string_j0 have a 0 form, and string_j0 at 2131953236
     * is the largest.
     */
    public static final class StringIds {
        public static int string_A = 2131951643;
        /**
         * string_B jumps to 2131951853, 210 above string_A. string_B to string_H then climb by 1
         * to 2131951859.
         */
        public static int string_B = 2131951853;
        public static int string_C = 2131951854;
        public static int string_D = 2131951855;
        public static int string_E = 2131951856;
        public static int string_F = 2131951857;
        public static int string_G = 2131951858;
        public static int string_H = 2131951859;
        /**
         * Another jump: string_I is 2131952319, and string_I to string_O run by 1 to 2131952325.
         * string_P then restarts at 2131952378 and runs through string_Z and string_a0 to
         * string_g0, ending at 2131952395.
         */
        public static int string_I = 2131952319;
        public static int string_J = 2131952320;
        public static int string_K = 2131952321;
        public static int string_L = 2131952322;
        public static int string_M = 2131952323;
        public static int string_N = 2131952324;
        public static int string_O = 2131952325;
        public static int string_P = 2131952378;
        public static int string_Q = 2131952379;
        public static int string_R = 2131952380;
        public static int string_S = 2131952381;
        public static int string_T = 2131952382;
        public static int string_U = 2131952383;
        public static int string_V = 2131952384;
        public static int string_W = 2131952385;
        public static int string_X = 2131952386;
        public static int string_Y = 2131952387;
        public static int string_Z = 2131952388;
        public static int string_a = 2131951617;
        public static int string_a0 = 2131952389;
        public static int string_b = 2131951618;
        public static int string_b0 = 2131952390;
        public static int string_c = 2131951619;
        public static int string_c0 = 2131952391;
        public static int string_d = 2131951620;
        public static int string_d0 = 2131952392;
        public static int string_e = 2131951621;
        public static int string_e0 = 2131952393;
        public static int string_f = 2131951622;
        public static int string_f0 = 2131952394;
        public static int string_g = 2131951623;
        public static int string_g0 = 2131952395;
        public static int string_h = 2131951624;
        public static int string_h0 = 2131952545;
        public static int string_i = 2131951625;
        public static int string_i0 = 2131953073;
        public static int string_j = 2131951626;
        public static int string_j0 = 2131953236;
        public static int string_k = 2131951627;
        public static int string_l = 2131951628;
        public static int string_m = 2131951629;
        public static int string_n = 2131951630;
        public static int string_o = 2131951631;
        public static int string_p = 2131951632;
        public static int string_q = 2131951633;
        public static int string_r = 2131951634;
        public static int string_s = 2131951635;
        public static int string_t = 2131951636;
        public static int string_u = 2131951637;
        public static int string_v = 2131951638;
        public static int string_w = 2131951639;
        public static int string_x = 2131951640;
        public static int string_y = 2131951641;
        public static int string_z = 2131951642;

        /**
         * Private constructor.
         */
        private StringIds() {}
    }

    /**
     * Values run from 2132017152 (style_a) to 2132018685 (style_M5). Name order and value order
     * disagree in several places, so code must not rely on a field's place in the listing to judge
     * whether its value is larger or smaller. Only style_A5 to style_M5 and style_a5 to style_z5
     * have a 5 form.
     */
    public static final class StyleIds {
        public static int style_A = 2132017190;
        public static int style_A0 = 2132017239;
        public static int style_A1 = 2132017375;
        public static int style_A2 = 2132017634;
        public static int style_A3 = 2132017773;
        public static int style_A4 = 2132018210;
        public static int style_A5 = 2132018265;
        public static int style_B = 2132017191;
        public static int style_B0 = 2132017240;
        public static int style_B1 = 2132017376;
        public static int style_B2 = 2132017635;
        public static int style_B3 = 2132017774;
        public static int style_B4 = 2132018219;
        public static int style_B5 = 2132018266;
        public static int style_C = 2132017192;
        public static int style_C0 = 2132017241;
        public static int style_C1 = 2132017377;
        public static int style_C2 = 2132017636;
        public static int style_C3 = 2132017790;
        public static int style_C4 = 2132018220;
        public static int style_C5 = 2132018267;
        public static int style_D = 2132017193;
        /**
         * style_D0 is 2132017323, above style_E0 to style_H0 (2132017315 to 2132017318) even
         * though it is listed before them. It lies just below style_I0 at 2132017327.
         */
        public static int style_D0 = 2132017323;
        public static int style_D1 = 2132017378;
        public static int style_D2 = 2132017637;
        public static int style_D3 = 2132017791;
        public static int style_D4 = 2132018211;
        public static int style_D5 = 2132018268;
        public static int style_E = 2132017194;
        public static int style_E0 = 2132017315;
        public static int style_E1 = 2132017379;
        public static int style_E2 = 2132017639;
        public static int style_E3 = 2132017793;
        public static int style_E4 = 2132018212;
        public static int style_E5 = 2132018269;
        public static int style_F = 2132017195;
        public static int style_F0 = 2132017316;
        public static int style_F1 = 2132017380;
        public static int style_F2 = 2132017640;
        public static int style_F3 = 2132017796;
        public static int style_F4 = 2132018213;
        public static int style_F5 = 2132018270;
        public static int style_G = 2132017196;
        public static int style_G0 = 2132017317;
        public static int style_G1 = 2132017381;
        public static int style_G2 = 2132017726;
        public static int style_G3 = 2132017798;
        public static int style_G4 = 2132018214;
        public static int style_G5 = 2132018271;
        public static int style_H = 2132017197;
        public static int style_H0 = 2132017318;
        public static int style_H1 = 2132017382;
        public static int style_H2 = 2132017727;
        public static int style_H3 = 2132017906;
        public static int style_H4 = 2132018217;
        public static int style_H5 = 2132018272;
        public static int style_I = 2132017198;
        public static int style_I0 = 2132017327;
        public static int style_I1 = 2132017383;
        public static int style_I2 = 2132017729;
        public static int style_I3 = 2132017907;
        public static int style_I4 = 2132018221;
        public static int style_I5 = 2132018273;
        public static int style_J = 2132017199;
        public static int style_J0 = 2132017328;
        public static int style_J1 = 2132017384;
        public static int style_J2 = 2132017730;
        public static int style_J3 = 2132017908;
        public static int style_J4 = 2132018222;
        public static int style_J5 = 2132018274;
        public static int style_K = 2132017200;
        public static int style_K0 = 2132017329;
        public static int style_K1 = 2132017385;
        public static int style_K2 = 2132017731;
        public static int style_K3 = 2132018058;
        public static int style_K4 = 2132018223;
        /**
         * style_K5 is 2132017279 wait-free of the run before it: style_J5 is 2132018274 and
         * style_K5 is 2132018279, so 2132018275 to 2132018278 are unused here.
         */
        public static int style_K5 = 2132018279;
        public static int style_L = 2132017201;
        public static int style_L0 = 2132017330;
        public static int style_L1 = 2132017386;
        public static int style_L2 = 2132017732;
        public static int style_L3 = 2132018059;
        public static int style_L4 = 2132018224;
        public static int style_L5 = 2132018280;
        public static int style_M = 2132017202;
        public static int style_M0 = 2132017335;
        public static int style_M1 = 2132017387;
        public static int style_M2 = 2132017733;
        public static int style_M3 = 2132018060;
        public static int style_M4 = 2132018225;
        /**
         * style_M5 at 2132018685 is the largest style value, 405 above style_L5 (2132018280). The
         * capitals N to Z have no 5 form.
         */
        public static int style_M5 = 2132018685;
        public static int style_N = 2132017203;
        public static int style_N0 = 2132017336;
        public static int style_N1 = 2132017388;
        public static int style_N2 = 2132017734;
        public static int style_N3 = 2132018061;
        public static int style_N4 = 2132018226;
        public static int style_O = 2132017204;
        public static int style_O0 = 2132017337;
        public static int style_O1 = 2132017389;
        public static int style_O2 = 2132017735;
        public static int style_O3 = 2132018062;
        public static int style_O4 = 2132018227;
        public static int style_P = 2132017205;
        public static int style_P0 = 2132017338;
        public static int style_P1 = 2132017390;
        public static int style_P2 = 2132017736;
        public static int style_P3 = 2132018063;
        public static int style_P4 = 2132018228;
        public static int style_Q = 2132017206;
        public static int style_Q0 = 2132017339;
        public static int style_Q1 = 2132017391;
        public static int style_Q2 = 2132017737;
        public static int style_Q3 = 2132018064;
        public static int style_Q4 = 2132018229;
        public static int style_R = 2132017207;
        /**
         * style_R0 is 2132017344, which places it between style_V0 (2132017343) and style_W0
         * (2132017345), not between style_Q0 and style_S0 as the listing suggests.
         */
        public static int style_R0 = 2132017344;
        public static int style_R1 = 2132017392;
        public static int style_R2 = 2132017738;
        public static int style_R3 = 2132018065;
        public static int style_R4 = 2132018230;
        public static int style_S = 2132017208;
        public static int style_S0 = 2132017340;
        public static int style_S1 = 2132017393;
        public static int style_S2 = 2132017739;
        public static int style_S3 = 2132018066;
        public static int style_S4 = 2132018231;
        public static int style_T = 2132017209;
        public static int style_T0 = 2132017341;
        public static int style_T1 = 2132017394;
        public static int style_T2 = 2132017740;
        public static int style_T3 = 2132017915;
        public static int style_T4 = 2132018232;
        public static int style_U = 2132017210;
        public static int style_U0 = 2132017342;
        public static int style_U1 = 2132017395;
        public static int style_U2 = 2132017741;
        public static int style_U3 = 2132017916;
        public static int style_U4 = 2132018233;
        public static int style_V = 2132017211;
        public static int style_V0 = 2132017343;
        public static int style_V1 = 2132017396;
        public static int style_V2 = 2132017742;
        public static int style_V3 = 2132017917;
        public static int style_V4 = 2132018234;
        public static int style_W = 2132017212;
        public static int style_W0 = 2132017345;
        public static int style_W1 = 2132017397;
        public static int style_W2 = 2132017743;
        public static int style_W3 = 2132017918;
        public static int style_W4 = 2132018235;
        public static int style_X = 2132017213;
        public static int style_X0 = 2132017346;
        public static int style_X1 = 2132017398;
        public static int style_X2 = 2132017744;
        public static int style_X3 = 2132017919;
        public static int style_X4 = 2132018236;
        public static int style_Y = 2132017214;
        public static int style_Y0 = 2132017347;
        public static int style_Y1 = 2132017399;
        public static int style_Y2 = 2132017745;
        public static int style_Y3 = 2132017922;
        public static int style_Y4 = 2132018237;
        public static int style_Z = 2132017215;
        public static int style_Z0 = 2132017348;
        public static int style_Z1 = 2132017400;
        public static int style_Z2 = 2132017746;
        /**
         * style_Z3 is 2132017920 while style_Y3 is 2132017922 and style_a4 is 2132017921. So along
         * the listing these three values go down, up and down again.
         */
        public static int style_Z3 = 2132017920;
        public static int style_Z4 = 2132018238;
        /**
         * style_a is the smallest style value, 2132017152. style_b follows at 2132017153, and
         * style_c skips to 2132017156.
         */
        public static int style_a = 2132017152;
        public static int style_a0 = 2132017216;
        public static int style_a1 = 2132017349;
        public static int style_a2 = 2132017401;
        public static int style_a3 = 2132017747;
        public static int style_a4 = 2132017921;
        public static int style_a5 = 2132018239;
        public static int style_b = 2132017153;
        public static int style_b0 = 2132017217;
        public static int style_b1 = 2132017350;
        public static int style_b2 = 2132017402;
        public static int style_b3 = 2132017748;
        public static int style_b4 = 2132017923;
        public static int style_b5 = 2132018240;
        public static int style_c = 2132017156;
        public static int style_c0 = 2132017218;
        public static int style_c1 = 2132017351;
        public static int style_c2 = 2132017403;
        public static int style_c3 = 2132017749;
        public static int style_c4 = 2132017924;
        public static int style_c5 = 2132018241;
        public static int style_d = 2132017157;
        public static int style_d0 = 2132017219;
        public static int style_d1 = 2132017352;
        public static int style_d2 = 2132017404;
        public static int style_d3 = 2132017750;
        public static int style_d4 = 2132017927;
        public static int style_d5 = 2132018242;
        public static int style_e = 2132017158;
        public static int style_e0 = 2132017220;
        public static int style_e1 = 2132017353;
        public static int style_e2 = 2132017405;
        public static int style_e3 = 2132017751;
        public static int style_e4 = 2132017925;
        public static int style_e5 = 2132018243;
        public static int style_f = 2132017165;
        public static int style_f0 = 2132017226;
        public static int style_f1 = 2132017354;
        public static int style_f2 = 2132017524;
        public static int style_f3 = 2132017752;
        public static int style_f4 = 2132017926;
        public static int style_f5 = 2132018244;
        public static int style_g = 2132017166;
        public static int style_g0 = 2132017227;
        public static int style_g1 = 2132017355;
        public static int style_g2 = 2132017525;
        public static int style_g3 = 2132017753;
        public static int style_g4 = 2132017928;
        public static int style_g5 = 2132018245;
        public static int style_h = 2132017167;
        public static int style_h0 = 2132017228;
        public static int style_h1 = 2132017356;
        public static int style_h2 = 2132017530;
        public static int style_h3 = 2132017754;
        public static int style_h4 = 2132017940;
        public static int style_h5 = 2132018246;
        public static int style_i = 2132017168;
        public static int style_i0 = 2132017274;
        public static int style_i1 = 2132017357;
        public static int style_i2 = 2132017531;
        public static int style_i3 = 2132017755;
        public static int style_i4 = 2132017941;
        public static int style_i5 = 2132018247;
        public static int style_j = 2132017169;
        public static int style_j0 = 2132017275;
        public static int style_j1 = 2132017358;
        public static int style_j2 = 2132017532;
        public static int style_j3 = 2132017756;
        public static int style_j4 = 2132017942;
        public static int style_j5 = 2132018248;
        public static int style_k = 2132017172;
        public static int style_k0 = 2132017276;
        public static int style_k1 = 2132017359;
        public static int style_k2 = 2132017533;
        public static int style_k3 = 2132017757;
        public static int style_k4 = 2132017945;
        public static int style_k5 = 2132018249;
        /**
         * style_l is 2132017171, one below style_k at 2132017172, even though l comes after k in
         * the listing. A loop that expects values to rise with the letters fails at this pair.
         */
        public static int style_l = 2132017171;
        public static int style_l0 = 2132017277;
        public static int style_l1 = 2132017365;
        public static int style_l2 = 2132017534;
        public static int style_l3 = 2132017758;
        /**
         * style_l4 is 2132017943, style_m4 is 2132017944 and style_k4 is 2132017945. The three
         * neighbours by value are listed in the order k, l, m while their values go 945, 943, 944.
         */
        public static int style_l4 = 2132017943;
        public static int style_l5 = 2132018250;
        public static int style_m = 2132017176;
        public static int style_m0 = 2132017278;
        public static int style_m1 = 2132017366;
        public static int style_m2 = 2132017535;
        public static int style_m3 = 2132017759;
        public static int style_m4 = 2132017944;
        public static int style_m5 = 2132018251;
        public static int style_n = 2132017177;
        public static int style_n0 = 2132017279;
        public static int style_n1 = 2132017360;
        public static int style_n2 = 2132017536;
        public static int style_n3 = 2132017760;
        public static int style_n4 = 2132017946;
        public static int style_n5 = 2132018252;
        public static int style_o = 2132017178;
        public static int style_o0 = 2132017280;
        public static int style_o1 = 2132017361;
        public static int style_o2 = 2132017537;
        public static int style_o3 = 2132017761;
        public static int style_o4 = 2132017947;
        public static int style_o5 = 2132018253;
        public static int style_p = 2132017179;
        public static int style_p0 = 2132017229;
        public static int style_p1 = 2132017362;
        public static int style_p2 = 2132017624;
        public static int style_p3 = 2132017762;
        public static int style_p4 = 2132018199;
        public static int style_p5 = 2132018254;
        public static int style_q = 2132017180;
        public static int style_q0 = 2132017230;
        public static int style_q1 = 2132017363;
        public static int style_q2 = 2132017625;
        public static int style_q3 = 2132017763;
        public static int style_q4 = 2132018200;
        public static int style_q5 = 2132018255;
        public static int style_r = 2132017181;
        public static int style_r0 = 2132017231;
        public static int style_r1 = 2132017364;
        public static int style_r2 = 2132017626;
        public static int style_r3 = 2132017764;
        public static int style_r4 = 2132018201;
        public static int style_r5 = 2132018256;
        public static int style_s = 2132017182;
        public static int style_s0 = 2132017235;
        public static int style_s1 = 2132017367;
        public static int style_s2 = 2132017627;
        public static int style_s3 = 2132017765;
        public static int style_s4 = 2132018202;
        public static int style_s5 = 2132018257;
        public static int style_t = 2132017183;
        public static int style_t0 = 2132017232;
        public static int style_t1 = 2132017368;
        public static int style_t2 = 2132017628;
        public static int style_t3 = 2132017766;
        public static int style_t4 = 2132018203;
        public static int style_t5 = 2132018258;
        public static int style_u = 2132017184;
        public static int style_u0 = 2132017233;
        public static int style_u1 = 2132017369;
        public static int style_u2 = 2132017629;
        public static int style_u3 = 2132017767;
        public static int style_u4 = 2132018204;
        public static int style_u5 = 2132018259;
        public static int style_v = 2132017185;
        public static int style_v0 = 2132017234;
        public static int style_v1 = 2132017370;
        public static int style_v2 = 2132017630;
        public static int style_v3 = 2132017768;
        public static int style_v4 = 2132018205;
        public static int style_v5 = 2132018260;
        public static int style_w = 2132017186;
        public static int style_w0 = 2132017236;
        public static int style_w1 = 2132017371;
        public static int style_w2 = 2132017631;
        public static int style_w3 = 2132017769;
        public static int style_w4 = 2132018206;
        public static int style_w5 = 2132018261;
        public static int style_x = 2132017187;
        public static int style_x0 = 2132017237;
        public static int style_x1 = 2132017372;
        public static int style_x2 = 2132017632;
        public static int style_x3 = 2132017770;
        public static int style_x4 = 2132018207;
        public static int style_x5 = 2132018262;
        public static int style_y = 2132017188;
        public static int style_y0 = 2132017238;
        public static int style_y1 = 2132017373;
        /**
         * style_y2 is 2132017638, between style_D2 (2132017637) and style_E2 (2132017639), so it
         * fills the only gap in the style_A2 to style_F2 run.
         */
        public static int style_y2 = 2132017638;
        public static int style_y3 = 2132017771;
        public static int style_y4 = 2132018208;
        public static int style_y5 = 2132018263;
        public static int style_z = 2132017189;
        public static int style_z0 = 2132017242;
        public static int style_z1 = 2132017374;
        public static int style_z2 = 2132017633;
        public static int style_z3 = 2132017772;
        public static int style_z4 = 2132018209;
        public static int style_z5 = 2132018264;

        /**
         * Private constructor.
         */
        private StyleIds() {}
    }

    /**
     * Mixes two kinds of field: plain ints that all lie between 0 and 126, and int[] arrays whose
     * elements are large numbers. Each non-empty array lists its elements in strictly ascending
     * order, with the smaller numbers (below 16845000) always before the AttrIds-sized ones. Many
     * int fields share a value, and fields without an initializer hold Java's default of 0.
     */
    public static final class Styleable {
        /**
         * index_A to index_D (25 to 28) continue the lowercase series index_c = 1 through index_z
         * = 24. With index_b at its default 0, index_b to index_D count 0 to 28, 29 values, which
         * equals the 29 elements of styleable_a.
         */
        public static int index_A = 25;
        public static int index_A0 = 2;
        public static int index_A1 = 18;
        /**
         * The suffix-2 series runs index_a2 = 44 through index_z2 = 69 and index_A2 = 70 through
         * index_Z2 = 95. It picks up exactly where index_Z1 = 43 stops, and index_a3 = 96
         * continues it.
         */
        public static int index_A2 = 70;
        public static int index_A3 = 122;
        public static int index_A4 = 5;
        public static int index_A8 = 17;
        public static int index_B = 26;
        public static int index_B0 = 3;
        public static int index_B1 = 19;
        public static int index_B2 = 71;
        public static int index_B3 = 123;
        public static int index_B4 = 6;
        /**
         * index_B5 has no initializer, so it holds 0, like index_B6 and index_B7 below. A field
         * left at its default cannot be told apart from one set to 0.
         */
        public static int index_B5;
        public static int index_B6;
        public static int index_B7;
        public static int index_B8 = 18;
        public static int index_C = 27;
        public static int index_C1 = 20;
        public static int index_C2 = 72;
        public static int index_C3 = 124;
        public static int index_C4 = 7;
        public static int index_C5 = 1;
        public static int index_C8 = 19;
        public static int index_D = 28;
        public static int index_D0;
        public static int index_D1 = 21;
        public static int index_D2 = 73;
        public static int index_D3 = 125;
        public static int index_D6;
        public static int index_D7;
        public static int index_D8 = 20;
        /**
         * index_E0, index_E6 and index_E7 all equal 1. Values repeat across many fields here, so a
         * value alone does not identify the field it came from.
         */
        public static int index_E0 = 1;
        public static int index_E1 = 22;
        public static int index_E2 = 74;
        /**
         * index_E3 = 126 is the largest value in this class. It closes the series that starts at
         * index_i1 (0) and runs through the suffix-1, suffix-2 and suffix-3 fields.
         */
        public static int index_E3 = 126;
        public static int index_E4;
        public static int index_E5;
        public static int index_E6 = 1;
        /**
         * The suffix-7 capitals form their own count: index_E7 = 1, index_F7 = 2 and so on up to
         * index_Z7 = 7, while index_C7 has no initializer and sits at 0.
         */
        public static int index_E7 = 1;
        public static int index_E8 = 21;
        public static int index_F;
        public static int index_F0 = 2;
        public static int index_F1 = 23;
        public static int index_F2 = 75;
        public static int index_F4 = 1;
        public static int index_F5 = 1;
        public static int index_F7 = 2;
        public static int index_F8 = 22;
        public static int index_G0 = 3;
        public static int index_G1 = 24;
        public static int index_G2 = 76;
        public static int index_G3;
        public static int index_G4 = 2;
        public static int index_G5 = 2;
        public static int index_G6;
        public static int index_G7 = 3;
        public static int index_G8 = 23;
        public static int index_H;
        public static int index_H0 = 4;
        public static int index_H1 = 25;
        public static int index_H2 = 77;
        public static int index_H4 = 3;
        public static int index_H6 = 1;
        public static int index_H7 = 4;
        public static int index_H8 = 24;
        public static int index_I0 = 5;
        public static int index_I1 = 26;
        public static int index_I2 = 78;
        public static int index_I3;
        public static int index_I4 = 4;
        public static int index_I5;
        public static int index_I6 = 2;
        public static int index_I7 = 5;
        public static int index_I8 = 25;
        public static int index_J0 = 6;
        public static int index_J1 = 27;
        public static int index_J2 = 79;
        public static int index_J3 = 1;
        public static int index_J4 = 5;
        public static int index_J5 = 1;
        public static int index_J6 = 3;
        public static int index_J7 = 6;
        public static int index_J8 = 26;
        public static int index_K;
        public static int index_K1 = 28;
        public static int index_K2 = 80;
        public static int index_K4 = 6;
        public static int index_K5 = 2;
        public static int index_K6 = 4;
        public static int index_K7 = 7;
        public static int index_K8 = 27;
        public static int index_L = 1;
        public static int index_L0;
        public static int index_L1 = 29;
        public static int index_L2 = 81;
        public static int index_L3;
        public static int index_L4 = 7;
        public static int index_L5 = 3;
        public static int index_L6 = 5;
        public static int index_L7 = 8;
        public static int index_L8 = 28;
        public static int index_M = 2;
        public static int index_M0 = 1;
        public static int index_M1 = 30;
        public static int index_M2 = 82;
        public static int index_M3 = 1;
        public static int index_M4 = 8;
        public static int index_M5 = 4;
        public static int index_M6 = 6;
        public static int index_M7 = 9;
        public static int index_M8 = 29;
        public static int index_N = 3;
        public static int index_N0 = 2;
        public static int index_N1 = 31;
        public static int index_N2 = 83;
        public static int index_N3 = 2;
        public static int index_N4 = 9;
        public static int index_N5 = 5;
        public static int index_N6 = 7;
        public static int index_N7 = 10;
        public static int index_O = 4;
        public static int index_O0 = 3;
        public static int index_O1 = 32;
        public static int index_O2 = 84;
        public static int index_O3 = 3;
        public static int index_O6 = 8;
        public static int index_O7 = 11;
        public static int index_O8;
        public static int index_P = 5;
        public static int index_P0 = 4;
        public static int index_P1 = 33;
        public static int index_P2 = 85;
        public static int index_P4;
        public static int index_P5;
        public static int index_P6 = 9;
        public static int index_P7 = 12;
        public static int index_P8 = 1;
        public static int index_Q0 = 5;
        public static int index_Q1 = 34;
        public static int index_Q2 = 86;
        public static int index_Q3;
        public static int index_Q4 = 1;
        public static int index_Q5 = 1;
        public static int index_Q6 = 10;
        public static int index_Q7 = 13;
        public static int index_Q8 = 2;
        public static int index_R;
        public static int index_R0 = 6;
        public static int index_R1 = 35;
        public static int index_R2 = 87;
        public static int index_R3 = 1;
        public static int index_R4 = 2;
        public static int index_R5 = 2;
        public static int index_R6 = 11;
        public static int index_R8 = 3;
        public static int index_S = 1;
        public static int index_S0 = 7;
        public static int index_S1 = 36;
        public static int index_S2 = 88;
        public static int index_S3 = 2;
        public static int index_S5 = 3;
        public static int index_S6 = 12;
        public static int index_S7;
        public static int index_S8 = 4;
        public static int index_T0 = 8;
        public static int index_T1 = 37;
        public static int index_T2 = 89;
        public static int index_T3 = 3;
        public static int index_T4;
        public static int index_T5 = 4;
        public static int index_T6 = 13;
        public static int index_T7 = 1;
        public static int index_U;
        public static int index_U0 = 9;
        public static int index_U1 = 38;
        public static int index_U2 = 90;
        public static int index_U3 = 4;
        public static int index_U4 = 1;
        public static int index_U5 = 5;
        public static int index_U6 = 14;
        public static int index_U7 = 2;
        public static int index_U8;
        public static int index_V = 1;
        public static int index_V0 = 10;
        public static int index_V1 = 39;
        public static int index_V2 = 91;
        public static int index_V5 = 6;
        public static int index_V6 = 15;
        public static int index_V7 = 3;
        public static int index_V8 = 1;
        public static int index_W = 2;
        public static int index_W0 = 11;
        public static int index_W1 = 40;
        public static int index_W2 = 92;
        public static int index_W3;
        public static int index_W4;
        public static int index_W5 = 7;
        public static int index_W6 = 16;
        public static int index_W7 = 4;
        public static int index_W8 = 2;
        public static int index_X = 3;
        public static int index_X0 = 12;
        public static int index_X1 = 41;
        public static int index_X2 = 93;
        public static int index_X3 = 1;
        public static int index_X4 = 1;
        public static int index_X5 = 8;
        public static int index_X6 = 17;
        public static int index_X7 = 5;
        public static int index_Y = 4;
        public static int index_Y0 = 13;
        public static int index_Y1 = 42;
        public static int index_Y2 = 94;
        public static int index_Y3 = 2;
        public static int index_Y4 = 2;
        public static int index_Y5 = 9;
        public static int index_Y6 = 18;
        public static int index_Y7 = 6;
        public static int index_Y8;
        public static int index_Z = 5;
        public static int index_Z0 = 14;
        public static int index_Z1 = 43;
        public static int index_Z2 = 95;
        public static int index_Z3 = 3;
        public static int index_Z4 = 3;
        public static int index_Z5 = 10;
        public static int index_Z6 = 19;
        public static int index_Z7 = 7;
        public static int index_Z8 = 1;
        public static int index_a0 = 6;
        public static int index_a1 = 15;
        public static int index_a2 = 44;
        public static int index_a3 = 96;
        public static int index_a5 = 4;
        public static int index_a6 = 11;
        public static int index_a7 = 20;
        public static int index_a8 = 8;
        public static int index_a9 = 2;
        public static int index_b;
        public static int index_b0 = 7;
        public static int index_b1 = 16;
        public static int index_b2 = 45;
        public static int index_b3 = 97;
        public static int index_b4;
        public static int index_b5 = 5;
        public static int index_b6 = 12;
        public static int index_b7 = 21;
        public static int index_b8 = 9;
        public static int index_c = 1;
        public static int index_c1 = 17;
        public static int index_c2 = 46;
        public static int index_c3 = 98;
        public static int index_c4 = 1;
        public static int index_c5 = 6;
        public static int index_c6 = 13;
        public static int index_c7 = 22;
        public static int index_c8 = 10;
        public static int index_d = 2;
        public static int index_d0;
        public static int index_d1 = 18;
        public static int index_d2 = 47;
        public static int index_d3 = 99;
        public static int index_d5 = 7;
        public static int index_d6 = 14;
        public static int index_d7 = 23;
        public static int index_d8 = 11;
        public static int index_e = 3;
        public static int index_e0 = 1;
        public static int index_e1 = 19;
        public static int index_e2 = 48;
        public static int index_e3 = 100;
        public static int index_e4;
        public static int index_e5 = 8;
        public static int index_e6 = 15;
        public static int index_e7 = 24;
        public static int index_e8 = 12;
        public static int index_f = 4;
        public static int index_f0 = 2;
        public static int index_f1 = 20;
        public static int index_f2 = 49;
        public static int index_f3 = 101;
        public static int index_f4 = 1;
        public static int index_f5 = 9;
        public static int index_f6 = 16;
        public static int index_f7 = 25;
        public static int index_f8 = 13;
        public static int index_g = 5;
        public static int index_g0 = 3;
        public static int index_g1 = 21;
        public static int index_g2 = 50;
        public static int index_g3 = 102;
        public static int index_g4 = 2;
        public static int index_g5 = 10;
        public static int index_g6 = 17;
        public static int index_g7 = 26;
        public static int index_g8 = 14;
        public static int index_h = 6;
        public static int index_h0 = 4;
        public static int index_h2 = 51;
        public static int index_h3 = 103;
        public static int index_h4 = 3;
        public static int index_h5 = 11;
        public static int index_h6 = 18;
        public static int index_h7 = 27;
        public static int index_h8 = 15;
        public static int index_i = 7;
        public static int index_i0 = 5;
        /**
         * index_i1 has no initializer and so starts at 0. index_j1 = 1, index_k1 = 2, and so on up
         * to index_Z1 = 43, then the suffix-2 and suffix-3 fields carry on to index_E3 = 126. That
         * gives 127 positions in all, the same as the number of elements in styleable_h1.
         */
        public static int index_i1;
        public static int index_i2 = 52;
        public static int index_i3 = 104;
        public static int index_i4 = 4;
        public static int index_i6 = 19;
        public static int index_i7 = 28;
        public static int index_j = 8;
        public static int index_j1 = 1;
        public static int index_j2 = 53;
        public static int index_j3 = 105;
        public static int index_j4 = 5;
        public static int index_j5;
        public static int index_j6 = 20;
        /**
         * index_j8 is 0 by default and begins a count: index_k8 = 1, index_l8 = 2, and so on to
         * index_z8 = 16, then index_A8 = 17 to index_M8 = 29. That is 30 values, the same as the
         * element count of styleable_i8.
         */
        public static int index_j8;
        public static int index_k = 9;
        public static int index_k0;
        public static int index_k1 = 2;
        public static int index_k2 = 54;
        public static int index_k3 = 106;
        public static int index_k4 = 6;
        public static int index_k5 = 1;
        public static int index_k6 = 21;
        public static int index_k7;
        public static int index_k8 = 1;
        public static int index_l = 10;
        public static int index_l0 = 1;
        public static int index_l1 = 3;
        public static int index_l2 = 55;
        public static int index_l3 = 107;
        public static int index_l6 = 22;
        public static int index_l7 = 1;
        public static int index_l8 = 2;
        public static int index_m = 11;
        public static int index_m1 = 4;
        public static int index_m2 = 56;
        public static int index_m3 = 108;
        public static int index_m4;
        public static int index_m5;
        public static int index_m7 = 2;
        public static int index_m8 = 3;
        public static int index_n = 12;
        public static int index_n0;
        public static int index_n1 = 5;
        public static int index_n2 = 57;
        public static int index_n3 = 109;
        public static int index_n4 = 1;
        public static int index_n5 = 1;
        public static int index_n6;
        public static int index_n8 = 4;
        public static int index_o = 13;
        public static int index_o0 = 1;
        public static int index_o1 = 6;
        public static int index_o2 = 58;
        public static int index_o3 = 110;
        public static int index_o4 = 2;
        public static int index_o5 = 2;
        public static int index_o6 = 1;
        public static int index_o7;
        public static int index_o8 = 5;
        public static int index_p = 14;
        public static int index_p0 = 2;
        public static int index_p1 = 7;
        public static int index_p2 = 59;
        public static int index_p3 = 111;
        public static int index_p4 = 3;
        public static int index_p5 = 3;
        public static int index_p6 = 2;
        public static int index_p7 = 1;
        public static int index_p8 = 6;
        public static int index_q = 15;
        public static int index_q0 = 3;
        public static int index_q1 = 8;
        public static int index_q2 = 60;
        public static int index_q3 = 112;
        public static int index_q4 = 4;
        public static int index_q5 = 4;
        public static int index_q6 = 3;
        public static int index_q7 = 2;
        public static int index_q8 = 7;
        public static int index_r = 16;
        public static int index_r1 = 9;
        public static int index_r2 = 61;
        public static int index_r3 = 113;
        public static int index_r4 = 5;
        public static int index_r5 = 5;
        public static int index_r6 = 4;
        public static int index_r7 = 3;
        public static int index_r8 = 8;
        public static int index_s = 17;
        public static int index_s1 = 10;
        public static int index_s2 = 62;
        public static int index_s3 = 114;
        public static int index_s4 = 6;
        public static int index_s5 = 6;
        public static int index_s6 = 5;
        public static int index_s7 = 4;
        public static int index_s8 = 9;
        public static int index_t = 18;
        public static int index_t0;
        public static int index_t1 = 11;
        public static int index_t2 = 63;
        public static int index_t3 = 115;
        public static int index_t4 = 7;
        public static int index_t5 = 7;
        public static int index_t6 = 6;
        public static int index_t8 = 10;
        public static int index_u = 19;
        public static int index_u0 = 1;
        public static int index_u1 = 12;
        public static int index_u2 = 64;
        public static int index_u3 = 116;
        public static int index_u5 = 8;
        public static int index_u6 = 7;
        public static int index_u7;
        public static int index_u8 = 11;
        public static int index_v = 20;
        public static int index_v0 = 2;
        public static int index_v1 = 13;
        public static int index_v2 = 65;
        public static int index_v3 = 117;
        public static int index_v4;
        public static int index_v6 = 8;
        public static int index_v7 = 1;
        public static int index_v8 = 12;
        public static int index_w = 21;
        public static int index_w0 = 3;
        public static int index_w1 = 14;
        public static int index_w2 = 66;
        public static int index_w3 = 118;
        public static int index_w4 = 1;
        public static int index_w5;
        public static int index_w7 = 2;
        public static int index_w8 = 13;
        public static int index_x = 22;
        public static int index_x1 = 15;
        public static int index_x2 = 67;
        public static int index_x3 = 119;
        public static int index_x4 = 2;
        public static int index_x5 = 1;
        public static int index_x6;
        public static int index_x7 = 3;
        public static int index_x8 = 14;
        public static int index_y = 23;
        public static int index_y0;
        public static int index_y1 = 16;
        public static int index_y2 = 68;
        public static int index_y3 = 120;
        public static int index_y4 = 3;
        public static int index_y5 = 2;
        public static int index_y6 = 1;
        public static int index_y7 = 4;
        public static int index_y8 = 15;
        public static int index_z = 24;
        public static int index_z0 = 1;
        public static int index_z1 = 17;
        public static int index_z2 = 69;
        public static int index_z3 = 121;
        public static int index_z4 = 4;
        public static int index_z5 = 3;
        public static int index_z6 = 2;
        public static int index_z7 = 5;
        public static int index_z8 = 16;
        /**
         * Twenty-nine elements in ascending order, each equal to an AttrIds value: it starts with
         * attr_Z (2130968672), attr_b0 and attr_c0, and ends with attr_p4 (2130970205) and attr_y4
         * (2130970219). The array is shared, so a write to one element is seen by every reader.
         */
        public static int[] styleable_a = {2130968672, 2130968679, 2130968680, 2130968987, 2130968988, 2130968989,
                2130968990, 2130968991, 2130968992, 2130969034, 2130969079, 2130969080, 2130969119, 2130969339,
                2130969347, 2130969356, 2130969357, 2130969362, 2130969389, 2130969417, 2130969567, 2130969720,
                2130969831, 2130969851, 2130969852, 2130970044, 2130970048, 2130970205, 2130970219};
        /**
         * One element, 16842931, smaller than any value in the other groups. The same number is
         * also the first element of styleable_d4 and styleable_v5.
         */
        public static int[] styleable_E = {16842931};
        /**
         * One element, 16843071. It is the only array that holds this number.
         */
        public static int[] styleable_G = {16843071};
        /**
         * Length 0, not null: reading its length gives 0, a loop over it runs no times, and any
         * index such as [0] throws ArrayIndexOutOfBoundsException.
         */
        public static int[] styleable_I = new int[0];
        /**
         * Six ascending elements, each an AttrIds value: attr_Z, attr_b0, attr_C0, attr_T1,
         * attr_N3 and attr_y4. Its first, second and last elements match those of styleable_a.
         */
        public static int[] styleable_J = {2130968672, 2130968679, 2130968898, 2130969339, 2130970048, 2130970219};
        /**
         * Two elements: attr_C1 (2130969156) and attr_f2 (2130969398).
         */
        public static int[] styleable_Q = {2130969156, 2130969398};
        /**
         * One small number, 16842994, then seven AttrIds values from attr_o0 (2130968762) to
         * attr_A3 (2130969983). Ascending order is why the small number comes first.
         */
        public static int[] styleable_T = {16842994, 2130968762, 2130968765, 2130969556, 2130969557, 2130969715,
                2130969962, 2130969983};
        /**
         * Six small values that are identical to styleable_t7's. Each initializer creates its own
         * array, so writing to an element of one leaves the other unchanged.
         */
        public static int[] styleable_c0 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * Two elements; its last, 16843161, is also the first element of styleable_m0 and the only
         * element of styleable_A7.
         */
        public static int[] styleable_j0 = {16842960, 16843161};
        public static int[] styleable_m0 = {16843161, 16843849, 16843850, 16843851};
        /**
         * A second empty array. Because each new int[0] makes a separate object, styleable_I ==
         * styleable_r0 is false even though both have length 0.
         */
        public static int[] styleable_r0 = new int[0];
        /**
         * One small value, then attr_F3 (2130970011), attr_n4 (2130970202) and attr_o4
         * (2130970203).
         */
        public static int[] styleable_s0 = {16843033, 2130970011, 2130970202, 2130970203};
        /**
         * One small value, then attr_k4, attr_l4 and attr_m4 (2130970194 to 2130970196), three
         * consecutive AttrIds values.
         */
        public static int[] styleable_x0 = {16843074, 2130970194, 2130970195, 2130970196};
        /**
         * Seven elements, none of which equals an AttrIds value: 16842804, then 16843117 to
         * 16843120, then 16843666 and 16843667. 16842804 also opens styleable_K0 and styleable_F6.
         */
        public static int[] styleable_C0 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        /**
         * Twenty-two elements: 16842804 first, then attr_U to attr_Y (2130968664 to 2130968668) at
         * positions 1 to 5. Further on it holds attr_l1 to attr_o1, then attr_q1 to attr_t1, so
         * 2130969101 (attr_p1) is skipped between them.
         */
        public static int[] styleable_K0 = {16842804, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668,
                2130969097, 2130969098, 2130969099, 2130969100, 2130969102, 2130969103, 2130969104, 2130969105,
                2130969126, 2130969197, 2130969237, 2130969247, 2130969448, 2130969549, 2130970105, 2130970160};
        /**
         * The longest array here, 127 elements (positions 0 to 126). Two small numbers come first,
         * then AttrIds values from attr_a (2130968579) at position 2 up to attr_T4 (2130970299) at
         * position 126. attr_a to attr_m and attr_o to attr_z fill positions 2 to 26 in order.
         */
        public static int[] styleable_h1 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582,
                2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
                2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
                2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
                2130968608, 2130968609, 2130968610, 2130968611, 2130968618, 2130968624, 2130968625, 2130968626,
                2130968627, 2130968662, 2130968723, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758,
                2130968767, 2130968768, 2130968844, 2130968855, 2130968912, 2130968913, 2130968914, 2130968916,
                2130968917, 2130968918, 2130968919, 2130968944, 2130968946, 2130968968, 2130969002, 2130969070,
                2130969075, 2130969076, 2130969082, 2130969087, 2130969110, 2130969111, 2130969115, 2130969116,
                2130969118, 2130969356, 2130969376, 2130969552, 2130969553, 2130969554, 2130969555, 2130969558,
                2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566,
                2130969767, 2130969768, 2130969769, 2130969830, 2130969832, 2130969860, 2130969862, 2130969863,
                2130969864, 2130969924, 2130969930, 2130969932, 2130969933, 2130969996, 2130969997, 2130970064,
                2130970128, 2130970130, 2130970131, 2130970132, 2130970134, 2130970135, 2130970136, 2130970137,
                2130970148, 2130970149, 2130970222, 2130970223, 2130970225, 2130970226, 2130970274, 2130970290,
                2130970291, 2130970292, 2130970293, 2130970294, 2130970295, 2130970296, 2130970297, 2130970298,
                2130970299};
        /**
         * One element, attr_O (2130968632).
         */
        public static int[] styleable_F3 = {2130968632};
        /**
         * Two elements: attr_j3 (2130969859) and attr_v3 (2130969950).
         */
        public static int[] styleable_H3 = {2130969859, 2130969950};
        /**
         * One small value, then attr_v0, attr_w0 and attr_x0 (2130968841 to 2130968843).
         */
        public static int[] styleable_K3 = {16843016, 2130968841, 2130968842, 2130968843};
        /**
         * Three small values, then attr_P (2130968633) and attr_j2 (2130969443).
         */
        public static int[] styleable_P3 = {16843173, 16843551, 16844359, 2130968633, 2130969443};
        /**
         * One small value, then attr_m0 (2130968759), attr_t0 (2130968769) and attr_u0
         * (2130968770).
         */
        public static int[] styleable_V3 = {16843015, 2130968759, 2130968769, 2130968770};
        /**
         * Two elements: attr_i2 (2130969442) and attr_H3 (2130970032).
         */
        public static int[] styleable_a4 = {2130969442, 2130970032};
        /**
         * 16842931 (also styleable_E's only element), then attr_m2, attr_n2, attr_o2, attr_p2,
         * attr_q2 and attr_r2.
         */
        public static int[] styleable_d4 = {16842931, 2130969455, 2130969456, 2130969458, 2130969510, 2130969522,
                2130969523};
        /**
         * Eight AttrIds values, from attr_R (2130968655) to attr_g4 (2130970171), with no smaller
         * number in front.
         */
        public static int[] styleable_l4 = {2130968655, 2130968657, 2130968700, 2130968911, 2130969101, 2130969257,
                2130969995, 2130970171};
        /**
         * Eight consecutive AttrIds values, attr_G1 to attr_N1 (2130969238 to 2130969245).
         */
        public static int[] styleable_u4 = {2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
                2130969244, 2130969245};
        /**
         * Five small values, then attr_E1 (2130969236), attr_O1, attr_P1 and attr_Q1 (2130969246
         * to 2130969248), and attr_H4 (2130970257).
         */
        public static int[] styleable_D4 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969236, 2130969246,
                2130969247, 2130969248, 2130970257};
        /**
         * Three small values. styleable_S4 holds the same numbers without the middle one,
         * 16842960.
         */
        public static int[] styleable_O4 = {16842755, 16842960, 16842961};
        /**
         * Two elements, both also in styleable_O4.
         */
        public static int[] styleable_S4 = {16842755, 16842961};
        /**
         * Twelve small values and no AttrIds value; the last four, 16844048 to 16844051, are
         * consecutive.
         */
        public static int[] styleable_V4 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Two small values; 16843173 is also the first element of styleable_P3.
         */
        public static int[] styleable_i5 = {16843173, 16844052};
        /**
         * Five small values, then attr_h1 (2130969080), attr_j1 (2130969085), attr_L2 (2130969634)
         * and attr_x3 (2130969956).
         */
        public static int[] styleable_l5 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969080, 2130969085,
                2130969634, 2130969956};
        /**
         * Four small values, starting with 16842931, the same number that opens styleable_E and
         * styleable_d4.
         */
        public static int[] styleable_v5 = {16842931, 16842996, 16842997, 16843137};
        /**
         * Two consecutive small values, 16843436 and 16843437.
         */
        public static int[] styleable_A5 = {16843436, 16843437};
        /**
         * attr_A0 (2130968876), then attr_b2 and attr_c2 (2130969374, 2130969375).
         */
        public static int[] styleable_D5 = {2130968876, 2130969374, 2130969375};
        /**
         * Six small values; all but 16843232 reappear in styleable_O5.
         */
        public static int[] styleable_H5 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        /**
         * Twenty-three elements: thirteen small values, then ten AttrIds values from attr_n
         * (2130968592) to attr_D4 (2130970228). Those ten include attr_H, attr_I, attr_Q, attr_S0,
         * attr_Y1, attr_Z1, attr_S2 and attr_w3.
         */
        public static int[] styleable_O5 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
                16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614,
                2130968634, 2130968986, 2130969369, 2130969370, 2130969732, 2130969954, 2130970228};
        /**
         * Seven small values, then attr_e3 (2130969847) and attr_I3 (2130970038).
         */
        public static int[] styleable_m6 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
                2130969847, 2130970038};
        /**
         * Two small values, then attr_T2 (2130969753).
         */
        public static int[] styleable_w6 = {16843126, 16843465, 2130969753};
        /**
         * One element, attr_G3 (2130970023).
         */
        public static int[] styleable_A6 = {2130970023};
        /**
         * Two elements: attr_U2 (2130969758) and attr_X2 (2130969765).
         */
        public static int[] styleable_C6 = {2130969758, 2130969765};
        /**
         * Twenty-nine elements: seven small values, then twenty-two larger ones. Several of the
         * larger ones, such as 2130968643 and 2130968644, equal no AttrIds field, while others do,
         * such as attr_d0 (2130968681) and attr_J3 (2130970043). So an element of this array
         * cannot always be matched to a named field.
         */
        public static int[] styleable_F6 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
                2130968643, 2130968644, 2130968663, 2130968671, 2130968681, 2130968891, 2130968976, 2130969051,
                2130969259, 2130969336, 2130969346, 2130969371, 2130969451, 2130969857, 2130969858, 2130969916,
                2130969917, 2130969923, 2130970043, 2130970054, 2130970265, 2130970280};
        /**
         * Three AttrIds values: attr_q0 (2130968766), attr_P0 (2130968952) and attr_o3
         * (2130969907).
         */
        public static int[] styleable_j7 = {2130968766, 2130968952, 2130969907};
        /**
         * Four small values, then attr_c3 (2130969831), which also appears in styleable_a and
         * styleable_i8.
         */
        public static int[] styleable_n7 = {16842930, 16843126, 16843131, 16843362, 2130969831};
        /**
         * The same six numbers as styleable_c0, but held in a separate array object.
         */
        public static int[] styleable_t7 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * One element, 16843161, shared with styleable_j0 and styleable_m0.
         */
        public static int[] styleable_A7 = {16843161};
        /**
         * Fourteen elements: three small values, then eleven AttrIds values from attr_y3
         * (2130969961) to attr_G4 (2130970247). They include attr_h4 to attr_j4 (2130970182 to
         * 2130970184), which are consecutive.
         */
        public static int[] styleable_C7 = {16843044, 16843045, 16843074, 2130969961, 2130970005, 2130970060,
                2130970061, 2130970065, 2130970182, 2130970183, 2130970184, 2130970234, 2130970246, 2130970247};
        /**
         * Sixteen elements: twelve small values, then attr_F1, attr_P1, attr_T3 and attr_e4. Those
         * last four also appear, in the same order, as the final group in styleable_K0.
         */
        public static int[] styleable_R7 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
                16843106, 16843107, 16843108, 16843692, 16844165, 2130969237, 2130969247, 2130970105, 2130970160};
        /**
         * Thirty elements: two small values, then AttrIds values. These include attr_T0 to attr_Y0
         * at positions 5 to 10 and a closing run from attr_p4 (2130970205) to attr_x4
         * (2130970217), with 2130970215 skipped.
         */
        public static int[] styleable_i8 = {16842927, 16843072, 2130968760, 2130968900, 2130968901, 2130968987,
                2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130969567, 2130969569, 2130969626,
                2130969652, 2130969717, 2130969718, 2130969831, 2130970044, 2130970046, 2130970047, 2130970205,
                2130970209, 2130970210, 2130970211, 2130970212, 2130970213, 2130970214, 2130970216, 2130970217};
        /**
         * Two small values, then attr_V2 (2130969760), attr_W2 (2130969763) and attr_f4
         * (2130970170).
         */
        public static int[] styleable_N8 = {16842752, 16842970, 2130969760, 2130969763, 2130970170};
        /**
         * One small value, then attr_d0 and attr_e0 (2130968681, 2130968682), which are
         * consecutive.
         */
        public static int[] styleable_T8 = {16842964, 2130968681, 2130968682};
        /**
         * Three small values; 16842960 also appears in styleable_j0, styleable_O4, styleable_H5
         * and styleable_O5.
         */
        public static int[] styleable_X8 = {16842960, 16842994, 16842995};

        /**
         * Private; Styleable holds only static ints and arrays and is never instantiated.
         */
        private Styleable() {}
    }
}
