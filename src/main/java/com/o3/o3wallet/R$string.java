package com.o3.o3wallet;

/**
 * Resource identifiers for string resources, one static final int per name. Every field is a
 * compile-time constant, so javac copies the value into each class that reads it. Change a value
 * here and every caller must be recompiled too, or those callers keep the old number and load the
 * wrong string. The identifiers run without gaps from 2131886080 to 2131886786, which is 707
 * entries, one for each field below.
 */
public final class R$string {
  /**
   * Identifiers rise by one per name in sorted name order. Uppercase letters sort before
   * lowercase, so the DAPP_ names take the lowest numbers: DAPP_connect is 2131886080 and
   * DAPP_connection_request is 2131886081. The lowercase abc_ names follow from 2131886097.
   */
  public static final int DAPP_connect = 2131886080;

  public static final int DAPP_connection_request = 2131886081;

  public static final int DAPP_connection_warning = 2131886082;

  public static final int DAPP_from = 2131886083;

  public static final int DAPP_invoke_request = 2131886084;

  public static final int DAPP_memo = 2131886085;

  public static final int DAPP_optional_priority_label = 2131886086;

  public static final int DAPP_processing_transaction = 2131886087;

  public static final int DAPP_requesting_to_send = 2131886088;

  public static final int DAPP_send = 2131886089;

  public static final int DAPP_to = 2131886090;

  public static final int DAPP_total = 2131886091;

  public static final int DAPP_transaction_failed = 2131886092;

  public static final int DAPP_transaction_signing_request = 2131886093;

  public static final int DAPP_transaction_succeeded = 2131886094;

  public static final int DAPP_view_tx_details = 2131886095;

  public static final int DAPP_wallet_with = 2131886096;

  /**
   * The run continues straight on from the last DAPP_ name: DAPP_wallet_with is 2131886096 and
   * abc_action_bar_home_description is 2131886097. Only sorted name order sets the number, not
   * where a group of names comes from.
   */
  public static final int abc_action_bar_home_description = 2131886097;

  public static final int abc_action_bar_up_description = 2131886098;

  public static final int abc_action_menu_overflow_description = 2131886099;

  public static final int abc_action_mode_done = 2131886100;

  public static final int abc_activity_chooser_view_see_all = 2131886101;

  public static final int abc_activitychooserview_choose_application = 2131886102;

  public static final int abc_capital_off = 2131886103;

  public static final int abc_capital_on = 2131886104;

  public static final int abc_menu_alt_shortcut_label = 2131886105;

  public static final int abc_menu_ctrl_shortcut_label = 2131886106;

  public static final int abc_menu_delete_shortcut_label = 2131886107;

  public static final int abc_menu_enter_shortcut_label = 2131886108;

  public static final int abc_menu_function_shortcut_label = 2131886109;

  public static final int abc_menu_meta_shortcut_label = 2131886110;

  public static final int abc_menu_shift_shortcut_label = 2131886111;

  public static final int abc_menu_space_shortcut_label = 2131886112;

  public static final int abc_menu_sym_shortcut_label = 2131886113;

  public static final int abc_prepend_shortcut_label = 2131886114;

  public static final int abc_search_hint = 2131886115;

  public static final int abc_searchview_description_clear = 2131886116;

  public static final int abc_searchview_description_query = 2131886117;

  public static final int abc_searchview_description_search = 2131886118;

  public static final int abc_searchview_description_submit = 2131886119;

  public static final int abc_searchview_description_voice = 2131886120;

  public static final int abc_shareactionprovider_share_with = 2131886121;

  public static final int abc_shareactionprovider_share_with_application = 2131886122;

  public static final int abc_toolbar_collapse_description = 2131886123;

  public static final int add_address = 2131886124;

  public static final int advanced = 2131886125;

  public static final int app_name = 2131886126;

  public static final int appbar_scrolling_view_behavior = 2131886127;

  public static final int application_dapp_access_content_text = 2131886128;

  public static final int application_dapp_access_enter = 2131886129;

  public static final int application_dapp_access_title_text = 2131886130;

  public static final int approve_authorize = 2131886131;

  public static final int approve_tips = 2131886132;

  public static final int asset_manage_complete = 2131886133;

  public static final int asset_my_asset = 2131886134;

  public static final int asset_recommended_assets = 2131886135;

  public static final int asset_warning_tips = 2131886136;

  public static final int back_up_mnemonic_check_tip = 2131886137;

  public static final int back_up_mnemonic_confirm_tip = 2131886138;

  public static final int back_up_mnemonic_order_tip = 2131886139;

  public static final int backup_mnemonic_tips = 2131886140;

  public static final int backup_mnemonic_title = 2131886141;

  public static final int banner_adapter_null_error = 2131886142;

  public static final int banner_adapter_use_error = 2131886143;

  public static final int bottom_sheet_behavior = 2131886144;

  public static final int bottomsheet_action_expand_halfway = 2131886145;

  public static final int brvah_load_complete = 2131886146;

  public static final int brvah_load_end = 2131886147;

  public static final int brvah_load_failed = 2131886148;

  public static final int brvah_loading = 2131886149;

  public static final int btc_wallet_address_tips = 2131886150;

  public static final int btc_wallet_key_edit_quit_tip_content = 2131886151;

  /**
   *  Content description that speaks the current number of characters entered, and how many characters are allowed [CHAR LIMIT=NONE] 
   */
  public static final int character_counter_content_description = 2131886152;

  /**
   *  Content description that speaks when the current number of characters entered exceeds the max [CHAR LIMIT=NONE] 
   */
  public static final int character_counter_overflowed_content_description = 2131886153;

  public static final int character_counter_pattern = 2131886154;

  /**   Template string to label filter chips. [CHAR LIMIT=NONE] */
  public static final int chip_text = 2131886155;

  public static final int choose_address = 2131886156;

  public static final int choose_address_type = 2131886157;

  /**
   *  Content description of the clear text button located inside a text input.
         [CHAR LIMIT=NONE] 
   */
  public static final int clear_text_end_icon_content_description = 2131886158;

  public static final int com_crashlytics_android_build_id = 2131886159;

  public static final int common_google_play_services_enable_button = 2131886160;

  public static final int common_google_play_services_enable_text = 2131886161;

  public static final int common_google_play_services_enable_title = 2131886162;

  public static final int common_google_play_services_install_button = 2131886163;

  public static final int common_google_play_services_install_text = 2131886164;

  public static final int common_google_play_services_install_title = 2131886165;

  public static final int common_google_play_services_notification_channel_name = 2131886166;

  public static final int common_google_play_services_notification_ticker = 2131886167;

  public static final int common_google_play_services_unknown_issue = 2131886168;

  public static final int common_google_play_services_unsupported_text = 2131886169;

  public static final int common_google_play_services_update_button = 2131886170;

