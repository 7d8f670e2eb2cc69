/*
 * Maps short names to integer resource IDs, grouped by resource kind into nested holder classes.
 * Every field is a non-final static, so code that reads one gets its current value at run time
 * rather than a constant inlined at compile time. StyleableResources pairs arrays of attribute IDs
 * with index constants that give each entry's position. An index is meaningful only against its
 * own array, so the two must change together.
 */
package app.appcheck;

public final class AppResources {
  /**
   * The constructor is private here and in each nested holder, so these classes serve only as
   * static namespaces and are never instantiated.
   */
  private AppResources() {
  }

  /**
   * Attribute IDs; many of these values reappear inside the StyleableResources arrays, for example
   * attr_r and attr_z are the two entries of styleable_g.
   */
  public static final class AttrResources {
    private AttrResources() {
    }

    /**
     * Fields are ordered by name with uppercase first, not by value: attr_A holds the largest ID
     * in this class.
     */
    public static int attr_A = 2130970257;

    /**
     * Also the fourth entry of styleable_a, where index styleable_e = 3 reads it.
     */
    public static int attr_a = 2130968633;

    public static int attr_b = 2130968766;

    public static int attr_c = 2130968876;

    public static int attr_d = 2130968952;

    public static int attr_e = 2130969004;

    /**
     * Also entry 5 of styleable_A, read with styleable_G = 5.
     */
    public static int attr_f = 2130969236;

    /**
     * attr_g through attr_l fill positions 0, 1, 3, 4, 5 and 6 of styleable_r; positions 2 and 7
     * hold IDs with no field here.
     */
    public static int attr_g = 2130969238;

    public static int attr_h = 2130969239;

    public static int attr_i = 2130969241;

    public static int attr_j = 2130969242;

    public static int attr_k = 2130969243;

    public static int attr_l = 2130969244;

    public static int attr_m = 2130969246;

    public static int attr_n = 2130969247;

    public static int attr_o = 2130969248;

    /**
     * attr_p and attr_q are positions 1 and 2 of styleable_b0, read with styleable_d0 and
     * styleable_e0.
     */
    public static int attr_p = 2130969374;

    public static int attr_q = 2130969375;

    public static int attr_r = 2130969442;

    /**
     * attr_s, attr_t, attr_u, attr_v, attr_w and attr_x fill positions 1 to 6 of styleable_j, in
     * that order.
     */
    public static int attr_s = 2130969455;

    public static int attr_t = 2130969456;

    public static int attr_u = 2130969458;

    public static int attr_v = 2130969510;

    public static int attr_w = 2130969522;

    public static int attr_x = 2130969523;

    public static int attr_y = 2130969907;

    public static int attr_z = 2130970032;
  }

  /**
   * Color IDs; color_a to color_k are eleven consecutive values, while color_l to color_o lie in a
   * separate, higher range.
   */
  public static final class ColorResources {
    private ColorResources() {
    }

    public static int color_a = 2131099741;

    public static int color_b = 2131099742;

    public static int color_c = 2131099743;

    public static int color_d = 2131099744;

    public static int color_e = 2131099745;

    public static int color_f = 2131099746;

    public static int color_g = 2131099747;

    public static int color_h = 2131099748;

    public static int color_i = 2131099749;

    public static int color_j = 2131099750;

    public static int color_k = 2131099751;

    public static int color_l = 2131100558;

    public static int color_m = 2131100559;

    public static int color_n = 2131100590;

    public static int color_o = 2131100619;
  }

  /**
   * Dimension IDs in two consecutive runs: dimen_a to dimen_g, then dimen_h to dimen_v.
   */
  public static final class DimenResources {
    private DimenResources() {
    }

    public static int dimen_a = 2131165342;

    public static int dimen_b = 2131165343;

    public static int dimen_c = 2131165344;

    public static int dimen_d = 2131165345;

    public static int dimen_e = 2131165346;

    public static int dimen_f = 2131165347;

    public static int dimen_g = 2131165348;

    public static int dimen_h = 2131166403;

    public static int dimen_i = 2131166404;

    public static int dimen_j = 2131166405;

    public static int dimen_k = 2131166406;

    public static int dimen_l = 2131166407;

    public static int dimen_m = 2131166408;

    public static int dimen_n = 2131166409;

