/*
 * Maps each layout name to a fixed int identifier, one public static final field per layout, with
 * every value set in the single static initializer below. The fields are declared and numbered in
 * alphabetical order of name, so the values rise from the first field to the last. Because the
 * values are assigned in the static block and not at declaration, the fields are not compile-time
 * constants: javac does not inline them into callers, and they cannot be used as case labels in a
 * switch.
 */
package ads;

/**
 * Final and with no instance members, so callers only read the static fields, all of which are
 * filled when the class is first initialized.
 */
public final class LayoutRes {
    /**
     * Fields from here through abc_tooltip take 2131296256 up to 2131296283 in declaration order,
     * one apart except for a single skipped value after abc_alert_dialog_title_material.
     */
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_up_container;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_button_bar_material;
    public static final int abc_alert_dialog_material;
    public static final int abc_alert_dialog_title_material;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material;
    public static final int abc_tooltip;
    /**
     * The activity_ and adv_ fields continue the run directly after abc_tooltip, from 2131296284
     * to 2131296298, with no gaps.
     */
    public static final int activity_gift;
    public static final int activity_gift_display;
    public static final int activity_privacy_policy;
    public static final int adv_progress_layout;
    public static final int adv_progress_small_layout;
    public static final int adv_rate_dialog;
    public static final int adv_rate_dialog_b;
    public static final int adv_rate_gift;
    public static final int adv_rate_gift_b;
    public static final int adv_rate_gift_item;
    public static final int adv_rate_group;
    public static final int adv_show_dialog;
    public static final int adv_show_exit;
    public static final int adv_show_leave;
    public static final int adv_show_leave_no_msg;
    /**
     * The two appwall_ fields end at 2131296300, and the next field, common_item_list_dialog,
     * resumes at 2131296303, so two values are skipped here.
     */
    public static final int appwall_dialog_progress;
    public static final int appwall_icon_view;
    public static final int common_item_list_dialog;
    public static final int dialog_appwall;
    public static final int dialog_appwall_display;
    public static final int dialog_appwall_image_display;
    public static final int dialog_privacy_policy;
    public static final int gift_display_gift;
    public static final int gift_layout_empty;
    public static final int gift_list_view_item;
    public static final int gift_native_content_item;
    public static final int gift_native_install_item;
    public static final int gift_pager_view_item;
    /**
     * The notification_ fields run from 2131296315 to 2131296329 without gaps, starting one past a
     * value skipped after gift_pager_view_item.
     */
    public static final int notification_action;
    public static final int notification_action_tombstone;
    public static final int notification_media_action;
    public static final int notification_media_cancel_action;
    public static final int notification_template_big_media;
    public static final int notification_template_big_media_custom;
    public static final int notification_template_big_media_narrow;
    public static final int notification_template_big_media_narrow_custom;
    public static final int notification_template_custom_big;
    public static final int notification_template_icon_group;
    public static final int notification_template_lines_media;
    public static final int notification_template_media;
    public static final int notification_template_media_custom;
    public static final int notification_template_part_chronometer;
    public static final int notification_template_part_time;
    /**
     * The last four fields close the sequence at 2131296330 through 2131296333.
     */
    public static final int select_dialog_item_material;
    public static final int select_dialog_multichoice_material;
    public static final int select_dialog_singlechoice_material;
    public static final int support_simple_spinner_dropdown_item;

    static {
        // Each blank static final must be assigned exactly once, and here each is. No two fields
        // share a value, so an int matches at most one name.
        abc_action_bar_title_item = 2131296256;
        abc_action_bar_up_container = 2131296257;
        abc_action_menu_item_layout = 2131296258;
        abc_action_menu_layout = 2131296259;
        abc_action_mode_bar = 2131296260;
        abc_action_mode_close_item_material = 2131296261;
        abc_activity_chooser_view = 2131296262;
        abc_activity_chooser_view_list_item = 2131296263;
        abc_alert_dialog_button_bar_material = 2131296264;
        abc_alert_dialog_material = 2131296265;
        abc_alert_dialog_title_material = 2131296266;
        // 2131296267 is skipped between the previous field and this one, so neighbouring values
        // are not always one apart and no field can be reached by adding an offset to another.
        abc_dialog_title_material = 2131296268;
        abc_expanded_menu_layout = 2131296269;
        abc_list_menu_item_checkbox = 2131296270;
        abc_list_menu_item_icon = 2131296271;
        abc_list_menu_item_layout = 2131296272;
        abc_list_menu_item_radio = 2131296273;
        abc_popup_menu_header_item_layout = 2131296274;
        abc_popup_menu_item_layout = 2131296275;
        abc_screen_content_include = 2131296276;
        abc_screen_simple = 2131296277;
        abc_screen_simple_overlay_action_mode = 2131296278;
        abc_screen_toolbar = 2131296279;
        abc_search_dropdown_item_icons_2line = 2131296280;
        abc_search_view = 2131296281;
        abc_select_dialog_material = 2131296282;
        abc_tooltip = 2131296283;
        activity_gift = 2131296284;
        activity_gift_display = 2131296285;
        activity_privacy_policy = 2131296286;
        adv_progress_layout = 2131296287;
        adv_progress_small_layout = 2131296288;
        adv_rate_dialog = 2131296289;
        adv_rate_dialog_b = 2131296290;
        adv_rate_gift = 2131296291;
        adv_rate_gift_b = 2131296292;
        adv_rate_gift_item = 2131296293;
        adv_rate_group = 2131296294;
        adv_show_dialog = 2131296295;
        adv_show_exit = 2131296296;
        adv_show_leave = 2131296297;
        adv_show_leave_no_msg = 2131296298;
        appwall_dialog_progress = 2131296299;
        appwall_icon_view = 2131296300;
        // Jumps from 2131296300 to 2131296303, skipping two values.
        common_item_list_dialog = 2131296303;
        dialog_appwall = 2131296304;
        dialog_appwall_display = 2131296305;
        dialog_appwall_image_display = 2131296306;
        dialog_privacy_policy = 2131296307;
        gift_display_gift = 2131296308;
        gift_layout_empty = 2131296309;
        gift_list_view_item = 2131296310;
        gift_native_content_item = 2131296311;
        gift_native_install_item = 2131296312;
        gift_pager_view_item = 2131296313;
        // Jumps from 2131296313 to 2131296315, skipping one value.
        notification_action = 2131296315;
        notification_action_tombstone = 2131296316;
        notification_media_action = 2131296317;
        notification_media_cancel_action = 2131296318;
        notification_template_big_media = 2131296319;
        notification_template_big_media_custom = 2131296320;
        notification_template_big_media_narrow = 2131296321;
        notification_template_big_media_narrow_custom = 2131296322;
        notification_template_custom_big = 2131296323;
        notification_template_icon_group = 2131296324;
        notification_template_lines_media = 2131296325;
        notification_template_media = 2131296326;
        notification_template_media_custom = 2131296327;
        notification_template_part_chronometer = 2131296328;
        notification_template_part_time = 2131296329;
        select_dialog_item_material = 2131296330;
        select_dialog_multichoice_material = 2131296331;
        select_dialog_singlechoice_material = 2131296332;
        // Highest value in the class. The run from 2131296256 to here covers 78 values: the 74
        // fields use 74 of them and 4 are skipped.
        support_simple_spinner_dropdown_item = 2131296333;
    }
}