  public static final int common_google_play_services_update_text = 2131886171;

  public static final int common_google_play_services_update_title = 2131886172;

  public static final int common_google_play_services_updating_text = 2131886173;

  public static final int common_google_play_services_wear_update_text = 2131886174;

  public static final int common_open_on_phone = 2131886175;

  public static final int common_signin_button_text = 2131886176;

  public static final int common_signin_button_text_long = 2131886177;

  public static final int confirm_device_credential_password = 2131886178;

  public static final int confirm_payment = 2131886179;

  public static final int confirmed_backup = 2131886180;

  public static final int connect = 2131886181;

  public static final int copy_mnemonic = 2131886182;

  public static final int create_a_wallet = 2131886183;

  public static final int create_wallet_password_level_normal = 2131886184;

  public static final int create_wallet_password_level_strong = 2131886185;

  public static final int create_wallet_password_level_weak = 2131886186;

  public static final int customize = 2131886187;

  public static final int default_error_msg = 2131886188;

  public static final int default_web_client_id = 2131886189;

  public static final int dialog_cancel = 2131886190;

  public static final int dialog_confirm = 2131886191;

  public static final int dialog_dapp_connect_cancel = 2131886192;

  public static final int dialog_dapp_connect_title = 2131886193;

  public static final int dialog_dapp_send_title = 2131886194;

  public static final int dialog_fingerprint_recognition = 2131886195;

  public static final int dialog_save = 2131886196;

  public static final int dialog_select_languages = 2131886197;

  public static final int dialog_select_mainnet = 2131886198;

  public static final int dialog_select_node = 2131886199;

  public static final int dialog_select_regions = 2131886200;

  public static final int dialog_select_testnet = 2131886201;

  public static final int dialog_share_download = 2131886202;

  public static final int dialog_share_moments = 2131886203;

  public static final int dialog_share_wechat = 2131886204;

  public static final int dialog_tip = 2131886205;

  public static final int dialog_update_later = 2131886206;

  public static final int dialog_update_now = 2131886207;

  public static final int dialog_update_title = 2131886208;

  public static final int dialog_update_version = 2131886209;

  public static final int dialog_wallet_tip_delete_wallet = 2131886210;

  public static final int disconnect = 2131886211;

  public static final int discover_attention_cancel = 2131886212;

  public static final int discover_attention_confirm = 2131886213;

  public static final int discover_attention_tip_title = 2131886214;

  public static final int discover_attention_title = 2131886215;

  /**
   * The capital R in this name still sorts by character code within the discover_ names. It falls
   * after discover_attention_title (2131886215) and takes 2131886216.
   */
  public static final int discover_discover_Recommend = 2131886216;

  public static final int discover_search = 2131886217;

  public static final int discover_search_cancel = 2131886218;

  public static final int discover_search_history = 2131886219;

  public static final int discover_search_popular_searches = 2131886220;

  public static final int discover_search_results = 2131886221;

  public static final int discover_tab_community = 2131886222;

  public static final int discover_tab_discover = 2131886223;

  public static final int discover_tab_news = 2131886224;

  public static final int error_100000 = 2131886225;

  public static final int error_claim_claiming = 2131886226;

  public static final int error_failed = 2131886227;

  public static final int error_fingerprint_verification_failed_more = 2131886228;

  public static final int error_fingerprint_verification_failed_more_login = 2131886229;

  public static final int error_fingerprint_verification_failed_tip = 2131886230;

  public static final int error_icon_content_description = 2131886231;

  public static final int error_parse = 2131886232;

  public static final int error_password = 2131886233;

  public static final int error_password_wrong = 2131886234;

  public static final int error_request = 2131886235;

  public static final int error_rpc = 2131886236;

  public static final int error_scan_address = 2131886237;

  public static final int error_server = 2131886238;

  public static final int error_timeout = 2131886239;

  public static final int error_transaction_validationFailed = 2131886240;

  public static final int error_unknown = 2131886241;

  public static final int error_version_latest = 2131886242;

  public static final int error_wallet_confirm_pass = 2131886243;

  public static final int error_wallet_existed = 2131886244;

  public static final int error_wallet_name_empty = 2131886245;

  public static final int error_wallet_name_length = 2131886246;

  public static final int error_wallet_pass_empty = 2131886247;

  public static final int error_wallet_pass_length = 2131886248;

  public static final int eth_call_contract_failed = 2131886249;

  public static final int eth_call_contract_succeeded = 2131886250;

  public static final int eth_cancel_transaction_content = 2131886251;

  public static final int eth_cancel_transaction_title = 2131886252;

  public static final int eth_dapp_connect_tips = 2131886253;

  public static final int eth_dapp_payment_from = 2131886254;

  public static final int eth_dapp_payment_send_to = 2131886255;

  public static final int eth_gas_price_select_customize = 2131886256;

  public static final int eth_gas_price_select_fast = 2131886257;

  public static final int eth_gas_price_select_slow = 2131886258;

  public static final int eth_gas_price_select_tips = 2131886259;

  public static final int eth_login_backup_attention_content = 2131886260;

  public static final int eth_login_backup_content = 2131886261;

  public static final int eth_transaction_speed_up = 2131886262;

  public static final int eth_transfer_choose_keep_sending_info = 2131886263;

  public static final int eth_transfer_choose_speed_up_info = 2131886264;

  public static final int eth_transfer_choose_title = 2131886265;

  public static final int eth_transfer_miner_fee = 2131886266;

  public static final int eth_wallet_detail_display_qrcode_attention = 2131886267;

  public static final int eth_wallet_detail_display_qrcode_confirm = 2131886268;

  public static final int eth_wallet_detail_display_qrcode_tips = 2131886269;

  public static final int eth_wallet_detail_key_display_qr_code = 2131886270;

  public static final int eth_wallet_detail_mnemonic = 2131886271;

  public static final int eth_wallet_detail_private_key_copy = 2131886272;

  public static final int eth_wallet_detail_private_key_tip_title = 2131886273;

  public static final int eth_wallet_detail_private_key_title = 2131886274;

  public static final int eth_wallet_detail_qr_display_private_key = 2131886275;

  public static final int eth_wallet_detail_qr_private_key_tip_title = 2131886276;

  public static final int eth_wallet_export_key_tip1_content = 2131886277;

  public static final int eth_wallet_export_key_tip1_title = 2131886278;

  public static final int eth_wallet_export_key_tip2_content = 2131886279;

  public static final int eth_wallet_export_key_tip2_title = 2131886280;

  public static final int eth_wallet_export_key_tip3_content = 2131886281;

  public static final int eth_wallet_export_key_tip3_title = 2131886282;

  public static final int eth_wallet_export_qr_tip1_content = 2131886283;

  public static final int eth_wallet_export_qr_tip1_title = 2131886284;

