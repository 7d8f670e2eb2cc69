/*
 * Holds fixed integer values in fifteen nested holder classes, one class per kind, and each field
 * in those classes is named after the exact number it holds. No method runs here: callers read the
 * public static fields directly, and the only shared state is these mutable static ints and int
 * arrays. StyleableIds pairs int arrays with small index fields, so an expression like
 * styleable25[styleable25_5] picks one entry, here 2130969243. The outer class and every nested
 * class have private constructors, so nothing is instantiated.
 */
package app.authent;

/**
 * Acts only as a namespace for the nested holder classes. Being final with a private constructor,
 * it can be neither subclassed nor created from outside. Each nested class keeps its values in its
 * own numeric band, and no two bands overlap. For example, AttrIds stays between 2130771968 and
 * 2130771998, while DrawableIds starts at 2130837509. So within this file, a bare value tells
 * which holder class it belongs to.
 */
public final class ResourceIds {
    /**
     * The empty private constructor blocks instantiation from other classes, since every member is
     * static.
     */
    private ResourceIds() {
    }

    /**
     * Holds 25 values, from 2130771968 up to 2130771998. None of these values appears in any
     * StyleableIds array; those arrays draw on IdIds values and on a lower band starting near
     * 16842752 instead.
     */
    public static final class AttrIds {
        /**
         * Each field's name is "id" followed by its own value, as with id2130771968 = 2130771968,
         * so a change must update the name and the value together. The field is static but not
         * final, so it is not a compile-time constant. Other classes read it at run time rather
         * than having the number folded in, and any assignment anywhere changes what every reader
         * sees.
         */
        public static int id2130771968 = 2130771968;
        public static int id2130771969 = 2130771969;
        public static int id2130771970 = 2130771970;
        public static int id2130771971 = 2130771971;
        public static int id2130771972 = 2130771972;
        public static int id2130771973 = 2130771973;
        public static int id2130771974 = 2130771974;
        public static int id2130771975 = 2130771975;
        public static int id2130771976 = 2130771976;
        public static int id2130771977 = 2130771977;
        public static int id2130771978 = 2130771978;
        public static int id2130771979 = 2130771979;
        public static int id2130771982 = 2130771982;
        public static int id2130771983 = 2130771983;
        public static int id2130771984 = 2130771984;
        public static int id2130771985 = 2130771985;
        public static int id2130771986 = 2130771986;
        public static int id2130771987 = 2130771987;
        public static int id2130771988 = 2130771988;
        public static int id2130771989 = 2130771989;
        public static int id2130771990 = 2130771990;
        public static int id2130771991 = 2130771991;
        public static int id2130771992 = 2130771992;
        public static int id2130771993 = 2130771993;
        public static int id2130771998 = 2130771998;

        /**
         * The private constructor keeps this holder from being instantiated; it has static members
         * only.
         */
        private AttrIds() {
        }
    }

    /**
     * Holds six consecutive values, 2130837509 through 2130837514, one per field, following the
     * same name-equals-value pattern.
     */
    public static final class DrawableIds {
        public static int id2130837509 = 2130837509;
        public static int id2130837510 = 2130837510;
        public static int id2130837511 = 2130837511;
        public static int id2130837512 = 2130837512;
        public static int id2130837513 = 2130837513;
        public static int id2130837514 = 2130837514;

        /**
         * The private constructor blocks instantiation; the class exists only to group its static
         * fields.
         */
        private DrawableIds() {
        }
    }

    /**
     * The largest holder. Its fields are listed in interleaved rows that jump between sub-ranges,
     * so source order says nothing about numeric order. Lookups go by field name, never by
     * position. Many of these values reappear as entries of the StyleableIds arrays. For example,
     * id2130968672 is both styleable1[0] and styleable5[0], so editing a value here without the
     * matching array entry makes the two disagree.
     */
    public static final class IdIds {
        /**
         * Worked example of the link to StyleableIds. In styleable16, index 2 holds 2130968579 and
         * the run climbs by one per index up to 2130968591 at index 14. The array then skips to
         * 2130968593 at index 15, so 2130968605 lands at index 16 + (605 - 594) = 27. That index
         * is what styleable16_27 holds.
         */
        public static int id2130968605 = 2130968605;
        public static int id2130968876 = 2130968876;
        public static int id2130969119 = 2130969119;
        public static int id2130969559 = 2130969559;
        public static int id2130969983 = 2130969983;
        public static int id2130970223 = 2130970223;
        public static int id2130968606 = 2130968606;
        public static int id2130968891 = 2130968891;
        public static int id2130969126 = 2130969126;
        public static int id2130969560 = 2130969560;
        public static int id2130969995 = 2130969995;
        public static int id2130970225 = 2130970225;
        public static int id2130968607 = 2130968607;
        public static int id2130968898 = 2130968898;
        public static int id2130969156 = 2130969156;
        public static int id2130969561 = 2130969561;
        public static int id2130969996 = 2130969996;
        public static int id2130970226 = 2130970226;
        public static int id2130968608 = 2130968608;
        public static int id2130968900 = 2130968900;
        public static int id2130969197 = 2130969197;
        public static int id2130969562 = 2130969562;
        public static int id2130969997 = 2130969997;
        public static int id2130970228 = 2130970228;
        public static int id2130968609 = 2130968609;
        public static int id2130968901 = 2130968901;
        public static int id2130969236 = 2130969236;
        public static int id2130969563 = 2130969563;
        public static int id2130970005 = 2130970005;
        public static int id2130970234 = 2130970234;
        public static int id2130968610 = 2130968610;
        public static int id2130968911 = 2130968911;
        public static int id2130969237 = 2130969237;
        public static int id2130969564 = 2130969564;
        public static int id2130970011 = 2130970011;
        public static int id2130970246 = 2130970246;
        public static int id2130968611 = 2130968611;
        public static int id2130968912 = 2130968912;
        public static int id2130969238 = 2130969238;
        public static int id2130969565 = 2130969565;
        public static int id2130970023 = 2130970023;
        public static int id2130970247 = 2130970247;
        public static int id2130968612 = 2130968612;
        public static int id2130968913 = 2130968913;
        public static int id2130969239 = 2130969239;
        public static int id2130969566 = 2130969566;
        public static int id2130970032 = 2130970032;
        public static int id2130970257 = 2130970257;
        public static int id2130968614 = 2130968614;
        public static int id2130968914 = 2130968914;
        public static int id2130969240 = 2130969240;
        public static int id2130969567 = 2130969567;
        public static int id2130970038 = 2130970038;
        public static int id2130970274 = 2130970274;
        public static int id2130968618 = 2130968618;
        public static int id2130968916 = 2130968916;
        public static int id2130969241 = 2130969241;
        public static int id2130969569 = 2130969569;
        public static int id2130970043 = 2130970043;
        public static int id2130970280 = 2130970280;
        public static int id2130968624 = 2130968624;
        public static int id2130968917 = 2130968917;
        public static int id2130969242 = 2130969242;
        public static int id2130969626 = 2130969626;
        public static int id2130970044 = 2130970044;
        public static int id2130970290 = 2130970290;
        public static int id2130968625 = 2130968625;
        public static int id2130968918 = 2130968918;
        public static int id2130969243 = 2130969243;
        public static int id2130969634 = 2130969634;
        public static int id2130970046 = 2130970046;
        public static int id2130970291 = 2130970291;
        public static int id2130968626 = 2130968626;
        public static int id2130968919 = 2130968919;
        public static int id2130969244 = 2130969244;
        public static int id2130969652 = 2130969652;
        public static int id2130970047 = 2130970047;
        public static int id2130970292 = 2130970292;
        public static int id2130968627 = 2130968627;
        public static int id2130968944 = 2130968944;
        public static int id2130969245 = 2130969245;
        public static int id2130969715 = 2130969715;
        public static int id2130970048 = 2130970048;
        public static int id2130970293 = 2130970293;
        public static int id2130968632 = 2130968632;
        public static int id2130968946 = 2130968946;
        public static int id2130969246 = 2130969246;
        public static int id2130969717 = 2130969717;
        public static int id2130970054 = 2130970054;
        public static int id2130970294 = 2130970294;
        public static int id2130968633 = 2130968633;
        public static int id2130968952 = 2130968952;
        public static int id2130969247 = 2130969247;
        public static int id2130969718 = 2130969718;
        public static int id2130970060 = 2130970060;
        public static int id2130970295 = 2130970295;
        public static int id2130968634 = 2130968634;
        public static int id2130968968 = 2130968968;
        public static int id2130969248 = 2130969248;
        public static int id2130969720 = 2130969720;
        public static int id2130970061 = 2130970061;
        public static int id2130970296 = 2130970296;
        public static int id2130968655 = 2130968655;
        public static int id2130968976 = 2130968976;
        public static int id2130969257 = 2130969257;
        public static int id2130969725 = 2130969725;
        public static int id2130970064 = 2130970064;
        public static int id2130970297 = 2130970297;
        public static int id2130968657 = 2130968657;
        public static int id2130968986 = 2130968986;
        public static int id2130969259 = 2130969259;
        public static int id2130969732 = 2130969732;
        public static int id2130970065 = 2130970065;
        public static int id2130970298 = 2130970298;
        public static int id2130968662 = 2130968662;
        public static int id2130968987 = 2130968987;
        public static int id2130969339 = 2130969339;
        public static int id2130969753 = 2130969753;
        public static int id2130970105 = 2130970105;
        public static int id2130970299 = 2130970299;
        public static int id2130968664 = 2130968664;
        public static int id2130968988 = 2130968988;
        public static int id2130969347 = 2130969347;
        public static int id2130969758 = 2130969758;
        public static int id2130970128 = 2130970128;
        public static int id2130968665 = 2130968665;
        public static int id2130968989 = 2130968989;
        public static int id2130969356 = 2130969356;
        public static int id2130969760 = 2130969760;
        public static int id2130970130 = 2130970130;
        public static int id2130968666 = 2130968666;
        public static int id2130968990 = 2130968990;
        public static int id2130969357 = 2130969357;
        public static int id2130969763 = 2130969763;
        public static int id2130970131 = 2130970131;
        public static int id2130968667 = 2130968667;
        public static int id2130968991 = 2130968991;
        public static int id2130969362 = 2130969362;
        public static int id2130969765 = 2130969765;
        public static int id2130970132 = 2130970132;
        public static int id2130968668 = 2130968668;
        public static int id2130968992 = 2130968992;
        public static int id2130969369 = 2130969369;
        public static int id2130969767 = 2130969767;
        public static int id2130970134 = 2130970134;
        public static int id2130968672 = 2130968672;
        public static int id2130969002 = 2130969002;
        public static int id2130969370 = 2130969370;
        public static int id2130969768 = 2130969768;
        public static int id2130970135 = 2130970135;
        /**
         * This value, 2130968579, sits at styleable16[2], which is exactly what styleable16_2 = 2
         * selects. It is the first IdIds entry in that array, after two entries from the lower
         * band.
         */
        public static int id2130968579 = 2130968579;
        public static int id2130968673 = 2130968673;
        public static int id2130969004 = 2130969004;
        public static int id2130969371 = 2130969371;
        public static int id2130969769 = 2130969769;
        public static int id2130970136 = 2130970136;
        public static int id2130968580 = 2130968580;
        public static int id2130968679 = 2130968679;
        public static int id2130969034 = 2130969034;
        public static int id2130969374 = 2130969374;
        public static int id2130969830 = 2130969830;
        public static int id2130970137 = 2130970137;
        public static int id2130968581 = 2130968581;
        public static int id2130968680 = 2130968680;
        public static int id2130969051 = 2130969051;
        public static int id2130969375 = 2130969375;
        public static int id2130969831 = 2130969831;
        public static int id2130970148 = 2130970148;
        public static int id2130968582 = 2130968582;
        public static int id2130968681 = 2130968681;
        public static int id2130969070 = 2130969070;
        public static int id2130969376 = 2130969376;
        public static int id2130969832 = 2130969832;
        public static int id2130970149 = 2130970149;
        public static int id2130968583 = 2130968583;
        public static int id2130968682 = 2130968682;
        public static int id2130969075 = 2130969075;
        public static int id2130969389 = 2130969389;
        public static int id2130969847 = 2130969847;
        public static int id2130970160 = 2130970160;
        public static int id2130968584 = 2130968584;
        public static int id2130968700 = 2130968700;
        public static int id2130969076 = 2130969076;
        public static int id2130969398 = 2130969398;
        public static int id2130969851 = 2130969851;
        public static int id2130970170 = 2130970170;
        public static int id2130968585 = 2130968585;
        public static int id2130968723 = 2130968723;
        public static int id2130969079 = 2130969079;
        public static int id2130969402 = 2130969402;
        public static int id2130969852 = 2130969852;
        public static int id2130970171 = 2130970171;
        public static int id2130968586 = 2130968586;
        public static int id2130968754 = 2130968754;
        public static int id2130969080 = 2130969080;
        public static int id2130969417 = 2130969417;
        public static int id2130969857 = 2130969857;
        public static int id2130970182 = 2130970182;
        public static int id2130968587 = 2130968587;
        public static int id2130968755 = 2130968755;
        public static int id2130969082 = 2130969082;
        public static int id2130969442 = 2130969442;
        public static int id2130969858 = 2130969858;
        public static int id2130970183 = 2130970183;
        public static int id2130968588 = 2130968588;
        public static int id2130968756 = 2130968756;
        public static int id2130969085 = 2130969085;
        public static int id2130969443 = 2130969443;
        public static int id2130969859 = 2130969859;
        public static int id2130970184 = 2130970184;
        public static int id2130968589 = 2130968589;
        public static int id2130968757 = 2130968757;
        public static int id2130969087 = 2130969087;
        public static int id2130969448 = 2130969448;
        public static int id2130969860 = 2130969860;
        public static int id2130970194 = 2130970194;
        public static int id2130968590 = 2130968590;
        public static int id2130968758 = 2130968758;
        public static int id2130969097 = 2130969097;
        public static int id2130969451 = 2130969451;
        public static int id2130969862 = 2130969862;
        public static int id2130970195 = 2130970195;
        public static int id2130968591 = 2130968591;
        public static int id2130968759 = 2130968759;
        public static int id2130969098 = 2130969098;
        public static int id2130969455 = 2130969455;
        public static int id2130969863 = 2130969863;
        public static int id2130970196 = 2130970196;
        public static int id2130968592 = 2130968592;
        public static int id2130968760 = 2130968760;
        public static int id2130969099 = 2130969099;
        public static int id2130969456 = 2130969456;
        public static int id2130969864 = 2130969864;
        public static int id2130970202 = 2130970202;
        public static int id2130968593 = 2130968593;
        public static int id2130968762 = 2130968762;
        public static int id2130969100 = 2130969100;
        public static int id2130969458 = 2130969458;
        public static int id2130969907 = 2130969907;
        public static int id2130970203 = 2130970203;
        public static int id2130968594 = 2130968594;
        public static int id2130968765 = 2130968765;
        public static int id2130969101 = 2130969101;
        public static int id2130969510 = 2130969510;
        public static int id2130969916 = 2130969916;
        public static int id2130970205 = 2130970205;
        public static int id2130968595 = 2130968595;
        public static int id2130968766 = 2130968766;
        public static int id2130969102 = 2130969102;
        public static int id2130969522 = 2130969522;
        public static int id2130969917 = 2130969917;
        public static int id2130970209 = 2130970209;
        public static int id2130968596 = 2130968596;
        public static int id2130968767 = 2130968767;
        public static int id2130969103 = 2130969103;
        public static int id2130969523 = 2130969523;
        public static int id2130969924 = 2130969924;
        public static int id2130970210 = 2130970210;
        public static int id2130968597 = 2130968597;
        public static int id2130968768 = 2130968768;
        public static int id2130969104 = 2130969104;
        public static int id2130969549 = 2130969549;
        public static int id2130969930 = 2130969930;
        public static int id2130970211 = 2130970211;
        public static int id2130968598 = 2130968598;
        public static int id2130968769 = 2130968769;
        public static int id2130969105 = 2130969105;
        public static int id2130969552 = 2130969552;
        public static int id2130969932 = 2130969932;
        public static int id2130970212 = 2130970212;
        public static int id2130968599 = 2130968599;
        public static int id2130968770 = 2130968770;
        public static int id2130969106 = 2130969106;
        public static int id2130969553 = 2130969553;
        public static int id2130969933 = 2130969933;
        public static int id2130970213 = 2130970213;
        public static int id2130968600 = 2130968600;
        public static int id2130968841 = 2130968841;
        public static int id2130969110 = 2130969110;
        public static int id2130969554 = 2130969554;
        public static int id2130969950 = 2130969950;
        public static int id2130970214 = 2130970214;
        public static int id2130968601 = 2130968601;
        public static int id2130968842 = 2130968842;
        public static int id2130969111 = 2130969111;
        public static int id2130969555 = 2130969555;
        public static int id2130969954 = 2130969954;
        public static int id2130970216 = 2130970216;
        public static int id2130968602 = 2130968602;
        public static int id2130968843 = 2130968843;
        public static int id2130969115 = 2130969115;
        public static int id2130969556 = 2130969556;
        public static int id2130969956 = 2130969956;
        public static int id2130970217 = 2130970217;
        public static int id2130968603 = 2130968603;
        public static int id2130968844 = 2130968844;
        public static int id2130969116 = 2130969116;
        public static int id2130969557 = 2130969557;
        public static int id2130969961 = 2130969961;
        public static int id2130970219 = 2130970219;
        public static int id2130968604 = 2130968604;
        public static int id2130968855 = 2130968855;
        public static int id2130969118 = 2130969118;
        public static int id2130969558 = 2130969558;
        public static int id2130969962 = 2130969962;
        public static int id2130970222 = 2130970222;

