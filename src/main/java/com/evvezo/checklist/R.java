package com.evvezo.checklist;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f050002;

    public static final int purple_200 = 0x7f050014;

    public static final int purple_500 = 0x7f050015;

    public static final int purple_700 = 0x7f050016;

    public static final int teal_200 = 0x7f050017;

    public static final int teal_700 = 0x7f050018;

    public static final int white = 0x7f05001b;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_add = 0x7f070018;

    public static final int ic_add_outline = 0x7f070019;

    public static final int ic_check_list = 0x7f07001a;

    public static final int ic_clear = 0x7f07001b;

    public static final int ic_drag_indicator = 0x7f07001c;

    public static final int ic_edit_list = 0x7f07001d;

    public static final int ic_keyboard_tab = 0x7f07001e;

    public static final int ic_launcher_background = 0x7f07001f;

    public static final int ic_launcher_foreground = 0x7f070020;

    public static final int ic_redo = 0x7f070021;

    public static final int ic_undo = 0x7f070022;

    private drawable() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0b0000;

    public static final int ic_launcher_round = 0x7f0b0001;

    private mipmap() {}
  }

  public static final class string {
    public static final int ad_unit_id = 0x7f0d0000;

    public static final int app_name = 0x7f0d0002;

    public static final int cancel_btn = 0x7f0d0003;

    public static final int checklist = 0x7f0d0004;

    public static final int checklist_completed_items = 0x7f0d0005;

    public static final int checklist_deleted = 0x7f0d0006;

    public static final int checklist_description = 0x7f0d0007;

    public static final int checklist_description_error = 0x7f0d0008;

    public static final int checklist_new_list = 0x7f0d0009;

    public static final int checklist_toggle_completed_items = 0x7f0d000a;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f0d000d;

    public static final int default_web_client_id = 0x7f0d0023;

    public static final int delete_btn = 0x7f0d0024;

    public static final int drawer_btn = 0x7f0d0025;

    public static final int edit_btn = 0x7f0d0027;

    public static final int edit_list = 0x7f0d0028;

    public static final int edit_list_clear_item = 0x7f0d0029;

    public static final int edit_list_description = 0x7f0d002a;

    public static final int edit_list_new_item = 0x7f0d002b;

    public static final int edit_list_none = 0x7f0d002c;

    public static final int gcm_defaultSenderId = 0x7f0d0030;

    public static final int google_api_key = 0x7f0d0031;

    public static final int google_app_id = 0x7f0d0032;

    public static final int google_crash_reporting_api_key = 0x7f0d0033;

    public static final int google_storage_bucket = 0x7f0d0034;

    public static final int insert_checklist = 0x7f0d0037;

    public static final int insert_item = 0x7f0d0038;

    public static final int insert_trigger_settings = 0x7f0d0039;

    public static final int more_btn = 0x7f0d003a;

    public static final int project_id = 0x7f0d0049;

    public static final int redo_btn = 0x7f0d004c;

    public static final int save_btn = 0x7f0d0054;

    public static final int toggle_item_triggers = 0x7f0d005a;

    public static final int trigger_checklist_archive = 0x7f0d005b;

    public static final int trigger_checklist_insert = 0x7f0d005c;

    public static final int trigger_checklist_select = 0x7f0d005d;

    public static final int trigger_checklist_unarchive = 0x7f0d005e;

    public static final int trigger_insert_child_item = 0x7f0d005f;

    public static final int trigger_insert_parent_item = 0x7f0d0060;

    public static final int trigger_item_add_parent = 0x7f0d0061;

    public static final int trigger_item_remove_parent = 0x7f0d0062;

    public static final int trigger_item_toggle = 0x7f0d0063;

    public static final int trigger_item_undo_delete = 0x7f0d0064;

    public static final int trigger_item_undo_insert = 0x7f0d0065;

    public static final int trigger_item_undo_update = 0x7f0d0066;

    public static final int tutorial_list = 0x7f0d0067;

    public static final int tutorial_list_item_1 = 0x7f0d0068;

    public static final int tutorial_list_item_1_1 = 0x7f0d0069;

    public static final int tutorial_list_item_1_2 = 0x7f0d006a;

    public static final int tutorial_list_item_2 = 0x7f0d006b;

    public static final int tutorial_list_item_3 = 0x7f0d006c;

    public static final int tutorial_list_item_4 = 0x7f0d006d;

    public static final int tutorial_list_item_4_1 = 0x7f0d006e;

    public static final int tutorial_list_item_5 = 0x7f0d006f;

    public static final int tutorial_list_item_5_1 = 0x7f0d0070;

    public static final int tutorial_list_item_5_2 = 0x7f0d0071;

    public static final int tutorial_list_item_5_3 = 0x7f0d0072;

    public static final int tutorial_list_item_5_4 = 0x7f0d0073;

    public static final int undo_btn = 0x7f0d0074;

    private string() {}
  }

  public static final class style {
    public static final int Theme_Test = 0x7f0e0009;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f100000;

    public static final int data_extraction_rules = 0x7f100001;

    private xml() {}
  }
}
