package sj.qqkeyboard;

public final class R {
    public static final class string {
        public static final int app_name=0x7f120035;
    }


    public static final class raw {
        public static final int keep=0x7f110000;
    }

    public static final class mipmap {
        public static final int dec=0x7f0f002a;
        public static final int deg=0x7f0f002b;
        public static final int dga=0x7f0f002c;
        public static final int ebg=0x7f0f002d;
        public static final int ebh=0x7f0f002e;
        public static final int ebj=0x7f0f002f;
        public static final int ebl=0x7f0f0030;
        public static final int ebo=0x7f0f0031;
        public static final int ebp=0x7f0f0032;
        public static final int ebq=0x7f0f0033;
        public static final int ebr=0x7f0f0034;
        public static final int ebs=0x7f0f0035;
        public static final int ebt=0x7f0f0036;
        public static final int ebu=0x7f0f0037;
        public static final int ebv=0x7f0f0038;
        public static final int eca=0x7f0f0039;
        public static final int ecb=0x7f0f003a;
        public static final int ecc=0x7f0f003b;
        public static final int ecd=0x7f0f003c;
        public static final int ece=0x7f0f003d;
        public static final int ecf=0x7f0f003e;
        public static final int ecg=0x7f0f003f;
        public static final int ech=0x7f0f0040;
        public static final int eci=0x7f0f0041;
        public static final int ecj=0x7f0f0042;
        public static final int ecn=0x7f0f0043;
        public static final int eco=0x7f0f0044;
        public static final int ecp=0x7f0f0045;
        public static final int ecq=0x7f0f0046;
        public static final int ecr=0x7f0f0047;
        public static final int ecv=0x7f0f0048;
        public static final int ecy=0x7f0f0049;
        public static final int ede=0x7f0f004a;
        public static final int edi=0x7f0f004b;
        public static final int eeo=0x7f0f004c;
        public static final int eep=0x7f0f004d;
        public static final int eeq=0x7f0f004e;
        public static final int eer=0x7f0f004f;
        public static final int eew=0x7f0f0050;
        public static final int eex=0x7f0f0051;
        public static final int eft=0x7f0f0052;
        public static final int kys=0x7f0f011d;
        public static final int mwi=0x7f0f0122;
    }
}
