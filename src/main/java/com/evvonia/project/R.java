package com.evvonia.project;

/** References to all resources in the application. */
public final class R {
  private R() {
  }

  /** Animation resources */
  public static final class anim {
    private anim() {
    }

    public static final int fab_down1 = 0x7f01001c;

    public static final int fab_down2 = 0x7f01001d;

    public static final int fab_up1 = 0x7f01001e;

    public static final int fab_up2 = 0x7f01001f;
  }

  /** Color resources */
  public static final class color {
    private color() {
    }

    public static final int black = 0x7f050021;

    public static final int flo1 = 0x7f050069;

    public static final int flo2 = 0x7f05006a;

    public static final int ic_launcher_background = 0x7f05006f;

    public static final int purple_200 = 0x7f050282;

    public static final int purple_500 = 0x7f050283;

    public static final int purple_700 = 0x7f050284;

    public static final int teal_200 = 0x7f050291;

    public static final int teal_700 = 0x7f050292;

    public static final int white = 0x7f0502cb;
  }

  /** Drawable resources */
  public static final class drawable {
    private drawable() {
    }

    public static final int backgrou = 0x7f07007a;

    public static final int ic_baseline_arrow_downward_24 = 0x7f07009e;

    public static final int ic_baseline_arrow_upward_24 = 0x7f07009f;

    public static final int ic_baseline_exit_to_app_24 = 0x7f0700a0;

    public static final int ic_baseline_open_in_new_24 = 0x7f0700a1;

    public static final int ic_launcher_background = 0x7f0700a5;

    public static final int ic_launcher_foreground = 0x7f0700a6;

    public static final int mainactivitypic = 0x7f0700ba;

    public static final int mainscreen2pic = 0x7f0700bb;

    public static final int mainscreen3pic = 0x7f0700bc;

    public static final int mainscreenpic = 0x7f0700bd;

    public static final int picture = 0x7f0700fa;

    public static final int shape_bar = 0x7f0700fb;
  }

  /** Font resources */
  public static final class font {
    private font() {
    }

    public static final int boogaloo = 0x7f080000;
  }

  /** ID resources */
  public static final class id {
    private id() {
    }

    public static final int FloatingActionButtonDown = 0x7f090005;

    public static final int FloatingActionButtonUp = 0x7f090006;

    public static final int MrecView = 0x7f090008;

    public static final int a3489vtyuc = 0x7f090011;

    public static final int asdj2d = 0x7f090058;

    public static final int bwihgfxcevr = 0x7f09006f;

    public static final int dffjkogy = 0x7f0900a3;

    public static final int dfhreueiyrdcsr43 = 0x7f0900a4;

    public static final int dfu63rgfh = 0x7f0900a5;

    public static final int dgshfugoshfklnv = 0x7f0900a6;

    public static final int dncgdewejghtyru = 0x7f0900af;

    public static final int doigohnk = 0x7f0900b0;

    public static final int ecrwrg3w87rhcu = 0x7f0900be;

    public static final int er7g2378hrui = 0x7f0900c6;

    public static final int ewxe8wew = 0x7f0900c7;

    public static final int fd5vtewexwx = 0x7f0900cc;

    public static final int g87tomerthe = 0x7f0900dd;

    public static final int gfegegfdww = 0x7f0900de;

    public static final int heyu8t74tdf = 0x7f0900e8;

    public static final int lddgsgfd = 0x7f090103;

    public static final int mndhey74854i = 0x7f09012a;

    public static final int mndhey74854i2 = 0x7f09012b;

    public static final int mnfhrye3u8945 = 0x7f09012c;

    public static final int mnfhrye3u89452 = 0x7f09012d;

    public static final int nchfureiu45 = 0x7f090154;

    public static final int nhgfertyuipi = 0x7f090158;

    public static final int ruinebdh = 0x7f090186;

    public static final int ruinebdh2 = 0x7f090187;

    public static final int sdf32dsf = 0x7f090192;

    public static final int tv34tv5vtertv4 = 0x7f090324;

    public static final int uytertyio8u7ytfd = 0x7f09032a;

    public static final int vghyt5456 = 0x7f09032c;

    public static final int vtryrvy34 = 0x7f090335;

    public static final int we87ftgiudsjn = 0x7f09033c;

    public static final int wetunbhr = 0x7f09033e;

    public static final int wetunbhr2 = 0x7f09033f;

    public static final int wr7tveughjn = 0x7f090344;

    public static final int wrhfhs = 0x7f090348;
  }

  /** Layout resources */
  public static final class layout {
    private layout() {
    }

    public static final int activity_main = 0x7f0c001c;

    public static final int activity_main1 = 0x7f0c001d;

    public static final int activity_main2 = 0x7f0c001e;

    public static final int activity_main2_2022 = 0x7f0c001f;

    public static final int activity_main3 = 0x7f0c0020;

    public static final int activity_main_2022 = 0x7f0c0021;

    public static final int activity_main_screen0 = 0x7f0c0022;

    public static final int activity_main_screen0_check = 0x7f0c0023;

    public static final int activity_main_screen1 = 0x7f0c0024;

    public static final int activity_main_screen2 = 0x7f0c0025;

    public static final int activity_main_screen3 = 0x7f0c0026;

    public static final int dialog1 = 0x7f0c0039;

    public static final int dialog3 = 0x7f0c003a;
  }

  /** Mipmap resources */
  public static final class mipmap {
    private mipmap() {
    }

    public static final int ic_launcher = 0x7f0e0000;

    public static final int ic_launcher_foreground = 0x7f0e0001;

    public static final int ic_launcher_round = 0x7f0e0002;
  }

  /** String resources */
  public static final class string {
    private string() {
    }

    public static final int app_name = 0x7f10001d;

    public static final int app_name1a = 0x7f10001e;

    public static final int app_name1b = 0x7f10001f;

    public static final int app_name1c = 0x7f100020;

    public static final int app_name_s = 0x7f100021;
  }

  /** Style resources */
  public static final class style {
    private style() {
    }

    public static final int AppTheme_Picker = 0x7f110009;

    public static final int Theme_Evvonia = 0x7f11021d;
  }

  /** XML resources */
  public static final class xml {
    private xml() {
    }

    public static final int provide = 0x7f130001;
  }
}
