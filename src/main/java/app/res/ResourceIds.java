/*
 * Collects fixed int identifiers into static nested holder classes, one per kind, which other code
 * reads by qualified name such as ResourceIds.Layout.LAYOUT_a. Each holder, like the outer class,
 * has only a private constructor and public static fields, so no methods run and outside code
 * never creates an instance. In every holder except Menu, each value is a 32-bit literal whose top
 * byte is 0x7f and whose second byte belongs to that holder alone (0x01 for Attr up to 0x14 for
 * Styleable), so a value shows which holder it came from. Outside Styleable and Menu, values rise
 * strictly along the name sequence a to z, A to Z, a0 to z0, A0 to Z0, a1 and onward, while source
 * order is alphabetical and differs from value order. Menu holds small scalars and int arrays
 * whose 0x7f04 elements repeat Layout values as literals. No field is final, so all of them are
 * shared mutable state read at run time.
 */
package app.res;

/**
 * Resource Ids
 * 
 */
public final class ResourceIds {

	/**
	 * Private and empty, so only code inside ResourceIds could create an instance. The holders are
	 * static nested classes, so their fields are reached through the class name and need no
	 * enclosing object.
	 */
	private ResourceIds() {

	}

	/**
	 * Holds 25 values with second byte 0x01, from ATTR_a 0x7f010000 to ATTR_y 0x7f01001e. They
	 * rise with the letter, so comparing two ATTR values gives the same result as comparing their
	 * letters.
	 */
	public static final class Attr {

		private Attr() {

		}

		/**
		 * The field is not final, so it is not a compile-time constant. Other classes load it at
		 * run time instead of copying the literal, so a new value here reaches them after
		 * recompiling only this file. It also cannot serve as a case label in a switch or as an
		 * annotation argument. The same holds for every field in this file.
		 */
		public static int ATTR_a = 0x7f010000;
		public static int ATTR_b = 0x7f010001;
		public static int ATTR_c = 0x7f010002;
		public static int ATTR_d = 0x7f010003;
		public static int ATTR_e = 0x7f010004;
		public static int ATTR_f = 0x7f010005;
		public static int ATTR_g = 0x7f010006;
		public static int ATTR_h = 0x7f010007;
		public static int ATTR_i = 0x7f010008;
		public static int ATTR_j = 0x7f010009;
		public static int ATTR_k = 0x7f01000a;
		public static int ATTR_l = 0x7f01000b;
		/**
		 * ATTR_l is 0x7f01000b but this is 0x7f01000e, so 0x7f01000c and 0x7f01000d belong to no
		 * field. An ATTR value therefore cannot be computed by adding a letter offset to ATTR_a:
		 * the letter m is offset 12, but this value is 14 above ATTR_a.
		 */
		public static int ATTR_m = 0x7f01000e;
		public static int ATTR_n = 0x7f01000f;
		public static int ATTR_o = 0x7f010010;
		public static int ATTR_p = 0x7f010011;
		public static int ATTR_q = 0x7f010012;
		public static int ATTR_r = 0x7f010013;
		public static int ATTR_s = 0x7f010014;
		public static int ATTR_t = 0x7f010015;
		public static int ATTR_u = 0x7f010016;
		public static int ATTR_v = 0x7f010017;
		public static int ATTR_w = 0x7f010018;
		public static int ATTR_x = 0x7f010019;
		/**
		 * The second gap: ATTR_x is 0x7f010019 and the next value is 0x7f01001e, which skips four.
		 */
		public static int ATTR_y = 0x7f01001e;

	}

	/**
	 * Six values with second byte 0x02 and consecutive low parts 5 to 10 (0x7f020005 to
	 * 0x7f02000a). No field here uses low parts 0 to 4.
	 */
	public static final class Drawable2 {

		private Drawable2() {

		}

		public static int DRAWABLE2_a = 0x7f020005;
		public static int DRAWABLE2_b = 0x7f020006;
		public static int DRAWABLE2_c = 0x7f020007;
		public static int DRAWABLE2_d = 0x7f020008;
		public static int DRAWABLE2_e = 0x7f020009;
		public static int DRAWABLE2_f = 0x7f02000a;

	}

	/**
	 * Values carry second byte 0x04 and rise strictly along the name sequence. LAYOUT_a to
	 * LAYOUT_z come first, then LAYOUT_A to LAYOUT_Z, then the suffix-0 lowercase and uppercase
	 * names, and so on through suffix 4. Because the fields are listed with uppercase names first,
	 * reading down the source does not give value order. For example, LAYOUT_A 0x7f04001d is
	 * listed before LAYOUT_a 0x7f040003.
	 */
	public static final class Layout {

		private Layout() {

		}

		/**
		 * LAYOUT_z is 0x7f04001c and this is 0x7f04001d, so the value order passes straight from
		 * the last lowercase name to the first uppercase one. The same contiguous hand-off recurs
		 * at several suffixes, for example LAYOUT_z1 0x7f04021e to LAYOUT_A1 0x7f04021f and
		 * LAYOUT_z4 0x7f04066e to LAYOUT_A4 0x7f04066f.
		 */
		public static int LAYOUT_A = 0x7f04001d;
		/**
		 * Not every hand-off is contiguous. LAYOUT_z0 is 0x7f040117 and this is 0x7f04012c, which
		 * is 21 higher. The same number is the first element of Menu.MENU_D5.
		 */
		public static int LAYOUT_A0 = 0x7f04012c;
		/**
		 * 0x7f04021f also appears inside Menu.MENU_a. That array stores the number as its own
		 * literal, not as a reference to this field, so changing the value here leaves the array
		 * unchanged. The same is true for every Layout value that a Menu array repeats.
		 */
		public static int LAYOUT_A1 = 0x7f04021f;
		public static int LAYOUT_A2 = 0x7f0403d7;
		public static int LAYOUT_A3 = 0x7f04057f;
		/**
		 * LAYOUT_A4 to LAYOUT_T4 are the highest names in the sequence and hold the largest
		 * values. The run ends at LAYOUT_T4 0x7f0406bb, because the letters U to Z stop at suffix
		 * 3 and have no suffix-4 field.
		 */
		public static int LAYOUT_A4 = 0x7f04066f;
		public static int LAYOUT_B = 0x7f04001e;
		public static int LAYOUT_B0 = 0x7f04013b;
		public static int LAYOUT_B1 = 0x7f040226;
		public static int LAYOUT_B2 = 0x7f0403d8;
		public static int LAYOUT_B3 = 0x7f04058b;
		public static int LAYOUT_B4 = 0x7f040671;
		public static int LAYOUT_C = 0x7f04001f;
		public static int LAYOUT_C0 = 0x7f040142;
		public static int LAYOUT_C1 = 0x7f040244;
		public static int LAYOUT_C2 = 0x7f0403d9;
		public static int LAYOUT_C3 = 0x7f04058c;
		public static int LAYOUT_C4 = 0x7f040672;
		public static int LAYOUT_D = 0x7f040020;
		public static int LAYOUT_D0 = 0x7f040144;
		public static int LAYOUT_D1 = 0x7f04026d;
		public static int LAYOUT_D2 = 0x7f0403da;
		public static int LAYOUT_D3 = 0x7f04058d;
		public static int LAYOUT_D4 = 0x7f040674;
		public static int LAYOUT_E = 0x7f040021;
		public static int LAYOUT_E0 = 0x7f040145;
		public static int LAYOUT_E1 = 0x7f040294;
		public static int LAYOUT_E2 = 0x7f0403db;
		public static int LAYOUT_E3 = 0x7f040595;
		public static int LAYOUT_E4 = 0x7f04067a;
		public static int LAYOUT_F = 0x7f040022;
		public static int LAYOUT_F0 = 0x7f04014f;
		/**
		 * 0x7f040295 is one of four Layout values that both Menu.MENU_K0 and Menu.MENU_R7 contain.
		 * The other three are LAYOUT_P1, LAYOUT_T3 and LAYOUT_e4.
		 */
		public static int LAYOUT_F1 = 0x7f040295;
		public static int LAYOUT_F2 = 0x7f0403dc;
		public static int LAYOUT_F3 = 0x7f04059b;
		public static int LAYOUT_F4 = 0x7f040686;
		public static int LAYOUT_G = 0x7f040023;
		public static int LAYOUT_G0 = 0x7f040150;
		public static int LAYOUT_G1 = 0x7f040296;
		public static int LAYOUT_G2 = 0x7f0403dd;
		public static int LAYOUT_G3 = 0x7f0405a7;
		public static int LAYOUT_G4 = 0x7f040687;
		public static int LAYOUT_H = 0x7f040024;
		public static int LAYOUT_H0 = 0x7f040151;
		public static int LAYOUT_H1 = 0x7f040297;
		public static int LAYOUT_H2 = 0x7f0403de;
		public static int LAYOUT_H3 = 0x7f0405b0;
		public static int LAYOUT_H4 = 0x7f040691;
		/**
		 * This is 0x7f040026 rather than 0x7f040025. LAYOUT_H is 0x7f040024, and 0x7f040025
		 * belongs to no field, so neighbouring names are not always one apart.
		 */
		public static int LAYOUT_I = 0x7f040026;
		public static int LAYOUT_I0 = 0x7f040152;
		public static int LAYOUT_I1 = 0x7f040298;
		public static int LAYOUT_I2 = 0x7f0403df;
		public static int LAYOUT_I3 = 0x7f0405b6;
		public static int LAYOUT_I4 = 0x7f0406a2;
		public static int LAYOUT_J = 0x7f04002a;
		public static int LAYOUT_J0 = 0x7f040154;
		public static int LAYOUT_J1 = 0x7f040299;
		public static int LAYOUT_J2 = 0x7f0403e1;
		public static int LAYOUT_J3 = 0x7f0405bb;
		public static int LAYOUT_J4 = 0x7f0406a8;
		public static int LAYOUT_K = 0x7f040030;
		public static int LAYOUT_K0 = 0x7f040155;
		public static int LAYOUT_K1 = 0x7f04029a;
		public static int LAYOUT_K2 = 0x7f04041a;
		public static int LAYOUT_K3 = 0x7f0405bc;
		public static int LAYOUT_K4 = 0x7f0406b2;
		public static int LAYOUT_L = 0x7f040031;
		public static int LAYOUT_L0 = 0x7f040156;
		public static int LAYOUT_L1 = 0x7f04029b;
		public static int LAYOUT_L2 = 0x7f040422;
		public static int LAYOUT_L3 = 0x7f0405be;
		public static int LAYOUT_L4 = 0x7f0406b3;
		public static int LAYOUT_M = 0x7f040032;
		public static int LAYOUT_M0 = 0x7f040157;
		public static int LAYOUT_M1 = 0x7f04029c;
		public static int LAYOUT_M2 = 0x7f040434;
		public static int LAYOUT_M3 = 0x7f0405bf;
		public static int LAYOUT_M4 = 0x7f0406b4;
		public static int LAYOUT_N = 0x7f040033;
		public static int LAYOUT_N0 = 0x7f040170;
		public static int LAYOUT_N1 = 0x7f04029d;
		public static int LAYOUT_N2 = 0x7f040473;
		public static int LAYOUT_N3 = 0x7f0405c0;
		public static int LAYOUT_N4 = 0x7f0406b5;
		public static int LAYOUT_O = 0x7f040038;
		public static int LAYOUT_O0 = 0x7f040172;
		public static int LAYOUT_O1 = 0x7f04029e;
		public static int LAYOUT_O2 = 0x7f040475;
		public static int LAYOUT_O3 = 0x7f0405c6;
		public static int LAYOUT_O4 = 0x7f0406b6;
		public static int LAYOUT_P = 0x7f040039;
		public static int LAYOUT_P0 = 0x7f040178;
		public static int LAYOUT_P1 = 0x7f04029f;
		public static int LAYOUT_P2 = 0x7f040476;
		public static int LAYOUT_P3 = 0x7f0405cc;
		public static int LAYOUT_P4 = 0x7f0406b7;
		public static int LAYOUT_Q = 0x7f04003a;
		public static int LAYOUT_Q0 = 0x7f040188;
		public static int LAYOUT_Q1 = 0x7f0402a0;
		public static int LAYOUT_Q2 = 0x7f040478;
		public static int LAYOUT_Q3 = 0x7f0405cd;
		public static int LAYOUT_Q4 = 0x7f0406b8;
		public static int LAYOUT_R = 0x7f04004f;
		public static int LAYOUT_R0 = 0x7f040190;
		public static int LAYOUT_R1 = 0x7f0402a9;
		public static int LAYOUT_R2 = 0x7f04047d;
		public static int LAYOUT_R3 = 0x7f0405d0;
		public static int LAYOUT_R4 = 0x7f0406b9;
		public static int LAYOUT_S = 0x7f040051;
		public static int LAYOUT_S0 = 0x7f04019a;
		public static int LAYOUT_S1 = 0x7f0402ab;
		public static int LAYOUT_S2 = 0x7f040484;
		public static int LAYOUT_S3 = 0x7f0405d1;
		public static int LAYOUT_S4 = 0x7f0406ba;
		public static int LAYOUT_T = 0x7f040056;
		/**
		 * LAYOUT_T0 to LAYOUT_Y0 are six consecutive values, 0x7f04019b to 0x7f0401a0. Menu.MENU_a
		 * and Menu.MENU_i8 each contain the whole run.
		 */
		public static int LAYOUT_T0 = 0x7f04019b;
		public static int LAYOUT_T1 = 0x7f0402fb;
		public static int LAYOUT_T2 = 0x7f040499;
		public static int LAYOUT_T3 = 0x7f0405f9;
		public static int LAYOUT_T4 = 0x7f0406bb;
		/**
		 * LAYOUT_U to LAYOUT_Y, 0x7f040058 to 0x7f04005c, appear together as a consecutive run
		 * inside Menu.MENU_K0.
		 */
		public static int LAYOUT_U = 0x7f040058;
		public static int LAYOUT_U0 = 0x7f04019c;
		public static int LAYOUT_U1 = 0x7f040303;
		public static int LAYOUT_U2 = 0x7f04049e;
		public static int LAYOUT_U3 = 0x7f040610;
		public static int LAYOUT_V = 0x7f040059;
		public static int LAYOUT_V0 = 0x7f04019d;
		public static int LAYOUT_V1 = 0x7f04030c;
		public static int LAYOUT_V2 = 0x7f0404a0;
		public static int LAYOUT_V3 = 0x7f040612;
		public static int LAYOUT_W = 0x7f04005a;
		public static int LAYOUT_W0 = 0x7f04019e;
		public static int LAYOUT_W1 = 0x7f04030d;
		public static int LAYOUT_W2 = 0x7f0404a3;
		public static int LAYOUT_W3 = 0x7f040613;
		public static int LAYOUT_X = 0x7f04005b;
		public static int LAYOUT_X0 = 0x7f04019f;
		public static int LAYOUT_X1 = 0x7f040312;
		public static int LAYOUT_X2 = 0x7f0404a5;
		public static int LAYOUT_X3 = 0x7f040614;
		public static int LAYOUT_Y = 0x7f04005c;
		public static int LAYOUT_Y0 = 0x7f0401a0;
		public static int LAYOUT_Y1 = 0x7f040319;
		public static int LAYOUT_Y2 = 0x7f0404a7;
		public static int LAYOUT_Y3 = 0x7f040616;
		/**
		 * 0x7f040060 is the first element of both Menu.MENU_a and Menu.MENU_J.
		 */
		public static int LAYOUT_Z = 0x7f040060;
		public static int LAYOUT_Z0 = 0x7f0401aa;
		public static int LAYOUT_Z1 = 0x7f04031a;
		public static int LAYOUT_Z2 = 0x7f0404a8;
		public static int LAYOUT_Z3 = 0x7f040617;
		/**
		 * The smallest value in the class. Low parts 0 to 2 of the 0x04 range belong to no field.
		 * Menu.MENU_h1 holds this number at index 2, directly after its two 0x0101 values.
		 */
		public static int LAYOUT_a = 0x7f040003;
		/**
		 * Directly follows LAYOUT_Z: 0x7f040060 is followed by 0x7f040061, where the uppercase
		 * names hand off to the suffix-0 names.
		 */
		public static int LAYOUT_a0 = 0x7f040061;
		public static int LAYOUT_a1 = 0x7f0401ac;
		public static int LAYOUT_a2 = 0x7f04031b;
		public static int LAYOUT_a3 = 0x7f0404a9;
		public static int LAYOUT_a4 = 0x7f040618;
		public static int LAYOUT_b = 0x7f040004;
		public static int LAYOUT_b0 = 0x7f040067;
		public static int LAYOUT_b1 = 0x7f0401ca;
		public static int LAYOUT_b2 = 0x7f04031e;
		public static int LAYOUT_b3 = 0x7f0404e6;
		public static int LAYOUT_b4 = 0x7f040619;
		public static int LAYOUT_c = 0x7f040005;
		public static int LAYOUT_c0 = 0x7f040068;
		public static int LAYOUT_c1 = 0x7f0401db;
		public static int LAYOUT_c2 = 0x7f04031f;
		public static int LAYOUT_c3 = 0x7f0404e7;
		public static int LAYOUT_c4 = 0x7f040624;
		public static int LAYOUT_d = 0x7f040006;
		public static int LAYOUT_d0 = 0x7f040069;
		public static int LAYOUT_d1 = 0x7f0401ee;
		public static int LAYOUT_d2 = 0x7f040320;
		public static int LAYOUT_d3 = 0x7f0404e8;
		public static int LAYOUT_d4 = 0x7f040625;
		public static int LAYOUT_e = 0x7f040007;
		public static int LAYOUT_e0 = 0x7f04006a;
		public static int LAYOUT_e1 = 0x7f0401f3;
		public static int LAYOUT_e2 = 0x7f04032d;
		public static int LAYOUT_e3 = 0x7f0404f7;
		public static int LAYOUT_e4 = 0x7f040630;
		public static int LAYOUT_f = 0x7f040008;
		public static int LAYOUT_f0 = 0x7f04007c;
		public static int LAYOUT_f1 = 0x7f0401f4;
		public static int LAYOUT_f2 = 0x7f040336;
		public static int LAYOUT_f3 = 0x7f0404fb;
		public static int LAYOUT_f4 = 0x7f04063a;
		public static int LAYOUT_g = 0x7f040009;
		public static int LAYOUT_g0 = 0x7f040093;
		public static int LAYOUT_g1 = 0x7f0401f7;
		public static int LAYOUT_g2 = 0x7f04033a;
		public static int LAYOUT_g3 = 0x7f0404fc;
		public static int LAYOUT_g4 = 0x7f04063b;
		public static int LAYOUT_h = 0x7f04000a;
		public static int LAYOUT_h0 = 0x7f0400b2;
		public static int LAYOUT_h1 = 0x7f0401f8;
		public static int LAYOUT_h2 = 0x7f040349;
		public static int LAYOUT_h3 = 0x7f040501;
		public static int LAYOUT_h4 = 0x7f040646;
		public static int LAYOUT_i = 0x7f04000b;
		public static int LAYOUT_i0 = 0x7f0400b3;
		public static int LAYOUT_i1 = 0x7f0401fa;
		public static int LAYOUT_i2 = 0x7f040362;
		public static int LAYOUT_i3 = 0x7f040502;
		public static int LAYOUT_i4 = 0x7f040647;
		public static int LAYOUT_j = 0x7f04000c;
		public static int LAYOUT_j0 = 0x7f0400b4;
		public static int LAYOUT_j1 = 0x7f0401fd;
		public static int LAYOUT_j2 = 0x7f040363;
		public static int LAYOUT_j3 = 0x7f040503;
		public static int LAYOUT_j4 = 0x7f040648;
		public static int LAYOUT_k = 0x7f04000d;
		public static int LAYOUT_k0 = 0x7f0400b5;
		public static int LAYOUT_k1 = 0x7f0401ff;
		public static int LAYOUT_k2 = 0x7f040368;
		public static int LAYOUT_k3 = 0x7f040504;
		public static int LAYOUT_k4 = 0x7f040652;
		public static int LAYOUT_l = 0x7f04000e;
		public static int LAYOUT_l0 = 0x7f0400b6;
		public static int LAYOUT_l1 = 0x7f040209;
		public static int LAYOUT_l2 = 0x7f04036b;
		public static int LAYOUT_l3 = 0x7f040506;
		public static int LAYOUT_l4 = 0x7f040653;
		public static int LAYOUT_m = 0x7f04000f;
		public static int LAYOUT_m0 = 0x7f0400b7;
		public static int LAYOUT_m1 = 0x7f04020a;
		public static int LAYOUT_m2 = 0x7f04036f;
		public static int LAYOUT_m3 = 0x7f040507;
		public static int LAYOUT_m4 = 0x7f040654;
		public static int LAYOUT_n = 0x7f040010;
		public static int LAYOUT_n0 = 0x7f0400b8;
		public static int LAYOUT_n1 = 0x7f04020b;
		public static int LAYOUT_n2 = 0x7f040370;
		public static int LAYOUT_n3 = 0x7f040508;
		public static int LAYOUT_n4 = 0x7f04065a;
		public static int LAYOUT_o = 0x7f040011;
		public static int LAYOUT_o0 = 0x7f0400ba;
		public static int LAYOUT_o1 = 0x7f04020c;
		public static int LAYOUT_o2 = 0x7f040372;
		public static int LAYOUT_o3 = 0x7f040533;
		public static int LAYOUT_o4 = 0x7f04065b;
		public static int LAYOUT_p = 0x7f040012;
		public static int LAYOUT_p0 = 0x7f0400bd;
		public static int LAYOUT_p1 = 0x7f04020d;
		public static int LAYOUT_p2 = 0x7f0403a6;
		public static int LAYOUT_p3 = 0x7f04053c;
		public static int LAYOUT_p4 = 0x7f04065d;
		public static int LAYOUT_q = 0x7f040013;
		public static int LAYOUT_q0 = 0x7f0400be;
		public static int LAYOUT_q1 = 0x7f04020e;
		public static int LAYOUT_q2 = 0x7f0403b2;
		public static int LAYOUT_q3 = 0x7f04053d;
		public static int LAYOUT_q4 = 0x7f040661;
		public static int LAYOUT_r = 0x7f040014;
		public static int LAYOUT_r0 = 0x7f0400bf;
		public static int LAYOUT_r1 = 0x7f04020f;
		public static int LAYOUT_r2 = 0x7f0403b3;
		public static int LAYOUT_r3 = 0x7f040544;
		public static int LAYOUT_r4 = 0x7f040662;
		public static int LAYOUT_s = 0x7f040015;
		public static int LAYOUT_s0 = 0x7f0400c0;
		public static int LAYOUT_s1 = 0x7f040210;
		public static int LAYOUT_s2 = 0x7f0403cd;
		public static int LAYOUT_s3 = 0x7f04054a;
		public static int LAYOUT_s4 = 0x7f040663;
		public static int LAYOUT_t = 0x7f040016;
		public static int LAYOUT_t0 = 0x7f0400c1;
		public static int LAYOUT_t1 = 0x7f040211;
		public static int LAYOUT_t2 = 0x7f0403d0;
		public static int LAYOUT_t3 = 0x7f04054c;
		public static int LAYOUT_t4 = 0x7f040664;
		public static int LAYOUT_u = 0x7f040017;
		public static int LAYOUT_u0 = 0x7f0400c2;
		public static int LAYOUT_u1 = 0x7f040212;
		public static int LAYOUT_u2 = 0x7f0403d1;
		public static int LAYOUT_u3 = 0x7f04054d;
		public static int LAYOUT_u4 = 0x7f040665;
		public static int LAYOUT_v = 0x7f040018;
		/**
		 * LAYOUT_v0 to LAYOUT_x0, 0x7f040109 to 0x7f04010b, make up the last three elements of
		 * Menu.MENU_K3, after its 0x1010108 entry.
		 */
		public static int LAYOUT_v0 = 0x7f040109;
		public static int LAYOUT_v1 = 0x7f040216;
		public static int LAYOUT_v2 = 0x7f0403d2;
		public static int LAYOUT_v3 = 0x7f04055e;
		public static int LAYOUT_v4 = 0x7f040666;
		public static int LAYOUT_w = 0x7f040019;
		public static int LAYOUT_w0 = 0x7f04010a;
		public static int LAYOUT_w1 = 0x7f040217;
		public static int LAYOUT_w2 = 0x7f0403d3;
		public static int LAYOUT_w3 = 0x7f040562;
		public static int LAYOUT_w4 = 0x7f040668;
		public static int LAYOUT_x = 0x7f04001a;
		public static int LAYOUT_x0 = 0x7f04010b;
		public static int LAYOUT_x1 = 0x7f04021b;
		public static int LAYOUT_x2 = 0x7f0403d4;
		public static int LAYOUT_x3 = 0x7f040564;
		public static int LAYOUT_x4 = 0x7f040669;
		public static int LAYOUT_y = 0x7f04001b;
		public static int LAYOUT_y0 = 0x7f04010c;
		public static int LAYOUT_y1 = 0x7f04021c;
		public static int LAYOUT_y2 = 0x7f0403d5;
		public static int LAYOUT_y3 = 0x7f040569;
		public static int LAYOUT_y4 = 0x7f04066b;
		public static int LAYOUT_z = 0x7f04001c;
		public static int LAYOUT_z0 = 0x7f040117;
		public static int LAYOUT_z1 = 0x7f04021e;
		public static int LAYOUT_z2 = 0x7f0403d6;
		public static int LAYOUT_z3 = 0x7f04056a;
		public static int LAYOUT_z4 = 0x7f04066e;

	}

