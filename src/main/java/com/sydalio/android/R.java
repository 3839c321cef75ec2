package com.sydalio.android;

public final class R
{
  public static final class id
  {
    public static final int SYDALIO_LOCALIZE = 0x7f090005;
    public static final int SYDALIO_CONTENT_STRINGID_KEY = 0x7f090001;
    public static final int SYDALIO_HINT_STRINGID_KEY = 0x7f090003;
    public static final int SYDALIO_IS_RECYCLERVIEW = 0x7f090004;
    public static final int SYDALIO_MENU_ID_KEY = 0x7f090006;
    public static final int SYDALIO_RECYCLERVIEWITEM_LOCALIZED = 0x7f090007;
    public static final int SYDALIO_TEXT_STRINGID_KEY = 0x7f090008;
    public static final int SYDALIO_UI_CHECK_IS_LOCALIZED = 0x7f090009;
    public static final int sydalio_button_abort = 0x7f09004a;
    public static final int sydalio_button_capture_screen = 0x7f09004b;
    public static final int sydalio_button_ok = 0x7f09004c;
    public static final int sydalio_layout_base = 0x7f09004d;
    public static final int sydalio_password = 0x7f09004e;
    public static final int sydalio_pin_text = 0x7f09004f;
    public static final int sydalio_pin_title = 0x7f090050;
    public static final int progressBar1 = 0x7f0901c6;
    public static final int sydalio_spinner_screentag_select = 0x7f090051;
    public static final int loadingText = 0x7f090180;
    public static final int SYDALIO_GLOBAL = 0x7f090002;

    private id()
    {
    }
  }

  public static final class layout
  {
    public static final int loading = 0x7f0b00b1;
    public static final int sydalio_login = 0x7f0b0028;
    public static final int sydalio_overlay = 0x7f0b0029;
    public static final int sydalio_spinner_dropdown_item = 0x7f0b002a;
    public static final int sydalio_spinner_item = 0x7f0b002b;

    private layout()
    {
    }
  }

  public static final class drawable
  {
    public static final int sydalio_spinner_selector = 0x7f080059;

    private drawable()
    {
    }
  }
  
  public static final class string
  {
      public static final int ID_SYDALIO_ABORT = 0x7f0f0000;
      public static final int ID_SYDALIO_AFTER = 0x7f0f0001;
      public static final int ID_SYDALIO_DRAFTMENU_CAPTURESCREEN = 0x7f0f0002;
      public static final int ID_SYDALIO_DRAFTMENU_TAGSELECT = 0x7f0f0003;
      public static final int ID_SYDALIO_KEY = 0x7f0f0004;
      public static final int ID_SYDALIO_LOADING = 0x7f0f0005;
      public static final int ID_SYDALIO_OK = 0x7f0f0006;
      public static final int ID_SYDALIO_TITLE_ERROR = 0x7f0f0009;
      public static final int ID_SYDALIO_WRONG_PIN = 0x7f0f000b;
      
      public static final int ID_SYDALIO_SETTINGS_FILE_MEMORY_ERROR = 0x7f0f0007;
      public static final int ID_SYDALIO_SETTINGS_FILE_OUTDATED = 0x7f0f0008;
      public static final int ID_SYDALIO_TITLE_NOT_ENOUGH_SPACE = 0x7f0f000a;

      private string()
      {
      }
  }
  
  public static final class color {
	  public static final int sydalio_blue = 0x7f06001a;
	  public static final int sydalio_light_blue = 0x7f06001b;
	  public static final int sydalio_light_grey = 0x7f06001c;
	  public static final int sydalio_white = 0x7f06001d;

	  private color() {
	  }
  }
}
