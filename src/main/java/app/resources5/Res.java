/*
 * Holds integer resource identifiers as public static int fields, grouped by kind into nested
 * holder classes that are never instantiated, so callers read them as Res.Group.field. In the id
 * groups a field's decimal value is the hexadecimal number in its name: anim_7f010000 holds
 * 0x7f010000, which is 2130771968. Ids in one group share their upper 16 bits, 0x7f01 for
 * Animations up to 0x7f14 for Styles. Styleables adds int arrays of attribute ids in a fixed
 * order, plus index fields giving one attribute's position in one named array. Nothing runs beyond
 * static initialization, so no call order applies.
 */
package app.resources5;

/**
 * Resource identifiers. Each field is named after the resource id it holds.
 */
public final class Res {

    /**
     * Private, so Res itself cannot be instantiated and serves only as the enclosing name for the
     * holders. Res declares no fields of its own. Under Java's rules, initializing an outer class
     * does not initialize its nested classes, so each holder below is set up separately on its own
     * first use.
     */
    private Res() {
    }

    /**
     * Every id here starts with 0x7f01, so a value is the base 0x7f010000 plus the entry number in
     * the last four hex digits. The entry numbers are not contiguous: 0x0b is followed by 0x0e,
     * and 0x19 by 0x1e. A neighbouring id therefore cannot be computed by adding one to a field,
     * and each must be read by name. The fields are static but not final, so they are not
     * compile-time constants. They cannot serve as switch case labels, and other classes read them
     * at run time instead of copying the number in.
     */
    public static final class Animations {
        /**
         * Worked conversion: 0x7f010000 = 0x7f000000 + 0x00010000 = 2130706432 + 65536 =
         * 2130771968. This is the base for the group, and later fields add their entry number to
         * it. For example, anim_7f010005 is 2130771968 + 5 = 2130771973.
         */
        public static int anim_7f010000 = 2130771968;
        public static int anim_7f010001 = 2130771969;
        public static int anim_7f010002 = 2130771970;
        public static int anim_7f010003 = 2130771971;
        public static int anim_7f010004 = 2130771972;
        public static int anim_7f010005 = 2130771973;
        public static int anim_7f010006 = 2130771974;
        public static int anim_7f010007 = 2130771975;
        public static int anim_7f010008 = 2130771976;
        public static int anim_7f010009 = 2130771977;
        public static int anim_7f01000a = 2130771978;
        public static int anim_7f01000b = 2130771979;
        /**
         * Entry 0x0e is 14, so the value is 2130771968 + 14 = 2130771982. The field declared just
         * before it, entry 0x0b, holds 2130771979. The decimal values therefore jump by three
         * here, matching the jump in the names.
         */
        public static int anim_7f01000e = 2130771982;
        public static int anim_7f01000f = 2130771983;
        public static int anim_7f010010 = 2130771984;
        public static int anim_7f010011 = 2130771985;
        public static int anim_7f010012 = 2130771986;
        public static int anim_7f010013 = 2130771987;
        public static int anim_7f010014 = 2130771988;
        public static int anim_7f010015 = 2130771989;
        public static int anim_7f010016 = 2130771990;
        public static int anim_7f010017 = 2130771991;
        public static int anim_7f010018 = 2130771992;
        public static int anim_7f010019 = 2130771993;
        /**
         * Entry 0x1e is 30, giving 2130771968 + 30 = 2130771998, the highest value in this group.
         * Because the field is not final, any class can assign it a new number, and every later
         * reader in the same class loader then sees that number. Nothing in Res restores the
         * original.
         */
        public static int anim_7f01001e = 2130771998;

        /**
         * A private constructor keeps code outside this holder from creating an instance, since
         * the class exists only as a namespace for static fields. Every nested holder in Res,
         * Styleables included, ends with the same kind of private constructor.
         */
        private Animations() {
        }
    }


    /**
     * The group prefix is 0x7f02, so the base is 0x7f020000 = 0x7f000000 + 2 x 65536 = 2130837504.
     * Entries run from 0x05 to 0x0a with no gaps, so the six values here are consecutive, from
     * 2130837509 to 2130837514.
     */
    public static final class Animators {
        /**
         * Entry 5 on the 0x7f02 base gives 2130837504 + 5 = 2130837509. If this number is changed,
         * the name should be changed with it. The class comment ties each name to the id it holds,
         * and nothing else in this file records that pairing.
         */
        public static int animator_7f020005 = 2130837509;
        public static int animator_7f020006 = 2130837510;
        public static int animator_7f020007 = 2130837511;
        public static int animator_7f020008 = 2130837512;
        public static int animator_7f020009 = 2130837513;
        /**
         * The last entry, 0x0a = 10, gives 2130837504 + 10 = 2130837514. It is the largest
         * Animators value.
         */
        public static int animator_7f02000a = 2130837514;

        private Animators() {
        }
    }


    /**
     * The group prefix is 0x7f04, and the base 0x7f040000 is 2130968576. Fields are declared in an
     * interleaved order, not sorted by entry number, which has no effect on their values, so look
     * them up by name and not by position. These numbers are the same ones the Styleables arrays
     * hold as literals. An attribute id can therefore be traced from here to its slot in an array,
     * and one attribute can appear in several arrays at different positions.
     */
    public static final class Attributes {
        /**
         * 0x01d = 29, so 2130968576 + 29 = 2130968605. In Styleables.attrs_01010057_127 this value
         * sits at position 27, the number that attrs_01010057_127_index27 holds. Reading that
         * array at that index yields this attribute's id.
         */
        public static int attr_7f04001d = 2130968605;
        /**
         * 0x12c = 300, so the value is 2130968576 + 300 = 2130968876. It is the first element of
         * Styleables.attrs_7f04012c_3, whose name comes from this id. The matching field
         * attrs_7f04012c_3_index0 has no initializer and is therefore 0.
         */
        public static int attr_7f04012c = 2130968876;
        /**
         * 0x21f = 543, giving 2130969119. This is element 12 of Styleables.attrs_7f040060_29,
         * selected there by attrs_7f040060_29_index12 = 12.
         */
        public static int attr_7f04021f = 2130969119;
        public static int attr_7f0403d7 = 2130969559;
        /**
         * 0x57f = 1407, giving 2130969983. It is the last of the eight elements of
         * Styleables.attrs_010100f2_8 and is reached with attrs_010100f2_8_index7 = 7.
         */
        public static int attr_7f04057f = 2130969983;
        public static int attr_7f04066f = 2130970223;
        public static int attr_7f04001e = 2130968606;
        public static int attr_7f04013b = 2130968891;
        public static int attr_7f040226 = 2130969126;
        public static int attr_7f0403d8 = 2130969560;
        public static int attr_7f04058b = 2130969995;
        public static int attr_7f040671 = 2130970225;
        public static int attr_7f04001f = 2130968607;
        public static int attr_7f040142 = 2130968898;
        /**
         * 0x244 = 580, giving 2130969156. It is the first element of Styleables.attrs_7f040244_2;
         * the second element there is 2130969398, this group's attr_7f040336.
         */
        public static int attr_7f040244 = 2130969156;
        public static int attr_7f0403d9 = 2130969561;
        public static int attr_7f04058c = 2130969996;
        public static int attr_7f040672 = 2130970226;
        public static int attr_7f040020 = 2130968608;
        public static int attr_7f040144 = 2130968900;
        public static int attr_7f04026d = 2130969197;
        public static int attr_7f0403da = 2130969562;
        public static int attr_7f04058d = 2130969997;
        public static int attr_7f040674 = 2130970228;
        public static int attr_7f040021 = 2130968609;
        public static int attr_7f040145 = 2130968901;
        public static int attr_7f040294 = 2130969236;
        public static int attr_7f0403db = 2130969563;
        public static int attr_7f040595 = 2130970005;
        public static int attr_7f04067a = 2130970234;
        public static int attr_7f040022 = 2130968610;
        public static int attr_7f04014f = 2130968911;
        public static int attr_7f040295 = 2130969237;
        public static int attr_7f0403dc = 2130969564;
        public static int attr_7f04059b = 2130970011;
        public static int attr_7f040686 = 2130970246;
        public static int attr_7f040023 = 2130968611;
        public static int attr_7f040150 = 2130968912;
        /**
         * 0x296 = 662, giving 2130969238. It begins a run of eight consecutive entries, 0x296
         * through 0x29d, which Styleables.attrs_7f040296_8 lists in order. In that array, position
         * i holds 2130969238 + i.
         */
        public static int attr_7f040296 = 2130969238;
        public static int attr_7f0403dd = 2130969565;
        public static int attr_7f0405a7 = 2130970023;
        public static int attr_7f040687 = 2130970247;
        public static int attr_7f040024 = 2130968612;
        public static int attr_7f040151 = 2130968913;
        public static int attr_7f040297 = 2130969239;
        public static int attr_7f0403de = 2130969566;
        public static int attr_7f0405b0 = 2130970032;
        public static int attr_7f040691 = 2130970257;
        public static int attr_7f040026 = 2130968614;
        public static int attr_7f040152 = 2130968914;
        public static int attr_7f040298 = 2130969240;
        public static int attr_7f0403df = 2130969567;
        /**
         * 0x5b6 = 1462, giving 2130970038. It is element 8, the last, of
         * Styleables.attrs_010100ae_9, matching attrs_010100ae_9_index8 = 8.
         */
        public static int attr_7f0405b6 = 2130970038;
        public static int attr_7f0406a2 = 2130970274;
        public static int attr_7f04002a = 2130968618;
        public static int attr_7f040154 = 2130968916;
        public static int attr_7f040299 = 2130969241;
        public static int attr_7f0403e1 = 2130969569;
        public static int attr_7f0405bb = 2130970043;
        public static int attr_7f0406a8 = 2130970280;
        public static int attr_7f040030 = 2130968624;
        public static int attr_7f040155 = 2130968917;
        public static int attr_7f04029a = 2130969242;
        /**
         * 0x41a = 1050, giving 2130969626. It is element 13 of Styleables.attrs_010100af_30,
         * between 2130969569 at index 12 and 2130969652 at index 14.
         */
        public static int attr_7f04041a = 2130969626;
        public static int attr_7f0405bc = 2130970044;
        public static int attr_7f0406b2 = 2130970290;
        public static int attr_7f040031 = 2130968625;
        public static int attr_7f040156 = 2130968918;
        public static int attr_7f04029b = 2130969243;
        public static int attr_7f040422 = 2130969634;
        public static int attr_7f0405be = 2130970046;
        public static int attr_7f0406b3 = 2130970291;
        public static int attr_7f040032 = 2130968626;
        public static int attr_7f040157 = 2130968919;
        public static int attr_7f04029c = 2130969244;
        public static int attr_7f040434 = 2130969652;
        public static int attr_7f0405bf = 2130970047;
        public static int attr_7f0406b4 = 2130970292;
        public static int attr_7f040033 = 2130968627;
        public static int attr_7f040170 = 2130968944;
        public static int attr_7f04029d = 2130969245;
        public static int attr_7f040473 = 2130969715;
        public static int attr_7f0405c0 = 2130970048;
        public static int attr_7f0406b5 = 2130970293;
        public static int attr_7f040038 = 2130968632;
        public static int attr_7f040172 = 2130968946;
        public static int attr_7f04029e = 2130969246;
        public static int attr_7f040475 = 2130969717;
        public static int attr_7f0405c6 = 2130970054;
        public static int attr_7f0406b6 = 2130970294;
        public static int attr_7f040039 = 2130968633;
        public static int attr_7f040178 = 2130968952;
        public static int attr_7f04029f = 2130969247;
        public static int attr_7f040476 = 2130969718;
        public static int attr_7f0405cc = 2130970060;
        public static int attr_7f0406b7 = 2130970295;
        public static int attr_7f04003a = 2130968634;
        public static int attr_7f040188 = 2130968968;
        public static int attr_7f0402a0 = 2130969248;
        public static int attr_7f040478 = 2130969720;
        public static int attr_7f0405cd = 2130970061;
        public static int attr_7f0406b8 = 2130970296;
        /**
         * 0x04f = 79, giving 2130968655. It is the first element of Styleables.attrs_7f04004f_8
         * and gives that array its name.
         */
        public static int attr_7f04004f = 2130968655;
        public static int attr_7f040190 = 2130968976;
        public static int attr_7f0402a9 = 2130969257;
        public static int attr_7f04047d = 2130969725;
        public static int attr_7f0405d0 = 2130970064;
        public static int attr_7f0406b9 = 2130970297;
        public static int attr_7f040051 = 2130968657;
        public static int attr_7f04019a = 2130968986;
        public static int attr_7f0402ab = 2130969259;
        public static int attr_7f040484 = 2130969732;
        public static int attr_7f0405d1 = 2130970065;
        public static int attr_7f0406ba = 2130970298;
        public static int attr_7f040056 = 2130968662;
        /**
         * 0x19b = 411, giving 2130968987. The same number is element 3 of
         * Styleables.attrs_7f040060_29 and element 5 of Styleables.attrs_010100af_30. An index
         * field is therefore tied to one array: attrs_7f040060_29_index3 and
         * attrs_010100af_30_index5 both reach this id, but with different numbers.
         */
        public static int attr_7f04019b = 2130968987;
        public static int attr_7f0402fb = 2130969339;
        public static int attr_7f040499 = 2130969753;
        public static int attr_7f0405f9 = 2130970105;
        public static int attr_7f0406bb = 2130970299;
        public static int attr_7f040058 = 2130968664;
        public static int attr_7f04019c = 2130968988;
        public static int attr_7f040303 = 2130969347;
        public static int attr_7f04049e = 2130969758;
        public static int attr_7f040610 = 2130970128;
        public static int attr_7f040059 = 2130968665;
        public static int attr_7f04019d = 2130968989;
        public static int attr_7f04030c = 2130969356;
        public static int attr_7f0404a0 = 2130969760;
        public static int attr_7f040612 = 2130970130;
        public static int attr_7f04005a = 2130968666;
        public static int attr_7f04019e = 2130968990;
        public static int attr_7f04030d = 2130969357;
        public static int attr_7f0404a3 = 2130969763;
        public static int attr_7f040613 = 2130970131;
        public static int attr_7f04005b = 2130968667;
        public static int attr_7f04019f = 2130968991;
        public static int attr_7f040312 = 2130969362;
        public static int attr_7f0404a5 = 2130969765;
        public static int attr_7f040614 = 2130970132;
        public static int attr_7f04005c = 2130968668;
        public static int attr_7f0401a0 = 2130968992;
        public static int attr_7f040319 = 2130969369;
        public static int attr_7f0404a7 = 2130969767;
        public static int attr_7f040616 = 2130970134;
        public static int attr_7f040060 = 2130968672;
        public static int attr_7f0401aa = 2130969002;
        public static int attr_7f04031a = 2130969370;
        public static int attr_7f0404a8 = 2130969768;
        public static int attr_7f040617 = 2130970135;
        /**
         * 0x003 = 3, giving 2130968579, the smallest value in this group. It is element 2 of
         * Styleables.attrs_01010057_127; the two elements before it there are 0x0101 ids.
         */
        public static int attr_7f040003 = 2130968579;
        public static int attr_7f040061 = 2130968673;
        public static int attr_7f0401ac = 2130969004;
        public static int attr_7f04031b = 2130969371;
        public static int attr_7f0404a9 = 2130969769;
        public static int attr_7f040618 = 2130970136;
        public static int attr_7f040004 = 2130968580;
        public static int attr_7f040067 = 2130968679;
        public static int attr_7f0401ca = 2130969034;
        public static int attr_7f04031e = 2130969374;
        public static int attr_7f0404e6 = 2130969830;
        public static int attr_7f040619 = 2130970137;
        public static int attr_7f040005 = 2130968581;
        public static int attr_7f040068 = 2130968680;
        public static int attr_7f0401db = 2130969051;
        public static int attr_7f04031f = 2130969375;
        public static int attr_7f0404e7 = 2130969831;
        public static int attr_7f040624 = 2130970148;
        public static int attr_7f040006 = 2130968582;
        public static int attr_7f040069 = 2130968681;
        public static int attr_7f0401ee = 2130969070;
        public static int attr_7f040320 = 2130969376;
        public static int attr_7f0404e8 = 2130969832;
        public static int attr_7f040625 = 2130970149;
        public static int attr_7f040007 = 2130968583;
        public static int attr_7f04006a = 2130968682;
        public static int attr_7f0401f3 = 2130969075;
        public static int attr_7f04032d = 2130969389;
        public static int attr_7f0404f7 = 2130969847;
        public static int attr_7f040630 = 2130970160;
        public static int attr_7f040008 = 2130968584;
        public static int attr_7f04007c = 2130968700;
        public static int attr_7f0401f4 = 2130969076;
        public static int attr_7f040336 = 2130969398;
        public static int attr_7f0404fb = 2130969851;
        public static int attr_7f04063a = 2130970170;
        public static int attr_7f040009 = 2130968585;
        public static int attr_7f040093 = 2130968723;
        public static int attr_7f0401f7 = 2130969079;
        public static int attr_7f04033a = 2130969402;
        public static int attr_7f0404fc = 2130969852;
        public static int attr_7f04063b = 2130970171;
        public static int attr_7f04000a = 2130968586;
        public static int attr_7f0400b2 = 2130968754;
        public static int attr_7f0401f8 = 2130969080;
        public static int attr_7f040349 = 2130969417;
        public static int attr_7f040501 = 2130969857;
        public static int attr_7f040646 = 2130970182;
        public static int attr_7f04000b = 2130968587;
        public static int attr_7f0400b3 = 2130968755;
        public static int attr_7f0401fa = 2130969082;
        public static int attr_7f040362 = 2130969442;
        public static int attr_7f040502 = 2130969858;
        public static int attr_7f040647 = 2130970183;
        public static int attr_7f04000c = 2130968588;
        public static int attr_7f0400b4 = 2130968756;
        public static int attr_7f0401fd = 2130969085;
        public static int attr_7f040363 = 2130969443;
        public static int attr_7f040503 = 2130969859;
        public static int attr_7f040648 = 2130970184;
        public static int attr_7f04000d = 2130968589;
        public static int attr_7f0400b5 = 2130968757;
        public static int attr_7f0401ff = 2130969087;
        public static int attr_7f040368 = 2130969448;
        public static int attr_7f040504 = 2130969860;
        public static int attr_7f040652 = 2130970194;
        public static int attr_7f04000e = 2130968590;
        public static int attr_7f0400b6 = 2130968758;
        public static int attr_7f040209 = 2130969097;
        public static int attr_7f04036b = 2130969451;
        public static int attr_7f040506 = 2130969862;
        public static int attr_7f040653 = 2130970195;
        public static int attr_7f04000f = 2130968591;
        public static int attr_7f0400b7 = 2130968759;
        public static int attr_7f04020a = 2130969098;
        public static int attr_7f04036f = 2130969455;
        public static int attr_7f040507 = 2130969863;
        public static int attr_7f040654 = 2130970196;
        /**
         * 0x010 = 16, giving 2130968592. Styleables.attrs_01010057_127 does not list this id: it
         * holds 2130968591 at index 14 and 2130968593 at index 15. So index fields cannot be
         * derived from entry numbers. Attrs_01010002_23 holds this id, at index 13.
         */
        public static int attr_7f040010 = 2130968592;
        public static int attr_7f0400b8 = 2130968760;
        public static int attr_7f04020b = 2130969099;
        public static int attr_7f040370 = 2130969456;
        public static int attr_7f040508 = 2130969864;
        public static int attr_7f04065a = 2130970202;
        public static int attr_7f040011 = 2130968593;
        public static int attr_7f0400ba = 2130968762;
        public static int attr_7f04020c = 2130969100;
        public static int attr_7f040372 = 2130969458;
        public static int attr_7f040533 = 2130969907;
        public static int attr_7f04065b = 2130970203;
        public static int attr_7f040012 = 2130968594;
        public static int attr_7f0400bd = 2130968765;
        public static int attr_7f04020d = 2130969101;
        public static int attr_7f0403a6 = 2130969510;
        public static int attr_7f04053c = 2130969916;
        public static int attr_7f04065d = 2130970205;
        public static int attr_7f040013 = 2130968595;
        public static int attr_7f0400be = 2130968766;
        public static int attr_7f04020e = 2130969102;
        public static int attr_7f0403b2 = 2130969522;
        public static int attr_7f04053d = 2130969917;
        public static int attr_7f040661 = 2130970209;
        public static int attr_7f040014 = 2130968596;
        public static int attr_7f0400bf = 2130968767;
        public static int attr_7f04020f = 2130969103;
        public static int attr_7f0403b3 = 2130969523;
        public static int attr_7f040544 = 2130969924;
        public static int attr_7f040662 = 2130970210;
        public static int attr_7f040015 = 2130968597;
        public static int attr_7f0400c0 = 2130968768;
        public static int attr_7f040210 = 2130969104;
        public static int attr_7f0403cd = 2130969549;
        public static int attr_7f04054a = 2130969930;
        public static int attr_7f040663 = 2130970211;
        public static int attr_7f040016 = 2130968598;
        public static int attr_7f0400c1 = 2130968769;
        public static int attr_7f040211 = 2130969105;
        public static int attr_7f0403d0 = 2130969552;
        public static int attr_7f04054c = 2130969932;
        public static int attr_7f040664 = 2130970212;
        public static int attr_7f040017 = 2130968599;
        public static int attr_7f0400c2 = 2130968770;
        public static int attr_7f040212 = 2130969106;
        public static int attr_7f0403d1 = 2130969553;
        public static int attr_7f04054d = 2130969933;
        public static int attr_7f040665 = 2130970213;
        public static int attr_7f040018 = 2130968600;
        public static int attr_7f040109 = 2130968841;
        public static int attr_7f040216 = 2130969110;
        public static int attr_7f0403d2 = 2130969554;
        public static int attr_7f04055e = 2130969950;
        public static int attr_7f040666 = 2130970214;
        public static int attr_7f040019 = 2130968601;
        public static int attr_7f04010a = 2130968842;
        public static int attr_7f040217 = 2130969111;
        public static int attr_7f0403d3 = 2130969555;
        public static int attr_7f040562 = 2130969954;
        public static int attr_7f040668 = 2130970216;
        public static int attr_7f04001a = 2130968602;
        public static int attr_7f04010b = 2130968843;
        public static int attr_7f04021b = 2130969115;
        public static int attr_7f0403d4 = 2130969556;
        public static int attr_7f040564 = 2130969956;
        public static int attr_7f040669 = 2130970217;
        public static int attr_7f04001b = 2130968603;
        public static int attr_7f04010c = 2130968844;
        public static int attr_7f04021c = 2130969116;
        public static int attr_7f0403d5 = 2130969557;
        public static int attr_7f040569 = 2130969961;
        public static int attr_7f04066b = 2130970219;
        public static int attr_7f04001c = 2130968604;
        public static int attr_7f040117 = 2130968855;
        public static int attr_7f04021e = 2130969118;
        public static int attr_7f0403d6 = 2130969558;
        public static int attr_7f04056a = 2130969962;
        /**
         * 0x66e = 1646, giving 2130970222. It is element 112 of Styleables.attrs_01010057_127,
         * matching attrs_01010057_127_index112 = 112. The largest value in this group, 2130970299
         * (attr_7f0406bb), is the last element of that array, at index 126.
         */
        public static int attr_7f04066e = 2130970222;