	/**
	 * Four consecutive values, 0x7f050000 to 0x7f050003, with second byte 0x05. Each field is an
	 * int identifier, not a boolean value.
	 */
	public static final class Bool {

		private Bool() {

		}

		public static int BOOL_a = 0x7f050000;
		public static int BOOL_b = 0x7f050001;
		public static int BOOL_c = 0x7f050002;
		public static int BOOL_d = 0x7f050003;

	}

	/**
	 * Second byte 0x06. COLOR2_a to COLOR2_z take low parts 0x00 to 0x19, and COLOR2_A follows at
	 * 0x1a. The uppercase run then jumps, because COLOR2_B is 0x2e. The sequence stops at
	 * COLOR2_W0 0x7f06040f, so the names COLOR2_X0, COLOR2_Y0 and COLOR2_Z0 do not exist.
	 */
	public static final class Color2 {

		private Color2() {

		}

		/**
		 * The source lists COLOR2_A and COLOR2_A0 next to each other, but their values are far
		 * apart, 0x7f06001a and 0x7f060390. Alphabetical order here says nothing about value
		 * order.
		 */
		public static int COLOR2_A = 0x7f06001a;
		public static int COLOR2_A0 = 0x7f060390;
		public static int COLOR2_B = 0x7f06002e;
		public static int COLOR2_B0 = 0x7f060392;
		public static int COLOR2_C = 0x7f06002f;
		public static int COLOR2_C0 = 0x7f060393;
		public static int COLOR2_D = 0x7f060030;
		public static int COLOR2_D0 = 0x7f060394;
		public static int COLOR2_E = 0x7f060031;
		public static int COLOR2_E0 = 0x7f060395;
		public static int COLOR2_F = 0x7f060032;
		public static int COLOR2_F0 = 0x7f060396;
		public static int COLOR2_G = 0x7f060033;
		public static int COLOR2_G0 = 0x7f060397;
		public static int COLOR2_H = 0x7f060036;
		public static int COLOR2_H0 = 0x7f060398;
		public static int COLOR2_I = 0x7f060037;
		public static int COLOR2_I0 = 0x7f060399;
		public static int COLOR2_J = 0x7f060038;
		public static int COLOR2_J0 = 0x7f0603ad;
		public static int COLOR2_K = 0x7f060039;
		public static int COLOR2_K0 = 0x7f0603ae;
		public static int COLOR2_L = 0x7f06003a;
		public static int COLOR2_L0 = 0x7f0603ca;
		public static int COLOR2_M = 0x7f06003b;
		public static int COLOR2_M0 = 0x7f0603cb;
		public static int COLOR2_N = 0x7f060040;
		public static int COLOR2_N0 = 0x7f0603cc;
		public static int COLOR2_O = 0x7f060041;
		public static int COLOR2_O0 = 0x7f0603cd;
		public static int COLOR2_P = 0x7f060042;
		public static int COLOR2_P0 = 0x7f060408;
		public static int COLOR2_Q = 0x7f060043;
		public static int COLOR2_Q0 = 0x7f060409;
		public static int COLOR2_R = 0x7f06005d;
		public static int COLOR2_R0 = 0x7f06040a;
		public static int COLOR2_S = 0x7f06005e;
		public static int COLOR2_S0 = 0x7f06040b;
		public static int COLOR2_T = 0x7f06005f;
		public static int COLOR2_T0 = 0x7f06040c;
		public static int COLOR2_U = 0x7f060060;
		public static int COLOR2_U0 = 0x7f06040d;
		public static int COLOR2_V = 0x7f060061;
		public static int COLOR2_V0 = 0x7f06040e;
		public static int COLOR2_W = 0x7f060062;
		public static int COLOR2_W0 = 0x7f06040f;
		public static int COLOR2_X = 0x7f060063;
		public static int COLOR2_Y = 0x7f060064;
		public static int COLOR2_Z = 0x7f060065;
		/**
		 * Starts the class at 0x7f060000. Together with COLOR2_A, the lowercase names form 27
		 * consecutive values with no gap.
		 */
		public static int COLOR2_a = 0x7f060000;
		/**
		 * COLOR2_Z is 0x7f060065 and this follows at 0x7f060066.
		 */
		public static int COLOR2_a0 = 0x7f060066;
		public static int COLOR2_b = 0x7f060001;
		public static int COLOR2_b0 = 0x7f060067;
		public static int COLOR2_c = 0x7f060002;
		public static int COLOR2_c0 = 0x7f060093;
		public static int COLOR2_d = 0x7f060003;
		public static int COLOR2_d0 = 0x7f060094;
		public static int COLOR2_e = 0x7f060004;
		public static int COLOR2_e0 = 0x7f060095;
		public static int COLOR2_f = 0x7f060005;
		public static int COLOR2_f0 = 0x7f060096;
		public static int COLOR2_g = 0x7f060006;
		public static int COLOR2_g0 = 0x7f060097;
		public static int COLOR2_h = 0x7f060007;
		public static int COLOR2_h0 = 0x7f060098;
		public static int COLOR2_i = 0x7f060008;
		public static int COLOR2_i0 = 0x7f0600a2;
		public static int COLOR2_j = 0x7f060009;
		public static int COLOR2_j0 = 0x7f0600a3;
		public static int COLOR2_k = 0x7f06000a;
		public static int COLOR2_k0 = 0x7f0600a5;
		public static int COLOR2_l = 0x7f06000b;
		public static int COLOR2_l0 = 0x7f0600a6;
		public static int COLOR2_m = 0x7f06000c;
		public static int COLOR2_m0 = 0x7f0602a1;
		public static int COLOR2_n = 0x7f06000d;
		public static int COLOR2_n0 = 0x7f0602a2;
		public static int COLOR2_o = 0x7f06000e;
		public static int COLOR2_o0 = 0x7f0602a3;
		public static int COLOR2_p = 0x7f06000f;
		public static int COLOR2_p0 = 0x7f0602a5;
		public static int COLOR2_q = 0x7f060010;
		public static int COLOR2_q0 = 0x7f0602a6;
		public static int COLOR2_r = 0x7f060011;
		public static int COLOR2_r0 = 0x7f0602f1;
		public static int COLOR2_s = 0x7f060012;
		public static int COLOR2_s0 = 0x7f0602f2;
		public static int COLOR2_t = 0x7f060013;
		public static int COLOR2_t0 = 0x7f0602f3;
		public static int COLOR2_u = 0x7f060014;
		public static int COLOR2_u0 = 0x7f0602f4;
		public static int COLOR2_v = 0x7f060015;
		public static int COLOR2_v0 = 0x7f0602f5;
		public static int COLOR2_w = 0x7f060016;
		public static int COLOR2_w0 = 0x7f0602f6;
		public static int COLOR2_x = 0x7f060017;
		public static int COLOR2_x0 = 0x7f0602f7;
		public static int COLOR2_y = 0x7f060018;
		/**
		 * COLOR2_y0 0x7f06038e, COLOR2_z0 0x7f06038f and COLOR2_A0 0x7f060390 are consecutive,
		 * another contiguous lowercase-to-uppercase hand-off.
		 */
		public static int COLOR2_y0 = 0x7f06038e;
		public static int COLOR2_z = 0x7f060019;
		public static int COLOR2_z0 = 0x7f06038f;

	}

	/**
	 * Second byte 0x07. DIMEN_a through DIMEN_C0 form 81 consecutive values from 0x7f070000 to
	 * 0x7f070050. For example, DIMEN_C0 is the 81st name in the sequence (26 lowercase, 26
	 * uppercase, 26 suffix-0 lowercase, then A0, B0, C0), so its low part is 80, which is 0x50.
	 */
	public static final class Dimen {

		private Dimen() {

		}

