package androidx.fragment;

public final class R {
  private R() {}

  public static final class anim {
    public static int fragment_fast_out_extra_slow_in = 0x7f01001d;

    private anim() {}
  }

  public static final class animator {
    public static int fragment_close_enter = 0x7f020003;
    public static int fragment_close_exit = 0x7f020004;
    public static int fragment_fade_enter = 0x7f020005;
    public static int fragment_fade_exit = 0x7f020006;
    public static int fragment_open_enter = 0x7f020007;
    public static int fragment_open_exit = 0x7f020008;

    private animator() {}
  }

  public static final class id {
    public static int fragment_container_view_tag = 0x7f0800e5;
    public static int special_effects_controller_view_tag = 0x7f0801e3;
    public static int visible_removing_fragment_view_tag = 0x7f080252;

    private id() {}
  }

  public static final class styleable {
    public static int[] Fragment = {0x01010003, 0x010100d0, 0x010100d1};
    public static int Fragment_android_id = 1;
    public static int Fragment_android_name = 0;
    public static int Fragment_android_tag = 2;
    public static int[] FragmentContainerView = {0x01010003, 0x010100d1};
    public static int FragmentContainerView_android_name = 0;
    public static int FragmentContainerView_android_tag = 1;

    private styleable() {}
  }
}