  public static final int eth_wallet_export_qr_tip2_content = 2131886285;

  public static final int eth_wallet_export_qr_tip2_title = 2131886286;

  public static final int eth_wallet_import_confirm_pass_hint = 2131886287;

  public static final int eth_wallet_import_keystore_hint = 2131886288;

  public static final int eth_wallet_import_mnemonic_hint = 2131886289;

  public static final int eth_wallet_import_name_hint = 2131886290;

  public static final int eth_wallet_import_name_title = 2131886291;

  public static final int eth_wallet_import_password_hint = 2131886292;

  public static final int eth_wallet_import_password_title = 2131886293;

  public static final int eth_wallet_import_private_key = 2131886294;

  public static final int eth_wallet_import_private_key_hint = 2131886295;

  public static final int eth_wallet_key_edit_quit_tip_content = 2131886296;

  public static final int eth_wallet_manage_current = 2131886297;

  public static final int eth_wallet_manage_my_wallets = 2131886298;

  public static final int export_private_key = 2131886299;

  /**
   *  The description for the button to toggle the visibility of a dropdown menu in an
         {@link com.google.android.material.textfield.TextInputLayout}
         [CHAR LIMIT=NONE] 
   */
  public static final int exposed_dropdown_menu_content_description = 2131886300;

  public static final int fab_transformation_scrim_behavior = 2131886301;

  public static final int fab_transformation_sheet_behavior = 2131886302;

  /**
   *  Label used when the app is created a notification channel for used FCM's default. [CHAR LIMIT=NONE] 
   */
  public static final int fcm_fallback_notification_channel_label = 2131886303;

  public static final int fingerprint_dialog_icon_description = 2131886304;

  public static final int fingerprint_dialog_touch_sensor = 2131886305;

  /**
   *  Fingerprint authentication not available. [CHAR LIMIT=NONE]
   */
  public static final int fingerprint_error_hw_not_available = 2131886306;

  /**
   *  Fingerprint sensor not found. [CHAR LIMIT=NONE]
   */
  public static final int fingerprint_error_hw_not_present = 2131886307;

  /**
   *  Too many failed attempts. Try again later. [CHAR LIMIT=NONE]
   */
  public static final int fingerprint_error_lockout = 2131886308;

  /**
   *  Fingerprint authentication not available because no fingerprints are enrolled. [CHAR LIMIT=NONE]
   */
  public static final int fingerprint_error_no_fingerprints = 2131886309;

  /**
   *  Fingerprint authentication was canceled. [CHAR LIMIT=NONE] 
   */
  public static final int fingerprint_error_user_canceled = 2131886310;

  /**
   *  Fingerprint not recognized. Please try again. [CHAR LIMIT=NONE]
   */
  public static final int fingerprint_not_recognized = 2131886311;

  public static final int finish_with_count = 2131886312;

  public static final int firebase_database_url = 2131886313;

  public static final int found_new = 2131886314;

  public static final int gcm_defaultSenderId = 2131886315;

  public static final int general = 2131886316;

  public static final int generic_error_no_device_credential = 2131886317;

  /**
   *  Generic error message shown when the phone has no keyguard. The fingerprint dialog should only come up when the keyguard is set up. [CHAR LIMIT=NONE] 
   */
  public static final int generic_error_no_keyguard = 2131886318;

  public static final int generic_error_user_canceled = 2131886319;

  public static final int global_chinese = 2131886320;

  public static final int global_copied = 2131886321;

  public static final int global_empty = 2131886322;

  public static final int global_english = 2131886323;

  public static final int global_japanese = 2131886324;

  public static final int global_korea = 2131886325;

  public static final int global_press_again_to_quit = 2131886326;

  public static final int global_reach_the_bottom = 2131886327;

  public static final int global_saved_successfully = 2131886328;

  public static final int global_verification_succeeded = 2131886329;

  public static final int global_verifying = 2131886330;

  public static final int google_api_key = 2131886331;

  public static final int google_app_id = 2131886332;

  public static final int google_crash_reporting_api_key = 2131886333;

  public static final int google_storage_bucket = 2131886334;

  public static final int hide_bottom_view_on_scroll_behavior = 2131886335;

  public static final int i_dont_have_a_wallet = 2131886336;

  public static final int i_have_a_wallet = 2131886337;

  /**
   *  Content description of an icon in a {@link TextInputLayout} [CHAR LIMIT=NONE] 
   */
  public static final int icon_content_description = 2131886338;

  public static final int imort_path_default = 2131886339;

  public static final int import_a_wallet = 2131886340;

  public static final int indicator_color_error = 2131886341;

  public static final int indicator_null_error = 2131886342;

  public static final int init_logined_welcome = 2131886343;

  public static final int introduction = 2131886344;

  /**   Item view role description, shown to screen readers. [CHAR LIMIT=NONE] */
  public static final int item_view_role_description = 2131886345;

  public static final int keep_sending = 2131886346;

  public static final int ledger = 2131886347;

  public static final int list_back = 2131886348;

  public static final int list_finish = 2131886349;

  public static final int locked = 2131886350;

  public static final int login_backup_attention_confirm_button = 2131886351;

  public static final int login_backup_attention_content = 2131886352;

  public static final int login_backup_attention_title = 2131886353;

  public static final int login_backup_content = 2131886354;

  public static final int login_backup_creating = 2131886355;

  public static final int login_backup_later = 2131886356;

  public static final int login_backup_mnemonic = 2131886357;

  public static final int login_backup_next_step = 2131886358;

  public static final int login_backup_privatekey_confirm_button = 2131886359;

  public static final int login_backup_privatekey_copy_button = 2131886360;

  public static final int login_backup_privatekey_title = 2131886361;

  public static final int login_backup_prompt = 2131886362;

  /**
   *  Agreement terms. [CHAR LIMIT=NONE] 
   */
  public static final int login_create_import_agreement = 2131886363;

  /**
   *  Agreement terms for the light theme. [CHAR LIMIT=NONE] 
   */
  public static final int login_create_import_agreement_light = 2131886364;

  public static final int login_create_import_create = 2131886365;

  public static final int login_create_import_import = 2131886366;

  public static final int login_create_import_wallet = 2131886367;

  public static final int login_create_select_chain_cancel = 2131886368;

  public static final int login_create_select_chain_title = 2131886369;

  public static final int login_create_select_chain_title_import = 2131886370;

  public static final int login_create_wallet_check_password_text = 2131886371;

  public static final int login_create_wallet_create_button = 2131886372;

  public static final int login_create_wallet_import_name_text = 2131886373;

  public static final int login_create_wallet_import_name_title = 2131886374;

  public static final int login_create_wallet_import_password_text = 2131886375;

  public static final int login_create_wallet_import_password_title = 2131886376;

  public static final int login_create_wallet_title = 2131886377;