		public static int DIMEN_A = 0x7f07001a;
		public static int DIMEN_A0 = 0x7f07004e;
		public static int DIMEN_B = 0x7f07001b;
		public static int DIMEN_B0 = 0x7f07004f;
		public static int DIMEN_C = 0x7f07001c;
		public static int DIMEN_C0 = 0x7f070050;
		public static int DIMEN_D = 0x7f07001d;
		/**
		 * The first break in the Dimen run. DIMEN_C0 is 0x7f070050 and this jumps to 0x7f07009e.
		 */
		public static int DIMEN_D0 = 0x7f07009e;
		public static int DIMEN_E = 0x7f07001e;
		public static int DIMEN_E0 = 0x7f07009f;
		public static int DIMEN_F = 0x7f07001f;
		public static int DIMEN_F0 = 0x7f0700a0;
		public static int DIMEN_G = 0x7f070020;
		public static int DIMEN_G0 = 0x7f0700a1;
		public static int DIMEN_H = 0x7f070021;
		public static int DIMEN_H0 = 0x7f0700a2;
		public static int DIMEN_I = 0x7f070022;
		public static int DIMEN_I0 = 0x7f0700a3;
		public static int DIMEN_J = 0x7f070023;
		public static int DIMEN_J0 = 0x7f0700a4;
		public static int DIMEN_K = 0x7f070024;
		public static int DIMEN_K0 = 0x7f0700de;
		public static int DIMEN_L = 0x7f070025;
		public static int DIMEN_L0 = 0x7f0700df;
		public static int DIMEN_M = 0x7f070026;
		public static int DIMEN_M0 = 0x7f070117;
		public static int DIMEN_N = 0x7f070027;
		public static int DIMEN_N0 = 0x7f070118;
		public static int DIMEN_O = 0x7f070028;
		public static int DIMEN_O0 = 0x7f070119;
		public static int DIMEN_P = 0x7f070029;
		public static int DIMEN_P0 = 0x7f07011a;
		public static int DIMEN_Q = 0x7f07002a;
		public static int DIMEN_Q0 = 0x7f07011b;
		public static int DIMEN_R = 0x7f07002b;
		public static int DIMEN_R0 = 0x7f07011c;
		public static int DIMEN_S = 0x7f07002c;
		public static int DIMEN_S0 = 0x7f07011d;
		public static int DIMEN_T = 0x7f07002d;
		/**
		 * Another jump, from DIMEN_S0 0x7f07011d to 0x7f0704c3. From here, DIMEN_T0 through
		 * DIMEN_h1 are consecutive up to 0x7f0704d1.
		 */
		public static int DIMEN_T0 = 0x7f0704c3;
		public static int DIMEN_U = 0x7f07002e;
		public static int DIMEN_U0 = 0x7f0704c4;
		public static int DIMEN_V = 0x7f07002f;
		public static int DIMEN_V0 = 0x7f0704c5;
		public static int DIMEN_W = 0x7f070030;
		public static int DIMEN_W0 = 0x7f0704c6;
		public static int DIMEN_X = 0x7f070031;
		public static int DIMEN_X0 = 0x7f0704c7;
		public static int DIMEN_Y = 0x7f070032;
		public static int DIMEN_Y0 = 0x7f0704c8;
		public static int DIMEN_Z = 0x7f070033;
		public static int DIMEN_Z0 = 0x7f0704c9;
		public static int DIMEN_a = 0x7f070000;
		public static int DIMEN_a0 = 0x7f070034;
		public static int DIMEN_a1 = 0x7f0704ca;
		public static int DIMEN_b = 0x7f070001;
		public static int DIMEN_b0 = 0x7f070035;
		public static int DIMEN_b1 = 0x7f0704cb;
		public static int DIMEN_c = 0x7f070002;
		public static int DIMEN_c0 = 0x7f070036;
		public static int DIMEN_c1 = 0x7f0704cc;
		public static int DIMEN_d = 0x7f070003;
		public static int DIMEN_d0 = 0x7f070037;
		public static int DIMEN_d1 = 0x7f0704cd;
		public static int DIMEN_e = 0x7f070004;
		public static int DIMEN_e0 = 0x7f070038;
		public static int DIMEN_e1 = 0x7f0704ce;
		public static int DIMEN_f = 0x7f070005;
		public static int DIMEN_f0 = 0x7f070039;
		public static int DIMEN_f1 = 0x7f0704cf;
		public static int DIMEN_g = 0x7f070006;
		public static int DIMEN_g0 = 0x7f07003a;
		public static int DIMEN_g1 = 0x7f0704d0;
		public static int DIMEN_h = 0x7f070007;
		public static int DIMEN_h0 = 0x7f07003b;
		public static int DIMEN_h1 = 0x7f0704d1;
		public static int DIMEN_i = 0x7f070008;
		public static int DIMEN_i0 = 0x7f07003c;
		/**
		 * Jumps from DIMEN_h1 0x7f0704d1 to 0x7f070518. DIMEN_i1 to DIMEN_p1 then run to
		 * 0x7f07051f, the largest Dimen value, and the sequence has no names after DIMEN_p1.
		 */
		public static int DIMEN_i1 = 0x7f070518;
		public static int DIMEN_j = 0x7f070009;
		public static int DIMEN_j0 = 0x7f07003d;
		public static int DIMEN_j1 = 0x7f070519;
		public static int DIMEN_k = 0x7f07000a;
		public static int DIMEN_k0 = 0x7f07003e;
		public static int DIMEN_k1 = 0x7f07051a;
		public static int DIMEN_l = 0x7f07000b;
		public static int DIMEN_l0 = 0x7f07003f;
		public static int DIMEN_l1 = 0x7f07051b;
		public static int DIMEN_m = 0x7f07000c;
		public static int DIMEN_m0 = 0x7f070040;
		public static int DIMEN_m1 = 0x7f07051c;
		public static int DIMEN_n = 0x7f07000d;
		public static int DIMEN_n0 = 0x7f070041;
		public static int DIMEN_n1 = 0x7f07051d;
		public static int DIMEN_o = 0x7f07000e;
		public static int DIMEN_o0 = 0x7f070042;
		public static int DIMEN_o1 = 0x7f07051e;
		public static int DIMEN_p = 0x7f07000f;
		public static int DIMEN_p0 = 0x7f070043;
		public static int DIMEN_p1 = 0x7f07051f;
		public static int DIMEN_q = 0x7f070010;
		public static int DIMEN_q0 = 0x7f070044;
		public static int DIMEN_r = 0x7f070011;
		public static int DIMEN_r0 = 0x7f070045;
		public static int DIMEN_s = 0x7f070012;
		public static int DIMEN_s0 = 0x7f070046;
		public static int DIMEN_t = 0x7f070013;
		public static int DIMEN_t0 = 0x7f070047;
		public static int DIMEN_u = 0x7f070014;
		public static int DIMEN_u0 = 0x7f070048;
		public static int DIMEN_v = 0x7f070015;
		public static int DIMEN_v0 = 0x7f070049;
		public static int DIMEN_w = 0x7f070016;
		public static int DIMEN_w0 = 0x7f07004a;
		public static int DIMEN_x = 0x7f070017;
		public static int DIMEN_x0 = 0x7f07004b;
		public static int DIMEN_y = 0x7f070018;
		public static int DIMEN_y0 = 0x7f07004c;
		public static int DIMEN_z = 0x7f070019;
		public static int DIMEN_z0 = 0x7f07004d;

	}

	/**
	 * Second byte 0x08. Values start at low part 0x35 rather than 0, and the sequence ends at
	 * ID_X2, so the names ID_Y2 and ID_Z2 do not exist.
	 */
	public static final class Id {

		private Id() {

		}

		public static int ID_A = 0x7f08004f;
		public static int ID_A0 = 0x7f080083;
		public static int ID_A1 = 0x7f0802ab;
		public static int ID_A2 = 0x7f0802df;
		public static int ID_B = 0x7f080050;
		/**
		 * ID_A0 0x7f080083 closes the first unbroken run, 79 values that begin at ID_a 0x7f080035.
		 * This field restarts higher, at 0x7f0800ba.
		 */
		public static int ID_B0 = 0x7f0800ba;
		public static int ID_B1 = 0x7f0802ac;
		public static int ID_B2 = 0x7f0802e0;
		public static int ID_C = 0x7f080051;
		public static int ID_C0 = 0x7f0800bb;
		public static int ID_C1 = 0x7f0802ad;
		public static int ID_C2 = 0x7f0802e1;
		public static int ID_D = 0x7f080052;
		public static int ID_D0 = 0x7f0800bc;
		public static int ID_D1 = 0x7f0802ae;
		public static int ID_D2 = 0x7f0802e2;
		public static int ID_E = 0x7f080053;
		public static int ID_E0 = 0x7f0800bd;
		public static int ID_E1 = 0x7f0802af;
		public static int ID_E2 = 0x7f0802e3;
		public static int ID_F = 0x7f080054;
		public static int ID_F0 = 0x7f0800be;
		public static int ID_F1 = 0x7f0802b0;
		public static int ID_F2 = 0x7f0802e4;
		public static int ID_G = 0x7f080055;
		public static int ID_G0 = 0x7f0800bf;
		public static int ID_G1 = 0x7f0802b1;
		public static int ID_G2 = 0x7f0802e5;
		public static int ID_H = 0x7f080056;
		public static int ID_H0 = 0x7f0800c0;
		public static int ID_H1 = 0x7f0802b2;
		public static int ID_H2 = 0x7f0802e6;
		public static int ID_I = 0x7f080057;
		public static int ID_I0 = 0x7f0800c1;
		public static int ID_I1 = 0x7f0802b3;
		/**
		 * Breaks the long run. ID_H2 is 0x7f0802e6 and this is 0x7f08032c.
		 */
		public static int ID_I2 = 0x7f08032c;
		public static int ID_J = 0x7f080058;
		public static int ID_J0 = 0x7f0800fa;
		public static int ID_J1 = 0x7f0802b4;
		public static int ID_J2 = 0x7f08032d;
		public static int ID_K = 0x7f080059;
		public static int ID_K0 = 0x7f0800fb;
		public static int ID_K1 = 0x7f0802b5;
		public static int ID_K2 = 0x7f08032e;
		public static int ID_L = 0x7f08005a;
		public static int ID_L0 = 0x7f0800fc;
		public static int ID_L1 = 0x7f0802b6;
		public static int ID_L2 = 0x7f08032f;
		public static int ID_M = 0x7f08005b;
		public static int ID_M0 = 0x7f0800fd;
		public static int ID_M1 = 0x7f0802b7;
		public static int ID_M2 = 0x7f080330;
		public static int ID_N = 0x7f08005c;
		public static int ID_N0 = 0x7f0800fe;
		public static int ID_N1 = 0x7f0802b8;
		public static int ID_N2 = 0x7f080331;
		public static int ID_O = 0x7f08005d;
		public static int ID_O0 = 0x7f0800ff;
		public static int ID_O1 = 0x7f0802b9;
		public static int ID_O2 = 0x7f080332;
		public static int ID_P = 0x7f08005e;
		public static int ID_P0 = 0x7f080100;
		public static int ID_P1 = 0x7f0802ba;
		public static int ID_P2 = 0x7f080333;
		public static int ID_Q = 0x7f08005f;
		public static int ID_Q0 = 0x7f080101;
		public static int ID_Q1 = 0x7f0802bb;
		public static int ID_Q2 = 0x7f080334;
		public static int ID_R = 0x7f080060;
		public static int ID_R0 = 0x7f080102;
		public static int ID_R1 = 0x7f0802bc;
		public static int ID_R2 = 0x7f080335;
		public static int ID_S = 0x7f080061;
		public static int ID_S0 = 0x7f080103;
		public static int ID_S1 = 0x7f0802bd;
		public static int ID_S2 = 0x7f080336;
		public static int ID_T = 0x7f080062;
		public static int ID_T0 = 0x7f080104;
		public static int ID_T1 = 0x7f0802be;
		public static int ID_T2 = 0x7f080337;
		public static int ID_U = 0x7f080063;
		public static int ID_U0 = 0x7f080105;
		public static int ID_U1 = 0x7f0802bf;
		public static int ID_U2 = 0x7f080338;
		public static int ID_V = 0x7f080064;
		public static int ID_V0 = 0x7f080106;
		public static int ID_V1 = 0x7f0802c0;
		/**
		 * Jumps from ID_U2 0x7f080338 to 0x7f0803b2. ID_X2, two values later at 0x7f0803b4, is the
		 * largest Id value.
		 */
		public static int ID_V2 = 0x7f0803b2;
		public static int ID_W = 0x7f080065;
		public static int ID_W0 = 0x7f080107;
		public static int ID_W1 = 0x7f0802c1;
		public static int ID_W2 = 0x7f0803b3;
		public static int ID_X = 0x7f080066;
		public static int ID_X0 = 0x7f080108;
		public static int ID_X1 = 0x7f0802c2;
		public static int ID_X2 = 0x7f0803b4;
		public static int ID_Y = 0x7f080067;
		public static int ID_Y0 = 0x7f080109;
		public static int ID_Y1 = 0x7f0802c3;
		public static int ID_Z = 0x7f080068;
		public static int ID_Z0 = 0x7f08010a;
		public static int ID_Z1 = 0x7f0802c4;
		/**
		 * The smallest Id value, 0x7f080035. Low parts 0x00 to 0x34 belong to no field in this
		 * class.
		 */
		public static int ID_a = 0x7f080035;
		public static int ID_a0 = 0x7f080069;
		public static int ID_a1 = 0x7f08010b;
		public static int ID_a2 = 0x7f0802c5;
		public static int ID_b = 0x7f080036;
		public static int ID_b0 = 0x7f08006a;
		public static int ID_b1 = 0x7f08010c;
		public static int ID_b2 = 0x7f0802c6;
		public static int ID_c = 0x7f080037;
		public static int ID_c0 = 0x7f08006b;
		public static int ID_c1 = 0x7f08016f;
		public static int ID_c2 = 0x7f0802c7;
		public static int ID_d = 0x7f080038;
		public static int ID_d0 = 0x7f08006c;
		public static int ID_d1 = 0x7f080170;
		public static int ID_d2 = 0x7f0802c8;
		public static int ID_e = 0x7f080039;
		public static int ID_e0 = 0x7f08006d;
		public static int ID_e1 = 0x7f080177;
		public static int ID_e2 = 0x7f0802c9;
		public static int ID_f = 0x7f08003a;
		public static int ID_f0 = 0x7f08006e;
		public static int ID_f1 = 0x7f080178;
		public static int ID_f2 = 0x7f0802ca;
		public static int ID_g = 0x7f08003b;
		public static int ID_g0 = 0x7f08006f;
		public static int ID_g1 = 0x7f080179;
		public static int ID_g2 = 0x7f0802cb;
		public static int ID_h = 0x7f08003c;
		public static int ID_h0 = 0x7f080070;
		public static int ID_h1 = 0x7f08017a;
		public static int ID_h2 = 0x7f0802cc;
		public static int ID_i = 0x7f08003d;
		public static int ID_i0 = 0x7f080071;
		public static int ID_i1 = 0x7f08017b;
		public static int ID_i2 = 0x7f0802cd;
		public static int ID_j = 0x7f08003e;
		public static int ID_j0 = 0x7f080072;
		public static int ID_j1 = 0x7f08017c;
		public static int ID_j2 = 0x7f0802ce;
		public static int ID_k = 0x7f08003f;
		public static int ID_k0 = 0x7f080073;
		/**
		 * Starts the longest unbroken run in Id: ID_k1 0x7f08029b through ID_H2 0x7f0802e6 are 76
		 * consecutive values. The run spans the lowercase suffix-1 names, all uppercase suffix-1
		 * names, all lowercase suffix-2 names and A2 to H2.
		 */
		public static int ID_k1 = 0x7f08029b;
		public static int ID_k2 = 0x7f0802cf;
		public static int ID_l = 0x7f080040;
		public static int ID_l0 = 0x7f080074;
		public static int ID_l1 = 0x7f08029c;
		public static int ID_l2 = 0x7f0802d0;
		public static int ID_m = 0x7f080041;
		public static int ID_m0 = 0x7f080075;
		public static int ID_m1 = 0x7f08029d;
		public static int ID_m2 = 0x7f0802d1;
		public static int ID_n = 0x7f080042;
		public static int ID_n0 = 0x7f080076;
		public static int ID_n1 = 0x7f08029e;
		public static int ID_n2 = 0x7f0802d2;
		public static int ID_o = 0x7f080043;
		public static int ID_o0 = 0x7f080077;
		public static int ID_o1 = 0x7f08029f;
		public static int ID_o2 = 0x7f0802d3;
		public static int ID_p = 0x7f080044;
		public static int ID_p0 = 0x7f080078;
		public static int ID_p1 = 0x7f0802a0;
		public static int ID_p2 = 0x7f0802d4;
		public static int ID_q = 0x7f080045;
		public static int ID_q0 = 0x7f080079;
		public static int ID_q1 = 0x7f0802a1;
		public static int ID_q2 = 0x7f0802d5;
		public static int ID_r = 0x7f080046;
		public static int ID_r0 = 0x7f08007a;
		public static int ID_r1 = 0x7f0802a2;
		public static int ID_r2 = 0x7f0802d6;
		public static int ID_s = 0x7f080047;
		public static int ID_s0 = 0x7f08007b;
		public static int ID_s1 = 0x7f0802a3;
		public static int ID_s2 = 0x7f0802d7;
		public static int ID_t = 0x7f080048;
		public static int ID_t0 = 0x7f08007c;
		public static int ID_t1 = 0x7f0802a4;
		public static int ID_t2 = 0x7f0802d8;
		public static int ID_u = 0x7f080049;
		public static int ID_u0 = 0x7f08007d;
		public static int ID_u1 = 0x7f0802a5;
		public static int ID_u2 = 0x7f0802d9;
		public static int ID_v = 0x7f08004a;
		public static int ID_v0 = 0x7f08007e;
		public static int ID_v1 = 0x7f0802a6;
		public static int ID_v2 = 0x7f0802da;
		public static int ID_w = 0x7f08004b;
		public static int ID_w0 = 0x7f08007f;
		public static int ID_w1 = 0x7f0802a7;
		public static int ID_w2 = 0x7f0802db;
		public static int ID_x = 0x7f08004c;
		public static int ID_x0 = 0x7f080080;
		public static int ID_x1 = 0x7f0802a8;
		public static int ID_x2 = 0x7f0802dc;
		public static int ID_y = 0x7f08004d;
		public static int ID_y0 = 0x7f080081;
		public static int ID_y1 = 0x7f0802a9;
		public static int ID_y2 = 0x7f0802dd;
		public static int ID_z = 0x7f08004e;
		public static int ID_z0 = 0x7f080082;
		public static int ID_z1 = 0x7f0802aa;
		public static int ID_z2 = 0x7f0802de;

	}

