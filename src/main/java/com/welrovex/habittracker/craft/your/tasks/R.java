package com.welrovex.habittracker.craft.your.tasks;

public final class R {
  private R() {
  }

  public static final class color {
    public static int app_icon_background = 2131034141;

    public static int black = 2131034146;

    public static int ic_launcher_background = 2131034206;

    public static int purple_200 = 2131034229;

    public static int purple_500 = 2131034230;

    public static int purple_700 = 2131034231;

    public static int splash_screen_icon_background = 2131034238;

    public static int teal_200 = 2131034245;

    public static int teal_700 = 2131034246;

    public static int white = 2131034251;

    private color() {
    }
  }

  public static final class drawable {
    public static int _040543_infinity_icon = 2131165187;

    public static int _055330_bxs_lock_alt_icon = 2131165188;

    public static int _055575_bxs_widget_icon = 2131165189;

    public static int _148740_category_variety_random_shuffle_icon = 2131165190;

    public static int _213431_bullets_checklist_choose_list_points_icon = 2131165191;

    public static int _215043_crown_king_royal_luxury_premium_icon = 2131165192;

    public static int _65076_statistic_analytics_charts_diagram_graph_icon = 2131165193;

    public static int _814077_download_loop_recycle_repeat_icon = 2131165194;

    public static int _844457_cloud_computing_data_reload_server_icon = 2131165195;

    public static int _85661_star_icon = 2131165196;

    public static int _90115_alarm_clock_schedule_time_timer_icon = 2131165197;

    public static int account_balance_fill0_wght100_grad0_opsz24 = 2131165277;

    public static int account_balance_wallet_fill0_wght100_grad0_opsz24 = 2131165278;

    public static int add_fill0_wght400_grad0_opsz24 = 2131165279;

    public static int add_task_fill0_wght400_grad0_opsz24 = 2131165280;

    public static int admin_meds_fill0_wght100_grad0_opsz24 = 2131165281;

    public static int alarm_exclamation_svgrepo_com = 2131165282;

    public static int all_inclusive_24dp_fill0_wght400_grad0_opsz24 = 2131165283;

    public static int appicon = 2131165284;

    public static int archive_fill0_wght400_grad0_opsz24 = 2131165285;

    public static int background_widget = 2131165286;

    public static int baseline_add_24 = 2131165287;

    public static int baseline_checklist_24 = 2131165288;

    public static int baseline_flag_24 = 2131165289;

    public static int baseline_notification_add_24 = 2131165290;

    public static int baseline_radio_button_unchecked_24 = 2131165291;

    public static int baseline_tune_24 = 2131165292;

    public static int basicemoji = 2131165293;

    public static int bathtub_fill0_wght100_grad0_opsz24 = 2131165294;

    public static int bed_fill0_wght100_grad0_opsz24 = 2131165295;

    public static int bedtime_fill0_wght100_grad0_opsz24 = 2131165296;

    public static int book_2_fill0_wght100_grad0_opsz24 = 2131165297;

    public static int brush_fill0_wght100_grad0_opsz24 = 2131165298;

    public static int calculate_fill0_wght100_grad0_opsz24 = 2131165307;

    public static int calendar_exclamation_alt_svgrepo_com = 2131165308;

    public static int calendar_month_24dp_fill0_wght400_grad0_opsz24 = 2131165309;

    public static int call_fill0_wght100_grad0_opsz24 = 2131165310;

    public static int candlestick_chart_fill0_wght100_grad0_opsz24 = 2131165311;

    public static int cardiology_fill0_wght100_grad0_opsz24 = 2131165312;

    public static int celebration_fill0_wght100_grad0_opsz24 = 2131165313;

    public static int check_box_24dp_fill1_wght700_grad0_opsz24 = 2131165314;

    public static int check_mark_square_svgrepo_com = 2131165315;

    public static int clear_svgrepo_com = 2131165316;

    public static int close_24dp_fill0_wght500_grad0_opsz24 = 2131165317;

    public static int close_24dp_fill1_wght700_grad0_opsz24 = 2131165318;

