package androidx.recyclerview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int fastScrollEnabled = 0x7f0401b5;
    public static final int fastScrollHorizontalThumbDrawable = 0x7f0401b6;
    public static final int fastScrollHorizontalTrackDrawable = 0x7f0401b7;
    public static final int fastScrollVerticalThumbDrawable = 0x7f0401b8;
    public static final int fastScrollVerticalTrackDrawable = 0x7f0401b9;
    public static final int layoutManager = 0x7f040252;
    public static final int recyclerViewStyle = 0x7f04036f;
    public static final int reverseLayout = 0x7f040374;
    public static final int spanCount = 0x7f0403a5;
    public static final int stackFromEnd = 0x7f0403b0;

    private attr() {}
  }

  public static final class dimen {
    public static final int fastscroll_default_thickness = 0x7f0700eb;
    public static final int fastscroll_margin = 0x7f0700ec;
    public static final int fastscroll_minimum_range = 0x7f0700ed;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700ff;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070100;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070101;

    private dimen() {}
  }

  public static final class id {
    public static final int item_touch_helper_previous_elevation = 0x7f0a0172;

    private id() {}
  }

  public static final class styleable {
    public static final int[] RecyclerView = {
      0x010100c4, 0x010100eb, 0x010100f1, 0x7f0401b5,
      0x7f0401b6, 0x7f0401b7, 0x7f0401b8, 0x7f0401b9,
      0x7f040252, 0x7f040374, 0x7f0403a5, 0x7f0403b0
    };
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;

    private styleable() {}
  }
}
