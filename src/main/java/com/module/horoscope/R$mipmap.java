/*
 * Maps each bitmap image the horoscope module ships under mipmap to a fixed int resource id of the
 * kind Android APIs such as ImageView.setImageResource accept. Every id packs three fields: the
 * top byte 0x7f marks the app's own package, the next byte 0x0d is the mipmap type, and the low 16
 * bits are the entry index. Entries are listed in plain lexicographic name order, and the index
 * climbs by one per line from 0x0000 to 0x0132, 307 ids in all. The class holds only constants,
 * with no shared state and no calls between them.
 */
package com.module.horoscope;

/**
 * Every field is static final int with a literal value, so Java treats each as a compile-time
 * constant and copies it into the classes that reference it; an id changed here is not seen by
 * callers that were compiled against the old value until they are rebuilt too.
 */
public final class R$mipmap {
  /**
   * Worked decode: acj = 0x7f0d0000 splits into package 0x7f, type 0x0d and entry 0x0000, the
   * first index; ack follows at entry 0x0001 only because its name sorts next.
   */
  public static final int acj = 0x7f0d0000;
  public static final int ack = 0x7f0d0001;
  /**
   * Sign names such as aquarius and the zodiac_*_img names near the end are separate resources
   * with separate ids: aquarius is entry 0x0002 while zodiac_aquarius_img is entry 0x0127, so
   * using one in place of the other loads a different image.
   */
  public static final int aquarius = 0x7f0d0002;
  public static final int arc_back_mask = 0x7f0d0003;
  public static final int aries = 0x7f0d0004;
  public static final int baby_3point = 0x7f0d0005;
  /**
   * The baby_eth_* ids here and the eth_* ids from 0x0026 onward are distinct entries, so a lookup
   * by one set never yields an image from the other.
   */
  public static final int baby_eth_australoid = 0x7f0d0006;
  public static final int baby_eth_black = 0x7f0d0007;
  public static final int baby_eth_female = 0x7f0d0008;
  public static final int baby_eth_male = 0x7f0d0009;
  public static final int baby_eth_white = 0x7f0d000a;
  public static final int baby_eth_yellow = 0x7f0d000b;
  public static final int ball = 0x7f0d000c;
  public static final int ball_2 = 0x7f0d000d;
  public static final int banner_common = 0x7f0d000e;
  public static final int banner_love = 0x7f0d000f;
  public static final int bg = 0x7f0d0010;
  public static final int box_bottom = 0x7f0d0011;
  public static final int box_font = 0x7f0d0012;
  public static final int box_obj1 = 0x7f0d0013;
  public static final int box_obj2 = 0x7f0d0014;
  public static final int box_obj3 = 0x7f0d0015;
  /**
   * An entry index reflects only position in sorted order, not anything about the image:
   * camera_success sits at 0x0016 between box_obj3 and cancer purely by spelling.
   */
  public static final int camera_success = 0x7f0d0016;
  public static final int cancer = 0x7f0d0017;
  public static final int capricorn = 0x7f0d0018;
  public static final int card_back = 0x7f0d0019;
  public static final int card_ligth = 0x7f0d001a;
  public static final int card_null = 0x7f0d001b;
  public static final int charm_result_bg = 0x7f0d001c;
  public static final int cloud = 0x7f0d001d;
  public static final int contact = 0x7f0d001e;
  public static final int crown = 0x7f0d001f;
  public static final int curtain = 0x7f0d0020;
  public static final int curtain_bg = 0x7f0d0021;
  public static final int curtain_light_bg = 0x7f0d0022;
  public static final int dialog_line = 0x7f0d0023;
  public static final int dot = 0x7f0d0024;
  public static final int download = 0x7f0d0025;
  public static final int eth_australoid = 0x7f0d0026;
  public static final int eth_black = 0x7f0d0027;
  public static final int eth_female = 0x7f0d0028;
  public static final int eth_male = 0x7f0d0029;
  public static final int eth_white = 0x7f0d002a;
  public static final int eth_yellow = 0x7f0d002b;
  public static final int face_detect_frame = 0x7f0d002c;
  public static final int face_detect_outer_ring = 0x7f0d002d;
  public static final int face_mask = 0x7f0d002e;
  public static final int feature_baby_predictor = 0x7f0d002f;
  public static final int feature_palm_scan = 0x7f0d0030;
  public static final int features_articles = 0x7f0d0031;
  public static final int features_head = 0x7f0d0032;
  public static final int features_love_compatibility = 0x7f0d0033;
  public static final int features_lucky_color_number = 0x7f0d0034;
  public static final int features_palm = 0x7f0d0035;
  public static final int features_sub_bg = 0x7f0d0036;
  public static final int features_today_tarot = 0x7f0d0037;
  public static final int five_layer = 0x7f0d0038;
  public static final int font = 0x7f0d0039;
  public static final int four_layer = 0x7f0d003a;
  public static final int front = 0x7f0d003b;
  public static final int gemini = 0x7f0d003c;
  /**
   * gender_switch (0x003d), ic_gender_switch (0x0058) and more_gender_switch (0x00a9) are three
   * separate images whose ids are far apart because their prefixes sort apart.
   */
  public static final int gender_switch = 0x7f0d003d;
  public static final int grid_bg = 0x7f0d003e;
  public static final int hand_scan_line = 0x7f0d003f;
  public static final int head_bg = 0x7f0d0040;
  public static final int heart = 0x7f0d0041;
  public static final int heart_outside_pink = 0x7f0d0042;
  public static final int heart_white = 0x7f0d0043;
  public static final int heart_white_alpha = 0x7f0d0044;
  public static final int help = 0x7f0d0045;
  /**
   * Digits inside a name sort as characters, so ic_100yearsold (0x0046) comes before ic_60yearsold
   * (0x0047), because '1' precedes '6'.
   */
  public static final int ic_100yearsold = 0x7f0d0046;
  public static final int ic_60yearsold = 0x7f0d0047;
  public static final int ic_ad_video = 0x7f0d0048;
  public static final int ic_album = 0x7f0d0049;
  public static final int ic_baby_eth_check = 0x7f0d004a;
  public static final int ic_baby_eth_un_check = 0x7f0d004b;
  public static final int ic_career = 0x7f0d004c;
  public static final int ic_career_match_circle = 0x7f0d004d;
  public static final int ic_circle = 0x7f0d004e;
  public static final int ic_collapse = 0x7f0d004f;
  public static final int ic_eth_check = 0x7f0d0050;
  public static final int ic_eth_un_check = 0x7f0d0051;
  public static final int ic_expand = 0x7f0d0052;
  public static final int ic_expand_less_black_12dp = 0x7f0d0053;
  public static final int ic_expand_more_black_12dp = 0x7f0d0054;
  public static final int ic_flash_light = 0x7f0d0055;
  public static final int ic_friendship = 0x7f0d0056;
  public static final int ic_friendship_match_circle = 0x7f0d0057;
  public static final int ic_gender_switch = 0x7f0d0058;
  public static final int ic_hand_scan_mask = 0x7f0d0059;
  public static final int ic_home = 0x7f0d005a;
  /**
   * Worked decode of ic_launcher: 0x7f0d005b has entry 0x005b, which is 91 in decimal, so it is
   * the 92nd name in sorted order counting acj as 0.
   */
  public static final int ic_launcher = 0x7f0d005b;
  public static final int ic_left_arrow = 0x7f0d005c;
  public static final int ic_love = 0x7f0d005d;
  public static final int ic_love_border = 0x7f0d005e;
  public static final int ic_love_compatibility = 0x7f0d005f;
  public static final int ic_love_match_circle = 0x7f0d0060;
  public static final int ic_love_tarot = 0x7f0d0061;
  public static final int ic_lovematch_bg = 0x7f0d0062;
  public static final int ic_more = 0x7f0d0063;
  public static final int ic_network_error = 0x7f0d0064;
  public static final int ic_no_connect = 0x7f0d0065;
  public static final int ic_now = 0x7f0d0066;
  public static final int ic_question = 0x7f0d0067;
  public static final int ic_radio_check = 0x7f0d0068;
  public static final int ic_radio_uncheck = 0x7f0d0069;
  public static final int ic_right_arrow = 0x7f0d006a;
  public static final int ic_sbu_arrow = 0x7f0d006b;
  public static final int ic_sbu_confirm_dialog_close = 0x7f0d006c;
  public static final int ic_sbu_right_arrow = 0x7f0d006d;
  public static final int ic_sbu_right_arrow2 = 0x7f0d006e;
  public static final int ic_share_bottom_area = 0x7f0d006f;
  public static final int ic_share_top_area = 0x7f0d0070;
  public static final int ic_switch_hand = 0x7f0d0071;
  /**
   * Each tab icon pair gets adjacent ids with select one below unselect, since "select" sorts
   * before "unselect"; that adjacency comes from the spelling of the names, not from any pairing
   * in the code.
   */
  public static final int ic_tab_features_select = 0x7f0d0072;
  public static final int ic_tab_features_unselect = 0x7f0d0073;
  public static final int ic_tab_horoscopes_select = 0x7f0d0074;
  public static final int ic_tab_horoscopes_unselect = 0x7f0d0075;
  public static final int ic_tab_love_select = 0x7f0d0076;
  public static final int ic_tab_love_unselect = 0x7f0d0077;
  public static final int ic_tick_green = 0x7f0d0078;
  public static final int ic_today_love_expand = 0x7f0d0079;
  public static final int ic_toggle_camera = 0x7f0d007a;
  public static final int ic_toolbar_back = 0x7f0d007b;
  public static final int ic_top_more = 0x7f0d007c;
  public static final int ico_close = 0x7f0d007d;
  public static final int icon_nav_back = 0x7f0d007e;
  public static final int icon_photo_default = 0x7f0d007f;
  public static final int icon_splash_check = 0x7f0d0080;
  /**
   * The img_N ids follow string order, not numeric order: img_0 is 0x0081 and img_1 0x0082, then
   * img_10 through img_15 take 0x0083 to 0x0088, and img_2 only comes at 0x0089. So img_N cannot
   * be found as img_0 + N; for N = 2 that sum gives 0x0083, which is img_10.
   */
  public static final int img_0 = 0x7f0d0081;
  public static final int img_1 = 0x7f0d0082;
  public static final int img_10 = 0x7f0d0083;
  public static final int img_11 = 0x7f0d0084;
  public static final int img_12 = 0x7f0d0085;
  public static final int img_13 = 0x7f0d0086;
  public static final int img_14 = 0x7f0d0087;
  public static final int img_15 = 0x7f0d0088;
  /**
   * img_2 through img_9 resume at 0x0089 to 0x0090, after every two-digit name has been placed.
   */
  public static final int img_2 = 0x7f0d0089;
  public static final int img_3 = 0x7f0d008a;
  public static final int img_4 = 0x7f0d008b;
  public static final int img_5 = 0x7f0d008c;
  public static final int img_6 = 0x7f0d008d;
  public static final int img_7 = 0x7f0d008e;
  public static final int img_8 = 0x7f0d008f;
  public static final int img_9 = 0x7f0d0090;
  public static final int img_crystal_heart = 0x7f0d0091;
  public static final int img_guide_hand = 0x7f0d0092;
  public static final int img_hand = 0x7f0d0093;
  public static final int img_place_holder = 0x7f0d0094;
  public static final int img_star1 = 0x7f0d0095;
  public static final int img_star2 = 0x7f0d0096;
  public static final int img_star_more = 0x7f0d0097;
  public static final int inner_ring = 0x7f0d0098;
  public static final int inner_three_lines = 0x7f0d0099;
  public static final int leo = 0x7f0d009a;
  public static final int libra = 0x7f0d009b;
  public static final int logo = 0x7f0d009c;
  public static final int love_compat_choose_bg = 0x7f0d009d;
  public static final int love_compat_choose_border_bg = 0x7f0d009e;
  public static final int love_compat_heart_diagram_a100 = 0x7f0d009f;
  public static final int love_compat_heart_diagram_a50 = 0x7f0d00a0;
  public static final int love_inside_big = 0x7f0d00a1;
  public static final int love_inside_small = 0x7f0d00a2;
  public static final int magic_ball = 0x7f0d00a3;
  public static final int magic_ball_bottom = 0x7f0d00a4;
  public static final int magic_ball_tran = 0x7f0d00a5;
  public static final int magic_glass_ball = 0x7f0d00a6;
  public static final int magic_light_bg = 0x7f0d00a7;
  public static final int mask_crystal_heart = 0x7f0d00a8;
  public static final int more_gender_switch = 0x7f0d00a9;
  public static final int more_palm_scanner = 0x7f0d00aa;
  public static final int more_time_machine = 0x7f0d00ab;
  public static final int next_left_ico = 0x7f0d00ac;
  public static final int next_right_ico = 0x7f0d00ad;
  public static final int next_start_ico = 0x7f0d00ae;
  /**
   * one_layer (0x00af), two_layer (0x0118), three_layer (0x0115), four_layer (0x003a) and
   * five_layer (0x0038) are scattered because order comes from their spelled names, so their ids
   * do not rise with the number word.
   */
  public static final int one_layer = 0x7f0d00af;
  public static final int palm_banner_4_line = 0x7f0d00b0;
  public static final int palm_banner_left = 0x7f0d00b1;
  public static final int palm_banner_right = 0x7f0d00b2;
  public static final int palm_check = 0x7f0d00b3;
  /**
   * Palm line ids group by line kind (fate, head, heart, life), each set sorted by its suffix; the
   * suffix lists differ per group, for example life has overlap and paralleled but no broken, so
   * the same suffix does not sit at a fixed offset inside each group.
   */
  public static final int palm_fate_broken = 0x7f0d00b4;
  public static final int palm_fate_cross = 0x7f0d00b5;
  public static final int palm_fate_doubled = 0x7f0d00b6;
  public static final int palm_fate_front_or_back = 0x7f0d00b7;
  public static final int palm_fate_line = 0x7f0d00b8;
  public static final int palm_fate_long = 0x7f0d00b9;
  public static final int palm_fate_no_feature = 0x7f0d00ba;
  public static final int palm_fate_none = 0x7f0d00bb;
  public static final int palm_fate_oblique = 0x7f0d00bc;
  public static final int palm_fate_short = 0x7f0d00bd;
  public static final int palm_fate_straight = 0x7f0d00be;
  public static final int palm_hand_left = 0x7f0d00bf;
  public static final int palm_head_chains = 0x7f0d00c0;
  public static final int palm_head_cross = 0x7f0d00c1;
  public static final int palm_head_curved = 0x7f0d00c2;
  public static final int palm_head_doubled = 0x7f0d00c3;
  public static final int palm_head_line = 0x7f0d00c4;
  public static final int palm_head_long = 0x7f0d00c5;
  public static final int palm_head_no_feature = 0x7f0d00c6;
  public static final int palm_head_none = 0x7f0d00c7;
  public static final int palm_head_short = 0x7f0d00c8;
  public static final int palm_head_straight = 0x7f0d00c9;
  public static final int palm_heart_broken = 0x7f0d00ca;
  public static final int palm_heart_cross = 0x7f0d00cb;
  public static final int palm_heart_curved = 0x7f0d00cc;
  public static final int palm_heart_doubled = 0x7f0d00cd;
  public static final int palm_heart_front_or_back = 0x7f0d00ce;
  public static final int palm_heart_line = 0x7f0d00cf;
  public static final int palm_heart_long = 0x7f0d00d0;
  public static final int palm_heart_no_feature = 0x7f0d00d1;
  public static final int palm_heart_none = 0x7f0d00d2;
  public static final int palm_heart_short = 0x7f0d00d3;
  public static final int palm_heart_straight = 0x7f0d00d4;
  public static final int palm_item_back = 0x7f0d00d5;
  public static final int palm_life_cross = 0x7f0d00d6;
  public static final int palm_life_curved = 0x7f0d00d7;
  public static final int palm_life_doubled = 0x7f0d00d8;
  public static final int palm_life_line = 0x7f0d00d9;
  public static final int palm_life_long = 0x7f0d00da;
  public static final int palm_life_no_feature = 0x7f0d00db;
  public static final int palm_life_none = 0x7f0d00dc;
  public static final int palm_life_overlap = 0x7f0d00dd;
  public static final int palm_life_paralleled = 0x7f0d00de;
  public static final int palm_life_short = 0x7f0d00df;
  public static final int palm_life_straight = 0x7f0d00e0;
  public static final int palm_result_banner_left = 0x7f0d00e1;
  public static final int palm_result_banner_left_fate = 0x7f0d00e2;
  public static final int palm_result_banner_left_head = 0x7f0d00e3;
  public static final int palm_result_banner_left_heart = 0x7f0d00e4;
  public static final int palm_result_banner_left_life = 0x7f0d00e5;
  public static final int palm_result_banner_right = 0x7f0d00e6;
  public static final int palm_result_banner_right_fate = 0x7f0d00e7;
  public static final int palm_result_banner_right_heard = 0x7f0d00e8;
  public static final int palm_result_banner_right_heart = 0x7f0d00e9;
  public static final int palm_result_banner_right_life = 0x7f0d00ea;
  public static final int palm_scan_banner_left = 0x7f0d00eb;
  public static final int palm_scan_banner_right = 0x7f0d00ec;
  public static final int palm_scan_fate_line = 0x7f0d00ed;
  public static final int palm_scan_guide_bg = 0x7f0d00ee;
  public static final int palm_scan_head_line = 0x7f0d00ef;
  public static final int palm_scan_heart_line = 0x7f0d00f0;
  public static final int palm_scan_life_line = 0x7f0d00f1;
  public static final int palm_square = 0x7f0d00f2;
  public static final int palm_uncheck = 0x7f0d00f3;
  public static final int pisces = 0x7f0d00f4;
  public static final int point_bottom_bg = 0x7f0d00f5;
  public static final int point_top_bg = 0x7f0d00f6;
  public static final int privacy_policy = 0x7f0d00f7;
  public static final int progress_bar_loading = 0x7f0d00f8;
  public static final int retake = 0x7f0d00f9;
  public static final int sagittarius = 0x7f0d00fa;
  public static final int sbu_banner_love = 0x7f0d00fb;
  public static final int sbu_banner_luck_number = 0x7f0d00fc;
  public static final int sbu_banner_tarot = 0x7f0d00fd;
  public static final int sbu_banner_time_machine = 0x7f0d00fe;
  public static final int sbu_feature_bg = 0x7f0d00ff;
  public static final int sbu_gold_title = 0x7f0d0100;
  public static final int sbu_no_zodiac_banner = 0x7f0d0101;
  public static final int sbu_palm_confirm_dialog_bg = 0x7f0d0102;
  public static final int sbu_title_light = 0x7f0d0103;
  public static final int scan_line = 0x7f0d0104;
  /**
   * score_star_gray (0x0105) and score_star_light (0x0106) are adjacent only because "gray" sorts
   * just before "light".
   */
  public static final int score_star_gray = 0x7f0d0105;
  public static final int score_star_light = 0x7f0d0106;
  public static final int scorpio = 0x7f0d0107;
  public static final int setting = 0x7f0d0108;
  public static final int share = 0x7f0d0109;
  public static final int smile_radar_bg = 0x7f0d010a;
  public static final int smile_result_bg = 0x7f0d010b;
  public static final int splash_bg = 0x7f0d010c;
  public static final int tarot_bg = 0x7f0d010d;
  public static final int tarot_card_bg = 0x7f0d010e;
  public static final int tarot_light_bg = 0x7f0d010f;
  public static final int tarot_liner_bottom = 0x7f0d0110;
  public static final int tarot_liner_top = 0x7f0d0111;
  public static final int tarot_logo = 0x7f0d0112;
  public static final int tarot_texture = 0x7f0d0113;
  public static final int taurus = 0x7f0d0114;
  public static final int three_layer = 0x7f0d0115;
  public static final int time_machine_banner = 0x7f0d0116;
  public static final int tips = 0x7f0d0117;
  public static final int two_layer = 0x7f0d0118;
  /**
   * All vip_* entries form one unbroken run from 0x0119 to 0x0125, since the shared prefix keeps
   * them together and no other name sorts between them.
   */
  public static final int vip_baby = 0x7f0d0119;
  public static final int vip_bg = 0x7f0d011a;
  public static final int vip_close = 0x7f0d011b;
  public static final int vip_icon_gold = 0x7f0d011c;
  public static final int vip_icon_sliver = 0x7f0d011d;
  public static final int vip_love_cp = 0x7f0d011e;
  public static final int vip_lucky_number = 0x7f0d011f;
  public static final int vip_master_bg = 0x7f0d0120;
  public static final int vip_no_ad = 0x7f0d0121;
  public static final int vip_palm = 0x7f0d0122;
  public static final int vip_star = 0x7f0d0123;
  public static final int vip_tarot = 0x7f0d0124;
  public static final int vip_time_machine = 0x7f0d0125;
  public static final int virgo = 0x7f0d0126;
  /**
   * The twelve zodiac_*_img entries run contiguously from 0x0127 to 0x0132 in alphabetical order
   * of the sign name, not calendar order, with aquarius first and virgo last.
   */
  public static final int zodiac_aquarius_img = 0x7f0d0127;
  public static final int zodiac_aries_img = 0x7f0d0128;
  public static final int zodiac_cancer_img = 0x7f0d0129;
  public static final int zodiac_capricorn_img = 0x7f0d012a;
  public static final int zodiac_gemini_img = 0x7f0d012b;
  public static final int zodiac_leo_img = 0x7f0d012c;
  public static final int zodiac_libra_img = 0x7f0d012d;
  public static final int zodiac_pisces_img = 0x7f0d012e;
  public static final int zodiac_sagittarius_img = 0x7f0d012f;
  public static final int zodiac_scorpio_img = 0x7f0d0130;
  public static final int zodiac_taurus_img = 0x7f0d0131;
  /**
   * zodiac_virgo_img holds the highest entry, 0x0132 = 306, so this type's indices cover 0 to 306
   * with no gaps.
   */
  public static final int zodiac_virgo_img = 0x7f0d0132;
}