        /**
         * The private constructor blocks instantiation of this static-only holder.
         */
        private IdIds() {
        }
    }

    /**
     * Holds four consecutive values, 2131034112 through 2131034115, one per field.
     */
    public static final class BoolIds {
        public static int id2131034112 = 2131034112;
        public static int id2131034113 = 2131034113;
        public static int id2131034114 = 2131034114;
        public static int id2131034115 = 2131034115;

        /**
         * The private constructor blocks instantiation of this static-only holder.
         */
        private BoolIds() {
        }
    }

    /**
     * Fields alternate between a lower run starting at 2131099648 and a higher run starting at
     * 2131100321. As elsewhere, the order of declarations has no effect on any value.
     */
    public static final class StringIds {
        public static int id2131099674 = 2131099674;
        public static int id2131100562 = 2131100562;
        public static int id2131099694 = 2131099694;
        public static int id2131100563 = 2131100563;
        public static int id2131099695 = 2131099695;
        public static int id2131100564 = 2131100564;
        public static int id2131099696 = 2131099696;
        public static int id2131100565 = 2131100565;
        public static int id2131099697 = 2131099697;
        public static int id2131100566 = 2131100566;
        public static int id2131099698 = 2131099698;
        public static int id2131100567 = 2131100567;
        public static int id2131099699 = 2131099699;
        public static int id2131100568 = 2131100568;
        public static int id2131099702 = 2131099702;
        public static int id2131100569 = 2131100569;
        public static int id2131099703 = 2131099703;
        public static int id2131100589 = 2131100589;
        public static int id2131099704 = 2131099704;
        public static int id2131100590 = 2131100590;
        public static int id2131099705 = 2131099705;
        public static int id2131100618 = 2131100618;
        public static int id2131099706 = 2131099706;
        public static int id2131100619 = 2131100619;
        public static int id2131099707 = 2131099707;
        public static int id2131100620 = 2131100620;
        public static int id2131099712 = 2131099712;
        public static int id2131100621 = 2131100621;
        public static int id2131099713 = 2131099713;
        public static int id2131100680 = 2131100680;
        public static int id2131099714 = 2131099714;
        public static int id2131100681 = 2131100681;
        public static int id2131099715 = 2131099715;
        public static int id2131100682 = 2131100682;
        public static int id2131099741 = 2131099741;
        public static int id2131100683 = 2131100683;
        public static int id2131099742 = 2131099742;
        public static int id2131100684 = 2131100684;
        public static int id2131099743 = 2131099743;
        public static int id2131100685 = 2131100685;
        public static int id2131099744 = 2131099744;
        public static int id2131100686 = 2131100686;
        public static int id2131099745 = 2131099745;
        public static int id2131100687 = 2131100687;
        public static int id2131099746 = 2131099746;
        public static int id2131099747 = 2131099747;
        public static int id2131099748 = 2131099748;
        public static int id2131099749 = 2131099749;
        /**
         * The smallest value in this holder, 2131099648, is declared midway down the list. Readers
         * must reach it by name, not by assuming the list is sorted.
         */
        public static int id2131099648 = 2131099648;
        public static int id2131099750 = 2131099750;
        public static int id2131099649 = 2131099649;
        public static int id2131099751 = 2131099751;
        public static int id2131099650 = 2131099650;
        public static int id2131099795 = 2131099795;
        public static int id2131099651 = 2131099651;
        public static int id2131099796 = 2131099796;
        public static int id2131099652 = 2131099652;
        public static int id2131099797 = 2131099797;
        public static int id2131099653 = 2131099653;
        public static int id2131099798 = 2131099798;
        public static int id2131099654 = 2131099654;
        public static int id2131099799 = 2131099799;
        public static int id2131099655 = 2131099655;
        public static int id2131099800 = 2131099800;
        public static int id2131099656 = 2131099656;
        public static int id2131099810 = 2131099810;
        public static int id2131099657 = 2131099657;
        public static int id2131099811 = 2131099811;
        public static int id2131099658 = 2131099658;
        public static int id2131099813 = 2131099813;
        public static int id2131099659 = 2131099659;
        public static int id2131099814 = 2131099814;
        public static int id2131099660 = 2131099660;
        public static int id2131100321 = 2131100321;
        public static int id2131099661 = 2131099661;
        public static int id2131100322 = 2131100322;
        public static int id2131099662 = 2131099662;
        public static int id2131100323 = 2131100323;
        public static int id2131099663 = 2131099663;
        public static int id2131100325 = 2131100325;
        public static int id2131099664 = 2131099664;
        public static int id2131100326 = 2131100326;
        public static int id2131099665 = 2131099665;
        public static int id2131100401 = 2131100401;
        public static int id2131099666 = 2131099666;
        public static int id2131100402 = 2131100402;
        public static int id2131099667 = 2131099667;
        public static int id2131100403 = 2131100403;
        public static int id2131099668 = 2131099668;
        public static int id2131100404 = 2131100404;
        public static int id2131099669 = 2131099669;
        public static int id2131100405 = 2131100405;
        public static int id2131099670 = 2131099670;
        public static int id2131100406 = 2131100406;
        public static int id2131099671 = 2131099671;
        public static int id2131100407 = 2131100407;
        public static int id2131099672 = 2131099672;
        public static int id2131100558 = 2131100558;
        public static int id2131099673 = 2131099673;
        public static int id2131100559 = 2131100559;

        /**
         * The private constructor blocks instantiation of this static-only holder.
         */
        private StringIds() {
        }
    }