	/**
	 * Inside ResourceIds, including every holder, the simple name Integer now means this class and
	 * not java.lang.Integer. Code placed anywhere in ResourceIds that needs the boxed type or its
	 * static methods must therefore write java.lang.Integer. Outside callers reach this holder as
	 * ResourceIds.Integer. Its values use second byte 0x0b.
	 */
	public static final class Integer {

		private Integer() {

		}

		public static int INTEGER_A = 0x7f0b002f;
		public static int INTEGER_A0 = 0x7f0b01a6;
		public static int INTEGER_A1 = 0x7f0b04ba;
		/**
		 * The largest Integer value, 0x7f0b05ea, and the last name of the sequence. The uppercase
		 * letters B to Z stop at suffix 1.
		 */
		public static int INTEGER_A2 = 0x7f0b05ea;
		public static int INTEGER_B = 0x7f0b0030;
		public static int INTEGER_B0 = 0x7f0b01e6;
		public static int INTEGER_B1 = 0x7f0b04bb;
		public static int INTEGER_C = 0x7f0b0031;
		public static int INTEGER_C0 = 0x7f0b01e8;
		public static int INTEGER_C1 = 0x7f0b04bc;
		public static int INTEGER_D = 0x7f0b0032;
		public static int INTEGER_D0 = 0x7f0b0207;
		public static int INTEGER_D1 = 0x7f0b04c5;
		public static int INTEGER_E = 0x7f0b0033;
		public static int INTEGER_E0 = 0x7f0b0209;
		public static int INTEGER_E1 = 0x7f0b04d9;
		public static int INTEGER_F = 0x7f0b0034;
		public static int INTEGER_F0 = 0x7f0b0214;
		public static int INTEGER_F1 = 0x7f0b04ef;
		public static int INTEGER_G = 0x7f0b0035;
		public static int INTEGER_G0 = 0x7f0b0239;
		public static int INTEGER_G1 = 0x7f0b04f0;
		public static int INTEGER_H = 0x7f0b0038;
		public static int INTEGER_H0 = 0x7f0b023c;
		public static int INTEGER_H1 = 0x7f0b04f4;
		public static int INTEGER_I = 0x7f0b003d;
		public static int INTEGER_I0 = 0x7f0b0276;
		public static int INTEGER_I1 = 0x7f0b0536;
		public static int INTEGER_J = 0x7f0b003e;
		public static int INTEGER_J0 = 0x7f0b0278;
		public static int INTEGER_J1 = 0x7f0b0537;
		public static int INTEGER_K = 0x7f0b003f;
		public static int INTEGER_K0 = 0x7f0b0279;
		public static int INTEGER_K1 = 0x7f0b0538;
		public static int INTEGER_L = 0x7f0b0040;
		public static int INTEGER_L0 = 0x7f0b027e;
		public static int INTEGER_L1 = 0x7f0b0539;
		public static int INTEGER_M = 0x7f0b0041;
		public static int INTEGER_M0 = 0x7f0b0288;
		public static int INTEGER_M1 = 0x7f0b053a;
		public static int INTEGER_N = 0x7f0b0042;
		public static int INTEGER_N0 = 0x7f0b02ae;
		public static int INTEGER_N1 = 0x7f0b0543;
		public static int INTEGER_O = 0x7f0b0043;
		public static int INTEGER_O0 = 0x7f0b02d6;
		public static int INTEGER_O1 = 0x7f0b054a;
		public static int INTEGER_P = 0x7f0b0044;
		public static int INTEGER_P0 = 0x7f0b02da;
		public static int INTEGER_P1 = 0x7f0b054b;
		public static int INTEGER_Q = 0x7f0b0045;
		public static int INTEGER_Q0 = 0x7f0b02db;
		public static int INTEGER_Q1 = 0x7f0b0550;
		public static int INTEGER_R = 0x7f0b0046;
		public static int INTEGER_R0 = 0x7f0b02dc;
		public static int INTEGER_R1 = 0x7f0b0552;
		public static int INTEGER_S = 0x7f0b004a;
		public static int INTEGER_S0 = 0x7f0b02df;
		public static int INTEGER_S1 = 0x7f0b0553;
		public static int INTEGER_T = 0x7f0b004b;
		public static int INTEGER_T0 = 0x7f0b02e0;
		public static int INTEGER_T1 = 0x7f0b0554;
		public static int INTEGER_U = 0x7f0b004c;
		public static int INTEGER_U0 = 0x7f0b032e;
		public static int INTEGER_U1 = 0x7f0b0555;
		public static int INTEGER_V = 0x7f0b004d;
		public static int INTEGER_V0 = 0x7f0b032f;
		public static int INTEGER_V1 = 0x7f0b0556;
		public static int INTEGER_W = 0x7f0b004e;
		public static int INTEGER_W0 = 0x7f0b0331;
		public static int INTEGER_W1 = 0x7f0b0557;
		public static int INTEGER_X = 0x7f0b004f;
		public static int INTEGER_X0 = 0x7f0b03a6;
		public static int INTEGER_X1 = 0x7f0b0558;
		public static int INTEGER_Y = 0x7f0b0050;
		public static int INTEGER_Y0 = 0x7f0b03bd;
		public static int INTEGER_Y1 = 0x7f0b0559;
		public static int INTEGER_Z = 0x7f0b0051;
		public static int INTEGER_Z0 = 0x7f0b03be;
		public static int INTEGER_Z1 = 0x7f0b055a;
		/**
		 * The smallest value, 0x7f0b0015. The second byte 0x0b follows Id's 0x08, and no holder
		 * here uses 0x09 or 0x0a.
		 */
		public static int INTEGER_a = 0x7f0b0015;
		/**
		 * INTEGER_Z is 0x7f0b0051 and this is 0x7f0b0053, so 0x7f0b0052 belongs to no field.
		 */
		public static int INTEGER_a0 = 0x7f0b0053;
		public static int INTEGER_a1 = 0x7f0b03c0;
		public static int INTEGER_a2 = 0x7f0b055b;
		public static int INTEGER_b = 0x7f0b0016;
		public static int INTEGER_b0 = 0x7f0b005b;
		public static int INTEGER_b1 = 0x7f0b03c1;
		public static int INTEGER_b2 = 0x7f0b055c;
		public static int INTEGER_c = 0x7f0b0017;
		public static int INTEGER_c0 = 0x7f0b005d;
		public static int INTEGER_c1 = 0x7f0b03c2;
		public static int INTEGER_c2 = 0x7f0b055d;
		public static int INTEGER_d = 0x7f0b0018;
		public static int INTEGER_d0 = 0x7f0b005e;
		public static int INTEGER_d1 = 0x7f0b03c3;
		public static int INTEGER_d2 = 0x7f0b055e;
		public static int INTEGER_e = 0x7f0b0019;
		public static int INTEGER_e0 = 0x7f0b005f;
		public static int INTEGER_e1 = 0x7f0b03c4;
		public static int INTEGER_e2 = 0x7f0b055f;
		public static int INTEGER_f = 0x7f0b001a;
		public static int INTEGER_f0 = 0x7f0b00a2;
		public static int INTEGER_f1 = 0x7f0b03ca;
		public static int INTEGER_f2 = 0x7f0b0560;
		public static int INTEGER_g = 0x7f0b001b;
		public static int INTEGER_g0 = 0x7f0b00a4;
		public static int INTEGER_g1 = 0x7f0b03e5;
		public static int INTEGER_g2 = 0x7f0b0562;
		public static int INTEGER_h = 0x7f0b001c;
		public static int INTEGER_h0 = 0x7f0b00bd;
		public static int INTEGER_h1 = 0x7f0b0433;
		public static int INTEGER_h2 = 0x7f0b0563;
		public static int INTEGER_i = 0x7f0b001d;
		public static int INTEGER_i0 = 0x7f0b00bf;
		public static int INTEGER_i1 = 0x7f0b0453;
		public static int INTEGER_i2 = 0x7f0b0565;
		public static int INTEGER_j = 0x7f0b001e;
		public static int INTEGER_j0 = 0x7f0b00d7;
		public static int INTEGER_j1 = 0x7f0b0454;
		public static int INTEGER_j2 = 0x7f0b0566;
		public static int INTEGER_k = 0x7f0b001f;
		public static int INTEGER_k0 = 0x7f0b00e0;
		public static int INTEGER_k1 = 0x7f0b047a;
		public static int INTEGER_k2 = 0x7f0b0578;
		public static int INTEGER_l = 0x7f0b0020;
		public static int INTEGER_l0 = 0x7f0b0101;
		public static int INTEGER_l1 = 0x7f0b048d;
		public static int INTEGER_l2 = 0x7f0b057a;
		public static int INTEGER_m = 0x7f0b0021;
		public static int INTEGER_m0 = 0x7f0b0102;
		public static int INTEGER_m1 = 0x7f0b049b;
		public static int INTEGER_m2 = 0x7f0b057b;
		public static int INTEGER_n = 0x7f0b0022;
		public static int INTEGER_n0 = 0x7f0b0103;
		public static int INTEGER_n1 = 0x7f0b049e;
		public static int INTEGER_n2 = 0x7f0b057e;
		public static int INTEGER_o = 0x7f0b0023;
		public static int INTEGER_o0 = 0x7f0b011f;
		public static int INTEGER_o1 = 0x7f0b049f;
		public static int INTEGER_o2 = 0x7f0b0585;
		public static int INTEGER_p = 0x7f0b0024;
		public static int INTEGER_p0 = 0x7f0b0120;
		public static int INTEGER_p1 = 0x7f0b04ac;
		public static int INTEGER_p2 = 0x7f0b0586;
		public static int INTEGER_q = 0x7f0b0025;
		public static int INTEGER_q0 = 0x7f0b0146;
		public static int INTEGER_q1 = 0x7f0b04ae;
		public static int INTEGER_q2 = 0x7f0b05bc;
		public static int INTEGER_r = 0x7f0b0026;
		public static int INTEGER_r0 = 0x7f0b0147;
		public static int INTEGER_r1 = 0x7f0b04af;
		public static int INTEGER_r2 = 0x7f0b05bd;
		public static int INTEGER_s = 0x7f0b0027;
		public static int INTEGER_s0 = 0x7f0b0149;
		public static int INTEGER_s1 = 0x7f0b04b0;
		public static int INTEGER_s2 = 0x7f0b05bf;
		public static int INTEGER_t = 0x7f0b0028;
		public static int INTEGER_t0 = 0x7f0b014d;
		public static int INTEGER_t1 = 0x7f0b04b2;
		public static int INTEGER_t2 = 0x7f0b05d7;
		public static int INTEGER_u = 0x7f0b0029;
		public static int INTEGER_u0 = 0x7f0b0150;
		public static int INTEGER_u1 = 0x7f0b04b3;
		public static int INTEGER_u2 = 0x7f0b05d8;
		public static int INTEGER_v = 0x7f0b002a;
		public static int INTEGER_v0 = 0x7f0b0151;
		public static int INTEGER_v1 = 0x7f0b04b4;
		public static int INTEGER_v2 = 0x7f0b05da;
		public static int INTEGER_w = 0x7f0b002b;
		public static int INTEGER_w0 = 0x7f0b016c;
		public static int INTEGER_w1 = 0x7f0b04b5;
		public static int INTEGER_w2 = 0x7f0b05db;
		public static int INTEGER_x = 0x7f0b002c;
		public static int INTEGER_x0 = 0x7f0b019f;
		public static int INTEGER_x1 = 0x7f0b04b6;
		public static int INTEGER_x2 = 0x7f0b05dc;
		public static int INTEGER_y = 0x7f0b002d;
		public static int INTEGER_y0 = 0x7f0b01a0;
		public static int INTEGER_y1 = 0x7f0b04b7;
		public static int INTEGER_y2 = 0x7f0b05df;
		public static int INTEGER_z = 0x7f0b002e;
		public static int INTEGER_z0 = 0x7f0b01a3;
		public static int INTEGER_z1 = 0x7f0b04b8;
		public static int INTEGER_z2 = 0x7f0b05e5;

	}

	/**
	 * Six sparse values with second byte 0x0c and low parts 0, 1, 4, 8, 0x0d and 0x75. They rise
	 * with the letter, and ANIMATION2_f lies far above the rest.
	 */
	public static final class Animation2 {

		private Animation2() {

		}

		public static int ANIMATION2_a = 0x7f0c0000;
		public static int ANIMATION2_b = 0x7f0c0001;
		public static int ANIMATION2_c = 0x7f0c0004;
		public static int ANIMATION2_d = 0x7f0c0008;
		public static int ANIMATION2_e = 0x7f0c000d;
		public static int ANIMATION2_f = 0x7f0c0075;

	}

	/**
	 * Seven consecutive values, 0x7f0d0000 to 0x7f0d0006, with second byte 0x0d.
	 */
	public static final class Interpolator {

		private Interpolator() {

		}

		public static int INTERPOLATOR_a = 0x7f0d0000;
		public static int INTERPOLATOR_b = 0x7f0d0001;
		public static int INTERPOLATOR_c = 0x7f0d0002;
		public static int INTERPOLATOR_d = 0x7f0d0003;
		public static int INTERPOLATOR_e = 0x7f0d0004;
		public static int INTERPOLATOR_f = 0x7f0d0005;
		public static int INTERPOLATOR_g = 0x7f0d0006;

	}

	/**
	 * Inside ResourceIds, the simple name String resolves to this holder and not to
	 * java.lang.String. A text field, parameter or return type added anywhere in ResourceIds must
	 * therefore be written as java.lang.String. Outside callers write ResourceIds.String. Values
	 * use second byte 0x0e.
	 */
	public static final class String {

		private String() {

		}

		/**
		 * STRING_A 0x7f0e001a directly follows STRING_z 0x7f0e0019. STRING_a through STRING_B form
		 * 28 consecutive values starting at 0x7f0e0000.
		 */
		public static int STRING_A = 0x7f0e001a;
		public static int STRING_B = 0x7f0e001b;
		/**
		 * The first gap in the class: 0x7f0e0042 comes after STRING_B 0x7f0e001b.
		 */
		public static int STRING_C = 0x7f0e0042;
		public static int STRING_D = 0x7f0e0068;
		public static int STRING_E = 0x7f0e0069;
		public static int STRING_F = 0x7f0e00cf;
		public static int STRING_G = 0x7f0e00d0;
		public static int STRING_H = 0x7f0e00d1;
		public static int STRING_I = 0x7f0e00d2;
		public static int STRING_J = 0x7f0e00d3;
		public static int STRING_K = 0x7f0e00d4;
		public static int STRING_L = 0x7f0e00d5;
		public static int STRING_M = 0x7f0e00d6;
		/**
		 * STRING_N 0x7f0e010a through STRING_b0 0x7f0e0118 are 15 consecutive values: the 13
		 * uppercase names N to Z, then a0 and b0.
		 */
		public static int STRING_N = 0x7f0e010a;
		public static int STRING_O = 0x7f0e010b;
		public static int STRING_P = 0x7f0e010c;
		public static int STRING_Q = 0x7f0e010d;
		public static int STRING_R = 0x7f0e010e;
		public static int STRING_S = 0x7f0e010f;
		public static int STRING_T = 0x7f0e0110;
		public static int STRING_U = 0x7f0e0111;
		public static int STRING_V = 0x7f0e0112;
		public static int STRING_W = 0x7f0e0113;
		public static int STRING_X = 0x7f0e0114;
		public static int STRING_Y = 0x7f0e0115;
		public static int STRING_Z = 0x7f0e0116;
		public static int STRING_a = 0x7f0e0000;
		public static int STRING_a0 = 0x7f0e0117;
		public static int STRING_b = 0x7f0e0001;
		public static int STRING_b0 = 0x7f0e0118;
		public static int STRING_c = 0x7f0e0002;
		public static int STRING_c0 = 0x7f0e0145;
		public static int STRING_d = 0x7f0e0003;
		public static int STRING_d0 = 0x7f0e0146;
		public static int STRING_e = 0x7f0e0004;
		public static int STRING_e0 = 0x7f0e0147;
		public static int STRING_f = 0x7f0e0005;
		/**
		 * The largest String value, 0x7f0e015f, and the last name. The suffix-0 names stop at f0,
		 * so STRING_g0 and the names after it do not exist.
		 */
		public static int STRING_f0 = 0x7f0e015f;
		public static int STRING_g = 0x7f0e0006;
		public static int STRING_h = 0x7f0e0007;
		public static int STRING_i = 0x7f0e0008;
		public static int STRING_j = 0x7f0e0009;
		public static int STRING_k = 0x7f0e000a;
		public static int STRING_l = 0x7f0e000b;
		public static int STRING_m = 0x7f0e000c;
		public static int STRING_n = 0x7f0e000d;
		public static int STRING_o = 0x7f0e000e;
		public static int STRING_p = 0x7f0e000f;
		public static int STRING_q = 0x7f0e0010;
		public static int STRING_r = 0x7f0e0011;
		public static int STRING_s = 0x7f0e0012;
		public static int STRING_t = 0x7f0e0013;
		public static int STRING_u = 0x7f0e0014;
		public static int STRING_v = 0x7f0e0015;
		public static int STRING_w = 0x7f0e0016;
		public static int STRING_x = 0x7f0e0017;
		public static int STRING_y = 0x7f0e0018;
		public static int STRING_z = 0x7f0e0019;

	}

