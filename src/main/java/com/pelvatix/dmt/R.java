package com.pelvatix.dmt;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
    }
    public static final class color {
        public static final int black=0x7f020000;
        public static final int bluebackground=0x7f020001;
        public static final int focused=0x7f020002;
        public static final int selected=0x7f020003;
    }
    public static final class drawable {
        public static final int dmt=0x7f030000;
        public static final int dmtonline=0x7f030001;
        public static final int listview_selector=0x7f030002;
        public static final int rating_background=0x7f030003;
        public static final int rating_pattern_repeat=0x7f030004;
        public static final int roundedshape=0x7f030005;
        public static final int roundedshapeforimage=0x7f030006;
        public static final int sea_pattern=0x7f030007;
        public static final int sea_pattern1=0x7f030008;
        public static final int sea_pattern1_repeat=0x7f030009;
        public static final int sea_pattern2=0x7f03000a;
        public static final int sea_pattern2_repeat=0x7f03000b;
        public static final int sea_pattern_repeat=0x7f03000c;
        public static final int splash=0x7f03000d;
        public static final int splashonline=0x7f03000e;
        public static final int stars=0x7f03000f;
        public static final int zzsplashonline=0x7f030010;
    }
    public static final class id {
        public static final int Liner1=0x7f040000;
        public static final int ScrollView01=0x7f040001;
        public static final int adview=0x7f040002;
        public static final int btnBack=0x7f040003;
        public static final int btnBackFrame=0x7f040004;
        public static final int inputSearch=0x7f040005;
        public static final int ivSplash=0x7f040006;
        public static final int ivStars=0x7f040007;
        public static final int linerRating=0x7f040008;
        public static final int listViewWords=0x7f040009;
        public static final int roundedLinearLayout2=0x7f04000a;
        public static final int tableLayout1=0x7f04000b;
        public static final int tableRow1=0x7f04000c;
        public static final int text=0x7f04000d;
        public static final int tvAppTitle=0x7f04000e;
        public static final int tvKeyWord=0x7f04000f;
        public static final int tvKeyWordDescription=0x7f040010;
        public static final int tvLabel=0x7f040011;
        public static final int tvLabelKeyWordDescription=0x7f040012;
        public static final int tvWait=0x7f040013;
        public static final int tvWait2=0x7f040014;
        public static final int tvWordsCount=0x7f040015;
        public static final int txtKeyWord=0x7f040016;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f050000;
    }
    public static final class layout {
        public static final int keyworddescription=0x7f060000;
        public static final int main=0x7f060001;
        public static final int splashscreen=0x7f060002;
        public static final int wordslist_row=0x7f060003;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int common_google_play_services_unknown_issue=0x7f070001;
        public static final int hello=0x7f070002;
        public static final int rate_app=0x7f070003;
        public static final int rate_app2=0x7f070004;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
        public static final int Theme_IAPTheme=0x7f080001;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
    };
}