  public static final int login_import_wallet_encrypted_encrypted_key_text = 2131886378;

  public static final int login_import_wallet_encrypted_encrypted_key_title = 2131886379;

  public static final int login_import_wallet_encrypted_import_button = 2131886380;

  public static final int login_import_wallet_encrypted_import_password_text = 2131886381;

  public static final int login_import_wallet_encrypted_import_password_title = 2131886382;

  public static final int login_import_wallet_encrypted_wallet_name_text = 2131886383;

  public static final int login_import_wallet_encrypted_wallet_name_title = 2131886384;

  public static final int login_import_wallet_file_check_password_text = 2131886385;

  public static final int login_import_wallet_file_file = 2131886386;

  public static final int login_import_wallet_file_import_password_text = 2131886387;

  public static final int login_import_wallet_file_import_password_title = 2131886388;

  public static final int login_import_wallet_file_select_file = 2131886389;

  public static final int login_import_wallet_importing = 2131886390;

  public static final int login_import_wallet_private_check_password_text = 2131886391;

  public static final int login_import_wallet_private_encrypted_key = 2131886392;

  public static final int login_import_wallet_private_file = 2131886393;

  public static final int login_import_wallet_private_import_button = 2131886394;

  public static final int login_import_wallet_private_import_password_text = 2131886395;

  public static final int login_import_wallet_private_import_password_title = 2131886396;

  public static final int login_import_wallet_private_import_private_key_text = 2131886397;

  public static final int login_import_wallet_private_import_private_key_title = 2131886398;

  public static final int login_import_wallet_private_import_wallet_name_text = 2131886399;

  public static final int login_import_wallet_private_import_wallet_name_title = 2131886400;

  public static final int login_import_wallet_private_private_key = 2131886401;

  public static final int login_import_wallet_title = 2131886402;

  public static final int login_import_wallet_wrong_input = 2131886403;

  public static final int login_login_create_wallet_clear_tip = 2131886404;

  public static final int main_address = 2131886405;

  /**
   *  Divider text between the clock's hour and minute input in the Material time picker
         [CHAR LIMIT=NONE] 
   */
  public static final int material_clock_display_divider = 2131886406;

  /**
   *  Content description of the view used as an expand/collapse icon in the material time picker
         [CHAR LIMIT=NONE] 
   */
  public static final int material_clock_toggle_content_description = 2131886407;

  /**
   *  Content description of the view used as an accessibility action in the material time picker. This
   action is shown when the Minute selector is already selected and double tapping on it will
   transition to the Hour selection
         [CHAR LIMIT=NONE] 
   */
  public static final int material_hour_selection = 2131886408;

  /**
   *  Content description suffix for the hour indicator in the material time picker
         [CHAR LIMIT=NONE] 
   */
  public static final int material_hour_suffix = 2131886409;

  /**
   *  Content description of the view used as an accessibility action in the material time picker. This
   action is shown when the Hour selector is already selected and double tapping on it will
   transition to the Minute selection
         [CHAR LIMIT=NONE] 
   */
  public static final int material_minute_selection = 2131886410;

  /**
   *  Content description suffix for the minute indicator in the material time picker
         [CHAR LIMIT=NONE] 
   */
  public static final int material_minute_suffix = 2131886411;

  /**
   *  Content description of the end thumb of a Range Slider. This is read out by screen readers.
   Example: If the current value of the label is 5L then this message would be - Range Slider maximum thumb, 5L [CHAR LIMIT=NONE] 
   */
  public static final int material_slider_range_end = 2131886412;

  /**
   *  Content description of the start thumb of a Range Slider. This is read out by screen readers.
   Example: If the current value of the label is 3L then this message would be - Range Slider minimum thumb, 3L [CHAR LIMIT=NONE] 
   */
  public static final int material_slider_range_start = 2131886413;

  public static final int material_timepicker_am = 2131886414;

  /**
   *  Content description of the view used as an accessibility action in the material time picker. This
   action is shown when the user is currently in the time input mode, and clicking on the
   accessibility action will transition to the Clock selection mode
         [CHAR LIMIT=NONE] 
   */
  public static final int material_timepicker_clock_mode_description = 2131886415;

  /**
   *  Label used to display hour in the Time Picker [CHAR LIMIT=NONE] 
   */
  public static final int material_timepicker_hour = 2131886416;

  /**
   *  Label used to display minute in the Time Picker [CHAR LIMIT=NONE] 
   */
  public static final int material_timepicker_minute = 2131886417;

  public static final int material_timepicker_pm = 2131886418;

  /**
   *  Label announcing that the dialog is a time picker for choosing the time [CHAR LIMIT=NONE] 
   */
  public static final int material_timepicker_select_time = 2131886419;

  /**
   *  Content description of the view used as an accessibility action in the material time picker. This
   action is shown when the user is currently in the clock selection mode, and clicking on the
   accessibility action will transition to the time input mode
         [CHAR LIMIT=NONE] 
   */
  public static final int material_timepicker_text_input_mode_description = 2131886420;

  public static final int me_about = 2131886421;

  public static final int me_contact_address = 2131886422;

  public static final int me_contact_address_add_address = 2131886423;

  public static final int me_contact_address_add_address_text = 2131886424;

  public static final int me_contact_address_add_name = 2131886425;

  public static final int me_contact_address_add_name_text = 2131886426;

  public static final int me_contact_address_add_save_button = 2131886427;

  public static final int me_contact_address_add_title = 2131886428;

  public static final int me_contact_address_title = 2131886429;

  public static final int me_help = 2131886430;

  public static final int me_manage_wallet = 2131886431;

  public static final int me_message_system = 2131886432;

  public static final int me_message_title = 2131886433;

  public static final int me_message_transfer = 2131886434;

  public static final int me_settings = 2131886435;

  public static final int me_settings_currency = 2131886436;

  public static final int me_settings_language = 2131886437;

  public static final int me_settings_node = 2131886438;

  public static final int me_settings_theme = 2131886439;

  public static final int me_settings_title = 2131886440;

  public static final int me_settings_touch_id = 2131886441;

  public static final int me_user_agreement = 2131886442;

  public static final int message = 2131886443;

  public static final int miner_fee = 2131886444;

  public static final int mining_ability = 2131886445;

  /**
   *  Content description for non-text-based badges [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_badge_numberless_content_description = 2131886446;

  /**
   *  Content description of the button used to delete a chip [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_chip_close_icon_content_description = 2131886447;

  /**
   *  Template for text based content descriptions for badges with max numbers exceeded [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_exceed_max_badge_number_content_description = 2131886448;

  /**
   *  Suffix used for max badge values. It follows a specific max value. e.g. "9999+" [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_exceed_max_badge_number_suffix = 2131886449;

  /**   Content description that describes the action to move to the next month on the calendar. [CHAR LIMIT=NONE] */
  public static final int mtrl_picker_a11y_next_month = 2131886450;