    public static int dimen_o = 2131166410;

    public static int dimen_p = 2131166411;

    public static int dimen_q = 2131166412;

    public static int dimen_r = 2131166413;

    public static int dimen_s = 2131166414;

    public static int dimen_t = 2131166415;

    public static int dimen_u = 2131166416;

    public static int dimen_v = 2131166417;
  }

  /**
   * Drawable IDs; drawable_a to drawable_s are consecutive, drawable_t and drawable_u form a pair,
   * and drawable_v onward continues through the uppercase names, with one value skipped between
   * drawable_C and drawable_D.
   */
  public static final class DrawableResources {
    private DrawableResources() {
    }

    public static int drawable_A = 2131231537;

    public static int drawable_B = 2131231538;

    public static int drawable_C = 2131231539;

    public static int drawable_D = 2131231541;

    public static int drawable_E = 2131231542;

    public static int drawable_F = 2131231543;

    public static int drawable_G = 2131231544;

    public static int drawable_a = 2131230970;

    public static int drawable_b = 2131230971;

    public static int drawable_c = 2131230972;

    public static int drawable_d = 2131230973;

    public static int drawable_e = 2131230974;

    public static int drawable_f = 2131230975;

    public static int drawable_g = 2131230976;

    public static int drawable_h = 2131230977;

    public static int drawable_i = 2131230978;

    public static int drawable_j = 2131230979;

    public static int drawable_k = 2131230980;

    public static int drawable_l = 2131230981;

    public static int drawable_m = 2131230982;

    public static int drawable_n = 2131230983;

    public static int drawable_o = 2131230984;

    public static int drawable_p = 2131230985;

    public static int drawable_q = 2131230986;

    public static int drawable_r = 2131230987;

    public static int drawable_s = 2131230988;

    public static int drawable_t = 2131231087;

    public static int drawable_u = 2131231088;

    public static int drawable_v = 2131231532;

    public static int drawable_w = 2131231533;

    public static int drawable_x = 2131231534;

    public static int drawable_y = 2131231535;

    public static int drawable_z = 2131231536;
  }

  /**
   * View IDs; sorted by value the order is id_a to id_z, then id_A to id_Z, then the 0-suffixed
   * names id_a0 to id_z0, then id_A0 to id_D0.
   */
  public static final class IdResources {
    private IdResources() {
    }

    public static int id_A = 2131427375;

    /**
     * A plain name and its 0-suffixed neighbour sit together only because of name sorting; their
     * values are far apart, as id_A and id_A0 show.
     */
    public static int id_A0 = 2131428728;

    public static int id_B = 2131427376;

    public static int id_B0 = 2131428730;

    public static int id_C = 2131427377;

    public static int id_C0 = 2131428741;

    public static int id_D = 2131427378;

    public static int id_D0 = 2131428837;

    public static int id_E = 2131427379;

    public static int id_F = 2131427380;

    public static int id_G = 2131427381;

    public static int id_H = 2131427396;

    public static int id_I = 2131427398;

    public static int id_J = 2131427402;

    public static int id_K = 2131427408;

    public static int id_L = 2131427409;

    public static int id_M = 2131427421;

    public static int id_N = 2131427422;

    public static int id_O = 2131427490;

    public static int id_P = 2131427492;

    public static int id_Q = 2131427517;

    public static int id_R = 2131427519;

    public static int id_S = 2131427587;

    public static int id_T = 2131427657;

    public static int id_U = 2131427692;

    public static int id_V = 2131427747;

    public static int id_W = 2131427847;

    public static int id_X = 2131427958;

    public static int id_Y = 2131427960;

    public static int id_Z = 2131427961;

    public static int id_a = 2131427349;

    public static int id_a0 = 2131427976;

    public static int id_b = 2131427350;

    public static int id_b0 = 2131428014;

    public static int id_c = 2131427351;

    public static int id_c0 = 2131428054;

    public static int id_d = 2131427352;

    public static int id_d0 = 2131428058;

    public static int id_e = 2131427353;

    public static int id_e0 = 2131428059;

    public static int id_f = 2131427354;

    public static int id_f0 = 2131428060;

    public static int id_g = 2131427355;

    public static int id_g0 = 2131428285;

    public static int id_h = 2131427356;

