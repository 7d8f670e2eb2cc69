/*
 * Holds groups of named int values, each group in its own nested holder class, plus int arrays in
 * StyleableIds that are each paired with index fields. There are no methods: callers read the
 * public static fields directly, and nothing here computes or checks a value. Each holder covers
 * its own numeric span. The spans rise from AttrIds through StringValueIds without overlapping.
 * Most of the larger values inside the StyleableIds arrays equal LayoutIds fields, and the plain
 * int fields after each array give positions within that array. No field is final, so none is a
 * compile-time constant, and every use reads the current field value at run time.
 */
package app.res9;

/**
 * The outer holder only groups the nested classes. It is final and its constructor is private, so
 * it can be neither subclassed nor instantiated, and every nested class follows the same pattern.
 * The fields are plain static ints, not constant variables, so they cannot serve as case labels in
 * a switch; code that branches on them has to compare with if chains. Because nothing is inlined
 * into callers, changing a value here takes effect for readers without recompiling them.
 */
public final class Res {
	/**
	 * Empty and private, so no instance of the outer class ever exists; all content is reached
	 * through the nested class names.
	 */
	private Res() {}

	/**
	 * Twenty-five values between 2130771968 and 2130771998, the lowest span in the file. They do
	 * not form one unbroken run, so one field cannot be derived from another by adding an offset.
	 * None of these values appears inside any StyleableIds array, whose larger entries come from
	 * the LayoutIds span instead.
	 */
	public static final class AttrIds {
		/**
		 * attr_a holds the smallest value in the file, and attr_b to attr_l follow it one apart,
		 * from 2130771968 up to 2130771979, twelve values for twelve letters.
		 */
		public static int attr_a = 2130771968;
		public static int attr_b = 2130771969;
		public static int attr_c = 2130771970;
		public static int attr_d = 2130771971;
		public static int attr_e = 2130771972;
		public static int attr_f = 2130771973;
		public static int attr_g = 2130771974;
		public static int attr_h = 2130771975;
		public static int attr_i = 2130771976;
		public static int attr_j = 2130771977;
		public static int attr_k = 2130771978;
		public static int attr_l = 2130771979;
		/**
		 * The run restarts three above attr_l. No field holds 2130771980 or 2130771981, and attr_m
		 * through attr_x then climb by one to 2130771993.
		 */
		public static int attr_m = 2130771982;
		public static int attr_n = 2130771983;
		public static int attr_o = 2130771984;
		public static int attr_p = 2130771985;
		public static int attr_q = 2130771986;
		public static int attr_r = 2130771987;
		public static int attr_s = 2130771988;
		public static int attr_t = 2130771989;
		public static int attr_u = 2130771990;
		public static int attr_v = 2130771991;
		public static int attr_w = 2130771992;
		public static int attr_x = 2130771993;
		/**
		 * attr_y sits five above attr_x, at 2130771998, the top of this group; the four values in
		 * between belong to no field here.
		 */
		public static int attr_y = 2130771998;

		/**
		 * Private like the other holder constructors, so AttrIds is used only through its static
		 * fields.
		 */
		private AttrIds() {}
	}

	/**
	 * Six consecutive values, 2130837509 for drawable_a to 2130837514 for drawable_f. Each field
	 * therefore equals drawable_a plus its letter's position counted from zero; drawable_d, for
	 * example, is 2130837509 + 3 = 2130837512.
	 */
	public static final class DrawableIds {
		public static int drawable_a = 2130837509;
		public static int drawable_b = 2130837510;
		public static int drawable_c = 2130837511;
		public static int drawable_d = 2130837512;
		public static int drawable_e = 2130837513;
		public static int drawable_f = 2130837514;

		private DrawableIds() {}
	}

	/**
	 * 306 fields spanning 2130968579 (layout_a) to 2130970299 (layout_T4). Letters A to T and a to
	 * z each reach the suffix 4, while U to Z stop at 3. The fields are listed by name, not by
	 * value, so the source order hides the numeric order. Numerically, layout_a to layout_z come
	 * first, then layout_A onward. Many of these values reappear as entries of StyleableIds
	 * arrays, and that is the way to tell which layout fields a given array refers to.
	 */
	public static final class LayoutIds {
		/**
		 * layout_A continues directly after layout_z, at 2130968605, and layout_B to layout_H
		 * follow one apart up to 2130968612.
		 */
		public static int layout_A = 2130968605;
		/**
		 * The 0-suffixed fields sit higher: layout_a0 is 2130968673, one above layout_Z, while
		 * layout_A0 is 2130968876 and is the first entry of styleable_D5.
		 */
		public static int layout_A0 = 2130968876;
		public static int layout_A1 = 2130969119;
		public static int layout_A2 = 2130969559;
		public static int layout_A3 = 2130969983;
		public static int layout_A4 = 2130970223;
		public static int layout_B = 2130968606;
		public static int layout_B0 = 2130968891;
		public static int layout_B1 = 2130969126;
		public static int layout_B2 = 2130969560;
		public static int layout_B3 = 2130969995;
		public static int layout_B4 = 2130970225;
		public static int layout_C = 2130968607;
		public static int layout_C0 = 2130968898;
		public static int layout_C1 = 2130969156;
		public static int layout_C2 = 2130969561;
		public static int layout_C3 = 2130969996;
		public static int layout_C4 = 2130970226;
		public static int layout_D = 2130968608;
		public static int layout_D0 = 2130968900;
		public static int layout_D1 = 2130969197;
		public static int layout_D2 = 2130969562;
		public static int layout_D3 = 2130969997;
		public static int layout_D4 = 2130970228;
		public static int layout_E = 2130968609;
		public static int layout_E0 = 2130968901;
		public static int layout_E1 = 2130969236;
		public static int layout_E2 = 2130969563;
		public static int layout_E3 = 2130970005;
		public static int layout_E4 = 2130970234;
		public static int layout_F = 2130968610;
		public static int layout_F0 = 2130968911;
		public static int layout_F1 = 2130969237;
		public static int layout_F2 = 2130969564;
		public static int layout_F3 = 2130970011;
		public static int layout_F4 = 2130970246;
		public static int layout_G = 2130968611;
		public static int layout_G0 = 2130968912;
		public static int layout_G1 = 2130969238;
		public static int layout_G2 = 2130969565;
		public static int layout_G3 = 2130970023;
		public static int layout_G4 = 2130970247;
		public static int layout_H = 2130968612;
		public static int layout_H0 = 2130968913;
		public static int layout_H1 = 2130969239;
		public static int layout_H2 = 2130969566;
		public static int layout_H3 = 2130970032;
		public static int layout_H4 = 2130970257;
		/**
		 * The plain-letter run breaks after layout_H: layout_I is 2130968614, two above it, and
		 * later plain-letter fields spread out further, up to layout_Z at 2130968672.
		 */
		public static int layout_I = 2130968614;
		public static int layout_I0 = 2130968914;
		public static int layout_I1 = 2130969240;
		public static int layout_I2 = 2130969567;
		public static int layout_I3 = 2130970038;
		public static int layout_I4 = 2130970274;
		public static int layout_J = 2130968618;
		public static int layout_J0 = 2130968916;
		public static int layout_J1 = 2130969241;
		public static int layout_J2 = 2130969569;
		public static int layout_J3 = 2130970043;
		public static int layout_J4 = 2130970280;
		public static int layout_K = 2130968624;
		public static int layout_K0 = 2130968917;
		public static int layout_K1 = 2130969242;
		public static int layout_K2 = 2130969626;
		public static int layout_K3 = 2130970044;
		public static int layout_K4 = 2130970290;
		public static int layout_L = 2130968625;
		public static int layout_L0 = 2130968918;
		public static int layout_L1 = 2130969243;
		public static int layout_L2 = 2130969634;
		public static int layout_L3 = 2130970046;
		public static int layout_L4 = 2130970291;
		public static int layout_M = 2130968626;
		public static int layout_M0 = 2130968919;
		public static int layout_M1 = 2130969244;
		public static int layout_M2 = 2130969652;
		public static int layout_M3 = 2130970047;
		public static int layout_M4 = 2130970292;
		public static int layout_N = 2130968627;
		public static int layout_N0 = 2130968944;
		public static int layout_N1 = 2130969245;
		public static int layout_N2 = 2130969715;
		public static int layout_N3 = 2130970048;
		public static int layout_N4 = 2130970293;
		public static int layout_O = 2130968632;
		public static int layout_O0 = 2130968946;
		public static int layout_O1 = 2130969246;
		public static int layout_O2 = 2130969717;
		public static int layout_O3 = 2130970054;
		public static int layout_O4 = 2130970294;
		public static int layout_P = 2130968633;
		public static int layout_P0 = 2130968952;
		public static int layout_P1 = 2130969247;
		public static int layout_P2 = 2130969718;
		public static int layout_P3 = 2130970060;
		public static int layout_P4 = 2130970295;
		public static int layout_Q = 2130968634;
		public static int layout_Q0 = 2130968968;
		public static int layout_Q1 = 2130969248;
		public static int layout_Q2 = 2130969720;
		public static int layout_Q3 = 2130970061;
		public static int layout_Q4 = 2130970296;
		public static int layout_R = 2130968655;
		public static int layout_R0 = 2130968976;
		public static int layout_R1 = 2130969257;
		public static int layout_R2 = 2130969725;
		public static int layout_R3 = 2130970064;
		public static int layout_R4 = 2130970297;
		public static int layout_S = 2130968657;
		public static int layout_S0 = 2130968986;
		public static int layout_S1 = 2130969259;
		public static int layout_S2 = 2130969732;
		public static int layout_S3 = 2130970065;
		public static int layout_S4 = 2130970298;
		public static int layout_T = 2130968662;
		public static int layout_T0 = 2130968987;
		public static int layout_T1 = 2130969339;
		public static int layout_T2 = 2130969753;
		public static int layout_T3 = 2130970105;
		/**
		 * layout_T4, at 2130970299, is the largest value in LayoutIds and the last entry of
		 * styleable_h1.
		 */
		public static int layout_T4 = 2130970299;
		public static int layout_U = 2130968664;
		public static int layout_U0 = 2130968988;
		public static int layout_U1 = 2130969347;
		public static int layout_U2 = 2130969758;
		public static int layout_U3 = 2130970128;
		/**
		 * From layout_U through layout_Z each letter has five fields rather than six; there is no
		 * field with suffix 4 for these letters.
		 */
		public static int layout_V = 2130968665;
		public static int layout_V0 = 2130968989;
		public static int layout_V1 = 2130969356;
		public static int layout_V2 = 2130969760;
		public static int layout_V3 = 2130970130;
		public static int layout_W = 2130968666;
		public static int layout_W0 = 2130968990;
		public static int layout_W1 = 2130969357;
		public static int layout_W2 = 2130969763;
		public static int layout_W3 = 2130970131;
		public static int layout_X = 2130968667;
		public static int layout_X0 = 2130968991;
		public static int layout_X1 = 2130969362;
		public static int layout_X2 = 2130969765;
		public static int layout_X3 = 2130970132;
		public static int layout_Y = 2130968668;
		public static int layout_Y0 = 2130968992;
		public static int layout_Y1 = 2130969369;
		public static int layout_Y2 = 2130969767;
		public static int layout_Y3 = 2130970134;
		public static int layout_Z = 2130968672;
		public static int layout_Z0 = 2130969002;
		public static int layout_Z1 = 2130969370;
		public static int layout_Z2 = 2130969768;
		public static int layout_Z3 = 2130970135;
		/**
		 * layout_a, 2130968579, is the lowest layout value, and layout_a through layout_z run one
		 * apart to 2130968604. styleable_h1 lists 25 of these 26 in order at positions 2 to 26,
		 * leaving out layout_n.
		 */
		public static int layout_a = 2130968579;
		public static int layout_a0 = 2130968673;
		public static int layout_a1 = 2130969004;
		public static int layout_a2 = 2130969371;
		public static int layout_a3 = 2130969769;
		public static int layout_a4 = 2130970136;
		public static int layout_b = 2130968580;
		public static int layout_b0 = 2130968679;
		public static int layout_b1 = 2130969034;
		public static int layout_b2 = 2130969374;
		public static int layout_b3 = 2130969830;
		public static int layout_b4 = 2130970137;
		public static int layout_c = 2130968581;
		public static int layout_c0 = 2130968680;
		public static int layout_c1 = 2130969051;
		public static int layout_c2 = 2130969375;
		public static int layout_c3 = 2130969831;
		public static int layout_c4 = 2130970148;
		public static int layout_d = 2130968582;
		public static int layout_d0 = 2130968681;
		public static int layout_d1 = 2130969070;
		public static int layout_d2 = 2130969376;
		public static int layout_d3 = 2130969832;
		public static int layout_d4 = 2130970149;
		public static int layout_e = 2130968583;
		public static int layout_e0 = 2130968682;
		public static int layout_e1 = 2130969075;
		public static int layout_e2 = 2130969389;
		public static int layout_e3 = 2130969847;
		public static int layout_e4 = 2130970160;
		public static int layout_f = 2130968584;
		public static int layout_f0 = 2130968700;
		public static int layout_f1 = 2130969076;
		public static int layout_f2 = 2130969398;
		public static int layout_f3 = 2130969851;
		public static int layout_f4 = 2130970170;
		public static int layout_g = 2130968585;
		public static int layout_g0 = 2130968723;
		public static int layout_g1 = 2130969079;
		public static int layout_g2 = 2130969402;
		public static int layout_g3 = 2130969852;
		public static int layout_g4 = 2130970171;
		public static int layout_h = 2130968586;
		public static int layout_h0 = 2130968754;
		public static int layout_h1 = 2130969080;
		public static int layout_h2 = 2130969417;
		public static int layout_h3 = 2130969857;
		public static int layout_h4 = 2130970182;
		public static int layout_i = 2130968587;
		public static int layout_i0 = 2130968755;
		public static int layout_i1 = 2130969082;
		public static int layout_i2 = 2130969442;
		public static int layout_i3 = 2130969858;
		public static int layout_i4 = 2130970183;
		public static int layout_j = 2130968588;
		public static int layout_j0 = 2130968756;
		public static int layout_j1 = 2130969085;
		public static int layout_j2 = 2130969443;
		public static int layout_j3 = 2130969859;
		public static int layout_j4 = 2130970184;
		public static int layout_k = 2130968589;
		public static int layout_k0 = 2130968757;
		public static int layout_k1 = 2130969087;
		public static int layout_k2 = 2130969448;
		public static int layout_k3 = 2130969860;
		public static int layout_k4 = 2130970194;
		public static int layout_l = 2130968590;
		public static int layout_l0 = 2130968758;
		public static int layout_l1 = 2130969097;
		public static int layout_l2 = 2130969451;
		public static int layout_l3 = 2130969862;
		public static int layout_l4 = 2130970195;
		public static int layout_m = 2130968591;
		public static int layout_m0 = 2130968759;
		public static int layout_m1 = 2130969098;
		public static int layout_m2 = 2130969455;
		public static int layout_m3 = 2130969863;
		public static int layout_m4 = 2130970196;
		/**
		 * layout_n is the one letter missing from styleable_h1's run of layout_a to layout_z. Its
		 * value, 2130968592, sits at position 13 of styleable_O5, the index held by styleable_c6.
		 */
		public static int layout_n = 2130968592;
		public static int layout_n0 = 2130968760;
		public static int layout_n1 = 2130969099;
		public static int layout_n2 = 2130969456;
		public static int layout_n3 = 2130969864;
		public static int layout_n4 = 2130970202;
		public static int layout_o = 2130968593;
		public static int layout_o0 = 2130968762;
		public static int layout_o1 = 2130969100;
		public static int layout_o2 = 2130969458;
		public static int layout_o3 = 2130969907;
		public static int layout_o4 = 2130970203;
		public static int layout_p = 2130968594;
		public static int layout_p0 = 2130968765;
		public static int layout_p1 = 2130969101;
		public static int layout_p2 = 2130969510;
		public static int layout_p3 = 2130969916;
		public static int layout_p4 = 2130970205;
		public static int layout_q = 2130968595;
		public static int layout_q0 = 2130968766;
		public static int layout_q1 = 2130969102;
		public static int layout_q2 = 2130969522;
		public static int layout_q3 = 2130969917;
		public static int layout_q4 = 2130970209;
		public static int layout_r = 2130968596;
		public static int layout_r0 = 2130968767;
		public static int layout_r1 = 2130969103;
		public static int layout_r2 = 2130969523;
		public static int layout_r3 = 2130969924;
		public static int layout_r4 = 2130970210;
		public static int layout_s = 2130968597;
		public static int layout_s0 = 2130968768;
		public static int layout_s1 = 2130969104;
		public static int layout_s2 = 2130969549;
		public static int layout_s3 = 2130969930;
		public static int layout_s4 = 2130970211;
		public static int layout_t = 2130968598;
		public static int layout_t0 = 2130968769;
		public static int layout_t1 = 2130969105;
		public static int layout_t2 = 2130969552;
		public static int layout_t3 = 2130969932;
		public static int layout_t4 = 2130970212;
		public static int layout_u = 2130968599;
		public static int layout_u0 = 2130968770;
		public static int layout_u1 = 2130969106;
		public static int layout_u2 = 2130969553;
		public static int layout_u3 = 2130969933;
		public static int layout_u4 = 2130970213;
		public static int layout_v = 2130968600;
		public static int layout_v0 = 2130968841;
		public static int layout_v1 = 2130969110;
		public static int layout_v2 = 2130969554;
		public static int layout_v3 = 2130969950;
		public static int layout_v4 = 2130970214;
		public static int layout_w = 2130968601;
		public static int layout_w0 = 2130968842;
		public static int layout_w1 = 2130969111;
		public static int layout_w2 = 2130969555;
		public static int layout_w3 = 2130969954;
		public static int layout_w4 = 2130970216;
		public static int layout_x = 2130968602;
		public static int layout_x0 = 2130968843;
		public static int layout_x1 = 2130969115;
		public static int layout_x2 = 2130969556;
		public static int layout_x3 = 2130969956;
		public static int layout_x4 = 2130970217;
		public static int layout_y = 2130968603;
		public static int layout_y0 = 2130968844;
		public static int layout_y1 = 2130969116;
		public static int layout_y2 = 2130969557;
		public static int layout_y3 = 2130969961;
		public static int layout_y4 = 2130970219;
		public static int layout_z = 2130968604;
		public static int layout_z0 = 2130968855;
		public static int layout_z1 = 2130969118;
		public static int layout_z2 = 2130969558;
		public static int layout_z3 = 2130969962;
		public static int layout_z4 = 2130970222;