        private Attributes() {
        }
    }


    /**
     * The group prefix is 0x7f05, so the base is 2130706432 + 5 x 65536 = 2131034112. The four
     * entries 0 to 3 are consecutive, so the values run from 2131034112 to 2131034115.
     */
    public static final class Booleans {
        /**
         * Entry 0 means this value equals the group base, 2131034112. An entry number of zero
         * still gives a large non-zero id, because the prefix sits in the upper bits.
         */
        public static int bool_7f050000 = 2131034112;
        public static int bool_7f050001 = 2131034113;
        public static int bool_7f050002 = 2131034114;
        public static int bool_7f050003 = 2131034115;

        private Booleans() {
        }
    }


    /**
     * The group prefix is 0x7f06, so the base is 2130706432 + 6 x 65536 = 2131099648. The
     * declarations alternate between low entries (0x00 to 0x67 and 0x93 to 0xa6) and high ones
     * (from 0x2a1 to 0x40f). Declaration order therefore says nothing about numeric order.
     */
    public static final class Colors {
        /**
         * 0x1a = 26, giving 2131099648 + 26 = 2131099674. The field declared right after it holds
         * entry 0x392, which is far away numerically.
         */
        public static int color_7f06001a = 2131099674;
        /**
         * 0x392 = 914, giving 2131099648 + 914 = 2131100562.
         */
        public static int color_7f060392 = 2131100562;
        public static int color_7f06002e = 2131099694;
        public static int color_7f060393 = 2131100563;
        public static int color_7f06002f = 2131099695;
        public static int color_7f060394 = 2131100564;
        public static int color_7f060030 = 2131099696;
        public static int color_7f060395 = 2131100565;
        public static int color_7f060031 = 2131099697;
        public static int color_7f060396 = 2131100566;
        public static int color_7f060032 = 2131099698;
        public static int color_7f060397 = 2131100567;
        public static int color_7f060033 = 2131099699;
        public static int color_7f060398 = 2131100568;
        public static int color_7f060036 = 2131099702;
        public static int color_7f060399 = 2131100569;
        public static int color_7f060037 = 2131099703;
        public static int color_7f0603ad = 2131100589;
        public static int color_7f060038 = 2131099704;
        public static int color_7f0603ae = 2131100590;
        public static int color_7f060039 = 2131099705;
        public static int color_7f0603ca = 2131100618;
        public static int color_7f06003a = 2131099706;
        public static int color_7f0603cb = 2131100619;
        public static int color_7f06003b = 2131099707;
        public static int color_7f0603cc = 2131100620;
        public static int color_7f060040 = 2131099712;
        public static int color_7f0603cd = 2131100621;
        public static int color_7f060041 = 2131099713;
        public static int color_7f060408 = 2131100680;
        public static int color_7f060042 = 2131099714;
        public static int color_7f060409 = 2131100681;
        public static int color_7f060043 = 2131099715;
        public static int color_7f06040a = 2131100682;
        public static int color_7f06005d = 2131099741;
        public static int color_7f06040b = 2131100683;
        public static int color_7f06005e = 2131099742;
        public static int color_7f06040c = 2131100684;
        public static int color_7f06005f = 2131099743;
        public static int color_7f06040d = 2131100685;
        public static int color_7f060060 = 2131099744;
        public static int color_7f06040e = 2131100686;
        public static int color_7f060061 = 2131099745;
        /**
         * 0x40f = 1039, giving 2131100687, the largest value in this group, even though it is
         * declared in the middle of the class.
         */
        public static int color_7f06040f = 2131100687;
        public static int color_7f060062 = 2131099746;
        public static int color_7f060063 = 2131099747;
        public static int color_7f060064 = 2131099748;
        public static int color_7f060065 = 2131099749;
        /**
         * Entry 0, so the value is the group base, 2131099648, the smallest Colors value.
         */
        public static int color_7f060000 = 2131099648;
        public static int color_7f060066 = 2131099750;
        public static int color_7f060001 = 2131099649;
        public static int color_7f060067 = 2131099751;
        public static int color_7f060002 = 2131099650;
        public static int color_7f060093 = 2131099795;
        public static int color_7f060003 = 2131099651;
        public static int color_7f060094 = 2131099796;
        public static int color_7f060004 = 2131099652;
        public static int color_7f060095 = 2131099797;
        public static int color_7f060005 = 2131099653;
        public static int color_7f060096 = 2131099798;
        public static int color_7f060006 = 2131099654;
        public static int color_7f060097 = 2131099799;
        public static int color_7f060007 = 2131099655;
        public static int color_7f060098 = 2131099800;
        public static int color_7f060008 = 2131099656;
        public static int color_7f0600a2 = 2131099810;
        public static int color_7f060009 = 2131099657;
        public static int color_7f0600a3 = 2131099811;
        public static int color_7f06000a = 2131099658;
        public static int color_7f0600a5 = 2131099813;
        public static int color_7f06000b = 2131099659;
        public static int color_7f0600a6 = 2131099814;
        public static int color_7f06000c = 2131099660;
        public static int color_7f0602a1 = 2131100321;
        public static int color_7f06000d = 2131099661;
        public static int color_7f0602a2 = 2131100322;
        public static int color_7f06000e = 2131099662;
        public static int color_7f0602a3 = 2131100323;
        public static int color_7f06000f = 2131099663;
        public static int color_7f0602a5 = 2131100325;
        public static int color_7f060010 = 2131099664;
        public static int color_7f0602a6 = 2131100326;
        public static int color_7f060011 = 2131099665;
        public static int color_7f0602f1 = 2131100401;
        public static int color_7f060012 = 2131099666;
        public static int color_7f0602f2 = 2131100402;
        public static int color_7f060013 = 2131099667;
        public static int color_7f0602f3 = 2131100403;
        public static int color_7f060014 = 2131099668;
        public static int color_7f0602f4 = 2131100404;
        public static int color_7f060015 = 2131099669;
        public static int color_7f0602f5 = 2131100405;
        public static int color_7f060016 = 2131099670;
        public static int color_7f0602f6 = 2131100406;
        public static int color_7f060017 = 2131099671;
        public static int color_7f0602f7 = 2131100407;
        public static int color_7f060018 = 2131099672;
        public static int color_7f06038e = 2131100558;
        public static int color_7f060019 = 2131099673;
        /**
         * 0x38f = 911, giving 2131099648 + 911 = 2131100559. It is declared last but is not the
         * largest value in the class.
         */
        public static int color_7f06038f = 2131100559;

        private Colors() {
        }
    }