	/**
	 * A single field with second byte 0x12 and low part 2.
	 */
	public static final class Plurals {

		private Plurals() {

		}

		public static int PLURALS_a = 0x7f120002;

	}

	/**
	 * Second byte 0x13. STYLE_a starts at 0x7f130001, not 0x7f130000, and values rise along the
	 * name sequence to STYLE_r1 0x7f130683, the last name.
	 */
	public static final class Style {

		private Style() {

		}

		public static int STYLE_A = 0x7f13001b;
		public static int STYLE_A0 = 0x7f130343;
		/**
		 * A large jump, from STYLE_A 0x7f13001b to 0x7f1300ed. STYLE_B to STYLE_H then run
		 * consecutively to 0x7f1300f3.
		 */
		public static int STYLE_B = 0x7f1300ed;
		public static int STYLE_B0 = 0x7f130344;
		public static int STYLE_C = 0x7f1300ee;
		public static int STYLE_C0 = 0x7f130345;
		public static int STYLE_D = 0x7f1300ef;
		public static int STYLE_D0 = 0x7f130346;
		public static int STYLE_E = 0x7f1300f0;
		public static int STYLE_E0 = 0x7f130347;
		public static int STYLE_F = 0x7f1300f1;
		public static int STYLE_F0 = 0x7f130348;
		public static int STYLE_G = 0x7f1300f2;
		public static int STYLE_G0 = 0x7f130349;
		public static int STYLE_H = 0x7f1300f3;
		public static int STYLE_H0 = 0x7f13034a;
		/**
		 * The next jump, to 0x7f13020b. STYLE_I to STYLE_N then run consecutively to 0x7f130210.
		 */
		public static int STYLE_I = 0x7f13020b;
		public static int STYLE_I0 = 0x7f13034b;
		public static int STYLE_J = 0x7f13020c;
		public static int STYLE_J0 = 0x7f13034c;
		public static int STYLE_K = 0x7f13020d;
		public static int STYLE_K0 = 0x7f130377;
		public static int STYLE_L = 0x7f13020e;
		public static int STYLE_L0 = 0x7f130378;
		public static int STYLE_M = 0x7f13020f;
		public static int STYLE_M0 = 0x7f130379;
		public static int STYLE_N = 0x7f130210;
		public static int STYLE_N0 = 0x7f13037a;
		public static int STYLE_O = 0x7f1302ab;
		public static int STYLE_O0 = 0x7f13037b;
		public static int STYLE_P = 0x7f1302bf;
		public static int STYLE_P0 = 0x7f13037c;
		public static int STYLE_Q = 0x7f1302c0;
		public static int STYLE_Q0 = 0x7f13037d;
		public static int STYLE_R = 0x7f1302c1;
		public static int STYLE_R0 = 0x7f13037e;
		public static int STYLE_S = 0x7f1302c2;
		public static int STYLE_S0 = 0x7f13037f;
		public static int STYLE_T = 0x7f1302c3;
		public static int STYLE_T0 = 0x7f1303a1;
		public static int STYLE_U = 0x7f1302c4;
		public static int STYLE_U0 = 0x7f130478;
		public static int STYLE_V = 0x7f1302c5;
		public static int STYLE_V0 = 0x7f130479;
		public static int STYLE_W = 0x7f1302fa;
		public static int STYLE_W0 = 0x7f13047a;
		public static int STYLE_X = 0x7f1302fb;
		public static int STYLE_X0 = 0x7f13047b;
		public static int STYLE_Y = 0x7f1302fc;
		public static int STYLE_Y0 = 0x7f13047c;
		public static int STYLE_Z = 0x7f1302fd;
		public static int STYLE_Z0 = 0x7f13047d;
		public static int STYLE_a = 0x7f130001;
		public static int STYLE_a0 = 0x7f1302fe;
		/**
		 * STYLE_Z0 is 0x7f13047d and this jumps to 0x7f1305b1.
		 */
		public static int STYLE_a1 = 0x7f1305b1;
		public static int STYLE_b = 0x7f130002;
		public static int STYLE_b0 = 0x7f1302ff;
		public static int STYLE_b1 = 0x7f130654;
		public static int STYLE_c = 0x7f130003;
		public static int STYLE_c0 = 0x7f130300;
		public static int STYLE_c1 = 0x7f130659;
		public static int STYLE_d = 0x7f130004;
		public static int STYLE_d0 = 0x7f130301;
		public static int STYLE_d1 = 0x7f13065a;
		public static int STYLE_e = 0x7f130005;
		public static int STYLE_e0 = 0x7f130302;
		public static int STYLE_e1 = 0x7f13065b;
		public static int STYLE_f = 0x7f130006;
		public static int STYLE_f0 = 0x7f130303;
		public static int STYLE_f1 = 0x7f130677;
		public static int STYLE_g = 0x7f130007;
		public static int STYLE_g0 = 0x7f130304;
		public static int STYLE_g1 = 0x7f130678;
		public static int STYLE_h = 0x7f130008;
		public static int STYLE_h0 = 0x7f130305;
		public static int STYLE_h1 = 0x7f130679;
		public static int STYLE_i = 0x7f130009;
		public static int STYLE_i0 = 0x7f130306;
		public static int STYLE_i1 = 0x7f13067a;
		public static int STYLE_j = 0x7f13000a;
		public static int STYLE_j0 = 0x7f130307;
		public static int STYLE_j1 = 0x7f13067b;
		public static int STYLE_k = 0x7f13000b;
		public static int STYLE_k0 = 0x7f130308;
		public static int STYLE_k1 = 0x7f13067c;
		public static int STYLE_l = 0x7f13000c;
		public static int STYLE_l0 = 0x7f130309;
		public static int STYLE_l1 = 0x7f13067d;
		public static int STYLE_m = 0x7f13000d;
		public static int STYLE_m0 = 0x7f13030a;
		public static int STYLE_m1 = 0x7f13067e;
		public static int STYLE_n = 0x7f13000e;
		public static int STYLE_n0 = 0x7f13030b;
		public static int STYLE_n1 = 0x7f13067f;
		public static int STYLE_o = 0x7f13000f;
		public static int STYLE_o0 = 0x7f13031f;
		public static int STYLE_o1 = 0x7f130680;
		public static int STYLE_p = 0x7f130010;
		public static int STYLE_p0 = 0x7f130330;
		public static int STYLE_p1 = 0x7f130681;
		public static int STYLE_q = 0x7f130011;
		public static int STYLE_q0 = 0x7f130331;
		public static int STYLE_q1 = 0x7f130682;
		public static int STYLE_r = 0x7f130012;
		public static int STYLE_r0 = 0x7f130332;
		public static int STYLE_r1 = 0x7f130683;
		public static int STYLE_s = 0x7f130013;
		public static int STYLE_s0 = 0x7f130333;
		public static int STYLE_t = 0x7f130014;
		public static int STYLE_t0 = 0x7f13033b;
		public static int STYLE_u = 0x7f130015;
		public static int STYLE_u0 = 0x7f13033c;
		public static int STYLE_v = 0x7f130016;
		public static int STYLE_v0 = 0x7f13033d;
		public static int STYLE_w = 0x7f130017;
		public static int STYLE_w0 = 0x7f13033e;
		public static int STYLE_x = 0x7f130018;
		public static int STYLE_x0 = 0x7f130340;
		public static int STYLE_y = 0x7f130019;
		public static int STYLE_y0 = 0x7f130341;
		public static int STYLE_z = 0x7f13001a;
		public static int STYLE_z0 = 0x7f130342;

	}

	/**
	 * Second byte 0x14. Unlike the other 0x7f holders, value order here does not follow the name
	 * sequence, so neither ascending values nor letter order can be assumed. Lowercase names run
	 * to suffix 5 for every letter, while uppercase suffix 5 stops at R.
	 */
	public static final class Styleable {

		private Styleable() {

		}

