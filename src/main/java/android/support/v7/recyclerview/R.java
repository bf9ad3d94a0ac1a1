package android.support.v7.recyclerview;

public final class R {

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099802;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131099803;
        public static final int item_touch_helper_swipe_escape_velocity = 2131099804;
        public static final int compat_button_inset_horizontal_material = 2131099743;
        public static final int compat_button_inset_vertical_material = 2131099744;
        public static final int compat_button_padding_horizontal_material = 2131099745;
        public static final int compat_button_padding_vertical_material = 2131099746;
        public static final int compat_control_corner_material = 2131099747;
        public static final int fastscroll_default_thickness = 2131099792;
        public static final int fastscroll_margin = 2131099793;
        public static final int fastscroll_minimum_range = 2131099794;
        public static final int notification_action_icon_size = 2131099849;
        public static final int notification_action_text_size = 2131099850;
        public static final int notification_big_circle_margin = 2131099851;
        public static final int notification_content_margin_start = 2131099852;
        public static final int notification_large_icon_height = 2131099853;
        public static final int notification_large_icon_width = 2131099854;
        public static final int notification_main_column_padding_top = 2131099855;
        public static final int notification_media_narrow_margin = 2131099856;
        public static final int notification_right_icon_size = 2131099857;
        public static final int notification_right_side_padding_top = 2131099858;
        public static final int notification_small_icon_background_padding = 2131099859;
        public static final int notification_small_icon_size_as_large = 2131099860;
        public static final int notification_subtext_size = 2131099861;
        public static final int notification_top_pad = 2131099862;
        public static final int notification_top_pad_large_text = 2131099863;
    }

    public static final class styleable {
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130903203, 2130903204, 2130903205, 2130903206, 2130903207, 2130903245, 2130903306, 2130903321, 2130903327};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] FontFamily = new int[]{2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903215};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130903208, 2130903216, 2130903217};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