    /**
     * The group prefix is 0x7f07, so the base is 2130706432 + 7 x 65536 = 2131165184. As in
     * Colors, low entries (0x00 to 0x50) are interleaved with higher runs such as 0x4c3 to 0x4d1
     * and 0x518 to 0x51f.
     */
    public static final class Dimensions {
        /**
         * 0x1a = 26, giving 2131165184 + 26 = 2131165210.
         */
        public static int dimen_7f07001a = 2131165210;
        public static int dimen_7f07004e = 2131165262;
        public static int dimen_7f07001b = 2131165211;
        public static int dimen_7f07004f = 2131165263;
        public static int dimen_7f07001c = 2131165212;
        public static int dimen_7f070050 = 2131165264;
        public static int dimen_7f07001d = 2131165213;
        public static int dimen_7f07009e = 2131165342;
        public static int dimen_7f07001e = 2131165214;
        public static int dimen_7f07009f = 2131165343;
        public static int dimen_7f07001f = 2131165215;
        public static int dimen_7f0700a0 = 2131165344;
        public static int dimen_7f070020 = 2131165216;
        public static int dimen_7f0700a1 = 2131165345;
        public static int dimen_7f070021 = 2131165217;
        public static int dimen_7f0700a2 = 2131165346;
        public static int dimen_7f070022 = 2131165218;
        public static int dimen_7f0700a3 = 2131165347;
        public static int dimen_7f070023 = 2131165219;
        public static int dimen_7f0700a4 = 2131165348;
        public static int dimen_7f070024 = 2131165220;
        public static int dimen_7f0700de = 2131165406;
        public static int dimen_7f070025 = 2131165221;
        public static int dimen_7f0700df = 2131165407;
        public static int dimen_7f070026 = 2131165222;
        public static int dimen_7f070117 = 2131165463;
        public static int dimen_7f070027 = 2131165223;
        public static int dimen_7f070118 = 2131165464;
        public static int dimen_7f070028 = 2131165224;
        public static int dimen_7f070119 = 2131165465;
        public static int dimen_7f070029 = 2131165225;
        public static int dimen_7f07011a = 2131165466;
        public static int dimen_7f07002a = 2131165226;
        public static int dimen_7f07011b = 2131165467;
        public static int dimen_7f07002b = 2131165227;
        public static int dimen_7f07011c = 2131165468;
        public static int dimen_7f07002c = 2131165228;
        public static int dimen_7f07011d = 2131165469;
        public static int dimen_7f07002d = 2131165229;
        /**
         * 0x4c3 = 1219, giving 2131165184 + 1219 = 2131166403, the first of a consecutive run that
         * ends at 0x4d1 = 2131166417.
         */
        public static int dimen_7f0704c3 = 2131166403;
        public static int dimen_7f07002e = 2131165230;
        public static int dimen_7f0704c4 = 2131166404;
        public static int dimen_7f07002f = 2131165231;
        public static int dimen_7f0704c5 = 2131166405;
        public static int dimen_7f070030 = 2131165232;
        public static int dimen_7f0704c6 = 2131166406;
        public static int dimen_7f070031 = 2131165233;
        public static int dimen_7f0704c7 = 2131166407;
        public static int dimen_7f070032 = 2131165234;
        public static int dimen_7f0704c8 = 2131166408;
        public static int dimen_7f070033 = 2131165235;
        public static int dimen_7f0704c9 = 2131166409;
        /**
         * Entry 0 equals the group base, 2131165184.
         */
        public static int dimen_7f070000 = 2131165184;
        public static int dimen_7f070034 = 2131165236;
        public static int dimen_7f0704ca = 2131166410;
        public static int dimen_7f070001 = 2131165185;
        public static int dimen_7f070035 = 2131165237;
        public static int dimen_7f0704cb = 2131166411;
        public static int dimen_7f070002 = 2131165186;
        public static int dimen_7f070036 = 2131165238;
        public static int dimen_7f0704cc = 2131166412;
        public static int dimen_7f070003 = 2131165187;
        public static int dimen_7f070037 = 2131165239;
        public static int dimen_7f0704cd = 2131166413;
        public static int dimen_7f070004 = 2131165188;
        public static int dimen_7f070038 = 2131165240;
        public static int dimen_7f0704ce = 2131166414;
        public static int dimen_7f070005 = 2131165189;
        public static int dimen_7f070039 = 2131165241;
        public static int dimen_7f0704cf = 2131166415;
        public static int dimen_7f070006 = 2131165190;
        public static int dimen_7f07003a = 2131165242;
        public static int dimen_7f0704d0 = 2131166416;
        public static int dimen_7f070007 = 2131165191;
        public static int dimen_7f07003b = 2131165243;
        public static int dimen_7f0704d1 = 2131166417;
        public static int dimen_7f070008 = 2131165192;
        public static int dimen_7f07003c = 2131165244;
        public static int dimen_7f070518 = 2131166488;
        public static int dimen_7f070009 = 2131165193;
        public static int dimen_7f07003d = 2131165245;
        public static int dimen_7f070519 = 2131166489;
        public static int dimen_7f07000a = 2131165194;
        public static int dimen_7f07003e = 2131165246;
        public static int dimen_7f07051a = 2131166490;
        public static int dimen_7f07000b = 2131165195;
        public static int dimen_7f07003f = 2131165247;
        public static int dimen_7f07051b = 2131166491;
        public static int dimen_7f07000c = 2131165196;
        public static int dimen_7f070040 = 2131165248;
        public static int dimen_7f07051c = 2131166492;
        public static int dimen_7f07000d = 2131165197;
        public static int dimen_7f070041 = 2131165249;
        public static int dimen_7f07051d = 2131166493;
        public static int dimen_7f07000e = 2131165198;
        public static int dimen_7f070042 = 2131165250;
        public static int dimen_7f07051e = 2131166494;
        public static int dimen_7f07000f = 2131165199;
        public static int dimen_7f070043 = 2131165251;
        /**
         * 0x51f = 1311, giving 2131166495, the largest Dimensions value.
         */
        public static int dimen_7f07051f = 2131166495;
        public static int dimen_7f070010 = 2131165200;
        public static int dimen_7f070044 = 2131165252;
        public static int dimen_7f070011 = 2131165201;
        public static int dimen_7f070045 = 2131165253;
        public static int dimen_7f070012 = 2131165202;
        public static int dimen_7f070046 = 2131165254;
        public static int dimen_7f070013 = 2131165203;
        public static int dimen_7f070047 = 2131165255;
        public static int dimen_7f070014 = 2131165204;
        public static int dimen_7f070048 = 2131165256;
        public static int dimen_7f070015 = 2131165205;
        public static int dimen_7f070049 = 2131165257;
        public static int dimen_7f070016 = 2131165206;
        public static int dimen_7f07004a = 2131165258;
        public static int dimen_7f070017 = 2131165207;
        public static int dimen_7f07004b = 2131165259;
        public static int dimen_7f070018 = 2131165208;
        public static int dimen_7f07004c = 2131165260;
        public static int dimen_7f070019 = 2131165209;
        /**
         * 0x4d = 77, giving 2131165184 + 77 = 2131165261. It closes the class, but the number is
         * in the middle of the range.
         */
        public static int dimen_7f07004d = 2131165261;

        private Dimensions() {
        }
    }


    /**
     * The group prefix is 0x7f08, so the base is 2130706432 + 8 x 65536 = 2131230720. The smallest
     * entry declared is 0x35 and the largest is 0x3b4. Several consecutive runs are interleaved in
     * the declarations.
     */
    public static final class Drawables {
        /**
         * 0x4f = 79, giving 2131230720 + 79 = 2131230799.
         */
        public static int drawable_7f08004f = 2131230799;
        public static int drawable_7f080083 = 2131230851;
        public static int drawable_7f080050 = 2131230800;
        public static int drawable_7f0800ba = 2131230906;
        public static int drawable_7f080051 = 2131230801;
        public static int drawable_7f0800bb = 2131230907;
        public static int drawable_7f080052 = 2131230802;
        public static int drawable_7f0800bc = 2131230908;
        public static int drawable_7f080053 = 2131230803;
        public static int drawable_7f0800bd = 2131230909;
        public static int drawable_7f080054 = 2131230804;
        public static int drawable_7f0800be = 2131230910;
        public static int drawable_7f080055 = 2131230805;
        public static int drawable_7f0800bf = 2131230911;
        public static int drawable_7f080056 = 2131230806;
        public static int drawable_7f0800c0 = 2131230912;
        public static int drawable_7f080057 = 2131230807;
        public static int drawable_7f0800c1 = 2131230913;
        public static int drawable_7f080058 = 2131230808;
        public static int drawable_7f0800fa = 2131230970;
        public static int drawable_7f080059 = 2131230809;
        public static int drawable_7f0800fb = 2131230971;
        public static int drawable_7f08005a = 2131230810;
        public static int drawable_7f0800fc = 2131230972;
        public static int drawable_7f08005b = 2131230811;
        public static int drawable_7f0800fd = 2131230973;
        public static int drawable_7f08005c = 2131230812;
        public static int drawable_7f0800fe = 2131230974;
        public static int drawable_7f08005d = 2131230813;
        public static int drawable_7f0800ff = 2131230975;
        public static int drawable_7f08005e = 2131230814;
        public static int drawable_7f080100 = 2131230976;
        public static int drawable_7f08005f = 2131230815;
        public static int drawable_7f080101 = 2131230977;
        public static int drawable_7f080060 = 2131230816;
        public static int drawable_7f080102 = 2131230978;
        public static int drawable_7f080061 = 2131230817;
        public static int drawable_7f080103 = 2131230979;
        public static int drawable_7f080062 = 2131230818;
        public static int drawable_7f080104 = 2131230980;
        public static int drawable_7f080063 = 2131230819;
        public static int drawable_7f080105 = 2131230981;
        public static int drawable_7f080064 = 2131230820;
        public static int drawable_7f080106 = 2131230982;
        public static int drawable_7f080065 = 2131230821;
        public static int drawable_7f080107 = 2131230983;
        public static int drawable_7f080066 = 2131230822;
        public static int drawable_7f080108 = 2131230984;
        public static int drawable_7f080067 = 2131230823;
        public static int drawable_7f080109 = 2131230985;
        public static int drawable_7f080068 = 2131230824;
        public static int drawable_7f08010a = 2131230986;
        /**
         * 0x35 = 53, giving 2131230773, the smallest Drawables value, although it is declared well
         * down the class.
         */
        public static int drawable_7f080035 = 2131230773;
        public static int drawable_7f080069 = 2131230825;
        public static int drawable_7f08010b = 2131230987;
        public static int drawable_7f080036 = 2131230774;
        public static int drawable_7f08006a = 2131230826;
        public static int drawable_7f08010c = 2131230988;
        public static int drawable_7f080037 = 2131230775;
        public static int drawable_7f08006b = 2131230827;
        public static int drawable_7f08016f = 2131231087;
        public static int drawable_7f080038 = 2131230776;
        public static int drawable_7f08006c = 2131230828;
        public static int drawable_7f080170 = 2131231088;
        public static int drawable_7f080039 = 2131230777;
        public static int drawable_7f08006d = 2131230829;
        public static int drawable_7f080177 = 2131231095;
        public static int drawable_7f08003a = 2131230778;
        public static int drawable_7f08006e = 2131230830;
        public static int drawable_7f080178 = 2131231096;
        public static int drawable_7f08003b = 2131230779;
        public static int drawable_7f08006f = 2131230831;
        public static int drawable_7f080179 = 2131231097;
        public static int drawable_7f08003c = 2131230780;
        public static int drawable_7f080070 = 2131230832;
        public static int drawable_7f08017a = 2131231098;
        public static int drawable_7f08003d = 2131230781;
        public static int drawable_7f080071 = 2131230833;
        public static int drawable_7f08017b = 2131231099;
        public static int drawable_7f08003e = 2131230782;
        public static int drawable_7f080072 = 2131230834;
        public static int drawable_7f08017c = 2131231100;
        public static int drawable_7f08003f = 2131230783;
        public static int drawable_7f080073 = 2131230835;
        /**
         * 0x32c = 812, giving 2131230720 + 812 = 2131231532. The run continues one by one to 0x338
         * = 2131231544.
         */
        public static int drawable_7f08032c = 2131231532;
        public static int drawable_7f080040 = 2131230784;
        public static int drawable_7f080074 = 2131230836;
        public static int drawable_7f08032d = 2131231533;
        public static int drawable_7f080041 = 2131230785;
        public static int drawable_7f080075 = 2131230837;
        public static int drawable_7f08032e = 2131231534;
        public static int drawable_7f080042 = 2131230786;
        public static int drawable_7f080076 = 2131230838;
        public static int drawable_7f08032f = 2131231535;
        public static int drawable_7f080043 = 2131230787;
        public static int drawable_7f080077 = 2131230839;
        public static int drawable_7f080330 = 2131231536;
        public static int drawable_7f080044 = 2131230788;
        public static int drawable_7f080078 = 2131230840;
        public static int drawable_7f080331 = 2131231537;
        public static int drawable_7f080045 = 2131230789;
        public static int drawable_7f080079 = 2131230841;
        public static int drawable_7f080332 = 2131231538;
        public static int drawable_7f080046 = 2131230790;
        public static int drawable_7f08007a = 2131230842;
        public static int drawable_7f080333 = 2131231539;
        public static int drawable_7f080047 = 2131230791;
        public static int drawable_7f08007b = 2131230843;
        public static int drawable_7f080334 = 2131231540;
        public static int drawable_7f080048 = 2131230792;
        public static int drawable_7f08007c = 2131230844;
        public static int drawable_7f080335 = 2131231541;
        public static int drawable_7f080049 = 2131230793;
        public static int drawable_7f08007d = 2131230845;
        public static int drawable_7f080336 = 2131231542;
        public static int drawable_7f08004a = 2131230794;
        public static int drawable_7f08007e = 2131230846;
        public static int drawable_7f080337 = 2131231543;
        public static int drawable_7f08004b = 2131230795;
        public static int drawable_7f08007f = 2131230847;
        public static int drawable_7f080338 = 2131231544;
        public static int drawable_7f08004c = 2131230796;
        public static int drawable_7f080080 = 2131230848;
        public static int drawable_7f0803b2 = 2131231666;
        public static int drawable_7f08004d = 2131230797;
        public static int drawable_7f080081 = 2131230849;
        public static int drawable_7f0803b3 = 2131231667;
        public static int drawable_7f08004e = 2131230798;
        public static int drawable_7f080082 = 2131230850;
        /**
         * 0x3b4 = 948, giving 2131230720 + 948 = 2131231668, the largest value here.
         */
        public static int drawable_7f0803b4 = 2131231668;

        private Drawables() {
        }
    }