  /**   Content description that describes the action to move to the previous month on the calendar. [CHAR LIMIT=NONE] */
  public static final int mtrl_picker_a11y_prev_month = 2131886451;

  /**
   *  Announcement made by screen readers so that users are aware of the new selected value after scrolling [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_picker_announce_current_selection = 2131886452;

  /**   String label for the negative button action, can be used as a title [CHAR LIMIT=NONE] */
  public static final int mtrl_picker_cancel = 2131886453;

  /**   String label for the positive button action, can be used as a title [CHAR LIMIT=NONE] */
  public static final int mtrl_picker_confirm = 2131886454;

  /**   Announced for year list and calendar day how the date format should be in Talkback [CHAR LIMIT=NONE] */
  public static final int mtrl_picker_date_header_selected = 2131886455;

  public static final int mtrl_picker_date_header_title = 2131886456;

  /**   Announced for year list and calendar day how the date format should be in Talkback [CHAR LIMIT=NONE] */
  public static final int mtrl_picker_date_header_unselected = 2131886457;

  /**   Content description of the column headers describing each day of week on the calendar. [CHAR LIMIT=NONE] */
  public static final int mtrl_picker_day_of_week_column_header = 2131886458;

  /**
   *  Error label for a date malformed like month out of range or day out of range or that doesn't
      match the expected pattern dd/mm/yyyy e.g. "Invalid date format." e.g. "Invalid date,
      only three years from today's date are available. [CHAR LIMIT=NONE]" 
   */
  public static final int mtrl_picker_invalid_format = 2131886459;

  /**   example sample text [CHAR LIMIT=NONE] */
  public static final int mtrl_picker_invalid_format_example = 2131886460;

  public static final int mtrl_picker_invalid_format_use = 2131886461;

  /**
   *  Error label for a text input date which is not in range the start (or end) date. [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_picker_invalid_range = 2131886462;

  /**   Header text for navigating to the year selection. Refers to the year as current year. e.g. "Navigate to current 2017" [CHAR LIMIT=NONE] */
  public static final int mtrl_picker_navigate_to_year_description = 2131886463;

  /**
   *  Error label for a date out of selectable range (see CalendarConstraints Builder) e.g. "Out of range" [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_picker_out_of_range = 2131886464;

  /**
   *  The content description to announce that there is only an end date selected in the range
         date mode [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_picker_range_header_only_end_selected = 2131886465;

  /**
   *  The content description to announce that there is only a start date selected in the range
         date mode, e.g. "RangeStart 7/1/2017" [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_picker_range_header_only_start_selected = 2131886466;

  /**
   *  Announced for year list and calendar day how the date range format should be in Talkback [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_picker_range_header_selected = 2131886467;

  /**   Header text for entering date range selection mode. [CHAR LIMIT=NONE] */
  public static final int mtrl_picker_range_header_title = 2131886468;

  /**   Announced for year list and calendar day how the date range format should be in Talkback [CHAR LIMIT=NONE] */
  public static final int mtrl_picker_range_header_unselected = 2131886469;

  /**   String label for positive button [CHAR LIMIT=NONE] */
  public static final int mtrl_picker_save = 2131886470;

  public static final int mtrl_picker_text_input_date_hint = 2131886471;

  /**
   *  Label for input text in range mode. [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131886472;

  /**
   *  Label for input text in range mode. [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131886473;

  /**
   *  Format Symbol used in the date input to represent the day. [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_picker_text_input_day_abbr = 2131886474;

  /**
   *  Format Symbol used in the date input to represent a month. [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_picker_text_input_month_abbr = 2131886475;

  /**
   *  Format Symbol used in the date input to represent the year. [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_picker_text_input_year_abbr = 2131886476;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886477;

  /**
   *  Content description of the view used as an accessibility action in the Material date picker. This
   action is shown when the Year selector is currently selected and double tapping on it will
   transition back to the calendar
         [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_picker_toggle_to_day_selection = 2131886478;

  /**
   *  Switch-to-calendar-input-mode-to-select-date's creator creates a contentDescription text for a
   button responsible for changing the picker mode from calendar mode to text input mode. e.g
   "Switch to calendar mode to select date" [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131886479;

  /**
   *  Content description of the view used as an accessibility action in the Material date picker. This
   action is shown when the Day selector is currently selected and double tapping on it will
   transition to the Year selection mode
         [CHAR LIMIT=NONE] 
   */
  public static final int mtrl_picker_toggle_to_year_selection = 2131886480;

  public static final int my_about_community = 2131886481;

  public static final int my_about_email = 2131886482;

  public static final int my_about_version = 2131886483;

  public static final int my_about_website = 2131886484;

  public static final int my_account_info_nickname_len_error_text = 2131886485;

  public static final int my_add_contact_address_address = 2131886486;

  public static final int my_add_contact_address_address_hint = 2131886487;

  public static final int my_add_contact_address_already = 2131886488;

  public static final int my_add_contact_address_empty = 2131886489;

  public static final int my_add_contact_address_name = 2131886490;

  public static final int my_add_contact_address_name_hint = 2131886491;

  public static final int my_add_contact_address_save = 2131886492;

  public static final int my_address_book = 2131886493;

  public static final int my_address_book_add_address = 2131886494;

  public static final int my_address_book_wallet_address = 2131886495;

  public static final int my_current_address = 2131886496;

  public static final int my_info_center_message_address_from = 2131886497;

  public static final int my_info_center_message_address_to = 2131886498;

  public static final int my_info_center_received_success = 2131886499;

  public static final int my_info_center_transaction_success = 2131886500;

  /**   Content description for the navigate up button. [CHAR LIMIT=NONE] */
  public static final int nav_app_bar_navigate_up_description = 2131886501;

  /**   Content description for the navigation drawer open button. [CHAR LIMIT=NONE] */
  public static final int nav_app_bar_open_drawer_description = 2131886502;

  public static final int nft_name = 2131886503;

  public static final int nft_send_next = 2131886504;

  public static final int nft_send_tile = 2131886505;

  public static final int o3_burned_tip = 2131886506;

  public static final int origin_back = 2131886507;

  public static final int origin_finish = 2131886508;

  public static final int origin_pick = 2131886509;

  public static final int over_limit = 2131886510;

  /**   Content description used to a11y for the toggling visibility/password icon that is associated with an edittext [CHAR LIMIT=NONE] */
  public static final int password_toggle_content_description = 2131886511;

  /**
   *  The "eye" drawable used in the password toggle, expressed as SVG path data.
     This is a drawable that is meant to be a constant size and not mirror in RTL. 
   */
  public static final int path_password_eye = 2131886512;

