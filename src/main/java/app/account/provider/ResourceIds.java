/*
 * Holds numeric identifiers as public static int fields, one nested holder class per group, plus
 * int arrays in Styleable and int fields there that give positions inside those arrays. Nothing
 * here runs logic. Each member is a static field assigned when its holder class is first
 * initialized. Every holder, like the outer class, has only a private constructor, so no code
 * outside ResourceIds can create an instance and members are read through the class name, as in
 * ResourceIds.Layout.Z. No field is final, so none is a compile-time constant, and any code can
 * reassign a value or, for arrays, overwrite an element at run time.
 */
package app.account.provider;

/**
 * Resource identifiers of the app, grouped by resource type.
 */
public final class ResourceIds {
    /**
     * With this private constructor as the only one, the outer class has no instances; only its
     * nested holders and their static fields are used.
     */
    private ResourceIds() {}

    /**
     * Attr values rise with name order. a to l run unbroken from 2130771968 to 2130771979, m to x
     * run from 2130771982 to 2130771993, and y stands alone at 2130771998. Because the fields are
     * static but not final, Attr.a is not a constant expression. It cannot be a switch case label
     * or an annotation argument, and each use reads the field's current value.
     */
    public static final class Attr {
        /**
         * Private, like the constructor of every holder below, so the holder is never instantiated
         * and its fields are reached only statically.
         */
        private Attr() {

        }
        public static int a = 2130771968;
        public static int b = 2130771969;
        public static int c = 2130771970;
        public static int d = 2130771971;
        public static int e = 2130771972;
        public static int f = 2130771973;
        public static int g = 2130771974;
        public static int h = 2130771975;
        public static int i = 2130771976;
        public static int j = 2130771977;
        public static int k = 2130771978;
        public static int l = 2130771979;
        /**
         * Two numbers are skipped between l and m: l is 2130771979 and m is 2130771982, so
         * 2130771980 and 2130771981 are held by no Attr field.
         */
        public static int m = 2130771982;
        public static int n = 2130771983;
        public static int o = 2130771984;
        public static int p = 2130771985;
        public static int q = 2130771986;
        public static int r = 2130771987;
        public static int s = 2130771988;
        public static int t = 2130771989;
        public static int u = 2130771990;
        public static int v = 2130771991;
        public static int w = 2130771992;
        public static int x = 2130771993;
        /**
         * After x (2130771993), y skips four numbers to 2130771998.
         */
        public static int y = 2130771998;
    }
    /**
     * Six values for a to f, consecutive from 2130837509 to 2130837514, so f minus a is 5.
     */
    public static final class Drawable2 {
        private Drawable2() {

        }
        public static int a = 2130837509;
        public static int b = 2130837510;
        public static int c = 2130837511;
        public static int d = 2130837512;
        public static int e = 2130837513;
        public static int f = 2130837514;
    }
    /**
     * Largest holder, with 306 fields. Its names follow the sequence a to z, A to Z, a0 to z0, A0
     * to Z0, and so on up to a4 to z4 and A4 to T4. Values strictly increase along that sequence,
     * from a = 2130968579 to T4 = 2130970299, even though the source lists capitals first. Many of
     * these numbers reappear as literal entries of Styleable arrays. Styleable.J, for example,
     * holds the values of Z, b0, C0, T1, N3 and y4. The arrays copy the numbers rather than
     * reading these fields, so reassigning a Layout field leaves every array unchanged.
     */
    public static final class Layout {
        private Layout() {

        }
        public static int A = 2130968605;
        public static int A0 = 2130968876;
        public static int A1 = 2130969119;
        public static int A2 = 2130969559;
        public static int A3 = 2130969983;
        public static int A4 = 2130970223;
        public static int B = 2130968606;
        public static int B0 = 2130968891;
        public static int B1 = 2130969126;
        public static int B2 = 2130969560;
        public static int B3 = 2130969995;
        public static int B4 = 2130970225;
        public static int C = 2130968607;
        public static int C0 = 2130968898;
        public static int C1 = 2130969156;
        public static int C2 = 2130969561;
        public static int C3 = 2130969996;
        public static int C4 = 2130970226;
        public static int D = 2130968608;
        public static int D0 = 2130968900;
        public static int D1 = 2130969197;
        public static int D2 = 2130969562;
        public static int D3 = 2130969997;
        public static int D4 = 2130970228;
        public static int E = 2130968609;
        public static int E0 = 2130968901;
        public static int E1 = 2130969236;
        public static int E2 = 2130969563;
        public static int E3 = 2130970005;
        public static int E4 = 2130970234;
        public static int F = 2130968610;
        public static int F0 = 2130968911;
        public static int F1 = 2130969237;
        public static int F2 = 2130969564;
        public static int F3 = 2130970011;
        public static int F4 = 2130970246;
        public static int G = 2130968611;
        public static int G0 = 2130968912;
        public static int G1 = 2130969238;
        public static int G2 = 2130969565;
        public static int G3 = 2130970023;
        public static int G4 = 2130970247;
        public static int H = 2130968612;
        public static int H0 = 2130968913;
        public static int H1 = 2130969239;
        public static int H2 = 2130969566;
        public static int H3 = 2130970032;
        public static int H4 = 2130970257;
        public static int I = 2130968614;
        public static int I0 = 2130968914;
        public static int I1 = 2130969240;
        public static int I2 = 2130969567;
        public static int I3 = 2130970038;
        public static int I4 = 2130970274;
        public static int J = 2130968618;
        public static int J0 = 2130968916;
        public static int J1 = 2130969241;
        public static int J2 = 2130969569;
        public static int J3 = 2130970043;
        public static int J4 = 2130970280;
        public static int K = 2130968624;
        public static int K0 = 2130968917;
        public static int K1 = 2130969242;
        public static int K2 = 2130969626;
        public static int K3 = 2130970044;
        public static int K4 = 2130970290;
        public static int L = 2130968625;
        public static int L0 = 2130968918;
        public static int L1 = 2130969243;
        public static int L2 = 2130969634;
        public static int L3 = 2130970046;
        public static int L4 = 2130970291;
        public static int M = 2130968626;
        public static int M0 = 2130968919;
        public static int M1 = 2130969244;
        public static int M2 = 2130969652;
        public static int M3 = 2130970047;
        public static int M4 = 2130970292;
        public static int N = 2130968627;
        public static int N0 = 2130968944;
        public static int N1 = 2130969245;
        public static int N2 = 2130969715;
        public static int N3 = 2130970048;
        public static int N4 = 2130970293;
        public static int O = 2130968632;
        public static int O0 = 2130968946;
        public static int O1 = 2130969246;
        public static int O2 = 2130969717;
        public static int O3 = 2130970054;
        public static int O4 = 2130970294;
        public static int P = 2130968633;
        public static int P0 = 2130968952;
        /**
         * P1's value, 2130969247, is an entry in three Styleable arrays: K0, D4 and R7.
         */
        public static int P1 = 2130969247;
        public static int P2 = 2130969718;
        public static int P3 = 2130970060;
        public static int P4 = 2130970295;
        public static int Q = 2130968634;
        public static int Q0 = 2130968968;
        public static int Q1 = 2130969248;
        public static int Q2 = 2130969720;
        public static int Q3 = 2130970061;
        public static int Q4 = 2130970296;
        public static int R = 2130968655;
        public static int R0 = 2130968976;
        public static int R1 = 2130969257;
        public static int R2 = 2130969725;
        public static int R3 = 2130970064;
        public static int R4 = 2130970297;
        public static int S = 2130968657;
        public static int S0 = 2130968986;
        public static int S1 = 2130969259;
        public static int S2 = 2130969732;
        public static int S3 = 2130970065;
        public static int S4 = 2130970298;
        public static int T = 2130968662;
        public static int T0 = 2130968987;
        public static int T1 = 2130969339;
        public static int T2 = 2130969753;
        public static int T3 = 2130970105;
        public static int T4 = 2130970299;
        public static int U = 2130968664;
        public static int U0 = 2130968988;
        public static int U1 = 2130969347;
        public static int U2 = 2130969758;
        public static int U3 = 2130970128;
        public static int V = 2130968665;
        public static int V0 = 2130968989;
        public static int V1 = 2130969356;
        public static int V2 = 2130969760;
        public static int V3 = 2130970130;
        public static int W = 2130968666;
        public static int W0 = 2130968990;
        public static int W1 = 2130969357;
        public static int W2 = 2130969763;
        public static int W3 = 2130970131;
        public static int X = 2130968667;
        public static int X0 = 2130968991;
        public static int X1 = 2130969362;
        public static int X2 = 2130969765;
        public static int X3 = 2130970132;
        public static int Y = 2130968668;
        public static int Y0 = 2130968992;
        public static int Y1 = 2130969369;
        public static int Y2 = 2130969767;
        public static int Y3 = 2130970134;
        public static int Z = 2130968672;
        public static int Z0 = 2130969002;
        public static int Z1 = 2130969370;
        public static int Z2 = 2130969768;
        public static int Z3 = 2130970135;
        public static int a = 2130968579;
        public static int a0 = 2130968673;
        public static int a1 = 2130969004;
        public static int a2 = 2130969371;
        public static int a3 = 2130969769;
        public static int a4 = 2130970136;
        public static int b = 2130968580;
        public static int b0 = 2130968679;
        public static int b1 = 2130969034;
        public static int b2 = 2130969374;
        public static int b3 = 2130969830;
        public static int b4 = 2130970137;
        public static int c = 2130968581;
        public static int c0 = 2130968680;
        public static int c1 = 2130969051;
        public static int c2 = 2130969375;
        /**
         * c3's value, 2130969831, appears in Styleable.a, n7 and i8.
         */
        public static int c3 = 2130969831;
        public static int c4 = 2130970148;
        public static int d = 2130968582;
        public static int d0 = 2130968681;
        public static int d1 = 2130969070;
        public static int d2 = 2130969376;
        public static int d3 = 2130969832;
        public static int d4 = 2130970149;
        public static int e = 2130968583;
        public static int e0 = 2130968682;
        public static int e1 = 2130969075;
        public static int e2 = 2130969389;
        public static int e3 = 2130969847;
        public static int e4 = 2130970160;
        public static int f = 2130968584;
        public static int f0 = 2130968700;
        public static int f1 = 2130969076;
        public static int f2 = 2130969398;
        public static int f3 = 2130969851;
        public static int f4 = 2130970170;
        public static int g = 2130968585;
        public static int g0 = 2130968723;
        public static int g1 = 2130969079;
        public static int g2 = 2130969402;
        public static int g3 = 2130969852;
        public static int g4 = 2130970171;
        public static int h = 2130968586;
        public static int h0 = 2130968754;
        public static int h1 = 2130969080;
        public static int h2 = 2130969417;
        public static int h3 = 2130969857;
        public static int h4 = 2130970182;
        public static int i = 2130968587;
        public static int i0 = 2130968755;
        public static int i1 = 2130969082;
        public static int i2 = 2130969442;
        public static int i3 = 2130969858;
        public static int i4 = 2130970183;
        public static int j = 2130968588;
        public static int j0 = 2130968756;
        public static int j1 = 2130969085;
        public static int j2 = 2130969443;
        public static int j3 = 2130969859;
        public static int j4 = 2130970184;
        public static int k = 2130968589;
        public static int k0 = 2130968757;
        public static int k1 = 2130969087;
        public static int k2 = 2130969448;
        public static int k3 = 2130969860;
        public static int k4 = 2130970194;
        public static int l = 2130968590;
        public static int l0 = 2130968758;
        public static int l1 = 2130969097;
        public static int l2 = 2130969451;
        public static int l3 = 2130969862;
        public static int l4 = 2130970195;
        public static int m = 2130968591;
        public static int m0 = 2130968759;
        public static int m1 = 2130969098;
        public static int m2 = 2130969455;
        public static int m3 = 2130969863;
        public static int m4 = 2130970196;
        public static int n = 2130968592;
        public static int n0 = 2130968760;
        public static int n1 = 2130969099;
        public static int n2 = 2130969456;
        public static int n3 = 2130969864;
        public static int n4 = 2130970202;
        public static int o = 2130968593;
        public static int o0 = 2130968762;
        public static int o1 = 2130969100;
        public static int o2 = 2130969458;
        public static int o3 = 2130969907;
        public static int o4 = 2130970203;
        public static int p = 2130968594;
        public static int p0 = 2130968765;
        public static int p1 = 2130969101;
        public static int p2 = 2130969510;
        public static int p3 = 2130969916;
        public static int p4 = 2130970205;
        public static int q = 2130968595;
        public static int q0 = 2130968766;
        public static int q1 = 2130969102;
        public static int q2 = 2130969522;
        public static int q3 = 2130969917;
        public static int q4 = 2130970209;
        public static int r = 2130968596;
        public static int r0 = 2130968767;
        public static int r1 = 2130969103;
        public static int r2 = 2130969523;
        public static int r3 = 2130969924;
        public static int r4 = 2130970210;
        public static int s = 2130968597;
        public static int s0 = 2130968768;
        public static int s1 = 2130969104;
        public static int s2 = 2130969549;
        public static int s3 = 2130969930;
        public static int s4 = 2130970211;
        public static int t = 2130968598;
        public static int t0 = 2130968769;
        public static int t1 = 2130969105;
        public static int t2 = 2130969552;
        public static int t3 = 2130969932;
        public static int t4 = 2130970212;
        public static int u = 2130968599;
        public static int u0 = 2130968770;
        public static int u1 = 2130969106;
        public static int u2 = 2130969553;
        public static int u3 = 2130969933;
        public static int u4 = 2130970213;
        public static int v = 2130968600;
        public static int v0 = 2130968841;
        public static int v1 = 2130969110;
        public static int v2 = 2130969554;
        public static int v3 = 2130969950;
        public static int v4 = 2130970214;
        public static int w = 2130968601;
        public static int w0 = 2130968842;
        public static int w1 = 2130969111;
        public static int w2 = 2130969555;
        public static int w3 = 2130969954;
        public static int w4 = 2130970216;
        public static int x = 2130968602;
        public static int x0 = 2130968843;
        public static int x1 = 2130969115;
        public static int x2 = 2130969556;
        public static int x3 = 2130969956;
        public static int x4 = 2130970217;
        public static int y = 2130968603;
        public static int y0 = 2130968844;
        public static int y1 = 2130969116;
        public static int y2 = 2130969557;
        public static int y3 = 2130969961;
        public static int y4 = 2130970219;
        public static int z = 2130968604;
        public static int z0 = 2130968855;
        public static int z1 = 2130969118;
        public static int z2 = 2130969558;
        public static int z3 = 2130969962;
        public static int z4 = 2130970222;
    }
    /**
     * Four consecutive values, a to d, from 2131034112 to 2131034115.
     */
    public static final class Bool {
        private Bool() {

        }
        public static int a = 2131034112;
        public static int b = 2131034113;
        public static int c = 2131034114;
        public static int d = 2131034115;
    }
    /**
     * 100 fields named a to z, A to Z, a0 to z0 and A0 to V0. Their values rise along that
     * sequence from a = 2131099648 to V0 = 2131100687. a to z and A are 27 consecutive numbers,
     * ending at 2131099674. B then jumps to 2131099694, and later gaps appear between neighbours.
     */
    public static final class Color2 {
        private Color2() {

        }
        public static int A = 2131099674;
        public static int A0 = 2131100562;
        public static int B = 2131099694;
        public static int B0 = 2131100563;
        public static int C = 2131099695;
        public static int C0 = 2131100564;
        public static int D = 2131099696;
        public static int D0 = 2131100565;
        public static int E = 2131099697;
        public static int E0 = 2131100566;
        public static int F = 2131099698;
        public static int F0 = 2131100567;
        public static int G = 2131099699;
        public static int G0 = 2131100568;
        public static int H = 2131099702;
        public static int H0 = 2131100569;
        public static int I = 2131099703;
        public static int I0 = 2131100589;
        public static int J = 2131099704;
        public static int J0 = 2131100590;
        public static int K = 2131099705;
        public static int K0 = 2131100618;
        public static int L = 2131099706;
        public static int L0 = 2131100619;
        public static int M = 2131099707;
        public static int M0 = 2131100620;
        public static int N = 2131099712;
        public static int N0 = 2131100621;
        public static int O = 2131099713;
        public static int O0 = 2131100680;
        public static int P = 2131099714;
        public static int P0 = 2131100681;
        public static int Q = 2131099715;
        public static int Q0 = 2131100682;
        public static int R = 2131099741;
        public static int R0 = 2131100683;
        public static int S = 2131099742;
        public static int S0 = 2131100684;
        public static int T = 2131099743;
        public static int T0 = 2131100685;
        public static int U = 2131099744;
        public static int U0 = 2131100686;
        public static int V = 2131099745;
        public static int V0 = 2131100687;
        public static int W = 2131099746;
        public static int X = 2131099747;
        public static int Y = 2131099748;
        public static int Z = 2131099749;
        public static int a = 2131099648;
        public static int a0 = 2131099750;
        public static int b = 2131099649;
        public static int b0 = 2131099751;
        public static int c = 2131099650;
        public static int c0 = 2131099795;
        public static int d = 2131099651;
        public static int d0 = 2131099796;
        public static int e = 2131099652;
        public static int e0 = 2131099797;
        public static int f = 2131099653;
        public static int f0 = 2131099798;
        public static int g = 2131099654;
        public static int g0 = 2131099799;
        public static int h = 2131099655;
        public static int h0 = 2131099800;
        public static int i = 2131099656;
        public static int i0 = 2131099810;
        public static int j = 2131099657;
        public static int j0 = 2131099811;
        public static int k = 2131099658;
        public static int k0 = 2131099813;
        public static int l = 2131099659;
        public static int l0 = 2131099814;
        public static int m = 2131099660;
        public static int m0 = 2131100321;
        public static int n = 2131099661;
        public static int n0 = 2131100322;
        public static int o = 2131099662;
        public static int o0 = 2131100323;
        public static int p = 2131099663;
        public static int p0 = 2131100325;
        public static int q = 2131099664;
        public static int q0 = 2131100326;
        public static int r = 2131099665;
        public static int r0 = 2131100401;
        public static int s = 2131099666;
        public static int s0 = 2131100402;
        public static int t = 2131099667;
        public static int t0 = 2131100403;
        public static int u = 2131099668;
        public static int u0 = 2131100404;
        public static int v = 2131099669;
        public static int v0 = 2131100405;
        public static int w = 2131099670;
        public static int w0 = 2131100406;
        public static int x = 2131099671;
        public static int x0 = 2131100407;
        public static int y = 2131099672;
        public static int y0 = 2131100558;
        public static int z = 2131099673;
        public static int z0 = 2131100559;
    }
    /**
     * From a through C0, the 81 names (26 + 26 + 26 + 3) hold one unbroken run from 2131165184 to
     * 2131165264, which is first plus 80. Gaps begin at D0 = 2131165342. The holder closes with i1
     * to p1, a second unbroken run from 2131166488 to 2131166495. Values rise along the name
     * sequence throughout.
     */
    public static final class Dimen {
        private Dimen() {

        }
        public static int A = 2131165210;
        public static int A0 = 2131165262;
        public static int B = 2131165211;
        public static int B0 = 2131165263;
        public static int C = 2131165212;
        public static int C0 = 2131165264;
        public static int D = 2131165213;
        public static int D0 = 2131165342;
        public static int E = 2131165214;
        public static int E0 = 2131165343;
        public static int F = 2131165215;
        public static int F0 = 2131165344;
        public static int G = 2131165216;
        public static int G0 = 2131165345;
        public static int H = 2131165217;
        public static int H0 = 2131165346;
        public static int I = 2131165218;
        public static int I0 = 2131165347;
        public static int J = 2131165219;
        public static int J0 = 2131165348;
        public static int K = 2131165220;
        public static int K0 = 2131165406;
        public static int L = 2131165221;
        public static int L0 = 2131165407;
        public static int M = 2131165222;
        public static int M0 = 2131165463;
        public static int N = 2131165223;
        public static int N0 = 2131165464;
        public static int O = 2131165224;
        public static int O0 = 2131165465;
        public static int P = 2131165225;
        public static int P0 = 2131165466;
        public static int Q = 2131165226;
        public static int Q0 = 2131165467;
        public static int R = 2131165227;
        public static int R0 = 2131165468;
        public static int S = 2131165228;
        public static int S0 = 2131165469;
        public static int T = 2131165229;
        public static int T0 = 2131166403;
        public static int U = 2131165230;
        public static int U0 = 2131166404;
        public static int V = 2131165231;
        public static int V0 = 2131166405;
        public static int W = 2131165232;
        public static int W0 = 2131166406;
        public static int X = 2131165233;
        public static int X0 = 2131166407;
        public static int Y = 2131165234;
        public static int Y0 = 2131166408;
        public static int Z = 2131165235;
        public static int Z0 = 2131166409;
        public static int a = 2131165184;
        public static int a0 = 2131165236;
        public static int a1 = 2131166410;
        public static int b = 2131165185;
        public static int b0 = 2131165237;
        public static int b1 = 2131166411;
        public static int c = 2131165186;
        public static int c0 = 2131165238;
        public static int c1 = 2131166412;
        public static int d = 2131165187;
        public static int d0 = 2131165239;
        public static int d1 = 2131166413;
        public static int e = 2131165188;
        public static int e0 = 2131165240;
        public static int e1 = 2131166414;
        public static int f = 2131165189;
        public static int f0 = 2131165241;
        public static int f1 = 2131166415;
        public static int g = 2131165190;
        public static int g0 = 2131165242;
        public static int g1 = 2131166416;
        public static int h = 2131165191;
        public static int h0 = 2131165243;
        public static int h1 = 2131166417;
        public static int i = 2131165192;
        public static int i0 = 2131165244;
        public static int i1 = 2131166488;
        public static int j = 2131165193;
        public static int j0 = 2131165245;
        public static int j1 = 2131166489;
        public static int k = 2131165194;
        public static int k0 = 2131165246;
        public static int k1 = 2131166490;
        public static int l = 2131165195;
        public static int l0 = 2131165247;
        public static int l1 = 2131166491;
        public static int m = 2131165196;
        public static int m0 = 2131165248;
        public static int m1 = 2131166492;
        public static int n = 2131165197;
        public static int n0 = 2131165249;
        public static int n1 = 2131166493;
        public static int o = 2131165198;
        public static int o0 = 2131165250;
        public static int o1 = 2131166494;
        public static int p = 2131165199;
        public static int p0 = 2131165251;
        public static int p1 = 2131166495;
        public static int q = 2131165200;
        public static int q0 = 2131165252;
        public static int r = 2131165201;
        public static int r0 = 2131165253;
        public static int s = 2131165202;
        public static int s0 = 2131165254;
        public static int t = 2131165203;
        public static int t0 = 2131165255;
        public static int u = 2131165204;
        public static int u0 = 2131165256;
        public static int v = 2131165205;
        public static int v0 = 2131165257;
        public static int w = 2131165206;
        public static int w0 = 2131165258;
        public static int x = 2131165207;
        public static int x0 = 2131165259;
        public static int y = 2131165208;
        public static int y0 = 2131165260;
        public static int z = 2131165209;
        public static int z0 = 2131165261;
    }
    /**
     * Inside ResourceIds and its holders, the simple name Integer resolves to this nested class
     * and not to java.lang.Integer. Code here that needs the standard class must write
     * java.lang.Integer, as must any code that imports this class by its simple name. a through A0
     * are 79 consecutive values from 2131230773 to 2131230851. B0 then skips to 2131230855, and
     * the run ends at A1 = 2131231668.
     */
    public static final class Integer {
        private Integer() {

        }
        public static int A = 2131230799;
        public static int A0 = 2131230851;
        public static int A1 = 2131231668;
        public static int B = 2131230800;
        public static int B0 = 2131230855;
        public static int C = 2131230801;
        public static int C0 = 2131230906;
        public static int D = 2131230802;
        public static int D0 = 2131230907;
        public static int E = 2131230803;
        public static int E0 = 2131230908;
        public static int F = 2131230804;
        public static int F0 = 2131230909;
        public static int G = 2131230805;
        public static int G0 = 2131230910;
        public static int H = 2131230806;
        public static int H0 = 2131230911;
        public static int I = 2131230807;
        public static int I0 = 2131230912;
        public static int J = 2131230808;
        public static int J0 = 2131230913;
        public static int K = 2131230809;
        public static int K0 = 2131230970;
        public static int L = 2131230810;
        public static int L0 = 2131230971;
        public static int M = 2131230811;
        public static int M0 = 2131230972;
        public static int N = 2131230812;
        public static int N0 = 2131230973;
        public static int O = 2131230813;
        public static int O0 = 2131230974;
        public static int P = 2131230814;
        public static int P0 = 2131230975;
        public static int Q = 2131230815;
        public static int Q0 = 2131230976;
        public static int R = 2131230816;
        public static int R0 = 2131230977;
        public static int S = 2131230817;
        public static int S0 = 2131230978;
        public static int T = 2131230818;
        public static int T0 = 2131230979;
        public static int U = 2131230819;
        public static int U0 = 2131230980;
        public static int V = 2131230820;
        public static int V0 = 2131230981;
        public static int W = 2131230821;
        public static int W0 = 2131230982;
        public static int X = 2131230822;
        public static int X0 = 2131230983;
        public static int Y = 2131230823;
        public static int Y0 = 2131230984;
        public static int Z = 2131230824;
        public static int Z0 = 2131230985;
        public static int a = 2131230773;
        public static int a0 = 2131230825;
        public static int a1 = 2131230986;
        public static int b = 2131230774;
        public static int b0 = 2131230826;
        public static int b1 = 2131230987;
        public static int c = 2131230775;
        public static int c0 = 2131230827;
        public static int c1 = 2131230988;
        public static int d = 2131230776;
        public static int d0 = 2131230828;
        public static int d1 = 2131231087;
        public static int e = 2131230777;
        public static int e0 = 2131230829;
        public static int e1 = 2131231088;
        public static int f = 2131230778;
        public static int f0 = 2131230830;
        public static int f1 = 2131231095;
        public static int g = 2131230779;
        public static int g0 = 2131230831;
        public static int g1 = 2131231096;
        public static int h = 2131230780;
        public static int h0 = 2131230832;
        public static int h1 = 2131231097;
        public static int i = 2131230781;
        public static int i0 = 2131230833;
        public static int i1 = 2131231098;
        public static int j = 2131230782;
        public static int j0 = 2131230834;
        public static int j1 = 2131231099;
        public static int k = 2131230783;
        public static int k0 = 2131230835;
        public static int k1 = 2131231100;
        public static int l = 2131230784;
        public static int l0 = 2131230836;
        public static int l1 = 2131231532;
        public static int m = 2131230785;
        public static int m0 = 2131230837;
        public static int m1 = 2131231533;
        public static int n = 2131230786;
        public static int n0 = 2131230838;
        public static int n1 = 2131231534;
        public static int o = 2131230787;
        public static int o0 = 2131230839;
        public static int o1 = 2131231535;
        public static int p = 2131230788;
        public static int p0 = 2131230840;
        public static int p1 = 2131231536;
        public static int q = 2131230789;
        public static int q0 = 2131230841;
        public static int q1 = 2131231537;
        public static int r = 2131230790;
        public static int r0 = 2131230842;
        public static int r1 = 2131231538;
        public static int s = 2131230791;
        public static int s0 = 2131230843;
        public static int s1 = 2131231539;
        public static int t = 2131230792;
        public static int t0 = 2131230844;
        public static int t1 = 2131231540;
        public static int u = 2131230793;
        public static int u0 = 2131230845;
        public static int u1 = 2131231541;
        public static int v = 2131230794;
        public static int v0 = 2131230846;
        public static int v1 = 2131231542;
        public static int w = 2131230795;
        public static int w0 = 2131230847;
        public static int w1 = 2131231543;
        public static int x = 2131230796;
        public static int x0 = 2131230848;
        public static int x1 = 2131231544;
        public static int y = 2131230797;
        public static int y0 = 2131230849;
        public static int y1 = 2131231666;
        public static int z = 2131230798;
        public static int z0 = 2131230850;
        public static int z1 = 2131231667;
    }
    /**
     * Values rise along the names a to z, A to Z, then a0 and onward, ending at u2 = 2131428842. a
     * through G form an unbroken run of 33 values from 2131427349 to 2131427381. H jumps to
     * 2131427389.
     */
    public static final class Id {
        private Id() {

        }
        public static int A = 2131427375;
        public static int A0 = 2131427847;
        public static int A1 = 2131428591;
        public static int B = 2131427376;
        public static int B0 = 2131427849;
        public static int B1 = 2131428592;
        public static int C = 2131427377;
        public static int C0 = 2131427860;
        public static int C1 = 2131428596;
        public static int D = 2131427378;
        public static int D0 = 2131427897;
        public static int D1 = 2131428662;
        public static int E = 2131427379;
        public static int E0 = 2131427900;
        public static int E1 = 2131428663;
        public static int F = 2131427380;
        public static int F0 = 2131427958;
        public static int F1 = 2131428664;
        public static int G = 2131427381;
        public static int G0 = 2131427960;
        public static int G1 = 2131428665;
        public static int H = 2131427389;
        public static int H0 = 2131427961;
        public static int H1 = 2131428666;
        public static int I = 2131427390;
        public static int I0 = 2131427966;
        public static int I1 = 2131428682;
        public static int J = 2131427391;
        public static int J0 = 2131427976;
        public static int J1 = 2131428683;
        public static int K = 2131427392;
        public static int K0 = 2131428014;
        public static int K1 = 2131428688;
        public static int L = 2131427393;
        public static int L0 = 2131428054;
        public static int L1 = 2131428690;
        public static int M = 2131427394;
        public static int M0 = 2131428058;
        public static int M1 = 2131428691;
        public static int N = 2131427395;
        public static int N0 = 2131428059;
        public static int N1 = 2131428692;
        public static int O = 2131427396;
        public static int O0 = 2131428060;
        public static int O1 = 2131428693;
        public static int P = 2131427397;
        public static int P0 = 2131428063;
        public static int P1 = 2131428694;
        public static int Q = 2131427398;
        public static int Q0 = 2131428064;
        public static int Q1 = 2131428695;
        public static int R = 2131427402;
        public static int R0 = 2131428145;
        public static int R1 = 2131428696;
        public static int S = 2131427403;
        public static int S0 = 2131428262;
        public static int S1 = 2131428697;
        public static int T = 2131427404;
        public static int T0 = 2131428285;
        public static int T1 = 2131428698;
        public static int U = 2131427405;
        public static int U0 = 2131428286;
        public static int U1 = 2131428699;
        public static int V = 2131427406;
        public static int V0 = 2131428288;
        public static int V1 = 2131428700;
        public static int W = 2131427407;
        public static int W0 = 2131428289;
        public static int W1 = 2131428701;
        public static int X = 2131427408;
        public static int X0 = 2131428290;
        public static int X1 = 2131428702;
        public static int Y = 2131427409;
        public static int Y0 = 2131428291;
        public static int Y1 = 2131428703;
        public static int Z = 2131427411;
        public static int Z0 = 2131428292;
        public static int Z1 = 2131428704;
        public static int a = 2131427349;
        public static int a0 = 2131427419;
        public static int a1 = 2131428298;
        public static int a2 = 2131428706;
        public static int b = 2131427350;
        public static int b0 = 2131427421;
        public static int b1 = 2131428325;
        public static int b2 = 2131428707;
        public static int c = 2131427351;
        public static int c0 = 2131427422;
        public static int c1 = 2131428403;
        public static int c2 = 2131428709;
        public static int d = 2131427352;
        public static int d0 = 2131427423;
        public static int d1 = 2131428435;
        public static int d2 = 2131428710;
        public static int e = 2131427353;
        public static int e0 = 2131427490;
        public static int e1 = 2131428436;
        public static int e2 = 2131428728;
        public static int f = 2131427354;
        public static int f0 = 2131427492;
        public static int f1 = 2131428474;
        public static int f2 = 2131428730;
        public static int g = 2131427355;
        public static int g0 = 2131427517;
        public static int g1 = 2131428493;
        public static int g2 = 2131428731;
        public static int h = 2131427356;
        public static int h0 = 2131427519;
        public static int h1 = 2131428507;
        public static int h2 = 2131428734;
        public static int i = 2131427357;
        public static int i0 = 2131427543;
        public static int i1 = 2131428510;
        public static int i2 = 2131428741;
        public static int j = 2131427358;
        public static int j0 = 2131427585;
        public static int j1 = 2131428511;
        public static int j2 = 2131428742;
        public static int k = 2131427359;
        public static int k0 = 2131427586;
        public static int k1 = 2131428524;
        public static int k2 = 2131428796;
        public static int l = 2131427360;
        public static int l0 = 2131427587;
        public static int l1 = 2131428526;
        public static int l2 = 2131428797;
        public static int m = 2131427361;
        public static int m0 = 2131427615;
        public static int m1 = 2131428527;
        public static int m2 = 2131428799;
        public static int n = 2131427362;
        public static int n0 = 2131427616;
        public static int n1 = 2131428528;
        public static int n2 = 2131428823;
        public static int o = 2131427363;
        public static int o0 = 2131427654;
        public static int o1 = 2131428530;
        public static int o2 = 2131428824;
        public static int p = 2131427364;
        public static int p0 = 2131427655;
        public static int p1 = 2131428531;
        public static int p2 = 2131428826;
        public static int q = 2131427365;
        public static int q0 = 2131427657;
        public static int q1 = 2131428532;
        public static int q2 = 2131428827;
        public static int r = 2131427366;
        public static int r0 = 2131427661;
        public static int r1 = 2131428533;
        public static int r2 = 2131428828;
        public static int s = 2131427367;
        public static int s0 = 2131427664;
        public static int s1 = 2131428534;
        public static int s2 = 2131428831;
        public static int t = 2131427368;
        public static int t0 = 2131427665;
        public static int t1 = 2131428535;
        public static int t2 = 2131428837;
        public static int u = 2131427369;
        public static int u0 = 2131427692;
        public static int u1 = 2131428536;
        public static int u2 = 2131428842;
        public static int v = 2131427370;
        public static int v0 = 2131427743;
        public static int v1 = 2131428538;
        public static int w = 2131427371;
        public static int w0 = 2131427744;
        public static int w1 = 2131428539;
        public static int x = 2131427372;
        public static int x0 = 2131427747;
        public static int x1 = 2131428540;
        public static int y = 2131427373;
        public static int y0 = 2131427814;
        public static int y1 = 2131428549;
        public static int z = 2131427374;
        public static int z0 = 2131427816;
        public static int z1 = 2131428569;
    }
    /**
     * Six values that are not consecutive. a and b are adjacent at 2131492864 and 2131492865, then
     * come 2131492868, 2131492872 and 2131492877, and f is far above at 2131492981.
     */
    public static final class Interpolator {
        private Interpolator() {

        }
        public static int a = 2131492864;
        public static int b = 2131492865;
        public static int c = 2131492868;
        public static int d = 2131492872;
        public static int e = 2131492877;
        public static int f = 2131492981;
    }
    /**
     * Seven consecutive values, a to g, from 2131558400 to 2131558406.
     */
    public static final class Mipmap {
        private Mipmap() {

        }
        public static int a = 2131558400;
        public static int b = 2131558401;
        public static int c = 2131558402;
        public static int d = 2131558403;
        public static int e = 2131558404;
        public static int f = 2131558405;
        public static int g = 2131558406;
    }
    /**
     * The source here lists lowercase names before capitals. a to z followed by A and B run
     * unbroken for 28 values, from 2131623936 to 2131623963. C jumps to 2131624002, and the holder
     * ends at O = 2131624287.
     */
    public static final class Animator2 {
        private Animator2() {

        }
        public static int a = 2131623936;
        public static int b = 2131623937;
        public static int c = 2131623938;
        public static int d = 2131623939;
        public static int e = 2131623940;
        public static int f = 2131623941;
        public static int g = 2131623942;
        public static int h = 2131623943;
        public static int i = 2131623944;
        public static int j = 2131623945;
        public static int k = 2131623946;
        public static int l = 2131623947;
        public static int m = 2131623948;
        public static int n = 2131623949;
        public static int o = 2131623950;
        public static int p = 2131623951;
        public static int q = 2131623952;
        public static int r = 2131623953;
        public static int s = 2131623954;
        public static int t = 2131623955;
        public static int u = 2131623956;
        public static int v = 2131623957;
        public static int w = 2131623958;
        public static int x = 2131623959;
        public static int y = 2131623960;
        public static int z = 2131623961;
        public static int A = 2131623962;
        public static int B = 2131623963;
        public static int C = 2131624002;
        public static int D = 2131624040;
        public static int E = 2131624041;
        public static int F = 2131624202;
        public static int G = 2131624203;
        public static int H = 2131624210;
        public static int I = 2131624211;
        public static int J = 2131624215;
        public static int K = 2131624216;
        public static int L = 2131624261;
        public static int M = 2131624262;
        public static int N = 2131624263;
        public static int O = 2131624287;
    }
    /**
     * Holds a single value, a = 2131886082.
     */
    public static final class Plurals {
        private Plurals() {

        }
        public static int a = 2131886082;
    }
    /**
     * Besides the letter-named fields, whose values rise along the name sequence, this holder has
     * one descriptively named field written in hexadecimal. The letter fields a to z and A are 27
     * consecutive values from 2131951617 to 2131951643. The holder's largest letter value is U1 =
     * 2131953236.
     */
    public static final class Menu {
        private Menu() {

        }
        /**
         * 0x7f140602 in decimal is 2130706432 + 1310720 + 1538 = 2132018690; the other fields in
         * this holder are written in decimal.
         */
        public static int account_entry_point_id = 0x7f140602;
        public static int A = 2131951643;
        public static int A0 = 2131951855;
        public static int A1 = 2131952378;
        public static int B = 2131951663;
        public static int B0 = 2131951856;
        public static int B1 = 2131952379;
        public static int C = 2131951705;
        public static int C0 = 2131951857;
        public static int C1 = 2131952380;
        public static int D = 2131951708;
        public static int D0 = 2131951858;
        public static int D1 = 2131952381;
        public static int E = 2131951709;
        public static int E0 = 2131951859;
        public static int E1 = 2131952382;
        public static int F = 2131951710;
        public static int F0 = 2131952182;
        public static int F1 = 2131952383;
        public static int G = 2131951743;
        public static int G0 = 2131952183;
        public static int G1 = 2131952384;
        public static int H = 2131951744;
        public static int H0 = 2131952184;
        public static int H1 = 2131952385;
        public static int I = 2131951753;
        public static int I0 = 2131952185;
        public static int I1 = 2131952386;
        public static int J = 2131951754;
        public static int J0 = 2131952186;
        public static int J1 = 2131952387;
        public static int K = 2131951755;
        public static int K0 = 2131952187;
        public static int K1 = 2131952388;
        public static int L = 2131951756;
        public static int L0 = 2131952188;
        public static int L1 = 2131952389;
        public static int M = 2131951757;
        public static int M0 = 2131952189;
        public static int M1 = 2131952390;
        public static int N = 2131951758;
        public static int N0 = 2131952190;
        public static int N1 = 2131952391;
        public static int O = 2131951759;
        public static int O0 = 2131952191;
        public static int O1 = 2131952392;
        public static int P = 2131951760;
        public static int P0 = 2131952192;
        public static int P1 = 2131952393;
        public static int Q = 2131951761;
        public static int Q0 = 2131952193;
        public static int Q1 = 2131952394;
        public static int R = 2131951762;
        public static int R0 = 2131952194;
        public static int R1 = 2131952395;
        public static int S = 2131951795;
        public static int S0 = 2131952195;
        public static int S1 = 2131952545;
        public static int T = 2131951796;
        public static int T0 = 2131952196;
        public static int T1 = 2131953073;
        public static int U = 2131951797;
        public static int U0 = 2131952197;
        public static int U1 = 2131953236;
        public static int V = 2131951798;
        public static int V0 = 2131952198;
        public static int W = 2131951799;
        public static int W0 = 2131952199;
        public static int X = 2131951800;
        public static int X0 = 2131952200;
        public static int Y = 2131951801;
        public static int Y0 = 2131952201;
        public static int Z = 2131951802;
        public static int Z0 = 2131952202;
        public static int a = 2131951617;
        public static int a0 = 2131951803;
        public static int a1 = 2131952203;
        public static int b = 2131951618;
        public static int b0 = 2131951804;
        public static int b1 = 2131952204;
        public static int c = 2131951619;
        public static int c0 = 2131951805;
        public static int c1 = 2131952205;
        public static int d = 2131951620;
        public static int d0 = 2131951806;
        public static int d1 = 2131952206;
        public static int e = 2131951621;
        public static int e0 = 2131951807;
        public static int e1 = 2131952207;
        public static int f = 2131951622;
        public static int f0 = 2131951808;
        public static int f1 = 2131952208;
        public static int g = 2131951623;
        public static int g0 = 2131951809;
        public static int g1 = 2131952209;
        public static int h = 2131951624;
        public static int h0 = 2131951810;
        public static int h1 = 2131952210;
        public static int i = 2131951625;
        public static int i0 = 2131951811;
        public static int i1 = 2131952211;
        public static int j = 2131951626;
        public static int j0 = 2131951812;
        public static int j1 = 2131952212;
        public static int k = 2131951627;
        public static int k0 = 2131951813;
        public static int k1 = 2131952213;
        public static int l = 2131951628;
        public static int l0 = 2131951814;
        public static int l1 = 2131952214;
        public static int m = 2131951629;
        public static int m0 = 2131951815;
        public static int m1 = 2131952215;
        public static int n = 2131951630;
        public static int n0 = 2131951816;
        public static int n1 = 2131952216;
        public static int o = 2131951631;
        public static int o0 = 2131951817;
        public static int o1 = 2131952217;
        public static int p = 2131951632;
        public static int p0 = 2131951818;
        public static int p1 = 2131952218;
        public static int q = 2131951633;
        public static int q0 = 2131951819;
        public static int q1 = 2131952219;
        public static int r = 2131951634;
        public static int r0 = 2131951820;
        public static int r1 = 2131952220;
        public static int s = 2131951635;
        public static int s0 = 2131951821;
        public static int s1 = 2131952221;
        public static int t = 2131951636;
        public static int t0 = 2131951822;
        public static int t1 = 2131952319;
        public static int u = 2131951637;
        public static int u0 = 2131951823;
        public static int u1 = 2131952320;
        public static int v = 2131951638;
        public static int v0 = 2131951824;
        public static int v1 = 2131952321;
        public static int w = 2131951639;
        public static int w0 = 2131951825;
        public static int w1 = 2131952322;
        public static int x = 2131951640;
        public static int x0 = 2131951826;
        public static int x1 = 2131952323;
        public static int y = 2131951641;
        public static int y0 = 2131951853;
        public static int y1 = 2131952324;
        public static int z = 2131951642;
        public static int z0 = 2131951854;
        public static int z1 = 2131952325;
    }
    /**
     * Names run a to z, A to Z, a0 and onward, up to a5 to z5 and A5 to M5. Values mostly rise
     * along that sequence, but not everywhere. k = 2132017172 is greater than l = 2132017171, D0 =
     * 2132017323 exceeds E0 = 2132017315, and y2 = 2132017638 sits above z2 = 2132017633. Code
     * must not assume that name order gives numeric order in this holder.
     */
    public static final class Style {
        private Style() {

        }
        public static int A = 2132017190;
        public static int A0 = 2132017239;
        public static int A1 = 2132017375;
        public static int A2 = 2132017634;
        public static int A3 = 2132017773;
        public static int A4 = 2132018210;
        public static int A5 = 2132018265;
        public static int B = 2132017191;
        public static int B0 = 2132017240;
        public static int B1 = 2132017376;
        public static int B2 = 2132017635;
        public static int B3 = 2132017774;
        public static int B4 = 2132018219;
        public static int B5 = 2132018266;
        public static int C = 2132017192;
        public static int C0 = 2132017241;
        public static int C1 = 2132017377;
        public static int C2 = 2132017636;
        public static int C3 = 2132017790;
        public static int C4 = 2132018220;
        public static int C5 = 2132018267;
        public static int D = 2132017193;
        public static int D0 = 2132017323;
        public static int D1 = 2132017378;
        public static int D2 = 2132017637;
        public static int D3 = 2132017791;
        public static int D4 = 2132018211;
        public static int D5 = 2132018268;
        public static int E = 2132017194;
        public static int E0 = 2132017315;
        public static int E1 = 2132017379;
        public static int E2 = 2132017639;
        public static int E3 = 2132017793;
        public static int E4 = 2132018212;
        public static int E5 = 2132018269;
        public static int F = 2132017195;
        public static int F0 = 2132017316;
        public static int F1 = 2132017380;
        public static int F2 = 2132017640;
        public static int F3 = 2132017796;
        public static int F4 = 2132018213;
        public static int F5 = 2132018270;
        public static int G = 2132017196;
        public static int G0 = 2132017317;
        public static int G1 = 2132017381;
        public static int G2 = 2132017726;
        public static int G3 = 2132017798;
        public static int G4 = 2132018214;
        public static int G5 = 2132018271;
        public static int H = 2132017197;
        public static int H0 = 2132017318;
        public static int H1 = 2132017382;
        public static int H2 = 2132017727;
        public static int H3 = 2132017906;
        public static int H4 = 2132018217;
        public static int H5 = 2132018272;
        public static int I = 2132017198;
        public static int I0 = 2132017327;
        public static int I1 = 2132017383;
        public static int I2 = 2132017729;
        public static int I3 = 2132017907;
        public static int I4 = 2132018221;
        public static int I5 = 2132018273;
        public static int J = 2132017199;
        public static int J0 = 2132017328;
        public static int J1 = 2132017384;
        public static int J2 = 2132017730;
        public static int J3 = 2132017908;
        public static int J4 = 2132018222;
        public static int J5 = 2132018274;
        public static int K = 2132017200;
        public static int K0 = 2132017329;
        public static int K1 = 2132017385;
        public static int K2 = 2132017731;
        public static int K3 = 2132018058;
        public static int K4 = 2132018223;
        public static int K5 = 2132018279;
        public static int L = 2132017201;
        public static int L0 = 2132017330;
        public static int L1 = 2132017386;
        public static int L2 = 2132017732;
        public static int L3 = 2132018059;
        public static int L4 = 2132018224;
        public static int L5 = 2132018280;
        public static int M = 2132017202;
        public static int M0 = 2132017335;
        public static int M1 = 2132017387;
        public static int M2 = 2132017733;
        public static int M3 = 2132018060;
        public static int M4 = 2132018225;
        public static int M5 = 2132018685;
        public static int N = 2132017203;
        public static int N0 = 2132017336;
        public static int N1 = 2132017388;
        public static int N2 = 2132017734;
        public static int N3 = 2132018061;
        public static int N4 = 2132018226;
        public static int O = 2132017204;
        public static int O0 = 2132017337;
        public static int O1 = 2132017389;
        public static int O2 = 2132017735;
        public static int O3 = 2132018062;
        public static int O4 = 2132018227;
        public static int P = 2132017205;
        public static int P0 = 2132017338;
        public static int P1 = 2132017390;
        public static int P2 = 2132017736;
        public static int P3 = 2132018063;
        public static int P4 = 2132018228;
        public static int Q = 2132017206;
        public static int Q0 = 2132017339;
        public static int Q1 = 2132017391;
        public static int Q2 = 2132017737;
        public static int Q3 = 2132018064;
        public static int Q4 = 2132018229;
        public static int R = 2132017207;
        public static int R0 = 2132017344;
        public static int R1 = 2132017392;
        public static int R2 = 2132017738;
        public static int R3 = 2132018065;
        public static int R4 = 2132018230;
        public static int S = 2132017208;
        public static int S0 = 2132017340;
        public static int S1 = 2132017393;
        public static int S2 = 2132017739;
        public static int S3 = 2132018066;
        public static int S4 = 2132018231;
        public static int T = 2132017209;
        public static int T0 = 2132017341;
        public static int T1 = 2132017394;
        public static int T2 = 2132017740;
        public static int T3 = 2132017915;
        public static int T4 = 2132018232;
        public static int U = 2132017210;
        public static int U0 = 2132017342;
        public static int U1 = 2132017395;
        public static int U2 = 2132017741;
        public static int U3 = 2132017916;
        public static int U4 = 2132018233;
        public static int V = 2132017211;
        public static int V0 = 2132017343;
        public static int V1 = 2132017396;
        public static int V2 = 2132017742;
        public static int V3 = 2132017917;
        public static int V4 = 2132018234;
        public static int W = 2132017212;
        public static int W0 = 2132017345;
        public static int W1 = 2132017397;
        public static int W2 = 2132017743;
        public static int W3 = 2132017918;
        public static int W4 = 2132018235;
        public static int X = 2132017213;
        public static int X0 = 2132017346;
        public static int X1 = 2132017398;
        public static int X2 = 2132017744;
        public static int X3 = 2132017919;
        public static int X4 = 2132018236;
        public static int Y = 2132017214;
        public static int Y0 = 2132017347;
        public static int Y1 = 2132017399;
        public static int Y2 = 2132017745;
        public static int Y3 = 2132017922;
        public static int Y4 = 2132018237;
        public static int Z = 2132017215;
        public static int Z0 = 2132017348;
        public static int Z1 = 2132017400;
        public static int Z2 = 2132017746;
        public static int Z3 = 2132017920;
        public static int Z4 = 2132018238;
        public static int a = 2132017152;
        public static int a0 = 2132017216;
        public static int a1 = 2132017349;
        public static int a2 = 2132017401;
        public static int a3 = 2132017747;
        public static int a4 = 2132017921;
        public static int a5 = 2132018239;
        public static int b = 2132017153;
        public static int b0 = 2132017217;
        public static int b1 = 2132017350;
        public static int b2 = 2132017402;
        public static int b3 = 2132017748;
        public static int b4 = 2132017923;
        public static int b5 = 2132018240;
        public static int c = 2132017156;
        public static int c0 = 2132017218;
        public static int c1 = 2132017351;
        public static int c2 = 2132017403;
        public static int c3 = 2132017749;
        public static int c4 = 2132017924;
        public static int c5 = 2132018241;
        public static int d = 2132017157;
        public static int d0 = 2132017219;
        public static int d1 = 2132017352;
        public static int d2 = 2132017404;
        public static int d3 = 2132017750;
        public static int d4 = 2132017927;
        public static int d5 = 2132018242;
        public static int e = 2132017158;
        public static int e0 = 2132017220;
        public static int e1 = 2132017353;
        public static int e2 = 2132017405;
        public static int e3 = 2132017751;
        public static int e4 = 2132017925;
        public static int e5 = 2132018243;
        public static int f = 2132017165;
        public static int f0 = 2132017226;
        public static int f1 = 2132017354;
        public static int f2 = 2132017524;
        public static int f3 = 2132017752;
        public static int f4 = 2132017926;
        public static int f5 = 2132018244;
        public static int g = 2132017166;
        public static int g0 = 2132017227;
        public static int g1 = 2132017355;
        public static int g2 = 2132017525;
        public static int g3 = 2132017753;
        public static int g4 = 2132017928;
        public static int g5 = 2132018245;
        public static int h = 2132017167;
        public static int h0 = 2132017228;
        public static int h1 = 2132017356;
        public static int h2 = 2132017530;
        public static int h3 = 2132017754;
        public static int h4 = 2132017940;
        public static int h5 = 2132018246;
        public static int i = 2132017168;
        public static int i0 = 2132017274;
        public static int i1 = 2132017357;
        public static int i2 = 2132017531;
        public static int i3 = 2132017755;
        public static int i4 = 2132017941;
        public static int i5 = 2132018247;
        public static int j = 2132017169;
        public static int j0 = 2132017275;
        public static int j1 = 2132017358;
        public static int j2 = 2132017532;
        public static int j3 = 2132017756;
        public static int j4 = 2132017942;
        public static int j5 = 2132018248;
        public static int k = 2132017172;
        public static int k0 = 2132017276;
        public static int k1 = 2132017359;
        public static int k2 = 2132017533;
        public static int k3 = 2132017757;
        public static int k4 = 2132017945;
        public static int k5 = 2132018249;
        public static int l = 2132017171;
        public static int l0 = 2132017277;
        public static int l1 = 2132017365;
        public static int l2 = 2132017534;
        public static int l3 = 2132017758;
        public static int l4 = 2132017943;
        public static int l5 = 2132018250;
        public static int m = 2132017176;
        public static int m0 = 2132017278;
        public static int m1 = 2132017366;
        public static int m2 = 2132017535;
        public static int m3 = 2132017759;
        public static int m4 = 2132017944;
        public static int m5 = 2132018251;
        public static int n = 2132017177;
        public static int n0 = 2132017279;
        public static int n1 = 2132017360;
        public static int n2 = 2132017536;
        public static int n3 = 2132017760;
        public static int n4 = 2132017946;
        public static int n5 = 2132018252;
        public static int o = 2132017178;
        public static int o0 = 2132017280;
        public static int o1 = 2132017361;
        public static int o2 = 2132017537;
        public static int o3 = 2132017761;
        public static int o4 = 2132017947;
        public static int o5 = 2132018253;
        public static int p = 2132017179;
        public static int p0 = 2132017229;
        public static int p1 = 2132017362;
        public static int p2 = 2132017624;
        public static int p3 = 2132017762;
        public static int p4 = 2132018199;
        public static int p5 = 2132018254;
        public static int q = 2132017180;
        public static int q0 = 2132017230;
        public static int q1 = 2132017363;
        public static int q2 = 2132017625;
        public static int q3 = 2132017763;
        public static int q4 = 2132018200;
        public static int q5 = 2132018255;
        public static int r = 2132017181;
        public static int r0 = 2132017231;
        public static int r1 = 2132017364;
        public static int r2 = 2132017626;
        public static int r3 = 2132017764;
        public static int r4 = 2132018201;
        public static int r5 = 2132018256;
        public static int s = 2132017182;
        public static int s0 = 2132017235;
        public static int s1 = 2132017367;
        public static int s2 = 2132017627;
        public static int s3 = 2132017765;
        public static int s4 = 2132018202;
        public static int s5 = 2132018257;
        public static int t = 2132017183;
        public static int t0 = 2132017232;
        public static int t1 = 2132017368;
        public static int t2 = 2132017628;
        public static int t3 = 2132017766;
        public static int t4 = 2132018203;
        public static int t5 = 2132018258;
        public static int u = 2132017184;
        public static int u0 = 2132017233;
        public static int u1 = 2132017369;
        public static int u2 = 2132017629;
        public static int u3 = 2132017767;
        public static int u4 = 2132018204;
        public static int u5 = 2132018259;
        public static int v = 2132017185;
        public static int v0 = 2132017234;
        public static int v1 = 2132017370;
        public static int v2 = 2132017630;
        public static int v3 = 2132017768;
        public static int v4 = 2132018205;
        public static int v5 = 2132018260;
        public static int w = 2132017186;
        public static int w0 = 2132017236;
        public static int w1 = 2132017371;
        public static int w2 = 2132017631;
        public static int w3 = 2132017769;
        public static int w4 = 2132018206;
        public static int w5 = 2132018261;
        public static int x = 2132017187;
        public static int x0 = 2132017237;
        public static int x1 = 2132017372;
        public static int x2 = 2132017632;
        public static int x3 = 2132017770;
        public static int x4 = 2132018207;
        public static int x5 = 2132018262;
        public static int y = 2132017188;
        public static int y0 = 2132017238;
        public static int y1 = 2132017373;
        public static int y2 = 2132017638;
        public static int y3 = 2132017771;
        public static int y4 = 2132018208;
        public static int y5 = 2132018263;
        public static int z = 2132017189;
        public static int z0 = 2132017242;
        public static int z1 = 2132017374;
        public static int z2 = 2132017633;
        public static int z3 = 2132017772;
        public static int z4 = 2132018209;
        public static int z5 = 2132018264;
    }
    /**
     * Holds arrays and small int fields that are tied to each other by name order. Take the name
     * sequence a to z, A to Z, a0 to z0, A0 to Z0, a1 and so on. Each array name is followed,
     * until the next array name, by int fields holding 0, 1, 2 and upward, covering exactly that
     * array's positions. For example, array a has 29 entries, and b to z hold 0 to 24 and A to D
     * hold 25 to 28. E then starts the next array. Adding or removing an array entry therefore
     * shifts the meaning of these position fields.
     */
    public static final class Styleable {
        private Styleable() {

        }
        /**
         * The source lists these ints capitals first, which hides the grouping. A = 25 is a
         * position in array a, while A0 = 2 is a position in array x0. Every int here lies between
         * 0 and 126, and values repeat freely because each array counts from 0.
         */
        public static int A = 25;
        public static int A0 = 2;
        public static int A1 = 18;
        public static int A2 = 70;
        public static int A3 = 122;
        public static int A4 = 5;
        public static int A8 = 17;
        public static int B = 26;
        public static int B0 = 3;
        public static int B1 = 19;
        public static int B2 = 71;
        public static int B3 = 123;
        public static int B4 = 6;
        public static int B5 = 0;
        public static int B6 = 0;
        public static int B7 = 0;
        public static int B8 = 18;
        public static int C = 27;
        public static int C1 = 20;
        public static int C2 = 72;
        public static int C3 = 124;
        public static int C4 = 7;
        public static int C5 = 1;
        public static int C8 = 19;
        public static int D = 28;
        public static int D0 = 0;
        public static int D1 = 21;
        public static int D2 = 73;
        public static int D3 = 125;
        public static int D6 = 0;
        public static int D7 = 0;
        public static int D8 = 20;
        public static int E0 = 1;
        public static int E1 = 22;
        public static int E2 = 74;
        public static int E3 = 126;
        public static int E4 = 0;
        public static int E5 = 0;
        public static int E6 = 1;
        public static int E7 = 1;
        public static int E8 = 21;
        public static int F = 0;
        public static int F0 = 2;
        public static int F1 = 23;
        public static int F2 = 75;
        public static int F4 = 1;
        public static int F5 = 1;
        public static int F7 = 2;
        public static int F8 = 22;
        public static int G0 = 3;
        public static int G1 = 24;
        public static int G2 = 76;
        public static int G3 = 0;
        public static int G4 = 2;
        public static int G5 = 2;
        public static int G6 = 0;
        public static int G7 = 3;
        public static int G8 = 23;
        public static int H = 0;
        public static int H0 = 4;
        public static int H1 = 25;
        public static int H2 = 77;
        public static int H4 = 3;
        public static int H6 = 1;
        public static int H7 = 4;
        public static int H8 = 24;
        public static int I0 = 5;
        public static int I1 = 26;
        public static int I2 = 78;
        public static int I3 = 0;
        public static int I4 = 4;
        public static int I5 = 0;
        public static int I6 = 2;
        public static int I7 = 5;
        public static int I8 = 25;
        public static int J0 = 6;
        public static int J1 = 27;
        public static int J2 = 79;
        public static int J3 = 1;
        public static int J4 = 5;
        public static int J5 = 1;
        public static int J6 = 3;
        public static int J7 = 6;
        public static int J8 = 26;
        public static int K = 0;
        public static int K1 = 28;
        public static int K2 = 80;
        public static int K4 = 6;
        public static int K5 = 2;
        public static int K6 = 4;
        public static int K7 = 7;
        public static int K8 = 27;
        public static int L = 1;
        public static int L0 = 0;
        public static int L1 = 29;
        public static int L2 = 81;
        public static int L3 = 0;
        public static int L4 = 7;
        public static int L5 = 3;
        public static int L6 = 5;
        public static int L7 = 8;
        public static int L8 = 28;
        public static int M = 2;
        public static int M0 = 1;
        public static int M1 = 30;
        public static int M2 = 82;
        public static int M3 = 1;
        public static int M4 = 8;
        public static int M5 = 4;
        public static int M6 = 6;
        public static int M7 = 9;
        public static int M8 = 29;
        public static int N = 3;
        public static int N0 = 2;
        public static int N1 = 31;
        public static int N2 = 83;
        public static int N3 = 2;
        public static int N4 = 9;
        public static int N5 = 5;
        public static int N6 = 7;
        public static int N7 = 10;
        public static int O = 4;
        public static int O0 = 3;
        public static int O1 = 32;
        public static int O2 = 84;
        public static int O3 = 3;
        public static int O6 = 8;
        public static int O7 = 11;
        public static int O8 = 0;
        public static int P = 5;
        public static int P0 = 4;
        public static int P1 = 33;
        public static int P2 = 85;
        public static int P4 = 0;
        public static int P5 = 0;
        public static int P6 = 9;
        public static int P7 = 12;
        public static int P8 = 1;
        public static int Q0 = 5;
        public static int Q1 = 34;
        public static int Q2 = 86;
        public static int Q3 = 0;
        public static int Q4 = 1;
        public static int Q5 = 1;
        public static int Q6 = 10;
        public static int Q7 = 13;
        public static int Q8 = 2;
        public static int R = 0;
        public static int R0 = 6;
        public static int R1 = 35;
        public static int R2 = 87;
        public static int R3 = 1;
        public static int R4 = 2;
        public static int R5 = 2;
        public static int R6 = 11;
        public static int R8 = 3;
        public static int S = 1;
        public static int S0 = 7;
        public static int S1 = 36;
        public static int S2 = 88;
        public static int S3 = 2;
        public static int S5 = 3;
        public static int S6 = 12;
        public static int S7 = 0;
        public static int S8 = 4;
        public static int T0 = 8;
        public static int T1 = 37;
        public static int T2 = 89;
        public static int T3 = 3;
        public static int T4 = 0;
        public static int T5 = 4;
        public static int T6 = 13;
        public static int T7 = 1;
        public static int U = 0;
        public static int U0 = 9;
        public static int U1 = 38;
        public static int U2 = 90;
        public static int U3 = 4;
        public static int U4 = 1;
        public static int U5 = 5;
        public static int U6 = 14;
        public static int U7 = 2;
        public static int U8 = 0;
        public static int V = 1;
        public static int V0 = 10;
        public static int V1 = 39;
        public static int V2 = 91;
        public static int V5 = 6;
        public static int V6 = 15;
        public static int V7 = 3;
        public static int V8 = 1;
        public static int W = 2;
        public static int W0 = 11;
        public static int W1 = 40;
        public static int W2 = 92;
        public static int W3 = 0;
        public static int W4 = 0;
        public static int W5 = 7;
        public static int W6 = 16;
        public static int W7 = 4;
        public static int W8 = 2;
        public static int X = 3;
        public static int X0 = 12;
        public static int X1 = 41;
        public static int X2 = 93;
        public static int X3 = 1;
        public static int X4 = 1;
        public static int X5 = 8;
        public static int X6 = 17;
        public static int X7 = 5;
        public static int Y = 4;
        public static int Y0 = 13;
        public static int Y1 = 42;
        public static int Y2 = 94;
        public static int Y3 = 2;
        public static int Y4 = 2;
        public static int Y5 = 9;
        public static int Y6 = 18;
        public static int Y7 = 6;
        public static int Y8 = 0;
        public static int Z = 5;
        public static int Z0 = 14;
        public static int Z1 = 43;
        public static int Z2 = 95;
        public static int Z3 = 3;
        public static int Z4 = 3;
        public static int Z5 = 10;
        public static int Z6 = 19;
        public static int Z7 = 7;
        public static int Z8 = 1;
        public static int a0 = 6;
        public static int a1 = 15;
        public static int a2 = 44;
        public static int a3 = 96;
        public static int a5 = 4;
        public static int a6 = 11;
        public static int a7 = 20;
        public static int a8 = 8;
        public static int a9 = 2;
        public static int b = 0;
        public static int b0 = 7;
        public static int b1 = 16;
        public static int b2 = 45;
        public static int b3 = 97;
        public static int b4 = 0;
        public static int b5 = 5;
        public static int b6 = 12;
        public static int b7 = 21;
        public static int b8 = 9;
        public static int c = 1;
        public static int c1 = 17;
        public static int c2 = 46;
        public static int c3 = 98;
        public static int c4 = 1;
        public static int c5 = 6;
        public static int c6 = 13;
        public static int c7 = 22;
        public static int c8 = 10;
        public static int d = 2;
        public static int d0 = 0;
        public static int d1 = 18;
        public static int d2 = 47;
        public static int d3 = 99;
        public static int d5 = 7;
        public static int d6 = 14;
        public static int d7 = 23;
        public static int d8 = 11;
        public static int e = 3;
        public static int e0 = 1;
        public static int e1 = 19;
        public static int e2 = 48;
        public static int e3 = 100;
        public static int e4 = 0;
        public static int e5 = 8;
        public static int e6 = 15;
        public static int e7 = 24;
        public static int e8 = 12;
        public static int f = 4;
        public static int f0 = 2;
        public static int f1 = 20;
        public static int f2 = 49;
        public static int f3 = 101;
        public static int f4 = 1;
        public static int f5 = 9;
        public static int f6 = 16;
        public static int f7 = 25;
        public static int f8 = 13;
        public static int g = 5;
        public static int g0 = 3;
        public static int g1 = 21;
        public static int g2 = 50;
        public static int g3 = 102;
        public static int g4 = 2;
        public static int g5 = 10;
        public static int g6 = 17;
        public static int g7 = 26;
        public static int g8 = 14;
        public static int h = 6;
        public static int h0 = 4;
        public static int h2 = 51;
        public static int h3 = 103;
        public static int h4 = 3;
        public static int h5 = 11;
        public static int h6 = 18;
        public static int h7 = 27;
        public static int h8 = 15;
        public static int i = 7;
        public static int i0 = 5;
        public static int i1 = 0;
        public static int i2 = 52;
        public static int i3 = 104;
        public static int i4 = 4;
        public static int i6 = 19;
        public static int i7 = 28;
        public static int j = 8;
        public static int j1 = 1;
        public static int j2 = 53;
        public static int j3 = 105;
        public static int j4 = 5;
        public static int j5 = 0;
        public static int j6 = 20;
        public static int j8 = 0;
        public static int k = 9;
        public static int k0 = 0;
        public static int k1 = 2;
        public static int k2 = 54;
        public static int k3 = 106;
        public static int k4 = 6;
        public static int k5 = 1;
        public static int k6 = 21;
        public static int k7 = 0;
        public static int k8 = 1;
        public static int l = 10;
        public static int l0 = 1;
        public static int l1 = 3;
        public static int l2 = 55;
        public static int l3 = 107;
        public static int l6 = 22;
        public static int l7 = 1;
        public static int l8 = 2;
        public static int m = 11;
        public static int m1 = 4;
        public static int m2 = 56;
        public static int m3 = 108;
        public static int m4 = 0;
        public static int m5 = 0;
        public static int m7 = 2;
        public static int m8 = 3;
        public static int n = 12;
        public static int n0 = 0;
        public static int n1 = 5;
        public static int n2 = 57;
        public static int n3 = 109;
        public static int n4 = 1;
        public static int n5 = 1;
        public static int n6 = 0;
        public static int n8 = 4;
        public static int o = 13;
        public static int o0 = 1;
        public static int o1 = 6;
        public static int o2 = 58;
        public static int o3 = 110;
        public static int o4 = 2;
        public static int o5 = 2;
        public static int o6 = 1;
        public static int o7 = 0;
        public static int o8 = 5;
        public static int p = 14;
        public static int p0 = 2;
        public static int p1 = 7;
        public static int p2 = 59;
        public static int p3 = 111;
        public static int p4 = 3;
        public static int p5 = 3;
        public static int p6 = 2;
        public static int p7 = 1;
        public static int p8 = 6;
        public static int q = 15;
        public static int q0 = 3;
        public static int q1 = 8;
        public static int q2 = 60;
        public static int q3 = 112;
        public static int q4 = 4;
        public static int q5 = 4;
        public static int q6 = 3;
        public static int q7 = 2;
        public static int q8 = 7;
        public static int r = 16;
        public static int r1 = 9;
        public static int r2 = 61;
        public static int r3 = 113;
        public static int r4 = 5;
        public static int r5 = 5;
        public static int r6 = 4;
        public static int r7 = 3;
        public static int r8 = 8;
        public static int s = 17;
        public static int s1 = 10;
        public static int s2 = 62;
        public static int s3 = 114;
        public static int s4 = 6;
        public static int s5 = 6;
        public static int s6 = 5;
        public static int s7 = 4;
        public static int s8 = 9;
        public static int t = 18;
        public static int t0 = 0;
        public static int t1 = 11;
        public static int t2 = 63;
        public static int t3 = 115;
        public static int t4 = 7;
        public static int t5 = 7;
        public static int t6 = 6;
        public static int t8 = 10;
        public static int u = 19;
        public static int u0 = 1;
        public static int u1 = 12;
        public static int u2 = 64;
        public static int u3 = 116;
        public static int u5 = 8;
        public static int u6 = 7;
        public static int u7 = 0;
        public static int u8 = 11;
        public static int v = 20;
        public static int v0 = 2;
        public static int v1 = 13;
        public static int v2 = 65;
        public static int v3 = 117;
        public static int v4 = 0;
        public static int v6 = 8;
        public static int v7 = 1;
        public static int v8 = 12;
        public static int w = 21;
        public static int w0 = 3;
        public static int w1 = 14;
        public static int w2 = 66;
        public static int w3 = 118;
        public static int w4 = 1;
        public static int w5 = 0;
        public static int w7 = 2;
        public static int w8 = 13;
        public static int x = 22;
        public static int x1 = 15;
        public static int x2 = 67;
        public static int x3 = 119;
        public static int x4 = 2;
        public static int x5 = 1;
        public static int x6 = 0;
        public static int x7 = 3;
        public static int x8 = 14;
        public static int y = 23;
        public static int y0 = 0;
        public static int y1 = 16;
        public static int y2 = 68;
        public static int y3 = 120;
        public static int y4 = 3;
        public static int y5 = 2;
        public static int y6 = 1;
        public static int y7 = 4;
        public static int y8 = 15;
        public static int z = 24;
        public static int z0 = 1;
        public static int z1 = 17;
        public static int z2 = 69;
        public static int z3 = 121;
        public static int z4 = 4;
        public static int z5 = 3;
        public static int z6 = 2;
        public static int z7 = 5;
        public static int z8 = 16;
        /**
         * Array a has 29 entries in ascending order, all equal to Layout values: Z, b0, c0, T0 to
         * Y0, b1, g1, h1, A1, T1 to X1, e2, h2, I2, Q2, c3, f3, g3, K3, N3, p4 and y4. For
         * example, Styleable.D = 28 is the last position and selects 2130970219, the value of
         * Layout.y4. Like every array in this holder, its fields are not final and its elements
         * can be overwritten, and any such write is seen by every reader.
         */
        public static int[] a = new int[]{2130968672, 2130968679, 2130968680, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130969034, 2130969079, 2130969080, 2130969119, 2130969339, 2130969347, 2130969356, 2130969357, 2130969362, 2130969389, 2130969417, 2130969567, 2130969720, 2130969831, 2130969851, 2130969852, 2130970044, 2130970048, 2130970205, 2130970219};
        /**
         * Single entry 16842931, at position F = 0. The same number also opens arrays d4 and v5.
         */
        public static int[] E = new int[]{16842931};
        /**
         * Single entry 16843071, whose position is given by H = 0.
         */
        public static int[] G = new int[]{16843071};
        /**
         * Empty array, and no position field follows it before J. Reading I[0] throws
         * ArrayIndexOutOfBoundsException; the same holds for r0.
         */
        public static int[] I = new int[0];
        /**
         * Six entries, all Layout values: Z, b0, C0, T1, N3 and y4. K to P hold positions 0 to 5.
         * For example, Styleable.M = 2 selects 2130968898, the value of Layout.C0.
         */
        public static int[] J = new int[]{2130968672, 2130968679, 2130968898, 2130969339, 2130970048, 2130970219};
        /**
         * Two entries equal to Layout.C1 and Layout.f2, at positions R = 0 and S = 1.
         */
        public static int[] Q = new int[]{2130969156, 2130969398};
        /**
         * Eight entries: 16842994, then the Layout values o0, p0, x2, y2, N2, z3 and A3. Positions
         * are U to Z (0 to 5), a0 = 6 and b0 = 7. Styleable.b0 = 7 is unrelated to Layout.b0 =
         * 2130968679, since short names recur across holders with different values.
         */
        public static int[] T = new int[]{16842994, 2130968762, 2130968765, 2130969556, 2130969557, 2130969715, 2130969962, 2130969983};
        /**
         * Six entries from 16843036 to 16843533, at positions d0 to i0 (0 to 5). Array t7 holds
         * the same six numbers in the same order but is a separate array object, so writing into
         * one leaves the other unchanged.
         */
        public static int[] c0 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * Two entries, at positions k0 = 0 and l0 = 1. Its second entry, 16843161, also opens m0
         * and is the only entry of A7.
         */
        public static int[] j0 = new int[]{16842960, 16843161};
        /**
         * Four entries, starting with 16843161 from j0, at positions n0 to q0 (0 to 3).
         */
        public static int[] m0 = new int[]{16843161, 16843849, 16843850, 16843851};
        /**
         * Empty array, followed directly by the array s0, so no position field belongs to it; any
         * element access throws.
         */
        public static int[] r0 = new int[0];
        /**
         * 16843033 followed by the Layout values F3, n4 and o4, at positions t0 to w0 (0 to 3).
         */
        public static int[] s0 = new int[]{16843033, 2130970011, 2130970202, 2130970203};
        /**
         * 16843074 followed by the Layout values k4, l4 and m4, at positions y0, z0, A0 and B0 (0
         * to 3). 16843074 also appears in C7.
         */
        public static int[] x0 = new int[]{16843074, 2130970194, 2130970195, 2130970196};
        /**
         * Seven entries from 16842804 to 16843667, at positions D0 to J0 (0 to 6). Its first
         * number, 16842804, also opens K0 and F6.
         */
        public static int[] C0 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        /**
         * 22 entries: 16842804, then the Layout values U to Y, l1 to o1, q1 to t1, B1, D1, F1, P1,
         * k2, s2, T3 and e4. Positions run L0 to Z0 (0 to 14) and a1 to g1 (15 to 21). For
         * example, g1 = 21 selects 2130970160, the value of Layout.e4.
         */
        public static int[] K0 = new int[]{16842804, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130969097, 2130969098, 2130969099, 2130969100, 2130969102, 2130969103, 2130969104, 2130969105, 2130969126, 2130969197, 2130969237, 2130969247, 2130969448, 2130969549, 2130970105, 2130970160};
        /**
         * The longest array, with 127 entries. Its positions are i1 to z1 (0 to 17), A1 to Z1 (18
         * to 43), a2 to z2 (44 to 69), A2 to Z2 (70 to 95), a3 to z3 (96 to 121) and A3 to E3 (122
         * to 126). E3 = 126 is the largest int in this holder and is in range only for this array.
         * After 16842839 and 16842926, every entry is a Layout value, starting with a to m
         * (2130968579 to 2130968591).
         */
        public static int[] h1 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968618, 2130968624, 2130968625, 2130968626, 2130968627, 2130968662, 2130968723, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968767, 2130968768, 2130968844, 2130968855, 2130968912, 2130968913, 2130968914, 2130968916, 2130968917, 2130968918, 2130968919, 2130968944, 2130968946, 2130968968, 2130969002, 2130969070, 2130969075, 2130969076, 2130969082, 2130969087, 2130969110, 2130969111, 2130969115, 2130969116, 2130969118, 2130969356, 2130969376, 2130969552, 2130969553, 2130969554, 2130969555, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969767, 2130969768, 2130969769, 2130969830, 2130969832, 2130969860, 2130969862, 2130969863, 2130969864, 2130969924, 2130969930, 2130969932, 2130969933, 2130969996, 2130969997, 2130970064, 2130970128, 2130970130, 2130970131, 2130970132, 2130970134, 2130970135, 2130970136, 2130970137, 2130970148, 2130970149, 2130970222, 2130970223, 2130970225, 2130970226, 2130970274, 2130970290, 2130970291, 2130970292, 2130970293, 2130970294, 2130970295, 2130970296, 2130970297, 2130970298, 2130970299};
        /**
         * Single entry equal to Layout.O, at position G3 = 0. Styleable.F3 is an array, while
         * Layout.F3 is an int.
         */
        public static int[] F3 = new int[]{2130968632};
        /**
         * The Layout values j3 and v3, at positions I3 = 0 and J3 = 1.
         */
        public static int[] H3 = new int[]{2130969859, 2130969950};
        /**
         * 16843016 followed by the Layout values v0, w0 and x0, at positions L3 to O3 (0 to 3).
         */
        public static int[] K3 = new int[]{16843016, 2130968841, 2130968842, 2130968843};
        /**
         * Five entries: 16843173, 16843551 and 16844359, then the Layout values P and j2.
         * Positions are Q3 to U3 (0 to 4). 16843173 also opens i5.
         */
        public static int[] P3 = new int[]{16843173, 16843551, 16844359, 2130968633, 2130969443};
        /**
         * 16843015 followed by the Layout values m0, t0 and u0, at positions W3 to Z3 (0 to 3).
         */
        public static int[] V3 = new int[]{16843015, 2130968759, 2130968769, 2130968770};
        /**
         * The Layout values i2 and H3, at positions b4 = 0 and c4 = 1.
         */
        public static int[] a4 = new int[]{2130969442, 2130970032};
        /**
         * 16842931 followed by the Layout values m2, n2, o2, p2, q2 and r2, at positions e4 to k4
         * (0 to 6). Styleable.e4 = 0 shares only its name with Layout.e4.
         */
        public static int[] d4 = new int[]{16842931, 2130969455, 2130969456, 2130969458, 2130969510, 2130969522, 2130969523};
        /**
         * Eight entries, all Layout values: R, S, f0, F0, p1, R1, B3 and g4. Positions are m4 to
         * t4 (0 to 7).
         */
        public static int[] l4 = new int[]{2130968655, 2130968657, 2130968700, 2130968911, 2130969101, 2130969257, 2130969995, 2130970171};
        /**
         * Eight consecutive Layout values, G1 to N1 (2130969238 to 2130969245), at positions v4 to
         * C4 (0 to 7).
         */
        public static int[] u4 = new int[]{2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245};
        /**
         * Ten entries: five from 16844082 to 16844144, then the Layout values E1, O1, P1, Q1 and
         * H4. Positions are E4 to N4 (0 to 9).
         */
        public static int[] D4 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969236, 2130969246, 2130969247, 2130969248, 2130970257};
        /**
         * Three entries, at positions P4 to R4 (0 to 2).
         */
        public static int[] O4 = new int[]{16842755, 16842960, 16842961};
        /**
         * O4's numbers without 16842960, at positions T4 = 0 and U4 = 1. 16842961 sits at position
         * 2 in O4 (R4) but position 1 here (U4), so a position field is valid only for the array
         * that precedes it.
         */
        public static int[] S4 = new int[]{16842755, 16842961};
        /**
         * Twelve entries from 16843165 to 16844051. Positions are W4 to Z4 (0 to 3) and a5 to h5
         * (4 to 11).
         */
        public static int[] V4 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Two entries, 16843173 and 16844052, at positions j5 = 0 and k5 = 1.
         */
        public static int[] i5 = new int[]{16843173, 16844052};
        /**
         * Nine entries: five numbers from 16842927 to 16843048, then the Layout values h1, j1, L2
         * and x3. Positions are m5 to u5 (0 to 8).
         */
        public static int[] l5 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969080, 2130969085, 2130969634, 2130969956};
        /**
         * Four entries, at positions w5 to z5 (0 to 3).
         */
        public static int[] v5 = new int[]{16842931, 16842996, 16842997, 16843137};
        /**
         * Two entries, at positions B5 = 0 and C5 = 1.
         */
        public static int[] A5 = new int[]{16843436, 16843437};
        /**
         * The Layout values A0, b2 and c2, at positions E5 to G5 (0 to 2).
         */
        public static int[] D5 = new int[]{2130968876, 2130969374, 2130969375};
        /**
         * Six entries, at positions I5 to N5 (0 to 5). Five of its numbers (16842766, 16842960,
         * 16843156, 16843230, 16843231) also appear in O5, but at different positions.
         */
        public static int[] H5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        /**
         * 23 entries: thirteen numbers from 16842754 to 16843375, then the Layout values n, H, I,
         * Q, S0, Y1, Z1, S2, w3 and D4. Positions are P5 to Z5 (0 to 10) and a6 to l6 (11 to 22).
         */
        public static int[] O5 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968634, 2130968986, 2130969369, 2130969370, 2130969732, 2130969954, 2130970228};
        /**
         * Nine entries: seven numbers from 16842926 to 16843057, then the Layout values e3 and I3.
         * Positions are n6 to v6 (0 to 8).
         */
        public static int[] m6 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969847, 2130970038};
        /**
         * 16843126 and 16843465, then the Layout value T2, at positions x6 to z6 (0 to 2).
         */
        public static int[] w6 = new int[]{16843126, 16843465, 2130969753};
        /**
         * Single entry equal to Layout.G3, at position B6 = 0.
         */
        public static int[] A6 = new int[]{2130970023};
        /**
         * The Layout values U2 and X2, at positions D6 = 0 and E6 = 1.
         */
        public static int[] C6 = new int[]{2130969758, 2130969765};
        /**
         * 29 entries, at positions G6 to Z6 (0 to 19) and a7 to i7 (20 to 28). Some large entries
         * equal Layout values: d0, B0, R0, c1, S1, a2, l2, h3, i3, p3, q3, J3, O3 and J4. Others,
         * such as 2130968643, equal no Layout field.
         */
        public static int[] F6 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968643, 2130968644, 2130968663, 2130968671, 2130968681, 2130968891, 2130968976, 2130969051, 2130969259, 2130969336, 2130969346, 2130969371, 2130969451, 2130969857, 2130969858, 2130969916, 2130969917, 2130969923, 2130970043, 2130970054, 2130970265, 2130970280};
        /**
         * The Layout values q0, P0 and o3, at positions k7 to m7 (0 to 2).
         */
        public static int[] j7 = new int[]{2130968766, 2130968952, 2130969907};
        /**
         * Four numbers from 16842930 to 16843362, then the Layout value c3, at positions o7 to s7
         * (0 to 4).
         */
        public static int[] n7 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969831};
        /**
         * Same six numbers as c0, at positions u7 to z7 (0 to 5). t7[Styleable.u7] and
         * c0[Styleable.d0] both give 16843036.
         */
        public static int[] t7 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * Single entry 16843161, at position B7 = 0.
         */
        public static int[] A7 = new int[]{16843161};
        /**
         * Fourteen entries: 16843044, 16843045 and 16843074, then the Layout values y3, E3, P3,
         * Q3, S3, h4, i4, j4, E4, F4 and G4. Positions are D7 to Q7 (0 to 13).
         */
        public static int[] C7 = new int[]{16843044, 16843045, 16843074, 2130969961, 2130970005, 2130970060, 2130970061, 2130970065, 2130970182, 2130970183, 2130970184, 2130970234, 2130970246, 2130970247};
        /**
         * Sixteen entries: twelve numbers from 16842901 to 16844165, then the Layout values F1,
         * P1, T3 and e4 at positions 12 to 15. The same four values sit at positions 16, 17, 20
         * and 21 of K0. Positions here are S7 to Z7 (0 to 7) and a8 to h8 (8 to 15).
         */
        public static int[] R7 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969237, 2130969247, 2130970105, 2130970160};
        /**
         * 30 entries: 16842927 and 16843072, then the Layout values n0, D0, E0, T0 to Y0, I2, J2,
         * K2, M2, O2, P2, c3, K3, L3, M3, p4, q4 to v4, w4 and x4. Positions are j8 to z8 (0 to
         * 16) and A8 to M8 (17 to 29).
         */
        public static int[] i8 = new int[]{16842927, 16843072, 2130968760, 2130968900, 2130968901, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130969567, 2130969569, 2130969626, 2130969652, 2130969717, 2130969718, 2130969831, 2130970044, 2130970046, 2130970047, 2130970205, 2130970209, 2130970210, 2130970211, 2130970212, 2130970213, 2130970214, 2130970216, 2130970217};
        /**
         * Five entries: 16842752 and 16842970, then the Layout values V2, W2 and f4. Positions are
         * O8 to S8 (0 to 4).
         */
        public static int[] N8 = new int[]{16842752, 16842970, 2130969760, 2130969763, 2130970170};
        /**
         * 16842964 followed by the Layout values d0 and e0, at positions U8 to W8 (0 to 2).
         */
        public static int[] T8 = new int[]{16842964, 2130968681, 2130968682};
        /**
         * Last array in the name sequence, with three entries at positions Y8 = 0, Z8 = 1 and a9 =
         * 2. a9 is the only name here with the digit 9. Every array in this holder lists its
         * numbers in strictly ascending order.
         */
        public static int[] X8 = new int[]{16842960, 16842994, 16842995};
    }
    /**
     * Holds a single value, a = 2132213761, the largest identifier in the file.
     */
    public static final class Raw {
        private Raw() {

        }
        public static int a = 2132213761;
    }
}