    public static int code_fill0_wght100_grad0_opsz24 = 2131165319;

    public static int construction_fill0_wght100_grad0_opsz24 = 2131165322;

    public static int credit_card_fill0_wght100_grad0_opsz24 = 2131165323;

    public static int currency_bitcoin_fill0_wght100_grad0_opsz24 = 2131165324;

    public static int earthquake_fill0_wght100_grad0_opsz24 = 2131165325;

    public static int edit_square_fill0_wght100_grad0_opsz24 = 2131165326;

    public static int emoji_flags_fill0_wght400_grad0_opsz24 = 2131165327;

    public static int emoji_food_beverage_fill0_wght100_grad0_opsz24 = 2131165328;

    public static int event_list_fill0_wght400_grad0_opsz24 = 2131165329;

    public static int exercise_fill0_wght100_grad0_opsz24 = 2131165330;

    public static int export_svgrepo_com = 2131165331;

    public static int finance_fill0_wght100_grad0_opsz24 = 2131165332;

    public static int fire_1_svgrepo_com = 2131165333;

    public static int folder_svgrepo_com = 2131165334;

    public static int grid_view_fill0_wght100_grad0_opsz24 = 2131165356;

    public static int grouped_bar_chart_fill0_wght400_grad0_opsz24 = 2131165357;

    public static int habit_tile_heatmap = 2131165358;

    public static int habit_tile_simple = 2131165359;

    public static int habit_tile_streak = 2131165360;

    public static int habit_tile_weekday = 2131165361;

    public static int hash_alt_svgrepo_com = 2131165362;

    public static int headphones_fill0_wght100_grad0_opsz24 = 2131165363;

    public static int heatmap = 2131165364;

    public static int heatmaptile = 2131165365;

    public static int hiking_fill0_wght100_grad0_opsz24 = 2131165366;

    public static int howtoimport = 2131165367;

    public static int ic_launcher_background = 2131165374;

    public static int ic_launcher_foreground = 2131165375;

    public static int import_content_svgrepo_com = 2131165377;

    public static int language_24dp_fill0_wght400_grad0_opsz24 = 2131165378;

    public static int local_fire_department_fill0_wght400_grad0_opsz24 = 2131165379;

    public static int local_shipping_fill0_wght100_grad0_opsz24 = 2131165380;

    public static int lock_privacy_svgrepo_com = 2131165381;

    public static int medical_services_fill0_wght100_grad0_opsz24 = 2131165382;

    public static int menu_book_fill0_wght100_grad0_opsz24 = 2131165383;

    public static int music_note_fill0_wght100_grad0_opsz24 = 2131165384;

    public static int nightlife_fill0_wght100_grad0_opsz24 = 2131165385;

    public static int notification_add_fill0_wght400_grad0_opsz24 = 2131165387;

    public static int nutrition_fill0_wght100_grad0_opsz24 = 2131165400;

    public static int outline_radio_button_unchecked_24 = 2131165401;

    public static int oxygen_saturation_fill0_wght100_grad0_opsz24 = 2131165402;

    public static int palette_24dp_fill0_wght400_grad0_opsz24 = 2131165403;

    public static int payments_fill0_wght100_grad0_opsz24 = 2131165404;

    public static int physical_therapy_fill0_wght100_grad0_opsz24 = 2131165405;

    public static int pill_fill0_wght100_grad0_opsz24 = 2131165406;

    public static int pool_fill0_wght100_grad0_opsz24 = 2131165407;

    public static int potted_plant_fill0_wght100_grad0_opsz24 = 2131165408;

    public static int premiumemoji = 2131165409;

    public static int progress_widget_icon_shape = 2131165410;

    public static int radio_fill0_wght100_grad0_opsz24 = 2131165411;

    public static int ramen_dining_fill0_wght100_grad0_opsz24 = 2131165412;

    public static int savings_fill0_wght100_grad0_opsz24 = 2131165413;

    public static int self_improvement_fill0_wght100_grad0_opsz24 = 2131165414;

