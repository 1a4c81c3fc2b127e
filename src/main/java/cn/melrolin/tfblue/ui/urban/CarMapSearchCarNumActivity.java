/*
 * Search screen for the vehicle map that looks up either places, through Baidu's POI search in one
 * fixed city, or vehicles by plate number. When intentData is "CAR_EQUIPMENT", the vehicle list
 * comes from the static ARouterStaticData.ARouterCarMapData.carData. onCreate copies it into
 * datas, and it is filtered locally as the user types. In other modes a plate search goes to the
 * server and the reply arrives in httpCallBackListener. All results land in theCarDataList, the
 * list handed to carMapAdapter, so each path clears or fills it and then notifies the adapter.
 * Submitted terms are kept as one comma-joined string in SharedPreferences and shown in a grid
 * that can rerun them, and tapping a result either returns the plate to the caller or opens an
 * address, device or nearby-car screen with the chosen time range.
 */
package cn.melrolin.tfblue.ui.urban;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.urban.RecycleSearchCarMapAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.search.SearchHistoryAdapter;
import cn.melrolin.tfblue.ui.urban.carmap.CarMapNearByDetailActivity;
import cn.melrolin.tfblue.ui.urban.carmap.data.bean.CarMapNearCarData2;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker;
import com.sellatra.commonlib.base.mvvm.bean.SearchData;
import com.sellatra.commonlib.base.mvvm.bean.carMap.CarMap;
import com.sellatra.commonlib.base.mvvm.data.ARouterStaticData;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.NoDataView;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * desc:车辆地图-搜索车牌号页面
 */
public class CarMapSearchCarNumActivity extends BaseActivity {

    private ImageView ivBack, ivDeleteSearchHistory, ivClearContent;
    private RadioGroup rgTab;
    private RadioButton rbSearchAddress, rbSearchCarNo;
    private EditText etSearch;
    private TextView tvSearchDate;
    private LinearLayout llSearchDate,llShowHistory; //搜索日期
    private GridView gvSearchHistory;
    private FrameLayout flLayout;
    /**
     * Filled by ARouter injection from the "intent_data" extra; onCreate falls back to
     * IntentUtils.getIntentData while it is still null. The value "CAR_EQUIPMENT" switches the
     * screen to the local equipment list, and a value with two parts around ",,," narrows the
     * default time range.
     */
    @Autowired(name = "intent_data")
    public String intentData;

    private NoDataView noDataView;
    private RecyclerView recycler;
    private RecycleSearchCarMapAdapter carMapAdapter;
    private KayoTimePicker timePicker;
    /**
     * Start and end of the search time range, shown as a short label in tvSearchDate and passed on
     * to the detail screens; onCreate sets them before initView formats the label.
     */
    private String timeStart;
    private String timeEnd;

    /**
     * Used both as the SharedPreferences file name and as the single key inside that file.
     */
    private final String SEARCH_HISTORY = "search_urban_history";
    private SearchHistoryAdapter historyAdapter;
    private SharedPreferences sp;
    /**
     * Keeps every stored entry, blanks included; it drives the duplicate check and is what gets
     * written back.
     */
    private ArrayList<String> historyList = new ArrayList<>();    //搜索的历史
    /**
     * Holds only non-blank entries and backs the history grid, so grid positions index into this
     * list, not historyList.
     */
    private ArrayList<SearchData> historyData = new ArrayList<>();   //历史的数据

    private PoiSearch mPoiSearch = null;       //获取周边详细信息

    /**
     * Read by setupListener to pick the first checked tab: true checks the plate tab, false the
     * address tab.
     */
    public boolean isShowChaChe = true;


    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APCarMapSearchCarNumActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the fallback below, so IntentUtils.getIntentData is used only when
        // no "intent_data" extra was found.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_car_map_search_car_num);

        // The default range covers the whole of today.
        timeStart = TimeUtils.getTodayStart();
        timeEnd   = TimeUtils.getTodayEnd();

        if(intentData == null){
            Object intentO = IntentUtils.getIntentData(activity);
            if(intentO instanceof String){
                intentData = (String) intentO;
            }
        }