    /**
     * Holds values from 2131165184 to 2131166495, declared in interleaved order across several
     * runs. Each field name still matches its own value.
     */
    public static final class ColorIds {
        public static int id2131165210 = 2131165210;
        public static int id2131165262 = 2131165262;
        public static int id2131165211 = 2131165211;
        public static int id2131165263 = 2131165263;
        public static int id2131165212 = 2131165212;
        public static int id2131165264 = 2131165264;
        public static int id2131165213 = 2131165213;
        public static int id2131165342 = 2131165342;
        public static int id2131165214 = 2131165214;
        public static int id2131165343 = 2131165343;
        public static int id2131165215 = 2131165215;
        public static int id2131165344 = 2131165344;
        public static int id2131165216 = 2131165216;
        public static int id2131165345 = 2131165345;
        public static int id2131165217 = 2131165217;
        public static int id2131165346 = 2131165346;
        public static int id2131165218 = 2131165218;
        public static int id2131165347 = 2131165347;
        public static int id2131165219 = 2131165219;
        public static int id2131165348 = 2131165348;
        public static int id2131165220 = 2131165220;
        public static int id2131165406 = 2131165406;
        public static int id2131165221 = 2131165221;
        public static int id2131165407 = 2131165407;
        public static int id2131165222 = 2131165222;
        public static int id2131165463 = 2131165463;
        public static int id2131165223 = 2131165223;
        public static int id2131165464 = 2131165464;
        public static int id2131165224 = 2131165224;
        public static int id2131165465 = 2131165465;
        public static int id2131165225 = 2131165225;
        public static int id2131165466 = 2131165466;
        public static int id2131165226 = 2131165226;
        public static int id2131165467 = 2131165467;
        public static int id2131165227 = 2131165227;
        public static int id2131165468 = 2131165468;
        public static int id2131165228 = 2131165228;
        public static int id2131165469 = 2131165469;
        public static int id2131165229 = 2131165229;
        public static int id2131166403 = 2131166403;
        public static int id2131165230 = 2131165230;
        public static int id2131166404 = 2131166404;
        public static int id2131165231 = 2131165231;
        public static int id2131166405 = 2131166405;
        public static int id2131165232 = 2131165232;
        public static int id2131166406 = 2131166406;
        public static int id2131165233 = 2131165233;
        public static int id2131166407 = 2131166407;
        public static int id2131165234 = 2131165234;
        public static int id2131166408 = 2131166408;
        public static int id2131165235 = 2131165235;
        public static int id2131166409 = 2131166409;
        /**
         * 2131165184 is the lowest value in this holder even though it appears well after the
         * first declaration. Declaration order is not numeric order here.
         */
        public static int id2131165184 = 2131165184;
        public static int id2131165236 = 2131165236;
        public static int id2131166410 = 2131166410;
        public static int id2131165185 = 2131165185;
        public static int id2131165237 = 2131165237;
        public static int id2131166411 = 2131166411;
        public static int id2131165186 = 2131165186;
        public static int id2131165238 = 2131165238;
        public static int id2131166412 = 2131166412;
        public static int id2131165187 = 2131165187;
        public static int id2131165239 = 2131165239;
        public static int id2131166413 = 2131166413;
        public static int id2131165188 = 2131165188;
        public static int id2131165240 = 2131165240;
        public static int id2131166414 = 2131166414;
        public static int id2131165189 = 2131165189;
        public static int id2131165241 = 2131165241;
        public static int id2131166415 = 2131166415;
        public static int id2131165190 = 2131165190;
        public static int id2131165242 = 2131165242;
        public static int id2131166416 = 2131166416;
        public static int id2131165191 = 2131165191;
        public static int id2131165243 = 2131165243;
        public static int id2131166417 = 2131166417;
        public static int id2131165192 = 2131165192;
        public static int id2131165244 = 2131165244;
        public static int id2131166488 = 2131166488;
        public static int id2131165193 = 2131165193;
        public static int id2131165245 = 2131165245;
        public static int id2131166489 = 2131166489;
        public static int id2131165194 = 2131165194;
        public static int id2131165246 = 2131165246;
        public static int id2131166490 = 2131166490;
        public static int id2131165195 = 2131165195;
        public static int id2131165247 = 2131165247;
        public static int id2131166491 = 2131166491;
        public static int id2131165196 = 2131165196;
        public static int id2131165248 = 2131165248;
        public static int id2131166492 = 2131166492;
        public static int id2131165197 = 2131165197;
        public static int id2131165249 = 2131165249;
        public static int id2131166493 = 2131166493;
        public static int id2131165198 = 2131165198;
        public static int id2131165250 = 2131165250;
        public static int id2131166494 = 2131166494;
        public static int id2131165199 = 2131165199;
        public static int id2131165251 = 2131165251;
        public static int id2131166495 = 2131166495;
        public static int id2131165200 = 2131165200;
        public static int id2131165252 = 2131165252;
        public static int id2131165201 = 2131165201;
        public static int id2131165253 = 2131165253;
        public static int id2131165202 = 2131165202;
        public static int id2131165254 = 2131165254;
        public static int id2131165203 = 2131165203;
        public static int id2131165255 = 2131165255;
        public static int id2131165204 = 2131165204;
        public static int id2131165256 = 2131165256;
        public static int id2131165205 = 2131165205;
        public static int id2131165257 = 2131165257;
        public static int id2131165206 = 2131165206;
        public static int id2131165258 = 2131165258;
        public static int id2131165207 = 2131165207;
        public static int id2131165259 = 2131165259;
        public static int id2131165208 = 2131165208;
        public static int id2131165260 = 2131165260;
        public static int id2131165209 = 2131165209;
        public static int id2131165261 = 2131165261;

        /**
         * The private constructor blocks instantiation of this static-only holder.
         */
        private ColorIds() {
        }
    }

    /**
     * Holds values from 2131230773 up to 2131231668, again declared in interleaved rows rather
     * than numeric order.
     */
    public static final class DimenIds {
        public static int id2131230799 = 2131230799;
        public static int id2131230851 = 2131230851;
        public static int id2131230800 = 2131230800;
        public static int id2131230906 = 2131230906;
        public static int id2131230801 = 2131230801;
        public static int id2131230907 = 2131230907;
        public static int id2131230802 = 2131230802;
        public static int id2131230908 = 2131230908;
        public static int id2131230803 = 2131230803;
        public static int id2131230909 = 2131230909;
        public static int id2131230804 = 2131230804;
        public static int id2131230910 = 2131230910;
        public static int id2131230805 = 2131230805;
        public static int id2131230911 = 2131230911;
        public static int id2131230806 = 2131230806;
        public static int id2131230912 = 2131230912;
        public static int id2131230807 = 2131230807;
        public static int id2131230913 = 2131230913;
        public static int id2131230808 = 2131230808;
        public static int id2131230970 = 2131230970;
        public static int id2131230809 = 2131230809;
        public static int id2131230971 = 2131230971;
        public static int id2131230810 = 2131230810;
        public static int id2131230972 = 2131230972;
        public static int id2131230811 = 2131230811;
        public static int id2131230973 = 2131230973;
        public static int id2131230812 = 2131230812;
        public static int id2131230974 = 2131230974;
        public static int id2131230813 = 2131230813;
        public static int id2131230975 = 2131230975;
        public static int id2131230814 = 2131230814;
        public static int id2131230976 = 2131230976;
        public static int id2131230815 = 2131230815;
        public static int id2131230977 = 2131230977;
        public static int id2131230816 = 2131230816;
        public static int id2131230978 = 2131230978;
        public static int id2131230817 = 2131230817;
        public static int id2131230979 = 2131230979;
        public static int id2131230818 = 2131230818;
        public static int id2131230980 = 2131230980;
        public static int id2131230819 = 2131230819;
        public static int id2131230981 = 2131230981;
        public static int id2131230820 = 2131230820;
        public static int id2131230982 = 2131230982;
        public static int id2131230821 = 2131230821;
        public static int id2131230983 = 2131230983;
        public static int id2131230822 = 2131230822;
        public static int id2131230984 = 2131230984;
        public static int id2131230823 = 2131230823;
        public static int id2131230985 = 2131230985;
        public static int id2131230824 = 2131230824;
        public static int id2131230986 = 2131230986;
        /**
         * 2131230773, the smallest value in this holder, first appears here after more than fifty
         * larger values.
         */
        public static int id2131230773 = 2131230773;
        public static int id2131230825 = 2131230825;
        public static int id2131230987 = 2131230987;
        public static int id2131230774 = 2131230774;
        public static int id2131230826 = 2131230826;
        public static int id2131230988 = 2131230988;
        public static int id2131230775 = 2131230775;
        public static int id2131230827 = 2131230827;
        public static int id2131231087 = 2131231087;
        public static int id2131230776 = 2131230776;
        public static int id2131230828 = 2131230828;
        public static int id2131231088 = 2131231088;
        public static int id2131230777 = 2131230777;
        public static int id2131230829 = 2131230829;
        public static int id2131231095 = 2131231095;
        public static int id2131230778 = 2131230778;
        public static int id2131230830 = 2131230830;
        public static int id2131231096 = 2131231096;
        public static int id2131230779 = 2131230779;
        public static int id2131230831 = 2131230831;
        public static int id2131231097 = 2131231097;
        public static int id2131230780 = 2131230780;
        public static int id2131230832 = 2131230832;
        public static int id2131231098 = 2131231098;
        public static int id2131230781 = 2131230781;
        public static int id2131230833 = 2131230833;
        public static int id2131231099 = 2131231099;
        public static int id2131230782 = 2131230782;
        public static int id2131230834 = 2131230834;
        public static int id2131231100 = 2131231100;
        public static int id2131230783 = 2131230783;
        public static int id2131230835 = 2131230835;
        public static int id2131231532 = 2131231532;
        public static int id2131230784 = 2131230784;
        public static int id2131230836 = 2131230836;
        public static int id2131231533 = 2131231533;
        public static int id2131230785 = 2131230785;
        public static int id2131230837 = 2131230837;
        public static int id2131231534 = 2131231534;
        public static int id2131230786 = 2131230786;
        public static int id2131230838 = 2131230838;
        public static int id2131231535 = 2131231535;
        public static int id2131230787 = 2131230787;
        public static int id2131230839 = 2131230839;
        public static int id2131231536 = 2131231536;
        public static int id2131230788 = 2131230788;
        public static int id2131230840 = 2131230840;
        public static int id2131231537 = 2131231537;
        public static int id2131230789 = 2131230789;
        public static int id2131230841 = 2131230841;
        public static int id2131231538 = 2131231538;
        public static int id2131230790 = 2131230790;
        public static int id2131230842 = 2131230842;
        public static int id2131231539 = 2131231539;
        public static int id2131230791 = 2131230791;
        public static int id2131230843 = 2131230843;
        public static int id2131231540 = 2131231540;
        public static int id2131230792 = 2131230792;
        public static int id2131230844 = 2131230844;
        public static int id2131231541 = 2131231541;
        public static int id2131230793 = 2131230793;
        public static int id2131230845 = 2131230845;
        public static int id2131231542 = 2131231542;
        public static int id2131230794 = 2131230794;
        public static int id2131230846 = 2131230846;
        public static int id2131231543 = 2131231543;
        public static int id2131230795 = 2131230795;
        public static int id2131230847 = 2131230847;
        public static int id2131231544 = 2131231544;
        public static int id2131230796 = 2131230796;
        public static int id2131230848 = 2131230848;
        public static int id2131231666 = 2131231666;
        public static int id2131230797 = 2131230797;
        public static int id2131230849 = 2131230849;
        public static int id2131231667 = 2131231667;
        public static int id2131230798 = 2131230798;
        public static int id2131230850 = 2131230850;
        public static int id2131231668 = 2131231668;

        /**
         * The private constructor blocks instantiation of this static-only holder.
         */
        private DimenIds() {
        }
    }

