package com.bravavo.mymagichypnotism;

public final class R {
    public static final class array {
        public static final int entries_list_preference=0x7f070000;
        public static final int entriesvalue_list_preference=0x7f070001;
        public static final int firstarr=0x7f070004;
        public static final int mylvarr=0x7f070003;
        public static final int mymorearr=0x7f070002;
        public static final int secondarr=0x7f070005;
        public static final int thirdarr=0x7f070006;
    }
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010002;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int spots=0x7f010003;
    }
    public static final class color {
        public static final int azure=0x7f060007;
        public static final int black=0x7f060004;
        public static final int blue=0x7f060008;
        public static final int cuigreen=0x7f060006;
        public static final int fs=0x7f060003;
        public static final int myeyecolor=0x7f060009;
        public static final int myeyecolora=0x7f06000a;
        public static final int myeyecolorb=0x7f06000b;
        public static final int myeyecolorc=0x7f06000c;
        public static final int orange=0x7f060005;
        public static final int red=0x7f060002;
        public static final int white=0x7f060000;
        public static final int yellow=0x7f060001;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int bottom_bar=0x7f020002;
        public static final int ic_media_next=0x7f020003;
        public static final int ic_media_pause=0x7f020004;
        public static final int ic_media_play=0x7f020005;
        public static final int ic_media_stop=0x7f020006;
        public static final int icon=0x7f020007;
        public static final int more=0x7f020008;
        public static final int next=0x7f020009;
    }
    public static final class id {
        public static final int adLayout=0x7f090000;
        public static final int btback=0x7f09000c;
        public static final int btnext=0x7f09000e;
        public static final int currentdate=0x7f090003;
        public static final int ivnotelist=0x7f090012;
        public static final int mylistview=0x7f09000b;
        public static final int mymorelistview=0x7f090011;
        public static final int myplayll=0x7f090006;
        public static final int next=0x7f090009;
        public static final int pause=0x7f090008;
        public static final int play=0x7f090007;
        public static final int rltime=0x7f090002;
        public static final int sb=0x7f090001;
        public static final int setdate=0x7f090005;
        public static final int stop=0x7f09000a;
        public static final int sv=0x7f09000f;
        public static final int totaldate=0x7f090004;
        public static final int tvcontent=0x7f090010;
        public static final int tvnotelist=0x7f090013;
        public static final int tvpage=0x7f09000d;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int main_knowledge_view=0x7f030001;
        public static final int moreactivity_view=0x7f030002;
        public static final int notelist=0x7f030003;
    }
    public static final class raw {
        public static final int myhysi=0x7f050000;
        public static final int myhysisi=0x7f050001;
        public static final int myhysisisi=0x7f050002;
    }
    public static final class string {
        public static final int app_name=0x7f080001;
        public static final int hello=0x7f080000;
    }
    public static final class styleable {
        public static final int cn_domob_android_ads_DomobAdView_backgroundColor=0;
        public static final int cn_domob_android_ads_DomobAdView_keywords=2;
        public static final int cn_domob_android_ads_DomobAdView_primaryTextColor=1;
        public static final int cn_domob_android_ads_DomobAdView_refreshInterval=4;
        public static final int cn_domob_android_ads_DomobAdView_spots=3;
        public static final int[] cn_domob_android_ads_DomobAdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004
        };
    }
    public static final class xml {
        public static final int mypreferences=0x7f040000;
    }
}