    /**
     * The group prefix is 0x7f0b, so the base is 2130706432 + 11 x 65536 = 2131427328. The
     * prefixes jump from 0x7f08 in Drawables to 0x7f0b here, so the group byte is not one more
     * than that of the holder declared before it.
     */
    public static final class Ids {
        /**
         * 0x2f = 47, giving 2131427328 + 47 = 2131427375.
         */
        public static int id_7f0b002f = 2131427375;
        public static int id_7f0b0207 = 2131427847;
        /**
         * 0x4ef = 1263, giving 2131427328 + 1263 = 2131428591.
         */
        public static int id_7f0b04ef = 2131428591;
        public static int id_7f0b0030 = 2131427376;
        public static int id_7f0b0209 = 2131427849;
        public static int id_7f0b04f0 = 2131428592;
        public static int id_7f0b0031 = 2131427377;
        public static int id_7f0b0214 = 2131427860;
        public static int id_7f0b04f4 = 2131428596;
        public static int id_7f0b0032 = 2131427378;
        public static int id_7f0b0239 = 2131427897;
        public static int id_7f0b0536 = 2131428662;
        public static int id_7f0b0033 = 2131427379;
        public static int id_7f0b023c = 2131427900;
        public static int id_7f0b0537 = 2131428663;
        public static int id_7f0b0034 = 2131427380;
        public static int id_7f0b0276 = 2131427958;
        public static int id_7f0b0538 = 2131428664;
        public static int id_7f0b0035 = 2131427381;
        public static int id_7f0b0278 = 2131427960;
        public static int id_7f0b0539 = 2131428665;
        public static int id_7f0b003d = 2131427389;
        public static int id_7f0b0279 = 2131427961;
        public static int id_7f0b053a = 2131428666;
        public static int id_7f0b003e = 2131427390;
        public static int id_7f0b027e = 2131427966;
        public static int id_7f0b054a = 2131428682;
        public static int id_7f0b003f = 2131427391;
        public static int id_7f0b0288 = 2131427976;
        public static int id_7f0b054b = 2131428683;
        public static int id_7f0b0040 = 2131427392;
        public static int id_7f0b02ae = 2131428014;
        public static int id_7f0b0550 = 2131428688;
        public static int id_7f0b0041 = 2131427393;
        public static int id_7f0b02d6 = 2131428054;
        public static int id_7f0b0552 = 2131428690;
        public static int id_7f0b0042 = 2131427394;
        public static int id_7f0b02da = 2131428058;
        public static int id_7f0b0553 = 2131428691;
        public static int id_7f0b0043 = 2131427395;
        public static int id_7f0b02db = 2131428059;
        public static int id_7f0b0554 = 2131428692;
        public static int id_7f0b0044 = 2131427396;
        public static int id_7f0b02dc = 2131428060;
        public static int id_7f0b0555 = 2131428693;
        public static int id_7f0b0045 = 2131427397;
        public static int id_7f0b02df = 2131428063;
        public static int id_7f0b0556 = 2131428694;
        public static int id_7f0b0046 = 2131427398;
        public static int id_7f0b02e0 = 2131428064;
        public static int id_7f0b0557 = 2131428695;
        public static int id_7f0b004a = 2131427402;
        public static int id_7f0b0331 = 2131428145;
        public static int id_7f0b0558 = 2131428696;
        public static int id_7f0b004b = 2131427403;
        public static int id_7f0b03a6 = 2131428262;
        public static int id_7f0b0559 = 2131428697;
        public static int id_7f0b004c = 2131427404;
        public static int id_7f0b03bd = 2131428285;
        public static int id_7f0b055a = 2131428698;
        public static int id_7f0b004d = 2131427405;
        public static int id_7f0b03be = 2131428286;
        public static int id_7f0b055b = 2131428699;
        public static int id_7f0b004e = 2131427406;
        public static int id_7f0b03c0 = 2131428288;
        public static int id_7f0b055c = 2131428700;
        public static int id_7f0b004f = 2131427407;
        public static int id_7f0b03c1 = 2131428289;
        public static int id_7f0b055d = 2131428701;
        public static int id_7f0b0050 = 2131427408;
        public static int id_7f0b03c2 = 2131428290;
        public static int id_7f0b055e = 2131428702;
        public static int id_7f0b0051 = 2131427409;
        public static int id_7f0b03c3 = 2131428291;
        public static int id_7f0b055f = 2131428703;
        public static int id_7f0b0053 = 2131427411;
        public static int id_7f0b03c4 = 2131428292;
        public static int id_7f0b0560 = 2131428704;
        /**
         * 0x15 = 21, giving 2131427349, the smallest Ids value.
         */
        public static int id_7f0b0015 = 2131427349;
        public static int id_7f0b005b = 2131427419;
        public static int id_7f0b03ca = 2131428298;
        public static int id_7f0b0562 = 2131428706;
        public static int id_7f0b0016 = 2131427350;
        public static int id_7f0b005d = 2131427421;
        public static int id_7f0b03e5 = 2131428325;
        public static int id_7f0b0563 = 2131428707;
        public static int id_7f0b0017 = 2131427351;
        public static int id_7f0b005e = 2131427422;
        public static int id_7f0b0433 = 2131428403;
        public static int id_7f0b0565 = 2131428709;
        public static int id_7f0b0018 = 2131427352;
        public static int id_7f0b005f = 2131427423;
        public static int id_7f0b0453 = 2131428435;
        public static int id_7f0b0566 = 2131428710;
        public static int id_7f0b0019 = 2131427353;
        public static int id_7f0b00a2 = 2131427490;
        public static int id_7f0b0454 = 2131428436;
        public static int id_7f0b0578 = 2131428728;
        public static int id_7f0b001a = 2131427354;
        public static int id_7f0b00a4 = 2131427492;
        public static int id_7f0b047a = 2131428474;
        public static int id_7f0b057a = 2131428730;
        public static int id_7f0b001b = 2131427355;
        public static int id_7f0b00bd = 2131427517;
        public static int id_7f0b048d = 2131428493;
        public static int id_7f0b057b = 2131428731;
        public static int id_7f0b001c = 2131427356;
        public static int id_7f0b00bf = 2131427519;
        public static int id_7f0b049b = 2131428507;
        public static int id_7f0b057e = 2131428734;
        public static int id_7f0b001d = 2131427357;
        public static int id_7f0b00d7 = 2131427543;
        public static int id_7f0b049e = 2131428510;
        public static int id_7f0b0585 = 2131428741;
        public static int id_7f0b001e = 2131427358;
        public static int id_7f0b0101 = 2131427585;
        public static int id_7f0b049f = 2131428511;
        public static int id_7f0b0586 = 2131428742;
        public static int id_7f0b001f = 2131427359;
        public static int id_7f0b0102 = 2131427586;
        public static int id_7f0b04ac = 2131428524;
        public static int id_7f0b05bc = 2131428796;
        public static int id_7f0b0020 = 2131427360;
        public static int id_7f0b0103 = 2131427587;
        public static int id_7f0b04ae = 2131428526;
        public static int id_7f0b05bd = 2131428797;
        public static int id_7f0b0021 = 2131427361;
        public static int id_7f0b011f = 2131427615;
        public static int id_7f0b04af = 2131428527;
        public static int id_7f0b05bf = 2131428799;
        public static int id_7f0b0022 = 2131427362;
        public static int id_7f0b0120 = 2131427616;
        public static int id_7f0b04b0 = 2131428528;
        public static int id_7f0b05d7 = 2131428823;
        public static int id_7f0b0023 = 2131427363;
        public static int id_7f0b0146 = 2131427654;
        public static int id_7f0b04b2 = 2131428530;
        public static int id_7f0b05d8 = 2131428824;
        public static int id_7f0b0024 = 2131427364;
        public static int id_7f0b0147 = 2131427655;
        public static int id_7f0b04b3 = 2131428531;
        public static int id_7f0b05da = 2131428826;
        public static int id_7f0b0025 = 2131427365;
        public static int id_7f0b0149 = 2131427657;
        public static int id_7f0b04b4 = 2131428532;
        public static int id_7f0b05db = 2131428827;
        public static int id_7f0b0026 = 2131427366;
        public static int id_7f0b014d = 2131427661;
        public static int id_7f0b04b5 = 2131428533;
        public static int id_7f0b05dc = 2131428828;
        public static int id_7f0b0027 = 2131427367;
        public static int id_7f0b0150 = 2131427664;
        public static int id_7f0b04b6 = 2131428534;
        public static int id_7f0b05df = 2131428831;
        public static int id_7f0b0028 = 2131427368;
        public static int id_7f0b0151 = 2131427665;
        public static int id_7f0b04b7 = 2131428535;
        public static int id_7f0b05e5 = 2131428837;
        public static int id_7f0b0029 = 2131427369;
        public static int id_7f0b016c = 2131427692;
        public static int id_7f0b04b8 = 2131428536;
        /**
         * 0x5ea = 1514, giving 2131428842, the largest Ids value.
         */
        public static int id_7f0b05ea = 2131428842;
        public static int id_7f0b002a = 2131427370;
        public static int id_7f0b019f = 2131427743;
        public static int id_7f0b04ba = 2131428538;
        public static int id_7f0b002b = 2131427371;
        public static int id_7f0b01a0 = 2131427744;
        public static int id_7f0b04bb = 2131428539;
        public static int id_7f0b002c = 2131427372;
        public static int id_7f0b01a3 = 2131427747;
        public static int id_7f0b04bc = 2131428540;
        public static int id_7f0b002d = 2131427373;
        public static int id_7f0b01e6 = 2131427814;
        public static int id_7f0b04c5 = 2131428549;
        public static int id_7f0b002e = 2131427374;
        public static int id_7f0b01e8 = 2131427816;
        /**
         * 0x4d9 = 1241, giving 2131427328 + 1241 = 2131428569.
         */
        public static int id_7f0b04d9 = 2131428569;

        private Ids() {
        }
    }


    /**
     * The group prefix is 0x7f0c, so the base is 2130706432 + 12 x 65536 = 2131492864. The six
     * entries are sparse: 0, 1, 4, 8, 0xd and 0x75.
     */
    public static final class Integers {
        /**
         * Entry 0 equals the group base, 2131492864.
         */
        public static int integer_7f0c0000 = 2131492864;
        public static int integer_7f0c0001 = 2131492865;
        public static int integer_7f0c0004 = 2131492868;
        public static int integer_7f0c0008 = 2131492872;
        public static int integer_7f0c000d = 2131492877;
        /**
         * 0x75 = 117, giving 2131492864 + 117 = 2131492981.
         */
        public static int integer_7f0c0075 = 2131492981;

        private Integers() {
        }
    }


    /**
     * The group prefix is 0x7f0d, so the base is 2130706432 + 13 x 65536 = 2131558400. The seven
     * entries 0 to 6 are consecutive, so the values run from 2131558400 to 2131558406.
     */
    public static final class Interpolators {
        public static int interpolator_7f0d0000 = 2131558400;
        public static int interpolator_7f0d0001 = 2131558401;
        public static int interpolator_7f0d0002 = 2131558402;
        public static int interpolator_7f0d0003 = 2131558403;
        public static int interpolator_7f0d0004 = 2131558404;
        public static int interpolator_7f0d0005 = 2131558405;
        /**
         * Entry 6, giving 2131558400 + 6 = 2131558406, the last value of the consecutive run.
         */
        public static int interpolator_7f0d0006 = 2131558406;

        private Interpolators() {
        }
    }


    /**
     * The group prefix is 0x7f0e, so the base is 2130706432 + 14 x 65536 = 2131623936. Higher
     * entries (0x1a to 0x15f) are declared first and entries 0x00 to 0x19 after them. In numbers,
     * entries 0x00 to 0x1b form one unbroken run.
     */
    public static final class Layouts {
        /**
         * 0x1a = 26, giving 2131623936 + 26 = 2131623962. It is numerically next to
         * layout_7f0e0019 (2131623961), which is declared at the end of the class.
         */
        public static int layout_7f0e001a = 2131623962;
        public static int layout_7f0e001b = 2131623963;
        public static int layout_7f0e0042 = 2131624002;
        public static int layout_7f0e0068 = 2131624040;
        public static int layout_7f0e0069 = 2131624041;
        public static int layout_7f0e010a = 2131624202;
        public static int layout_7f0e010b = 2131624203;
        public static int layout_7f0e0112 = 2131624210;
        public static int layout_7f0e0113 = 2131624211;
        public static int layout_7f0e0117 = 2131624215;
        public static int layout_7f0e0118 = 2131624216;
        public static int layout_7f0e0145 = 2131624261;
        public static int layout_7f0e0146 = 2131624262;
        public static int layout_7f0e0147 = 2131624263;
        /**
         * 0x15f = 351, giving 2131623936 + 351 = 2131624287, the largest Layouts value.
         */
        public static int layout_7f0e015f = 2131624287;
        public static int layout_7f0e0000 = 2131623936;
        public static int layout_7f0e0001 = 2131623937;
        public static int layout_7f0e0002 = 2131623938;
        public static int layout_7f0e0003 = 2131623939;
        public static int layout_7f0e0004 = 2131623940;
        public static int layout_7f0e0005 = 2131623941;
        public static int layout_7f0e0006 = 2131623942;
        public static int layout_7f0e0007 = 2131623943;
        public static int layout_7f0e0008 = 2131623944;
        public static int layout_7f0e0009 = 2131623945;
        public static int layout_7f0e000a = 2131623946;
        public static int layout_7f0e000b = 2131623947;
        public static int layout_7f0e000c = 2131623948;
        public static int layout_7f0e000d = 2131623949;
        public static int layout_7f0e000e = 2131623950;
        public static int layout_7f0e000f = 2131623951;
        public static int layout_7f0e0010 = 2131623952;
        public static int layout_7f0e0011 = 2131623953;
        public static int layout_7f0e0012 = 2131623954;
        public static int layout_7f0e0013 = 2131623955;
        public static int layout_7f0e0014 = 2131623956;
        public static int layout_7f0e0015 = 2131623957;
        public static int layout_7f0e0016 = 2131623958;
        public static int layout_7f0e0017 = 2131623959;
        public static int layout_7f0e0018 = 2131623960;
        /**
         * Entry 0x19 = 25, giving 2131623961. Together with the first field of the class it closes
         * the run from 0x00 to 0x1b.
         */
        public static int layout_7f0e0019 = 2131623961;

        private Layouts() {
        }
    }


    /**
     * The group prefix is 0x7f12, so the base is 2130706432 + 18 x 65536 = 2131886080. The class
     * holds a single field.
     */
    public static final class Plurals {
        /**
         * Entry 2, giving 2131886080 + 2 = 2131886082.
         */
        public static int plurals_7f120002 = 2131886082;

        private Plurals() {
        }
    }


    /**
     * The group prefix is 0x7f13, so the base is 2130706432 + 19 x 65536 = 2131951616. The
     * declarations mix a low run (0x01 to 0x1b) with higher runs around 0xed, 0x2bf, 0x2fa and
     * beyond.
     */
    public static final class Strings {
        /**
         * 0x1b = 27, giving 2131951616 + 27 = 2131951643. It is numerically next to
         * string_7f13001a at the end of the class.
         */
        public static int string_7f13001b = 2131951643;
        public static int string_7f1300ed = 2131951853;
        public static int string_7f1300ee = 2131951854;
        public static int string_7f1300ef = 2131951855;
        public static int string_7f1300f0 = 2131951856;
        public static int string_7f1300f1 = 2131951857;
        public static int string_7f1300f2 = 2131951858;
        public static int string_7f1300f3 = 2131951859;
        /**
         * 0x2bf = 703, giving 2131951616 + 703 = 2131952319, the start of a consecutive run to
         * 0x2c5.
         */
        public static int string_7f1302bf = 2131952319;
        public static int string_7f1302c0 = 2131952320;
        public static int string_7f1302c1 = 2131952321;
        public static int string_7f1302c2 = 2131952322;
        public static int string_7f1302c3 = 2131952323;
        public static int string_7f1302c4 = 2131952324;
        public static int string_7f1302c5 = 2131952325;
        public static int string_7f1302fa = 2131952378;
        public static int string_7f1302fb = 2131952379;
        public static int string_7f1302fc = 2131952380;
        public static int string_7f1302fd = 2131952381;
        public static int string_7f1302fe = 2131952382;
        public static int string_7f1302ff = 2131952383;
        public static int string_7f130300 = 2131952384;
        public static int string_7f130301 = 2131952385;
        public static int string_7f130302 = 2131952386;
        public static int string_7f130303 = 2131952387;
        public static int string_7f130304 = 2131952388;
        /**
         * Entry 1, giving 2131951617, the smallest Strings value.
         */
        public static int string_7f130001 = 2131951617;
        public static int string_7f130305 = 2131952389;
        public static int string_7f130002 = 2131951618;
        public static int string_7f130306 = 2131952390;
        public static int string_7f130003 = 2131951619;
        public static int string_7f130307 = 2131952391;
        public static int string_7f130004 = 2131951620;
        public static int string_7f130308 = 2131952392;
        public static int string_7f130005 = 2131951621;
        public static int string_7f130309 = 2131952393;
        public static int string_7f130006 = 2131951622;
        public static int string_7f13030a = 2131952394;
        public static int string_7f130007 = 2131951623;
        public static int string_7f13030b = 2131952395;
        public static int string_7f130008 = 2131951624;
        public static int string_7f1303a1 = 2131952545;
        public static int string_7f130009 = 2131951625;
        public static int string_7f1305b1 = 2131953073;
        public static int string_7f13000a = 2131951626;
        /**
         * 0x654 = 1620, giving 2131951616 + 1620 = 2131953236, the largest Strings value.
         */
        public static int string_7f130654 = 2131953236;
        public static int string_7f13000b = 2131951627;
        public static int string_7f13000c = 2131951628;
        public static int string_7f13000d = 2131951629;
        public static int string_7f13000e = 2131951630;
        public static int string_7f13000f = 2131951631;
        public static int string_7f130010 = 2131951632;
        public static int string_7f130011 = 2131951633;
        public static int string_7f130012 = 2131951634;
        public static int string_7f130013 = 2131951635;
        public static int string_7f130014 = 2131951636;
        public static int string_7f130015 = 2131951637;
        public static int string_7f130016 = 2131951638;
        public static int string_7f130017 = 2131951639;
        public static int string_7f130018 = 2131951640;
        public static int string_7f130019 = 2131951641;
        public static int string_7f13001a = 2131951642;