    /**
     * Holds values between 2131427349 and 2131428842, declared in rows that mix three or four
     * sub-ranges.
     */
    public static final class LayoutIds {
        public static int id2131427375 = 2131427375;
        public static int id2131427847 = 2131427847;
        public static int id2131428591 = 2131428591;
        public static int id2131427376 = 2131427376;
        public static int id2131427849 = 2131427849;
        public static int id2131428592 = 2131428592;
        public static int id2131427377 = 2131427377;
        public static int id2131427860 = 2131427860;
        public static int id2131428596 = 2131428596;
        public static int id2131427378 = 2131427378;
        public static int id2131427897 = 2131427897;
        public static int id2131428662 = 2131428662;
        public static int id2131427379 = 2131427379;
        public static int id2131427900 = 2131427900;
        public static int id2131428663 = 2131428663;
        public static int id2131427380 = 2131427380;
        public static int id2131427958 = 2131427958;
        public static int id2131428664 = 2131428664;
        public static int id2131427381 = 2131427381;
        public static int id2131427960 = 2131427960;
        public static int id2131428665 = 2131428665;
        public static int id2131427389 = 2131427389;
        public static int id2131427961 = 2131427961;
        public static int id2131428666 = 2131428666;
        public static int id2131427390 = 2131427390;
        public static int id2131427966 = 2131427966;
        public static int id2131428682 = 2131428682;
        public static int id2131427391 = 2131427391;
        public static int id2131427976 = 2131427976;
        public static int id2131428683 = 2131428683;
        public static int id2131427392 = 2131427392;
        public static int id2131428014 = 2131428014;
        public static int id2131428688 = 2131428688;
        public static int id2131427393 = 2131427393;
        public static int id2131428054 = 2131428054;
        public static int id2131428690 = 2131428690;
        public static int id2131427394 = 2131427394;
        public static int id2131428058 = 2131428058;
        public static int id2131428691 = 2131428691;
        public static int id2131427395 = 2131427395;
        public static int id2131428059 = 2131428059;
        public static int id2131428692 = 2131428692;
        public static int id2131427396 = 2131427396;
        public static int id2131428060 = 2131428060;
        public static int id2131428693 = 2131428693;
        public static int id2131427397 = 2131427397;
        public static int id2131428063 = 2131428063;
        public static int id2131428694 = 2131428694;
        public static int id2131427398 = 2131427398;
        public static int id2131428064 = 2131428064;
        public static int id2131428695 = 2131428695;
        public static int id2131427402 = 2131427402;
        public static int id2131428145 = 2131428145;
        public static int id2131428696 = 2131428696;
        public static int id2131427403 = 2131427403;
        public static int id2131428262 = 2131428262;
        public static int id2131428697 = 2131428697;
        public static int id2131427404 = 2131427404;
        public static int id2131428285 = 2131428285;
        public static int id2131428698 = 2131428698;
        public static int id2131427405 = 2131427405;
        public static int id2131428286 = 2131428286;
        public static int id2131428699 = 2131428699;
        public static int id2131427406 = 2131427406;
        public static int id2131428288 = 2131428288;
        public static int id2131428700 = 2131428700;
        public static int id2131427407 = 2131427407;
        public static int id2131428289 = 2131428289;
        public static int id2131428701 = 2131428701;
        public static int id2131427408 = 2131427408;
        public static int id2131428290 = 2131428290;
        public static int id2131428702 = 2131428702;
        public static int id2131427409 = 2131427409;
        public static int id2131428291 = 2131428291;
        public static int id2131428703 = 2131428703;
        public static int id2131427411 = 2131427411;
        public static int id2131428292 = 2131428292;
        public static int id2131428704 = 2131428704;
        /**
         * The lowest value in this holder, 2131427349, is declared here rather than at the top,
         * which again shows that position carries no meaning.
         */
        public static int id2131427349 = 2131427349;
        public static int id2131427419 = 2131427419;
        public static int id2131428298 = 2131428298;
        public static int id2131428706 = 2131428706;
        public static int id2131427350 = 2131427350;
        public static int id2131427421 = 2131427421;
        public static int id2131428325 = 2131428325;
        public static int id2131428707 = 2131428707;
        public static int id2131427351 = 2131427351;
        public static int id2131427422 = 2131427422;
        public static int id2131428403 = 2131428403;
        public static int id2131428709 = 2131428709;
        public static int id2131427352 = 2131427352;
        public static int id2131427423 = 2131427423;
        public static int id2131428435 = 2131428435;
        public static int id2131428710 = 2131428710;
        public static int id2131427353 = 2131427353;
        public static int id2131427490 = 2131427490;
        public static int id2131428436 = 2131428436;
        public static int id2131428728 = 2131428728;
        public static int id2131427354 = 2131427354;
        public static int id2131427492 = 2131427492;
        public static int id2131428474 = 2131428474;
        public static int id2131428730 = 2131428730;
        public static int id2131427355 = 2131427355;
        public static int id2131427517 = 2131427517;
        public static int id2131428493 = 2131428493;
        public static int id2131428731 = 2131428731;
        public static int id2131427356 = 2131427356;
        public static int id2131427519 = 2131427519;
        public static int id2131428507 = 2131428507;
        public static int id2131428734 = 2131428734;
        public static int id2131427357 = 2131427357;
        public static int id2131427543 = 2131427543;
        public static int id2131428510 = 2131428510;
        public static int id2131428741 = 2131428741;
        public static int id2131427358 = 2131427358;
        public static int id2131427585 = 2131427585;
        public static int id2131428511 = 2131428511;
        public static int id2131428742 = 2131428742;
        public static int id2131427359 = 2131427359;
        public static int id2131427586 = 2131427586;
        public static int id2131428524 = 2131428524;
        public static int id2131428796 = 2131428796;
        public static int id2131427360 = 2131427360;
        public static int id2131427587 = 2131427587;
        public static int id2131428526 = 2131428526;
        public static int id2131428797 = 2131428797;
        public static int id2131427361 = 2131427361;
        public static int id2131427615 = 2131427615;
        public static int id2131428527 = 2131428527;
        public static int id2131428799 = 2131428799;
        public static int id2131427362 = 2131427362;
        public static int id2131427616 = 2131427616;
        public static int id2131428528 = 2131428528;
        public static int id2131428823 = 2131428823;
        public static int id2131427363 = 2131427363;
        public static int id2131427654 = 2131427654;
        public static int id2131428530 = 2131428530;
        public static int id2131428824 = 2131428824;
        public static int id2131427364 = 2131427364;
        public static int id2131427655 = 2131427655;
        public static int id2131428531 = 2131428531;
        public static int id2131428826 = 2131428826;
        public static int id2131427365 = 2131427365;
        public static int id2131427657 = 2131427657;
        public static int id2131428532 = 2131428532;
        public static int id2131428827 = 2131428827;
        public static int id2131427366 = 2131427366;
        public static int id2131427661 = 2131427661;
        public static int id2131428533 = 2131428533;
        public static int id2131428828 = 2131428828;
        public static int id2131427367 = 2131427367;
        public static int id2131427664 = 2131427664;
        public static int id2131428534 = 2131428534;
        public static int id2131428831 = 2131428831;
        public static int id2131427368 = 2131427368;
        public static int id2131427665 = 2131427665;
        public static int id2131428535 = 2131428535;
        public static int id2131428837 = 2131428837;
        public static int id2131427369 = 2131427369;
        public static int id2131427692 = 2131427692;
        public static int id2131428536 = 2131428536;
        public static int id2131428842 = 2131428842;
        public static int id2131427370 = 2131427370;
        public static int id2131427743 = 2131427743;
        public static int id2131428538 = 2131428538;
        public static int id2131427371 = 2131427371;
        public static int id2131427744 = 2131427744;
        public static int id2131428539 = 2131428539;
        public static int id2131427372 = 2131427372;
        public static int id2131427747 = 2131427747;
        public static int id2131428540 = 2131428540;
        public static int id2131427373 = 2131427373;
        public static int id2131427814 = 2131427814;
        public static int id2131428549 = 2131428549;
        public static int id2131427374 = 2131427374;
        public static int id2131427816 = 2131427816;
        public static int id2131428569 = 2131428569;

        /**
         * The private constructor blocks instantiation of this static-only holder.
         */
        private LayoutIds() {
        }
    }

    /**
     * Holds six values; the first two, 2131492864 and 2131492865, are consecutive, and the rest
     * are spread out up to 2131492981.
     */
    public static final class AnimIds {
        public static int id2131492864 = 2131492864;
        public static int id2131492865 = 2131492865;
        public static int id2131492868 = 2131492868;
        public static int id2131492872 = 2131492872;
        public static int id2131492877 = 2131492877;
        public static int id2131492981 = 2131492981;

        /**
         * The private constructor blocks instantiation of this static-only holder.
         */
        private AnimIds() {
        }
    }

    /**
     * Holds seven consecutive values, 2131558400 through 2131558406.
     */
    public static final class MenuIds {
        public static int id2131558400 = 2131558400;
        public static int id2131558401 = 2131558401;
        public static int id2131558402 = 2131558402;
        public static int id2131558403 = 2131558403;
        public static int id2131558404 = 2131558404;
        public static int id2131558405 = 2131558405;
        public static int id2131558406 = 2131558406;

        /**
         * The private constructor blocks instantiation of this static-only holder.
         */
        private MenuIds() {
        }
    }

    /**
     * Holds values from 2131623936 to 2131624287. The first two declarations, 2131623962 and
     * 2131623963, continue the unbroken run 2131623936 through 2131623961 that is declared further
     * down.
     */
    public static final class RawIds {
        public static int id2131623962 = 2131623962;
        public static int id2131623963 = 2131623963;
        public static int id2131624002 = 2131624002;
        public static int id2131624040 = 2131624040;
        public static int id2131624041 = 2131624041;
        public static int id2131624202 = 2131624202;
        public static int id2131624203 = 2131624203;
        public static int id2131624210 = 2131624210;
        public static int id2131624211 = 2131624211;
        public static int id2131624215 = 2131624215;
        public static int id2131624216 = 2131624216;
        public static int id2131624261 = 2131624261;
        public static int id2131624262 = 2131624262;
        public static int id2131624263 = 2131624263;
        public static int id2131624287 = 2131624287;
        /**
         * This starts the consecutive run 2131623936 through 2131623961. Together with the first
         * two fields it forms an unbroken sequence of 28 values ending at 2131623963.
         */
        public static int id2131623936 = 2131623936;
        public static int id2131623937 = 2131623937;
        public static int id2131623938 = 2131623938;
        public static int id2131623939 = 2131623939;
        public static int id2131623940 = 2131623940;
        public static int id2131623941 = 2131623941;
        public static int id2131623942 = 2131623942;
        public static int id2131623943 = 2131623943;
        public static int id2131623944 = 2131623944;
        public static int id2131623945 = 2131623945;
        public static int id2131623946 = 2131623946;
        public static int id2131623947 = 2131623947;
        public static int id2131623948 = 2131623948;
        public static int id2131623949 = 2131623949;
        public static int id2131623950 = 2131623950;
        public static int id2131623951 = 2131623951;
        public static int id2131623952 = 2131623952;
        public static int id2131623953 = 2131623953;
        public static int id2131623954 = 2131623954;
        public static int id2131623955 = 2131623955;
        public static int id2131623956 = 2131623956;
        public static int id2131623957 = 2131623957;
        public static int id2131623958 = 2131623958;
        public static int id2131623959 = 2131623959;
        public static int id2131623960 = 2131623960;
        public static int id2131623961 = 2131623961;

        /**
         * The private constructor blocks instantiation of this static-only holder.
         */
        private RawIds() {
        }
    }

    /**
     * Holds a single value, 2131886082.
     */
    public static final class XmlIds {
        public static int id2131886082 = 2131886082;

        /**
         * The private constructor blocks instantiation of this static-only holder.
         */
        private XmlIds() {
        }
    }

    /**
     * Holds values from 2131951617 up to 2131953236, declared three or four to a row from separate
     * sub-ranges.
     */
    public static final class StyleIds {
        public static int id2131951643 = 2131951643;
        public static int id2131951856 = 2131951856;
        public static int id2131952295 = 2131952295;
        public static int id2131951662 = 2131951662;
        public static int id2131951857 = 2131951857;
        public static int id2131952319 = 2131952319;
        public static int id2131951663 = 2131951663;
        public static int id2131951858 = 2131951858;
        public static int id2131952320 = 2131952320;
        public static int id2131951709 = 2131951709;
        public static int id2131951859 = 2131951859;
        public static int id2131952321 = 2131952321;
        public static int id2131951710 = 2131951710;
        public static int id2131952182 = 2131952182;
        public static int id2131952322 = 2131952322;
        public static int id2131951743 = 2131951743;
        public static int id2131952183 = 2131952183;
        public static int id2131952323 = 2131952323;
        public static int id2131951744 = 2131951744;
        public static int id2131952184 = 2131952184;
        public static int id2131952324 = 2131952324;
        public static int id2131951753 = 2131951753;
        public static int id2131952185 = 2131952185;
        public static int id2131952325 = 2131952325;
        public static int id2131951754 = 2131951754;
        public static int id2131952186 = 2131952186;
        public static int id2131952378 = 2131952378;
        public static int id2131951755 = 2131951755;
        public static int id2131952187 = 2131952187;
        public static int id2131952379 = 2131952379;
        public static int id2131951756 = 2131951756;
        public static int id2131952188 = 2131952188;
        public static int id2131952380 = 2131952380;
        public static int id2131951757 = 2131951757;
        public static int id2131952189 = 2131952189;
        public static int id2131952381 = 2131952381;
        public static int id2131951758 = 2131951758;
        public static int id2131952190 = 2131952190;
        public static int id2131952382 = 2131952382;
        public static int id2131951759 = 2131951759;
        public static int id2131952191 = 2131952191;
        public static int id2131952383 = 2131952383;
        public static int id2131951760 = 2131951760;
        public static int id2131952192 = 2131952192;
        public static int id2131952384 = 2131952384;
        public static int id2131951761 = 2131951761;
        public static int id2131952193 = 2131952193;
        public static int id2131952385 = 2131952385;
        public static int id2131951762 = 2131951762;
        public static int id2131952194 = 2131952194;
        public static int id2131952386 = 2131952386;
        public static int id2131951795 = 2131951795;
        public static int id2131952195 = 2131952195;
        public static int id2131952387 = 2131952387;
        public static int id2131951796 = 2131951796;
        public static int id2131952196 = 2131952196;
        public static int id2131952388 = 2131952388;
        public static int id2131951797 = 2131951797;
        public static int id2131952197 = 2131952197;
        public static int id2131952389 = 2131952389;
        public static int id2131951798 = 2131951798;
        public static int id2131952198 = 2131952198;
        public static int id2131952390 = 2131952390;
        public static int id2131951799 = 2131951799;
        public static int id2131952199 = 2131952199;
        public static int id2131952391 = 2131952391;
        public static int id2131951800 = 2131951800;
        public static int id2131952200 = 2131952200;
        public static int id2131952392 = 2131952392;
        public static int id2131951801 = 2131951801;
        public static int id2131952201 = 2131952201;
        public static int id2131952393 = 2131952393;
        public static int id2131951802 = 2131951802;
        public static int id2131952202 = 2131952202;
        public static int id2131952394 = 2131952394;
        public static int id2131951803 = 2131951803;
        public static int id2131952203 = 2131952203;
        public static int id2131952395 = 2131952395;
        /**
         * The lowest value in this holder, 2131951617, is declared here, partway through the list.
         */
        public static int id2131951617 = 2131951617;
        public static int id2131951804 = 2131951804;
        public static int id2131952204 = 2131952204;
        public static int id2131952545 = 2131952545;
        public static int id2131951618 = 2131951618;
        public static int id2131951805 = 2131951805;
        public static int id2131952205 = 2131952205;
        public static int id2131953073 = 2131953073;
        public static int id2131951619 = 2131951619;
        public static int id2131951806 = 2131951806;
        public static int id2131952206 = 2131952206;
        public static int id2131953236 = 2131953236;
        public static int id2131951620 = 2131951620;
        public static int id2131951807 = 2131951807;
        public static int id2131952207 = 2131952207;
        public static int id2131951621 = 2131951621;
        public static int id2131951808 = 2131951808;
        public static int id2131952208 = 2131952208;
        public static int id2131951622 = 2131951622;
        public static int id2131951809 = 2131951809;
        public static int id2131952209 = 2131952209;
        public static int id2131951623 = 2131951623;
        public static int id2131951810 = 2131951810;
        public static int id2131952210 = 2131952210;
        public static int id2131951624 = 2131951624;
        public static int id2131951811 = 2131951811;
        public static int id2131952211 = 2131952211;
        public static int id2131951625 = 2131951625;
        public static int id2131951812 = 2131951812;
        public static int id2131952212 = 2131952212;
        public static int id2131951626 = 2131951626;
        public static int id2131951813 = 2131951813;
        public static int id2131952213 = 2131952213;
        public static int id2131951627 = 2131951627;
        public static int id2131951814 = 2131951814;
        public static int id2131952214 = 2131952214;
        public static int id2131951628 = 2131951628;
        public static int id2131951815 = 2131951815;
        public static int id2131952215 = 2131952215;
        public static int id2131951629 = 2131951629;
        public static int id2131951816 = 2131951816;
        public static int id2131952216 = 2131952216;
        public static int id2131951630 = 2131951630;
        public static int id2131951817 = 2131951817;
        public static int id2131952217 = 2131952217;
        public static int id2131951631 = 2131951631;
        public static int id2131951818 = 2131951818;
        public static int id2131952218 = 2131952218;
        public static int id2131951632 = 2131951632;
        public static int id2131951819 = 2131951819;
        public static int id2131952219 = 2131952219;
        public static int id2131951633 = 2131951633;
        public static int id2131951820 = 2131951820;
        public static int id2131952220 = 2131952220;
        public static int id2131951634 = 2131951634;
        public static int id2131951821 = 2131951821;
        public static int id2131952221 = 2131952221;
        public static int id2131951635 = 2131951635;
        public static int id2131951822 = 2131951822;
        public static int id2131952287 = 2131952287;
        public static int id2131951636 = 2131951636;
        public static int id2131951823 = 2131951823;
        public static int id2131952288 = 2131952288;
        public static int id2131951637 = 2131951637;
        public static int id2131951824 = 2131951824;
        public static int id2131952289 = 2131952289;
        public static int id2131951638 = 2131951638;
        public static int id2131951825 = 2131951825;
        public static int id2131952290 = 2131952290;
        public static int id2131951639 = 2131951639;
        public static int id2131951826 = 2131951826;
        public static int id2131952291 = 2131952291;
        public static int id2131951640 = 2131951640;
        public static int id2131951853 = 2131951853;
        public static int id2131952292 = 2131952292;
        public static int id2131951641 = 2131951641;
        public static int id2131951854 = 2131951854;
        public static int id2131952293 = 2131952293;
        public static int id2131951642 = 2131951642;
        public static int id2131951855 = 2131951855;
        public static int id2131952294 = 2131952294;