		public static int STYLEABLE_A = 0x7f140026;
		public static int STYLEABLE_A0 = 0x7f140057;
		public static int STYLEABLE_A1 = 0x7f1400df;
		public static int STYLEABLE_A2 = 0x7f1401e2;
		public static int STYLEABLE_A3 = 0x7f14026d;
		public static int STYLEABLE_A4 = 0x7f14041d;
		public static int STYLEABLE_A5 = 0x7f140454;
		public static int STYLEABLE_B = 0x7f140027;
		public static int STYLEABLE_B0 = 0x7f140058;
		public static int STYLEABLE_B1 = 0x7f1400e0;
		public static int STYLEABLE_B2 = 0x7f1401e3;
		public static int STYLEABLE_B3 = 0x7f14026e;
		public static int STYLEABLE_B4 = 0x7f14041e;
		public static int STYLEABLE_B5 = 0x7f140455;
		public static int STYLEABLE_C = 0x7f140028;
		public static int STYLEABLE_C0 = 0x7f140059;
		public static int STYLEABLE_C1 = 0x7f1400e1;
		public static int STYLEABLE_C2 = 0x7f1401e4;
		public static int STYLEABLE_C3 = 0x7f14027e;
		public static int STYLEABLE_C4 = 0x7f14041f;
		public static int STYLEABLE_C5 = 0x7f140456;
		public static int STYLEABLE_D = 0x7f140029;
		/**
		 * STYLEABLE_D0 0x7f1400ab is greater than STYLEABLE_E0 0x7f1400a3 through STYLEABLE_H0
		 * 0x7f1400a6, even though those names come after it in the sequence.
		 */
		public static int STYLEABLE_D0 = 0x7f1400ab;
		public static int STYLEABLE_D1 = 0x7f1400e2;
		public static int STYLEABLE_D2 = 0x7f1401e5;
		public static int STYLEABLE_D3 = 0x7f14027f;
		public static int STYLEABLE_D4 = 0x7f140420;
		public static int STYLEABLE_D5 = 0x7f140457;
		public static int STYLEABLE_E = 0x7f14002a;
		public static int STYLEABLE_E0 = 0x7f1400a3;
		public static int STYLEABLE_E1 = 0x7f1400e3;
		public static int STYLEABLE_E2 = 0x7f1401e7;
		public static int STYLEABLE_E3 = 0x7f140280;
		public static int STYLEABLE_E4 = 0x7f140421;
		public static int STYLEABLE_E5 = 0x7f140458;
		public static int STYLEABLE_F = 0x7f14002b;
		public static int STYLEABLE_F0 = 0x7f1400a4;
		public static int STYLEABLE_F1 = 0x7f1400e4;
		public static int STYLEABLE_F2 = 0x7f1401e8;
		public static int STYLEABLE_F3 = 0x7f140281;
		public static int STYLEABLE_F4 = 0x7f140422;
		public static int STYLEABLE_F5 = 0x7f140459;
		public static int STYLEABLE_G = 0x7f14002c;
		public static int STYLEABLE_G0 = 0x7f1400a5;
		public static int STYLEABLE_G1 = 0x7f1400e5;
		public static int STYLEABLE_G2 = 0x7f14023e;
		public static int STYLEABLE_G3 = 0x7f140282;
		public static int STYLEABLE_G4 = 0x7f14042b;
		public static int STYLEABLE_G5 = 0x7f14045a;
		public static int STYLEABLE_H = 0x7f14002d;
		public static int STYLEABLE_H0 = 0x7f1400a6;
		public static int STYLEABLE_H1 = 0x7f1400e6;
		public static int STYLEABLE_H2 = 0x7f14023f;
		public static int STYLEABLE_H3 = 0x7f140283;
		public static int STYLEABLE_H4 = 0x7f14042c;
		public static int STYLEABLE_H5 = 0x7f14045b;
		public static int STYLEABLE_I = 0x7f14002e;
		public static int STYLEABLE_I0 = 0x7f1400af;
		public static int STYLEABLE_I1 = 0x7f1400e7;
		public static int STYLEABLE_I2 = 0x7f140241;
		public static int STYLEABLE_I3 = 0x7f140284;
		public static int STYLEABLE_I4 = 0x7f140423;
		public static int STYLEABLE_I5 = 0x7f14045c;
		public static int STYLEABLE_J = 0x7f14002f;
		public static int STYLEABLE_J0 = 0x7f1400b0;
		public static int STYLEABLE_J1 = 0x7f1400e8;
		public static int STYLEABLE_J2 = 0x7f140242;
		public static int STYLEABLE_J3 = 0x7f140285;
		public static int STYLEABLE_J4 = 0x7f140424;
		public static int STYLEABLE_J5 = 0x7f14045d;
		public static int STYLEABLE_K = 0x7f140030;
		public static int STYLEABLE_K0 = 0x7f1400b1;
		public static int STYLEABLE_K1 = 0x7f1400e9;
		public static int STYLEABLE_K2 = 0x7f140243;
		public static int STYLEABLE_K3 = 0x7f140286;
		public static int STYLEABLE_K4 = 0x7f140425;
		public static int STYLEABLE_K5 = 0x7f14045e;
		public static int STYLEABLE_L = 0x7f140031;
		public static int STYLEABLE_L0 = 0x7f1400b2;
		public static int STYLEABLE_L1 = 0x7f1400ea;
		public static int STYLEABLE_L2 = 0x7f140244;
		public static int STYLEABLE_L3 = 0x7f140287;
		public static int STYLEABLE_L4 = 0x7f140426;
		public static int STYLEABLE_L5 = 0x7f14045f;
		public static int STYLEABLE_M = 0x7f140032;
		public static int STYLEABLE_M0 = 0x7f1400b7;
		public static int STYLEABLE_M1 = 0x7f1400eb;
		public static int STYLEABLE_M2 = 0x7f140245;
		public static int STYLEABLE_M3 = 0x7f1402f2;
		public static int STYLEABLE_M4 = 0x7f140429;
		public static int STYLEABLE_M5 = 0x7f140460;
		public static int STYLEABLE_N = 0x7f140033;
		public static int STYLEABLE_N0 = 0x7f1400b8;
		public static int STYLEABLE_N1 = 0x7f1400ec;
		public static int STYLEABLE_N2 = 0x7f140246;
		public static int STYLEABLE_N3 = 0x7f1402f3;
		public static int STYLEABLE_N4 = 0x7f14042d;
		public static int STYLEABLE_N5 = 0x7f140461;
		public static int STYLEABLE_O = 0x7f140034;
		public static int STYLEABLE_O0 = 0x7f1400b9;
		public static int STYLEABLE_O1 = 0x7f1400ed;
		public static int STYLEABLE_O2 = 0x7f140247;
		public static int STYLEABLE_O3 = 0x7f1402f4;
		public static int STYLEABLE_O4 = 0x7f14042e;
		public static int STYLEABLE_O5 = 0x7f140462;
		public static int STYLEABLE_P = 0x7f140035;
		public static int STYLEABLE_P0 = 0x7f1400ba;
		public static int STYLEABLE_P1 = 0x7f1400ee;
		public static int STYLEABLE_P2 = 0x7f140248;
		public static int STYLEABLE_P3 = 0x7f14038a;
		public static int STYLEABLE_P4 = 0x7f14042f;
		public static int STYLEABLE_P5 = 0x7f140467;
		public static int STYLEABLE_Q = 0x7f140036;
		public static int STYLEABLE_Q0 = 0x7f1400bb;
		public static int STYLEABLE_Q1 = 0x7f1400ef;
		public static int STYLEABLE_Q2 = 0x7f140249;
		public static int STYLEABLE_Q3 = 0x7f14038b;
		public static int STYLEABLE_Q4 = 0x7f140430;
		public static int STYLEABLE_Q5 = 0x7f140468;
		public static int STYLEABLE_R = 0x7f140037;
		public static int STYLEABLE_R0 = 0x7f1400c0;
		public static int STYLEABLE_R1 = 0x7f1400f0;
		public static int STYLEABLE_R2 = 0x7f14024a;
		public static int STYLEABLE_R3 = 0x7f14038c;
		public static int STYLEABLE_R4 = 0x7f140431;
		/**
		 * The largest value in the class, 0x7f1405fd, far above STYLEABLE_Q5 0x7f140468.
		 */
		public static int STYLEABLE_R5 = 0x7f1405fd;
		public static int STYLEABLE_S = 0x7f140038;
		public static int STYLEABLE_S0 = 0x7f1400bc;
		public static int STYLEABLE_S1 = 0x7f1400f1;
		public static int STYLEABLE_S2 = 0x7f14024b;
		public static int STYLEABLE_S3 = 0x7f14038d;
		public static int STYLEABLE_S4 = 0x7f140432;
		public static int STYLEABLE_T = 0x7f140039;
		public static int STYLEABLE_T0 = 0x7f1400bd;
		public static int STYLEABLE_T1 = 0x7f1400f2;
		public static int STYLEABLE_T2 = 0x7f14024c;
		public static int STYLEABLE_T3 = 0x7f14038e;
		public static int STYLEABLE_T4 = 0x7f140433;
		public static int STYLEABLE_U = 0x7f14003a;
		public static int STYLEABLE_U0 = 0x7f1400be;
		public static int STYLEABLE_U1 = 0x7f1400f3;
		public static int STYLEABLE_U2 = 0x7f14024d;
		public static int STYLEABLE_U3 = 0x7f14038f;
		public static int STYLEABLE_U4 = 0x7f140434;
		public static int STYLEABLE_V = 0x7f14003b;
		public static int STYLEABLE_V0 = 0x7f1400bf;
		public static int STYLEABLE_V1 = 0x7f1400f4;
		public static int STYLEABLE_V2 = 0x7f14024e;
		public static int STYLEABLE_V3 = 0x7f140390;
		public static int STYLEABLE_V4 = 0x7f140435;
		public static int STYLEABLE_W = 0x7f14003c;
		public static int STYLEABLE_W0 = 0x7f1400c1;
		public static int STYLEABLE_W1 = 0x7f1400f5;
		public static int STYLEABLE_W2 = 0x7f14024f;
		public static int STYLEABLE_W3 = 0x7f140391;
		public static int STYLEABLE_W4 = 0x7f140436;
		public static int STYLEABLE_X = 0x7f14003d;
		public static int STYLEABLE_X0 = 0x7f1400c2;
		public static int STYLEABLE_X1 = 0x7f1400f6;
		public static int STYLEABLE_X2 = 0x7f140250;
		public static int STYLEABLE_X3 = 0x7f140392;
		public static int STYLEABLE_X4 = 0x7f140437;
		public static int STYLEABLE_Y = 0x7f14003e;
		public static int STYLEABLE_Y0 = 0x7f1400c3;
		public static int STYLEABLE_Y1 = 0x7f1400f7;
		public static int STYLEABLE_Y2 = 0x7f140251;
		/**
		 * STYLEABLE_Y3 0x7f1402fb is lower than every value from STYLEABLE_P3 0x7f14038a to
		 * STYLEABLE_X3 0x7f140392, although Y comes after those letters.
		 */
		public static int STYLEABLE_Y3 = 0x7f1402fb;
		public static int STYLEABLE_Y4 = 0x7f140438;
		public static int STYLEABLE_Z = 0x7f14003f;
		public static int STYLEABLE_Z0 = 0x7f1400c4;
		public static int STYLEABLE_Z1 = 0x7f1400f8;
		public static int STYLEABLE_Z2 = 0x7f140252;
		public static int STYLEABLE_Z3 = 0x7f1402fc;
		public static int STYLEABLE_Z4 = 0x7f140439;
		/**
		 * The class starts at 0x7f140000 but has gaps early on. STYLEABLE_b is 0x7f140001 and
		 * STYLEABLE_c is 0x7f140004, and after STYLEABLE_e 0x7f140006 the next value is
		 * STYLEABLE_f 0x7f14000d.
		 */
		public static int STYLEABLE_a = 0x7f140000;
		public static int STYLEABLE_a0 = 0x7f140040;
		public static int STYLEABLE_a1 = 0x7f1400c5;
		public static int STYLEABLE_a2 = 0x7f1400f9;
		public static int STYLEABLE_a3 = 0x7f140253;
		public static int STYLEABLE_a4 = 0x7f1402fd;
		public static int STYLEABLE_a5 = 0x7f14043a;
		public static int STYLEABLE_b = 0x7f140001;
		public static int STYLEABLE_b0 = 0x7f140041;
		public static int STYLEABLE_b1 = 0x7f1400c6;
		public static int STYLEABLE_b2 = 0x7f1400fa;
		public static int STYLEABLE_b3 = 0x7f140254;
		public static int STYLEABLE_b4 = 0x7f1402fe;
		public static int STYLEABLE_b5 = 0x7f14043b;
		public static int STYLEABLE_c = 0x7f140004;
		public static int STYLEABLE_c0 = 0x7f140042;
		public static int STYLEABLE_c1 = 0x7f1400c7;
		public static int STYLEABLE_c2 = 0x7f1400fb;
		public static int STYLEABLE_c3 = 0x7f140255;
		public static int STYLEABLE_c4 = 0x7f1402ff;
		public static int STYLEABLE_c5 = 0x7f14043c;
		public static int STYLEABLE_d = 0x7f140005;
		public static int STYLEABLE_d0 = 0x7f140043;
		public static int STYLEABLE_d1 = 0x7f1400c8;
		public static int STYLEABLE_d2 = 0x7f1400fc;
		public static int STYLEABLE_d3 = 0x7f140256;
		public static int STYLEABLE_d4 = 0x7f140302;
		public static int STYLEABLE_d5 = 0x7f14043d;
		public static int STYLEABLE_e = 0x7f140006;
		public static int STYLEABLE_e0 = 0x7f140044;
		public static int STYLEABLE_e1 = 0x7f1400c9;
		public static int STYLEABLE_e2 = 0x7f1400fd;
		public static int STYLEABLE_e3 = 0x7f140257;
		public static int STYLEABLE_e4 = 0x7f140300;
		public static int STYLEABLE_e5 = 0x7f14043e;
		public static int STYLEABLE_f = 0x7f14000d;
		public static int STYLEABLE_f0 = 0x7f14004a;
		public static int STYLEABLE_f1 = 0x7f1400ca;
		public static int STYLEABLE_f2 = 0x7f140174;
		public static int STYLEABLE_f3 = 0x7f140258;
		public static int STYLEABLE_f4 = 0x7f140301;
		public static int STYLEABLE_f5 = 0x7f14043f;
		public static int STYLEABLE_g = 0x7f14000e;
		public static int STYLEABLE_g0 = 0x7f14004b;
		public static int STYLEABLE_g1 = 0x7f1400cb;
		public static int STYLEABLE_g2 = 0x7f140175;
		public static int STYLEABLE_g3 = 0x7f140259;
		public static int STYLEABLE_g4 = 0x7f140303;
		public static int STYLEABLE_g5 = 0x7f140440;
		public static int STYLEABLE_h = 0x7f14000f;
		public static int STYLEABLE_h0 = 0x7f14004c;
		public static int STYLEABLE_h1 = 0x7f1400cc;
		public static int STYLEABLE_h2 = 0x7f14017a;
		public static int STYLEABLE_h3 = 0x7f14025a;
		public static int STYLEABLE_h4 = 0x7f140304;
		public static int STYLEABLE_h5 = 0x7f140441;
		public static int STYLEABLE_i = 0x7f140010;
		public static int STYLEABLE_i0 = 0x7f14007a;
		public static int STYLEABLE_i1 = 0x7f1400cd;
		public static int STYLEABLE_i2 = 0x7f14017b;
		public static int STYLEABLE_i3 = 0x7f14025b;
		public static int STYLEABLE_i4 = 0x7f140307;
		public static int STYLEABLE_i5 = 0x7f140442;
		public static int STYLEABLE_j = 0x7f140011;
		public static int STYLEABLE_j0 = 0x7f14007b;
		public static int STYLEABLE_j1 = 0x7f1400ce;
		public static int STYLEABLE_j2 = 0x7f14017c;
		public static int STYLEABLE_j3 = 0x7f14025c;
		public static int STYLEABLE_j4 = 0x7f140305;
		public static int STYLEABLE_j5 = 0x7f140443;
		/**
		 * STYLEABLE_k 0x7f140014 is greater than STYLEABLE_l 0x7f140013, so letter order and value
		 * order disagree here.
		 */
		public static int STYLEABLE_k = 0x7f140014;
		public static int STYLEABLE_k0 = 0x7f14007c;
		public static int STYLEABLE_k1 = 0x7f1400cf;
		public static int STYLEABLE_k2 = 0x7f14017d;
		public static int STYLEABLE_k3 = 0x7f14025d;
		public static int STYLEABLE_k4 = 0x7f140306;
		public static int STYLEABLE_k5 = 0x7f140444;
		public static int STYLEABLE_l = 0x7f140013;
		public static int STYLEABLE_l0 = 0x7f14007d;
		public static int STYLEABLE_l1 = 0x7f1400d5;
		public static int STYLEABLE_l2 = 0x7f14017e;
		public static int STYLEABLE_l3 = 0x7f14025e;
		public static int STYLEABLE_l4 = 0x7f140308;
		public static int STYLEABLE_l5 = 0x7f140445;
		public static int STYLEABLE_m = 0x7f140018;
		public static int STYLEABLE_m0 = 0x7f14007e;
		public static int STYLEABLE_m1 = 0x7f1400d6;
		public static int STYLEABLE_m2 = 0x7f14017f;
		public static int STYLEABLE_m3 = 0x7f14025f;
		public static int STYLEABLE_m4 = 0x7f140314;
		public static int STYLEABLE_m5 = 0x7f140446;
		public static int STYLEABLE_n = 0x7f140019;
		public static int STYLEABLE_n0 = 0x7f14007f;
		/**
		 * STYLEABLE_n1 to STYLEABLE_r1 take 0x7f1400d0 to 0x7f1400d4, which puts them below
		 * STYLEABLE_l1 0x7f1400d5 and STYLEABLE_m1 0x7f1400d6. STYLEABLE_s1 then resumes at
		 * 0x7f1400d7.
		 */
		public static int STYLEABLE_n1 = 0x7f1400d0;
		public static int STYLEABLE_n2 = 0x7f140180;
		public static int STYLEABLE_n3 = 0x7f140260;
		public static int STYLEABLE_n4 = 0x7f140315;
		public static int STYLEABLE_n5 = 0x7f140447;
		public static int STYLEABLE_o = 0x7f14001a;
		public static int STYLEABLE_o0 = 0x7f140080;
		public static int STYLEABLE_o1 = 0x7f1400d1;
		public static int STYLEABLE_o2 = 0x7f140181;
		public static int STYLEABLE_o3 = 0x7f140261;
		public static int STYLEABLE_o4 = 0x7f140316;
		public static int STYLEABLE_o5 = 0x7f140448;
		public static int STYLEABLE_p = 0x7f14001b;
		/**
		 * STYLEABLE_p0 0x7f14004d sits just after STYLEABLE_h0 0x7f14004c and well below
		 * STYLEABLE_o0 0x7f140080.
		 */
		public static int STYLEABLE_p0 = 0x7f14004d;
		public static int STYLEABLE_p1 = 0x7f1400d2;
		public static int STYLEABLE_p2 = 0x7f1401d8;
		public static int STYLEABLE_p3 = 0x7f140262;
		public static int STYLEABLE_p4 = 0x7f140319;
		public static int STYLEABLE_p5 = 0x7f140449;
		public static int STYLEABLE_q = 0x7f14001c;
		public static int STYLEABLE_q0 = 0x7f14004e;
		public static int STYLEABLE_q1 = 0x7f1400d3;
		public static int STYLEABLE_q2 = 0x7f1401d9;
		public static int STYLEABLE_q3 = 0x7f140263;
		public static int STYLEABLE_q4 = 0x7f140317;
		public static int STYLEABLE_q5 = 0x7f14044a;
		public static int STYLEABLE_r = 0x7f14001d;
		public static int STYLEABLE_r0 = 0x7f14004f;
		public static int STYLEABLE_r1 = 0x7f1400d4;
		public static int STYLEABLE_r2 = 0x7f1401da;
		public static int STYLEABLE_r3 = 0x7f140264;
		public static int STYLEABLE_r4 = 0x7f140318;
		public static int STYLEABLE_r5 = 0x7f14044b;
		public static int STYLEABLE_s = 0x7f14001e;
		public static int STYLEABLE_s0 = 0x7f140053;
		public static int STYLEABLE_s1 = 0x7f1400d7;
		public static int STYLEABLE_s2 = 0x7f1401db;
		public static int STYLEABLE_s3 = 0x7f140265;
		public static int STYLEABLE_s4 = 0x7f14031a;
		public static int STYLEABLE_s5 = 0x7f14044c;
		public static int STYLEABLE_t = 0x7f14001f;
		public static int STYLEABLE_t0 = 0x7f140050;
		public static int STYLEABLE_t1 = 0x7f1400d8;
		public static int STYLEABLE_t2 = 0x7f1401dc;
		public static int STYLEABLE_t3 = 0x7f140266;
		public static int STYLEABLE_t4 = 0x7f14031b;
		public static int STYLEABLE_t5 = 0x7f14044d;
		public static int STYLEABLE_u = 0x7f140020;
		public static int STYLEABLE_u0 = 0x7f140051;
		public static int STYLEABLE_u1 = 0x7f1400d9;
		public static int STYLEABLE_u2 = 0x7f1401dd;
		public static int STYLEABLE_u3 = 0x7f140267;
		public static int STYLEABLE_u4 = 0x7f140417;
		public static int STYLEABLE_u5 = 0x7f14044e;
		public static int STYLEABLE_v = 0x7f140021;
		public static int STYLEABLE_v0 = 0x7f140052;
		public static int STYLEABLE_v1 = 0x7f1400da;
		public static int STYLEABLE_v2 = 0x7f1401de;
		public static int STYLEABLE_v3 = 0x7f140268;
		public static int STYLEABLE_v4 = 0x7f140418;
		public static int STYLEABLE_v5 = 0x7f14044f;
		public static int STYLEABLE_w = 0x7f140022;
		public static int STYLEABLE_w0 = 0x7f140054;
		public static int STYLEABLE_w1 = 0x7f1400db;
		public static int STYLEABLE_w2 = 0x7f1401df;
		public static int STYLEABLE_w3 = 0x7f140269;
		public static int STYLEABLE_w4 = 0x7f140419;
		public static int STYLEABLE_w5 = 0x7f140450;
		public static int STYLEABLE_x = 0x7f140023;
		public static int STYLEABLE_x0 = 0x7f140055;
		public static int STYLEABLE_x1 = 0x7f1400dc;
		public static int STYLEABLE_x2 = 0x7f1401e0;
		public static int STYLEABLE_x3 = 0x7f14026a;
		public static int STYLEABLE_x4 = 0x7f14041a;
		public static int STYLEABLE_x5 = 0x7f140451;
		public static int STYLEABLE_y = 0x7f140024;
		public static int STYLEABLE_y0 = 0x7f140056;
		public static int STYLEABLE_y1 = 0x7f1400dd;
		public static int STYLEABLE_y2 = 0x7f1401e6;
		public static int STYLEABLE_y3 = 0x7f14026b;
		public static int STYLEABLE_y4 = 0x7f14041b;
		public static int STYLEABLE_y5 = 0x7f140452;
		public static int STYLEABLE_z = 0x7f140025;
		/**
		 * STYLEABLE_z0 0x7f14005a is above STYLEABLE_A0 0x7f140057, STYLEABLE_B0 0x7f140058 and
		 * STYLEABLE_C0 0x7f140059, which come later in the name sequence.
		 */
		public static int STYLEABLE_z0 = 0x7f14005a;
		public static int STYLEABLE_z1 = 0x7f1400de;
		public static int STYLEABLE_z2 = 0x7f1401e1;
		public static int STYLEABLE_z3 = 0x7f14026c;
		public static int STYLEABLE_z4 = 0x7f14041c;
		public static int STYLEABLE_z5 = 0x7f140453;

	}

	/**
	 * Mixes two kinds of field: int scalars from 0x0 to 0x7e with no 0x7f prefix, and int arrays.
	 * Every array is in strictly ascending order, and where an array holds both kinds of entry,
	 * its 0x0101 values come before its 0x7f04 ones. The arrays are public, static and not final.
	 * Each is one shared object, so a write to an element is seen by every reader, and reassigning
	 * the field swaps the array for every later reader.
	 */
	public static final class Menu {

		private Menu() {

		}