    public static int id_h0 = 2131428286;

    public static int id_i = 2131427357;

    public static int id_i0 = 2131428288;

    public static int id_j = 2131427358;

    public static int id_j0 = 2131428289;

    public static int id_k = 2131427359;

    public static int id_k0 = 2131428290;

    public static int id_l = 2131427360;

    public static int id_l0 = 2131428507;

    public static int id_m = 2131427361;

    public static int id_m0 = 2131428510;

    public static int id_n = 2131427362;

    public static int id_n0 = 2131428511;

    public static int id_o = 2131427363;

    public static int id_o0 = 2131428665;

    public static int id_p = 2131427364;

    public static int id_p0 = 2131428666;

    public static int id_q = 2131427365;

    public static int id_q0 = 2131428690;

    public static int id_r = 2131427366;

    public static int id_r0 = 2131428691;

    public static int id_s = 2131427367;

    public static int id_s0 = 2131428692;

    public static int id_t = 2131427368;

    public static int id_t0 = 2131428693;

    public static int id_u = 2131427369;

    public static int id_u0 = 2131428698;

    public static int id_v = 2131427370;

    public static int id_v0 = 2131428701;

    public static int id_w = 2131427371;

    public static int id_w0 = 2131428702;

    public static int id_x = 2131427372;

    public static int id_x0 = 2131428703;

    public static int id_y = 2131427373;

    public static int id_y0 = 2131428706;

    public static int id_z = 2131427374;

    public static int id_z0 = 2131428707;
  }

  /**
   * Only two integer IDs, with values far apart.
   */
  public static final class IntegerResources {
    private IntegerResources() {
    }

    public static int integer_a = 2131492877;

    public static int integer_b = 2131492981;
  }

  /**
   * Layout IDs; layout_a stands alone, and the rest come in adjacent-value pairs: b and c, d and
   * e, f and g.
   */
  public static final class LayoutResources {
    private LayoutResources() {
    }

    public static int layout_a = 2131624002;

    public static int layout_b = 2131624202;

    public static int layout_c = 2131624203;

    public static int layout_d = 2131624210;

    public static int layout_e = 2131624211;

    public static int layout_f = 2131624215;

    public static int layout_g = 2131624216;
  }

  /**
   * String IDs; string_a to string_r are eighteen consecutive values, and string_s lies well above
   * them.
   */
  public static final class StringResources {
    private StringResources() {
    }

    public static int string_a = 2131952378;

    public static int string_b = 2131952379;

    public static int string_c = 2131952380;

    public static int string_d = 2131952381;

    public static int string_e = 2131952382;

    public static int string_f = 2131952383;

    public static int string_g = 2131952384;

    public static int string_h = 2131952385;

    public static int string_i = 2131952386;

    public static int string_j = 2131952387;

    public static int string_k = 2131952388;

    public static int string_l = 2131952389;

    public static int string_m = 2131952390;

    public static int string_n = 2131952391;

    public static int string_o = 2131952392;

    public static int string_p = 2131952393;

    public static int string_q = 2131952394;

    public static int string_r = 2131952395;

    public static int string_s = 2131953236;
  }

  /**
   * Style IDs are not consecutive; only style_a and style_b, and style_f and style_g, are
   * adjacent.
   */
  public static final class StyleResources {
    private StyleResources() {
    }

    public static int style_a = 2132017790;

    public static int style_b = 2132017791;

    public static int style_c = 2132017793;

    public static int style_d = 2132017796;

    public static int style_e = 2132017798;

    public static int style_f = 2132018279;

    public static int style_g = 2132018280;

    public static int style_h = 2132018685;
  }

  // Attribute arrays, each followed by the indices of its entries.
  public static final class StyleableResources {
    private StyleableResources() {
    }

    /**
     * Five entries in ascending order, matched by index constants styleable_b to styleable_f with
     * values 0 to 4.
     */
    public static int[] styleable_a = { 16843173, 16843551, 16844359, 2130968633,
        2130969443 };

    /**
     * Two entries: the IDs of attr_r and attr_z.
     */
    public static int[] styleable_g = { 2130969442, 2130970032 };

    /**
     * Seven entries; for example styleable_n = 3 selects 2130969458, the value of attr_u.
     */
    public static int[] styleable_j = { 16842931, 2130969455, 2130969456,
        2130969458, 2130969510, 2130969522, 2130969523 };