        /**
         * The private constructor blocks instantiation of this static-only holder.
         */
        private StyleIds() {
        }
    }

    /**
     * Holds values from 2132017152 up to 2132018685, declared seven to a row, mostly one from each
     * of several sub-ranges.
     */
    public static final class ArrayIds {
        public static int id2132017190 = 2132017190;
        public static int id2132017239 = 2132017239;
        public static int id2132017375 = 2132017375;
        public static int id2132017634 = 2132017634;
        public static int id2132017773 = 2132017773;
        public static int id2132018210 = 2132018210;
        public static int id2132018265 = 2132018265;
        public static int id2132017191 = 2132017191;
        public static int id2132017240 = 2132017240;
        public static int id2132017376 = 2132017376;
        public static int id2132017635 = 2132017635;
        public static int id2132017774 = 2132017774;
        public static int id2132018219 = 2132018219;
        public static int id2132018266 = 2132018266;
        public static int id2132017192 = 2132017192;
        public static int id2132017241 = 2132017241;
        public static int id2132017377 = 2132017377;
        public static int id2132017636 = 2132017636;
        public static int id2132017790 = 2132017790;
        public static int id2132018220 = 2132018220;
        public static int id2132018267 = 2132018267;
        public static int id2132017193 = 2132017193;
        public static int id2132017323 = 2132017323;
        public static int id2132017378 = 2132017378;
        public static int id2132017637 = 2132017637;
        public static int id2132017791 = 2132017791;
        public static int id2132018211 = 2132018211;
        public static int id2132018268 = 2132018268;
        public static int id2132017194 = 2132017194;
        public static int id2132017315 = 2132017315;
        public static int id2132017379 = 2132017379;
        public static int id2132017639 = 2132017639;
        public static int id2132017793 = 2132017793;
        public static int id2132018212 = 2132018212;
        public static int id2132018269 = 2132018269;
        public static int id2132017195 = 2132017195;
        public static int id2132017316 = 2132017316;
        public static int id2132017380 = 2132017380;
        public static int id2132017640 = 2132017640;
        public static int id2132017796 = 2132017796;
        public static int id2132018213 = 2132018213;
        public static int id2132018270 = 2132018270;
        public static int id2132017196 = 2132017196;
        public static int id2132017317 = 2132017317;
        public static int id2132017381 = 2132017381;
        public static int id2132017726 = 2132017726;
        public static int id2132017798 = 2132017798;
        public static int id2132018214 = 2132018214;
        public static int id2132018271 = 2132018271;
        public static int id2132017197 = 2132017197;
        public static int id2132017318 = 2132017318;
        public static int id2132017382 = 2132017382;
        public static int id2132017727 = 2132017727;
        public static int id2132017906 = 2132017906;
        public static int id2132018217 = 2132018217;
        public static int id2132018272 = 2132018272;
        public static int id2132017198 = 2132017198;
        public static int id2132017327 = 2132017327;
        public static int id2132017383 = 2132017383;
        public static int id2132017729 = 2132017729;
        public static int id2132017907 = 2132017907;
        public static int id2132018221 = 2132018221;
        public static int id2132018273 = 2132018273;
        public static int id2132017199 = 2132017199;
        public static int id2132017328 = 2132017328;
        public static int id2132017384 = 2132017384;
        public static int id2132017730 = 2132017730;
        public static int id2132017908 = 2132017908;
        public static int id2132018222 = 2132018222;
        public static int id2132018274 = 2132018274;
        public static int id2132017200 = 2132017200;
        public static int id2132017329 = 2132017329;
        public static int id2132017385 = 2132017385;
        public static int id2132017731 = 2132017731;
        public static int id2132018058 = 2132018058;
        public static int id2132018223 = 2132018223;
        public static int id2132018279 = 2132018279;
        public static int id2132017201 = 2132017201;
        public static int id2132017330 = 2132017330;
        public static int id2132017386 = 2132017386;
        public static int id2132017732 = 2132017732;
        public static int id2132018059 = 2132018059;
        public static int id2132018224 = 2132018224;
        public static int id2132018280 = 2132018280;
        public static int id2132017202 = 2132017202;
        public static int id2132017335 = 2132017335;
        public static int id2132017387 = 2132017387;
        public static int id2132017733 = 2132017733;
        public static int id2132018060 = 2132018060;
        public static int id2132018225 = 2132018225;
        public static int id2132018685 = 2132018685;
        public static int id2132017203 = 2132017203;
        public static int id2132017336 = 2132017336;
        public static int id2132017388 = 2132017388;
        public static int id2132017734 = 2132017734;
        public static int id2132018061 = 2132018061;
        public static int id2132018226 = 2132018226;
        public static int id2132017204 = 2132017204;
        public static int id2132017337 = 2132017337;
        public static int id2132017389 = 2132017389;
        public static int id2132017735 = 2132017735;
        public static int id2132018062 = 2132018062;
        public static int id2132018227 = 2132018227;
        public static int id2132017205 = 2132017205;
        public static int id2132017338 = 2132017338;
        public static int id2132017390 = 2132017390;
        public static int id2132017736 = 2132017736;
        public static int id2132018063 = 2132018063;
        public static int id2132018228 = 2132018228;
        public static int id2132017206 = 2132017206;
        public static int id2132017339 = 2132017339;
        public static int id2132017391 = 2132017391;
        public static int id2132017737 = 2132017737;
        public static int id2132018064 = 2132018064;
        public static int id2132018229 = 2132018229;
        public static int id2132017207 = 2132017207;
        public static int id2132017344 = 2132017344;
        public static int id2132017392 = 2132017392;
        public static int id2132017738 = 2132017738;
        public static int id2132018065 = 2132018065;
        public static int id2132018230 = 2132018230;
        public static int id2132017208 = 2132017208;
        public static int id2132017340 = 2132017340;
        public static int id2132017393 = 2132017393;
        public static int id2132017739 = 2132017739;
        public static int id2132018066 = 2132018066;
        public static int id2132018231 = 2132018231;
        public static int id2132017209 = 2132017209;
        public static int id2132017341 = 2132017341;
        public static int id2132017394 = 2132017394;
        public static int id2132017740 = 2132017740;
        public static int id2132017915 = 2132017915;
        public static int id2132018232 = 2132018232;
        public static int id2132017210 = 2132017210;
        public static int id2132017342 = 2132017342;
        public static int id2132017395 = 2132017395;
        public static int id2132017741 = 2132017741;
        public static int id2132017916 = 2132017916;
        public static int id2132018233 = 2132018233;
        public static int id2132017211 = 2132017211;
        public static int id2132017343 = 2132017343;
        public static int id2132017396 = 2132017396;
        public static int id2132017742 = 2132017742;
        public static int id2132017917 = 2132017917;
        public static int id2132018234 = 2132018234;
        public static int id2132017212 = 2132017212;
        public static int id2132017345 = 2132017345;
        public static int id2132017397 = 2132017397;
        public static int id2132017743 = 2132017743;
        public static int id2132017918 = 2132017918;
        public static int id2132018235 = 2132018235;
        public static int id2132017213 = 2132017213;
        public static int id2132017346 = 2132017346;
        public static int id2132017398 = 2132017398;
        public static int id2132017744 = 2132017744;
        public static int id2132017919 = 2132017919;
        public static int id2132018236 = 2132018236;
        public static int id2132017214 = 2132017214;
        public static int id2132017347 = 2132017347;
        public static int id2132017399 = 2132017399;
        public static int id2132017745 = 2132017745;
        public static int id2132017922 = 2132017922;
        public static int id2132018237 = 2132018237;
        public static int id2132017215 = 2132017215;
        public static int id2132017348 = 2132017348;
        public static int id2132017400 = 2132017400;
        public static int id2132017746 = 2132017746;
        public static int id2132017920 = 2132017920;
        public static int id2132018238 = 2132018238;
        /**
         * The smallest value in this holder, 2132017152, appears here, well below the first
         * declared value of 2132017190.
         */
        public static int id2132017152 = 2132017152;
        public static int id2132017216 = 2132017216;
        public static int id2132017349 = 2132017349;
        public static int id2132017401 = 2132017401;
        public static int id2132017747 = 2132017747;
        public static int id2132017921 = 2132017921;
        public static int id2132018239 = 2132018239;
        public static int id2132017153 = 2132017153;
        public static int id2132017217 = 2132017217;
        public static int id2132017350 = 2132017350;
        public static int id2132017402 = 2132017402;
        public static int id2132017748 = 2132017748;
        public static int id2132017923 = 2132017923;
        public static int id2132018240 = 2132018240;
        public static int id2132017156 = 2132017156;
        public static int id2132017218 = 2132017218;
        public static int id2132017351 = 2132017351;
        public static int id2132017403 = 2132017403;
        public static int id2132017749 = 2132017749;
        public static int id2132017924 = 2132017924;
        public static int id2132018241 = 2132018241;
        public static int id2132017157 = 2132017157;
        public static int id2132017219 = 2132017219;
        public static int id2132017352 = 2132017352;
        public static int id2132017404 = 2132017404;
        public static int id2132017750 = 2132017750;
        public static int id2132017927 = 2132017927;
        public static int id2132018242 = 2132018242;
        public static int id2132017158 = 2132017158;
        public static int id2132017220 = 2132017220;
        public static int id2132017353 = 2132017353;
        public static int id2132017405 = 2132017405;
        public static int id2132017751 = 2132017751;
        public static int id2132017925 = 2132017925;
        public static int id2132018243 = 2132018243;
        public static int id2132017165 = 2132017165;
        public static int id2132017226 = 2132017226;
        public static int id2132017354 = 2132017354;
        public static int id2132017524 = 2132017524;
        public static int id2132017752 = 2132017752;
        public static int id2132017926 = 2132017926;
        public static int id2132018244 = 2132018244;
        public static int id2132017166 = 2132017166;
        public static int id2132017227 = 2132017227;
        public static int id2132017355 = 2132017355;
        public static int id2132017525 = 2132017525;
        public static int id2132017753 = 2132017753;
        public static int id2132017928 = 2132017928;
        public static int id2132018245 = 2132018245;
        public static int id2132017167 = 2132017167;
        public static int id2132017228 = 2132017228;
        public static int id2132017356 = 2132017356;
        public static int id2132017530 = 2132017530;
        public static int id2132017754 = 2132017754;
        public static int id2132017940 = 2132017940;
        public static int id2132018246 = 2132018246;
        public static int id2132017168 = 2132017168;
        public static int id2132017274 = 2132017274;
        public static int id2132017357 = 2132017357;
        public static int id2132017531 = 2132017531;
        public static int id2132017755 = 2132017755;
        public static int id2132017941 = 2132017941;
        public static int id2132018247 = 2132018247;
        public static int id2132017169 = 2132017169;
        public static int id2132017275 = 2132017275;
        public static int id2132017358 = 2132017358;
        public static int id2132017532 = 2132017532;
        public static int id2132017756 = 2132017756;
        public static int id2132017942 = 2132017942;
        public static int id2132018248 = 2132018248;
        public static int id2132017172 = 2132017172;
        public static int id2132017276 = 2132017276;
        public static int id2132017359 = 2132017359;
        public static int id2132017533 = 2132017533;
        public static int id2132017757 = 2132017757;
        public static int id2132017945 = 2132017945;
        public static int id2132018249 = 2132018249;
        public static int id2132017171 = 2132017171;
        public static int id2132017277 = 2132017277;
        public static int id2132017365 = 2132017365;
        public static int id2132017534 = 2132017534;
        public static int id2132017758 = 2132017758;
        public static int id2132017943 = 2132017943;
        public static int id2132018250 = 2132018250;
        public static int id2132017176 = 2132017176;
        public static int id2132017278 = 2132017278;
        public static int id2132017366 = 2132017366;
        public static int id2132017535 = 2132017535;
        public static int id2132017759 = 2132017759;
        public static int id2132017944 = 2132017944;
        public static int id2132018251 = 2132018251;
        public static int id2132017177 = 2132017177;
        public static int id2132017279 = 2132017279;
        public static int id2132017360 = 2132017360;
        public static int id2132017536 = 2132017536;
        public static int id2132017760 = 2132017760;
        public static int id2132017946 = 2132017946;
        public static int id2132018252 = 2132018252;
        public static int id2132017178 = 2132017178;
        public static int id2132017280 = 2132017280;
        public static int id2132017361 = 2132017361;
        public static int id2132017537 = 2132017537;
        public static int id2132017761 = 2132017761;
        public static int id2132017947 = 2132017947;
        public static int id2132018253 = 2132018253;
        public static int id2132017179 = 2132017179;
        public static int id2132017229 = 2132017229;
        public static int id2132017362 = 2132017362;
        public static int id2132017624 = 2132017624;
        public static int id2132017762 = 2132017762;
        public static int id2132018199 = 2132018199;
        public static int id2132018254 = 2132018254;
        public static int id2132017180 = 2132017180;
        public static int id2132017230 = 2132017230;
        public static int id2132017363 = 2132017363;
        public static int id2132017625 = 2132017625;
        public static int id2132017763 = 2132017763;
        public static int id2132018200 = 2132018200;
        public static int id2132018255 = 2132018255;
        public static int id2132017181 = 2132017181;
        public static int id2132017231 = 2132017231;
        public static int id2132017364 = 2132017364;
        public static int id2132017626 = 2132017626;
        public static int id2132017764 = 2132017764;
        public static int id2132018201 = 2132018201;
        public static int id2132018256 = 2132018256;
        public static int id2132017182 = 2132017182;
        public static int id2132017235 = 2132017235;
        public static int id2132017367 = 2132017367;
        public static int id2132017627 = 2132017627;
        public static int id2132017765 = 2132017765;
        public static int id2132018202 = 2132018202;
        public static int id2132018257 = 2132018257;
        public static int id2132017183 = 2132017183;
        public static int id2132017232 = 2132017232;
        public static int id2132017368 = 2132017368;
        public static int id2132017628 = 2132017628;
        public static int id2132017766 = 2132017766;
        public static int id2132018203 = 2132018203;
        public static int id2132018258 = 2132018258;
        public static int id2132017184 = 2132017184;
        public static int id2132017233 = 2132017233;
        public static int id2132017369 = 2132017369;
        public static int id2132017629 = 2132017629;
        public static int id2132017767 = 2132017767;
        public static int id2132018204 = 2132018204;
        public static int id2132018259 = 2132018259;
        public static int id2132017185 = 2132017185;
        public static int id2132017234 = 2132017234;
        public static int id2132017370 = 2132017370;
        public static int id2132017630 = 2132017630;
        public static int id2132017768 = 2132017768;
        public static int id2132018205 = 2132018205;
        public static int id2132018260 = 2132018260;
        public static int id2132017186 = 2132017186;
        public static int id2132017236 = 2132017236;
        public static int id2132017371 = 2132017371;
        public static int id2132017631 = 2132017631;
        public static int id2132017769 = 2132017769;
        public static int id2132018206 = 2132018206;
        public static int id2132018261 = 2132018261;
        public static int id2132017187 = 2132017187;
        public static int id2132017237 = 2132017237;
        public static int id2132017372 = 2132017372;
        public static int id2132017632 = 2132017632;
        public static int id2132017770 = 2132017770;
        public static int id2132018207 = 2132018207;
        public static int id2132018262 = 2132018262;
        public static int id2132017188 = 2132017188;
        public static int id2132017238 = 2132017238;
        public static int id2132017373 = 2132017373;
        public static int id2132017638 = 2132017638;
        public static int id2132017771 = 2132017771;
        public static int id2132018208 = 2132018208;
        public static int id2132018263 = 2132018263;
        public static int id2132017189 = 2132017189;
        public static int id2132017242 = 2132017242;
        public static int id2132017374 = 2132017374;
        public static int id2132017633 = 2132017633;
        public static int id2132017772 = 2132017772;
        public static int id2132018209 = 2132018209;
        public static int id2132018264 = 2132018264;