		private LayoutIds() {}
	}

	/**
	 * Four consecutive values, 2131034112 to 2131034115, in letter order; no StyleableIds array
	 * holds any of them.
	 */
	public static final class AnimIds {
		public static int anim_a = 2131034112;
		public static int anim_b = 2131034113;
		public static int anim_c = 2131034114;
		public static int anim_d = 2131034115;

		private AnimIds() {}
	}

	/**
	 * Values span 2131099648 (color_a) to 2131100687 (color_V0). color_a through color_z take the
	 * first 26 values one apart, and color_A continues at 2131099674. Beyond that the sequence has
	 * gaps, so neighbouring names do not imply neighbouring values. Letters W to Z have no
	 * 0-suffixed field.
	 */
	public static final class ColorIds {
		public static int color_A = 2131099674;
		/**
		 * The 0-suffixed uppercase fields sit at the top of the span: color_A0 to color_H0 run one
		 * apart from 2131100562 to 2131100569, and color_V0 ends the group at 2131100687.
		 */
		public static int color_A0 = 2131100562;
		/**
		 * color_B jumps twenty above color_A, to 2131099694. color_B to color_G then sit one apart
		 * up to 2131099699, and color_H skips two values to 2131099702.
		 */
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
		public static int color_W = 2131099746;
		public static int color_X = 2131099747;
		public static int color_Y = 2131099748;
		public static int color_Z = 2131099749;
		/**
		 * color_a is the lowest value in ColorIds; color_a0, at 2131099750, is one above color_Z,
		 * so the lowercase 0-suffixed fields start where the uppercase run ends.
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

		private ColorIds() {}
	}

	/**
	 * Values span 2131165184 (dimen_a) to 2131166495 (dimen_p1). The first 81 values form one
	 * unbroken run: dimen_a to dimen_z, dimen_A to dimen_Z, dimen_a0 to dimen_z0, and then
	 * dimen_A0 to dimen_C0, each one above the previous. For example, dimen_Z is 2131165184 + 51 =
	 * 2131165235, and dimen_a0 follows at 2131165236.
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
		 * The unbroken run stops after dimen_C0 at 2131165264; dimen_D0 resumes at 2131165342,
		 * seventy-eight higher.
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
		 * Another jump: dimen_S0 is 2131165469 and dimen_T0 is 2131166403. From here through
		 * dimen_h1 at 2131166417 the values are consecutive again, even though the 1-suffixed
		 * fields are interleaved with other letters in the source.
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
		 * dimen_i1 to dimen_p1 form the last run, 2131166488 to 2131166495; letters q to z have no
		 * 1-suffixed field.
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

		private DimenIds() {}
	}

	/**
	 * Values span 2131230773 (mipmap_a) to 2131231668 (mipmap_z1). mipmap_a to mipmap_z, mipmap_A
	 * to mipmap_Z, mipmap_a0 to mipmap_z0 and mipmap_A0 form one run of 79 consecutive values
	 * ending at 2131230851. Every later field sits in a shorter run after a gap.
	 */
	public static final class MipmapIds {
		public static int mipmap_A = 2131230799;
		public static int mipmap_A0 = 2131230851;
		public static int mipmap_B = 2131230800;
		/**
		 * mipmap_B0 jumps from 2131230851 to 2131230906, and mipmap_B0 to mipmap_I0 then run one
		 * apart up to 2131230913.
		 */
		public static int mipmap_B0 = 2131230906;
		public static int mipmap_C = 2131230801;
		public static int mipmap_C0 = 2131230907;
		public static int mipmap_D = 2131230802;
		public static int mipmap_D0 = 2131230908;
		public static int mipmap_E = 2131230803;
		public static int mipmap_E0 = 2131230909;
		public static int mipmap_F = 2131230804;
		public static int mipmap_F0 = 2131230910;
		public static int mipmap_G = 2131230805;
		public static int mipmap_G0 = 2131230911;
		public static int mipmap_H = 2131230806;
		public static int mipmap_H0 = 2131230912;
		public static int mipmap_I = 2131230807;
		public static int mipmap_I0 = 2131230913;
		public static int mipmap_J = 2131230808;
		public static int mipmap_J0 = 2131230970;
		public static int mipmap_K = 2131230809;
		public static int mipmap_K0 = 2131230971;
		public static int mipmap_L = 2131230810;
		public static int mipmap_L0 = 2131230972;
		public static int mipmap_M = 2131230811;
		public static int mipmap_M0 = 2131230973;
		public static int mipmap_N = 2131230812;
		public static int mipmap_N0 = 2131230974;
		public static int mipmap_O = 2131230813;
		public static int mipmap_O0 = 2131230975;
		public static int mipmap_P = 2131230814;
		public static int mipmap_P0 = 2131230976;
		public static int mipmap_Q = 2131230815;
		public static int mipmap_Q0 = 2131230977;
		public static int mipmap_R = 2131230816;
		public static int mipmap_R0 = 2131230978;
		public static int mipmap_S = 2131230817;
		public static int mipmap_S0 = 2131230979;
		public static int mipmap_T = 2131230818;
		public static int mipmap_T0 = 2131230980;
		public static int mipmap_U = 2131230819;
		public static int mipmap_U0 = 2131230981;
		public static int mipmap_V = 2131230820;
		public static int mipmap_V0 = 2131230982;
		public static int mipmap_W = 2131230821;
		public static int mipmap_W0 = 2131230983;
		public static int mipmap_X = 2131230822;
		public static int mipmap_X0 = 2131230984;
		public static int mipmap_Y = 2131230823;
		public static int mipmap_Y0 = 2131230985;
		public static int mipmap_Z = 2131230824;
		public static int mipmap_Z0 = 2131230986;
		public static int mipmap_a = 2131230773;
		public static int mipmap_a0 = 2131230825;
		public static int mipmap_a1 = 2131230987;
		public static int mipmap_b = 2131230774;
		public static int mipmap_b0 = 2131230826;
		public static int mipmap_b1 = 2131230988;
		public static int mipmap_c = 2131230775;
		public static int mipmap_c0 = 2131230827;
		/**
		 * The 1-suffixed fields come in separate runs. mipmap_a1 and mipmap_b1 sit right after
		 * mipmap_Z0, at 2131230987 and 2131230988. mipmap_c1 restarts at 2131231087, and mipmap_x1
		 * to mipmap_z1 close the group at 2131231666 to 2131231668.
		 */
		public static int mipmap_c1 = 2131231087;
		public static int mipmap_d = 2131230776;
		public static int mipmap_d0 = 2131230828;
		public static int mipmap_d1 = 2131231088;
		public static int mipmap_e = 2131230777;
		public static int mipmap_e0 = 2131230829;
		public static int mipmap_e1 = 2131231095;
		public static int mipmap_f = 2131230778;
		public static int mipmap_f0 = 2131230830;
		public static int mipmap_f1 = 2131231096;
		public static int mipmap_g = 2131230779;
		public static int mipmap_g0 = 2131230831;
		public static int mipmap_g1 = 2131231097;
		public static int mipmap_h = 2131230780;
		public static int mipmap_h0 = 2131230832;
		public static int mipmap_h1 = 2131231098;
		public static int mipmap_i = 2131230781;
		public static int mipmap_i0 = 2131230833;
		public static int mipmap_i1 = 2131231099;
		public static int mipmap_j = 2131230782;
		public static int mipmap_j0 = 2131230834;
		public static int mipmap_j1 = 2131231100;
		public static int mipmap_k = 2131230783;
		public static int mipmap_k0 = 2131230835;
		public static int mipmap_k1 = 2131231532;
		public static int mipmap_l = 2131230784;
		public static int mipmap_l0 = 2131230836;
		public static int mipmap_l1 = 2131231533;
		public static int mipmap_m = 2131230785;
		public static int mipmap_m0 = 2131230837;
		public static int mipmap_m1 = 2131231534;
		public static int mipmap_n = 2131230786;
		public static int mipmap_n0 = 2131230838;
		public static int mipmap_n1 = 2131231535;
		public static int mipmap_o = 2131230787;
		public static int mipmap_o0 = 2131230839;
		public static int mipmap_o1 = 2131231536;
		public static int mipmap_p = 2131230788;
		public static int mipmap_p0 = 2131230840;
		public static int mipmap_p1 = 2131231537;
		public static int mipmap_q = 2131230789;
		public static int mipmap_q0 = 2131230841;
		public static int mipmap_q1 = 2131231538;
		public static int mipmap_r = 2131230790;
		public static int mipmap_r0 = 2131230842;
		public static int mipmap_r1 = 2131231539;
		public static int mipmap_s = 2131230791;
		public static int mipmap_s0 = 2131230843;
		public static int mipmap_s1 = 2131231540;
		public static int mipmap_t = 2131230792;
		public static int mipmap_t0 = 2131230844;
		public static int mipmap_t1 = 2131231541;
		public static int mipmap_u = 2131230793;
		public static int mipmap_u0 = 2131230845;
		public static int mipmap_u1 = 2131231542;
		public static int mipmap_v = 2131230794;
		public static int mipmap_v0 = 2131230846;
		public static int mipmap_v1 = 2131231543;
		public static int mipmap_w = 2131230795;
		public static int mipmap_w0 = 2131230847;
		public static int mipmap_w1 = 2131231544;
		public static int mipmap_x = 2131230796;
		public static int mipmap_x0 = 2131230848;
		public static int mipmap_x1 = 2131231666;
		public static int mipmap_y = 2131230797;
		public static int mipmap_y0 = 2131230849;
		public static int mipmap_y1 = 2131231667;
		public static int mipmap_z = 2131230798;
		public static int mipmap_z0 = 2131230850;
		public static int mipmap_z1 = 2131231668;