		/**
		 * A scalar, 0x19. Menu scalars follow no ascending pattern by name, so a value cannot be
		 * predicted from its letter and suffix.
		 */
		public static int MENU_A = 0x19;
		public static int MENU_A0 = 0x2;
		public static int MENU_A1 = 0x12;
		public static int MENU_A2 = 0x46;
		public static int MENU_A3 = 0x7a;
		/**
		 * A scalar, while MENU_A5, MENU_A6 and MENU_A7 below are arrays and MENU_A8 is a scalar
		 * again. The suffix does not tell a Menu field's type.
		 */
		public static int MENU_A4 = 0x5;
		public static int MENU_A8 = 0x11;
		public static int MENU_B = 0x1a;
		public static int MENU_B0 = 0x3;
		public static int MENU_B1 = 0x13;
		public static int MENU_B2 = 0x47;
		public static int MENU_B3 = 0x7b;
		public static int MENU_B4 = 0x6;
		/**
		 * MENU_B5, MENU_B6 and MENU_B7 all hold 0x0, as do many other Menu scalars. A Menu value
		 * therefore cannot be mapped back to a single name.
		 */
		public static int MENU_B5 = 0x0;
		public static int MENU_B6 = 0x0;
		public static int MENU_B7 = 0x0;
		public static int MENU_B8 = 0x12;
		public static int MENU_C = 0x1b;
		public static int MENU_C1 = 0x14;
		public static int MENU_C2 = 0x48;
		public static int MENU_C3 = 0x7c;
		public static int MENU_C4 = 0x7;
		public static int MENU_C5 = 0x1;
		public static int MENU_C8 = 0x13;
		public static int MENU_D = 0x1c;
		public static int MENU_D0 = 0x0;
		public static int MENU_D1 = 0x15;
		public static int MENU_D2 = 0x49;
		public static int MENU_D3 = 0x7d;
		public static int MENU_D6 = 0x0;
		public static int MENU_D7 = 0x0;
		public static int MENU_D8 = 0x14;
		/**
		 * No scalar named MENU_E exists. That name belongs to the one-element array declared
		 * further down.
		 */
		public static int MENU_E0 = 0x1;
		public static int MENU_E1 = 0x16;
		public static int MENU_E2 = 0x4a;
		/**
		 * The largest Menu scalar, 0x7e. MENU_a3 to MENU_z3 and MENU_A3 to MENU_E3 hold the
		 * consecutive values 0x60 to 0x7e.
		 */
		public static int MENU_E3 = 0x7e;
		public static int MENU_E4 = 0x0;
		public static int MENU_E5 = 0x0;
		public static int MENU_E6 = 0x1;
		public static int MENU_E7 = 0x1;
		public static int MENU_E8 = 0x15;
		public static int MENU_F = 0x0;
		public static int MENU_F0 = 0x2;
		public static int MENU_F1 = 0x17;
		public static int MENU_F2 = 0x4b;
		public static int MENU_F4 = 0x1;
		public static int MENU_F5 = 0x1;
		public static int MENU_F7 = 0x2;
		public static int MENU_F8 = 0x16;
		public static int MENU_G0 = 0x3;
		public static int MENU_G1 = 0x18;
		public static int MENU_G2 = 0x4c;
		public static int MENU_G3 = 0x0;
		public static int MENU_G4 = 0x2;
		public static int MENU_G5 = 0x2;
		public static int MENU_G6 = 0x0;
		public static int MENU_G7 = 0x3;
		public static int MENU_G8 = 0x17;
		public static int MENU_H = 0x0;
		public static int MENU_H0 = 0x4;
		public static int MENU_H1 = 0x19;
		public static int MENU_H2 = 0x4d;
		public static int MENU_H4 = 0x3;
		public static int MENU_H6 = 0x1;
		public static int MENU_H7 = 0x4;
		public static int MENU_H8 = 0x18;
		public static int MENU_I0 = 0x5;
		public static int MENU_I1 = 0x1a;
		public static int MENU_I2 = 0x4e;
		public static int MENU_I3 = 0x0;
		public static int MENU_I4 = 0x4;
		public static int MENU_I5 = 0x0;
		public static int MENU_I6 = 0x2;
		public static int MENU_I7 = 0x5;
		public static int MENU_I8 = 0x19;
		public static int MENU_J0 = 0x6;
		public static int MENU_J1 = 0x1b;
		public static int MENU_J2 = 0x4f;
		public static int MENU_J3 = 0x1;
		public static int MENU_J4 = 0x5;
		public static int MENU_J5 = 0x1;
		public static int MENU_J6 = 0x3;
		public static int MENU_J7 = 0x6;
		public static int MENU_J8 = 0x1a;
		public static int MENU_K = 0x0;
		public static int MENU_K1 = 0x1c;
		public static int MENU_K2 = 0x50;
		public static int MENU_K4 = 0x6;
		public static int MENU_K5 = 0x2;
		public static int MENU_K6 = 0x4;
		public static int MENU_K7 = 0x7;
		public static int MENU_K8 = 0x1b;
		public static int MENU_L = 0x1;
		public static int MENU_L0 = 0x0;
		public static int MENU_L1 = 0x1d;
		public static int MENU_L2 = 0x51;
		public static int MENU_L3 = 0x0;
		public static int MENU_L4 = 0x7;
		public static int MENU_L5 = 0x3;
		public static int MENU_L6 = 0x5;
		public static int MENU_L7 = 0x8;
		public static int MENU_L8 = 0x1c;
		public static int MENU_M = 0x2;
		public static int MENU_M0 = 0x1;
		public static int MENU_M1 = 0x1e;
		public static int MENU_M2 = 0x52;
		public static int MENU_M3 = 0x1;
		public static int MENU_M4 = 0x8;
		public static int MENU_M5 = 0x4;
		public static int MENU_M6 = 0x6;
		public static int MENU_M7 = 0x9;
		public static int MENU_M8 = 0x1d;
		public static int MENU_N = 0x3;
		public static int MENU_N0 = 0x2;
		public static int MENU_N1 = 0x1f;
		public static int MENU_N2 = 0x53;
		public static int MENU_N3 = 0x2;
		public static int MENU_N4 = 0x9;
		public static int MENU_N5 = 0x5;
		public static int MENU_N6 = 0x7;
		public static int MENU_N7 = 0xa;
		public static int MENU_O = 0x4;
		public static int MENU_O0 = 0x3;
		public static int MENU_O1 = 0x20;
		public static int MENU_O2 = 0x54;
		public static int MENU_O3 = 0x3;
		public static int MENU_O6 = 0x8;
		public static int MENU_O7 = 0xb;
		public static int MENU_O8 = 0x0;
		public static int MENU_P = 0x5;
		public static int MENU_P0 = 0x4;
		public static int MENU_P1 = 0x21;
		public static int MENU_P2 = 0x55;
		public static int MENU_P4 = 0x0;
		public static int MENU_P5 = 0x0;
		public static int MENU_P6 = 0x9;
		public static int MENU_P7 = 0xc;
		public static int MENU_P8 = 0x1;
		public static int MENU_Q0 = 0x5;
		public static int MENU_Q1 = 0x22;
		public static int MENU_Q2 = 0x56;
		public static int MENU_Q3 = 0x0;
		public static int MENU_Q4 = 0x1;
		public static int MENU_Q5 = 0x1;
		public static int MENU_Q6 = 0xa;
		public static int MENU_Q7 = 0xd;
		public static int MENU_Q8 = 0x2;
		public static int MENU_R = 0x0;
		public static int MENU_R0 = 0x6;
		public static int MENU_R1 = 0x23;
		public static int MENU_R2 = 0x57;
		public static int MENU_R3 = 0x1;
		public static int MENU_R4 = 0x2;
		public static int MENU_R5 = 0x2;
		public static int MENU_R6 = 0xb;
		public static int MENU_R8 = 0x3;
		public static int MENU_S = 0x1;
		public static int MENU_S0 = 0x7;
		public static int MENU_S1 = 0x24;
		public static int MENU_S2 = 0x58;
		public static int MENU_S3 = 0x2;
		public static int MENU_S5 = 0x3;
		public static int MENU_S6 = 0xc;
		public static int MENU_S7 = 0x0;
		public static int MENU_S8 = 0x4;
		public static int MENU_T0 = 0x8;
		public static int MENU_T1 = 0x25;
		public static int MENU_T2 = 0x59;
		public static int MENU_T3 = 0x3;
		public static int MENU_T4 = 0x0;
		public static int MENU_T5 = 0x4;
		public static int MENU_T6 = 0xd;
		public static int MENU_T7 = 0x1;
		public static int MENU_U = 0x0;
		public static int MENU_U0 = 0x9;
		public static int MENU_U1 = 0x26;
		public static int MENU_U2 = 0x5a;
		public static int MENU_U3 = 0x4;
		public static int MENU_U4 = 0x1;
		public static int MENU_U5 = 0x5;
		public static int MENU_U6 = 0xe;
		public static int MENU_U7 = 0x2;
		public static int MENU_U8 = 0x0;
		public static int MENU_V = 0x1;
		public static int MENU_V0 = 0xa;
		public static int MENU_V1 = 0x27;
		public static int MENU_V2 = 0x5b;
		public static int MENU_V5 = 0x6;
		public static int MENU_V6 = 0xf;
		public static int MENU_V7 = 0x3;
		public static int MENU_V8 = 0x1;
		public static int MENU_W = 0x2;
		public static int MENU_W0 = 0xb;
		public static int MENU_W1 = 0x28;
		public static int MENU_W2 = 0x5c;
		public static int MENU_W3 = 0x0;
		public static int MENU_W4 = 0x0;
		public static int MENU_W5 = 0x7;
		public static int MENU_W6 = 0x10;
		public static int MENU_W7 = 0x4;
		public static int MENU_W8 = 0x2;
		public static int MENU_X = 0x3;
		public static int MENU_X0 = 0xc;
		public static int MENU_X1 = 0x29;
		public static int MENU_X2 = 0x5d;
		public static int MENU_X3 = 0x1;
		public static int MENU_X4 = 0x1;
		public static int MENU_X5 = 0x8;
		public static int MENU_X6 = 0x11;
		public static int MENU_X7 = 0x5;
		public static int MENU_Y = 0x4;
		public static int MENU_Y0 = 0xd;
		public static int MENU_Y1 = 0x2a;
		public static int MENU_Y2 = 0x5e;
		public static int MENU_Y3 = 0x2;
		public static int MENU_Y4 = 0x2;
		public static int MENU_Y5 = 0x9;
		public static int MENU_Y6 = 0x12;
		public static int MENU_Y7 = 0x6;
		public static int MENU_Y8 = 0x0;
		public static int MENU_Z = 0x5;
		public static int MENU_Z0 = 0xe;
		public static int MENU_Z1 = 0x2b;
		public static int MENU_Z2 = 0x5f;
		public static int MENU_Z3 = 0x3;
		public static int MENU_Z4 = 0x3;
		public static int MENU_Z5 = 0xa;
		public static int MENU_Z6 = 0x13;
		public static int MENU_Z7 = 0x7;
		public static int MENU_Z8 = 0x1;
		public static int MENU_a0 = 0x6;
		public static int MENU_a1 = 0xf;
		public static int MENU_a2 = 0x2c;
		public static int MENU_a3 = 0x60;
		public static int MENU_a5 = 0x4;
		public static int MENU_a6 = 0xb;
		public static int MENU_a7 = 0x14;
		public static int MENU_a8 = 0x8;
		public static int MENU_a9 = 0x2;
		public static int MENU_b = 0x0;
		public static int MENU_b0 = 0x7;
		public static int MENU_b1 = 0x10;
		public static int MENU_b2 = 0x2d;
		public static int MENU_b3 = 0x61;
		public static int MENU_b4 = 0x0;
		public static int MENU_b5 = 0x5;
		public static int MENU_b6 = 0xc;
		public static int MENU_b7 = 0x15;
		public static int MENU_b8 = 0x9;
		public static int MENU_c = 0x1;
		public static int MENU_c1 = 0x11;
		public static int MENU_c2 = 0x2e;
		public static int MENU_c3 = 0x62;
		public static int MENU_c4 = 0x1;
		public static int MENU_c5 = 0x6;
		public static int MENU_c6 = 0xd;
		public static int MENU_c7 = 0x16;
		public static int MENU_c8 = 0xa;
		public static int MENU_d = 0x2;
		public static int MENU_d0 = 0x0;
		public static int MENU_d1 = 0x12;
		public static int MENU_d2 = 0x2f;
		public static int MENU_d3 = 0x63;
		public static int MENU_d5 = 0x7;
		public static int MENU_d6 = 0xe;
		public static int MENU_d7 = 0x17;
		public static int MENU_d8 = 0xb;
		public static int MENU_e = 0x3;
		public static int MENU_e0 = 0x1;
		public static int MENU_e1 = 0x13;
		public static int MENU_e2 = 0x30;
		public static int MENU_e3 = 0x64;
		public static int MENU_e4 = 0x0;
		public static int MENU_e5 = 0x8;
		public static int MENU_e6 = 0xf;
		public static int MENU_e7 = 0x18;
		public static int MENU_e8 = 0xc;
		public static int MENU_f = 0x4;
		public static int MENU_f0 = 0x2;
		public static int MENU_f1 = 0x14;
		public static int MENU_f2 = 0x31;
		public static int MENU_f3 = 0x65;
		public static int MENU_f4 = 0x1;
		public static int MENU_f5 = 0x9;
		public static int MENU_f6 = 0x10;
		public static int MENU_f7 = 0x19;
		public static int MENU_f8 = 0xd;
		public static int MENU_g = 0x5;
		public static int MENU_g0 = 0x3;
		public static int MENU_g1 = 0x15;
		public static int MENU_g2 = 0x32;
		public static int MENU_g3 = 0x66;
		public static int MENU_g4 = 0x2;
		public static int MENU_g5 = 0xa;
		public static int MENU_g6 = 0x11;
		public static int MENU_g7 = 0x1a;
		public static int MENU_g8 = 0xe;
		public static int MENU_h = 0x6;
		public static int MENU_h0 = 0x4;
		public static int MENU_h2 = 0x33;
		public static int MENU_h3 = 0x67;
		public static int MENU_h4 = 0x3;
		public static int MENU_h5 = 0xb;
		public static int MENU_h6 = 0x12;
		public static int MENU_h7 = 0x1b;
		public static int MENU_h8 = 0xf;
		public static int MENU_i = 0x7;
		public static int MENU_i0 = 0x5;
		public static int MENU_i1 = 0x0;
		public static int MENU_i2 = 0x34;
		public static int MENU_i3 = 0x68;
		public static int MENU_i4 = 0x4;
		public static int MENU_i6 = 0x13;
		public static int MENU_i7 = 0x1c;
		public static int MENU_j = 0x8;
		public static int MENU_j1 = 0x1;
		public static int MENU_j2 = 0x35;
		public static int MENU_j3 = 0x69;
		public static int MENU_j4 = 0x5;
		public static int MENU_j5 = 0x0;
		public static int MENU_j6 = 0x14;
		public static int MENU_j8 = 0x0;
		public static int MENU_k = 0x9;
		public static int MENU_k0 = 0x0;
		public static int MENU_k1 = 0x2;
		public static int MENU_k2 = 0x36;
		public static int MENU_k3 = 0x6a;
		public static int MENU_k4 = 0x6;
		public static int MENU_k5 = 0x1;
		public static int MENU_k6 = 0x15;
		public static int MENU_k7 = 0x0;
		public static int MENU_k8 = 0x1;
		public static int MENU_l = 0xa;
		public static int MENU_l0 = 0x1;
		public static int MENU_l1 = 0x3;
		public static int MENU_l2 = 0x37;
		public static int MENU_l3 = 0x6b;
		public static int MENU_l6 = 0x16;
		public static int MENU_l7 = 0x1;
		public static int MENU_l8 = 0x2;
		public static int MENU_m = 0xb;
		public static int MENU_m1 = 0x4;
		public static int MENU_m2 = 0x38;
		public static int MENU_m3 = 0x6c;
		public static int MENU_m4 = 0x0;
		public static int MENU_m5 = 0x0;
		public static int MENU_m7 = 0x2;
		public static int MENU_m8 = 0x3;
		public static int MENU_n = 0xc;
		public static int MENU_n0 = 0x0;
		public static int MENU_n1 = 0x5;
		public static int MENU_n2 = 0x39;
		public static int MENU_n3 = 0x6d;
		public static int MENU_n4 = 0x1;
		public static int MENU_n5 = 0x1;
		public static int MENU_n6 = 0x0;
		public static int MENU_n8 = 0x4;
		public static int MENU_o = 0xd;
		public static int MENU_o0 = 0x1;
		public static int MENU_o1 = 0x6;
		public static int MENU_o2 = 0x3a;
		public static int MENU_o3 = 0x6e;
		public static int MENU_o4 = 0x2;
		public static int MENU_o5 = 0x2;
		public static int MENU_o6 = 0x1;
		public static int MENU_o7 = 0x0;
		public static int MENU_o8 = 0x5;
		public static int MENU_p = 0xe;
		public static int MENU_p0 = 0x2;
		public static int MENU_p1 = 0x7;
		public static int MENU_p2 = 0x3b;
		public static int MENU_p3 = 0x6f;
		public static int MENU_p4 = 0x3;
		public static int MENU_p5 = 0x3;
		public static int MENU_p6 = 0x2;
		public static int MENU_p7 = 0x1;
		public static int MENU_p8 = 0x6;
		public static int MENU_q = 0xf;
		public static int MENU_q0 = 0x3;
		public static int MENU_q1 = 0x8;
		public static int MENU_q2 = 0x3c;
		public static int MENU_q3 = 0x70;
		public static int MENU_q4 = 0x4;
		public static int MENU_q5 = 0x4;
		public static int MENU_q6 = 0x3;
		public static int MENU_q7 = 0x2;
		public static int MENU_q8 = 0x7;
		public static int MENU_r = 0x10;
		public static int MENU_r1 = 0x9;
		public static int MENU_r2 = 0x3d;
		public static int MENU_r3 = 0x71;
		public static int MENU_r4 = 0x5;
		public static int MENU_r5 = 0x5;
		public static int MENU_r6 = 0x4;
		public static int MENU_r7 = 0x3;
		public static int MENU_r8 = 0x8;
		public static int MENU_s = 0x11;
		public static int MENU_s1 = 0xa;
		public static int MENU_s2 = 0x3e;
		public static int MENU_s3 = 0x72;
		public static int MENU_s4 = 0x6;
		public static int MENU_s5 = 0x6;
		public static int MENU_s6 = 0x5;
		public static int MENU_s7 = 0x4;
		public static int MENU_s8 = 0x9;
		public static int MENU_t = 0x12;
		public static int MENU_t0 = 0x0;
		public static int MENU_t1 = 0xb;
		public static int MENU_t2 = 0x3f;
		public static int MENU_t3 = 0x73;
		public static int MENU_t4 = 0x7;
		public static int MENU_t5 = 0x7;
		public static int MENU_t6 = 0x6;
		public static int MENU_t8 = 0xa;
		public static int MENU_u = 0x13;
		public static int MENU_u0 = 0x1;
		public static int MENU_u1 = 0xc;
		public static int MENU_u2 = 0x40;
		public static int MENU_u3 = 0x74;
		public static int MENU_u5 = 0x8;
		public static int MENU_u6 = 0x7;
		public static int MENU_u7 = 0x0;
		public static int MENU_u8 = 0xb;
		public static int MENU_v = 0x14;
		public static int MENU_v0 = 0x2;
		public static int MENU_v1 = 0xd;
		public static int MENU_v2 = 0x41;
		public static int MENU_v3 = 0x75;
		public static int MENU_v4 = 0x0;
		public static int MENU_v6 = 0x8;
		public static int MENU_v7 = 0x1;
		public static int MENU_v8 = 0xc;
		public static int MENU_w = 0x15;
		public static int MENU_w0 = 0x3;
		public static int MENU_w1 = 0xe;
		public static int MENU_w2 = 0x42;
		public static int MENU_w3 = 0x76;
		public static int MENU_w4 = 0x1;
		public static int MENU_w5 = 0x0;
		public static int MENU_w7 = 0x2;
		public static int MENU_w8 = 0xd;
		public static int MENU_x = 0x16;
		public static int MENU_x1 = 0xf;
		public static int MENU_x2 = 0x43;
		public static int MENU_x3 = 0x77;
		public static int MENU_x4 = 0x2;
		public static int MENU_x5 = 0x1;
		public static int MENU_x6 = 0x0;
		public static int MENU_x7 = 0x3;
		public static int MENU_x8 = 0xe;
		public static int MENU_y = 0x17;
		public static int MENU_y0 = 0x0;
		public static int MENU_y1 = 0x10;
		public static int MENU_y2 = 0x44;
		public static int MENU_y3 = 0x78;
		public static int MENU_y4 = 0x3;
		public static int MENU_y5 = 0x2;
		public static int MENU_y6 = 0x1;
		public static int MENU_y7 = 0x4;
		public static int MENU_y8 = 0xf;
		public static int MENU_z = 0x18;
		public static int MENU_z0 = 0x1;
		public static int MENU_z1 = 0x11;
		public static int MENU_z2 = 0x45;
		public static int MENU_z3 = 0x79;
		public static int MENU_z4 = 0x4;
		public static int MENU_z5 = 0x3;
		public static int MENU_z6 = 0x2;
		public static int MENU_z7 = 0x5;
		public static int MENU_z8 = 0x10;
		/**
		 * Holds 29 values, each equal to a Layout field. For example, 0x7f040060 is LAYOUT_Z,
		 * 0x7f04021f is LAYOUT_A1 and the last element, 0x7f04066b, is LAYOUT_y4.
		 */
		public static int[] MENU_a = new int[] { 0x7f040060, 0x7f040067, 0x7f040068, 0x7f04019b, 0x7f04019c, 0x7f04019d, 0x7f04019e, 0x7f04019f, 0x7f0401a0, 0x7f0401ca, 0x7f0401f7, 0x7f0401f8, 0x7f04021f, 0x7f0402fb, 0x7f040303, 0x7f04030c, 0x7f04030d, 0x7f040312, 0x7f04032d, 0x7f040349, 0x7f0403df, 0x7f040478, 0x7f0404e7, 0x7f0404fb, 0x7f0404fc, 0x7f0405bc, 0x7f0405c0, 0x7f04065d, 0x7f04066b };
		/**
		 * Its only element, 0x10100b3, is also the first element of MENU_d4 and MENU_v5. No field
		 * in this file holds a 0x0101 value, so these entries have no name here.
		 */
		public static int[] MENU_E = new int[] { 0x10100b3 };
		public static int[] MENU_G = new int[] { 0x101013f };
		/**
		 * Empty, with length 0. A loop over it does nothing, and indexing it at any position
		 * throws ArrayIndexOutOfBoundsException.
		 */
		public static int[] MENU_I = new int[] {};
		/**
		 * Every element except 0x7f040142 (LAYOUT_C0) also appears in MENU_a.
		 */
		public static int[] MENU_J = new int[] { 0x7f040060, 0x7f040067, 0x7f040142, 0x7f0402fb, 0x7f0405c0, 0x7f04066b };
		/**
		 * 0x7f040244 is LAYOUT_C1 and 0x7f040336 is LAYOUT_f2.
		 */
		public static int[] MENU_Q = new int[] { 0x7f040244, 0x7f040336 };
		public static int[] MENU_T = new int[] { 0x10100f2, 0x7f0400ba, 0x7f0400bd, 0x7f0403d4, 0x7f0403d5, 0x7f040473, 0x7f04056a, 0x7f04057f };
		/**
		 * Holds the same six values in the same order as MENU_t7, but as a separate array object,
		 * so a write to one is not seen through the other.
		 */
		public static int[] MENU_c0 = new int[] { 0x101011c, 0x1010194, 0x1010195, 0x1010196, 0x101030c, 0x101030d };
		public static int[] MENU_j0 = new int[] { 0x10100d0, 0x1010199 };
		public static int[] MENU_m0 = new int[] { 0x1010199, 0x1010449, 0x101044a, 0x101044b };
		/**
		 * The second empty array. MENU_I and MENU_r0 are distinct objects even though both have
		 * length 0, so comparing them with == gives false.
		 */
		public static int[] MENU_r0 = new int[] {};
		/**
		 * After the single 0x0101 value come LAYOUT_F3 0x7f04059b and then LAYOUT_n4 and
		 * LAYOUT_o4, the consecutive values 0x7f04065a and 0x7f04065b.
		 */
		public static int[] MENU_s0 = new int[] { 0x1010119, 0x7f04059b, 0x7f04065a, 0x7f04065b };
		public static int[] MENU_x0 = new int[] { 0x1010142, 0x7f040652, 0x7f040653, 0x7f040654 };
		public static int[] MENU_C0 = new int[] { 0x1010034, 0x101016d, 0x101016e, 0x101016f, 0x1010170, 0x1010392, 0x1010393 };
		/**
		 * Opens with 0x1010034, the same first element as MENU_C0 and MENU_F6. The five elements
		 * after it are the consecutive run LAYOUT_U to LAYOUT_Y.
		 */
		public static int[] MENU_K0 = new int[] { 0x1010034, 0x7f040058, 0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f04020c, 0x7f04020e, 0x7f04020f, 0x7f040210, 0x7f040211, 0x7f040226, 0x7f04026d, 0x7f040295, 0x7f04029f, 0x7f040368, 0x7f0403cd, 0x7f0405f9, 0x7f040630 };
		/**
		 * The longest array in this file. After two 0x0101 values it starts at LAYOUT_a 0x7f040003
		 * and covers the lowercase single-letter run, leaving out only 0x7f040010 (LAYOUT_n). It
		 * then covers LAYOUT_A to LAYOUT_G but neither LAYOUT_H nor LAYOUT_I, and climbs to
		 * 0x7f0406bb, LAYOUT_T4, the largest Layout value.
		 */
		public static int[] MENU_h1 = new int[] { 0x1010057, 0x10100ae, 0x7f040003, 0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007, 0x7f040008, 0x7f040009, 0x7f04000a, 0x7f04000b, 0x7f04000c, 0x7f04000d, 0x7f04000e, 0x7f04000f, 0x7f040011, 0x7f040012, 0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017, 0x7f040018, 0x7f040019, 0x7f04001a, 0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020, 0x7f040021, 0x7f040022, 0x7f040023, 0x7f04002a, 0x7f040030, 0x7f040031, 0x7f040032, 0x7f040033, 0x7f040056, 0x7f040093, 0x7f0400b2, 0x7f0400b3, 0x7f0400b4, 0x7f0400b5, 0x7f0400b6, 0x7f0400bf, 0x7f0400c0, 0x7f04010c, 0x7f040117, 0x7f040150, 0x7f040151, 0x7f040152, 0x7f040154, 0x7f040155, 0x7f040156, 0x7f040157, 0x7f040170, 0x7f040172, 0x7f040188, 0x7f0401aa, 0x7f0401ee, 0x7f0401f3, 0x7f0401f4, 0x7f0401fa, 0x7f0401ff, 0x7f040216, 0x7f040217, 0x7f04021b, 0x7f04021c, 0x7f04021e, 0x7f04030c, 0x7f040320, 0x7f0403d0, 0x7f0403d1, 0x7f0403d2, 0x7f0403d3, 0x7f0403d6, 0x7f0403d7, 0x7f0403d8, 0x7f0403d9, 0x7f0403da, 0x7f0403db, 0x7f0403dc, 0x7f0403dd, 0x7f0403de, 0x7f0404a7, 0x7f0404a8, 0x7f0404a9, 0x7f0404e6, 0x7f0404e8, 0x7f040504, 0x7f040506, 0x7f040507, 0x7f040508, 0x7f040544, 0x7f04054a, 0x7f04054c, 0x7f04054d, 0x7f04058c, 0x7f04058d, 0x7f0405d0, 0x7f040610, 0x7f040612, 0x7f040613, 0x7f040614, 0x7f040616, 0x7f040617, 0x7f040618, 0x7f040619, 0x7f040624, 0x7f040625, 0x7f04066e, 0x7f04066f, 0x7f040671, 0x7f040672, 0x7f0406a2, 0x7f0406b2, 0x7f0406b3, 0x7f0406b4, 0x7f0406b5, 0x7f0406b6, 0x7f0406b7, 0x7f0406b8, 0x7f0406b9, 0x7f0406ba, 0x7f0406bb };
		public static int[] MENU_F3 = new int[] { 0x7f040038 };
		public static int[] MENU_H3 = new int[] { 0x7f040503, 0x7f04055e };
		public static int[] MENU_K3 = new int[] { 0x1010108, 0x7f040109, 0x7f04010a, 0x7f04010b };
		/**
		 * 0x7f040039 is LAYOUT_P and 0x7f040363 is LAYOUT_j2. The three 0x0101 values before them
		 * keep the array ascending.
		 */
		public static int[] MENU_P3 = new int[] { 0x10101a5, 0x101031f, 0x1010647, 0x7f040039, 0x7f040363 };
		public static int[] MENU_V3 = new int[] { 0x1010107, 0x7f0400b7, 0x7f0400c1, 0x7f0400c2 };
		public static int[] MENU_a4 = new int[] { 0x7f040362, 0x7f0405b0 };
		public static int[] MENU_d4 = new int[] { 0x10100b3, 0x7f04036f, 0x7f040370, 0x7f040372, 0x7f0403a6, 0x7f0403b2, 0x7f0403b3 };
		public static int[] MENU_l4 = new int[] { 0x7f04004f, 0x7f040051, 0x7f04007c, 0x7f04014f, 0x7f04020d, 0x7f0402a9, 0x7f04058b, 0x7f04063b };
		/**
		 * Exactly LAYOUT_G1 to LAYOUT_N1, eight consecutive values from 0x7f040296 to 0x7f04029d,
		 * in the same order.
		 */
		public static int[] MENU_u4 = new int[] { 0x7f040296, 0x7f040297, 0x7f040298, 0x7f040299, 0x7f04029a, 0x7f04029b, 0x7f04029c, 0x7f04029d };
		public static int[] MENU_D4 = new int[] { 0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f040294, 0x7f04029e, 0x7f04029f, 0x7f0402a0, 0x7f040691 };
		/**
		 * MENU_S4 holds the same values except 0x10100d0.
		 */
		public static int[] MENU_O4 = new int[] { 0x1010003, 0x10100d0, 0x10100d1 };
		public static int[] MENU_S4 = new int[] { 0x1010003, 0x10100d1 };
		public static int[] MENU_V4 = new int[] { 0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513 };
		public static int[] MENU_i5 = new int[] { 0x10101a5, 0x1010514 };
		public static int[] MENU_l5 = new int[] { 0x10100af, 0x10100c4, 0x1010126, 0x1010127, 0x1010128, 0x7f0401f8, 0x7f0401fd, 0x7f040422, 0x7f040564 };
		public static int[] MENU_v5 = new int[] { 0x10100b3, 0x10100f4, 0x10100f5, 0x1010181 };
		public static int[] MENU_A5 = new int[] { 0x10102ac, 0x10102ad };
		public static int[] MENU_D5 = new int[] { 0x7f04012c, 0x7f04031e, 0x7f04031f };
		public static int[] MENU_H5 = new int[] { 0x101000e, 0x10100d0, 0x1010194, 0x10101de, 0x10101df, 0x10101e0 };
		/**
		 * Holds 0x7f040010, 0x7f040024 and 0x7f040026, which are LAYOUT_n, LAYOUT_H and LAYOUT_I,
		 * the three values that MENU_h1 leaves out of its early runs.
		 */
		public static int[] MENU_O5 = new int[] { 0x1010002, 0x101000e, 0x10100d0, 0x1010106, 0x1010194, 0x10101de, 0x10101df, 0x10101e1, 0x10101e2, 0x10101e3, 0x10101e4, 0x10101e5, 0x101026f, 0x7f040010, 0x7f040024, 0x7f040026, 0x7f04003a, 0x7f04019a, 0x7f040319, 0x7f04031a, 0x7f040484, 0x7f040562, 0x7f040674 };
		public static int[] MENU_m6 = new int[] { 0x10100ae, 0x101012c, 0x101012d, 0x101012e, 0x101012f, 0x1010130, 0x1010131, 0x7f0404f7, 0x7f0405b6 };
		public static int[] MENU_w6 = new int[] { 0x1010176, 0x10102c9, 0x7f040499 };
		public static int[] MENU_A6 = new int[] { 0x7f0405a7 };
		public static int[] MENU_C6 = new int[] { 0x7f04049e, 0x7f0404a5 };
		/**
		 * Not every 0x7f04 element matches a Layout field. For example, 0x7f040057 falls between
		 * LAYOUT_T 0x7f040056 and LAYOUT_U 0x7f040058. Likewise, 0x7f040043, 0x7f040044,
		 * 0x7f04005f, 0x7f0402f8, 0x7f040302, 0x7f040543 and 0x7f040699 match no field here.
		 */
		public static int[] MENU_F6 = new int[] { 0x1010034, 0x10100da, 0x101011f, 0x101014f, 0x1010150, 0x1010220, 0x1010264, 0x7f040043, 0x7f040044, 0x7f040057, 0x7f04005f, 0x7f040069, 0x7f04013b, 0x7f040190, 0x7f0401db, 0x7f0402ab, 0x7f0402f8, 0x7f040302, 0x7f04031b, 0x7f04036b, 0x7f040501, 0x7f040502, 0x7f04053c, 0x7f04053d, 0x7f040543, 0x7f0405bb, 0x7f0405c6, 0x7f040699, 0x7f0406a8 };
		public static int[] MENU_j7 = new int[] { 0x7f0400be, 0x7f040178, 0x7f040533 };
		public static int[] MENU_n7 = new int[] { 0x10100b2, 0x1010176, 0x101017b, 0x1010262, 0x7f0404e7 };
		/**
		 * Holds the same elements as MENU_c0, so java.util.Arrays.equals on the two returns true
		 * while == returns false.
		 */
		public static int[] MENU_t7 = new int[] { 0x101011c, 0x1010194, 0x1010195, 0x1010196, 0x101030c, 0x101030d };
		public static int[] MENU_A7 = new int[] { 0x1010199 };
		/**
		 * 0x7f040646 to 0x7f040648 are LAYOUT_h4, LAYOUT_i4 and LAYOUT_j4, and the last two
		 * elements, 0x7f040686 and 0x7f040687, are LAYOUT_F4 and LAYOUT_G4.
		 */
		public static int[] MENU_C7 = new int[] { 0x1010124, 0x1010125, 0x1010142, 0x7f040569, 0x7f040595, 0x7f0405cc, 0x7f0405cd, 0x7f0405d1, 0x7f040646, 0x7f040647, 0x7f040648, 0x7f04067a, 0x7f040686, 0x7f040687 };
		/**
		 * Its last four elements, LAYOUT_F1, LAYOUT_P1, LAYOUT_T3 and LAYOUT_e4, are also elements
		 * of MENU_K0. They come after twelve 0x0101 values.
		 */
		public static int[] MENU_R7 = new int[] { 0x1010095, 0x1010096, 0x1010097, 0x1010098, 0x101009a, 0x101009b, 0x1010161, 0x1010162, 0x1010163, 0x1010164, 0x10103ac, 0x1010585, 0x7f040295, 0x7f04029f, 0x7f0405f9, 0x7f040630 };
		/**
		 * Ends with LAYOUT_p4 and then LAYOUT_q4 through LAYOUT_x4, 0x7f040661 to 0x7f040669. That
		 * run has a gap at 0x7f040667, because LAYOUT_v4 is 0x7f040666 and LAYOUT_w4 is
		 * 0x7f040668.
		 */
		public static int[] MENU_i8 = new int[] { 0x10100af, 0x1010140, 0x7f0400b8, 0x7f040144, 0x7f040145, 0x7f04019b, 0x7f04019c, 0x7f04019d, 0x7f04019e, 0x7f04019f, 0x7f0401a0, 0x7f0403df, 0x7f0403e1, 0x7f04041a, 0x7f040434, 0x7f040475, 0x7f040476, 0x7f0404e7, 0x7f0405bc, 0x7f0405be, 0x7f0405bf, 0x7f04065d, 0x7f040661, 0x7f040662, 0x7f040663, 0x7f040664, 0x7f040665, 0x7f040666, 0x7f040668, 0x7f040669 };
		public static int[] MENU_N8 = new int[] { 0x1010000, 0x10100da, 0x7f0404a0, 0x7f0404a3, 0x7f04063a };
		public static int[] MENU_T8 = new int[] { 0x10100d4, 0x7f040069, 0x7f04006a };
		/**
		 * The last field in the file. It holds three 0x0101 values and no 0x7f04 element, so none
		 * of its values equals any field in this file.
		 */
		public static int[] MENU_X8 = new int[] { 0x10100d0, 0x10100f2, 0x10100f3 };
	}
}