  /**
   *  The "eye with a strike through it" drawable used in the password toggle, expressed as
          SVG path data.
     This is a drawable that is meant to be a constant size and not mirror in RTL. 
   */
  public static final int path_password_eye_mask_strike_through = 2131886513;

  /**
   *  The "visible eye mask" drawable used in the password toggle, expressed as SVG path data.
     This is a drawable that is meant to be a constant size and not mirror in RTL. 
   */
  public static final int path_password_eye_mask_visible = 2131886514;

  /**
   *  The "strike through" drawable used in the password toggle, expressed as SVG path data.
     This is a drawable that is meant to be a constant size and not mirror in RTL. 
   */
  public static final int path_password_strike_through = 2131886515;

  public static final int payment_info = 2131886516;

  public static final int project_id = 2131886517;

  public static final int reject = 2131886518;

  public static final int search_menu_title = 2131886519;

  public static final int segwit = 2131886520;

  public static final int select_address_type = 2131886521;

  public static final int send_to_my_other_address = 2131886522;

  public static final int sign_verify_message = 2131886523;

  public static final int speed_up = 2131886524;

  public static final int speed_up_after_label = 2131886525;

  public static final int speed_up_before_label = 2131886526;

  public static final int speed_up_content = 2131886527;

  public static final int speed_up_title = 2131886528;

  /**   Define the package of component cannot be falsified. [CHAR LIMIT=NONE] */
  public static final int srl_component_falsify = 2131886529;

  public static final int srl_content_empty = 2131886530;

  /**   Text when footer loading has failed. [CHAR LIMIT=NONE] */
  public static final int srl_footer_failed = 2131886531;

  /**   Text when footer loading has finished. [CHAR LIMIT=NONE] */
  public static final int srl_footer_finish = 2131886532;

  /**   Text when footer is loading. [CHAR LIMIT=NONE] */
  public static final int srl_footer_loading = 2131886533;

  /**   Text when footer is nothing. [CHAR LIMIT=NONE] */
  public static final int srl_footer_nothing = 2131886534;

  /**   Text when footer is pulling. [CHAR LIMIT=NONE] */
  public static final int srl_footer_pulling = 2131886535;

  /**   Text when footer is refreshing [CHAR LIMIT=NONE] */
  public static final int srl_footer_refreshing = 2131886536;

  /**   Text when footer is release. [CHAR LIMIT=NONE] */
  public static final int srl_footer_release = 2131886537;

  /**   Text when header refreshing has failed. [CHAR LIMIT=NONE] */
  public static final int srl_header_failed = 2131886538;

  /**   Text when header refreshing has finished. [CHAR LIMIT=NONE] */
  public static final int srl_header_finish = 2131886539;

  /**   Text when header is loading. [CHAR LIMIT=NONE] */
  public static final int srl_header_loading = 2131886540;

  /**   Text when header is pulling. [CHAR LIMIT=NONE] */
  public static final int srl_header_pulling = 2131886541;

  /**   Text when header is refreshing. [CHAR LIMIT=NONE] */
  public static final int srl_header_refreshing = 2131886542;

  /**   Text when header is release. [CHAR LIMIT=NONE] */
  public static final int srl_header_release = 2131886543;

  /**   Text when header is secondary. [CHAR LIMIT=NONE] */
  public static final int srl_header_secondary = 2131886544;

  /**   Text when header is updated. [CHAR LIMIT=NONE] */
  public static final int srl_header_update = 2131886545;

  public static final int status_bar_notification_info_overflow = 2131886546;

  public static final int sub_address = 2131886547;

  public static final int sub_addresses = 2131886548;

  public static final int swap = 2131886549;

  public static final int swap_approve = 2131886550;

  public static final int swap_approve_success = 2131886551;

  /**
   * Declaration order does not follow the numbers here. swap_back (2131886553) is declared before
   * swap_authorization (2131886552), yet it is one higher, because "swap_authorization" sorts
   * before "swap_back". Code that assumes field order matches numeric order breaks at this pair.
   */
  public static final int swap_back = 2131886553;

  /**
   * This value is one less than the swap_back value declared just above it, and one more than
   * swap_approve_success (2131886551). The numbers stay gap-free by name order despite the swapped
   * declarations.
   */
  public static final int swap_authorization = 2131886552;

  /**
   * Sequential order picks up again after the swapped pair. swap_balance is 2131886554, one more
   * than swap_back.
   */
  public static final int swap_balance = 2131886554;

  public static final int swap_choose_currency = 2131886555;

  public static final int swap_choose_exchange = 2131886556;

  public static final int swap_custom = 2131886557;

  public static final int swap_estimated_fee = 2131886558;

  public static final int swap_failed = 2131886559;

  public static final int swap_hash = 2131886560;

  public static final int swap_inquiry = 2131886561;

  public static final int swap_inquiry_inverse_rate = 2131886562;

  public static final int swap_inquiry_more_trading_price = 2131886563;

  public static final int swap_inquiry_optimal = 2131886564;

  public static final int swap_inquiry_rate = 2131886565;

  public static final int swap_inquiry_refresh_the_quote_after = 2131886566;

  public static final int swap_minimum_received = 2131886567;

  public static final int swap_network_fee = 2131886568;

  public static final int swap_no_path_result_tips = 2131886569;

  public static final int swap_pay_amount = 2131886570;

  public static final int swap_pending = 2131886571;

  public static final int swap_receive_amount = 2131886572;

  public static final int swap_routing = 2131886573;

  public static final int swap_search = 2131886574;

  public static final int swap_slippage_tolerance = 2131886575;

  public static final int swap_success = 2131886576;

  public static final int swap_tab_swap_title = 2131886577;

  public static final int swap_tab_wrap_title = 2131886578;

  public static final int swap_view_on_explorer = 2131886579;

  public static final int transaction_accelerating = 2131886580;

  public static final int transaction_canceling = 2131886581;

  public static final int transaction_detail_amount_label = 2131886582;

  public static final int transaction_detail_network = 2131886583;

  public static final int transaction_detail_success_title = 2131886584;

  public static final int transaction_failed = 2131886585;

  public static final int transaction_miner_fee_is_too_low = 2131886586;

  public static final int transaction_speed_up_canceling = 2131886587;

  public static final int wallert_transfer_sending = 2131886588;

  public static final int wallet_add_asset_registration_information = 2131886589;

  public static final int wallet_add_assets_asset_info_addresses = 2131886590;

  public static final int wallet_add_assets_asset_info_amount = 2131886591;

  public static final int wallet_add_assets_asset_info_asset_id = 2131886592;

  public static final int wallet_add_assets_asset_info_author = 2131886593;

  public static final int wallet_add_assets_asset_info_block_index = 2131886594;

  public static final int wallet_add_assets_asset_info_block_time = 2131886595;

  public static final int wallet_add_assets_asset_info_description = 2131886596;

