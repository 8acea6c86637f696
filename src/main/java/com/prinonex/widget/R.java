package com.prinonex.widget;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int appwidget_preview = 2131231009;

    public static final int ble = 2131231021;

    public static final int camera = 2131231045;

    public static final int crown = 2131231087;

    public static final int face_id = 2131231185;

    public static final int fingerprint = 2131231186;

    public static final int ic_baseline_d_24 = 2131231266;

    public static final int ic_baseline_fingerprint_24 = 2131231276;

    public static final int ic_baseline_qr_code_60 = 2131231300;

    public static final int ic_baseline_settings_24 = 2131231307;

    public static final int ic_navigation_30px = 2131231378;

    public static final int ic_smile_good = 2131231398;

    public static final int internet = 2131231423;

    public static final int key = 2131231424;

    public static final int phone = 2131231522;

    public static final int photo = 2131231523;

    public static final int qr = 2131231531;

    public static final int video = 2131231559;

    public static final int widget_background = 2131231568;

    private drawable() {
    }
  }

  public static final class id {
    public static final int appWidget = 2131361897;

    public static final int fingerprint = 2131362224;

    public static final int widgetTitle = 2131362673;

    private id() {
    }
  }

  public static final class layout {
    public static final int widget_loading = 2131559718;

    public static final int widget_preview = 2131559719;

    private layout() {
    }
  }

  public static final class string {
    public static final int choose = 2132017444;

    public static final int dont_keys = 2132017544;

    public static final int key_selection_title = 2132017724;

    public static final int not_login = 2132017950;

    public static final int select_key = 2132018080;

    private string() {
    }
  }

  public static final class xml {
    public static final int open_door_widget = 2132213761;

    private xml() {
    }
  }
}