        private Strings() {
        }
    }


    /**
     * The group prefix is 0x7f14, so the base is 2130706432 + 20 x 65536 = 2132017152. This class
     * has the most fields of any holder, declared in interleaved runs with no numeric order.
     */
    public static final class Styles {
        /**
         * 0x26 = 38, giving 2132017152 + 38 = 2132017190.
         */
        public static int style_7f140026 = 2132017190;
        public static int style_7f140057 = 2132017239;
        public static int style_7f1400df = 2132017375;
        public static int style_7f1401e2 = 2132017634;
        public static int style_7f14026d = 2132017773;
        public static int style_7f140422 = 2132018210;
        public static int style_7f140459 = 2132018265;
        public static int style_7f140027 = 2132017191;
        public static int style_7f140058 = 2132017240;
        public static int style_7f1400e0 = 2132017376;
        public static int style_7f1401e3 = 2132017635;
        public static int style_7f14026e = 2132017774;
        public static int style_7f14042b = 2132018219;
        public static int style_7f14045a = 2132018266;
        public static int style_7f140028 = 2132017192;
        public static int style_7f140059 = 2132017241;
        public static int style_7f1400e1 = 2132017377;
        public static int style_7f1401e4 = 2132017636;
        public static int style_7f14027e = 2132017790;
        public static int style_7f14042c = 2132018220;
        public static int style_7f14045b = 2132018267;
        public static int style_7f140029 = 2132017193;
        public static int style_7f1400ab = 2132017323;
        public static int style_7f1400e2 = 2132017378;
        public static int style_7f1401e5 = 2132017637;
        public static int style_7f14027f = 2132017791;
        public static int style_7f140423 = 2132018211;
        public static int style_7f14045c = 2132018268;
        public static int style_7f14002a = 2132017194;
        public static int style_7f1400a3 = 2132017315;
        public static int style_7f1400e3 = 2132017379;
        public static int style_7f1401e7 = 2132017639;
        public static int style_7f140281 = 2132017793;
        public static int style_7f140424 = 2132018212;
        public static int style_7f14045d = 2132018269;
        public static int style_7f14002b = 2132017195;
        public static int style_7f1400a4 = 2132017316;
        public static int style_7f1400e4 = 2132017380;
        public static int style_7f1401e8 = 2132017640;
        public static int style_7f140284 = 2132017796;
        public static int style_7f140425 = 2132018213;
        public static int style_7f14045e = 2132018270;
        public static int style_7f14002c = 2132017196;
        public static int style_7f1400a5 = 2132017317;
        public static int style_7f1400e5 = 2132017381;
        public static int style_7f14023e = 2132017726;
        public static int style_7f140286 = 2132017798;
        public static int style_7f140426 = 2132018214;
        public static int style_7f14045f = 2132018271;
        public static int style_7f14002d = 2132017197;
        public static int style_7f1400a6 = 2132017318;
        public static int style_7f1400e6 = 2132017382;
        public static int style_7f14023f = 2132017727;
        public static int style_7f1402f2 = 2132017906;
        public static int style_7f140429 = 2132018217;
        public static int style_7f140460 = 2132018272;
        public static int style_7f14002e = 2132017198;
        public static int style_7f1400af = 2132017327;
        public static int style_7f1400e7 = 2132017383;
        public static int style_7f140241 = 2132017729;
        public static int style_7f1402f3 = 2132017907;
        public static int style_7f14042d = 2132018221;
        public static int style_7f140461 = 2132018273;
        public static int style_7f14002f = 2132017199;
        public static int style_7f1400b0 = 2132017328;
        public static int style_7f1400e8 = 2132017384;
        public static int style_7f140242 = 2132017730;
        public static int style_7f1402f4 = 2132017908;
        public static int style_7f14042e = 2132018222;
        public static int style_7f140462 = 2132018274;
        public static int style_7f140030 = 2132017200;
        public static int style_7f1400b1 = 2132017329;
        public static int style_7f1400e9 = 2132017385;
        public static int style_7f140243 = 2132017731;
        public static int style_7f14038a = 2132018058;
        public static int style_7f14042f = 2132018223;
        public static int style_7f140467 = 2132018279;
        public static int style_7f140031 = 2132017201;
        public static int style_7f1400b2 = 2132017330;
        public static int style_7f1400ea = 2132017386;
        public static int style_7f140244 = 2132017732;
        public static int style_7f14038b = 2132018059;
        public static int style_7f140430 = 2132018224;
        public static int style_7f140468 = 2132018280;
        public static int style_7f140032 = 2132017202;
        public static int style_7f1400b7 = 2132017335;
        public static int style_7f1400eb = 2132017387;
        public static int style_7f140245 = 2132017733;
        public static int style_7f14038c = 2132018060;
        public static int style_7f140431 = 2132018225;
        /**
         * 0x5fd = 1533, giving 2132017152 + 1533 = 2132018685, the largest Styles value.
         */
        public static int style_7f1405fd = 2132018685;
        public static int style_7f140033 = 2132017203;
        public static int style_7f1400b8 = 2132017336;
        public static int style_7f1400ec = 2132017388;
        public static int style_7f140246 = 2132017734;
        public static int style_7f14038d = 2132018061;
        public static int style_7f140432 = 2132018226;
        public static int style_7f140034 = 2132017204;
        public static int style_7f1400b9 = 2132017337;
        public static int style_7f1400ed = 2132017389;
        public static int style_7f140247 = 2132017735;
        public static int style_7f14038e = 2132018062;
        public static int style_7f140433 = 2132018227;
        public static int style_7f140035 = 2132017205;
        public static int style_7f1400ba = 2132017338;
        public static int style_7f1400ee = 2132017390;
        public static int style_7f140248 = 2132017736;
        public static int style_7f14038f = 2132018063;
        public static int style_7f140434 = 2132018228;
        public static int style_7f140036 = 2132017206;
        public static int style_7f1400bb = 2132017339;
        public static int style_7f1400ef = 2132017391;
        public static int style_7f140249 = 2132017737;
        public static int style_7f140390 = 2132018064;
        public static int style_7f140435 = 2132018229;
        public static int style_7f140037 = 2132017207;
        public static int style_7f1400c0 = 2132017344;
        public static int style_7f1400f0 = 2132017392;
        public static int style_7f14024a = 2132017738;
        public static int style_7f140391 = 2132018065;
        public static int style_7f140436 = 2132018230;
        public static int style_7f140038 = 2132017208;
        public static int style_7f1400bc = 2132017340;
        public static int style_7f1400f1 = 2132017393;
        public static int style_7f14024b = 2132017739;
        public static int style_7f140392 = 2132018066;
        public static int style_7f140437 = 2132018231;
        public static int style_7f140039 = 2132017209;
        public static int style_7f1400bd = 2132017341;
        public static int style_7f1400f2 = 2132017394;
        public static int style_7f14024c = 2132017740;
        public static int style_7f1402fb = 2132017915;
        public static int style_7f140438 = 2132018232;
        public static int style_7f14003a = 2132017210;
        public static int style_7f1400be = 2132017342;
        public static int style_7f1400f3 = 2132017395;
        public static int style_7f14024d = 2132017741;
        public static int style_7f1402fc = 2132017916;
        public static int style_7f140439 = 2132018233;
        public static int style_7f14003b = 2132017211;
        public static int style_7f1400bf = 2132017343;
        public static int style_7f1400f4 = 2132017396;
        public static int style_7f14024e = 2132017742;
        public static int style_7f1402fd = 2132017917;
        public static int style_7f14043a = 2132018234;
        public static int style_7f14003c = 2132017212;
        public static int style_7f1400c1 = 2132017345;
        public static int style_7f1400f5 = 2132017397;
        public static int style_7f14024f = 2132017743;
        public static int style_7f1402fe = 2132017918;
        public static int style_7f14043b = 2132018235;
        public static int style_7f14003d = 2132017213;
        public static int style_7f1400c2 = 2132017346;
        public static int style_7f1400f6 = 2132017398;
        public static int style_7f140250 = 2132017744;
        public static int style_7f1402ff = 2132017919;
        public static int style_7f14043c = 2132018236;
        public static int style_7f14003e = 2132017214;
        public static int style_7f1400c3 = 2132017347;
        public static int style_7f1400f7 = 2132017399;
        public static int style_7f140251 = 2132017745;
        public static int style_7f140302 = 2132017922;
        public static int style_7f14043d = 2132018237;
        public static int style_7f14003f = 2132017215;
        public static int style_7f1400c4 = 2132017348;
        public static int style_7f1400f8 = 2132017400;
        public static int style_7f140252 = 2132017746;
        public static int style_7f140300 = 2132017920;
        public static int style_7f14043e = 2132018238;
        /**
         * Entry 0 equals the group base, 2132017152.
         */
        public static int style_7f140000 = 2132017152;
        public static int style_7f140040 = 2132017216;
        public static int style_7f1400c5 = 2132017349;
        public static int style_7f1400f9 = 2132017401;
        public static int style_7f140253 = 2132017747;
        public static int style_7f140301 = 2132017921;
        public static int style_7f14043f = 2132018239;
        public static int style_7f140001 = 2132017153;
        public static int style_7f140041 = 2132017217;
        public static int style_7f1400c6 = 2132017350;
        public static int style_7f1400fa = 2132017402;
        public static int style_7f140254 = 2132017748;
        public static int style_7f140303 = 2132017923;
        public static int style_7f140440 = 2132018240;
        public static int style_7f140004 = 2132017156;
        public static int style_7f140042 = 2132017218;
        public static int style_7f1400c7 = 2132017351;
        public static int style_7f1400fb = 2132017403;
        public static int style_7f140255 = 2132017749;
        public static int style_7f140304 = 2132017924;
        public static int style_7f140441 = 2132018241;
        public static int style_7f140005 = 2132017157;
        public static int style_7f140043 = 2132017219;
        public static int style_7f1400c8 = 2132017352;
        public static int style_7f1400fc = 2132017404;
        public static int style_7f140256 = 2132017750;
        public static int style_7f140307 = 2132017927;
        public static int style_7f140442 = 2132018242;
        public static int style_7f140006 = 2132017158;
        public static int style_7f140044 = 2132017220;
        public static int style_7f1400c9 = 2132017353;
        public static int style_7f1400fd = 2132017405;
        public static int style_7f140257 = 2132017751;
        public static int style_7f140305 = 2132017925;
        public static int style_7f140443 = 2132018243;
        public static int style_7f14000d = 2132017165;
        public static int style_7f14004a = 2132017226;
        public static int style_7f1400ca = 2132017354;
        public static int style_7f140174 = 2132017524;
        public static int style_7f140258 = 2132017752;
        public static int style_7f140306 = 2132017926;
        public static int style_7f140444 = 2132018244;
        public static int style_7f14000e = 2132017166;
        public static int style_7f14004b = 2132017227;
        public static int style_7f1400cb = 2132017355;
        public static int style_7f140175 = 2132017525;
        public static int style_7f140259 = 2132017753;
        public static int style_7f140308 = 2132017928;
        public static int style_7f140445 = 2132018245;
        public static int style_7f14000f = 2132017167;
        public static int style_7f14004c = 2132017228;
        public static int style_7f1400cc = 2132017356;
        public static int style_7f14017a = 2132017530;
        public static int style_7f14025a = 2132017754;
        public static int style_7f140314 = 2132017940;
        public static int style_7f140446 = 2132018246;
        public static int style_7f140010 = 2132017168;
        public static int style_7f14007a = 2132017274;
        public static int style_7f1400cd = 2132017357;
        public static int style_7f14017b = 2132017531;
        public static int style_7f14025b = 2132017755;
        public static int style_7f140315 = 2132017941;
        public static int style_7f140447 = 2132018247;
        public static int style_7f140011 = 2132017169;
        public static int style_7f14007b = 2132017275;
        public static int style_7f1400ce = 2132017358;
        public static int style_7f14017c = 2132017532;
        public static int style_7f14025c = 2132017756;
        public static int style_7f140316 = 2132017942;
        public static int style_7f140448 = 2132018248;
        public static int style_7f140014 = 2132017172;
        public static int style_7f14007c = 2132017276;
        public static int style_7f1400cf = 2132017359;
        public static int style_7f14017d = 2132017533;
        public static int style_7f14025d = 2132017757;
        public static int style_7f140319 = 2132017945;
        public static int style_7f140449 = 2132018249;
        /**
         * 0x13 = 19, giving 2132017171. It is declared after style_7f140014 (2132017172), which
         * again shows that declaration order does not follow value order.
         */
        public static int style_7f140013 = 2132017171;
        public static int style_7f14007d = 2132017277;
        public static int style_7f1400d5 = 2132017365;
        public static int style_7f14017e = 2132017534;
        public static int style_7f14025e = 2132017758;
        public static int style_7f140317 = 2132017943;
        public static int style_7f14044a = 2132018250;
        public static int style_7f140018 = 2132017176;
        public static int style_7f14007e = 2132017278;
        public static int style_7f1400d6 = 2132017366;
        public static int style_7f14017f = 2132017535;
        public static int style_7f14025f = 2132017759;
        public static int style_7f140318 = 2132017944;
        public static int style_7f14044b = 2132018251;
        public static int style_7f140019 = 2132017177;
        public static int style_7f14007f = 2132017279;
        public static int style_7f1400d0 = 2132017360;
        public static int style_7f140180 = 2132017536;
        public static int style_7f140260 = 2132017760;
        public static int style_7f14031a = 2132017946;
        public static int style_7f14044c = 2132018252;
        public static int style_7f14001a = 2132017178;
        public static int style_7f140080 = 2132017280;
        public static int style_7f1400d1 = 2132017361;
        public static int style_7f140181 = 2132017537;
        public static int style_7f140261 = 2132017761;
        public static int style_7f14031b = 2132017947;
        public static int style_7f14044d = 2132018253;
        public static int style_7f14001b = 2132017179;
        public static int style_7f14004d = 2132017229;
        public static int style_7f1400d2 = 2132017362;
        public static int style_7f1401d8 = 2132017624;
        public static int style_7f140262 = 2132017762;
        public static int style_7f140417 = 2132018199;
        public static int style_7f14044e = 2132018254;
        public static int style_7f14001c = 2132017180;
        public static int style_7f14004e = 2132017230;
        public static int style_7f1400d3 = 2132017363;
        public static int style_7f1401d9 = 2132017625;
        public static int style_7f140263 = 2132017763;
        public static int style_7f140418 = 2132018200;
        public static int style_7f14044f = 2132018255;
        public static int style_7f14001d = 2132017181;
        public static int style_7f14004f = 2132017231;
        public static int style_7f1400d4 = 2132017364;
        public static int style_7f1401da = 2132017626;
        public static int style_7f140264 = 2132017764;
        public static int style_7f140419 = 2132018201;
        public static int style_7f140450 = 2132018256;
        public static int style_7f14001e = 2132017182;
        public static int style_7f140053 = 2132017235;
        public static int style_7f1400d7 = 2132017367;
        public static int style_7f1401db = 2132017627;
        public static int style_7f140265 = 2132017765;
        public static int style_7f14041a = 2132018202;
        public static int style_7f140451 = 2132018257;
        public static int style_7f14001f = 2132017183;
        public static int style_7f140050 = 2132017232;
        public static int style_7f1400d8 = 2132017368;
        public static int style_7f1401dc = 2132017628;
        public static int style_7f140266 = 2132017766;
        public static int style_7f14041b = 2132018203;
        public static int style_7f140452 = 2132018258;
        public static int style_7f140020 = 2132017184;
        public static int style_7f140051 = 2132017233;
        public static int style_7f1400d9 = 2132017369;
        public static int style_7f1401dd = 2132017629;
        public static int style_7f140267 = 2132017767;
        public static int style_7f14041c = 2132018204;
        public static int style_7f140453 = 2132018259;
        public static int style_7f140021 = 2132017185;
        public static int style_7f140052 = 2132017234;
        public static int style_7f1400da = 2132017370;
        public static int style_7f1401de = 2132017630;
        public static int style_7f140268 = 2132017768;
        public static int style_7f14041d = 2132018205;
        public static int style_7f140454 = 2132018260;
        public static int style_7f140022 = 2132017186;
        public static int style_7f140054 = 2132017236;
        public static int style_7f1400db = 2132017371;
        public static int style_7f1401df = 2132017631;
        public static int style_7f140269 = 2132017769;
        public static int style_7f14041e = 2132018206;
        public static int style_7f140455 = 2132018261;
        public static int style_7f140023 = 2132017187;
        public static int style_7f140055 = 2132017237;
        public static int style_7f1400dc = 2132017372;
        public static int style_7f1401e0 = 2132017632;
        public static int style_7f14026a = 2132017770;
        public static int style_7f14041f = 2132018207;
        public static int style_7f140456 = 2132018262;
        public static int style_7f140024 = 2132017188;
        public static int style_7f140056 = 2132017238;
        public static int style_7f1400dd = 2132017373;
        public static int style_7f1401e6 = 2132017638;
        public static int style_7f14026b = 2132017771;
        public static int style_7f140420 = 2132018208;
        public static int style_7f140457 = 2132018263;
        public static int style_7f140025 = 2132017189;
        public static int style_7f14005a = 2132017242;
        public static int style_7f1400de = 2132017374;
        public static int style_7f1401e1 = 2132017633;
        public static int style_7f14026c = 2132017772;
        public static int style_7f140421 = 2132018209;
        /**
         * 0x458 = 1112, giving 2132017152 + 1112 = 2132018264.
         */
        public static int style_7f140458 = 2132018264;