    /**
     * The three arrays above come first, and their index groups follow in the same order: b to f
     * for styleable_a, h and i for styleable_g, and k to q for styleable_j.
     */
    public static int styleable_b = 0;

    public static int styleable_c = 1;

    public static int styleable_d = 2;

    public static int styleable_e = 3;

    public static int styleable_f = 4;

    /**
     * Indices into styleable_g: this one reads attr_r's ID, and styleable_i reads attr_z's.
     */
    public static int styleable_h = 0;

    public static int styleable_i = 1;

    public static int styleable_k = 0;

    public static int styleable_l = 1;

    public static int styleable_m = 2;

    public static int styleable_n = 3;

    public static int styleable_o = 4;

    public static int styleable_p = 5;

    public static int styleable_q = 6;

    /**
     * Eight entries in ascending order; inserting or removing one shifts the position of every
     * later entry, so styleable_s to styleable_z would have to be renumbered.
     */
    public static int[] styleable_r = { 2130969238, 2130969239, 2130969240,
        2130969241, 2130969242, 2130969243, 2130969244, 2130969245 };

    /**
     * Indices 0 to 7 into styleable_r; for example styleable_v = 3 reads the ID of attr_i.
     */
    public static int styleable_s = 0;

    public static int styleable_t = 1;

    public static int styleable_u = 2;

    public static int styleable_v = 3;

    public static int styleable_w = 4;

    public static int styleable_x = 5;

    public static int styleable_y = 6;

    public static int styleable_z = 7;

    /**
     * Ten entries; the five smaller values come before the five that also appear in AttrResources:
     * attr_f, attr_m, attr_n, attr_o and attr_A.
     */
    public static int[] styleable_A = { 16844082, 16844083, 16844095,
        16844143, 16844144, 2130969236, 2130969246, 2130969247,
        2130969248, 2130970257 };

    /**
     * styleable_B to styleable_K map to positions 0 to 9 of styleable_A; styleable_K = 9 is the
     * last valid index and reads attr_A's ID.
     */
    public static int styleable_B = 0;

    public static int styleable_C = 1;

    public static int styleable_D = 2;

    public static int styleable_E = 3;

    public static int styleable_F = 4;

    public static int styleable_G = 5;

    public static int styleable_H = 6;

    public static int styleable_I = 7;

    public static int styleable_J = 8;

    public static int styleable_K = 9;

    /**
     * Twelve entries, none of which matches a field in AttrResources.
     */
    public static int[] styleable_L = { 16843165, 16843166, 16843169,
        16843170, 16843171, 16843172, 16843265, 16843275,
        16844048, 16844049, 16844050, 16844051 };

    /**
     * styleable_M to styleable_X cover indices 0 to 11; any index of 12 or more would be outside
     * styleable_L.
     */
    public static int styleable_M = 0;

    public static int styleable_N = 1;

    public static int styleable_O = 2;

    public static int styleable_P = 3;

    public static int styleable_Q = 4;

    public static int styleable_R = 5;

    public static int styleable_S = 6;

    public static int styleable_T = 7;

    public static int styleable_U = 8;

    public static int styleable_V = 9;

    public static int styleable_W = 10;

    public static int styleable_X = 11;

    /**
     * Its first entry is also the first entry of styleable_a; the same ID can appear in more than
     * one array, each with its own index constant.
     */
    public static int[] styleable_Y = { 16843173, 16844052 };

    public static int styleable_Z = 0;

    public static int styleable_a0 = 1;

    /**
     * attr_c, attr_p and attr_q in that order, read with styleable_c0, styleable_d0 and
     * styleable_e0.
     */
    public static int[] styleable_b0 = { 2130968876, 2130969374, 2130969375 };

    public static int styleable_c0 = 0;

    public static int styleable_d0 = 1;

    public static int styleable_e0 = 2;

    /**
     * attr_b, attr_d and attr_y in that order; styleable_i0 = 2 reads attr_y's ID.
     */
    public static int[] styleable_f0 = { 2130968766, 2130968952, 2130969907 };

    public static int styleable_g0 = 0;

    public static int styleable_h0 = 1;

    public static int styleable_i0 = 2;
  }
}