  public static final int wallet_add_assets_asset_info_email = 2131886597;

  public static final int wallet_add_assets_asset_info_information_asset_register = 2131886598;

  public static final int wallet_add_assets_asset_info_owner = 2131886599;

  public static final int wallet_add_assets_asset_info_precision = 2131886600;

  public static final int wallet_add_assets_asset_info_symbol = 2131886601;

  public static final int wallet_add_assets_asset_info_transaction_id = 2131886602;

  public static final int wallet_add_assets_asset_info_transactions = 2131886603;

  public static final int wallet_add_assets_asset_info_type = 2131886604;

  public static final int wallet_add_assets_asset_information = 2131886605;

  public static final int wallet_add_assets_version = 2131886606;

  public static final int wallet_add_token_edit = 2131886607;

  public static final int wallet_add_token_edit_done = 2131886608;

  public static final int wallet_add_token_fold = 2131886609;

  public static final int wallet_add_token_my_assets = 2131886610;

  public static final int wallet_add_token_popular_assets = 2131886611;

  public static final int wallet_add_token_search = 2131886612;

  public static final int wallet_add_token_search_page_results = 2131886613;

  public static final int wallet_add_token_search_page_title = 2131886614;

  public static final int wallet_add_token_title = 2131886615;

  public static final int wallet_add_token_unfold = 2131886616;

  public static final int wallet_address = 2131886617;

  public static final int wallet_asset_detail_copy_tx_id = 2131886618;

  public static final int wallet_asset_information = 2131886619;

  public static final int wallet_collection_list = 2131886620;

  public static final int wallet_collection_nft_current_price = 2131886621;

  public static final int wallet_collection_nft_market = 2131886622;

  public static final int wallet_collection_nft_sell_button = 2131886623;

  public static final int wallet_collection_nft_send_button = 2131886624;

  public static final int wallet_collection_receive = 2131886625;

  public static final int wallet_collection_transactions = 2131886626;

  public static final int wallet_connect_allow_address = 2131886627;

  public static final int wallet_connect_allow_sign = 2131886628;

  public static final int wallet_connect_connected = 2131886629;

  public static final int wallet_connect_disconnected = 2131886630;

  public static final int wallet_connect_is_connect = 2131886631;

  public static final int wallet_connect_protocol = 2131886632;

  public static final int wallet_connect_request_connect = 2131886633;

  public static final int wallet_detail_export_wallet = 2131886634;

  public static final int wallet_detail_keystore = 2131886635;

  public static final int wallet_detail_keystore_copy = 2131886636;

  public static final int wallet_detail_keystore_tip_title = 2131886637;

  public static final int wallet_detail_keystore_title = 2131886638;

  public static final int wallet_detail_mnemonic_copy = 2131886639;

  public static final int wallet_detail_mnemonic_tip_title = 2131886640;

  public static final int wallet_detail_mnemonic_title = 2131886641;

  public static final int wallet_detail_private_key = 2131886642;

  public static final int wallet_detail_qr_display_keystore = 2131886643;

  public static final int wallet_detail_qr_display_mnemonic = 2131886644;

  public static final int wallet_detail_qr_keystore_tip_title = 2131886645;

  public static final int wallet_detail_qr_mnemonic_tip_title = 2131886646;

  public static final int wallet_homepage_buy = 2131886647;

  public static final int wallet_homepage_claim = 2131886648;

  public static final int wallet_homepage_claiming = 2131886649;

  public static final int wallet_homepage_collection = 2131886650;

  public static final int wallet_homepage_key_button = 2131886651;

  public static final int wallet_homepage_receive = 2131886652;

  public static final int wallet_homepage_scan = 2131886653;

  public static final int wallet_homepage_send = 2131886654;

  public static final int wallet_homepage_sync = 2131886655;

  public static final int wallet_homepage_sync_text = 2131886656;

  public static final int wallet_homepage_syncing = 2131886657;

  public static final int wallet_homepage_tab_discover = 2131886658;

  public static final int wallet_homepage_tab_me = 2131886659;

  public static final int wallet_homepage_tab_swap = 2131886660;

  public static final int wallet_homepage_tab_wallet = 2131886661;

  public static final int wallet_homepage_title = 2131886662;

  public static final int wallet_homepage_token = 2131886663;

  public static final int wallet_import_keystore = 2131886664;

  public static final int wallet_import_mnemonic = 2131886665;

  public static final int wallet_key_edit = 2131886666;

  public static final int wallet_key_edit_change_password = 2131886667;

  public static final int wallet_key_edit_change_password_cancel = 2131886668;

  public static final int wallet_key_edit_change_password_check_new_password_text = 2131886669;

  public static final int wallet_key_edit_change_password_confirm_button = 2131886670;

  public static final int wallet_key_edit_change_password_import_current_password = 2131886671;

  public static final int wallet_key_edit_change_password_import_current_password_text = 2131886672;

  public static final int wallet_key_edit_change_password_import_new_password = 2131886673;

  public static final int wallet_key_edit_change_password_import_new_password_text = 2131886674;

  public static final int wallet_key_edit_change_password_title = 2131886675;

  public static final int wallet_key_edit_edit_wallet_name_cancel = 2131886676;

  public static final int wallet_key_edit_edit_wallet_name_confirm_button = 2131886677;

  public static final int wallet_key_edit_edit_wallet_name_title = 2131886678;

  public static final int wallet_key_edit_quit = 2131886679;

  public static final int wallet_key_edit_quit_cancel = 2131886680;

  public static final int wallet_key_edit_quit_tip_content = 2131886681;

  public static final int wallet_key_edit_quit_tip_delete_button = 2131886682;

  public static final int wallet_key_edit_quit_tip_title = 2131886683;

  public static final int wallet_key_edit_title = 2131886684;

  public static final int wallet_key_edit_wallet_name = 2131886685;

  public static final int wallet_key_encrypted_key = 2131886686;

  public static final int wallet_key_encrypted_key_display_page_copy_button = 2131886687;

  public static final int wallet_key_encrypted_key_display_page_title = 2131886688;

  public static final int wallet_key_encrypted_key_display_pop__cancel = 2131886689;

  public static final int wallet_key_encrypted_key_display_pop_text = 2131886690;

  public static final int wallet_key_encrypted_key_display_pop_tip = 2131886691;

  public static final int wallet_key_encrypted_key_display_pop_title = 2131886692;

  public static final int wallet_key_export_wallet = 2131886693;

  public static final int wallet_key_keystore_display_pop_tip = 2131886694;

  public static final int wallet_key_keystore_display_pop_title = 2131886695;

  public static final int wallet_key_mnemonic_display_pop_tip = 2131886696;

  public static final int wallet_key_mnemonic_display_pop_title = 2131886697;

  public static final int wallet_key_private_key = 2131886698;

