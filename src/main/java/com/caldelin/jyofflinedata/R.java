package com.caldelin.jyofflinedata;

public final class R {
    public static final class anim {
        public static final int aqpt_loading=0x7f040000;
        public static final int list_anim=0x7f040001;
        public static final int list_item_animation=0x7f040002;
    }
    public static final class attr {
        public static final int mode=0x7f010013;
        public static final int viewAbove=0x7f010014;
        public static final int viewBehind=0x7f010015;
        public static final int behindOffset=0x7f010016;
        public static final int behindWidth=0x7f010017;
        public static final int behindScrollScale=0x7f010018;
        public static final int shadowDrawable=0x7f01001b;
        public static final int shadowWidth=0x7f01001c;
        public static final int touchModeAbove=0x7f010019;
        public static final int touchModeBehind=0x7f01001a;
        public static final int fadeEnabled=0x7f01001d;
        public static final int fadeDegree=0x7f01001e;
        public static final int selectorEnabled=0x7f01001f;
        public static final int selectorDrawable=0x7f010020;
        public static final int radius=0x7f010021;
        public static final int strokeWidth=0x7f010022;
        public static final int circleColor=0x7f010023;
        public static final int ringColor=0x7f010024;
    }
    public static final class color {
        public static final int aqpt_black=0x7f0a0000;
        public static final int aqpt_white=0x7f0a0001;
        public static final int aqpt_red=0x7f0a0002;
        public static final int circle_color=0x7f0a0003;
        public static final int ring_color=0x7f0a0004;
    }
    public static final class dimen {
        public static final int aqpt_activity_horizontal_margin=0x7f070005;
        public static final int aqpt_activity_vertical_margin=0x7f070006;
        public static final int aqpt_text_size_14=0x7f070007;
        public static final int aqpt_text_size_13=0x7f070008;
        public static final int aqpt_text_size_12=0x7f070009;
        public static final int aqpt_space_1=0x7f07000a;
        public static final int aqpt_space_5=0x7f07000b;
        public static final int aqpt_space_10=0x7f07000c;
        public static final int aqpt_space_12=0x7f07000d;
        public static final int aqpt_space_15=0x7f07000e;
        public static final int aqpt_space_30=0x7f07000f;
        public static final int aqpt_space_60=0x7f070010;
    }
    public static final class drawable {
        public static final int aqpt_arrw_n=0x7f020005;
        public static final int aqpt_arrw_p=0x7f020006;
        public static final int aqpt_arrow_selector=0x7f020004;
        public static final int aqpt_bg_02=0x7f020007;
        public static final int aqpt_child_list_item_divider=0x7f020008;
        public static final int aqpt_corp_xl_bottom=0x7f020009;
        public static final int aqpt_corp_xl_normal=0x7f02000a;
        public static final int aqpt_down_arrw_n=0x7f02000b;
        public static final int aqpt_down_arrw_p=0x7f02000c;
        public static final int aqpt_edit_clear_selector=0x7f02000d;
        public static final int aqpt_editor_clear=0x7f02000e;
        public static final int aqpt_editor_clear_hover=0x7f02000f;
        public static final int aqpt_editor_selector=0x7f020010;
        public static final int aqpt_empty=0x7f020011;
        public static final int aqpt_entry=0x7f020012;
        public static final int aqpt_explist_child_item_normal=0x7f020013;
        public static final int aqpt_explist_child_item_pressed=0x7f020014;
        public static final int aqpt_explist_child_item_selector=0x7f020015;
        public static final int aqpt_explist_group_item_normal=0x7f020016;
        public static final int aqpt_explist_group_item_pressed=0x7f020017;
        public static final int aqpt_explist_group_item_selector=0x7f020018;
        public static final int aqpt_ic_launcher=0x7f020019;
        public static final int aqpt_input=0x7f02001a;
        public static final int aqpt_input_over=0x7f02001b;
        public static final int aqpt_list_arraw_nor=0x7f02001c;
        public static final int aqpt_list_arraw_selected=0x7f02001d;
        public static final int aqpt_list_bg=0x7f02001e;
        public static final int aqpt_list_item_arrw_n=0x7f02001f;
        public static final int aqpt_list_item_bg_n=0x7f020020;
        public static final int aqpt_list_item_bg_p=0x7f020021;
        public static final int aqpt_list_round_selector=0x7f020022;
        public static final int aqpt_listview_item_bg_selector=0x7f020023;
        public static final int aqpt_menu_bt_selector=0x7f020024;
        public static final int aqpt_menu_nor=0x7f020025;
        public static final int aqpt_menu_press=0x7f020026;
        public static final int aqpt_r1=0x7f020027;
        public static final int aqpt_r2=0x7f020028;
        public static final int aqpt_r3=0x7f020029;
        public static final int aqpt_r4=0x7f02002a;
        public static final int aqpt_r5=0x7f02002b;
        public static final int aqpt_r6=0x7f02002c;
        public static final int aqpt_r7=0x7f02002d;
        public static final int aqpt_r8=0x7f02002e;
        public static final int aqpt_search_actv_bg=0x7f02002f;
        public static final int aqpt_search_icon=0x7f020030;
        public static final int aqpt_shadow=0x7f020031;
        public static final int aqpt_text_bg=0x7f020032;
        public static final int aqpt_title_bg=0x7f020033;
        public static final int aqpt_title_bt_return_n=0x7f020034;
        public static final int aqpt_title_bt_return_p=0x7f020035;
        public static final int aqpt_title_bt_return_selector=0x7f020036;
        public static final int aqpt_vertical_line=0x7f020037;
        public static final int aqpt_vertical_line2=0x7f020038;
        public static final int aqpt_xl_bottom=0x7f020039;
        public static final int aqpt_xl_normal=0x7f02003a;
        public static final int aqpt_xlistview_arrow=0x7f02003b;
        public static final int grid_window_bg=0x7f020082;
        public static final int ic_launcher=0x7f02009d;
    }
    public static final class id {
        public static final int aqpt_menu_title_layout=0x7f060193;
        public static final int aqpt_menu_left_bt=0x7f060194;
        public static final int aqpt_menu_title=0x7f060195;
        public static final int aqpt_menu_right_bt=0x7f060196;
        public static final int base_listview_item_bg=0x7f06018f;
        public static final int local_tempList_item_ll=0x7f06018e;
        public static final int local_tempList_item_name=0x7f060190;
        public static final int local_tempList_item_docSn=0x7f060191;
        public static final int local_tempList_item_time=0x7f060192;
        public static final int child_tv1=0x7f060197;
        public static final int child_tv2=0x7f060198;
        public static final int group_item_iv=0x7f060178;
        public static final int group_item_name=0x7f060179;
        public static final int group_item_count=0x7f06017a;
        public static final int child_content=0x7f06017b;
        public static final int child_number=0x7f06017c;
        public static final int tasks_view=0x7f06017e;
        public static final int aqpt_download_progress_tv=0x7f06017d;
        public static final int corp_corpinfo_group_arrow=0x7f06017f;
        public static final int corp_corpinfo_group_header=0x7f060180;
        public static final int public_ExpandableListView=0x7f060181;
        public static final int public_eList_emptyView=0x7f060182;
        public static final int law_chapter_item_name=0x7f060183;
        public static final int law_detail_doc_sn=0x7f060184;
        public static final int law_detail_promulgator=0x7f060185;
        public static final int law_detail_promulgateDate=0x7f060186;
        public static final int law_detail_effectiveDate=0x7f060187;
        public static final int nameTv=0x7f060188;
        public static final int enNameTv=0x7f060189;
        public static final int zybTypeTv=0x7f06018a;
        public static final int factorTv=0x7f06018b;
        public static final int chemicals_content_aliasName=0x7f060176;
        public static final int chemicals_content_enName=0x7f060177;
        public static final int chemicals_content_zwName=0x7f060175;
        public static final int chemicals_child_title=0x7f060173;
        public static final int chemicals_child_content=0x7f060174;
        public static final int aqpt_title_layout=0x7f060172;
        public static final int aqpt_left_bt=0x7f06019c;
        public static final int aqpt_title=0x7f06019d;
        public static final int aqpt_right_bt=0x7f06019e;
        public static final int listview_entry=0x7f060084;
        public static final int listview_entry_tv=0x7f06018d;
        public static final int id_tv_loadingmsg=0x7f06019a;
        public static final int loadingImageView=0x7f060199;
        public static final int public_text=0x7f06019b;
        public static final int margin=0x7f06000e;
        public static final int left=0x7f06000c;
        public static final int selected_view=0x7f060010;
        public static final int fullscreen=0x7f06000f;
        public static final int right=0x7f06000d;
        public static final int public_listview=0x7f06018c;
        public static final int xlistview=0x7f0601a8;
        public static final int xlistview_header_arrow=0x7f0601a6;
        public static final int xlistview_empty=0x7f06008e;
        public static final int xlistview_footer_content=0x7f06019f;
        public static final int xlistview_footer_progressbar=0x7f0601a0;
        public static final int xlistview_footer_hint_textview=0x7f0601a1;
        public static final int xlistview_header_content=0x7f0601a2;
        public static final int xlistview_header_text=0x7f0601a3;
        public static final int xlistview_header_hint_textview=0x7f0601a4;
        public static final int xlistview_header_time=0x7f0601a5;
        public static final int xlistview_header_progressbar=0x7f0601a7;
        public static final int accident_main_listview=0x7f06016c;
        public static final int accident_main_entry=0x7f06016d;
        public static final int accident_search_et=0x7f06016b;
        public static final int search_cet=0x7f06016f;
        public static final int accident_detail_text=0x7f06016e;
        public static final int standard_main_listview=0x7f060135;
        public static final int standard_main_entry=0x7f060136;
        public static final int standard_search_et=0x7f060134;
        public static final int laws_detail_text=0x7f0600c1;
        public static final int law_search_et=0x7f0600c2;
        public static final int elv=0x7f060171;
        public static final int disease_lv=0x7f060170;
        public static final int chemical_search_et=0x7f060043;
    }
    public static final class layout {
        public static final int aqpt_child_list_item_layout=0x7f03005a;
        public static final int aqpt_download_progress=0x7f03005b;
        public static final int aqpt_occ_detail_child_item=0x7f030068;
        public static final int aqpt_title_layout=0x7f03006b;
        public static final int aqpt_progressbar_layout=0x7f030069;
        public static final int aqpt_menu_accident=0x7f030064;
        public static final int aqpt_public_textview=0x7f03006a;
        public static final int aqpt_laws_detail_title_layout=0x7f03005f;
        public static final int aqpt_menu_chemicals=0x7f030065;
        public static final int aqpt_chemicals_content_item_layout=0x7f030058;
        public static final int aqpt_menu_standard=0x7f030066;
        public static final int aqpt_chemicals_mian_listview_gitem=0x7f030059;
        public static final int aqpt_chemicals_child_layout=0x7f030057;
        public static final int aqpt_menu_title_layout=0x7f030067;
        public static final int aqpt_local_list_item_layout=0x7f030063;
        public static final int aqpt_list_emergency_item=0x7f030060;
        public static final int aqpt_listview_layout=0x7f030062;
        public static final int aqpt_list_zyb_item=0x7f030061;
        public static final int aqpt_expandablelistview_layout=0x7f03005d;
        public static final int aqpt_expanda_group_item=0x7f03005c;
        public static final int aqpt_activity_laws_detail=0x7f030052;
        public static final int aqpt_law_chapter_item_layout=0x7f03005e;
        public static final int aqpt_activity_laws_chapter=0x7f030051;
        public static final int aqpt_activity_laws_main=0x7f030053;
        public static final int aqpt_xlistview_header=0x7f03006d;
        public static final int aqpt_xlistview_footer=0x7f03006c;
        public static final int aqpt_xlistview_layout=0x7f03006e;
        public static final int aqpt_activity_emergency_main=0x7f030050;
        public static final int aqpt_activity_demo=0x7f03004f;
        public static final int aqpt_activity_accident=0x7f03004b;
        public static final int aqpt_activity_accident_detail=0x7f03004c;
        public static final int aqpt_activity_chemical=0x7f03004d;
        public static final int aqpt_activity_standard_main=0x7f030056;
        public static final int aqpt_activity_occ_disease=0x7f030054;
        public static final int aqpt_activity_occ_disease_detail=0x7f030055;
        public static final int aqpt_activity_chemicals_child=0x7f03004e;
    }
    public static final class string {
        public static final int app_name=0x7f080006;
        public static final int aqpt_app_name=0x7f080007;
    }
    public static final class style {
        public static final int aqpt_CustomDialog=0x7f090002;
        public static final int aqpt_CustomProgressDialog=0x7f090003;
        public static final int aqpt_corpinfo_text=0x7f090004;
        public static final int aqpt_msg_detail_text=0x7f090005;
        public static final int aqpt_local_text_style=0x7f090006;
        public static final int aqpt_local_detail_style=0x7f090007;
        public static final int aqpt_public_child_listview_text=0x7f090008;
        public static final int aqpt_widget_listview=0x7f090009;
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
    public static final class styleable {
        /** Attributes that can be used with a SlidingMenu.
           @see #SlidingMenu_behindOffset
           @see #SlidingMenu_behindScrollScale
           @see #SlidingMenu_behindWidth
           @see #SlidingMenu_fadeDegree
           @see #SlidingMenu_fadeEnabled
           @see #SlidingMenu_mode
           @see #SlidingMenu_selectorDrawable
           @see #SlidingMenu_selectorEnabled
           @see #SlidingMenu_shadowDrawable
           @see #SlidingMenu_shadowWidth
           @see #SlidingMenu_touchModeAbove
           @see #SlidingMenu_touchModeBehind
           @see #SlidingMenu_viewAbove
           @see #SlidingMenu_viewBehind
         */
        public static final int[] SlidingMenu = {
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
            0x7f01001f, 0x7f010020
        };
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#behindOffset}</code>
          attribute's value.
          @see #SlidingMenu
         */
        public static final int SlidingMenu_behindOffset = 3;
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#behindScrollScale}</code>
          attribute's value.
          @see #SlidingMenu
         */
        public static final int SlidingMenu_behindScrollScale = 5;
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#behindWidth}</code>
          attribute's value.
          @see #SlidingMenu
         */
        public static final int SlidingMenu_behindWidth = 4;
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#fadeDegree}</code>
          attribute's value.
          @see #SlidingMenu
         */
        public static final int SlidingMenu_fadeDegree = 11;
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#fadeEnabled}</code>
          attribute's value.
          @see #SlidingMenu
         */
        public static final int SlidingMenu_fadeEnabled = 10;
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#mode}</code>
          attribute's value.
          @see #SlidingMenu
         */
        public static final int SlidingMenu_mode = 0;
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#selectorDrawable}</code>
          attribute's value.
          @see #SlidingMenu
         */
        public static final int SlidingMenu_selectorDrawable = 13;
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#selectorEnabled}</code>
          attribute's value.
          @see #SlidingMenu
         */
        public static final int SlidingMenu_selectorEnabled = 12;
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#shadowDrawable}</code>
          attribute's value.
          @see #SlidingMenu
         */
        public static final int SlidingMenu_shadowDrawable = 8;
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#shadowWidth}</code>
          attribute's value.
          @see #SlidingMenu
         */
        public static final int SlidingMenu_shadowWidth = 9;
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#touchModeAbove}</code>
          attribute's value.
          @see #SlidingMenu
         */
        public static final int SlidingMenu_touchModeAbove = 6;
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#touchModeBehind}</code>
          attribute's value.
          @see #SlidingMenu
         */
        public static final int SlidingMenu_touchModeBehind = 7;
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#viewAbove}</code>
          attribute's value.
          @see #SlidingMenu
         */
        public static final int SlidingMenu_viewAbove = 1;
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#viewBehind}</code>
          attribute's value.
          @see #SlidingMenu
         */
        public static final int SlidingMenu_viewBehind = 2;
        /** Attributes that can be used with a TasksCompletedView.
           @see #TasksCompletedView_circleColor
           @see #TasksCompletedView_radius
           @see #TasksCompletedView_ringColor
           @see #TasksCompletedView_strokeWidth
         */
        public static final int[] TasksCompletedView = {
            0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024
        };
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#circleColor}</code>
          attribute's value.
          @see #TasksCompletedView
         */
        public static final int TasksCompletedView_circleColor = 2;
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#radius}</code>
          attribute's value.
          @see #TasksCompletedView
         */
        public static final int TasksCompletedView_radius = 0;
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#ringColor}</code>
          attribute's value.
          @see #TasksCompletedView
         */
        public static final int TasksCompletedView_ringColor = 3;
        /**
          <p>This symbol is the offset of the <code>{@link com.caldelin.jyofflinedata.R.attr#strokeWidth}</code>
          attribute's value.
          @see #TasksCompletedView
         */
        public static final int TasksCompletedView_strokeWidth = 1;
    }
}