		private MipmapIds() {}
	}

	/**
	 * 177 fields spanning 2131427349 (id_a) to 2131428842 (id_u2). id_a to id_z and id_A to id_G
	 * run one apart from the bottom, ending at 2131427381, and then the gaps begin. Letters a to u
	 * carry a 2-suffixed field and v to z do not.
	 */
	public static final class IdIds {
		public static int id_A = 2131427375;
		public static int id_A0 = 2131427847;
		public static int id_A1 = 2131428591;
		public static int id_B = 2131427376;
		public static int id_B0 = 2131427849;
		public static int id_B1 = 2131428592;
		public static int id_C = 2131427377;
		public static int id_C0 = 2131427860;
		public static int id_C1 = 2131428596;
		public static int id_D = 2131427378;
		public static int id_D0 = 2131427897;
		public static int id_D1 = 2131428662;
		public static int id_E = 2131427379;
		public static int id_E0 = 2131427900;
		public static int id_E1 = 2131428663;
		public static int id_F = 2131427380;
		public static int id_F0 = 2131427958;
		public static int id_F1 = 2131428664;
		public static int id_G = 2131427381;
		public static int id_G0 = 2131427960;
		public static int id_G1 = 2131428665;
		/**
		 * id_H is eight above id_G, at 2131427389, and id_H to id_Q then run one apart to
		 * 2131427398.
		 */
		public static int id_H = 2131427389;
		public static int id_H0 = 2131427961;
		public static int id_H1 = 2131428666;
		public static int id_I = 2131427390;
		public static int id_I0 = 2131427966;
		public static int id_I1 = 2131428682;
		public static int id_J = 2131427391;
		public static int id_J0 = 2131427976;
		public static int id_J1 = 2131428683;
		public static int id_K = 2131427392;
		public static int id_K0 = 2131428014;
		public static int id_K1 = 2131428688;
		public static int id_L = 2131427393;
		public static int id_L0 = 2131428054;
		public static int id_L1 = 2131428690;
		public static int id_M = 2131427394;
		public static int id_M0 = 2131428058;
		public static int id_M1 = 2131428691;
		public static int id_N = 2131427395;
		public static int id_N0 = 2131428059;
		public static int id_N1 = 2131428692;
		public static int id_O = 2131427396;
		public static int id_O0 = 2131428060;
		public static int id_O1 = 2131428693;
		public static int id_P = 2131427397;
		public static int id_P0 = 2131428063;
		public static int id_P1 = 2131428694;
		public static int id_Q = 2131427398;
		public static int id_Q0 = 2131428064;
		public static int id_Q1 = 2131428695;
		public static int id_R = 2131427402;
		public static int id_R0 = 2131428145;
		public static int id_R1 = 2131428696;
		public static int id_S = 2131427403;
		public static int id_S0 = 2131428262;
		public static int id_S1 = 2131428697;
		public static int id_T = 2131427404;
		public static int id_T0 = 2131428285;
		public static int id_T1 = 2131428698;
		public static int id_U = 2131427405;
		public static int id_U0 = 2131428286;
		public static int id_U1 = 2131428699;
		public static int id_V = 2131427406;
		public static int id_V0 = 2131428288;
		public static int id_V1 = 2131428700;
		public static int id_W = 2131427407;
		public static int id_W0 = 2131428289;
		public static int id_W1 = 2131428701;
		public static int id_X = 2131427408;
		public static int id_X0 = 2131428290;
		public static int id_X1 = 2131428702;
		public static int id_Y = 2131427409;
		public static int id_Y0 = 2131428291;
		public static int id_Y1 = 2131428703;
		public static int id_Z = 2131427411;
		public static int id_Z0 = 2131428292;
		public static int id_Z1 = 2131428704;
		/**
		 * id_a, 2131427349, is the lowest value in IdIds; no StyleableIds array holds any value
		 * from this group.
		 */
		public static int id_a = 2131427349;
		public static int id_a0 = 2131427419;
		public static int id_a1 = 2131428298;
		public static int id_a2 = 2131428706;
		public static int id_b = 2131427350;
		public static int id_b0 = 2131427421;
		public static int id_b1 = 2131428325;
		public static int id_b2 = 2131428707;
		public static int id_c = 2131427351;
		public static int id_c0 = 2131427422;
		public static int id_c1 = 2131428403;
		public static int id_c2 = 2131428709;
		public static int id_d = 2131427352;
		public static int id_d0 = 2131427423;
		public static int id_d1 = 2131428435;
		public static int id_d2 = 2131428710;
		public static int id_e = 2131427353;
		public static int id_e0 = 2131427490;
		public static int id_e1 = 2131428436;
		public static int id_e2 = 2131428728;
		public static int id_f = 2131427354;
		public static int id_f0 = 2131427492;
		public static int id_f1 = 2131428474;
		public static int id_f2 = 2131428730;
		public static int id_g = 2131427355;
		public static int id_g0 = 2131427517;
		public static int id_g1 = 2131428493;
		public static int id_g2 = 2131428731;
		public static int id_h = 2131427356;
		public static int id_h0 = 2131427519;
		public static int id_h1 = 2131428507;
		public static int id_h2 = 2131428734;
		public static int id_i = 2131427357;
		public static int id_i0 = 2131427543;
		public static int id_i1 = 2131428510;
		public static int id_i2 = 2131428741;
		public static int id_j = 2131427358;
		public static int id_j0 = 2131427585;
		public static int id_j1 = 2131428511;
		public static int id_j2 = 2131428742;
		public static int id_k = 2131427359;
		public static int id_k0 = 2131427586;
		public static int id_k1 = 2131428524;
		public static int id_k2 = 2131428796;
		public static int id_l = 2131427360;
		public static int id_l0 = 2131427587;
		public static int id_l1 = 2131428526;
		public static int id_l2 = 2131428797;
		public static int id_m = 2131427361;
		public static int id_m0 = 2131427615;
		public static int id_m1 = 2131428527;
		public static int id_m2 = 2131428799;
		public static int id_n = 2131427362;
		public static int id_n0 = 2131427616;
		public static int id_n1 = 2131428528;
		public static int id_n2 = 2131428823;
		public static int id_o = 2131427363;
		public static int id_o0 = 2131427654;
		public static int id_o1 = 2131428530;
		public static int id_o2 = 2131428824;
		public static int id_p = 2131427364;
		public static int id_p0 = 2131427655;
		public static int id_p1 = 2131428531;
		public static int id_p2 = 2131428826;
		public static int id_q = 2131427365;
		public static int id_q0 = 2131427657;
		public static int id_q1 = 2131428532;
		public static int id_q2 = 2131428827;
		public static int id_r = 2131427366;
		public static int id_r0 = 2131427661;
		public static int id_r1 = 2131428533;
		public static int id_r2 = 2131428828;
		public static int id_s = 2131427367;
		public static int id_s0 = 2131427664;
		public static int id_s1 = 2131428534;
		public static int id_s2 = 2131428831;
		public static int id_t = 2131427368;
		public static int id_t0 = 2131427665;
		public static int id_t1 = 2131428535;
		public static int id_t2 = 2131428837;
		public static int id_u = 2131427369;
		public static int id_u0 = 2131427692;
		public static int id_u1 = 2131428536;
		public static int id_u2 = 2131428842;
		public static int id_v = 2131427370;
		public static int id_v0 = 2131427743;
		public static int id_v1 = 2131428538;
		public static int id_w = 2131427371;
		public static int id_w0 = 2131427744;
		public static int id_w1 = 2131428539;
		public static int id_x = 2131427372;
		public static int id_x0 = 2131427747;
		public static int id_x1 = 2131428540;
		public static int id_y = 2131427373;
		public static int id_y0 = 2131427814;
		public static int id_y1 = 2131428549;
		public static int id_z = 2131427374;
		public static int id_z0 = 2131427816;
		public static int id_z1 = 2131428569;

		private IdIds() {}
	}

	/**
	 * Six values that do not form a run: 2131492864, 2131492865, 2131492868, 2131492872 and
	 * 2131492877, and then integer_f at 2131492981, 104 above integer_e.
	 */
	public static final class IntegerIds {
		public static int integer_a = 2131492864;
		public static int integer_b = 2131492865;
		public static int integer_c = 2131492868;
		public static int integer_d = 2131492872;
		public static int integer_e = 2131492877;
		public static int integer_f = 2131492981;

		private IntegerIds() {}
	}