    public static int send_24dp_fill0_wght400_grad0_opsz24 = 2131165415;

    public static int settings_24dp_fill0_wght400_grad0_opsz24 = 2131165416;

    public static int settings_fill0_wght100_grad0_opsz24 = 2131165417;

    public static int shopping_cart_fill0_wght100_grad0_opsz24 = 2131165418;

    public static int simpletile = 2131165419;

    public static int smoke_free_fill0_wght100_grad0_opsz24 = 2131165420;

    public static int sports_and_outdoors_fill0_wght100_grad0_opsz24 = 2131165421;

    public static int sports_basketball_fill0_wght100_grad0_opsz24 = 2131165422;

    public static int sports_cricket_fill0_wght100_grad0_opsz24 = 2131165423;

    public static int sports_esports_fill0_wght100_grad0_opsz24 = 2131165424;

    public static int sports_football_fill0_wght100_grad0_opsz24 = 2131165425;

    public static int sports_motorsports_fill0_wght100_grad0_opsz24 = 2131165426;

    public static int sprint_fill0_wght100_grad0_opsz24 = 2131165427;

    public static int stacked_bar_chart_fill0_wght400_grad0_opsz24 = 2131165428;

    public static int storefront_fill0_wght100_grad0_opsz24 = 2131165429;

    public static int strealandcounter = 2131165430;

    public static int surfing_fill0_wght100_grad0_opsz24 = 2131165431;

    public static int task_24dp_fill0_wght400_grad0_opsz24 = 2131165432;

    public static int task_fill0_wght100_grad0_opsz24 = 2131165433;

    public static int timer_fill0_wght100_grad0_opsz24 = 2131165435;

    public static int toc_24dp_fill0_wght400_grad0_opsz24 = 2131165436;

    public static int unarchive_fill0_wght400_grad0_opsz24 = 2131165439;

    public static int water_bottle_fill0_wght100_grad0_opsz24 = 2131165440;

    public static int weeklytile = 2131165441;

    public static int widget_date_header = 2131165442;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static int app_icon = 2131492864;

    public static int app_icon_foreground = 2131492865;

    public static int app_icon_round = 2131492866;

    public static int ic_launcher = 2131492867;

    public static int ic_launcher_foreground = 2131492868;

    public static int ic_launcher_round = 2131492869;

    public static int splash_screen_icon = 2131492870;

    public static int splash_screen_icon_foreground = 2131492871;

    public static int splash_screen_icon_round = 2131492872;

    private mipmap() {
    }
  }

  public static final class string {
    public static int add_color = 2131623963;

    public static int add_habit = 2131623964;

    public static int add_icon = 2131623965;

    public static int add_reminder = 2131623966;

    public static int alarm_icon = 2131623967;

    public static int app_name = 2131623969;

    public static int close_yes_no_habit_screen_without_saving = 2131623979;

    public static int delete_reminder = 2131623983;

    public static int end_date = 2131623985;

    public static int gcm_defaultSenderId = 2131623986;

    public static int google_api_key = 2131623989;

    public static int google_app_id = 2131623990;

    public static int google_crash_reporting_api_key = 2131623991;

    public static int google_storage_bucket = 2131623992;

    public static int habit_description_optional = 2131623993;

    public static int habit_setup_screen_heading = 2131623994;

    public static int habit_title = 2131623995;

    public static int habit_title_label = 2131623996;

    public static int project_id = 2131624059;

    public static int reminders = 2131624062;

    public static int save = 2131624063;

    public static int save_yesno_habit_and_close_screen = 2131624064;

    public static int share_more_about_your_habit_optional = 2131624067;

    public static int start_date = 2131624068;

    public static int yes_no_habit_title_example = 2131624075;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_App_Starting = 2131689758;

    public static int Theme_DailyHabitCraftYourTasks = 2131689781;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 2131820544;

    public static int data_extraction_rules = 2131820545;

    public static int my_app_widget_info = 2131820547;

    public static int splash = 2131820548;

    private xml() {
    }
  }
}
