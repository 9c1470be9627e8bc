package com.belrazo.refapp25q2;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int abc_icon=0x7f020000;
        public static final int abc_icon1=0x7f020001;
        public static final int abc_icon2=0x7f020002;
        public static final int bg=0x7f020003;
        public static final int bg1=0x7f020004;
        public static final int bg12=0x7f020005;
        public static final int bg3=0x7f020006;
        public static final int bgold=0x7f020007;
        public static final int gobtn=0x7f020008;
        public static final int gobtn1=0x7f020009;
        public static final int gotobtn=0x7f02000a;
        public static final int icon=0x7f02000b;
        public static final int next=0x7f02000c;
        public static final int next2=0x7f02000d;
        public static final int prev=0x7f02000e;
        public static final int prev2=0x7f02000f;
    }
    public static final class id {
        public static final int AnsLabel=0x7f06000a;
        public static final int AnsRadio=0x7f06000c;
        public static final int DataTable=0x7f060002;
        public static final int FirstData=0x7f060007;
        public static final int FirstLabel=0x7f060006;
        public static final int GoToButton=0x7f060011;
        public static final int GoToText=0x7f060012;
        public static final int HiddenLabel=0x7f060010;
        public static final int NextButton=0x7f06000e;
        public static final int No=0x7f06000d;
        public static final int PrevButton=0x7f06000f;
        public static final int SearchButton=0x7f060005;
        public static final int SearchLabel=0x7f060003;
        public static final int SearchText=0x7f060004;
        public static final int SecondData=0x7f060009;
        public static final int SecondLabel=0x7f060008;
        public static final int TopLabel=0x7f060000;
        public static final int Yes=0x7f06000b;
        public static final int ad=0x7f060001;
        public static final int adView=0x7f060013;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int data=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hiddenLabel=0x7f050005;
        public static final int nextButton=0x7f050002;
        public static final int nextHandler=0x7f050003;
        public static final int prevButton=0x7f050001;
        public static final int prevHandler=0x7f050004;
    }
}