        private Styles() {
        }
    }


    /**
     * Attribute arrays, named after their first attribute id and length, and the position of
     * each attribute within its array.
     */
    public static final class Styleables {
        /**
         * Index fields are interleaved and mostly declared before the arrays they index. Each
         * holds a plain position, not an id. Here 25 selects the 26th element of
         * attrs_7f040060_29, 2130970044, which is Attributes.attr_7f0405bc (2130968576 + 0x5bc,
         * that is + 1468). If an index field is used with a differently named array, it reads
         * whatever sits at that position there. If that array is shorter, it throws
         * ArrayIndexOutOfBoundsException.
         */
        public static int attrs_7f040060_29_index25 = 25;
        /**
         * 2 selects 2130970195, which is Attributes.attr_7f040653 (0x653 = 1619). The array's
         * first element, 16843074, is 0x01010142 (16842752 + 322), the id that names the array.
         */
        public static int attrs_01010142_4_index2 = 2;
        /**
         * 18 selects 2130968596 in the 127-element array, which is 0x7f040014 (2130968576 + 20).
         */
        public static int attrs_01010057_127_index18 = 18;
        public static int attrs_01010057_127_index70 = 70;
        public static int attrs_01010057_127_index122 = 122;
        /**
         * attrs_7f040296_8 is consecutive, so position 5 holds 2130969238 + 5 = 2130969243, which
         * is Attributes.attr_7f04029b.
         */
        public static int attrs_7f040296_8_index5 = 5;
        /**
         * 17 selects 2130969831 in attrs_010100af_30, which is Attributes.attr_7f0404e7. The same
         * id is at position 22 of attrs_7f040060_29 and position 4 of attrs_010100b2_5.
         */
        public static int attrs_010100af_30_index17 = 17;
        public static int attrs_7f040060_29_index26 = 26;
        public static int attrs_01010142_4_index3 = 3;
        public static int attrs_01010057_127_index19 = 19;
        public static int attrs_01010057_127_index71 = 71;
        public static int attrs_01010057_127_index123 = 123;
        public static int attrs_7f040296_8_index6 = 6;
        /**
         * There is no initializer, so Java's default gives 0. Every index-0 field in this class is
         * written this way. Position 0 here is 16843436, which is 0x010102ac (16842752 + 684).
         * Deleting the initializer from any other index field would likewise turn it into 0.
         */
        public static int attrs_010102ac_2_index0;
        /**
         * Position 0 of a one-element array, 2130970023, which is Attributes.attr_7f0405a7
         * (2130968576 + 1447).
         */
        public static int attrs_7f0405a7_1_index0;
        /**
         * Position 0 of attrs_01010199_1 holds 16843161. That id is also position 0 of
         * attrs_01010199_4 and position 1 of attrs_010100d0_2, so the right index depends on which
         * array is read.
         */
        public static int attrs_01010199_1_index0;
        public static int attrs_010100af_30_index18 = 18;
        public static int attrs_7f040060_29_index27 = 27;
        public static int attrs_01010057_127_index20 = 20;
        public static int attrs_01010057_127_index72 = 72;
        public static int attrs_01010057_127_index124 = 124;
        public static int attrs_7f040296_8_index7 = 7;
        public static int attrs_010102ac_2_index1 = 1;
        public static int attrs_010100af_30_index19 = 19;
        public static int attrs_7f040060_29_index28 = 28;
        /**
         * attrs_01010034_7, attrs_01010034_22 and attrs_01010034_29 all start with 16842804
         * (0x01010034) but differ from position 1 on: 16843117, 2130968664 and 16842970. The
         * length in the name is what tells them apart.
         */
        public static int attrs_01010034_7_index0;
        public static int attrs_01010057_127_index21 = 21;
        public static int attrs_01010057_127_index73 = 73;
        public static int attrs_01010057_127_index125 = 125;
        public static int attrs_7f04049e_2_index0;
        public static int attrs_01010124_14_index0;
        public static int attrs_010100af_30_index20 = 20;
        public static int attrs_01010034_7_index1 = 1;
        public static int attrs_01010057_127_index22 = 22;
        public static int attrs_01010057_127_index74 = 74;
        public static int attrs_01010057_127_index126 = 126;
        /**
         * Position 0 is 16844082, which is 0x01010532 (16842752 + 1330). The array holds five
         * 0x0101 ids followed by five 0x7f04 ids.
         */
        public static int attrs_01010532_10_index0;
        public static int attrs_7f04012c_3_index0;
        public static int attrs_7f04049e_2_index1 = 1;
        public static int attrs_01010124_14_index1 = 1;
        public static int attrs_010100af_30_index21 = 21;
        public static int attrs_010100b3_1_index0;
        public static int attrs_01010034_7_index2 = 2;
        public static int attrs_01010057_127_index23 = 23;
        public static int attrs_01010057_127_index75 = 75;
        public static int attrs_01010532_10_index1 = 1;
        public static int attrs_7f04012c_3_index1 = 1;
        public static int attrs_01010124_14_index2 = 2;
        public static int attrs_010100af_30_index22 = 22;
        public static int attrs_01010034_7_index3 = 3;
        public static int attrs_01010057_127_index24 = 24;
        public static int attrs_01010057_127_index76 = 76;
        /**
         * Position 0 of a one-element array, 2130968632, which is Attributes.attr_7f040038
         * (2130968576 + 56).
         */
        public static int attrs_7f040038_1_index0;
        public static int attrs_01010532_10_index2 = 2;
        public static int attrs_7f04012c_3_index2 = 2;
        public static int attrs_01010034_29_index0;
        public static int attrs_01010124_14_index3 = 3;
        public static int attrs_010100af_30_index23 = 23;
        public static int attrs_0101013f_1_index0;
        public static int attrs_01010034_7_index4 = 4;
        public static int attrs_01010057_127_index25 = 25;
        public static int attrs_01010057_127_index77 = 77;
        public static int attrs_01010532_10_index3 = 3;
        public static int attrs_01010034_29_index1 = 1;
        public static int attrs_01010124_14_index4 = 4;
        public static int attrs_010100af_30_index24 = 24;
        public static int attrs_01010034_7_index5 = 5;
        public static int attrs_01010057_127_index26 = 26;
        public static int attrs_01010057_127_index78 = 78;
        /**
         * Position 0 is 2130969859 (Attributes.attr_7f040503) and position 1 is 2130969950
         * (Attributes.attr_7f04055e, 2130968576 + 1374).
         */
        public static int attrs_7f040503_2_index0;
        public static int attrs_01010532_10_index4 = 4;
        /**
         * Position 0 is 16842766 (0x0101000e). The same id is position 1 of attrs_01010002_23,
         * whose first element is 16842754.
         */
        public static int attrs_0101000e_6_index0;
        public static int attrs_01010034_29_index2 = 2;
        public static int attrs_01010124_14_index5 = 5;
        public static int attrs_010100af_30_index25 = 25;
        public static int attrs_01010034_7_index6 = 6;
        public static int attrs_01010057_127_index27 = 27;
        public static int attrs_01010057_127_index79 = 79;
        public static int attrs_7f040503_2_index1 = 1;
        public static int attrs_01010532_10_index5 = 5;
        public static int attrs_0101000e_6_index1 = 1;
        public static int attrs_01010034_29_index3 = 3;
        public static int attrs_01010124_14_index6 = 6;
        public static int attrs_010100af_30_index26 = 26;
        /**
         * attrs_7f040060_6 matches attrs_7f040060_29 at positions 0 and 1 (2130968672, 2130968679)
         * but not at position 2. There it holds 2130968898, while the longer array holds
         * 2130968680. The two sets of index fields therefore cannot be swapped.
         */
        public static int attrs_7f040060_6_index0;
        public static int attrs_01010057_127_index28 = 28;
        public static int attrs_01010057_127_index80 = 80;
        public static int attrs_01010532_10_index6 = 6;
        public static int attrs_0101000e_6_index2 = 2;
        public static int attrs_01010034_29_index4 = 4;
        public static int attrs_01010124_14_index7 = 7;
        public static int attrs_010100af_30_index27 = 27;
        public static int attrs_7f040060_6_index1 = 1;
        /**
         * Position 0 is 16842804. Positions 1 to 5 of this array are the consecutive ids
         * 2130968664 to 2130968668 (entries 0x58 to 0x5c).
         */
        public static int attrs_01010034_22_index0;
        public static int attrs_01010057_127_index29 = 29;
        public static int attrs_01010057_127_index81 = 81;
        /**
         * Position 0 is 16843016 (0x01010108). Positions 1 to 3 are the consecutive attributes
         * 0x7f040109 to 0x7f04010b.
         */
        public static int attrs_01010108_4_index0;
        public static int attrs_01010532_10_index7 = 7;
        public static int attrs_0101000e_6_index3 = 3;
        public static int attrs_01010034_29_index5 = 5;
        public static int attrs_01010124_14_index8 = 8;
        public static int attrs_010100af_30_index28 = 28;
        public static int attrs_7f040060_6_index2 = 2;
        public static int attrs_01010034_22_index1 = 1;
        public static int attrs_01010057_127_index30 = 30;
        public static int attrs_01010057_127_index82 = 82;
        public static int attrs_01010108_4_index1 = 1;
        public static int attrs_01010532_10_index8 = 8;
        public static int attrs_0101000e_6_index4 = 4;
        public static int attrs_01010034_29_index6 = 6;
        public static int attrs_01010124_14_index9 = 9;
        public static int attrs_010100af_30_index29 = 29;
        public static int attrs_7f040060_6_index3 = 3;
        public static int attrs_01010034_22_index2 = 2;
        public static int attrs_01010057_127_index31 = 31;
        public static int attrs_01010057_127_index83 = 83;
        public static int attrs_01010108_4_index2 = 2;
        public static int attrs_01010532_10_index9 = 9;
        public static int attrs_0101000e_6_index5 = 5;
        public static int attrs_01010034_29_index7 = 7;
        public static int attrs_01010124_14_index10 = 10;
        public static int attrs_7f040060_6_index4 = 4;
        public static int attrs_01010034_22_index3 = 3;
        public static int attrs_01010057_127_index32 = 32;
        public static int attrs_01010057_127_index84 = 84;
        public static int attrs_01010108_4_index3 = 3;
        public static int attrs_01010034_29_index8 = 8;
        public static int attrs_01010124_14_index11 = 11;
        /**
         * Position 0 is 16842752, which is 0x01010000, entry 0 of the 0x0101 prefix and the
         * smallest id in any array here.
         */
        public static int attrs_01010000_5_index0;
        public static int attrs_7f040060_6_index5 = 5;
        public static int attrs_01010034_22_index4 = 4;
        public static int attrs_01010057_127_index33 = 33;
        public static int attrs_01010057_127_index85 = 85;
        /**
         * Position 0 of attrs_01010003_3 and of attrs_01010003_2 is 16842755 in both. At position
         * 1 the first holds 16842960 and the second holds 16842961.
         */
        public static int attrs_01010003_3_index0;
        /**
         * Position 0 is 16842754 (0x01010002). The array's first 13 elements are 0x0101 ids and
         * the last 10 are 0x7f04 ids.
         */
        public static int attrs_01010002_23_index0;
        public static int attrs_01010034_29_index9 = 9;
        public static int attrs_01010124_14_index12 = 12;
        public static int attrs_01010000_5_index1 = 1;
        public static int attrs_01010034_22_index5 = 5;
        public static int attrs_01010057_127_index34 = 34;
        public static int attrs_01010057_127_index86 = 86;
        /**
         * attrs_010101a5_5 and attrs_010101a5_2 share 16843173 at position 0. At position 1 they
         * hold 16843551 and 16844052.
         */
        public static int attrs_010101a5_5_index0;
        public static int attrs_01010003_3_index1 = 1;
        public static int attrs_01010002_23_index1 = 1;
        public static int attrs_01010034_29_index10 = 10;
        public static int attrs_01010124_14_index13 = 13;
        public static int attrs_01010000_5_index2 = 2;
        /**
         * Position 0 is 2130969156, which is Attributes.attr_7f040244, and position 1 is
         * 2130969398.
         */
        public static int attrs_7f040244_2_index0;
        public static int attrs_01010034_22_index6 = 6;
        public static int attrs_01010057_127_index35 = 35;
        public static int attrs_01010057_127_index87 = 87;
        public static int attrs_010101a5_5_index1 = 1;
        public static int attrs_01010003_3_index2 = 2;
        public static int attrs_01010002_23_index2 = 2;
        public static int attrs_01010034_29_index11 = 11;
        public static int attrs_01010000_5_index3 = 3;
        public static int attrs_7f040244_2_index1 = 1;
        public static int attrs_01010034_22_index7 = 7;
        public static int attrs_01010057_127_index36 = 36;
        public static int attrs_01010057_127_index88 = 88;
        public static int attrs_010101a5_5_index2 = 2;
        public static int attrs_01010002_23_index3 = 3;
        public static int attrs_01010034_29_index12 = 12;
        /**
         * Position 0 is 16842901 (0x01010095). The last four elements, 2130969237, 2130969247,
         * 2130970105 and 2130970160, also appear in attrs_01010034_22, at positions 16, 17, 20 and
         * 21.
         */
        public static int attrs_01010095_16_index0;
        public static int attrs_01010000_5_index4 = 4;
        public static int attrs_01010034_22_index8 = 8;
        public static int attrs_01010057_127_index37 = 37;
        public static int attrs_01010057_127_index89 = 89;
        public static int attrs_010101a5_5_index3 = 3;
        /**
         * Index 1 of this two-element array selects 16842961. In attrs_01010003_3, index 1 selects
         * 16842960 and index 2 selects 16842961.
         */
        public static int attrs_01010003_2_index0;
        public static int attrs_01010002_23_index4 = 4;
        public static int attrs_01010034_29_index13 = 13;
        public static int attrs_01010095_16_index1 = 1;
        /**
         * Position 0 is 16842994 (0x010100f2). The same id is position 1 of attrs_010100d0_3.
         */
        public static int attrs_010100f2_8_index0;
        public static int attrs_01010034_22_index9 = 9;
        public static int attrs_01010057_127_index38 = 38;
        public static int attrs_01010057_127_index90 = 90;
        public static int attrs_010101a5_5_index4 = 4;
        public static int attrs_01010003_2_index1 = 1;
        public static int attrs_01010002_23_index5 = 5;
        public static int attrs_01010034_29_index14 = 14;
        public static int attrs_01010095_16_index2 = 2;
        /**
         * Position 0 is 16842964 (0x010100d4). Positions 1 and 2 are the consecutive attributes
         * 0x7f040069 and 0x7f04006a.
         */
        public static int attrs_010100d4_3_index0;
        public static int attrs_010100f2_8_index1 = 1;
        public static int attrs_01010034_22_index10 = 10;
        public static int attrs_01010057_127_index39 = 39;
        public static int attrs_01010057_127_index91 = 91;
        public static int attrs_01010002_23_index6 = 6;
        public static int attrs_01010034_29_index15 = 15;
        public static int attrs_01010095_16_index3 = 3;
        public static int attrs_010100d4_3_index1 = 1;
        public static int attrs_010100f2_8_index2 = 2;
        public static int attrs_01010034_22_index11 = 11;
        public static int attrs_01010057_127_index40 = 40;
        public static int attrs_01010057_127_index92 = 92;
        /**
         * Position 0 is 16843015 (0x01010107), followed by three 0x7f04 ids.
         */
        public static int attrs_01010107_4_index0;
        /**
         * Position 0 is 16843165 (0x0101019d). All twelve elements of that array have the 0x0101
         * prefix.
         */
        public static int attrs_0101019d_12_index0;
        public static int attrs_01010002_23_index7 = 7;
        public static int attrs_01010034_29_index16 = 16;
        public static int attrs_01010095_16_index4 = 4;
        public static int attrs_010100d4_3_index2 = 2;
        public static int attrs_010100f2_8_index3 = 3;
        public static int attrs_01010034_22_index12 = 12;
        public static int attrs_01010057_127_index41 = 41;
        public static int attrs_01010057_127_index93 = 93;
        public static int attrs_01010107_4_index1 = 1;
        public static int attrs_0101019d_12_index1 = 1;
        public static int attrs_01010002_23_index8 = 8;
        public static int attrs_01010034_29_index17 = 17;
        public static int attrs_01010095_16_index5 = 5;
        public static int attrs_010100f2_8_index4 = 4;
        public static int attrs_01010034_22_index13 = 13;
        public static int attrs_01010057_127_index42 = 42;
        public static int attrs_01010057_127_index94 = 94;
        public static int attrs_01010107_4_index2 = 2;
        public static int attrs_0101019d_12_index2 = 2;
        public static int attrs_01010002_23_index9 = 9;
        public static int attrs_01010034_29_index18 = 18;
        public static int attrs_01010095_16_index6 = 6;
        /**
         * Position 0 is 16842960 in both attrs_010100d0_3 and attrs_010100d0_2. Position 1
         * differs: 16842994 in the first, 16843161 in the second.
         */
        public static int attrs_010100d0_3_index0;
        public static int attrs_010100f2_8_index5 = 5;
        public static int attrs_01010034_22_index14 = 14;
        public static int attrs_01010057_127_index43 = 43;
        public static int attrs_01010057_127_index95 = 95;
        public static int attrs_01010107_4_index3 = 3;
        public static int attrs_0101019d_12_index3 = 3;
        public static int attrs_01010002_23_index10 = 10;
        public static int attrs_01010034_29_index19 = 19;
        public static int attrs_01010095_16_index7 = 7;
        public static int attrs_010100d0_3_index1 = 1;
        public static int attrs_010100f2_8_index6 = 6;
        public static int attrs_01010034_22_index15 = 15;
        public static int attrs_01010057_127_index44 = 44;
        public static int attrs_01010057_127_index96 = 96;
        public static int attrs_0101019d_12_index4 = 4;
        public static int attrs_01010002_23_index11 = 11;
        public static int attrs_01010034_29_index20 = 20;
        public static int attrs_01010095_16_index8 = 8;
        public static int attrs_010100d0_3_index2 = 2;
        /**
         * Position 0 of the 29-element array is 2130968672, which is Attributes.attr_7f040060 and
         * gives the array its name.
         */
        public static int attrs_7f040060_29_index0;
        public static int attrs_010100f2_8_index7 = 7;
        public static int attrs_01010034_22_index16 = 16;
        public static int attrs_01010057_127_index45 = 45;
        public static int attrs_01010057_127_index97 = 97;
        /**
         * Position 0 is 2130969442 (Attributes.attr_7f040362). Position 1 is 2130970032
         * (Attributes.attr_7f0405b0, 2130968576 + 1456).
         */
        public static int attrs_7f040362_2_index0;
        public static int attrs_0101019d_12_index5 = 5;
        public static int attrs_01010002_23_index12 = 12;
        public static int attrs_01010034_29_index21 = 21;
        public static int attrs_01010095_16_index9 = 9;
        public static int attrs_7f040060_29_index1 = 1;
        public static int attrs_01010034_22_index17 = 17;
        public static int attrs_01010057_127_index46 = 46;
        public static int attrs_01010057_127_index98 = 98;
        public static int attrs_7f040362_2_index1 = 1;
        public static int attrs_0101019d_12_index6 = 6;
        public static int attrs_01010002_23_index13 = 13;
        public static int attrs_01010034_29_index22 = 22;
        public static int attrs_01010095_16_index10 = 10;
        public static int attrs_7f040060_29_index2 = 2;
        /**
         * attrs_0101011c_6 and attrs_0101011c_6_second hold the same six ids in the same order, so
         * each index field gives the same element in either array. They are still two separate
         * array objects.
         */
        public static int attrs_0101011c_6_index0;
        public static int attrs_01010034_22_index18 = 18;
        public static int attrs_01010057_127_index47 = 47;
        public static int attrs_01010057_127_index99 = 99;
        public static int attrs_0101019d_12_index7 = 7;
        public static int attrs_01010002_23_index14 = 14;
        public static int attrs_01010034_29_index23 = 23;
        public static int attrs_01010095_16_index11 = 11;
        public static int attrs_7f040060_29_index3 = 3;
        public static int attrs_0101011c_6_index1 = 1;
        public static int attrs_01010034_22_index19 = 19;
        public static int attrs_01010057_127_index48 = 48;
        public static int attrs_01010057_127_index100 = 100;
        /**
         * The id 16842931 (0x010100b3) starts three arrays: attrs_010100b3_1, attrs_010100b3_4 and
         * attrs_010100b3_7. After position 0 they share nothing.
         */
        public static int attrs_010100b3_7_index0;
        public static int attrs_0101019d_12_index8 = 8;
        public static int attrs_01010002_23_index15 = 15;
        public static int attrs_01010034_29_index24 = 24;
        public static int attrs_01010095_16_index12 = 12;
        public static int attrs_7f040060_29_index4 = 4;
        public static int attrs_0101011c_6_index2 = 2;
        public static int attrs_01010034_22_index20 = 20;
        public static int attrs_01010057_127_index49 = 49;
        public static int attrs_01010057_127_index101 = 101;
        public static int attrs_010100b3_7_index1 = 1;
        public static int attrs_0101019d_12_index9 = 9;
        public static int attrs_01010002_23_index16 = 16;
        public static int attrs_01010034_29_index25 = 25;
        public static int attrs_01010095_16_index13 = 13;
        public static int attrs_7f040060_29_index5 = 5;
        public static int attrs_0101011c_6_index3 = 3;
        public static int attrs_01010034_22_index21 = 21;
        public static int attrs_01010057_127_index50 = 50;
        public static int attrs_01010057_127_index102 = 102;
        public static int attrs_010100b3_7_index2 = 2;
        public static int attrs_0101019d_12_index10 = 10;
        public static int attrs_01010002_23_index17 = 17;
        public static int attrs_01010034_29_index26 = 26;
        public static int attrs_01010095_16_index14 = 14;
        public static int attrs_7f040060_29_index6 = 6;
        public static int attrs_0101011c_6_index4 = 4;
        public static int attrs_01010057_127_index51 = 51;
        public static int attrs_01010057_127_index103 = 103;
        public static int attrs_010100b3_7_index3 = 3;
        public static int attrs_0101019d_12_index11 = 11;
        public static int attrs_01010002_23_index18 = 18;
        public static int attrs_01010034_29_index27 = 27;
        public static int attrs_01010095_16_index15 = 15;
        public static int attrs_7f040060_29_index7 = 7;
        public static int attrs_0101011c_6_index5 = 5;
        /**
         * Position 0 is 16842839, which is 0x01010057 (16842752 + 87). Position 1 is the other
         * 0x0101 id, and positions 2 to 126 are 0x7f04 ids in ascending order.
         */
        public static int attrs_01010057_127_index0;
        public static int attrs_01010057_127_index52 = 52;
        public static int attrs_01010057_127_index104 = 104;
        public static int attrs_010100b3_7_index4 = 4;
        public static int attrs_01010002_23_index19 = 19;
        public static int attrs_01010034_29_index28 = 28;
        public static int attrs_7f040060_29_index8 = 8;
        public static int attrs_01010057_127_index1 = 1;
        public static int attrs_01010057_127_index53 = 53;
        public static int attrs_01010057_127_index105 = 105;
        public static int attrs_010100b3_7_index5 = 5;
        /**
         * Position 0 is 16843173. Position 1 is 16844052, unlike position 1 of attrs_010101a5_5.
         */
        public static int attrs_010101a5_2_index0;
        public static int attrs_01010002_23_index20 = 20;
        public static int attrs_010100af_30_index0;
        public static int attrs_7f040060_29_index9 = 9;
        /**
         * Position 0 is 16842960. Position 1 is 16843161, which is position 0 in attrs_01010199_1
         * and attrs_01010199_4.
         */
        public static int attrs_010100d0_2_index0;
        public static int attrs_01010057_127_index2 = 2;
        public static int attrs_01010057_127_index54 = 54;
        public static int attrs_01010057_127_index106 = 106;
        public static int attrs_010100b3_7_index6 = 6;
        public static int attrs_010101a5_2_index1 = 1;
        public static int attrs_01010002_23_index21 = 21;
        /**
         * Positions 0 to 2 hold 2130968766, 2130968952 and 2130969907, which are
         * Attributes.attr_7f0400be, attr_7f040178 and attr_7f040533.
         */
        public static int attrs_7f0400be_3_index0;
        public static int attrs_010100af_30_index1 = 1;
        public static int attrs_7f040060_29_index10 = 10;
        public static int attrs_010100d0_2_index1 = 1;
        public static int attrs_01010057_127_index3 = 3;
        public static int attrs_01010057_127_index55 = 55;
        public static int attrs_01010057_127_index107 = 107;
        public static int attrs_01010002_23_index22 = 22;
        public static int attrs_7f0400be_3_index1 = 1;
        public static int attrs_010100af_30_index2 = 2;
        public static int attrs_7f040060_29_index11 = 11;
        public static int attrs_01010057_127_index4 = 4;
        public static int attrs_01010057_127_index56 = 56;
        public static int attrs_01010057_127_index108 = 108;
        /**
         * Position 0 is 2130968655 (Attributes.attr_7f04004f). All eight elements of that array
         * have the 0x7f04 prefix.
         */
        public static int attrs_7f04004f_8_index0;
        /**
         * attrs_010100af_9 and attrs_010100af_30 share 16842927 at position 0. At position 1 they
         * hold 16842948 and 16843072.
         */
        public static int attrs_010100af_9_index0;
        public static int attrs_7f0400be_3_index2 = 2;
        public static int attrs_010100af_30_index3 = 3;
        public static int attrs_7f040060_29_index12 = 12;
        public static int attrs_01010199_4_index0;
        public static int attrs_01010057_127_index5 = 5;
        public static int attrs_01010057_127_index57 = 57;
        public static int attrs_01010057_127_index109 = 109;
        public static int attrs_7f04004f_8_index1 = 1;
        public static int attrs_010100af_9_index1 = 1;
        /**
         * Position 0 is 16842926 (0x010100ae). The same id is position 1 of attrs_01010057_127.
         */
        public static int attrs_010100ae_9_index0;
        public static int attrs_010100af_30_index4 = 4;
        public static int attrs_7f040060_29_index13 = 13;
        public static int attrs_01010199_4_index1 = 1;
        public static int attrs_01010057_127_index6 = 6;
        public static int attrs_01010057_127_index58 = 58;
        public static int attrs_01010057_127_index110 = 110;
        public static int attrs_7f04004f_8_index2 = 2;
        public static int attrs_010100af_9_index2 = 2;
        public static int attrs_010100ae_9_index1 = 1;
        /**
         * Position 0 is 16842930 (0x010100b2). Position 1, 16843126, is also position 0 of
         * attrs_01010176_3.
         */
        public static int attrs_010100b2_5_index0;
        public static int attrs_010100af_30_index5 = 5;
        public static int attrs_7f040060_29_index14 = 14;
        public static int attrs_01010199_4_index2 = 2;
        public static int attrs_01010057_127_index7 = 7;
        public static int attrs_01010057_127_index59 = 59;
        public static int attrs_01010057_127_index111 = 111;
        public static int attrs_7f04004f_8_index3 = 3;
        public static int attrs_010100af_9_index3 = 3;
        public static int attrs_010100ae_9_index2 = 2;
        public static int attrs_010100b2_5_index1 = 1;
        public static int attrs_010100af_30_index6 = 6;
        public static int attrs_7f040060_29_index15 = 15;
        public static int attrs_01010199_4_index3 = 3;
        public static int attrs_01010057_127_index8 = 8;
        public static int attrs_01010057_127_index60 = 60;
        public static int attrs_01010057_127_index112 = 112;
        public static int attrs_7f04004f_8_index4 = 4;
        public static int attrs_010100af_9_index4 = 4;
        public static int attrs_010100ae_9_index3 = 3;
        public static int attrs_010100b2_5_index2 = 2;
        public static int attrs_010100af_30_index7 = 7;
        public static int attrs_7f040060_29_index16 = 16;
        public static int attrs_01010057_127_index9 = 9;
        public static int attrs_01010057_127_index61 = 61;
        public static int attrs_01010057_127_index113 = 113;
        public static int attrs_7f04004f_8_index5 = 5;
        public static int attrs_010100af_9_index5 = 5;
        public static int attrs_010100ae_9_index4 = 4;
        public static int attrs_010100b2_5_index3 = 3;
        public static int attrs_010100af_30_index8 = 8;
        public static int attrs_7f040060_29_index17 = 17;
        public static int attrs_01010057_127_index10 = 10;
        public static int attrs_01010057_127_index62 = 62;
        public static int attrs_01010057_127_index114 = 114;
        public static int attrs_7f04004f_8_index6 = 6;
        public static int attrs_010100af_9_index6 = 6;
        public static int attrs_010100ae_9_index5 = 5;
        public static int attrs_010100b2_5_index4 = 4;
        public static int attrs_010100af_30_index9 = 9;
        public static int attrs_7f040060_29_index18 = 18;
        /**
         * Position 0 is 16843033 (0x01010119), followed by three 0x7f04 ids.
         */
        public static int attrs_01010119_4_index0;
        public static int attrs_01010057_127_index11 = 11;
        public static int attrs_01010057_127_index63 = 63;
        public static int attrs_01010057_127_index115 = 115;
        public static int attrs_7f04004f_8_index7 = 7;
        public static int attrs_010100af_9_index7 = 7;
        public static int attrs_010100ae_9_index6 = 6;
        public static int attrs_010100af_30_index10 = 10;
        public static int attrs_7f040060_29_index19 = 19;
        public static int attrs_01010119_4_index1 = 1;
        public static int attrs_01010057_127_index12 = 12;
        public static int attrs_01010057_127_index64 = 64;
        public static int attrs_01010057_127_index116 = 116;
        public static int attrs_010100af_9_index8 = 8;
        public static int attrs_010100ae_9_index7 = 7;
        /**
         * These index fields mirror the attrs_0101011c_6 ones position for position, since both
         * arrays hold the same contents.
         */
        public static int attrs_0101011c_6_second_index0;
        public static int attrs_010100af_30_index11 = 11;
        public static int attrs_7f040060_29_index20 = 20;
        public static int attrs_01010119_4_index2 = 2;
        public static int attrs_01010057_127_index13 = 13;
        public static int attrs_01010057_127_index65 = 65;
        public static int attrs_01010057_127_index117 = 117;
        /**
         * Position 0 of the consecutive array is 2130969238. Position 7 is 2130969245, which is
         * Attributes.attr_7f04029d.
         */
        public static int attrs_7f040296_8_index0;
        public static int attrs_010100ae_9_index8 = 8;
        public static int attrs_0101011c_6_second_index1 = 1;
        public static int attrs_010100af_30_index12 = 12;
        public static int attrs_7f040060_29_index21 = 21;
        public static int attrs_01010119_4_index3 = 3;
        public static int attrs_01010057_127_index14 = 14;
        public static int attrs_01010057_127_index66 = 66;
        public static int attrs_01010057_127_index118 = 118;
        public static int attrs_7f040296_8_index1 = 1;
        /**
         * Position 0 is 16842931. Positions 1 to 3 are 16842996, 16842997 and 16843137.
         */
        public static int attrs_010100b3_4_index0;
        public static int attrs_0101011c_6_second_index2 = 2;
        public static int attrs_010100af_30_index13 = 13;
        public static int attrs_7f040060_29_index22 = 22;
        public static int attrs_01010057_127_index15 = 15;
        public static int attrs_01010057_127_index67 = 67;
        public static int attrs_01010057_127_index119 = 119;
        public static int attrs_7f040296_8_index2 = 2;
        public static int attrs_010100b3_4_index1 = 1;
        /**
         * Position 0 is 16843126 (0x01010176). Position 2 is 2130969753, which is
         * Attributes.attr_7f040499.
         */
        public static int attrs_01010176_3_index0;
        public static int attrs_0101011c_6_second_index3 = 3;
        public static int attrs_010100af_30_index14 = 14;
        public static int attrs_7f040060_29_index23 = 23;
        /**
         * Position 0 is 16843074. Positions 1 to 3 are the consecutive attributes 0x7f040652 to
         * 0x7f040654.
         */
        public static int attrs_01010142_4_index0;
        public static int attrs_01010057_127_index16 = 16;
        public static int attrs_01010057_127_index68 = 68;
        public static int attrs_01010057_127_index120 = 120;
        public static int attrs_7f040296_8_index3 = 3;
        public static int attrs_010100b3_4_index2 = 2;
        public static int attrs_01010176_3_index1 = 1;
        public static int attrs_0101011c_6_second_index4 = 4;
        public static int attrs_010100af_30_index15 = 15;
        public static int attrs_7f040060_29_index24 = 24;
        public static int attrs_01010142_4_index1 = 1;
        public static int attrs_01010057_127_index17 = 17;
        public static int attrs_01010057_127_index69 = 69;
        public static int attrs_01010057_127_index121 = 121;
        public static int attrs_7f040296_8_index4 = 4;
        public static int attrs_010100b3_4_index3 = 3;
        public static int attrs_01010176_3_index2 = 2;
        public static int attrs_0101011c_6_second_index5 = 5;
        /**
         * 16 selects 2130969718 in attrs_010100af_30, which is Attributes.attr_7f040476
         * (2130968576 + 1142).
         */
        public static int attrs_010100af_30_index16 = 16;
        /**
         * The arrays are built during Styleables' static initialization, from literal numbers
         * rather than reads of Attributes fields. Reassigning an Attributes field therefore leaves
         * these arrays unchanged. The references are public, static and not final, so a write to
         * an element, or a new array assigned to the field, is seen by every later reader. This
         * array has 29 elements in ascending order, so the name's first id is also its smallest.
         */
        public static int[] attrs_7f040060_29 = new int[] { 2130968672, 2130968679, 2130968680, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130969034, 2130969079, 2130969080, 2130969119, 2130969339, 2130969347, 2130969356, 2130969357, 2130969362, 2130969389, 2130969417, 2130969567, 2130969720, 2130969831, 2130969851, 2130969852, 2130970044, 2130970048, 2130970205, 2130970219 };
        /**
         * A one-element array holding 16842931. Its index field, attrs_010100b3_1_index0, is 0.
         */
        public static int[] attrs_010100b3_1 = new int[] { 16842931 };
        /**
         * A one-element array holding 16843071 (0x0101013f), read through attrs_0101013f_1_index0
         * = 0.
         */
        public static int[] attrs_0101013f_1 = new int[] { 16843071 };
        /**
         * A zero-length array with no index fields. Any index read from it throws
         * ArrayIndexOutOfBoundsException, so it can only be passed around or checked for length.
         */
        public static int[] attrs_none = new int[0];
        /**
         * Six elements. Positions 0 and 1 match the 29-element array of the same prefix, but the
         * later positions do not.
         */
        public static int[] attrs_7f040060_6 = new int[] { 2130968672, 2130968679, 2130968898, 2130969339, 2130970048, 2130970219 };
        /**
         * Two elements, 2130969156 and 2130969398, read through attrs_7f040244_2_index0 and
         * _index1.
         */
        public static int[] attrs_7f040244_2 = new int[] { 2130969156, 2130969398 };
        public static int[] attrs_010100f2_8 = new int[] { 16842994, 2130968762, 2130968765, 2130969556, 2130969557, 2130969715, 2130969962, 2130969983 };
        /**
         * Same contents as attrs_0101011c_6_second, but a distinct object. The two compare unequal
         * with == and equal with java.util.Arrays.equals, and a write to one does not reach the
         * other.
         */
        public static int[] attrs_0101011c_6 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        public static int[] attrs_010100d0_2 = new int[] { 16842960, 16843161 };
        public static int[] attrs_01010199_4 = new int[] { 16843161, 16843849, 16843850, 16843851 };
        /**
         * Also zero-length, like attrs_none, but created by its own array expression. The two are
         * distinct objects, so a reference comparison between them is false.
         */
        public static int[] attrs_empty = new int[0];
        /**
         * Four elements: 16843033, then the 0x7f04 ids 0x59b, 0x65a and 0x65b.
         */
        public static int[] attrs_01010119_4 = new int[] { 16843033, 2130970011, 2130970202, 2130970203 };
        public static int[] attrs_01010142_4 = new int[] { 16843074, 2130970194, 2130970195, 2130970196 };
        /**
         * Seven 0x0101 ids, starting with 16842804. The same first element begins the 22- and
         * 29-element arrays of this prefix.
         */
        public static int[] attrs_01010034_7 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
        public static int[] attrs_01010034_22 = new int[] { 16842804, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130969097, 2130969098, 2130969099, 2130969100, 2130969102, 2130969103, 2130969104, 2130969105, 2130969126, 2130969197, 2130969237, 2130969247, 2130969448, 2130969549, 2130970105, 2130970160 };
        /**
         * 127 elements: two 0x0101 ids at positions 0 and 1, then 125 0x7f04 ids in ascending
         * order. Every position from 0 to 126 has its own index field.
         */
        public static int[] attrs_01010057_127 = new int[] { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968618, 2130968624, 2130968625, 2130968626, 2130968627, 2130968662, 2130968723, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968767, 2130968768, 2130968844, 2130968855, 2130968912, 2130968913, 2130968914, 2130968916, 2130968917, 2130968918, 2130968919, 2130968944, 2130968946, 2130968968, 2130969002, 2130969070, 2130969075, 2130969076, 2130969082, 2130969087, 2130969110, 2130969111, 2130969115, 2130969116, 2130969118, 2130969356, 2130969376, 2130969552, 2130969553, 2130969554, 2130969555, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969767, 2130969768, 2130969769, 2130969830, 2130969832, 2130969860, 2130969862, 2130969863, 2130969864, 2130969924, 2130969930, 2130969932, 2130969933, 2130969996, 2130969997, 2130970064, 2130970128, 2130970130, 2130970131, 2130970132, 2130970134, 2130970135, 2130970136, 2130970137, 2130970148, 2130970149, 2130970222, 2130970223, 2130970225, 2130970226, 2130970274, 2130970290, 2130970291, 2130970292, 2130970293, 2130970294, 2130970295, 2130970296, 2130970297, 2130970298, 2130970299 };
        public static int[] attrs_7f040038_1 = new int[] { 2130968632 };
        public static int[] attrs_7f040503_2 = new int[] { 2130969859, 2130969950 };
        public static int[] attrs_01010108_4 = new int[] { 16843016, 2130968841, 2130968842, 2130968843 };
        public static int[] attrs_010101a5_5 = new int[] { 16843173, 16843551, 16844359, 2130968633, 2130969443 };
        public static int[] attrs_01010107_4 = new int[] { 16843015, 2130968759, 2130968769, 2130968770 };
        public static int[] attrs_7f040362_2 = new int[] { 2130969442, 2130970032 };
        public static int[] attrs_010100b3_7 = new int[] { 16842931, 2130969455, 2130969456, 2130969458, 2130969510, 2130969522, 2130969523 };
        public static int[] attrs_7f04004f_8 = new int[] { 2130968655, 2130968657, 2130968700, 2130968911, 2130969101, 2130969257, 2130969995, 2130970171 };
        /**
         * Eight consecutive ids, 2130969238 to 2130969245 (entries 0x296 to 0x29d). So
         * attrs_7f040296_8_indexN equals N and selects 2130969238 + N.
         */
        public static int[] attrs_7f040296_8 = new int[] { 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245 };
        public static int[] attrs_01010532_10 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969236, 2130969246, 2130969247, 2130969248, 2130970257 };
        public static int[] attrs_01010003_3 = new int[] { 16842755, 16842960, 16842961 };
        /**
         * Two elements. It is the three-element attrs_01010003_3 without that array's middle id,
         * 16842960.
         */
        public static int[] attrs_01010003_2 = new int[] { 16842755, 16842961 };
        /**
         * Twelve ids, all with the 0x0101 prefix, beginning with 16843165.
         */
        public static int[] attrs_0101019d_12 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        public static int[] attrs_010101a5_2 = new int[] { 16843173, 16844052 };
        public static int[] attrs_010100af_9 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969080, 2130969085, 2130969634, 2130969956 };
        public static int[] attrs_010100b3_4 = new int[] { 16842931, 16842996, 16842997, 16843137 };
        public static int[] attrs_010102ac_2 = new int[] { 16843436, 16843437 };
        public static int[] attrs_7f04012c_3 = new int[] { 2130968876, 2130969374, 2130969375 };
        /**
         * Six 0x0101 ids. Its first element, 16842766, is position 1 of attrs_01010002_23.
         */
        public static int[] attrs_0101000e_6 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
        /**
         * Twenty-three elements: positions 0 to 12 hold 0x0101 ids and positions 13 to 22 hold
         * 0x7f04 ids.
         */
        public static int[] attrs_01010002_23 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968634, 2130968986, 2130969369, 2130969370, 2130969732, 2130969954, 2130970228 };
        public static int[] attrs_010100ae_9 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969847, 2130970038 };
        public static int[] attrs_01010176_3 = new int[] { 16843126, 16843465, 2130969753 };
        public static int[] attrs_7f0405a7_1 = new int[] { 2130970023 };
        public static int[] attrs_7f04049e_2 = new int[] { 2130969758, 2130969765 };
        /**
         * Twenty-nine elements starting with 16842804: seven 0x0101 ids, then 22 0x7f04 ids. It is
         * the longest of the three arrays with this prefix.
         */
        public static int[] attrs_01010034_29 = new int[] { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968643, 2130968644, 2130968663, 2130968671, 2130968681, 2130968891, 2130968976, 2130969051, 2130969259, 2130969336, 2130969346, 2130969371, 2130969451, 2130969857, 2130969858, 2130969916, 2130969917, 2130969923, 2130970043, 2130970054, 2130970265, 2130970280 };
        public static int[] attrs_7f0400be_3 = new int[] { 2130968766, 2130968952, 2130969907 };
        public static int[] attrs_010100b2_5 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969831 };
        /**
         * A second array with the same six ids as attrs_0101011c_6, built from its own array
         * expression.
         */
        public static int[] attrs_0101011c_6_second = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        public static int[] attrs_01010199_1 = new int[] { 16843161 };
        /**
         * Fourteen elements starting with 16843044 (0x01010124). Position 2, 16843074, is also the
         * first element of attrs_01010142_4.
         */
        public static int[] attrs_01010124_14 = new int[] { 16843044, 16843045, 16843074, 2130969961, 2130970005, 2130970060, 2130970061, 2130970065, 2130970182, 2130970183, 2130970184, 2130970234, 2130970246, 2130970247 };
        public static int[] attrs_01010095_16 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969237, 2130969247, 2130970105, 2130970160 };
        /**
         * Thirty elements: two 0x0101 ids, then 28 0x7f04 ids. Positions 5 to 10 hold 2130968987
         * to 2130968992, the same run found at positions 3 to 8 of attrs_7f040060_29.
         */
        public static int[] attrs_010100af_30 = new int[] { 16842927, 16843072, 2130968760, 2130968900, 2130968901, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130969567, 2130969569, 2130969626, 2130969652, 2130969717, 2130969718, 2130969831, 2130970044, 2130970046, 2130970047, 2130970205, 2130970209, 2130970210, 2130970211, 2130970212, 2130970213, 2130970214, 2130970216, 2130970217 };
        /**
         * Five elements starting with 16842752 (0x01010000), then 16842970 and three 0x7f04 ids.
         */
        public static int[] attrs_01010000_5 = new int[] { 16842752, 16842970, 2130969760, 2130969763, 2130970170 };
        public static int[] attrs_010100d4_3 = new int[] { 16842964, 2130968681, 2130968682 };
        /**
         * Three 0x0101 ids: 16842960, 16842994 and 16842995, read through attrs_010100d0_3_index0
         * to _index2.
         */
        public static int[] attrs_010100d0_3 = new int[] { 16842960, 16842994, 16842995 };

        /**
         * Private like the other holders. Styleables is initialized, and its arrays allocated,
         * only on first use of one of its fields.
         */
        private Styleables() {
        }
    }

}