        /**
         * The private constructor blocks instantiation of this static-only holder.
         */
        private ArrayIds() {
        }
    }

    // Attribute groups (styleableN) with the index of each attribute inside its group (styleableN_index).
    public static final class StyleableIds {
        /**
         * Each index field styleableN_i holds the number i, an offset into the array styleableN
         * declared further down. Here styleable1[styleable1_25] is styleable1[25], which is
         * 2130970044. The fields are scattered in no particular order, but each one only makes
         * sense against its own array.
         */
        public static int styleable1_25 = 25;
        /**
         * styleable13_2 = 2 selects styleable13[2], which is 2130970195. styleable13 has four
         * entries, so its index fields run 0 through 3.
         */
        public static int styleable13_2 = 2;
        /**
         * styleable16_18 selects styleable16[18], which is 2130968597 in the 2130968594-onward run
         * that begins at index 16.
         */
        public static int styleable16_18 = 18;
        public static int styleable16_70 = 70;
        /**
         * styleable16_122 selects 2130970295. The last ten entries of styleable16, indexes 117
         * through 126, are the consecutive values 2130970290 through 2130970299, so index 122
         * gives 2130970290 + 5.
         */
        public static int styleable16_122 = 122;
        /**
         * styleable25 holds eight consecutive values starting at 2130969238, so styleable25_k
         * always picks 2130969238 + k. Here index 5 gives 2130969243.
         */
        public static int styleable25_5 = 5;
        /**
         * styleable48_17 = 17 selects styleable48[17], which is 2130969831. The same value also
         * appears in styleable1, styleable41 and styleable43, but at other positions.
         */
        public static int styleable48_17 = 17;
        public static int styleable1_26 = 26;
        public static int styleable13_3 = 3;
        public static int styleable16_19 = 19;
        public static int styleable16_71 = 71;
        public static int styleable16_123 = 123;
        public static int styleable25_6 = 6;
        /**
         * A static int with no initializer starts at 0 under Java rules, so every styleableN_0
         * field written this way indexes the first entry. Here that is styleable33[0], 16843436.
         */
        public static int styleable33_0;
        public static int styleable39_0;
        public static int styleable45_0;
        public static int styleable48_18 = 18;
        public static int styleable1_27 = 27;
        public static int styleable16_20 = 20;
        public static int styleable16_72 = 72;
        public static int styleable16_124 = 124;
        public static int styleable25_7 = 7;
        public static int styleable33_1 = 1;
        public static int styleable48_19 = 19;
        public static int styleable1_28 = 28;
        public static int styleable14_0;
        public static int styleable16_21 = 21;
        public static int styleable16_73 = 73;
        public static int styleable16_125 = 125;
        public static int styleable40_0;
        public static int styleable46_0;
        public static int styleable48_20 = 20;
        public static int styleable14_1 = 1;
        public static int styleable16_22 = 22;
        public static int styleable16_74 = 74;
        public static int styleable16_126 = 126;
        public static int styleable26_0;
        public static int styleable34_0;
        public static int styleable40_1 = 1;
        public static int styleable46_1 = 1;
        public static int styleable48_21 = 21;
        /**
         * styleable2_0 defaults to 0 and is the only index for styleable2, whose single entry is
         * 16842931.
         */
        public static int styleable2_0;
        public static int styleable14_2 = 2;
        public static int styleable16_23 = 23;
        public static int styleable16_75 = 75;
        public static int styleable26_1 = 1;
        public static int styleable34_1 = 1;
        public static int styleable46_2 = 2;
        public static int styleable48_22 = 22;
        public static int styleable14_3 = 3;
        public static int styleable16_24 = 24;
        public static int styleable16_76 = 76;
        public static int styleable17_0;
        public static int styleable26_2 = 2;
        public static int styleable34_2 = 2;
        public static int styleable41_0;
        public static int styleable46_3 = 3;
        public static int styleable48_23 = 23;
        public static int styleable3_0;
        public static int styleable14_4 = 4;
        public static int styleable16_25 = 25;
        public static int styleable16_77 = 77;
        public static int styleable26_3 = 3;
        public static int styleable41_1 = 1;
        public static int styleable46_4 = 4;
        public static int styleable48_24 = 24;
        public static int styleable14_5 = 5;
        public static int styleable16_26 = 26;
        public static int styleable16_78 = 78;
        public static int styleable18_0;
        public static int styleable26_4 = 4;
        public static int styleable35_0;
        public static int styleable41_2 = 2;
        public static int styleable46_5 = 5;
        public static int styleable48_25 = 25;
        public static int styleable14_6 = 6;
        public static int styleable16_27 = 27;
        public static int styleable16_79 = 79;
        public static int styleable18_1 = 1;
        public static int styleable26_5 = 5;
        public static int styleable35_1 = 1;
        public static int styleable41_3 = 3;
        public static int styleable46_6 = 6;
        public static int styleable48_26 = 26;
        public static int styleable5_0;
        public static int styleable16_28 = 28;
        public static int styleable16_80 = 80;
        public static int styleable26_6 = 6;
        public static int styleable35_2 = 2;
        public static int styleable41_4 = 4;
        public static int styleable46_7 = 7;
        public static int styleable48_27 = 27;
        public static int styleable5_1 = 1;
        public static int styleable15_0;
        public static int styleable16_29 = 29;
        public static int styleable16_81 = 81;
        public static int styleable19_0;
        public static int styleable26_7 = 7;
        public static int styleable35_3 = 3;
        public static int styleable41_5 = 5;
        public static int styleable46_8 = 8;
        public static int styleable48_28 = 28;
        public static int styleable5_2 = 2;
        public static int styleable15_1 = 1;
        public static int styleable16_30 = 30;
        public static int styleable16_82 = 82;
        public static int styleable19_1 = 1;
        public static int styleable26_8 = 8;
        public static int styleable35_4 = 4;
        public static int styleable41_6 = 6;
        public static int styleable46_9 = 9;
        public static int styleable48_29 = 29;
        public static int styleable5_3 = 3;
        public static int styleable15_2 = 2;
        public static int styleable16_31 = 31;
        public static int styleable16_83 = 83;
        public static int styleable19_2 = 2;
        public static int styleable26_9 = 9;
        public static int styleable35_5 = 5;
        public static int styleable41_7 = 7;
        public static int styleable46_10 = 10;
        public static int styleable5_4 = 4;
        public static int styleable15_3 = 3;
        public static int styleable16_32 = 32;
        public static int styleable16_84 = 84;
        public static int styleable19_3 = 3;
        public static int styleable41_8 = 8;
        public static int styleable46_11 = 11;
        public static int styleable49_0;
        public static int styleable5_5 = 5;
        public static int styleable15_4 = 4;
        public static int styleable16_33 = 33;
        public static int styleable16_85 = 85;
        public static int styleable27_0;
        public static int styleable36_0;
        public static int styleable41_9 = 9;
        public static int styleable46_12 = 12;
        public static int styleable49_1 = 1;
        public static int styleable15_5 = 5;
        public static int styleable16_34 = 34;
        public static int styleable16_86 = 86;
        public static int styleable20_0;
        public static int styleable27_1 = 1;
        public static int styleable36_1 = 1;
        public static int styleable41_10 = 10;
        public static int styleable46_13 = 13;
        public static int styleable49_2 = 2;
        public static int styleable6_0;
        public static int styleable15_6 = 6;
        public static int styleable16_35 = 35;
        public static int styleable16_87 = 87;
        public static int styleable20_1 = 1;
        public static int styleable27_2 = 2;
        public static int styleable36_2 = 2;
        public static int styleable41_11 = 11;
        public static int styleable49_3 = 3;
        public static int styleable6_1 = 1;
        public static int styleable15_7 = 7;
        public static int styleable16_36 = 36;
        public static int styleable16_88 = 88;
        public static int styleable20_2 = 2;
        public static int styleable36_3 = 3;
        public static int styleable41_12 = 12;
        public static int styleable47_0;
        public static int styleable49_4 = 4;
        public static int styleable15_8 = 8;
        public static int styleable16_37 = 37;
        public static int styleable16_89 = 89;
        public static int styleable20_3 = 3;
        public static int styleable28_0;
        public static int styleable36_4 = 4;
        public static int styleable41_13 = 13;
        public static int styleable47_1 = 1;
        public static int styleable7_0;
        public static int styleable15_9 = 9;
        public static int styleable16_38 = 38;
        public static int styleable16_90 = 90;
        public static int styleable20_4 = 4;
        public static int styleable28_1 = 1;
        public static int styleable36_5 = 5;
        public static int styleable41_14 = 14;
        public static int styleable47_2 = 2;
        public static int styleable50_0;
        public static int styleable7_1 = 1;
        public static int styleable15_10 = 10;
        public static int styleable16_39 = 39;
        public static int styleable16_91 = 91;
        public static int styleable36_6 = 6;
        public static int styleable41_15 = 15;
        public static int styleable47_3 = 3;
        public static int styleable50_1 = 1;
        public static int styleable7_2 = 2;
        public static int styleable15_11 = 11;
        public static int styleable16_40 = 40;
        public static int styleable16_92 = 92;
        public static int styleable21_0;
        public static int styleable29_0;
        public static int styleable36_7 = 7;
        public static int styleable41_16 = 16;
        public static int styleable47_4 = 4;
        public static int styleable50_2 = 2;
        public static int styleable7_3 = 3;
        public static int styleable15_12 = 12;
        public static int styleable16_41 = 41;
        public static int styleable16_93 = 93;
        public static int styleable21_1 = 1;
        public static int styleable29_1 = 1;
        public static int styleable36_8 = 8;
        public static int styleable41_17 = 17;
        public static int styleable47_5 = 5;
        public static int styleable7_4 = 4;
        public static int styleable15_13 = 13;
        public static int styleable16_42 = 42;
        public static int styleable16_94 = 94;
        public static int styleable21_2 = 2;
        public static int styleable29_2 = 2;
        public static int styleable36_9 = 9;
        public static int styleable41_18 = 18;
        public static int styleable47_6 = 6;
        public static int styleable51_0;
        public static int styleable7_5 = 5;
        public static int styleable15_14 = 14;
        public static int styleable16_43 = 43;
        public static int styleable16_95 = 95;
        public static int styleable21_3 = 3;
        public static int styleable29_3 = 3;
        public static int styleable36_10 = 10;
        public static int styleable41_19 = 19;
        public static int styleable47_7 = 7;
        public static int styleable51_1 = 1;
        public static int styleable7_6 = 6;
        public static int styleable15_15 = 15;
        public static int styleable16_44 = 44;
        public static int styleable16_96 = 96;
        public static int styleable29_4 = 4;
        public static int styleable36_11 = 11;
        public static int styleable41_20 = 20;
        public static int styleable47_8 = 8;
        public static int styleable51_2 = 2;
        /**
         * styleable1_0 defaults to 0 and selects 2130968672, the first of the 29 entries in
         * styleable1.
         */
        public static int styleable1_0;
        public static int styleable7_7 = 7;
        public static int styleable15_16 = 16;
        public static int styleable16_45 = 45;
        public static int styleable16_97 = 97;
        public static int styleable22_0;
        public static int styleable29_5 = 5;
        public static int styleable36_12 = 12;
        public static int styleable41_21 = 21;
        public static int styleable47_9 = 9;
        public static int styleable1_1 = 1;
        public static int styleable15_17 = 17;
        public static int styleable16_46 = 46;
        public static int styleable16_98 = 98;
        public static int styleable22_1 = 1;
        public static int styleable29_6 = 6;
        public static int styleable36_13 = 13;
        public static int styleable41_22 = 22;
        public static int styleable47_10 = 10;
        public static int styleable1_2 = 2;
        public static int styleable8_0;
        public static int styleable15_18 = 18;
        public static int styleable16_47 = 47;
        public static int styleable16_99 = 99;
        public static int styleable29_7 = 7;
        public static int styleable36_14 = 14;
        public static int styleable41_23 = 23;
        public static int styleable47_11 = 11;
        public static int styleable1_3 = 3;
        public static int styleable8_1 = 1;
        public static int styleable15_19 = 19;
        public static int styleable16_48 = 48;
        public static int styleable16_100 = 100;
        public static int styleable23_0;
        public static int styleable29_8 = 8;
        public static int styleable36_15 = 15;
        public static int styleable41_24 = 24;
        public static int styleable47_12 = 12;
        public static int styleable1_4 = 4;
        public static int styleable8_2 = 2;
        public static int styleable15_20 = 20;
        public static int styleable16_49 = 49;
        public static int styleable16_101 = 101;
        public static int styleable23_1 = 1;
        public static int styleable29_9 = 9;
        public static int styleable36_16 = 16;
        public static int styleable41_25 = 25;
        public static int styleable47_13 = 13;
        public static int styleable1_5 = 5;
        public static int styleable8_3 = 3;
        public static int styleable15_21 = 21;
        public static int styleable16_50 = 50;
        public static int styleable16_102 = 102;
        public static int styleable23_2 = 2;
        public static int styleable29_10 = 10;
        public static int styleable36_17 = 17;
        public static int styleable41_26 = 26;
        public static int styleable47_14 = 14;
        public static int styleable1_6 = 6;
        public static int styleable8_4 = 4;
        public static int styleable16_51 = 51;
        public static int styleable16_103 = 103;
        public static int styleable23_3 = 3;
        public static int styleable29_11 = 11;
        public static int styleable36_18 = 18;
        public static int styleable41_27 = 27;
        public static int styleable47_15 = 15;
        public static int styleable1_7 = 7;
        public static int styleable8_5 = 5;
        /**
         * styleable16_0 defaults to 0 and selects 16842839, the first of styleable16's 127
         * entries.
         */
        public static int styleable16_0;
        public static int styleable16_52 = 52;
        public static int styleable16_104 = 104;
        public static int styleable23_4 = 4;
        public static int styleable36_19 = 19;
        public static int styleable41_28 = 28;
        public static int styleable1_8 = 8;
        public static int styleable16_1 = 1;
        public static int styleable16_53 = 53;
        public static int styleable16_105 = 105;
        public static int styleable23_5 = 5;
        public static int styleable30_0;
        public static int styleable36_20 = 20;
        public static int styleable48_0;
        public static int styleable1_9 = 9;
        public static int styleable9_0;
        public static int styleable16_2 = 2;
        public static int styleable16_54 = 54;
        public static int styleable16_106 = 106;
        public static int styleable23_6 = 6;
        public static int styleable30_1 = 1;
        public static int styleable36_21 = 21;
        public static int styleable42_0;
        public static int styleable48_1 = 1;
        public static int styleable1_10 = 10;
        public static int styleable9_1 = 1;
        public static int styleable16_3 = 3;
        public static int styleable16_55 = 55;
        public static int styleable16_107 = 107;
        public static int styleable36_22 = 22;
        public static int styleable42_1 = 1;
        public static int styleable48_2 = 2;
        public static int styleable1_11 = 11;
        public static int styleable16_4 = 4;
        public static int styleable16_56 = 56;
        public static int styleable16_108 = 108;
        public static int styleable24_0;
        public static int styleable31_0;
        public static int styleable42_2 = 2;
        public static int styleable48_3 = 3;
        public static int styleable1_12 = 12;
        public static int styleable10_0;
        public static int styleable16_5 = 5;
        public static int styleable16_57 = 57;
        public static int styleable16_109 = 109;
        public static int styleable24_1 = 1;
        public static int styleable31_1 = 1;
        public static int styleable37_0;
        public static int styleable48_4 = 4;
        public static int styleable1_13 = 13;
        public static int styleable10_1 = 1;
        public static int styleable16_6 = 6;
        public static int styleable16_58 = 58;
        public static int styleable16_110 = 110;
        public static int styleable24_2 = 2;
        public static int styleable31_2 = 2;
        public static int styleable37_1 = 1;
        public static int styleable43_0;
        public static int styleable48_5 = 5;
        public static int styleable1_14 = 14;
        public static int styleable10_2 = 2;
        public static int styleable16_7 = 7;
        public static int styleable16_59 = 59;
        public static int styleable16_111 = 111;
        public static int styleable24_3 = 3;
        public static int styleable31_3 = 3;
        public static int styleable37_2 = 2;
        public static int styleable43_1 = 1;
        public static int styleable48_6 = 6;
        public static int styleable1_15 = 15;
        public static int styleable10_3 = 3;
        public static int styleable16_8 = 8;
        public static int styleable16_60 = 60;
        public static int styleable16_112 = 112;
        public static int styleable24_4 = 4;
        public static int styleable31_4 = 4;
        public static int styleable37_3 = 3;
        public static int styleable43_2 = 2;
        public static int styleable48_7 = 7;
        public static int styleable1_16 = 16;
        public static int styleable16_9 = 9;
        public static int styleable16_61 = 61;
        public static int styleable16_113 = 113;
        public static int styleable24_5 = 5;
        public static int styleable31_5 = 5;
        public static int styleable37_4 = 4;
        public static int styleable43_3 = 3;
        public static int styleable48_8 = 8;
        public static int styleable1_17 = 17;
        public static int styleable16_10 = 10;
        public static int styleable16_62 = 62;
        public static int styleable16_114 = 114;
        public static int styleable24_6 = 6;
        public static int styleable31_6 = 6;
        public static int styleable37_5 = 5;
        public static int styleable43_4 = 4;
        public static int styleable48_9 = 9;
        public static int styleable1_18 = 18;
        public static int styleable12_0;
        public static int styleable16_11 = 11;
        public static int styleable16_63 = 63;
        public static int styleable16_115 = 115;
        public static int styleable24_7 = 7;
        public static int styleable31_7 = 7;
        public static int styleable37_6 = 6;
        public static int styleable48_10 = 10;
        public static int styleable1_19 = 19;
        public static int styleable12_1 = 1;
        public static int styleable16_12 = 12;
        public static int styleable16_64 = 64;
        public static int styleable16_116 = 116;
        public static int styleable31_8 = 8;
        public static int styleable37_7 = 7;
        public static int styleable44_0;
        public static int styleable48_11 = 11;
        public static int styleable1_20 = 20;
        public static int styleable12_2 = 2;
        public static int styleable16_13 = 13;
        public static int styleable16_65 = 65;
        public static int styleable16_117 = 117;
        public static int styleable25_0;
        public static int styleable37_8 = 8;
        public static int styleable44_1 = 1;
        public static int styleable48_12 = 12;
        public static int styleable1_21 = 21;
        public static int styleable12_3 = 3;
        public static int styleable16_14 = 14;
        public static int styleable16_66 = 66;
        public static int styleable16_118 = 118;
        public static int styleable25_1 = 1;
        public static int styleable32_0;
        public static int styleable44_2 = 2;
        public static int styleable48_13 = 13;
        public static int styleable1_22 = 22;
        public static int styleable16_15 = 15;
        public static int styleable16_67 = 67;
        public static int styleable16_119 = 119;
        public static int styleable25_2 = 2;
        public static int styleable32_1 = 1;
        public static int styleable38_0;
        public static int styleable44_3 = 3;
        public static int styleable48_14 = 14;
        public static int styleable1_23 = 23;
        public static int styleable13_0;
        public static int styleable16_16 = 16;
        public static int styleable16_68 = 68;
        public static int styleable16_120 = 120;
        public static int styleable25_3 = 3;
        public static int styleable32_2 = 2;
        public static int styleable38_1 = 1;
        public static int styleable44_4 = 4;
        public static int styleable48_15 = 15;
        public static int styleable1_24 = 24;
        public static int styleable13_1 = 1;
        public static int styleable16_17 = 17;
        public static int styleable16_69 = 69;
        public static int styleable16_121 = 121;
        public static int styleable25_4 = 4;
        public static int styleable32_3 = 3;
        public static int styleable38_2 = 2;
        public static int styleable44_5 = 5;
        public static int styleable48_16 = 16;
        /**
         * Holds 29 entries, matched by styleable1_0 through styleable1_28. The final index, 28,
         * yields 2130970219. As in every multi-entry array here, the values ascend. Inserting a
         * value in the middle shifts every later position, so each later styleable1_i field would
         * have to be renumbered along with it.
         */
        public static int[] styleable1 = {2130968672, 2130968679, 2130968680, 2130968987, 2130968988, 2130968989, 2130968990,
                2130968991, 2130968992, 2130969034, 2130969079, 2130969080, 2130969119, 2130969339, 2130969347,
                2130969356, 2130969357, 2130969362, 2130969389, 2130969417, 2130969567, 2130969720, 2130969831,
                2130969851, 2130969852, 2130970044, 2130970048, 2130970205, 2130970219};
        /**
         * A one-entry array; only styleable2_0, defaulting to 0, indexes it. The same value,
         * 16842931, is also the first entry of styleable23 and styleable32.
         */
        public static int[] styleable2 = {16842931};
        /**
         * Another one-entry array, holding 16843071, indexed only by styleable3_0.
         */
        public static int[] styleable3 = {16843071};
        /**
         * An empty array with no index fields. Any indexed read, even at 0, throws
         * ArrayIndexOutOfBoundsException, while its length is 0.
         */
        public static int[] styleable4 = new int[0];
        /**
         * Six entries indexed by styleable5_0 through styleable5_5. It begins with the same two
         * values as styleable1 and ends with 2130970219, also styleable1's last entry. Each array
         * holds its own copy, so editing one leaves the other unchanged.
         */
        public static int[] styleable5 = {2130968672, 2130968679, 2130968898, 2130969339, 2130970048, 2130970219};
        /**
         * Two entries; styleable6_1 selects 2130969398.
         */
        public static int[] styleable6 = {2130969156, 2130969398};
        /**
         * Eight entries across two source lines; styleable7_0 selects 16842994 and styleable7_7
         * selects 2130969983.
         */
        public static int[] styleable7 = {16842994, 2130968762, 2130968765, 2130969556, 2130969557, 2130969715, 2130969962,
                2130969983};
        /**
         * Six entries with the same contents as styleable44. The two are separate array objects,
         * so a write through one reference is not seen through the other.
         */
        public static int[] styleable8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * Two entries; styleable9_1 selects 16843161, which is also the first entry of styleable10
         * and the only entry of styleable45.
         */
        public static int[] styleable9 = {16842960, 16843161};
        /**
         * Four entries; styleable10_3 selects 16843851, the last of three consecutive values
         * 16843849 through 16843851.
         */
        public static int[] styleable10 = {16843161, 16843849, 16843850, 16843851};
        /**
         * Empty like styleable4, with no index fields pointing into it.
         */
        public static int[] styleable11 = new int[0];
        /**
         * Four entries; styleable12_0 selects 16843033 and styleable12_3 selects 2130970203.
         */
        public static int[] styleable12 = {16843033, 2130970011, 2130970202, 2130970203};
        /**
         * Four entries; styleable13_1 selects 2130970194, the first of three consecutive values
         * ending at 2130970196.
         */
        public static int[] styleable13 = {16843074, 2130970194, 2130970195, 2130970196};
        /**
         * Seven entries; styleable14_6 selects 16843667. Its first value, 16842804, also leads
         * styleable15 and styleable41.
         */
        public static int[] styleable14 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        /**
         * Twenty-two entries over three lines, indexed 0 through 21. styleable15_21 selects
         * 2130970160. Its last four values also close styleable47, at indexes 12 through 15 there.
         */
        public static int[] styleable15 = {16842804, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130969097,
                2130969098, 2130969099, 2130969100, 2130969102, 2130969103, 2130969104, 2130969105, 2130969126,
                2130969197, 2130969237, 2130969247, 2130969448, 2130969549, 2130970105, 2130970160};
        /**
         * The largest group, with 127 entries: seven on the first line and fifteen lines of eight.
         * Its index fields therefore run styleable16_0 through styleable16_126. Two lower-band
         * values sit at indexes 0 and 1, so the IdIds run begins at index 2 with 2130968579.
         */
        public static int[] styleable16 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
                2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
                2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
                2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
                2130968609, 2130968610, 2130968611, 2130968618, 2130968624, 2130968625, 2130968626, 2130968627,
                2130968662, 2130968723, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968767,
                2130968768, 2130968844, 2130968855, 2130968912, 2130968913, 2130968914, 2130968916, 2130968917,
                2130968918, 2130968919, 2130968944, 2130968946, 2130968968, 2130969002, 2130969070, 2130969075,
                2130969076, 2130969082, 2130969087, 2130969110, 2130969111, 2130969115, 2130969116, 2130969118,
                2130969356, 2130969376, 2130969552, 2130969553, 2130969554, 2130969555, 2130969558, 2130969559,
                2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969767,
                2130969768, 2130969769, 2130969830, 2130969832, 2130969860, 2130969862, 2130969863, 2130969864,
                2130969924, 2130969930, 2130969932, 2130969933, 2130969996, 2130969997, 2130970064, 2130970128,
                2130970130, 2130970131, 2130970132, 2130970134, 2130970135, 2130970136, 2130970137, 2130970148,
                2130970149, 2130970222, 2130970223, 2130970225, 2130970226, 2130970274, 2130970290, 2130970291,
                2130970292, 2130970293, 2130970294, 2130970295, 2130970296, 2130970297, 2130970298, 2130970299};
        /**
         * A single entry, 2130968632, indexed only by styleable17_0.
         */
        public static int[] styleable17 = {2130968632};
        /**
         * Two entries; styleable18_1 selects 2130969950.
         */
        public static int[] styleable18 = {2130969859, 2130969950};
        /**
         * Four entries; styleable19_1 through styleable19_3 select the consecutive values
         * 2130968841 through 2130968843.
         */
        public static int[] styleable19 = {16843016, 2130968841, 2130968842, 2130968843};
        /**
         * Five entries; styleable20_4 selects 2130969443, after three lower-band values and
         * 2130968633.
         */
        public static int[] styleable20 = {16843173, 16843551, 16844359, 2130968633, 2130969443};
        /**
         * Four entries; styleable21_3 selects 2130968770.
         */
        public static int[] styleable21 = {16843015, 2130968759, 2130968769, 2130968770};
        /**
         * Two entries; styleable22_1 selects 2130970032.
         */
        public static int[] styleable22 = {2130969442, 2130970032};
        /**
         * Seven entries; styleable23_6 selects 2130969523, the last value on the line.
         */
        public static int[] styleable23 = {16842931, 2130969455, 2130969456, 2130969458, 2130969510, 2130969522, 2130969523};
        /**
         * Eight entries; styleable24_7 selects 2130970171.
         */
        public static int[] styleable24 = {2130968655, 2130968657, 2130968700, 2130968911, 2130969101, 2130969257, 2130969995,
                2130970171};
        /**
         * Eight consecutive values, so the position and the value move together: styleable25_0
         * gives 2130969238, and styleable25_7 gives 2130969245.
         */
        public static int[] styleable25 = {2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
                2130969245};
        /**
         * Ten entries; styleable26_5 selects 2130969236, the first IdIds value after five
         * lower-band ones, and styleable26_9 selects 2130970257.
         */
        public static int[] styleable26 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969236, 2130969246, 2130969247,
                2130969248, 2130970257};
        /**
         * Three entries; styleable27_1 selects 16842960 and styleable27_2 selects 16842961.
         */
        public static int[] styleable27 = {16842755, 16842960, 16842961};
        /**
         * The same values as styleable27 minus its middle one, so 16842961 sits at index 1 here
         * but at index 2 there. Index fields from one group cannot be used with another group's
         * array.
         */
        public static int[] styleable28 = {16842755, 16842961};
        /**
         * Twelve entries; styleable29_11 selects 16844051, the last of four consecutive values
         * starting at 16844048.
         */
        public static int[] styleable29 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        /**
         * Two entries; styleable30_1 selects 16844052.
         */
        public static int[] styleable30 = {16843173, 16844052};
        /**
         * Nine entries; styleable31_8 selects 2130969956.
         */
        public static int[] styleable31 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969080, 2130969085, 2130969634,
                2130969956};
        /**
         * Four entries; styleable32_3 selects 16843137.
         */
        public static int[] styleable32 = {16842931, 16842996, 16842997, 16843137};
        /**
         * Two consecutive values; styleable33_0 (default 0) gives 16843436 and styleable33_1 gives
         * 16843437.
         */
        public static int[] styleable33 = {16843436, 16843437};
        /**
         * Three entries; styleable34_2 selects 2130969375.
         */
        public static int[] styleable34 = {2130968876, 2130969374, 2130969375};
        /**
         * Six entries; styleable35_5 selects 16843232.
         */
        public static int[] styleable35 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        /**
         * Twenty-three entries over three lines, indexed 0 through 22. styleable36_13 selects
         * 2130968592, the first value above the lower band, and styleable36_22 selects 2130970228.
         */
        public static int[] styleable36 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968634,
                2130968986, 2130969369, 2130969370, 2130969732, 2130969954, 2130970228};
        /**
         * Nine entries; styleable37_8 selects 2130970038.
         */
        public static int[] styleable37 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969847,
                2130970038};
        /**
         * Three entries; styleable38_2 selects 2130969753.
         */
        public static int[] styleable38 = {16843126, 16843465, 2130969753};
        /**
         * A single entry, 2130970023, indexed only by styleable39_0.
         */
        public static int[] styleable39 = {2130970023};
        /**
         * Two entries; styleable40_1 selects 2130969765.
         */
        public static int[] styleable40 = {2130969758, 2130969765};
        /**
         * Twenty-nine entries over four lines, indexed 0 through 28. styleable41_7 selects
         * 2130968643, and styleable41_28 selects 2130970280.
         */
        public static int[] styleable41 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968643,
                2130968644, 2130968663, 2130968671, 2130968681, 2130968891, 2130968976, 2130969051, 2130969259,
                2130969336, 2130969346, 2130969371, 2130969451, 2130969857, 2130969858, 2130969916, 2130969917,
                2130969923, 2130970043, 2130970054, 2130970265, 2130970280};
        /**
         * Three entries; styleable42_2 selects 2130969907.
         */
        public static int[] styleable42 = {2130968766, 2130968952, 2130969907};
        /**
         * Five entries; styleable43_4 selects 2130969831.
         */
        public static int[] styleable43 = {16842930, 16843126, 16843131, 16843362, 2130969831};
        /**
         * Identical in contents to styleable8 but a distinct array, indexed by its own
         * styleable44_0 through styleable44_5.
         */
        public static int[] styleable44 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * A single entry, 16843161, indexed only by styleable45_0.
         */
        public static int[] styleable45 = {16843161};
        /**
         * Fourteen entries; styleable46_13 selects 2130970247, and styleable46_3 selects
         * 2130969961, the first value above the lower band.
         */
        public static int[] styleable46 = {16843044, 16843045, 16843074, 2130969961, 2130970005, 2130970060, 2130970061,
                2130970065, 2130970182, 2130970183, 2130970184, 2130970234, 2130970246, 2130970247};
        /**
         * Sixteen entries; styleable47_12 through styleable47_15 select the same four values that
         * end styleable15.
         */
        public static int[] styleable47 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969237, 2130969247, 2130970105, 2130970160};
        /**
         * Thirty entries over four lines, indexed 0 through 29. styleable48_5 through
         * styleable48_10 select the six consecutive values 2130968987 through 2130968992, which
         * styleable1 holds at indexes 3 through 8.
         */
        public static int[] styleable48 = {16842927, 16843072, 2130968760, 2130968900, 2130968901, 2130968987, 2130968988,
                2130968989, 2130968990, 2130968991, 2130968992, 2130969567, 2130969569, 2130969626, 2130969652,
                2130969717, 2130969718, 2130969831, 2130970044, 2130970046, 2130970047, 2130970205, 2130970209,
                2130970210, 2130970211, 2130970212, 2130970213, 2130970214, 2130970216, 2130970217};
        /**
         * Five entries; styleable49_4 selects 2130970170.
         */
        public static int[] styleable49 = {16842752, 16842970, 2130969760, 2130969763, 2130970170};
        /**
         * Three entries; styleable50_1 and styleable50_2 select the consecutive values 2130968681
         * and 2130968682.
         */
        public static int[] styleable50 = {16842964, 2130968681, 2130968682};
        /**
         * Three entries; styleable51_2 selects 16842995. None of these arrays is final, so any
         * class can replace the reference or overwrite an element, and every reader sees the
         * change.
         */
        public static int[] styleable51 = {16842960, 16842994, 16842995};

        /**
         * The private constructor blocks instantiation; like the other holders, this class only
         * carries static fields.
         */
        private StyleableIds() {
        }
    }
}
