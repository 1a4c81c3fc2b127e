/*
 * Holds one int per bindable name, and observables pass these ids to notifyPropertyChanged to say
 * which value changed. The class has no state or methods. Apart from _all, the ids follow the
 * names' character-code order, so uppercase names sort first, and a name added mid-list would take
 * an id now held by a later name.
 */
package androidx.databinding.library.baseAdapters;

/**
 * Property ids for data binding, regenerated for the app with the same numbers as the app's BR, so
 * a library class that notifies BR.complete reaches the same binding slot. Ids run from 0 to 53.
 */
public class BR {
    /**
     * Id 1 because uppercase letters sort before lowercase in character-code order, so
     * IDCardAdapter comes before activity.
     */
    public static final int IDCardAdapter = 1;
    /**
     * Id 0 is data binding's reserved "all properties" id: notifying it re-evaluates every bound
     * expression, not one slot.
     */
    public static final int _all = 0;
    public static final int activity = 2;
    public static final int adapter = 3;
    public static final int alarmAdapter = 4;
    public static final int areaAdapter = 5;
    public static final int beianLineAdapter = 6;
    public static final int call = 7;
    public static final int companyAdapter = 8;
    public static final int complete = 9;
    public static final int contact = 10;
    public static final int contactAdapter = 11;
    public static final int countryAdapter = 12;
    public static final int data = 13;
    public static final int driverAdapter = 14;
    public static final int entity = 15;
    public static final int filingAuditAdapter = 16;
    public static final int filingAuditTransportAdapter = 17;
    public static final int filingLineAdapter = 18;
    public static final int goByAdapter = 19;
    public static final int hideMore = 20;
    public static final int historySearchAdapter = 21;
    public static final int illegalAccidentAdapter = 22;
    public static final int illegalCarAdapter = 23;
    public static final int imgPath = 24;
    public static final int imgUrl = 25;
    public static final int inTransportAdapter = 26;
    public static final int infoAdapter = 27;
    public static final int listHistoryAdapter = 28;
    public static final int localPhotoAdapter = 29;
    public static final int localPhotoDetailAdapter = 30;
    public static final int mapGlobalTaskdapter = 31;
    public static final int mapSearchRAAdapter = 32;
    public static final int outTransportAdapter = 33;
    public static final int patrolHistoryAdapter = 34;
    public static final int photoAdapter = 35;
    public static final int photoFullAdapter = 36;
    public static final int pointAdapter = 37;
    public static final int queryLogAdapter = 38;
    public static final int selectId = 39;
    public static final int selectProvinceAdapter = 40;
    /**
     * selected comes after selectProvinceAdapter because 'P' sorts before 'e' after the shared
     * prefix select.
     */
    public static final int selected = 41;
    public static final int takePhotoAdapter = 42;
    public static final int ticketAdapter = 43;
    public static final int tmcCatData = 44;
    public static final int tmcCatTitle = 45;
    public static final int tmcHideLine = 46;
    public static final int tmcHideMsg = 47;
    public static final int tmcMsg = 48;
    public static final int tmcMsgColor = 49;
    public static final int tmcTitle = 50;
    public static final int transportAdapter = 51;
    public static final int videoInspectionAdapter = 52;
    /**
     * The last name in the order takes the highest id, 53, the top of the range.
     */
    public static final int vm = 53;
}