	/**
	 * Seven consecutive values, 2131558400 for bool_a to 2131558406 for bool_g. Each field is
	 * bool_a plus its letter's position counted from zero; bool_e, for example, is 2131558400 + 4
	 * = 2131558404.
	 */
	public static final class BoolIds {
		public static int bool_a = 2131558400;
		public static int bool_b = 2131558401;
		public static int bool_c = 2131558402;
		public static int bool_d = 2131558403;
		public static int bool_e = 2131558404;
		public static int bool_f = 2131558405;
		public static int bool_g = 2131558406;

		private BoolIds() {}
	}

	/**
	 * Values span 2131623936 (string_a) to 2131624287 (string_O). string_a to string_z, then
	 * string_A and string_B, are 28 consecutive values. The source lists the uppercase fields
	 * first, the reverse of their numeric place at the low end.
	 */
	public static final class StringIds {
		public static int string_A = 2131623962;
		public static int string_B = 2131623963;
		/**
		 * string_C jumps from 2131623963 to 2131624002. From there the uppercase fields come in
		 * pairs or triples one apart, such as string_D and string_E, or string_L, string_M and
		 * string_N.
		 */
		public static int string_C = 2131624002;
		public static int string_D = 2131624040;
		public static int string_E = 2131624041;
		public static int string_F = 2131624202;
		public static int string_G = 2131624203;
		public static int string_H = 2131624210;
		public static int string_I = 2131624211;
		public static int string_J = 2131624215;
		public static int string_K = 2131624216;
		public static int string_L = 2131624261;
		public static int string_M = 2131624262;
		public static int string_N = 2131624263;
		public static int string_O = 2131624287;
		public static int string_a = 2131623936;
		public static int string_b = 2131623937;
		public static int string_c = 2131623938;
		public static int string_d = 2131623939;
		public static int string_e = 2131623940;
		public static int string_f = 2131623941;
		public static int string_g = 2131623942;
		public static int string_h = 2131623943;
		public static int string_i = 2131623944;
		public static int string_j = 2131623945;
		public static int string_k = 2131623946;
		public static int string_l = 2131623947;
		public static int string_m = 2131623948;
		public static int string_n = 2131623949;
		public static int string_o = 2131623950;
		public static int string_p = 2131623951;
		public static int string_q = 2131623952;
		public static int string_r = 2131623953;
		public static int string_s = 2131623954;
		public static int string_t = 2131623955;
		public static int string_u = 2131623956;
		public static int string_v = 2131623957;
		public static int string_w = 2131623958;
		public static int string_x = 2131623959;
		public static int string_y = 2131623960;
		public static int string_z = 2131623961;

		private StringIds() {}
	}

	/**
	 * A single value, 2131886082. It lies above every StringIds value and below every StyleIds
	 * value, in keeping with the class-by-class rise of the spans.
	 */
	public static final class PluralIds {
		public static int plural_a = 2131886082;

		private PluralIds() {}
	}

	/**
	 * Values span 2131951617 (style_a) to 2131953236 (style_j0). style_a to style_z and style_A
	 * form 27 consecutive values ending at 2131951643. The remaining uppercase fields come in
	 * runs, and style_k to style_z have no 0-suffixed field.
	 */
	public static final class StyleIds {
		public static int style_A = 2131951643;
		/**
		 * style_B to style_H run from 2131951853 to 2131951859, and style_I to style_O from
		 * 2131952319 to 2131952325. style_P continues without a break through style_Z and on into
		 * style_a0 to style_g0, covering 2131952378 to 2131952395.
		 */
		public static int style_B = 2131951853;
		public static int style_C = 2131951854;
		public static int style_D = 2131951855;
		public static int style_E = 2131951856;
		public static int style_F = 2131951857;
		public static int style_G = 2131951858;
		public static int style_H = 2131951859;
		public static int style_I = 2131952319;
		public static int style_J = 2131952320;
		public static int style_K = 2131952321;
		public static int style_L = 2131952322;
		public static int style_M = 2131952323;
		public static int style_N = 2131952324;
		public static int style_O = 2131952325;
		public static int style_P = 2131952378;
		public static int style_Q = 2131952379;
		public static int style_R = 2131952380;
		public static int style_S = 2131952381;
		public static int style_T = 2131952382;
		public static int style_U = 2131952383;
		public static int style_V = 2131952384;
		public static int style_W = 2131952385;
		public static int style_X = 2131952386;
		public static int style_Y = 2131952387;
		public static int style_Z = 2131952388;
		public static int style_a = 2131951617;
		public static int style_a0 = 2131952389;
		public static int style_b = 2131951618;
		public static int style_b0 = 2131952390;
		public static int style_c = 2131951619;
		public static int style_c0 = 2131952391;
		public static int style_d = 2131951620;
		public static int style_d0 = 2131952392;
		public static int style_e = 2131951621;
		public static int style_e0 = 2131952393;
		public static int style_f = 2131951622;
		public static int style_f0 = 2131952394;
		public static int style_g = 2131951623;
		public static int style_g0 = 2131952395;
		public static int style_h = 2131951624;
		/**
		 * style_h0, style_i0 and style_j0 each stand alone, at 2131952545, 2131953073 and
		 * 2131953236; style_j0 is the top of this group.
		 */
		public static int style_h0 = 2131952545;
		public static int style_i = 2131951625;
		public static int style_i0 = 2131953073;
		public static int style_j = 2131951626;
		public static int style_j0 = 2131953236;
		public static int style_k = 2131951627;
		public static int style_l = 2131951628;
		public static int style_m = 2131951629;
		public static int style_n = 2131951630;
		public static int style_o = 2131951631;
		public static int style_p = 2131951632;
		public static int style_q = 2131951633;
		public static int style_r = 2131951634;
		public static int style_s = 2131951635;
		public static int style_t = 2131951636;
		public static int style_u = 2131951637;
		public static int style_v = 2131951638;
		public static int style_w = 2131951639;
		public static int style_x = 2131951640;
		public static int style_y = 2131951641;
		public static int style_z = 2131951642;

		private StyleIds() {}
	}

