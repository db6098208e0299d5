package kobo.device.advertising;

public final class R {
    public static final class attr {
        public static final int layoutManager = 0x7f0100ec;
        public static final int spanCount = 0x7f0100ed;
        public static final int reverseLayout = 0x7f0100ee;
        public static final int stackFromEnd = 0x7f0100ef;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060067;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f060069;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f060068;
    }
    public static final class id {
        public final static int item_touch_helper_previous_elevation = 0x7f0a0005;
    }
    public static final class styleable {
        public static final int[] RecyclerView = {
            android.R.attr.orientation, android.R.attr.descendantFocusability,
            attr.layoutManager, attr.spanCount, attr.reverseLayout, attr.stackFromEnd
        };

        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
