package org.dalvevia.scrapbook;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int applicationFontColor=0x7f050001;
        public static final int beige=0x7f050003;
        public static final int black=0x7f050004;
        public static final int enteredText=0x7f050000;
        public static final int itemViewBackgroundColor=0x7f050002;
        public static final int white=0x7f050005;
    }
    public static final class drawable {
        public static final int add_item=0x7f020000;
        public static final int add_list=0x7f020001;
        public static final int add_room=0x7f020002;
        public static final int dashboard_landscape=0x7f020003;
        public static final int dashboard_portrait=0x7f020004;
        public static final int edit_date=0x7f020005;
        public static final int export_report=0x7f020006;
        public static final int get_started=0x7f020007;
        public static final int get_tips=0x7f020008;
        public static final int home=0x7f020009;
        public static final int ic_add_item=0x7f02000a;
        public static final int ic_button_add=0x7f02000b;
        public static final int ic_button_edit_date=0x7f02000c;
        public static final int ic_button_take_picture=0x7f02000d;
        public static final int ic_export_report=0x7f02000e;
        public static final int ic_item_list=0x7f02000f;
        public static final int ic_more_info=0x7f020010;
        public static final int ic_rooms=0x7f020011;
        public static final int ic_tab_categories=0x7f020012;
        public static final int ic_tab_category_active=0x7f020013;
        public static final int ic_tab_category_inactive=0x7f020014;
        public static final int ic_tab_room_active=0x7f020015;
        public static final int ic_tab_room_inactive=0x7f020016;
        public static final int ic_tab_rooms=0x7f020017;
        public static final int ic_tips=0x7f020018;
        public static final int icon=0x7f020019;
        public static final int more_info=0x7f02001a;
        public static final int naic=0x7f02001b;
        public static final int sp_screen=0x7f02001c;
        public static final int splash_screen=0x7f02001d;
        public static final int take_picture=0x7f02001e;
    }
    public static final class id {
        public static final int addCategory=0x7f08000f;
        public static final int addImage=0x7f080007;
        public static final int addRoom=0x7f08000c;
        public static final int brandEditText=0x7f08001a;
        public static final int buttonCancel=0x7f080003;
        public static final int buttonSave=0x7f080002;
        public static final int categoryAuto=0x7f080011;
        public static final int categorySpinner=0x7f08000e;
        public static final int descriptionText=0x7f080031;
        public static final int descriptionTitle=0x7f080030;
        public static final int disasterLink=0x7f080032;
        public static final int editTextValueToAdd=0x7f080001;
        public static final int getStartedImage=0x7f080039;
        public static final int go_home=0x7f08003d;
        public static final int gridViewLinearLayout=0x7f08002f;
        public static final int homeInventoryPDF=0x7f080033;
        public static final int itemBrand=0x7f08002d;
        public static final int itemBrandLabel=0x7f080019;
        public static final int itemCategory=0x7f080026;
        public static final int itemCategoryLabel=0x7f080025;
        public static final int itemEditButton=0x7f08002e;
        public static final int itemGallery=0x7f080006;
        public static final int itemListByCategoryView=0x7f08001e;
        public static final int itemListByRoomView=0x7f08001f;
        public static final int itemName=0x7f080009;
        public static final int itemNameLabel=0x7f080008;
        public static final int itemPurchaseDate=0x7f080028;
        public static final int itemPurchaseDateLabel=0x7f080027;
        public static final int itemPurchasePrice=0x7f08002a;
        public static final int itemPurchasePriceLabel=0x7f080029;
        public static final int itemRoom=0x7f080024;
        public static final int itemRoomLabel=0x7f080023;
        public static final int itemSerial=0x7f08002c;
        public static final int itemSerialLabel=0x7f08002b;
        public static final int itemViewGallery=0x7f080022;
        public static final int itemViewLinearLayout=0x7f080020;
        public static final int itemViewTableLayout=0x7f080021;
        public static final int listView1=0x7f080036;
        public static final int lview1=0x7f080004;
        public static final int naicImage=0x7f080037;
        public static final int newRoom=0x7f080035;
        public static final int pickDate=0x7f080013;
        public static final int preparednessListView=0x7f080034;
        public static final int purchaseDatePicker=0x7f080015;
        public static final int purchaseDateTextView=0x7f080012;
        public static final int purchasePriceEditText=0x7f080016;
        public static final int roomLabel=0x7f08000a;
        public static final int roomSpinner=0x7f08000b;
        public static final int saveAndAddItem=0x7f08001d;
        public static final int saveBarLayout=0x7f08001b;
        public static final int saveItemButton=0x7f08001c;
        public static final int scrollView1=0x7f080005;
        public static final int serialEditText=0x7f080018;
        public static final int serialNumberLabel=0x7f080017;
        public static final int splashScreenText=0x7f080038;
        public static final int tableLayout1=0x7f080000;
        public static final int textView1=0x7f080010;
        public static final int textView2=0x7f080014;
        public static final int textView3=0x7f08000d;
        public static final int tipDescription=0x7f08003c;
        public static final int tipTitle=0x7f08003b;
        public static final int tipView=0x7f08003a;
    }
    public static final class layout {
        public static final int add_value_dialog=0x7f030000;
        public static final int item=0x7f030001;
        public static final int item_inventory_by_category=0x7f030002;
        public static final int item_inventory_by_room=0x7f030003;
        public static final int item_inventory_tab=0x7f030004;
        public static final int item_view=0x7f030005;
        public static final int main=0x7f030006;
        public static final int more_info=0x7f030007;
        public static final int preparedness=0x7f030008;
        public static final int preparedness_list_item=0x7f030009;
        public static final int room_list=0x7f03000a;
        public static final int splash_screen=0x7f03000b;
        public static final int tip=0x7f03000c;
    }
    public static final class menu {
        public static final int option_menu=0x7f070000;
    }
    public static final class string {
        public static final int BATHROOM=0x7f040019;
        public static final int BEDROOM=0x7f04001b;
        public static final int BY_CATEGORY=0x7f04000b;
        public static final int BY_ROOM=0x7f04000a;
        public static final int CSV_HEADER=0x7f040010;
        public static final int DELETE=0x7f04000c;
        public static final int DEN=0x7f04001a;
        public static final int DINING_ROOM=0x7f04001c;
        public static final int ELECTRONICS=0x7f040014;
        public static final int FAMILY_ROOM=0x7f04001d;
        public static final int FURNITURE=0x7f040015;
        public static final int HOME=0x7f040013;
        public static final int INVENTORY=0x7f040011;
        public static final int INVENTORY_CSV=0x7f040012;
        public static final int ITEM_ID=0x7f04000d;
        public static final int JEWELRY=0x7f040016;
        public static final int LARGE_APPLIANCES=0x7f040017;
        public static final int ROOM_ID=0x7f04000e;
        public static final int ROOM_NAME=0x7f04000f;
        public static final int RoomListActivityName=0x7f040003;
        public static final int SMALL_APPLIANCES=0x7f040018;
        public static final int Scr_APP_bk=0x7f04002b;
        public static final int TIP=0x7f04001e;
        public static final int UNCATEGORIZED=0x7f040029;
        public static final int WHERE_FROM=0x7f04001f;
        public static final int addNewRoom=0x7f040002;
        public static final int addRoomButtonLabel=0x7f04002a;
        public static final int app_name=0x7f040001;
        public static final int cancel=0x7f040009;
        public static final int categoryLabel=0x7f040005;
        public static final int editLabel=0x7f040027;
        public static final int eula_accept=0x7f04002d;
        public static final int eula_refuse=0x7f04002e;
        public static final int eula_title=0x7f04002c;
        public static final int hello=0x7f040000;
        public static final int itemBrandLabel=0x7f040026;
        public static final int itemCategoryLabel=0x7f040022;
        public static final int itemLabel=0x7f040021;
        public static final int itemPurchaseDateLabel=0x7f040023;
        public static final int itemPurchasePriceLabel=0x7f040024;
        public static final int itemRoomLabel=0x7f040020;
        public static final int itemSerialNumberLabel=0x7f040025;
        public static final int purchasePriceLabel=0x7f040004;
        public static final int save=0x7f040007;
        public static final int saveAndAdd=0x7f040008;
        public static final int scanBarCodeLabel=0x7f040006;
        public static final int shortItemSerialNumberLabel=0x7f040028;
    }
    public static final class style {
        public static final int DialogTheme=0x7f060002;
        public static final int MyTheme=0x7f060001;
        public static final int itemAttributeText=0x7f060000;
    }
    public static final class styleable {
        public static final int[] ItemActivity={
            0x0101004c
        };
        public static final int ItemActivity_android_galleryItemBackground=0;
    }
}
