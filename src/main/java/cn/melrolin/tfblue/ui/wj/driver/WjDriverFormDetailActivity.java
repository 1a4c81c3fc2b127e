/*
 * Shows the detail of one driver transport form: it draws the vehicle's actual track and planned
 * routes on a Baidu map, lists the start and end records and any violation tags, and lets drivers
 * file an appeal, reviewers decide on it, and transport users sign the form. The form item passed
 * in the intent must be read before anything else, because initView and the requests use its id
 * and flags. Once the map has loaded, a detail request starts, and httpCallBackListener stores the
 * response in formDetail and appealList. It then reruns setVG and setAutographVG, which choose
 * what is visible from the state predicates, and rebuilds the map overlays. Submitting an appeal
 * uploads its photos, sends the appeal, reloads the detail and sets RESULT_OK for the caller.
 */
package cn.melrolin.tfblue.ui.wj.driver;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.old.RecyclePhotoAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgAllView;
import cn.melrolin.tfblue.ui.comon.widget.wj.map.WjMapLineTextView;
import cn.melrolin.tfblue.util.SoftInputUtils;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.LocationDataLite;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.bean.old.carinfo.CarInfoLine;
import com.sellatra.commonlib.bean.wj.WjDriverPlan;
import com.sellatra.commonlib.bean.wj.form.DriverForm;
import com.sellatra.commonlib.bean.wj.form.DriverFormAppeal;
import com.sellatra.commonlib.bean.wj.form.DriverFormDetail;
import com.sellatra.commonlib.bean.wj.form.DriverIllegalsData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.enums.wj.WjFormStatusEnum;
import com.sellatra.commonlib.util.BaiduMapUtils;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.http.http.query.QueryUpload;
import com.sellatra.commonlib.util.image.luban.Luban;
import com.sellatra.commonlib.util.image.luban.OnCompressListener;
import com.sellatra.commonlib.util.map.BaiduMapUtil;
import com.sellatra.commonlib.widget.common.CircleBtn;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Passes itself as the HTTP callback for every request, so all responses come back through
 * httpCallBackListener, and errors through httpCallBackListenerError, keyed by the platform
 * message id.
 */
public class WjDriverFormDetailActivity extends BaseActivity {

    /**
     * Baidu map view whose lifecycle is forwarded from onCreate (via initMap),
     * onSaveInstanceState, onPostResume and onDestroy.
     */
    private TextureMapView mMapView;
    /**
     * Set only while the appeal dialog is built, so recyclerMoveToLast checks it for null before
     * scrolling.
     */
    RecyclerView recycler;

    private TextView carNo;
    private TextView formStatus;
    private LinearLayout statusRoot;
    private FrameLayout btnRoot;
    private Button btnDeal;
    private Button btnAppeal;
    private TextView btnNoAppeal;
    private TitleMsgAllView formNo;
    private TitleMsgAllView formStartTime;
    private TitleMsgAllView formStartTrashType;
    private TitleMsgAllView formStartCount;
    private TitleMsgAllView formStartInImg;
    private TitleMsgAllView formStartOutImg;
    private TitleMsgAllView formStartAddress;
    private TitleMsgAllView formEndAddress;
    private TitleMsgAllView formEndTime;
    private TitleMsgAllView formEndTrashType;
    private TitleMsgAllView formEndCount;
    private TitleMsgAllView formEndInImg;
    private TitleMsgAllView formEndOutImg;
    private TextView formEndHint;
    private TextView formAppealHint;
    private TextView formAppealHint1;
    private TitleMsgAllView appealStatus;
    private TitleMsgAllView appealReason;
    private TitleMsgAllView appealImg;
    private TitleMsgAllView appealTime;
    private TitleMsgAllView appealMan;
    private TitleMsgAllView appealDealTime;
    private TitleMsgAllView appealDealMan;
    private TitleMsgAllView appealDealReason;
    private GridLayout gridLayout;

    private TextView autographHint;
    private Button btnAutograph;

    private ImageView imgAutograph;
    private TitleMsgAllView autographUser;
    private TitleMsgAllView autographTime;

    private LinearLayout autographRoot;
    private LinearLayout autographRoot2;

    private View signBtnRoot;
    private TextView signBtnText;

    /**
     * Needs intentData to be set. The response arrives as MSG_WJ_GET_FORM_DETAIL in
     * httpCallBackListener, which hides this progress dialog, and httpCallBackListenerError hides
     * it on failure.
     */
    private void queryFormDetail(){
        DialogUtils.showProgressDialog(activity, "正在获取联单详情...");
        HttpQueryUtils.share().queryWjTrashForm.getFormDetail(intentData.getId(), this);
    }

    /**
     * Appeal records from the latest detail response. Only element 0 is ever read; it is treated
     * as the current appeal by the predicates, the appeal rows and appealCatImg.
     */
    private List<DriverFormAppeal> appealList;
    /**
     * Null until the first non-null detail response. Every predicate below returns false, or falls
     * back to intentData, while it is null.
     */
    private DriverFormDetail formDetail;

    /**
     * Photos for the appeal dialog. The list is cleared each time the dialog opens, filled by
     * saveBitMap on the UI thread, and uploaded on submit. The adapter gets this list, and only
     * notifyDataSetChanged is called after it changes.
     */
    private List<PhotoData> photoDataList = new ArrayList<>();
    RecyclePhotoAdapter photoAdapter;