	/**
	 * 351 fields spanning 2132017152 (stringvalue_a) to 2132018685 (stringvalue_M5). Letters A to
	 * M and a to z reach the suffix 5, while N to Z stop at 4. Within one suffix the values mostly
	 * rise with the letter, but not at every step, as the k and l pair and stringvalue_y2 show, so
	 * the alphabet cannot be used to predict a value.
	 */
	public static final class StringValueIds {
		/**
		 * stringvalue_A to stringvalue_Z are 26 consecutive values, 2132017190 to 2132017215.
		 * stringvalue_a0 to stringvalue_e0 continue the run to 2132017220 before stringvalue_f0
		 * jumps to 2132017226.
		 */
		public static int stringvalue_A = 2132017190;
		public static int stringvalue_A0 = 2132017239;
		public static int stringvalue_A1 = 2132017375;
		public static int stringvalue_A2 = 2132017634;
		public static int stringvalue_A3 = 2132017773;
		public static int stringvalue_A4 = 2132018210;
		public static int stringvalue_A5 = 2132018265;
		public static int stringvalue_B = 2132017191;
		public static int stringvalue_B0 = 2132017240;
		public static int stringvalue_B1 = 2132017376;
		public static int stringvalue_B2 = 2132017635;
		public static int stringvalue_B3 = 2132017774;
		public static int stringvalue_B4 = 2132018219;
		public static int stringvalue_B5 = 2132018266;
		public static int stringvalue_C = 2132017192;
		public static int stringvalue_C0 = 2132017241;
		public static int stringvalue_C1 = 2132017377;
		public static int stringvalue_C2 = 2132017636;
		public static int stringvalue_C3 = 2132017790;
		public static int stringvalue_C4 = 2132018220;
		public static int stringvalue_C5 = 2132018267;
		public static int stringvalue_D = 2132017193;
		/**
		 * stringvalue_D0 is 2132017323, above stringvalue_E0 to stringvalue_H0 (2132017315 to
		 * 2132017318) even though its letter comes first.
		 */
		public static int stringvalue_D0 = 2132017323;
		public static int stringvalue_D1 = 2132017378;
		public static int stringvalue_D2 = 2132017637;
		public static int stringvalue_D3 = 2132017791;
		public static int stringvalue_D4 = 2132018211;
		public static int stringvalue_D5 = 2132018268;
		public static int stringvalue_E = 2132017194;
		public static int stringvalue_E0 = 2132017315;
		public static int stringvalue_E1 = 2132017379;
		public static int stringvalue_E2 = 2132017639;
		public static int stringvalue_E3 = 2132017793;
		public static int stringvalue_E4 = 2132018212;
		public static int stringvalue_E5 = 2132018269;
		public static int stringvalue_F = 2132017195;
		public static int stringvalue_F0 = 2132017316;
		public static int stringvalue_F1 = 2132017380;
		public static int stringvalue_F2 = 2132017640;
		public static int stringvalue_F3 = 2132017796;
		public static int stringvalue_F4 = 2132018213;
		public static int stringvalue_F5 = 2132018270;
		public static int stringvalue_G = 2132017196;
		public static int stringvalue_G0 = 2132017317;
		public static int stringvalue_G1 = 2132017381;
		public static int stringvalue_G2 = 2132017726;
		public static int stringvalue_G3 = 2132017798;
		public static int stringvalue_G4 = 2132018214;
		public static int stringvalue_G5 = 2132018271;
		public static int stringvalue_H = 2132017197;
		public static int stringvalue_H0 = 2132017318;
		public static int stringvalue_H1 = 2132017382;
		public static int stringvalue_H2 = 2132017727;
		public static int stringvalue_H3 = 2132017906;
		public static int stringvalue_H4 = 2132018217;
		public static int stringvalue_H5 = 2132018272;
		public static int stringvalue_I = 2132017198;
		public static int stringvalue_I0 = 2132017327;
		public static int stringvalue_I1 = 2132017383;
		public static int stringvalue_I2 = 2132017729;
		public static int stringvalue_I3 = 2132017907;
		public static int stringvalue_I4 = 2132018221;
		public static int stringvalue_I5 = 2132018273;
		public static int stringvalue_J = 2132017199;
		public static int stringvalue_J0 = 2132017328;
		public static int stringvalue_J1 = 2132017384;
		public static int stringvalue_J2 = 2132017730;
		public static int stringvalue_J3 = 2132017908;
		public static int stringvalue_J4 = 2132018222;
		public static int stringvalue_J5 = 2132018274;
		public static int stringvalue_K = 2132017200;
		public static int stringvalue_K0 = 2132017329;
		public static int stringvalue_K1 = 2132017385;
		public static int stringvalue_K2 = 2132017731;
		public static int stringvalue_K3 = 2132018058;
		public static int stringvalue_K4 = 2132018223;
		public static int stringvalue_K5 = 2132018279;
		public static int stringvalue_L = 2132017201;
		public static int stringvalue_L0 = 2132017330;
		public static int stringvalue_L1 = 2132017386;
		public static int stringvalue_L2 = 2132017732;
		public static int stringvalue_L3 = 2132018059;
		public static int stringvalue_L4 = 2132018224;
		public static int stringvalue_L5 = 2132018280;
		public static int stringvalue_M = 2132017202;
		public static int stringvalue_M0 = 2132017335;
		public static int stringvalue_M1 = 2132017387;
		public static int stringvalue_M2 = 2132017733;
		public static int stringvalue_M3 = 2132018060;
		public static int stringvalue_M4 = 2132018225;
		/**
		 * stringvalue_M5, at 2132018685, is the highest value in StringValueIds and in the whole
		 * file, 405 above stringvalue_L5 at 2132018280.
		 */
		public static int stringvalue_M5 = 2132018685;
		public static int stringvalue_N = 2132017203;
		public static int stringvalue_N0 = 2132017336;
		public static int stringvalue_N1 = 2132017388;
		public static int stringvalue_N2 = 2132017734;
		public static int stringvalue_N3 = 2132018061;
		public static int stringvalue_N4 = 2132018226;
		public static int stringvalue_O = 2132017204;
		public static int stringvalue_O0 = 2132017337;
		public static int stringvalue_O1 = 2132017389;
		public static int stringvalue_O2 = 2132017735;
		public static int stringvalue_O3 = 2132018062;
		public static int stringvalue_O4 = 2132018227;
		public static int stringvalue_P = 2132017205;
		public static int stringvalue_P0 = 2132017338;
		public static int stringvalue_P1 = 2132017390;
		public static int stringvalue_P2 = 2132017736;
		public static int stringvalue_P3 = 2132018063;
		public static int stringvalue_P4 = 2132018228;
		public static int stringvalue_Q = 2132017206;
		public static int stringvalue_Q0 = 2132017339;
		public static int stringvalue_Q1 = 2132017391;
		public static int stringvalue_Q2 = 2132017737;
		public static int stringvalue_Q3 = 2132018064;
		public static int stringvalue_Q4 = 2132018229;
		public static int stringvalue_R = 2132017207;
		public static int stringvalue_R0 = 2132017344;
		public static int stringvalue_R1 = 2132017392;
		public static int stringvalue_R2 = 2132017738;
		public static int stringvalue_R3 = 2132018065;
		public static int stringvalue_R4 = 2132018230;
		public static int stringvalue_S = 2132017208;
		public static int stringvalue_S0 = 2132017340;
		public static int stringvalue_S1 = 2132017393;
		public static int stringvalue_S2 = 2132017739;
		public static int stringvalue_S3 = 2132018066;
		public static int stringvalue_S4 = 2132018231;
		public static int stringvalue_T = 2132017209;
		public static int stringvalue_T0 = 2132017341;
		public static int stringvalue_T1 = 2132017394;
		public static int stringvalue_T2 = 2132017740;
		public static int stringvalue_T3 = 2132017915;
		public static int stringvalue_T4 = 2132018232;
		public static int stringvalue_U = 2132017210;
		public static int stringvalue_U0 = 2132017342;
		public static int stringvalue_U1 = 2132017395;
		public static int stringvalue_U2 = 2132017741;
		public static int stringvalue_U3 = 2132017916;
		public static int stringvalue_U4 = 2132018233;
		public static int stringvalue_V = 2132017211;
		public static int stringvalue_V0 = 2132017343;
		public static int stringvalue_V1 = 2132017396;
		public static int stringvalue_V2 = 2132017742;
		public static int stringvalue_V3 = 2132017917;
		public static int stringvalue_V4 = 2132018234;
		public static int stringvalue_W = 2132017212;
		public static int stringvalue_W0 = 2132017345;
		public static int stringvalue_W1 = 2132017397;
		public static int stringvalue_W2 = 2132017743;
		public static int stringvalue_W3 = 2132017918;
		public static int stringvalue_W4 = 2132018235;
		public static int stringvalue_X = 2132017213;
		public static int stringvalue_X0 = 2132017346;
		public static int stringvalue_X1 = 2132017398;
		public static int stringvalue_X2 = 2132017744;
		public static int stringvalue_X3 = 2132017919;
		public static int stringvalue_X4 = 2132018236;
		public static int stringvalue_Y = 2132017214;
		public static int stringvalue_Y0 = 2132017347;
		public static int stringvalue_Y1 = 2132017399;
		public static int stringvalue_Y2 = 2132017745;
		public static int stringvalue_Y3 = 2132017922;
		public static int stringvalue_Y4 = 2132018237;
		public static int stringvalue_Z = 2132017215;
		public static int stringvalue_Z0 = 2132017348;
		public static int stringvalue_Z1 = 2132017400;
		public static int stringvalue_Z2 = 2132017746;
		public static int stringvalue_Z3 = 2132017920;
		public static int stringvalue_Z4 = 2132018238;
		/**
		 * stringvalue_a and stringvalue_b, 2132017152 and 2132017153, are the bottom of the group.
		 * stringvalue_c starts at 2132017156, leaving two values between them with no field.
		 */
		public static int stringvalue_a = 2132017152;
		public static int stringvalue_a0 = 2132017216;
		public static int stringvalue_a1 = 2132017349;
		public static int stringvalue_a2 = 2132017401;
		public static int stringvalue_a3 = 2132017747;
		public static int stringvalue_a4 = 2132017921;
		public static int stringvalue_a5 = 2132018239;
		public static int stringvalue_b = 2132017153;
		public static int stringvalue_b0 = 2132017217;
		public static int stringvalue_b1 = 2132017350;
		public static int stringvalue_b2 = 2132017402;
		public static int stringvalue_b3 = 2132017748;
		public static int stringvalue_b4 = 2132017923;
		public static int stringvalue_b5 = 2132018240;
		public static int stringvalue_c = 2132017156;
		public static int stringvalue_c0 = 2132017218;
		public static int stringvalue_c1 = 2132017351;
		public static int stringvalue_c2 = 2132017403;
		public static int stringvalue_c3 = 2132017749;
		public static int stringvalue_c4 = 2132017924;
		public static int stringvalue_c5 = 2132018241;
		public static int stringvalue_d = 2132017157;
		public static int stringvalue_d0 = 2132017219;
		public static int stringvalue_d1 = 2132017352;
		public static int stringvalue_d2 = 2132017404;
		public static int stringvalue_d3 = 2132017750;
		public static int stringvalue_d4 = 2132017927;
		public static int stringvalue_d5 = 2132018242;
		public static int stringvalue_e = 2132017158;
		public static int stringvalue_e0 = 2132017220;
		public static int stringvalue_e1 = 2132017353;
		public static int stringvalue_e2 = 2132017405;
		public static int stringvalue_e3 = 2132017751;
		public static int stringvalue_e4 = 2132017925;
		public static int stringvalue_e5 = 2132018243;
		public static int stringvalue_f = 2132017165;
		public static int stringvalue_f0 = 2132017226;
		public static int stringvalue_f1 = 2132017354;
		public static int stringvalue_f2 = 2132017524;
		public static int stringvalue_f3 = 2132017752;
		public static int stringvalue_f4 = 2132017926;
		public static int stringvalue_f5 = 2132018244;
		public static int stringvalue_g = 2132017166;
		public static int stringvalue_g0 = 2132017227;
		public static int stringvalue_g1 = 2132017355;
		public static int stringvalue_g2 = 2132017525;
		public static int stringvalue_g3 = 2132017753;
		public static int stringvalue_g4 = 2132017928;
		public static int stringvalue_g5 = 2132018245;
		public static int stringvalue_h = 2132017167;
		public static int stringvalue_h0 = 2132017228;
		public static int stringvalue_h1 = 2132017356;
		public static int stringvalue_h2 = 2132017530;
		public static int stringvalue_h3 = 2132017754;
		public static int stringvalue_h4 = 2132017940;
		public static int stringvalue_h5 = 2132018246;
		public static int stringvalue_i = 2132017168;
		public static int stringvalue_i0 = 2132017274;
		public static int stringvalue_i1 = 2132017357;
		public static int stringvalue_i2 = 2132017531;
		public static int stringvalue_i3 = 2132017755;
		public static int stringvalue_i4 = 2132017941;
		public static int stringvalue_i5 = 2132018247;
		public static int stringvalue_j = 2132017169;
		public static int stringvalue_j0 = 2132017275;
		public static int stringvalue_j1 = 2132017358;
		public static int stringvalue_j2 = 2132017532;
		public static int stringvalue_j3 = 2132017756;
		public static int stringvalue_j4 = 2132017942;
		public static int stringvalue_j5 = 2132018248;
		/**
		 * stringvalue_k, 2132017172, is one above stringvalue_l at 2132017171, so letter order and
		 * numeric order disagree here; stringvalue_m follows at 2132017176.
		 */
		public static int stringvalue_k = 2132017172;
		public static int stringvalue_k0 = 2132017276;
		public static int stringvalue_k1 = 2132017359;
		public static int stringvalue_k2 = 2132017533;
		public static int stringvalue_k3 = 2132017757;
		public static int stringvalue_k4 = 2132017945;
		public static int stringvalue_k5 = 2132018249;
		public static int stringvalue_l = 2132017171;
		public static int stringvalue_l0 = 2132017277;
		public static int stringvalue_l1 = 2132017365;
		public static int stringvalue_l2 = 2132017534;
		public static int stringvalue_l3 = 2132017758;
		public static int stringvalue_l4 = 2132017943;
		public static int stringvalue_l5 = 2132018250;
		public static int stringvalue_m = 2132017176;
		public static int stringvalue_m0 = 2132017278;
		public static int stringvalue_m1 = 2132017366;
		public static int stringvalue_m2 = 2132017535;
		public static int stringvalue_m3 = 2132017759;
		public static int stringvalue_m4 = 2132017944;
		public static int stringvalue_m5 = 2132018251;
		public static int stringvalue_n = 2132017177;
		public static int stringvalue_n0 = 2132017279;
		public static int stringvalue_n1 = 2132017360;
		public static int stringvalue_n2 = 2132017536;
		public static int stringvalue_n3 = 2132017760;
		public static int stringvalue_n4 = 2132017946;
		public static int stringvalue_n5 = 2132018252;
		public static int stringvalue_o = 2132017178;
		public static int stringvalue_o0 = 2132017280;
		public static int stringvalue_o1 = 2132017361;
		public static int stringvalue_o2 = 2132017537;
		public static int stringvalue_o3 = 2132017761;
		public static int stringvalue_o4 = 2132017947;
		public static int stringvalue_o5 = 2132018253;
		public static int stringvalue_p = 2132017179;
		public static int stringvalue_p0 = 2132017229;
		public static int stringvalue_p1 = 2132017362;
		public static int stringvalue_p2 = 2132017624;
		public static int stringvalue_p3 = 2132017762;
		public static int stringvalue_p4 = 2132018199;
		public static int stringvalue_p5 = 2132018254;
		public static int stringvalue_q = 2132017180;
		public static int stringvalue_q0 = 2132017230;
		public static int stringvalue_q1 = 2132017363;
		public static int stringvalue_q2 = 2132017625;
		public static int stringvalue_q3 = 2132017763;
		public static int stringvalue_q4 = 2132018200;
		public static int stringvalue_q5 = 2132018255;
		public static int stringvalue_r = 2132017181;
		public static int stringvalue_r0 = 2132017231;
		public static int stringvalue_r1 = 2132017364;
		public static int stringvalue_r2 = 2132017626;
		public static int stringvalue_r3 = 2132017764;
		public static int stringvalue_r4 = 2132018201;
		public static int stringvalue_r5 = 2132018256;
		public static int stringvalue_s = 2132017182;
		public static int stringvalue_s0 = 2132017235;
		public static int stringvalue_s1 = 2132017367;
		public static int stringvalue_s2 = 2132017627;
		public static int stringvalue_s3 = 2132017765;
		public static int stringvalue_s4 = 2132018202;
		public static int stringvalue_s5 = 2132018257;
		public static int stringvalue_t = 2132017183;
		public static int stringvalue_t0 = 2132017232;
		public static int stringvalue_t1 = 2132017368;
		public static int stringvalue_t2 = 2132017628;
		public static int stringvalue_t3 = 2132017766;
		public static int stringvalue_t4 = 2132018203;
		public static int stringvalue_t5 = 2132018258;
		public static int stringvalue_u = 2132017184;
		public static int stringvalue_u0 = 2132017233;
		public static int stringvalue_u1 = 2132017369;
		public static int stringvalue_u2 = 2132017629;
		public static int stringvalue_u3 = 2132017767;
		public static int stringvalue_u4 = 2132018204;
		public static int stringvalue_u5 = 2132018259;
		public static int stringvalue_v = 2132017185;
		public static int stringvalue_v0 = 2132017234;
		public static int stringvalue_v1 = 2132017370;
		public static int stringvalue_v2 = 2132017630;
		public static int stringvalue_v3 = 2132017768;
		public static int stringvalue_v4 = 2132018205;
		public static int stringvalue_v5 = 2132018260;
		public static int stringvalue_w = 2132017186;
		public static int stringvalue_w0 = 2132017236;
		public static int stringvalue_w1 = 2132017371;
		public static int stringvalue_w2 = 2132017631;
		public static int stringvalue_w3 = 2132017769;
		public static int stringvalue_w4 = 2132018206;
		public static int stringvalue_w5 = 2132018261;
		public static int stringvalue_x = 2132017187;
		public static int stringvalue_x0 = 2132017237;
		public static int stringvalue_x1 = 2132017372;
		public static int stringvalue_x2 = 2132017632;
		public static int stringvalue_x3 = 2132017770;
		public static int stringvalue_x4 = 2132018207;
		public static int stringvalue_x5 = 2132018262;
		public static int stringvalue_y = 2132017188;
		public static int stringvalue_y0 = 2132017238;
		public static int stringvalue_y1 = 2132017373;
		/**
		 * stringvalue_y2 is 2132017638. That places it between stringvalue_D2 (2132017637) and
		 * stringvalue_E2 (2132017639), not next to stringvalue_x2 (2132017632) and stringvalue_z2
		 * (2132017633).
		 */
		public static int stringvalue_y2 = 2132017638;
		public static int stringvalue_y3 = 2132017771;
		public static int stringvalue_y4 = 2132018208;
		public static int stringvalue_y5 = 2132018263;
		public static int stringvalue_z = 2132017189;
		public static int stringvalue_z0 = 2132017242;
		public static int stringvalue_z1 = 2132017374;
		public static int stringvalue_z2 = 2132017633;
		public static int stringvalue_z3 = 2132017772;
		public static int stringvalue_z4 = 2132018209;
		public static int stringvalue_z5 = 2132018264;