  public static final int wallet_key_private_key_display_page_copy_button = 2131886699;

  public static final int wallet_key_private_key_display_page_title = 2131886700;

  public static final int wallet_key_private_key_display_pop__cancel = 2131886701;

  public static final int wallet_key_private_key_display_pop_text = 2131886702;

  public static final int wallet_key_private_key_display_pop_tip = 2131886703;

  public static final int wallet_key_private_key_display_pop_title = 2131886704;

  public static final int wallet_key_title = 2131886705;

  public static final int wallet_key_wallet_address = 2131886706;

  public static final int wallet_login_choose_wallet = 2131886707;

  public static final int wallet_login_create = 2131886708;

  public static final int wallet_login_log_in = 2131886709;

  public static final int wallet_login_please_log_in = 2131886710;

  public static final int wallet_login_welcome = 2131886711;

  public static final int wallet_manage_add_wallet = 2131886712;

  public static final int wallet_receive_copy_button = 2131886713;

  public static final int wallet_receive_scan_tip = 2131886714;

  public static final int wallet_receive_set_amount_button = 2131886715;

  public static final int wallet_receive_set_amount_cancel_button = 2131886716;

  public static final int wallet_receive_set_amount_confirm_button = 2131886717;

  public static final int wallet_receive_set_amount_title = 2131886718;

  public static final int wallet_receive_set_received_amount = 2131886719;

  public static final int wallet_receive_title = 2131886720;

  /**   Wallet receive address title [CHAR LIMIT=NONE] */
  public static final int wallet_receive_wallet_address_title = 2131886721;

  public static final int wallet_send_contact_dialog_title = 2131886722;

  /**   Enter password tips [CHAR LIMIT=NONE] */
  public static final int wallet_send_enter_password_tip = 2131886723;

  public static final int wallet_send_title = 2131886724;

  public static final int wallet_send_transfer_all = 2131886725;

  public static final int wallet_send_transfer_amount = 2131886726;

  public static final int wallet_send_transfer_balance = 2131886727;

  public static final int wallet_send_transfer_currency_title = 2131886728;

  public static final int wallet_send_transfer_from = 2131886729;

  /**   next step button [CHAR LIMIT=NONE] */
  public static final int wallet_send_transfer_next_step_button = 2131886730;

  public static final int wallet_send_transfer_priority_fee = 2131886731;

  public static final int wallet_send_transfer_queue_tip = 2131886732;

  /**   Cancel button [CHAR LIMIT=NONE] */
  public static final int wallet_send_transfer_send_confirm_cancel_button = 2131886733;

  /**   confirm button [CHAR LIMIT=NONE] */
  public static final int wallet_send_transfer_send_confirm_confirm_button = 2131886734;

  /**   confirm send page title [CHAR LIMIT=NONE] */
  public static final int wallet_send_transfer_send_confirm_title = 2131886735;

  /**   fingerprint page tip [CHAR LIMIT=NONE] */
  public static final int wallet_send_transfer_send_fingerprint = 2131886736;

  public static final int wallet_send_transfer_send_fingerprint_send_button = 2131886737;

  /**   fingerprint page title [CHAR LIMIT=NONE] */
  public static final int wallet_send_transfer_send_fingerprint_title = 2131886738;

  /**   Send button [CHAR LIMIT=NONE] */
  public static final int wallet_send_transfer_send_import_password_send_button = 2131886739;

  /**   confirm send page password tip [CHAR LIMIT=NONE] */
  public static final int wallet_send_transfer_send_import_password_text = 2131886740;

  public static final int wallet_send_transfer_send_import_password_title = 2131886741;

  public static final int wallet_send_transfer_to = 2131886742;

  /**   send other address hint [CHAR LIMIT=NONE] */
  public static final int wallet_send_transfer_to_address_hint = 2131886743;

  public static final int wallet_switch_wallet_create_wallet_button = 2131886744;

  public static final int wallet_switch_wallet_import_wallet_button = 2131886745;

  public static final int wallet_switch_wallet_title = 2131886746;

  public static final int wallet_token_all = 2131886747;

  public static final int wallet_token_confirming = 2131886748;

  public static final int wallet_token_detail_address = 2131886749;

  public static final int wallet_token_detail_date = 2131886750;

  public static final int wallet_token_detail_website = 2131886751;

  public static final int wallet_token_failed = 2131886752;

  public static final int wallet_token_in = 2131886753;

  public static final int wallet_token_out = 2131886754;

  public static final int wallet_token_receive = 2131886755;

  public static final int wallet_token_send = 2131886756;

  public static final int wallet_transaction_detail_block_index = 2131886757;

  public static final int wallet_transaction_detail_from = 2131886758;

  public static final int wallet_transaction_detail_hash = 2131886759;

  public static final int wallet_transaction_detail_info = 2131886760;

  public static final int wallet_transaction_detail_light_copied = 2131886761;

  public static final int wallet_transaction_detail_light_gathering = 2131886762;

  public static final int wallet_transaction_detail_light_transfer = 2131886763;

  public static final int wallet_transaction_detail_link = 2131886764;

  public static final int wallet_transaction_detail_mainnet = 2131886765;

  public static final int wallet_transaction_detail_net_fee = 2131886766;

  public static final int wallet_transaction_detail_network = 2131886767;

  public static final int wallet_transaction_detail_see_more = 2131886768;

  public static final int wallet_transaction_detail_send_to = 2131886769;

  public static final int wallet_transaction_detail_size = 2131886770;

  public static final int wallet_transaction_detail_system_fee = 2131886771;

  public static final int wallet_transaction_detail_testnet = 2131886772;

  public static final int wallet_transaction_detail_time = 2131886773;

  public static final int wallet_transaction_detail_title = 2131886774;

  public static final int wallet_transaction_detail_transaction_fee = 2131886775;

  public static final int wallet_transfer_error_create = 2131886776;

  public static final int wallet_transfer_error_insufficient_balance = 2131886777;

  public static final int wallet_transfer_error_rpc = 2131886778;

  public static final int wallet_transfer_error_rpc_timeout = 2131886779;

  public static final int wallet_transfer_error_send = 2131886780;

  public static final int wallet_transfer_error_transfer_not_accept = 2131886781;

  public static final int wallet_transfer_submitted = 2131886782;

  /**
   * Last identifier in the run. The zxing_ names sort after the wallet_ names, so they take the
   * highest numbers, 2131886783 to 2131886786.
   */
  public static final int zxing_app_name = 2131886783;

  public static final int zxing_button_ok = 2131886784;

  public static final int zxing_msg_camera_framework_bug = 2131886785;

  public static final int zxing_msg_default_status = 2131886786;

  /**
   * The private constructor keeps the class from being instantiated. Callers only read its static
   * constants.
   */
  private R$string() {}
}