    /**
     * Holds whichever dialog, appeal input or appeal review, was opened last. The OK, cancel and
     * back handlers dismiss through this field.
     */
    Dialog dialog;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APWjDriverFormDetailActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wj_activity_driver_form_detail);
        BaseViewUtils.transparentStatusBar(activity);
        // getIntentData returns true on failure. Returning here skips all view and map setup,
        // because initView and setVG read intentData.
        if(getIntentData()){
            return;
        }
        initView();
        // First pass runs before any detail exists, so visibility comes only from the list item's
        // is_end and an empty appeal state.
        setVG();
        // The map-loaded callback set up here is what fires the first detail request.
        initMap(savedInstanceState);
        initTag();
    }

    private DriverForm intentData;
    /**
     * Returns true when the intent extra is missing or is not a DriverForm. The error dialog's OK
     * then finishes the activity, and the caller stops setup.
     */
    private boolean getIntentData(){
        Object object = IntentUtils.getIntentData(activity);
        if( null != object && object instanceof DriverForm){
            intentData = (DriverForm)object;
        }else{
            DialogUtils.showErrorDialog(activity, "错误提示", "数据错误", new DialogUtils.DialogOKListener() {
                @Override
                public void positive() {
                    finish();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Binds all views and wires the click handlers. Must run after getIntentData, because the sign
     * button logic and its label read intentData.
     */
    private void initView() {
        carNo = (TextView) findViewById(R.id.carNo);
        formStatus = (TextView) findViewById(R.id.formStatus);
        statusRoot = (LinearLayout) findViewById(R.id.statusRoot);
        formNo = (TitleMsgAllView) findViewById(R.id.formNo);
        formStartTime = (TitleMsgAllView) findViewById(R.id.formStartTime);
        formStartTrashType = (TitleMsgAllView) findViewById(R.id.formStartTrashType);
        formStartCount = (TitleMsgAllView) findViewById(R.id.formStartCount);
        formStartInImg = (TitleMsgAllView) findViewById(R.id.formStartInImg);
        formStartOutImg = (TitleMsgAllView) findViewById(R.id.formStartOutImg);
        gridLayout = (GridLayout) findViewById(R.id.gridLayout);
        formStartAddress = (TitleMsgAllView) findViewById(R.id.formStartAddress);
        formEndAddress = (TitleMsgAllView) findViewById(R.id.formEndAddress);
        formEndTime = (TitleMsgAllView) findViewById(R.id.formEndTime);
        formEndTrashType = (TitleMsgAllView) findViewById(R.id.formEndTrashType);
        formEndCount = (TitleMsgAllView) findViewById(R.id.formEndCount);
        formEndInImg = (TitleMsgAllView) findViewById(R.id.formEndInImg);
        formEndOutImg = (TitleMsgAllView) findViewById(R.id.formEndOutImg);
        formAppealHint = (TextView) findViewById(R.id.formAppealHint);
        appealStatus = (TitleMsgAllView) findViewById(R.id.appealStatus);
        appealReason = (TitleMsgAllView) findViewById(R.id.appealReason);
        appealImg = (TitleMsgAllView) findViewById(R.id.appealImg);
        appealTime = (TitleMsgAllView) findViewById(R.id.appealTime);
        appealMan = (TitleMsgAllView) findViewById(R.id.appealMan);
        appealDealTime = (TitleMsgAllView) findViewById(R.id.appealDealTime);
        appealDealMan = (TitleMsgAllView) findViewById(R.id.appealDealMan);
        appealDealReason = (TitleMsgAllView) findViewById(R.id.appealDealReason);

        btnRoot = (FrameLayout) findViewById(R.id.btnRoot);
        btnDeal = (Button) findViewById(R.id.btnDeal);
        btnAppeal = (Button) findViewById(R.id.btnAppeal);
        btnNoAppeal = (TextView) findViewById(R.id.btnNoAppeal);

        formEndHint = (TextView) findViewById(R.id.formEndHint);
        formAppealHint1 = (TextView) findViewById(R.id.formAppealHint1);

        autographRoot = (LinearLayout) findViewById(R.id.autographRoot);
        autographHint = (TextView) findViewById(R.id.autographHint);
        btnAutograph = (Button) findViewById(R.id.btnAutograph);
        imgAutograph = (ImageView) findViewById(R.id.imgAutograph);

        autographRoot2 = (LinearLayout) findViewById(R.id.autographRoot2);
        autographUser = (TitleMsgAllView) findViewById(R.id.autographUser);
        autographTime = (TitleMsgAllView) findViewById(R.id.autographTime);

        final ScrollView scrollView = (ScrollView)findViewById(R.id.scrollView);
        signBtnRoot = findViewById(R.id.signBtnRoot);
        // When the list item says the user already signed (user_sign == 1), or the loaded detail's
        // sign flag is 1, this only scrolls to the signature section. Otherwise it opens the
        // signing screen. Before the detail loads, only user_sign can lead to the scroll.
        signBtnRoot.setOnClickListener(v->{
            if( intentData.getUser_sign() == 1 ){
                signOk(scrollView);
            }else{
                if(null != formDetail && null != formDetail.getSign()){
                    DriverFormDetail.SignData signData=formDetail.getSign();
                    if(1 == signData.getSign()){
                        signOk(scrollView);
                    }else{
                        gotoSign();
                    }
                }else{
                    gotoSign();
                }
            }
        });

        signBtnText = (TextView) findViewById(R.id.signBtnText);
        // Initial label from the list item only. setAutographVG overwrites it from the detail's
        // sign data after each response.
        signBtnText.setText(intentData.getUser_sign() == 1? "查看签名":"立即签名");

        // These handlers read formDetail when clicked, so they work once the response has arrived,
        // and taps before that do nothing.
        formStartInImg.getMsgView().setOnClickListener(v->{ if(null != formDetail && null != formDetail.getStart()) FileUtils.showBigImg(activity, formDetail.getStart().getIn()); });
        formStartOutImg.getMsgView().setOnClickListener(v->{ if(null != formDetail && null != formDetail.getStart()) FileUtils.showBigImg(activity, formDetail.getStart().getOut()); });
        formEndInImg.getMsgView().setOnClickListener(v->{ if(null != formDetail && null != formDetail.getEnd()) FileUtils.showBigImg(activity, formDetail.getEnd().getIn()); });
        formEndOutImg.getMsgView().setOnClickListener(v->{ if(null != formDetail && null != formDetail.getEnd()) FileUtils.showBigImg(activity, formDetail.getEnd().getOut()); });

        // formDetail is still null here, so showAutographBtn and showAutographImg are both false
        // and the whole signature area stays hidden until the detail arrives.
        setAutographVG();

        btnAutograph.setOnClickListener(v->{
            gotoSign();
        });

    }

    // Scrolls to the signature section
    private void signOk(ScrollView scrollView){
        // Posted to the view's queue, so the scroll uses autographRoot's top position after
        // pending work on the UI thread has run.
        scrollView.post(() -> {
            if(null != autographRoot){
                scrollView.smoothScrollTo(0, autographRoot.getTop());
            }
        });
    }

    private void gotoSign(){
        // Request code 998 is matched in onActivityResult, which shows the returned signature and
        // reloads the detail.
        IntentUtils.startActivityFroResult(activity, AutographActivity.class, 998, intentData, null);
    }


    private void setAutographVG(){
        // signBtnRoot and autographRoot share showAutograph, while the hint and button follow
        // showAutographBtn and the signed block follows showAutographImg. For a given detail these
        // two conditions cannot both be true.
        signBtnRoot.setVisibility(showAutograph() ? View.VISIBLE : View.GONE);
        autographRoot.setVisibility(showAutograph()? View.VISIBLE:View.GONE);
        autographHint.setVisibility(showAutographBtn()? View.VISIBLE:View.GONE);
        btnAutograph.setVisibility(showAutographBtn()? View.VISIBLE:View.GONE);
        autographRoot2.setVisibility(showAutographImg() ? View.VISIBLE : View.GONE);

        signBtnText.setText( null != formDetail && null != formDetail.getSign() && 1 == formDetail.getSign().getSign() ? "查看签名":"立即签名");

        if(null != formDetail){
            DriverFormDetail.SignData signData=formDetail.getSign();
            if(null != signData){
                // The image is loaded only when a URL exists. Name and time are filled whenever
                // sign data is present.
                if(null != signData.getUrl()){
                    FileUtils.showBitmapByUrlFitXY(signData.getUrl(), R.drawable.ic_moren, activity, imgAutograph);
                }
                autographUser.setMsg(WjDataUtils.getData(signData.getName()));
                autographTime.setMsg(WjDataUtils.getData(signData.getTime()));
            }
        }
    }

    /**
     * Hides every conditional view first and then turns views back on from the current state, so
     * repeated calls after new data never leave stale rows visible. Example: an ended form, a
     * driver user and no appeal record turn on the end rows, the hints, and btnRoot with
     * btnAppeal. A pending appeal seen by a reviewer turns on the appeal rows and btnDeal.
     */
    private void setVG(){
        formEndAddress.setVisibility(View.GONE);
        formEndTime.setVisibility(View.GONE);
        formEndTrashType.setVisibility(View.GONE);
        formEndCount.setVisibility(View.GONE);
        formEndInImg.setVisibility(View.GONE);
        formEndOutImg.setVisibility(View.GONE);
        formAppealHint.setVisibility(View.GONE);
        appealStatus.setVisibility(View.GONE);
        appealReason.setVisibility(View.GONE);
        appealImg.setVisibility(View.GONE);
        appealTime.setVisibility(View.GONE);
        appealMan.setVisibility(View.GONE);
        appealDealTime.setVisibility(View.GONE);
        appealDealMan.setVisibility(View.GONE);
        appealDealReason.setVisibility(View.GONE);
        btnRoot.setVisibility(View.GONE);
        btnDeal.setVisibility(View.GONE);
        btnAppeal.setVisibility(View.GONE);
        btnNoAppeal.setVisibility(View.GONE);
        formEndHint.setVisibility(View.GONE);
        formAppealHint1.setVisibility(View.GONE);

        if(formEnd()){
            formEndAddress.setVisibility(View.VISIBLE);
            formEndTime.setVisibility(View.VISIBLE);
            formEndTrashType.setVisibility(View.VISIBLE);
            formEndCount.setVisibility(View.VISIBLE);
            formEndInImg.setVisibility(View.VISIBLE);
            formEndOutImg.setVisibility(View.VISIBLE);
            formEndHint.setVisibility(View.VISIBLE);
            formAppealHint1.setVisibility(View.VISIBLE);
        }

        if(formCanAppeal()){
            formAppealHint.setVisibility(View.VISIBLE);
            btnAppeal.setVisibility(View.VISIBLE);
        }

        // With an appeal pending or decided, the appeal rows replace the appeal button. Otherwise
        // an ended form shows either the appeal button or the no-appeal text inside btnRoot.
        if(formAppealing() || formAppealed()){
            appealStatus.setVisibility(View.VISIBLE);
            appealReason.setVisibility(View.VISIBLE);
            appealImg.setVisibility(View.VISIBLE);
            appealTime.setVisibility(View.VISIBLE);
            appealMan.setVisibility(View.VISIBLE);

            // formCanDealAppeal already requires a pending appeal, so this shows the review button
            // only to reviewer users while the appeal is still open.
            if(formAppealing() && formCanDealAppeal()){
                btnRoot.setVisibility(View.VISIBLE);
                btnDeal.setVisibility(View.VISIBLE);
            }

        }else{
            if(formEnd()){
                btnRoot.setVisibility(View.VISIBLE);
                if(formCanAppeal()){
                    btnAppeal.setVisibility(View.VISIBLE);
                }else{
                    btnNoAppeal.setVisibility(View.VISIBLE);
                }
            }
        }

        // Audit rows appear only once the first appeal record has a final status, approved or
        // rejected.
        if(formAppealed()){
            appealDealTime.setVisibility(View.VISIBLE);
            appealDealMan.setVisibility(View.VISIBLE);
            appealDealReason.setVisibility(View.VISIBLE);
        }

        //固定数据
        if(null != intentData){
            // Comes from the list item, so the header is filled even before the detail response.
            carNo.setText(intentData.getCar_num());
            formStatus.setText(intentData.getSatatus());
            statusRoot.setBackgroundColor(intentData.getSatatusColor());
        }

        if(null != formDetail){
            formNo.setMsg(formDetail.getNumber());

            if(null != formDetail.getStart()){
                formStartTime.setMsg(formDetail.getStart().getTime());
                formStartTrashType.setMsg(formDetail.getStart().getMateriel_name());
                // Volume is joined with the unit 方 by string concatenation, so a volume of 12
                // shows as "12方".
                formStartCount.setMsg(formDetail.getStart().getVolumn() + "方");

                // A non-empty trash type name is shown in the accent colour and becomes tappable.
                // The tap shows the start image, read from formDetail at click time.
                if(!SysUtil.isStrEmpty(formDetail.getStart().getMateriel_name())){
                    formStartTrashType.getMsgView().setTextColor(KayoUtils.getColor(cn.melrolin.tfblue.R.color.colorAccent));
                    formStartTrashType.getMsgView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FileUtils.showBigImg(activity, formDetail.getStart().getImage());
                        }
                    });
                }
            }

            if(null != formDetail.getBase_info()){
                DriverFormDetail.BaseInfo info = formDetail.getBase_info();
                formStartAddress.setMsg(WjDataUtils.getData(info.getStart_name()));
                formEndAddress.setMsg(WjDataUtils.getData(info.getEnd_name()));
            }

            if(null != formDetail.getEnd()){
                formEndTime.setMsg(formDetail.getEnd().getTime());
                formEndTrashType.setMsg(formDetail.getEnd().getMateriel_name());
                formEndCount.setMsg(formDetail.getEnd().getVolumn() + "方");
                // Same rule as the start section, applied to the end record and its image.
                if(!SysUtil.isStrEmpty(formDetail.getEnd().getMateriel_name())){
                    formEndTrashType.getMsgView().setTextColor(KayoUtils.getColor(cn.melrolin.tfblue.R.color.colorAccent));
                    formEndTrashType.getMsgView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FileUtils.showBigImg(activity, formDetail.getEnd().getImage());
                        }
                    });
                }
            }

            // The transport data may be null. setIllegal then shows only the no-violation tag.
            addIllegalView();

            //申诉数据信息
            if(!SysUtil.isListEmpty(appealList)){
                DriverFormAppeal appeal = appealList.get(0);
                if(null != appeal){
                    appealStatus.setMsg(appeal.getStatusName());
                    appealStatus.setMsgColor(appeal.getStatusColor());
                    appealReason.setMsg(appeal.getReason());
                    appealTime.setMsg(TimeUtils.getWjTime(appeal.getCreated_time()));
                    appealMan.setMsg("" + appeal.getCreated_name());
                    appealDealMan.setMsg("" + appeal.getAudit_name());
                    appealDealTime.setMsg(TimeUtils.getWjTime(appeal.getAudit_time()));
                    appealDealReason.setMsg(appeal.getAudit_advice());
                }
            }

        }
    }

    private void addIllegalView(){
        setIllegal(activity, gridLayout, formDetail.getTransport());
    }

    /**
     * Prefers the end flag from the loaded detail and falls back to the list item before the
     * detail arrives.
     */
    private int getEnd(){
        if(null != formDetail){
            return formDetail.getIs_end();
        }
        return intentData.getIs_end();
    }

    /**
     * Reviewer role, as reported by KayoUtils.userSI, plus a pending first appeal.
     */
    private boolean formCanDealAppeal(){
        return KayoUtils.userSI() && formAppealing();
    }

    /**
     * True only when the first record's status matches AppealOk or AppealFail. An empty or null
     * list gives false.
     */
    private boolean formAppealed(){
        if(!SysUtil.isListEmpty(appealList)){
            DriverFormAppeal appeal = appealList.get(0);
            if(null != appeal && (appeal.getStatus() == WjFormStatusEnum.AppealStatus.AppealOk.getId() || appeal.getStatus() == WjFormStatusEnum.AppealStatus.AppealFail.getId())){
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the first record's status matches Appealing.
     */
    private boolean formAppealing(){
        if(!SysUtil.isListEmpty(appealList)){
            DriverFormAppeal appeal = appealList.get(0);
            if(null != appeal && appeal.getStatus() == WjFormStatusEnum.AppealStatus.Appealing.getId()){
                return true;
            }
        }
        return false;
    }

    private boolean formCanAppeal(){
        // Needs the driver role and an ended form, and the first record must be neither pending
        // nor decided. A record with any other status, or no record at all, still allows a new
        // appeal.
        return KayoUtils.userTransDriver() && formEnd() && !formAppealed() && !formAppealing();
    }

    private boolean formEnd(){
        // Compares the end flag from getEnd with the FormStatusEnd id.
        return WjFormStatusEnum.FormStatus.FormStatusEnd.getId() ==  getEnd();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map restore its state through mMapView.onCreate(this, savedInstanceState) in
        // initMap.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields stay null when getIntentData failed and onCreate returned early, so each is
        // checked before use.
        if(null != mMapView){
            mMapView.onDestroy();
        }
        if(null != mBaiduMap){
            mBaiduMap.clear();
        }
    }


    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void httpCallBackListener(int whatApi, int action, Object data) {
        // Dispatches on whatApi. Detail responses refresh views and the map, and the two appeal
        // actions show a message and reload the detail.
        if( whatApi == PlatformDefine.MSG_WJ_GET_FORM_DETAIL ){
            RetData retData = (RetData)data;
            DriverFormDetail formDetail = (DriverFormDetail)retData.getData();

            // A null payload keeps the previous formDetail and appealList, so the views are
            // redrawn from the old data.
            if(null != formDetail ){
                this.formDetail = formDetail;
                appealList = formDetail.getApply_record();
            }

            setVG();
            setAutographVG();

            //地图轨迹数据
            DialogUtils.hideProgressDialog(activity);
            // Returns only after the progress dialog is hidden. With no detail, the map and its
            // overlays stay as they were.
            if(null == formDetail){
                return;
            }
            DriverIllegalsData transport = formDetail.getTransport();
            List<CarInfoLine> list = null != transport ? transport.getPoints() : null;
            List<WjDriverPlan> planList = null != transport ? transport.getRoutes() : null;

            // Both lists are refilled on every response. carInfoLineList holds the actual track
            // points, and carInfoLineListList holds one point list per planned line.
            carInfoLineList.clear();
            carInfoLineListList.clear();
            List<LocationDataLite> locationDataLiteList = new ArrayList<>();

            if( !SysUtil.isListEmpty(list)){
                carInfoLineList.addAll(list);
            }

            if(!SysUtil.isListEmpty(planList)){
                for (WjDriverPlan plan: planList){
                    List<WjDriverPlan.Line> planLList = plan.getLine();
                    if(!SysUtil.isListEmpty(planLList)){
                        for (WjDriverPlan.Line line: planLList){
                            List<CarInfoLine> listLine = new ArrayList<>();
                            List<WjDriverPlan.Line.Step> listSteps = line.getSteps();
                            if(!SysUtil.isListEmpty(listSteps)){
                                // Coordinates parse with a default of 0. A step with an address
                                // becomes a map marker even when its coordinates are 0, but it
                                // becomes a line point only when both lat and lng are non-zero.
                                for (WjDriverPlan.Line.Step step : listSteps){
                                    double lat = SysUtil.stringToDouble(step.getLat(), 0);
                                    double lng = SysUtil.stringToDouble(step.getLng(), 0);
                                    if(!SysUtil.isStrEmpty(step.getAddress())){
                                        locationDataLiteList.add(new LocationDataLite(lat, lng, step.getAddress()));
                                    }
                                    if( 0 != lat && 0 != lng ){
                                        listLine.add(new CarInfoLine(lat, lng));
                                    }
                                }
                            }
                            // The line's start is inserted at the head and its end appended, even
                            // when they parse to 0. Each planned line therefore has at least two
                            // points; for example, three valid steps give five points: start, the
                            // three steps, end.
                            double lat = SysUtil.stringToDouble(line.getStart_lat(), 0);
                            double lng = SysUtil.stringToDouble(line.getStart_lng(), 0);
                            listLine.add(0, new CarInfoLine(lat, lng));

                            lat = SysUtil.stringToDouble(line.getEnd_lat(), 0);
                            lng = SysUtil.stringToDouble(line.getEnd_lng(), 0);
                            listLine.add(new CarInfoLine(lat, lng));


                            if(!SysUtil.isListEmpty(listLine)){
                                carInfoLineListList.add(listLine);
                            }

                        }
                    }
                }
            }

            // Rebuilds map lines, legend and camera from the two lists just filled. The step
            // markers are added after the lines.
            setMapLineData();

            if(!SysUtil.isListEmpty(locationDataLiteList)){
                for (LocationDataLite locationData : locationDataLiteList){
                    BaiduMapUtils.addMapDot(activity, mBaiduMap, locationData.getLat(), locationData.getLng(), locationData.getAddress(), false);
                }
            }

        }else if( whatApi == PlatformDefine.MSG_WJ_DO_FORM_APPEAL ){
            // The message falls back to the data field and then to a fixed success text. The
            // detail is reloaded so setVG switches to the appeal rows, and RESULT_OK tells the
            // caller that the form changed.
            RetData retData = (RetData)data;
            String msg = retData.getMsg();
            DialogUtils.hideProgressDialog(activity);
            if(SysUtil.isStrEmpty(msg)){
                msg = (String)retData.getData();
                if(SysUtil.isStrEmpty(msg)){
                    msg = "申诉成功";
                }
            }
            MProgressDialog.showToastLongOk(activity, msg);
            DialogUtils.showProgressDialog(activity, "加载中, 请稍后");
            queryFormDetail();
            setResult(RESULT_OK);

        }else if( whatApi == PlatformDefine.MSG_WJ_DO_FORM_APPEAL_DEAL ){
            // Same flow for a review decision, with its own fallback text. The reload moves the
            // first record to its decided state.
            RetData retData = (RetData)data;
            String msg = retData.getMsg();
            DialogUtils.hideProgressDialog(activity);

            if(SysUtil.isStrEmpty(msg)){
                msg = "处理成功";
            }
            MProgressDialog.showToastLongOk(activity, msg);
            DialogUtils.showProgressDialog(activity, "加载中, 请稍后");
            queryFormDetail();
            setResult(RESULT_OK);
        }

    }

    @Override
    public void httpCallBackListenerError(int whatApi, int action, Object data) {
        // Every failed request only hides the progress dialog; no state changes and no retry is
        // made.
        DialogUtils.hideProgressDialog(activity);
    }

    /**
     * Opens the base info screen with a new DriverFormDetail that carries only base_info. Does
     * nothing before the detail has loaded.
     */
    public void showBaseInfo(View view){
        if(null != formDetail){
            DriverFormDetail formDetail1 = new DriverFormDetail();
            formDetail1.setBase_info(formDetail.getBase_info());
            IntentUtils.startActivity(activity, WjDriverFormBaseActivity.class, formDetail1);
        }
    }

    public void goBack(View view){
        finish();
    }

    public void procAppealDeal(View view){
        showAppealDeal();
    }

    public void procAppeal(View view){
        showAppealInput();
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    /**
     * Splits the first appeal record's comma-joined photo field and turns each part into a full
     * address through KayoUtils.getImgAddress, using it as both url and path. Example:
     * "a.jpg,b.jpg," gives two photos, because String.split drops trailing empty strings. With no
     * record or no photo field, a "no image" toast is shown.
     */
    public void appealCatImg(View view){
        if(!SysUtil.isListEmpty(appealList)){
            DriverFormAppeal formAppeal = appealList.get(0);
            if(null != formAppeal){
                if(null != formAppeal.getPhoto()){
                    String s = formAppeal.getPhoto();
                    String[] imgs = s.split(",");
                    DLog.e("🐔", Arrays.toString(imgs));
                    if(null != imgs){
                        List<PhotoData> photoDataList = new ArrayList<>();
                        for (String img: imgs){
                            String url = KayoUtils.getImgAddress(img);
                            PhotoData photoData = new PhotoData();
                            photoData.setUrl(url);
                            photoData.setPath(url);
                            photoDataList.add(photoData);
                        }
                        FileUtils.showBigImg(photoDataList, activity);
                        return;
                    }
                }
            }
        }
        ToastUtils.showOnceLong(activity, "没有图片");
    }

    /**
     * Builds the appeal input dialog. The photo list is cleared first, so each dialog starts
     * empty, and the adapter is bound to that same list.
     */
    private void showAppealInput(){
        photoDataList.clear();

        dialog = new Dialog(activity, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(activity).
                inflate(R.layout.dialog_item_form_appeal, null);

        recycler = (RecyclerView)view.findViewById(R.id.recycler);
        AppCompatEditText msg = (AppCompatEditText)view.findViewById(R.id.msg);
        Button ok = (Button) view.findViewById(R.id.ok);
        Button cancel = (Button) view.findViewById(R.id.cancel);

        photoAdapter = new RecyclePhotoAdapter(activity, photoDataList);
        photoAdapter.setImgCallBack(getImgCallBack());

        ViewUtils.initRecycleView(recycler, photoAdapter, false);

        dialog.setContentView(view);
        dialog.show();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The reason must be non-blank after trimming, and at least one photo must be
                // present. Either failure returns with the dialog still open.
                String his = msg.getText().toString().trim();
                if(SysUtil.isStrEmpty(his)){
                    msg.setError("请输入申诉原因");
                    ToastUtils.showShort(activity, "请输入申诉原因");
                    return;
                }

                if(SysUtil.isListEmpty(photoDataList)){
                    ToastUtils.showShort(activity, "请拍摄相关照片");
                    return;
                }

                DialogUtils.showProgressDialog(activity);

                DialogUtils.showProgressDialog(activity);
                // Uploads every photo and then, on success, joins each photo's getUrl value with a
                // trailing comma; two photos give "u1,u2,". It then sends the appeal and closes
                // the dialog. On failure the dialog stays open with its photos.
                HttpQueryUtils.share().queryUpload.upload(photoDataList, new QueryUpload.onHttpCallBack() {
                    @Override
                    public void onOk() {
                        DialogUtils.hideProgressDialog(activity);

                        String url = "";
                        for (PhotoData photoData :photoDataList){
                            url +=(photoData.getUrl()+",");
                        }
                        DLog.e("🌶🌶🌶", url);
                        doAppeal(his, url);

                        if (null != dialog && dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNok(Throwable e) {
                        DialogUtils.hideProgressDialog(activity);
                        DLog.e("🌶", "错误" + e.toString());
                    }
                });
                // Runs as soon as the upload starts, without waiting for its result.
                hideInput();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                hideInput();
            }
        });

    }

    private void doAppeal(String his, String url){
        // Sends the form id, the reason and the joined photo URLs. The reply arrives as
        // MSG_WJ_DO_FORM_APPEAL.
        HttpQueryUtils.share().queryWjTrashForm.doFormAppeal(intentData.getId(), his, url, this);
    }

    /**
     * Builds the review dialog. The type spinner is hidden, so the decision comes from the
     * buttons: OK sends type 2 and cancel sends type 3. Back only closes the dialog.
     */
    private void showAppealDeal(){
        dialog = new Dialog(activity, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(activity).
                inflate(R.layout.dialog_item_form_deal_appeal, null);

        AppCompatEditText msg = (AppCompatEditText)view.findViewById(R.id.msg);
        View back = (View)view.findViewById(R.id.back);
        back.setOnClickListener(v -> {
            dialog.dismiss();
        });

        AppCompatSpinner spinner = (AppCompatSpinner)view.findViewById(R.id.appealDealType);
        spinner.setVisibility(View.GONE);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DLog.e("🐔", ""+position);
                 dealType = position + 2;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Button ok = (Button) view.findViewById(R.id.ok);
        Button cancel = (Button) view.findViewById(R.id.cancel);

        dialog.setContentView(view);
        dialog.show();

        ok.setOnClickListener(v -> {
            dealType = 2;
            doAppealDeal(msg);
            hideInput();
        });

        cancel.setOnClickListener( v -> {
            dealType = 3;
            doAppealDeal(msg);
            hideInput();
        });

    }

    /**
     * Decision type read by doAppealDeal. Each dialog button sets it right before the call, so the
     * value from an earlier dialog is never reused.
     */
    int dealType = 2;
    /**
     * An empty opinion keeps the dialog open and marks the field. Otherwise the dialog closes, and
     * the request goes out only when the detail has appeal records, using the first record's id.
     * The reply arrives as MSG_WJ_DO_FORM_APPEAL_DEAL.
     */
    private void doAppealDeal(AppCompatEditText msg){
        String dealMsg = msg.getText().toString().trim();
        if( SysUtil.isStrEmpty(dealMsg)){
            msg.setError("请输入审核意见");
            ToastUtils.showShort(activity, "请输入审核意见");
            return;
        }

        if( null != dialog && dialog.isShowing()){
            dialog.dismiss();
        }

        if(null == formDetail || SysUtil.isListEmpty(formDetail.getApply_record())){
            return;
        }

        DialogUtils.showProgressDialog(activity);
        DriverFormAppeal appeal = formDetail.getApply_record().get(0);

        HttpQueryUtils.share().queryWjTrashForm.doFormAppealDeal(appeal.getId(), dealType, dealMsg, this);

    }

    private void hideInput(){
        // Hides the soft keyboard 200 ms later through the application's shared handler instead of
        // right away.
        BaseApplication.Companion.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInputUtils.hideSoftInput(activity);
            }
        }, 200);
    }

    /**
     * Deleting a photo scrolls the list; choosing a picture does nothing here.
     */
    private RecyclePhotoAdapter.ImgCallBack getImgCallBack() {
        return new RecyclePhotoAdapter.ImgCallBack() {
            @Override
            public void onImgDelete() {
                recyclerMoveToLast();
            }

            @Override
            public void onPicChoose() {
            }
        };
    }

    /**
     * Scrolls to the adapter position equal to the photo count, capped at 4. For example, 3 photos
     * scroll to position 3, and 7 photos scroll to position 4.
     */
    private void recyclerMoveToLast() {
        int size = photoDataList.size();
        int position = size;
        if(5 <= size){
            position = 4;
        }
        if (null != recycler) {
            recycler.smoothScrollToPosition(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if( requestCode == 2 ){
            if( resultCode == RESULT_OK ){
                List<String> pics = data.getStringArrayListExtra("select_result");
                String path = pics.get(0);
                PhotoData photoData = new PhotoData();
                photoData.setPath(pics.get(0));
                saveBitMap(photoData, true);
            }
        }else if(requestCode == 998){
            if(resultCode == RESULT_OK){
                String url = data.getStringExtra("data");
                if(null != url){
                    autographHint.setVisibility(View.INVISIBLE);
                    btnAutograph.setVisibility(View.GONE);
                    autographRoot2.setVisibility(View.VISIBLE);
                    FileUtils.showBitmapByUrlFitXY(url, R.drawable.ic_moren, activity, imgAutograph);
                    setResult(RESULT_OK);
                    queryFormDetail();
                }
            }
        }
    }

    private boolean showAutograph(){
        // Transport users only. With sign flag 1 but an empty URL, both sub-conditions are false,
        // so the whole signature area stays hidden.
        return KayoUtils.userTrans() && (showAutographBtn() || showAutographImg());
    }

    private boolean showAutographBtn(){
        // True when the detail has no sign data or its flag is anything but 1. Always false before
        // the detail arrives.
        if(null != formDetail){
            DriverFormDetail.SignData signData=formDetail.getSign();
            if(null == signData || 1 != signData.getSign()){
                return true;
            }
        }
        return false;
    }

    private boolean showAutographImg(){
        // True only for a signed form (flag 1) that has a non-empty image URL.
        if(null != formDetail){
            DriverFormDetail.SignData signData=formDetail.getSign();
            if(null != signData && 1 == signData.getSign() && !SysUtil.isStrEmpty(signData.getUrl())){
                return true;
            }
        }
        return false;
    }

    /**
     * Runs Luban compression on a long-running pool thread. On success it decodes the compressed
     * file, adds a timestamp watermark, and saves it under a UUID .jpg name in the image
     * directory. The compressed temporary file is deleted whether the save works or not. With
     * is_add false, only the photo's path is updated.
     */
    private void saveBitMap(PhotoData photoData, boolean is_add) {
        ThreadManager.getInstance().createLongPool().execute(new Runnable() {
            @Override
            public void run() {
                photoData.getPath();
                Luban.with(activity)
                        .load(new File(photoData.getPath()))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File fileNew) {
                                Bitmap bitmap = BitmapFactory.decodeFile(fileNew.getPath());

                                bitmap = FileUtils.createWatermark(activity, bitmap, TimeUtils.getNowTimeString());
                                String fileNewName = KayoUtils.getUuid() + ".jpg";

                                //压缩成功
                                boolean isOk = FileUtils.saveBitmap(bitmap, FileUtils.getImgDirPath(), fileNewName);

                                // The photo list and its adapter are changed only on the UI
                                // thread, which is why the result is posted there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isOk) {
                                            String path = FileUtils.getImgDirPath() + fileNewName;
                                            photoData.setPath(path);
                                            if (is_add) {
                                                photoDataList.add(photoData);
                                                if (null != photoAdapter) {
                                                    photoAdapter.notifyDataSetChanged();
                                                }
                                                recyclerMoveToLast();
                                            }
                                            FileUtils.deleteImgFile(fileNew);
                                            DialogUtils.hideProgressDialog(activity);
                                        } else {
                                            DialogUtils.hideProgressDialog(activity);
                                            FileUtils.deleteImgFile(fileNew);
                                            if (is_add && null != photoAdapter) {
                                                photoAdapter.notifyDataSetChanged();
                                            }
                                            ToastUtils.showOnceLong(activity, "图片压缩失败");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                //压缩失败
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtils.hideProgressDialog(activity);
                                        ToastUtils.showOnceLong(activity, "图片压缩失败");
                                    }
                                });
                            }
                        }).launch();    //启动压缩
            }
        });
    }

    /**
     * Filled by each detail response and read by getLatLngList. The first holds actual track
     * points, and the second holds one list per planned line.
     */
    private List<CarInfoLine> carInfoLineList = new ArrayList<>();
    private List<List<CarInfoLine>> carInfoLineListList = new ArrayList<>();

    private LinearLayout tagRoot;

    /**
     * The legend stays hidden until setTags runs from setMapLineData.
     */
    private void initTag(){
        tagRoot = (LinearLayout)findViewById(R.id.tagRoot);
        tagRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * Adds one "actual route" legend entry when the track has more than one point, and one
     * "planned route" entry per non-empty planned line. Entry i uses colour index 1+i, the same
     * index drawPolyLine gives that line.
     */
    private void setTags(){
        tagRoot.removeAllViews();
        tagRoot.setVisibility(View.VISIBLE);
        if(!SysUtil.isListEmpty(latlngs) && latlngs.size() > 1){
            WjMapLineTextView childView = new WjMapLineTextView(activity);
            childView.setValue(KayoUtils.getWJMapLineColor(0), "实际线路");
            tagRoot.addView(childView);
        }

        for (int i = 0; i < latlngListList.size(); i++){
            WjMapLineTextView childView = new WjMapLineTextView(activity);
            childView.setValue(KayoUtils.getWJMapLineColor(1+i), "规划线路");
            tagRoot.addView(childView);
        }
    }

    /**
     * The map status is updated once with the rotated builder. After the map loads, lines are
     * drawn from the still-empty lists and the first detail request is sent, so no request goes
     * out before the map is ready.
     */
    private void initMap(Bundle savedInstanceState) {
        mMapView = (TextureMapView) findViewById(R.id.mapView);
        mMapView.onCreate(this, savedInstanceState);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.getUiSettings().setCompassEnabled(true);

        MapStatus.Builder builder = new MapStatus.Builder(mBaiduMap.getMapStatus());
        builder.rotate(-1);

        MapStatusUpdate mapStatusUpdate2 = MapStatusUpdateFactory.newMapStatus(builder.build());
        mBaiduMap.setMapStatus(mapStatusUpdate2);
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                setMapLineData();
                queryFormDetail();
            }
        });
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
        // onResume is guarded because mMapView is null when setup stopped early, and any exception
        // it throws is only printed.
        if(null != mMapView){
            try{
                mMapView.onResume();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts the stored points, rebuilds the legend, centres on their average at zoom 12, and
     * draws the lines. When any point exists, it then animates to bounds that cover every actual
     * and planned point.
     */
    private void setMapLineData(){
        getLatLngList();
        setTags();
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(centerLat, centerLng));
        builder.zoom(12);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        drawPolyLine();
        mMapView.showZoomControls(false);

        if(!SysUtil.isListEmpty(latlngsTmp)){
            MapStatusUpdate mapStatusUpdate = new BaiduMapUtil().setLatLngBounds(latlngsTmp, mMapView);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    private BaiduMap mBaiduMap;
    private Marker mMoveMarker;
    private List<LatLng> latlngs = new ArrayList<>();
    private List<LatLng> latlngsTmp = new ArrayList<>();

    double centerLat = 0;
    double centerLng = 0;
    int latlngSize = 0;
    List<List<LatLng>> latlngListList = new ArrayList<>();
    /**
     * Recomputes all map point lists from the CarInfoLine data. latlngsTmp collects every point
     * for the bounds, and the centre is their mean. Example: points (30,104) and (32,106) give a
     * centre of (31,105). With no points, or a latitude or longitude sum of 0 or less, the centre
     * falls back to SysUtil.cdLat and cdLng.
     */
    private void getLatLngList(){
        latlngs.clear();
        latlngsTmp.clear();

        centerLat = 0;
        centerLng = 0;
        latlngSize = 0;

        latlngsTmp.clear();

        latlngListList.clear();

        if(!SysUtil.isListEmpty(carInfoLineListList)){
            for (List<CarInfoLine> list : carInfoLineListList){
                // This local list shadows the field latlngs, so planned points go only into
                // latlngListList and latlngsTmp.
                List<LatLng> latlngs = new ArrayList<>();
                if(!SysUtil.isListEmpty(list)){
                    for (CarInfoLine carInfoLine : list){
                        LatLng latLng = new LatLng(carInfoLine.getLat(), carInfoLine.getLng());
                        latlngs.add(latLng);
                        centerLat += carInfoLine.getLat();
                        centerLng += carInfoLine.getLng();
                        latlngSize++;

                        latlngsTmp.add(latLng);
                    }
                }
                if(!SysUtil.isListEmpty(latlngs)){
                    latlngListList.add(latlngs);
                }
            }
        }

        // Clears the field again before filling it with the actual track points only.
        latlngs.clear();
        if( !SysUtil.isListEmpty(carInfoLineList)){
            for (int i = 0; i < carInfoLineList.size(); i++){
                CarInfoLine carInfoLine = carInfoLineList.get(i);
                LatLng latLng = new LatLng(carInfoLine.getLat(), carInfoLine.getLng());
                latlngs.add( latLng );
                centerLat += carInfoLine.getLat();
                centerLng += carInfoLine.getLng();
                latlngSize ++;

                latlngsTmp.add(latLng);
            }
        }
        if( 0 == latlngSize || 0 >= centerLat || 0 >= centerLng ){
            centerLat = SysUtil.cdLat();
            centerLng = SysUtil.cdLng();
        }else{
            centerLat = centerLat/latlngSize;
            centerLng = centerLng/latlngSize;
        }
    }

    /**
     * The actual track is drawn with index 0 and a fixed green. Planned lines get indexes 1, 2 and
     * so on, counting only non-empty lists, which matches setTags.
     */
    private void drawPolyLine() {
        doDarwPolyLine(latlngs, 0);
        if(!SysUtil.isListEmpty(latlngListList)){
            int i = 0;
            for (List<LatLng> list : latlngListList){
                if(!SysUtil.isListEmpty(list)){
                    doDarwPolyLine(list, i+1);
                    i++;
                }
            }
        }


    }

    /**
     * Draws nothing for fewer than two points. Otherwise it adds a 2 dp polyline and start and end
     * markers, anchored at horizontal centre and 0.89 of the icon height, on the first and last
     * points.
     */
    private void doDarwPolyLine( List<LatLng> list, int count){

        if(SysUtil.isListEmpty(list)){
            return;
        }

        if( list.size() < 2 ){
            return;
        }

        int lineColor = Color.parseColor("#46D868");
        if( count != 0 ){
            lineColor = KayoUtils.getWJMapLineColor(count);
        }

        //第一步：标注路径
        List<LatLng> mapLineList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++){
            mapLineList.add(list.get(i));
        }

        PolylineOptions ooPolyline = new PolylineOptions().points(mapLineList)
                .width(DensityUtils.dp2px(activity, 2f)).color(lineColor);
        Polyline polyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);

        if( !SysUtil.isListEmpty(list) && list.size() > 1 ){
            MarkerOptions option = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.ic_car_map_start))
                    .position(mapLineList.get(0))
                    .rotate((float)0);
            mBaiduMap.addOverlay(option);

            MarkerOptions option2= new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.ic_car_map_end))
                    .position(mapLineList.get(list.size() -1))
                    .rotate((float)0);
            mBaiduMap.addOverlay(option2);
        }
    }

    private double getAngle(LatLng startPoint, LatLng endPoint) {
        double slope = getSlope(startPoint, endPoint);
        if (slope == Double.MAX_VALUE) {
            if (endPoint.latitude > startPoint.latitude) {// 向上
                return 0;
            } else {// 向下
                return 180;
            }
        }
        float deltAngle = 0;
        if ((endPoint.latitude - startPoint.latitude) * slope < 0) {// 第二、三象限
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    private double getInterception(double slope, LatLng point) {
        double interception = point.latitude - slope * point.longitude;
        return interception;
    }

    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;
    }

    private double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE) {
            return 0;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(slope * slope + 1));
    }

    /**
     * Static, so it needs only a context and a layout. Each non-zero counter adds one tag in a
     * fixed order: overspeed, route offset, illegal dump, uncovered tarpaulin, illegal discharge,
     * parking too long. For example, overspeed 2 and illegal dump 1 give two tags. Null data or
     * all zeros give the single no-violation tag.
     */
    public static void setIllegal(Context context, GridLayout layout, DriverIllegalsData data){
        boolean hasIllegal = false;
        if(null != data){
            layout.removeAllViews();
            int illegalDischarge = data.getIllegal_discharge();
            int illegalDump = data.getIllegal_dump();
            int overspeed = data.getOverspeed();
            int parkingTooLong = data.getParking_too_long();
            int routeOffset = data.getRoute_offset();
            int uncoveredTarpaulin = data.getUncovered_tarpaulin();

            if(0 != overspeed){
                getIllegalView(context, layout, WjFormStatusEnum.IllegalType.TypeOverSpeed);
                hasIllegal = true;
            }
            if(0 != routeOffset){
                getIllegalView(context, layout, WjFormStatusEnum.IllegalType.TypeRouteOffset);
                hasIllegal = true;
            }
            if(0 != illegalDump){
                getIllegalView(context, layout, WjFormStatusEnum.IllegalType.TypeIllegalDump);
                hasIllegal = true;
            }
            if(0 != uncoveredTarpaulin){
                getIllegalView(context, layout, WjFormStatusEnum.IllegalType.TypeUncoveredaTrpaulin);
                hasIllegal = true;
            }
            if(0 != illegalDischarge){
                getIllegalView(context, layout, WjFormStatusEnum.IllegalType.TypeIllegalDischarge);
                hasIllegal = true;
            }
            if(0 != parkingTooLong){
                getIllegalView(context, layout, WjFormStatusEnum.IllegalType.TypeParkingTooLong);
                hasIllegal = true;
            }
        }

        // No violation found: show the "no illegal" tag only
        if(!hasIllegal){
            layout.removeAllViews();
            getIllegalView(context, layout, WjFormStatusEnum.IllegalType.TypeNoIllegal);
        }
    }

    /**
     * Creates a tag 21 dp high with corner radius 11.5, using the enum's text and colour, and adds
     * it to the layout.
     */
    private static CircleBtn getIllegalView(Context context, GridLayout layout, WjFormStatusEnum.IllegalType type){
        CircleBtn circleBtn = new CircleBtn(context);
        circleBtn.setMsg(type.getMsg());
        circleBtn.setMsgColor(type.getColor());
        circleBtn.setHeight(DensityUtils.dp2px(context, 21f));
        circleBtn.setRadius(11.5f);
        layout.addView(circleBtn);
        return circleBtn;
    }

    private static final int TIME_INTERVAL = 80;
    private static final double DISTANCE = 0.0;
}