		private StringValueIds() {}
	}

	// Attribute arrays, each followed by the indices of its entries.
	public static final class StyleableIds {
		/**
		 * Each non-empty array is followed by one int field per entry, counting from 0 in array
		 * order, so an entry is read as array[indexField]. Every array lists its values in
		 * strictly rising order, smaller values first, so inserting a value shifts every later
		 * index of that array up by one. These arrays are ordinary mutable int arrays shared by
		 * all readers. styleable_a has 29 entries, all LayoutIds values. For example,
		 * styleable_a[styleable_k] is styleable_a[9] = 2130969034, the value of layout_b1.
		 */
		public static int[] styleable_a = {2130968672, 2130968679, 2130968680, 2130968987, 2130968988, 2130968989,
				2130968990, 2130968991, 2130968992, 2130969034, 2130969079, 2130969080, 2130969119, 2130969339,
				2130969347, 2130969356, 2130969357, 2130969362, 2130969389, 2130969417, 2130969567, 2130969720,
				2130969831, 2130969851, 2130969852, 2130970044, 2130970048, 2130970205, 2130970219};
		/**
		 * Has no initializer, so Java gives it the default 0, the first position. The first index
		 * field after every array in this class relies on that default in the same way.
		 */
		public static int styleable_b;
		public static int styleable_c = 1;
		public static int styleable_d = 2;
		public static int styleable_e = 3;
		public static int styleable_f = 4;
		public static int styleable_g = 5;
		public static int styleable_h = 6;
		public static int styleable_i = 7;
		public static int styleable_j = 8;
		public static int styleable_k = 9;
		public static int styleable_l = 10;
		public static int styleable_m = 11;
		public static int styleable_n = 12;
		public static int styleable_o = 13;
		public static int styleable_p = 14;
		public static int styleable_q = 15;
		public static int styleable_r = 16;
		public static int styleable_s = 17;
		public static int styleable_t = 18;
		public static int styleable_u = 19;
		public static int styleable_v = 20;
		public static int styleable_w = 21;
		public static int styleable_x = 22;
		public static int styleable_y = 23;
		/**
		 * Position 24 of styleable_a, which holds 2130969852, the value of layout_g3.
		 */
		public static int styleable_z = 24;
		public static int styleable_A = 25;
		public static int styleable_B = 26;
		public static int styleable_C = 27;
		/**
		 * The last index of styleable_a, holding layout_y4; the next number, 29, equals the array
		 * length and is out of bounds.
		 */
		public static int styleable_D = 28;
		/**
		 * A one-entry array whose only value, 16842931, falls below every span of the holder
		 * classes, so no field in this file names it. styleable_F, which defaults to 0, is its
		 * only valid index. The same value opens styleable_d4 and styleable_v5.
		 */
		public static int[] styleable_E = {16842931};
		public static int styleable_F;
		/**
		 * One entry, 16843071, read through styleable_H at index 0. The value appears in no other
		 * array here.
		 */
		public static int[] styleable_G = {16843071};
		public static int styleable_H;
		/**
		 * An empty array with no index fields after it. Any index, 0 included, throws
		 * ArrayIndexOutOfBoundsException, so a reader has to check its length before indexing.
		 * styleable_r0 is empty in the same way.
		 */
		public static int[] styleable_I = new int[0];
		/**
		 * Six LayoutIds values in rising order: layout_Z, layout_b0, layout_C0, layout_T1,
		 * layout_N3 and layout_y4. They are indexed by styleable_K (0) to styleable_P (5), so
		 * styleable_J[styleable_N] is styleable_J[3] = 2130969339, the value of layout_T1.
		 * layout_Z and layout_y4 also sit in styleable_a, but at positions 0 and 28 there, so an
		 * index field fits only the array it follows.
		 */
		public static int[] styleable_J = {2130968672, 2130968679, 2130968898, 2130969339, 2130970048, 2130970219};
		public static int styleable_K;
		public static int styleable_L = 1;
		public static int styleable_M = 2;
		public static int styleable_N = 3;
		public static int styleable_O = 4;
		public static int styleable_P = 5;
		/**
		 * Holds layout_C1 and layout_f2, read with styleable_R (0) and styleable_S (1).
		 */
		public static int[] styleable_Q = {2130969156, 2130969398};
		public static int styleable_R;
		public static int styleable_S = 1;
		/**
		 * Eight entries: one value below the holder spans, 16842994, then layout_o0, layout_p0,
		 * layout_x2, layout_y2, layout_N2, layout_z3 and layout_A3. The small value at the front
		 * is what pushes the layout entries to indices 1 to 7, styleable_V through styleable_b0.
		 */
		public static int[] styleable_T = {16842994, 2130968762, 2130968765, 2130969556, 2130969557, 2130969715,
				2130969962, 2130969983};
		public static int styleable_U;
		public static int styleable_V = 1;
		public static int styleable_W = 2;
		public static int styleable_X = 3;
		public static int styleable_Y = 4;
		public static int styleable_Z = 5;
		public static int styleable_a0 = 6;
		public static int styleable_b0 = 7;
		/**
		 * Six values below the holder spans, read with styleable_d0 (0) to styleable_i0 (5).
		 * styleable_t7 holds the same six values in the same order but is a separate array object,
		 * so writing into one leaves the other unchanged.
		 */
		public static int[] styleable_c0 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
		public static int styleable_d0;
		public static int styleable_e0 = 1;
		public static int styleable_f0 = 2;
		public static int styleable_g0 = 3;
		public static int styleable_h0 = 4;
		public static int styleable_i0 = 5;
		/**
		 * Two entries. 16843161 sits at position 1 here (styleable_l0) but at position 0 in
		 * styleable_m0 and styleable_A7, a case where the same value needs a different index in
		 * each array.
		 */
		public static int[] styleable_j0 = {16842960, 16843161};
		public static int styleable_k0;
		public static int styleable_l0 = 1;
		/**
		 * Four values read by styleable_n0 to styleable_q0; the last three, 16843849 to 16843851,
		 * are consecutive.
		 */
		public static int[] styleable_m0 = {16843161, 16843849, 16843850, 16843851};
		public static int styleable_n0;
		public static int styleable_o0 = 1;
		public static int styleable_p0 = 2;
		public static int styleable_q0 = 3;
		/**
		 * Empty like styleable_I, so the next array follows directly with no index fields in
		 * between.
		 */
		public static int[] styleable_r0 = new int[0];
		/**
		 * One small value, then layout_F3, layout_n4 and layout_o4. styleable_s0[styleable_v0] is
		 * styleable_s0[2] = 2130970202, the value of layout_n4.
		 */
		public static int[] styleable_s0 = {16843033, 2130970011, 2130970202, 2130970203};
		public static int styleable_t0;
		public static int styleable_u0 = 1;
		public static int styleable_v0 = 2;
		public static int styleable_w0 = 3;
		/**
		 * Starts with 16843074, which styleable_C7 holds at position 2, then layout_k4, layout_l4
		 * and layout_m4, three consecutive LayoutIds values at indices 1 to 3.
		 */
		public static int[] styleable_x0 = {16843074, 2130970194, 2130970195, 2130970196};
		public static int styleable_y0;
		public static int styleable_z0 = 1;
		public static int styleable_A0 = 2;
		public static int styleable_B0 = 3;
		/**
		 * Seven values, all below the holder spans; styleable_D0 to styleable_J0 give positions 0
		 * to 6. The value at position 0, 16842804, is also the first entry of styleable_K0 and
		 * styleable_F6.
		 */
		public static int[] styleable_C0 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
		public static int styleable_D0;
		public static int styleable_E0 = 1;
		public static int styleable_F0 = 2;
		public static int styleable_G0 = 3;
		public static int styleable_H0 = 4;
		public static int styleable_I0 = 5;
		public static int styleable_J0 = 6;
		/**
		 * Twenty-two entries indexed by styleable_L0 (0) to styleable_g1 (21). Positions 1 to 5
		 * hold layout_U to layout_Y, five consecutive values. layout_F1, layout_P1, layout_T3 and
		 * layout_e4 sit here at positions 16, 17, 20 and 21, and in styleable_R7 at 12 to 15. So
		 * styleable_b1 (16) and styleable_e8 (12) name the same value in different arrays.
		 */
		public static int[] styleable_K0 = {16842804, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668,
				2130969097, 2130969098, 2130969099, 2130969100, 2130969102, 2130969103, 2130969104, 2130969105,
				2130969126, 2130969197, 2130969237, 2130969247, 2130969448, 2130969549, 2130970105, 2130970160};
		public static int styleable_L0;
		public static int styleable_M0 = 1;
		public static int styleable_N0 = 2;
		public static int styleable_O0 = 3;
		public static int styleable_P0 = 4;
		/**
		 * Position 5 of styleable_K0, which holds 2130968668, the value of layout_Y and the last
		 * of the five consecutive entries.
		 */
		public static int styleable_Q0 = 5;
		public static int styleable_R0 = 6;
		public static int styleable_S0 = 7;
		public static int styleable_T0 = 8;
		public static int styleable_U0 = 9;
		public static int styleable_V0 = 10;
		public static int styleable_W0 = 11;
		public static int styleable_X0 = 12;
		public static int styleable_Y0 = 13;
		public static int styleable_Z0 = 14;
		public static int styleable_a1 = 15;
		public static int styleable_b1 = 16;
		public static int styleable_c1 = 17;
		public static int styleable_d1 = 18;
		public static int styleable_e1 = 19;
		public static int styleable_f1 = 20;
		public static int styleable_g1 = 21;
		/**
		 * The longest array, with 127 entries indexed by styleable_i1 (0) through styleable_E3
		 * (126). After two small values at positions 0 and 1, it runs through layout_a to layout_z
		 * at positions 2 to 26, skipping layout_n, and it ends with layout_T4, the largest
		 * LayoutIds value. Worked example: styleable_h1[styleable_l1] is styleable_h1[3] =
		 * 2130968580, the value of layout_b.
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
		 * Index 0 of styleable_h1 by default initialization. The index fields that follow rise by
		 * one per line up to styleable_E3 at 126, so their count has to stay equal to the array
		 * length of 127.
		 */
		public static int styleable_i1;
		public static int styleable_j1 = 1;
		public static int styleable_k1 = 2;
		public static int styleable_l1 = 3;
		public static int styleable_m1 = 4;
		public static int styleable_n1 = 5;
		public static int styleable_o1 = 6;
		public static int styleable_p1 = 7;
		public static int styleable_q1 = 8;
		public static int styleable_r1 = 9;
		public static int styleable_s1 = 10;
		public static int styleable_t1 = 11;
		public static int styleable_u1 = 12;
		public static int styleable_v1 = 13;
		public static int styleable_w1 = 14;
		public static int styleable_x1 = 15;
		public static int styleable_y1 = 16;
		public static int styleable_z1 = 17;
		public static int styleable_A1 = 18;
		public static int styleable_B1 = 19;
		public static int styleable_C1 = 20;
		public static int styleable_D1 = 21;
		public static int styleable_E1 = 22;
		public static int styleable_F1 = 23;
		public static int styleable_G1 = 24;
		public static int styleable_H1 = 25;
		/**
		 * Position 26 is the last of the layout_a to layout_z run and holds layout_z, 2130968604;
		 * position 27 moves on to layout_A.
		 */
		public static int styleable_I1 = 26;
		public static int styleable_J1 = 27;
		public static int styleable_K1 = 28;
		public static int styleable_L1 = 29;
		public static int styleable_M1 = 30;
		public static int styleable_N1 = 31;
		public static int styleable_O1 = 32;
		public static int styleable_P1 = 33;
		public static int styleable_Q1 = 34;
		public static int styleable_R1 = 35;
		public static int styleable_S1 = 36;
		public static int styleable_T1 = 37;
		public static int styleable_U1 = 38;
		public static int styleable_V1 = 39;
		public static int styleable_W1 = 40;
		public static int styleable_X1 = 41;
		public static int styleable_Y1 = 42;
		public static int styleable_Z1 = 43;
		public static int styleable_a2 = 44;
		public static int styleable_b2 = 45;
		public static int styleable_c2 = 46;
		public static int styleable_d2 = 47;
		public static int styleable_e2 = 48;
		public static int styleable_f2 = 49;
		public static int styleable_g2 = 50;
		public static int styleable_h2 = 51;
		public static int styleable_i2 = 52;
		public static int styleable_j2 = 53;
		public static int styleable_k2 = 54;
		public static int styleable_l2 = 55;
		public static int styleable_m2 = 56;
		public static int styleable_n2 = 57;
		public static int styleable_o2 = 58;
		public static int styleable_p2 = 59;
		public static int styleable_q2 = 60;
		public static int styleable_r2 = 61;
		public static int styleable_s2 = 62;
		public static int styleable_t2 = 63;
		public static int styleable_u2 = 64;
		public static int styleable_v2 = 65;
		public static int styleable_w2 = 66;
		public static int styleable_x2 = 67;
		public static int styleable_y2 = 68;
		public static int styleable_z2 = 69;
		public static int styleable_A2 = 70;
		public static int styleable_B2 = 71;
		public static int styleable_C2 = 72;
		public static int styleable_D2 = 73;
		public static int styleable_E2 = 74;
		public static int styleable_F2 = 75;
		public static int styleable_G2 = 76;
		public static int styleable_H2 = 77;
		public static int styleable_I2 = 78;
		public static int styleable_J2 = 79;
		public static int styleable_K2 = 80;
		public static int styleable_L2 = 81;
		public static int styleable_M2 = 82;
		public static int styleable_N2 = 83;
		public static int styleable_O2 = 84;
		public static int styleable_P2 = 85;
		public static int styleable_Q2 = 86;
		public static int styleable_R2 = 87;
		public static int styleable_S2 = 88;
		public static int styleable_T2 = 89;
		public static int styleable_U2 = 90;
		public static int styleable_V2 = 91;
		public static int styleable_W2 = 92;
		public static int styleable_X2 = 93;
		public static int styleable_Y2 = 94;
		public static int styleable_Z2 = 95;
		public static int styleable_a3 = 96;
		public static int styleable_b3 = 97;
		public static int styleable_c3 = 98;
		public static int styleable_d3 = 99;
		public static int styleable_e3 = 100;
		public static int styleable_f3 = 101;
		public static int styleable_g3 = 102;
		public static int styleable_h3 = 103;
		public static int styleable_i3 = 104;
		public static int styleable_j3 = 105;
		public static int styleable_k3 = 106;
		public static int styleable_l3 = 107;
		public static int styleable_m3 = 108;
		public static int styleable_n3 = 109;
		public static int styleable_o3 = 110;
		public static int styleable_p3 = 111;
		public static int styleable_q3 = 112;
		public static int styleable_r3 = 113;
		public static int styleable_s3 = 114;
		public static int styleable_t3 = 115;
		public static int styleable_u3 = 116;
		public static int styleable_v3 = 117;
		public static int styleable_w3 = 118;
		public static int styleable_x3 = 119;
		public static int styleable_y3 = 120;
		public static int styleable_z3 = 121;
		public static int styleable_A3 = 122;
		public static int styleable_B3 = 123;
		public static int styleable_C3 = 124;
		public static int styleable_D3 = 125;
		/**
		 * The last index of styleable_h1, at the position of layout_T4; the array's length is 127.
		 */
		public static int styleable_E3 = 126;
		/**
		 * A single entry, layout_O, at the position given by styleable_G3 (0).
		 */
		public static int[] styleable_F3 = {2130968632};
		public static int styleable_G3;
		/**
		 * layout_j3 and layout_v3, read through styleable_I3 (0) and styleable_J3 (1).
		 */
		public static int[] styleable_H3 = {2130969859, 2130969950};
		public static int styleable_I3;
		public static int styleable_J3 = 1;
		/**
		 * One small value, then layout_v0, layout_w0 and layout_x0, three consecutive LayoutIds
		 * values, at positions 1 to 3 (styleable_M3 to styleable_O3).
		 */
		public static int[] styleable_K3 = {16843016, 2130968841, 2130968842, 2130968843};
		public static int styleable_L3;
		public static int styleable_M3 = 1;
		public static int styleable_N3 = 2;
		public static int styleable_O3 = 3;
		/**
		 * Three small values, then layout_P and layout_j2 at positions 3 and 4 (styleable_T3 and
		 * styleable_U3). Its first value, 16843173, also opens styleable_i5.
		 */
		public static int[] styleable_P3 = {16843173, 16843551, 16844359, 2130968633, 2130969443};
		public static int styleable_Q3;
		public static int styleable_R3 = 1;
		public static int styleable_S3 = 2;
		public static int styleable_T3 = 3;
		public static int styleable_U3 = 4;
		/**
		 * 16843015, then layout_m0, layout_t0 and layout_u0. styleable_V3[styleable_X3] is
		 * styleable_V3[1] = 2130968759, the value of layout_m0.
		 */
		public static int[] styleable_V3 = {16843015, 2130968759, 2130968769, 2130968770};
		public static int styleable_W3;
		public static int styleable_X3 = 1;
		public static int styleable_Y3 = 2;
		public static int styleable_Z3 = 3;
		/**
		 * layout_i2 and layout_H3, read with styleable_b4 (0) and styleable_c4 (1).
		 */
		public static int[] styleable_a4 = {2130969442, 2130970032};
		public static int styleable_b4;
		public static int styleable_c4 = 1;
		/**
		 * 16842931 sits at position 0, shared with styleable_E and styleable_v5, followed by
		 * layout_m2, layout_n2, layout_o2, layout_p2, layout_q2 and layout_r2 at positions 1 to 6.
		 * styleable_d4[styleable_k4] is styleable_d4[6] = 2130969523, the value of layout_r2.
		 */
		public static int[] styleable_d4 = {16842931, 2130969455, 2130969456, 2130969458, 2130969510, 2130969522,
				2130969523};
		public static int styleable_e4;
		public static int styleable_f4 = 1;
		public static int styleable_g4 = 2;
		public static int styleable_h4 = 3;
		public static int styleable_i4 = 4;
		public static int styleable_j4 = 5;
		public static int styleable_k4 = 6;
		/**
		 * Eight LayoutIds values and no small ones: layout_R, layout_S, layout_f0, layout_F0,
		 * layout_p1, layout_R1, layout_B3 and layout_g4, indexed by styleable_m4 (0) to
		 * styleable_t4 (7).
		 */
		public static int[] styleable_l4 = {2130968655, 2130968657, 2130968700, 2130968911, 2130969101, 2130969257,
				2130969995, 2130970171};
		public static int styleable_m4;
		public static int styleable_n4 = 1;
		public static int styleable_o4 = 2;
		public static int styleable_p4 = 3;
		public static int styleable_q4 = 4;
		public static int styleable_r4 = 5;
		public static int styleable_s4 = 6;
		public static int styleable_t4 = 7;
		/**
		 * Eight consecutive LayoutIds values, layout_G1 through layout_N1 (2130969238 to
		 * 2130969245), so entry i is 2130969238 + i. styleable_u4[styleable_z4] is styleable_u4[4]
		 * = 2130969242, the value of layout_K1.
		 */
		public static int[] styleable_u4 = {2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
				2130969244, 2130969245};
		public static int styleable_v4;
		public static int styleable_w4 = 1;
		public static int styleable_x4 = 2;
		public static int styleable_y4 = 3;
		public static int styleable_z4 = 4;
		public static int styleable_A4 = 5;
		public static int styleable_B4 = 6;
		public static int styleable_C4 = 7;
		/**
		 * Five small values, then layout_E1, layout_O1, layout_P1, layout_Q1 and layout_H4 at
		 * positions 5 to 9 (styleable_J4 to styleable_N4). layout_P1 also appears in styleable_K0
		 * and styleable_R7, at other positions.
		 */
		public static int[] styleable_D4 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969236, 2130969246,
				2130969247, 2130969248, 2130970257};
		public static int styleable_E4;
		public static int styleable_F4 = 1;
		public static int styleable_G4 = 2;
		public static int styleable_H4 = 3;
		public static int styleable_I4 = 4;
		public static int styleable_J4 = 5;
		public static int styleable_K4 = 6;
		public static int styleable_L4 = 7;
		public static int styleable_M4 = 8;
		public static int styleable_N4 = 9;
		/**
		 * Three small values. 16842755 and 16842961 also form styleable_S4, where 16842961 moves
		 * from position 2 to position 1 because 16842960 is absent there.
		 */
		public static int[] styleable_O4 = {16842755, 16842960, 16842961};
		public static int styleable_P4;
		public static int styleable_Q4 = 1;
		public static int styleable_R4 = 2;
		public static int[] styleable_S4 = {16842755, 16842961};
		public static int styleable_T4;
		public static int styleable_U4 = 1;
		/**
		 * Twelve values, none from the holder spans, read through styleable_W4 (0) to styleable_h5
		 * (11).
		 */
		public static int[] styleable_V4 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
				16843275, 16844048, 16844049, 16844050, 16844051};
		public static int styleable_W4;
		public static int styleable_X4 = 1;
		public static int styleable_Y4 = 2;
		public static int styleable_Z4 = 3;
		public static int styleable_a5 = 4;
		public static int styleable_b5 = 5;
		public static int styleable_c5 = 6;
		public static int styleable_d5 = 7;
		public static int styleable_e5 = 8;
		public static int styleable_f5 = 9;
		public static int styleable_g5 = 10;
		public static int styleable_h5 = 11;
		/**
		 * Two small values; the first, 16843173, is also position 0 of styleable_P3, and
		 * styleable_k5 (1) reaches the second.
		 */
		public static int[] styleable_i5 = {16843173, 16844052};
		public static int styleable_j5;
		public static int styleable_k5 = 1;
		/**
		 * Five small values, then layout_h1, layout_j1, layout_L2 and layout_x3 at positions 5 to
		 * 8 (styleable_r5 to styleable_u5).
		 */
		public static int[] styleable_l5 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969080, 2130969085,
				2130969634, 2130969956};
		public static int styleable_m5;
		public static int styleable_n5 = 1;
		public static int styleable_o5 = 2;
		public static int styleable_p5 = 3;
		public static int styleable_q5 = 4;
		public static int styleable_r5 = 5;
		public static int styleable_s5 = 6;
		public static int styleable_t5 = 7;
		public static int styleable_u5 = 8;
		/**
		 * Four small values, starting with 16842931, the same first value as styleable_E and
		 * styleable_d4, read with styleable_w5 to styleable_z5.
		 */
		public static int[] styleable_v5 = {16842931, 16842996, 16842997, 16843137};
		public static int styleable_w5;
		public static int styleable_x5 = 1;
		public static int styleable_y5 = 2;
		public static int styleable_z5 = 3;
		/**
		 * Two consecutive small values, 16843436 and 16843437, at styleable_B5 (0) and
		 * styleable_C5 (1).
		 */
		public static int[] styleable_A5 = {16843436, 16843437};
		public static int styleable_B5;
		public static int styleable_C5 = 1;
		/**
		 * layout_A0, layout_b2 and layout_c2. styleable_D5[styleable_G5] is styleable_D5[2] =
		 * 2130969375, the value of layout_c2.
		 */
		public static int[] styleable_D5 = {2130968876, 2130969374, 2130969375};
		public static int styleable_E5;
		public static int styleable_F5 = 1;
		public static int styleable_G5 = 2;
		/**
		 * Six small values. 16842766 is position 0 here and position 1 in styleable_O5, and
		 * 16843156 is position 2 here, 4 in styleable_O5 and 1 in styleable_c0 and styleable_t7.
		 */
		public static int[] styleable_H5 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
		public static int styleable_I5;
		public static int styleable_J5 = 1;
		public static int styleable_K5 = 2;
		public static int styleable_L5 = 3;
		public static int styleable_M5 = 4;
		public static int styleable_N5 = 5;
		/**
		 * Twenty-three entries indexed by styleable_P5 (0) to styleable_l6 (22). Positions 0 to 12
		 * hold small values, and positions 13 to 22 hold layout_n, layout_H, layout_I, layout_Q,
		 * layout_S0, layout_Y1, layout_Z1, layout_S2, layout_w3 and layout_D4.
		 * styleable_O5[styleable_l6] is styleable_O5[22] = 2130970228, the value of layout_D4.
		 */
		public static int[] styleable_O5 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
				16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614,
				2130968634, 2130968986, 2130969369, 2130969370, 2130969732, 2130969954, 2130970228};
		public static int styleable_P5;
		public static int styleable_Q5 = 1;
		public static int styleable_R5 = 2;
		public static int styleable_S5 = 3;
		public static int styleable_T5 = 4;
		public static int styleable_U5 = 5;
		public static int styleable_V5 = 6;
		public static int styleable_W5 = 7;
		public static int styleable_X5 = 8;
		public static int styleable_Y5 = 9;
		public static int styleable_Z5 = 10;
		public static int styleable_a6 = 11;
		public static int styleable_b6 = 12;
		public static int styleable_c6 = 13;
		public static int styleable_d6 = 14;
		public static int styleable_e6 = 15;
		public static int styleable_f6 = 16;
		public static int styleable_g6 = 17;
		public static int styleable_h6 = 18;
		public static int styleable_i6 = 19;
		public static int styleable_j6 = 20;
		public static int styleable_k6 = 21;
		public static int styleable_l6 = 22;
		/**
		 * Seven small values, then layout_e3 and layout_I3 at positions 7 and 8 (styleable_u6 and
		 * styleable_v6).
		 */
		public static int[] styleable_m6 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
				2130969847, 2130970038};
		public static int styleable_n6;
		public static int styleable_o6 = 1;
		public static int styleable_p6 = 2;
		public static int styleable_q6 = 3;
		public static int styleable_r6 = 4;
		public static int styleable_s6 = 5;
		public static int styleable_t6 = 6;
		public static int styleable_u6 = 7;
		public static int styleable_v6 = 8;
		/**
		 * 16843126 opens this array and is also position 1 of styleable_n7; layout_T2 closes it at
		 * position 2 (styleable_z6).
		 */
		public static int[] styleable_w6 = {16843126, 16843465, 2130969753};
		public static int styleable_x6;
		public static int styleable_y6 = 1;
		public static int styleable_z6 = 2;
		/**
		 * A single entry, layout_G3, at styleable_B6 (0).
		 */
		public static int[] styleable_A6 = {2130970023};
		public static int styleable_B6;
		/**
		 * layout_U2 and layout_X2, read via styleable_D6 (0) and styleable_E6 (1).
		 */
		public static int[] styleable_C6 = {2130969758, 2130969765};
		public static int styleable_D6;
		public static int styleable_E6 = 1;
		/**
		 * Twenty-nine entries indexed by styleable_G6 (0) to styleable_i7 (28): seven small
		 * values, then 22 larger ones. Fourteen of the larger ones match LayoutIds fields such as
		 * layout_d0 and layout_J4. The other eight, such as 2130968643 at position 7, equal no
		 * field in this file and can be traced only through their position here.
		 */
		public static int[] styleable_F6 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
				2130968643, 2130968644, 2130968663, 2130968671, 2130968681, 2130968891, 2130968976, 2130969051,
				2130969259, 2130969336, 2130969346, 2130969371, 2130969451, 2130969857, 2130969858, 2130969916,
				2130969917, 2130969923, 2130970043, 2130970054, 2130970265, 2130970280};
		public static int styleable_G6;
		public static int styleable_H6 = 1;
		public static int styleable_I6 = 2;
		public static int styleable_J6 = 3;
		public static int styleable_K6 = 4;
		public static int styleable_L6 = 5;
		public static int styleable_M6 = 6;
		public static int styleable_N6 = 7;
		public static int styleable_O6 = 8;
		public static int styleable_P6 = 9;
		public static int styleable_Q6 = 10;
		public static int styleable_R6 = 11;
		public static int styleable_S6 = 12;
		public static int styleable_T6 = 13;
		public static int styleable_U6 = 14;
		public static int styleable_V6 = 15;
		public static int styleable_W6 = 16;
		public static int styleable_X6 = 17;
		public static int styleable_Y6 = 18;
		public static int styleable_Z6 = 19;
		public static int styleable_a7 = 20;
		public static int styleable_b7 = 21;
		public static int styleable_c7 = 22;
		public static int styleable_d7 = 23;
		public static int styleable_e7 = 24;
		public static int styleable_f7 = 25;
		public static int styleable_g7 = 26;
		public static int styleable_h7 = 27;
		public static int styleable_i7 = 28;
		/**
		 * layout_q0, layout_P0 and layout_o3, at styleable_k7 (0) to styleable_m7 (2).
		 */
		public static int[] styleable_j7 = {2130968766, 2130968952, 2130969907};
		public static int styleable_k7;
		public static int styleable_l7 = 1;
		public static int styleable_m7 = 2;
		/**
		 * Four small values, then layout_c3 at position 4 (styleable_s7). layout_c3 also sits in
		 * styleable_a at position 22 and in styleable_i8 at position 17.
		 */
		public static int[] styleable_n7 = {16842930, 16843126, 16843131, 16843362, 2130969831};
		public static int styleable_o7;
		public static int styleable_p7 = 1;
		public static int styleable_q7 = 2;
		public static int styleable_r7 = 3;
		public static int styleable_s7 = 4;
		/**
		 * The same six values as styleable_c0. styleable_u7 to styleable_z7 match styleable_d0 to
		 * styleable_i0 position for position, but each set belongs to its own array.
		 */
		public static int[] styleable_t7 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
		public static int styleable_u7;
		public static int styleable_v7 = 1;
		public static int styleable_w7 = 2;
		public static int styleable_x7 = 3;
		public static int styleable_y7 = 4;
		public static int styleable_z7 = 5;
		/**
		 * A single entry, 16843161, at styleable_B7 (0); the same value is position 1 of
		 * styleable_j0.
		 */
		public static int[] styleable_A7 = {16843161};
		public static int styleable_B7;
		/**
		 * Three small values, then eleven LayoutIds values from layout_y3 to layout_G4. 16843074
		 * at position 2 (styleable_F7) is the first entry of styleable_x0.
		 * styleable_C7[styleable_K7] is styleable_C7[7] = 2130970065, the value of layout_S3.
		 */
		public static int[] styleable_C7 = {16843044, 16843045, 16843074, 2130969961, 2130970005, 2130970060,
				2130970061, 2130970065, 2130970182, 2130970183, 2130970184, 2130970234, 2130970246, 2130970247};
		public static int styleable_D7;
		public static int styleable_E7 = 1;
		public static int styleable_F7 = 2;
		public static int styleable_G7 = 3;
		public static int styleable_H7 = 4;
		public static int styleable_I7 = 5;
		public static int styleable_J7 = 6;
		public static int styleable_K7 = 7;
		public static int styleable_L7 = 8;
		public static int styleable_M7 = 9;
		public static int styleable_N7 = 10;
		public static int styleable_O7 = 11;
		public static int styleable_P7 = 12;
		public static int styleable_Q7 = 13;
		/**
		 * Twelve small values at positions 0 to 11, then layout_F1, layout_P1, layout_T3 and
		 * layout_e4 at positions 12 to 15, read with styleable_e8 to styleable_h8.
		 */
		public static int[] styleable_R7 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
				16843106, 16843107, 16843108, 16843692, 16844165, 2130969237, 2130969247, 2130970105, 2130970160};
		public static int styleable_S7;
		public static int styleable_T7 = 1;
		public static int styleable_U7 = 2;
		public static int styleable_V7 = 3;
		public static int styleable_W7 = 4;
		public static int styleable_X7 = 5;
		public static int styleable_Y7 = 6;
		public static int styleable_Z7 = 7;
		public static int styleable_a8 = 8;
		public static int styleable_b8 = 9;
		public static int styleable_c8 = 10;
		public static int styleable_d8 = 11;
		public static int styleable_e8 = 12;
		public static int styleable_f8 = 13;
		public static int styleable_g8 = 14;
		public static int styleable_h8 = 15;
		/**
		 * Thirty entries indexed by styleable_j8 (0) to styleable_M8 (29): two small values, then
		 * LayoutIds values only. Positions 5 to 10 hold layout_T0 to layout_Y0, the same six
		 * consecutive values that styleable_a holds at 3 to 8. Positions 21 to 29 hold layout_p4
		 * and then layout_q4 through layout_x4 in letter order.
		 */
		public static int[] styleable_i8 = {16842927, 16843072, 2130968760, 2130968900, 2130968901, 2130968987,
				2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130969567, 2130969569, 2130969626,
				2130969652, 2130969717, 2130969718, 2130969831, 2130970044, 2130970046, 2130970047, 2130970205,
				2130970209, 2130970210, 2130970211, 2130970212, 2130970213, 2130970214, 2130970216, 2130970217};
		public static int styleable_j8;
		public static int styleable_k8 = 1;
		public static int styleable_l8 = 2;
		public static int styleable_m8 = 3;
		public static int styleable_n8 = 4;
		public static int styleable_o8 = 5;
		public static int styleable_p8 = 6;
		public static int styleable_q8 = 7;
		public static int styleable_r8 = 8;
		public static int styleable_s8 = 9;
		public static int styleable_t8 = 10;
		public static int styleable_u8 = 11;
		public static int styleable_v8 = 12;
		public static int styleable_w8 = 13;
		public static int styleable_x8 = 14;
		public static int styleable_y8 = 15;
		public static int styleable_z8 = 16;
		public static int styleable_A8 = 17;
		public static int styleable_B8 = 18;
		public static int styleable_C8 = 19;
		public static int styleable_D8 = 20;
		public static int styleable_E8 = 21;
		public static int styleable_F8 = 22;
		public static int styleable_G8 = 23;
		public static int styleable_H8 = 24;
		public static int styleable_I8 = 25;
		public static int styleable_J8 = 26;
		public static int styleable_K8 = 27;
		public static int styleable_L8 = 28;
		/**
		 * The last index of styleable_i8; styleable_i8[29] is 2130970217, the value of layout_x4.
		 */
		public static int styleable_M8 = 29;
		/**
		 * Two small values, then layout_V2, layout_W2 and layout_f4 at positions 2 to 4
		 * (styleable_Q8 to styleable_S8).
		 */
		public static int[] styleable_N8 = {16842752, 16842970, 2130969760, 2130969763, 2130970170};
		public static int styleable_O8;
		public static int styleable_P8 = 1;
		public static int styleable_Q8 = 2;
		public static int styleable_R8 = 3;
		public static int styleable_S8 = 4;
		/**
		 * 16842964, then layout_d0 and layout_e0, two consecutive values, read via styleable_U8
		 * (0) to styleable_W8 (2).
		 */
		public static int[] styleable_T8 = {16842964, 2130968681, 2130968682};
		public static int styleable_U8;
		public static int styleable_V8 = 1;
		public static int styleable_W8 = 2;
		/**
		 * Three small values in the last array. 16842960 at position 0 is also position 0 of
		 * styleable_j0 and position 1 of styleable_O4 and styleable_H5. 16842994 is also the first
		 * entry of styleable_T.
		 */
		public static int[] styleable_X8 = {16842960, 16842994, 16842995};
		public static int styleable_Y8;
		public static int styleable_Z8 = 1;
		public static int styleable_a9 = 2;

		/**
		 * As with every holder, StyleableIds has no instances; its arrays and index fields are
		 * reached only through static access.
		 */
		private StyleableIds() {}
	}
}
