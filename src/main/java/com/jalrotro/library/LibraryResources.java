/*
 * Groups named integer resource identifiers of the library as constants in a nested holder class.
 * The outer class is final and only namespaces Ids. Every field is a static final int, so each
 * value is copied into any class that references it at compile time. A value changed here
 * therefore reaches callers only after they are recompiled, and the values must stay equal to the
 * ids of the resource table they are used against.
 */
package com.jalrotro.library;

/** Layout resource ids of the library. */
public final class LibraryResources {

    /**
     * Nested static holder; it is reached as LibraryResources.Ids without any instance of either
     * class.
     */
    public static final class Ids {

        /**
         * Values mostly rise by one in declaration order, but nothing here depends on that order
         * or on the gaps between groups.
         */
        public static final int abc_action_bar_title_item = 2131427328;
        public static final int abc_action_bar_up_container = 2131427329;
        public static final int abc_action_menu_item_layout = 2131427330;
        public static final int abc_action_menu_layout = 2131427331;
        public static final int abc_action_mode_bar = 2131427332;

        public static final int abc_action_mode_close_item_material = 2131427333;

        public static final int abc_activity_chooser_view = 2131427334;

        public static final int abc_activity_chooser_view_list_item = 2131427335;

        public static final int abc_alert_dialog_button_bar_material = 2131427336;

        public static final int abc_alert_dialog_material = 2131427337;

        public static final int abc_alert_dialog_title_material = 2131427338;

        public static final int abc_dialog_title_material = 2131427339;

        public static final int abc_expanded_menu_layout = 2131427340;

        public static final int abc_list_menu_item_checkbox = 2131427341;

        public static final int abc_list_menu_item_icon = 2131427342;

        public static final int abc_list_menu_item_layout = 2131427343;

        public static final int abc_list_menu_item_radio = 2131427344;

        public static final int abc_popup_menu_header_item_layout = 2131427345;

        public static final int abc_popup_menu_item_layout = 2131427346;

        public static final int abc_screen_content_include = 2131427347;

        public static final int abc_screen_simple = 2131427348;

        public static final int abc_screen_simple_overlay_action_mode = 2131427349;

        public static final int abc_screen_toolbar = 2131427350;

        public static final int abc_search_dropdown_item_icons_2line = 2131427351;

        public static final int abc_search_view = 2131427352;

        public static final int abc_select_dialog_material = 2131427353;
        /**
         * This value falls outside the run above it, so it should not be inferred from its
         * neighbours.
         */
        public static final int item_text = 2131427446;

        public static final int notification_action = 2131427458;
        public static final int notification_action_tombstone = 2131427459;
        public static final int notification_media_action = 2131427460;
        public static final int notification_media_cancel_action = 2131427461;
        public static final int notification_template_big_media = 2131427462;
        public static final int notification_template_big_media_custom = 2131427463;
        public static final int notification_template_big_media_narrow = 2131427464;
        public static final int notification_template_big_media_narrow_custom = 2131427465;
        public static final int notification_template_custom_big = 2131427466;
        public static final int notification_template_icon_group = 2131427467;
        public static final int notification_template_lines_media = 2131427468;
        public static final int notification_template_media = 2131427469;
        public static final int notification_template_media_custom = 2131427470;
        public static final int notification_template_part_chronometer = 2131427471;
        public static final int notification_template_part_time = 2131427472;
        public static final int select_dialog_item_material = 2131427477;

        public static final int select_dialog_multichoice_material = 2131427478;

        public static final int select_dialog_singlechoice_material = 2131427479;
        public static final int support_simple_spinner_dropdown_item = 2131427480;
        /**
         * This value is declared out of ascending order; as with the others, the number itself is
         * what callers get, not its position.
         */
        public static final int default_loading = 2131427366;


        /**
         * Like every constant here, it is a plain int with no link to the resource system, so a
         * mismatch with the real resource id is not caught.
         */
        public static final int layout_no_data = 2131427452;
    }
}