        //需要处理 车设备数据
        if(SysUtil.equals(intentData,"CAR_EQUIPMENT")){
            //从设备打开的

            if(!SysUtil.isListEmpty(ARouterStaticData.ARouterCarMapData.carData)){
                // Each equipment car becomes an Info with plate, transport name, coordinates and
                // status in datas, the local source that queryData filters.
                for (CarMap.CarListData data: ARouterStaticData.ARouterCarMapData.carData){
                    datas.add(new CarMapData.Info(data.getCarNumber(),data.getTransportName(),data.getLat(),data.getLng(),data.getStatus()));
                }
            }




        }else{
            //从事件点打开的
            String[] spl = ((intentData+ "")).split(",,,");
            // Appending "" turns a null intentData into "null" rather than failing. With "a,,,b"
            // the split gives two parts, so the range becomes the last ten minutes (-1 × 10 × 60 =
            // -600 seconds before now). "a,,," gives one part, because String.split drops trailing
            // empty strings, and today's range stays.
            if(((intentData+ "")).contains(",,,") && spl.length == 2){
                timeStart = TimeUtils.getTimeAfterNowSecond(-1 * 10 * 60);
                timeEnd = TimeUtils.getNowTimeString();
            }
        }

        // Seeds the visible list with every equipment car, so the screen opens on the full list
        // and setNoData below reflects it.
        if(!SysUtil.isListEmpty(datas)){
            theCarDataList.addAll(datas);
        }


        // initView uses carMapAdapter and tvSearchDate, which setupView assigns, so setupView must
        // have run by this point.
        initView();

