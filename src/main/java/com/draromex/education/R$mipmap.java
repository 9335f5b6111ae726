/*
 * Holds integer IDs for the app's mipmap image resources, one public static final int per image,
 * so code can pass an ID to Android resource APIs instead of naming a file. Nothing here runs;
 * since every field is final, other code can only read these values.
 */
package com.draromex.education;

public final class R$mipmap {
    /**
     * Entries are sorted by name and their IDs rise by one each, from 0x7f0d0000 to 0x7f0d0023, so
     * code should use the field names rather than copy the literal numbers.
     */
    public static final int all_bg = 0x7f0d0000;
    public static final int all_empty = 0x7f0d0001;
    public static final int all_enter_gray = 0x7f0d0002;
    public static final int all_image_error = 0x7f0d0003;
    public static final int all_image_place = 0x7f0d0004;
    public static final int all_result_dialog_bg = 0x7f0d0005;
    public static final int all_result_dialog_btn = 0x7f0d0006;
    public static final int feedback_list_reply = 0x7f0d0007;
    public static final int launcher = 0x7f0d0008;
    public static final int main_banner = 0x7f0d0009;
    public static final int main_item_count = 0x7f0d000a;
    public static final int main_mine_about = 0x7f0d000b;
    public static final int main_mine_clear = 0x7f0d000c;
    public static final int main_mine_yinsi = 0x7f0d000d;
    public static final int main_setting = 0x7f0d000e;
    public static final int main_top_bg = 0x7f0d000f;
    /**
     * Ordering is by text, not number, so maogou_10 to maogou_12 sit between maogou_1 and
     * maogou_2; arithmetic on IDs misleads, e.g. maogou_1 plus 1 gives maogou_10.
     */
    public static final int maogou_1 = 0x7f0d0010;
    public static final int maogou_10 = 0x7f0d0011;
    public static final int maogou_11 = 0x7f0d0012;
    public static final int maogou_12 = 0x7f0d0013;
    public static final int maogou_2 = 0x7f0d0014;
    public static final int maogou_3 = 0x7f0d0015;
    public static final int maogou_4 = 0x7f0d0016;
    public static final int maogou_5 = 0x7f0d0017;
    public static final int maogou_6 = 0x7f0d0018;
    public static final int maogou_7 = 0x7f0d0019;
    public static final int maogou_8 = 0x7f0d001a;
    public static final int maogou_9 = 0x7f0d001b;
    public static final int permission_camera = 0x7f0d001c;
    public static final int permission_location = 0x7f0d001d;
    public static final int permission_net = 0x7f0d001e;
    public static final int permission_record_audio = 0x7f0d001f;
    public static final int permission_storage = 0x7f0d0020;
    public static final int simple_video_native_ad_item_menu = 0x7f0d0021;
    public static final int simple_video_native_ad_item_view = 0x7f0d0022;
    public static final int zhao_select = 0x7f0d0023;
  
    /**
     * A private constructor on a final class blocks instantiation and subclassing, leaving only
     * the static fields to use.
     */
    private R$mipmap() {}
}