        setNoData();

    }

    @Override
    protected void setupView() {
        super.setupView();
        // The adapter is given theCarDataList itself; every later change to that list in this
        // class is followed by notifyDataSetChanged.
        carMapAdapter = new RecycleSearchCarMapAdapter(activity, theCarDataList,intentData,1);
        ivBack = findViewById(R.id.ivBack);             //返回

        ivDeleteSearchHistory = findViewById(R.id.ivDeleteSearchHistory);    //删除历史记录
        ivClearContent = findViewById(R.id.ivClearContent);    //清空输入内容
        rgTab = findViewById(R.id.rgTab);

        rbSearchAddress = findViewById(R.id.rbSearchAddress);    //查询地址
        rbSearchCarNo = findViewById(R.id.rbSearchCarNo);    //查询车牌号

        llSearchDate = findViewById(R.id.llSearchDate);    //查询日期
        llShowHistory = findViewById(R.id.llShowHistory);    //搜索历史


        tvSearchDate = findViewById(R.id.tvSearchDate);    //查询日期
        etSearch = findViewById(R.id.etSearch);             //搜索输入
        gvSearchHistory = findViewById(R.id.gridView);

        flLayout = findViewById(R.id.flLayout);


        // A stored value such as "A,,B" splits into "A", "" and "B": historyList keeps all three,
        // historyData only "A" and "B". A value without a comma is one entry unless empty, and a
        // term that itself held a comma comes back as several entries.
        sp = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
        String historyStr = sp.getString(SEARCH_HISTORY, "");
        if(historyStr.contains(",")){
            String[] arr = historyStr.split(",");
            historyList.addAll(Arrays.asList(arr));
            for (String str: arr) {
                if(!TextUtils.isEmpty(str.trim())){
                    historyData.add(new SearchData().setContent(str));
                }
            }
        }else if((historyStr ).length() != 0){
            historyList.add(historyStr);
            historyData.add(new SearchData().setContent(historyStr));
        }
        setDeleteVG();
        historyAdapter = new SearchHistoryAdapter(this, historyData);
        gvSearchHistory.setAdapter(historyAdapter);

        // The listener is set here because searchCity results arrive only through it.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(onGetPoiSearchResultListener);
    }

    @Override
    protected void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(onClickListener);
        ivClearContent.setOnClickListener(onClickListener);
        ivDeleteSearchHistory.setOnClickListener(onClickListener);
        llSearchDate.setOnClickListener(onClickListener);
        // The checked-change listener is registered before rgTab.check, so the first check already
        // sets the hint and date row. The TextWatcher is added only afterwards, so the setText("")
        // done by that listener does not reach it yet.
        rgTab.setOnCheckedChangeListener(onCheckedChangeListener);

        String intentType = getIntent().getStringExtra("intent_type");
        if(!TextUtils.isEmpty(intentType) && SysUtil.equals(intentType, "CAR_CHACHE")) {
            isShowChaChe = true;
        }
        if(isShowChaChe){
            rgTab.check(R.id.rbSearchCarNo);
        }else{
            rgTab.check(R.id.rbSearchAddress);
        }

        etSearch.setOnEditorActionListener(onEditorActionListener);
        etSearch.addTextChangedListener(textWatcher);
        gvSearchHistory.setOnItemClickListener(onItemClickListener);
    }

    /*************************  EVENT  *******************************/

    @Override
    public void handleMsg(Message msg) {

    }

    /**
     * Shows the delete-history icon only when historyData has entries; it is called after each
     * change to the history.
     */
    private void setDeleteVG(){
        if(historyData.size() == 0){
            ivDeleteSearchHistory.setVisibility(View.GONE);
        }else{
            ivDeleteSearchHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the picker once, seeded with the range at that moment, and reuses it; later ranges
     * reach the fields only through onTime.
     */
    private void timePicker(){
        if(timePicker == null){
            timePicker = new KayoTimePicker(activity).setLabel("年", "月", "日", "时", "分", "秒")
                    .setTimeTypeShow(new boolean[]{true, true, true, true, true, false})
                    .setMaxTime(TimeUtils.getTodayEnd())
                    .setStartTime(timeStart)
                    .setEndTime(timeEnd)
                    .setShowEndTime(true)
                    .showWeek(false)
                    .setTitle("请选择日期")
                    .setOnTimeResult(new KayoTimePicker.TimeResult() {
                @Override
                public void onTime(String timeStartStr, String timeEndStr) {
                    timeStart = timeStartStr;
                    timeEnd = timeEndStr ;
                    // Takes characters 5 to 9 of each time, the month and day when the string
                    // begins "yyyy-MM-dd", and swaps the dash for a dot, so the label reads
                    // "MM.dd-MM.dd".
                    String timeStr = timeStart.substring(5,10).replace("-",".") + "-" +  timeEnd.substring(5,10).replace("-",".");
                    tvSearchDate.setText(timeStr);
                }

                @Override
                public void onCancel(String timeStartStr, String timeEndStr) {

                }
            });
        }

        timePicker.show();
    }

    /**
     * Old results are cleared and the adapter told before the new query starts, and the term is
     * saved before dispatch; the address tab goes to the POI search, the plate tab to queryData.
     */
    private void search(String etContent,boolean isCloseInput){
        if(isCloseInput) KayoUtils.hideInput(activity,etSearch);

        theCarDataList.clear();
        carMapAdapter.notifyDataSetChanged();
        saveSearch(etContent);           //保存搜索
        llShowHistory.setVisibility(View.GONE);
        flLayout.setVisibility(View.VISIBLE);

        if(rbSearchAddress.isChecked()){
            searchCity(etContent);
        }else{
            queryData(etContent); //查询车牌号
        }
    }

    private void search(String etContent){
        search(etContent,true);
    }

    /**
     * Adds the term only when new, then rewrites the whole history string. For ["A", "B"] the
     * builder gives ",A,B", and replaceFirst drops the leading comma to store "A,B".
     */
    private void saveSearch(String search){
        if(!historyList.contains(search)){
            historyList.add(search);
            historyData.add(new SearchData().setContent(search));
            historyAdapter.notifyDataSetChanged();
        }
        StringBuilder sb = new StringBuilder();
        for (String string: historyList) {
            sb.append(",");
            sb.append(string);
        }

        String str = sb.toString().replaceFirst(",","");
        //保存
        SharedPreferences.Editor edit =  sp.edit();
        edit.putString(SEARCH_HISTORY, str);
        edit.apply();
        edit.commit();

        setDeleteVG();
    }

    /** 城市 地点 搜索 ******************************************************************************************************/
    private void searchCity(String str) {
        // 以成都为例
        mPoiSearch.searchInCity(new PoiCitySearchOption()
                .city("成都")
                .keyword(str)
                .scope(1));
    }

    /**
     * Results arrive here after searchCity; search() has already cleared theCarDataList, so found
     * places are only appended.
     */
    private OnGetPoiSearchResultListener onGetPoiSearchResultListener = new OnGetPoiSearchResultListener() {

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            switch (poiResult.error) {
                case RESULT_NOT_FOUND:
                    ToastUtils.showLong("未找到结果");
                    break;
                case NO_ERROR:
                    // Each place becomes an Info with its name where a plate would go, its
                    // address, coordinates and status 0, so the same adapter and click handlers
                    // serve both tabs.
                    for (PoiInfo info : poiResult.getAllPoi()) {
                        theCarDataList.add(new CarMapData.Info(
                                info.getName(),
                                info.getAddress(),
                                info.getLocation().latitude,
                                info.getLocation().longitude,
                                0
                                ));
                    }
                    carMapAdapter.notifyDataSetChanged();
                    break;
                case AMBIGUOUS_KEYWORD:
                    // Lists the suggested cities between "在" and "找到结果", each followed by a comma;
                    // two cities A and B give "在A,B,找到结果".
                    String str = "在";
                    for (CityInfo info : poiResult.getSuggestCityList()) {
                        str += info.city;
                        str += ",";
                    }
                    str += "找到结果";
                    ToastUtils.showLong(str);
                    break;
                // Other error codes end silently with the list left as search() cleared it.
                default:
                    break;
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) { }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtils.showLong("抱歉，未找到结果");
            } else {
                ToastUtils.showLong(poiDetailResult.getName() + ": " + poiDetailResult.getAddress());
            }
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    /*************************  DATA  *******************************/

    private void setNoData(){
        // noDataView is found only in initView, so calls made before that do nothing.
        if(noDataView != null)
            noDataView.setVisibility(SysUtil.isListEmpty(theCarDataList) ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        noDataView = findViewById(R.id.noDataView);
        recycler = findViewById(R.id.recycler);


        ViewUtils.initRecycleView(recycler, carMapAdapter,true);

        // Same "MM.dd-MM.dd" label format as in the picker callback.
        String timeStr = timeStart.substring(5,10).replace("-",".") + "-" +  timeEnd.substring(5,10).replace("-",".");
        tvSearchDate.setText(timeStr);

        // Result taps are handled only when the launching intent has a type. The tapped Info's
        // plate, upper-cased with null turned into "", goes back as the "data" extra with
        // RESULT_OK. The screen finishes even when the tapped object is not an Info.
        if(!SysUtil.isStrEmpty(IntentUtils.getIntentType(activity))){
            carMapAdapter.setOnItemClick(new RecycleBaseAdapter.onItemClick() {
                @Override
                public void onClick(Object object) {
                    if(object instanceof CarMapData.Info){
                        CarMapData.Info info = (CarMapData.Info) object;
                        setResult(RESULT_OK,getIntent().putExtra("data",(info.plate_num == null ? "" : info.plate_num).toUpperCase()));

                    }
                    finish();
                }
            });
        }


        //formData
        carMapAdapter.setOnFormDataClick(new RecycleSearchCarMapAdapter.onFormDataClick() {
            @Override
            public void formDataClick(CarMapData.Info info) {

                // On the address tab the Info holds a place, so its name and coordinates go to
                // ConfirmAddressActivity and the car route below is skipped.
                if(rbSearchAddress.isChecked()){


                    ConfirmAddressActivity.Companion.startAction(activity,intentData,info.name,info.lat,info.lng);
                    return;
                }

                // Wraps the plate and its Info in a CarMapData for gotoCarMapLines.
                CarMapData plateNum = new CarMapData();
                plateNum.setPlate_num(info.plate_num);

                plateNum.setInfo(info);

                gotoCarMapLines(plateNum);
            }
        });

    }

    private void gotoCarMapLines(CarMapData carMapData ){

        // Both branches below carry the time range chosen on this screen.
        carMapData.setStartTime(timeStart);
        carMapData.setEndTime(timeEnd);

        // Equipment mode opens the route "/carMap/MapCarDetailActivity" with only the name of the
        // Info, the field that holds the plate.
        if(SysUtil.equals("CAR_EQUIPMENT",intentData)){
            ARouterIntent.startActivityWithSerializable("/carMap/MapCarDetailActivity",
                    carMapData.getInfo().getName());
        }else{
            CarMapNearCarData2.DataData item = new CarMapNearCarData2.DataData();
            item.setCarNum(carMapData.getPlate_num());
            // Coordinates go in longitude-then-latitude order.
            ArrayList<Double> posList = new ArrayList<>();
            posList.add(carMapData.getLng());
            posList.add(carMapData.getLat());
            item.setCoord(posList);
            // Marked 1 when the car's area equals the user's stored area name or KayoUtils.isCD()
            // is true, otherwise 2.
            item.setCurrAreaCar(SysUtil.equals(carMapData.getArea(),SharedUtils.getUserAreaName()) || KayoUtils.isCD() ? 1 : 2);
            // The time is narrowed to int here.
            item.setTime((int) carMapData.getTime());
            item.setDirection(carMapData.getDirection());
            item.setSpeed(carMapData.getSpeed());
            //跳转
            CarMapNearByDetailActivity.Companion.startAction(activity,item,timeStart,timeEnd);

        }

    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                // Clicks are ignored whenever KayoUtils.isFirstClick() returns false.
                if(!KayoUtils.isFirstClick())return;
                switch (view.getId()){
                    case R.id.ivBack:
                        finish();
                        break;
                    case R.id.ivClearContent:    //清空输入
                        etSearch.setText("");
                        break;
                    case R.id.ivDeleteSearchHistory:           //删除搜索历史
                        // clear() removes every key in this preferences file, which here holds
                        // only the history; the in-memory lists and grid are then emptied to
                        // match.
                        SharedPreferences.Editor edit =  sp.edit();
                        edit.clear().apply();
                        edit.commit();
                        historyList.clear();
                        historyData.clear();
                        historyAdapter.notifyDataSetChanged();
                        setDeleteVG();



                        ToastUtils.showOnceShort("清空历史记录成功");
                        break;
                    case R.id.llSearchDate:    //搜索日期
                        timePicker();
                        break;
                }
        }
    };


    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
            switch (checkId) {
                case R.id.rbSearchAddress:
                    llSearchDate.setVisibility(View.GONE);
                    etSearch.setHint("请输入地址");
                    break;
                case R.id.rbSearchCarNo:
                    if(SysUtil.equals("CAR_EQUIPMENT", intentData)){
                        llSearchDate.setVisibility(View.GONE);
                    }else{
                        llSearchDate.setVisibility(View.GONE);
                    }
                    etSearch.setHint("请输入车牌号");

                    // In equipment mode, switching to the plate tab runs an empty search, which
                    // lists every equipment car; the clearing below then empties the list again.
                    if(SysUtil.equals(intentData, "CAR_EQUIPMENT")){
                        search(""); //查询车牌号
                    }

                    break;
            }

            // Every tab switch empties the results and the input. Once the TextWatcher is
            // attached, the setText("") reaches it, and in equipment mode on the plate tab that
            // refills the full list.
            if(carMapAdapter != null){
                theCarDataList.clear();
                carMapAdapter.notifyDataSetChanged();
                etSearch.setText("");
            }

        }
    };

    TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Fires on the IME send action or on any key event carrying Enter; the input is
            // trimmed and upper-cased before use.
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {        //点击发送或回车时
                String searchStr = etSearch.getText().toString().trim().toUpperCase();
                if(SysUtil.isStrEmpty(searchStr)){
                    if(rbSearchAddress.isChecked()){
                        ToastUtils.showOnceLong(activity,"请输入地址");
                    }else{
                        ToastUtils.showOnceLong(activity,"请输入车牌号");
                    }
                    // Empty input shows a hint toast and returns false, leaving the event
                    // unconsumed; non-empty input is searched and the event consumed.
                    return false;
                }else{
                    search(searchStr);
                }
                return true;
            }
            return false;
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void afterTextChanged(Editable s) {
            //实时搜索
            if(SysUtil.equals(intentData, "CAR_EQUIPMENT") && rbSearchCarNo.isChecked()){
                // In equipment mode on the plate tab, every edit reruns the local filter and keeps
                // results visible. Other modes only toggle the clear button and return to the
                // history panel when the input empties.
                llShowHistory.setVisibility(View.GONE);
                flLayout.setVisibility(View.VISIBLE);
                queryData(s.toString()); //查询车牌号
            }else{
                if (TextUtils.isEmpty(s)) {
                    ivClearContent.setVisibility(View.GONE);
                    llShowHistory.setVisibility(View.VISIBLE);
                    flLayout.setVisibility(View.GONE);
                } else {
                    ivClearContent.setVisibility(View.VISIBLE);
                }
            }


        }
    };


    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes historyData, the list the grid shows, so skipped blank entries
            // do not shift it.
            String str = historyData.get(position).getContent();
            etSearch.setText(str);
            search(str);
        }
    };

    /**
     * 查询车牌信息
     */
    private List<CarMapData.Info> datas = new ArrayList<>();    //数据
    /**
     * Holds what the adapter shows, filled from datas, the POI results or the server reply; datas
     * keeps the full equipment list so filtering never loses entries.
     */
    private List<CarMapData.Info> theCarDataList = new ArrayList<>();    //数据

    /**
     * In equipment mode it filters datas locally: an empty term copies all of it, otherwise an
     * Info matches when its name or address contains the upper-cased term by
     * SysUtil.containsUpperCase. With no matches the history panel returns. Other modes show a
     * progress dialog and ask the server, and this activity receives the reply in
     * httpCallBackListener.
     */
    private void queryData(String carNo) {
        if(SysUtil.equals(intentData, "CAR_EQUIPMENT")){
            theCarDataList.clear();
            carMapAdapter.notifyDataSetChanged();

            if(!SysUtil.isListEmpty(datas)){
                if(SysUtil.isStrEmpty(carNo)){
                    theCarDataList.addAll(datas);
                }else{
                    for (CarMapData.Info info : datas){
                        if(SysUtil.containsUpperCase(info.getName(),carNo.toUpperCase()) ||
                                SysUtil.containsUpperCase(info.getAddress(),carNo.toUpperCase())){
                            theCarDataList.add(info);
                        }
                    }
                }
                carMapAdapter.notifyDataSetChanged();

            }

            setNoData();

            ivClearContent.setVisibility(SysUtil.isStrEmpty(carNo) ? View.GONE : View.VISIBLE);
            if(SysUtil.isListEmpty(theCarDataList)){
                llShowHistory.setVisibility(View.VISIBLE);
                flLayout.setVisibility(View.GONE);
            }

        }else{
            DialogUtils.showProgressDialog(activity);
            HttpQueryUtils.share().queryHome.getCarListByCarNo(carNo, this);
        }
    }

    @Override
    public void httpCallBackListener(int viewTag, int index, Object object) {
        switch (viewTag) {
            case PlatformDefine.MSG_GET_CAR_LIST_BY_CAR_NO:
                // The reply is nested: the callback object is a RetData whose data is another
                // RetData whose data is the car list.
                RetData retData = (RetData) ((RetData) object).getData();
                List<CarMapData.Info> list = (List<CarMapData.Info>) retData.getData();

                theCarDataList.clear();
                carMapAdapter.notifyDataSetChanged();

                if (!SysUtil.isListEmpty(list)) {
                    theCarDataList.addAll(list);
                    carMapAdapter.notifyDataSetChanged();
                }
                // A null or empty list leaves the results empty and setNoData shows the empty
                // view; the dialog opened by queryData is closed in both cases.
                setNoData();
                hideDialog();
                break;
        }


    }

    @Override
    public void httpCallBackListenerError(int viewTag, int index, Object object) {
        // A failed request only closes the progress dialog; the list keeps whatever it held.
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPoiSearch.destroy();
        // Clears the shared static car list so a later launch does not read this one.
        ARouterStaticData.ARouterCarMapData.carData = null;
    }

    @Override
    public boolean slideBack() {
        return false;
    }
}
